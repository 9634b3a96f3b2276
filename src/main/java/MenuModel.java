/**
 * The main menu. UP/DOWN (or 2/8) move the selection, wrapping at both ends; FIRE (or 5)
 * chooses the selected item through the context. SOUND toggles the sound and its own label.
 */
final class MenuModel {
	/**
	 * Starts on; choosing item 1 flips it and rewrites that item's label to match.
	 */
	String[] items;
	int selected;
	boolean soundOn;
	/**
	 * Read only once an item is chosen, so it has to be set before the first FIRE or 5.
	 */
	GameContext context;

	MenuModel() {
		this.items = new String[] {"PLAY", "SOUND ON", "INSTRUCTIONS", "HELP", "ABOUT", "STATISTICS", "EXIT"};
		this.soundOn = true;
	}

	final void keyPressed(int command) {
		int count = this.items.length;
		switch (command) {
			case 2:
			case 11: {
				// Adding count - 1 instead of subtracting 1 keeps the remainder non-negative: from
				// 0 with seven items, (0 + 6) % 7 gives 6, the last item.
				this.selected = (this.selected + count - 1) % count;
				return;
			}
			case 8:
			case 12: {
				this.selected = (this.selected + 1) % count;
				return;
			}
			case 5:
			case 10: {
				// Only these commands fall through to act on the selection; every other one leaves
				// the menu untouched.
				break;
			}
			default: {
				return;
			}
		}
		GameContext context = this.context;
		switch (this.selected) {
			case 0: {
				context.go(17, 0);
				return;
			}
			case 1: {
				this.soundOn = !this.soundOn;
				if (this.soundOn) {
					this.items[1] = "SOUND ON";
					context.canvas.playSound(1);
				} else {
					this.items[1] = "SOUND OFF";
					context.canvas.stopSound(1);
				}
				return;
			}
			case 2: {
				context.go(13, 0);
				return;
			}
			case 3: {
				context.message(20, "HELP", "LEFT/RIGHT or 4/6 walk, FIRE or 5 straight, 1 jab, 3 uppercut, 7 or 9 kick, UP or 2 block, DOWN or 8 duck. Left soft key pauses, right soft key quits.");
				return;
			}
			case 4: {
				context.message(12, "ABOUT", "A boxing bout of three rounds against the phone. Win two rounds, by knock-out or on the clock, to win the bout.");
				return;
			}
			case 5: {
				context.go(27, 0);
				return;
			}
			case 6: {
				context.message(19, "EXIT", "Leave the game?");
			}
		}
	}
}
