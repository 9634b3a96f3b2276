import java.util.Random;
import java.util.TimerTask;

/**
 * The game's controller. The MIDlet's timer runs it every 80 ms, the rate at which the canvas
 * repaints: each tick advances the canvas's frame, the fight and the clock, and moves between
 * states. Keys arrive as commands from FightCanvas.
 */
final class GameContext extends TimerTask {
	FightCanvas canvas;
	Match match;
	FightMIDlet midlet;
	Random random;
	int effectTicks;

	GameContext(FightMIDlet midlet) {
		this.midlet = midlet;
		this.match = new Match();
		this.random = new Random();
	}

	/**
	 * This is synchronized like the key handlers, so a tick never runs in the middle of a key's
	 * changes.
	 */
	public final synchronized void run() {
		FightCanvas canvas = this.canvas;
		switch (canvas.state) {
			case 1: {
				if (this.advance(1, 20)) {
					this.go(2, 0);
				}
				return;
			}
			case 2: {
				if (this.advance(1, 25)) {
					this.go(3, 0);
				}
				return;
			}
			case 4: {
				if (!canvas.paused) {
					this.fight();
				}
				return;
			}
			case 6: {
				++canvas.frame;
				return;
			}
			case 10: {
				// State 16 hands over at frame -88. At 8 a tick that gives 11 silent ticks, then
				// sound 3 plays at 0.
				if (canvas.frame < 0) {
					canvas.frame += 8;
					if (canvas.frame == 0) {
						canvas.playSound(3);
					}
					return;
				}
				// From frame 0 the announcer slides in as in state 8.
			}
			case 8: {
				// At 4 a tick, going from 0 to 176 takes 44 ticks.
				if (this.advance(4, 176)) {
					this.go(4, 0);
				}
				return;
			}
			case 9:
			case 25: {
				// At 16 a tick, going from 0 to 176 takes 11 ticks.
				if (this.advance(16, 176)) {
					this.endRound();
				}
				return;
			}
			case 11: {
				// At 8 a tick, going from 0 to 360 takes 45 ticks.
				if (this.advance(8, 360)) {
					this.go(26, 0);
				}
				return;
			}
			case 14:
			case 15: {
				// The fall of player 1 (14) or player 2 (15), then its replay (23 or 24).
				if (this.advance(1, 11)) {
					this.go(canvas.state + 9, 0);
				}
				return;
			}
			case 16: {
				// The frame starts at 2999 and drops by one tick's 80 ms, so it falls below 0
				// after 38 ticks.
				canvas.frame -= 80;
				if (canvas.frame < 0) {
					this.go(10, -88);
				}
				return;
			}
			case 17: {
				if (this.advance(16, 176)) {
					this.go(6, 0);
				}
				return;
			}
			case 18: {
				if (this.advance(16, 176)) {
					this.go(4, 0);
				}
			}
		}
	}

	// Steps frame towards end; true once it stands there.
	private boolean advance(int step, int end) {
		// It returns true only on the call after frame reaches end, and frame may pass end by less
		// than one step.
		if (this.canvas.frame < end) {
			this.canvas.frame += step;
			return false;
		}
		return true;
	}

	final void go(int to, int frame) {
		this.canvas.frame = frame;
		this.canvas.changeState(this.canvas.state, to);
	}

	final void message(int to, String title, String body) {
		this.canvas.messageBox.text = title;
		this.canvas.messageBox.body = body;
		this.go(to, 0);
	}

	final synchronized void keyPressed(int command) {
		FightCanvas canvas = this.canvas;
		switch (canvas.state) {
			// On these screens, any key returns to the menu.
			case 2:
			case 12:
			case 13:
			case 20:
			case 26:
			case 27: {
				this.go(3, 0);
				return;
			}
			case 3: {
				canvas.menu.keyPressed(command);
				return;
			}
			case 4: {
				this.fightKey(command);
				return;
			}
			case 5: {
				this.endScene();
				return;
			}
			case 6: {
				// FIRE starts a new bout at round 0 with no wins, and any arrow flips the side.
				if (command == 10) {
					canvas.stopSound(1);
					this.match.round = 0;
					this.match.wins1 = 0;
					this.match.wins2 = 0;
					this.reset();
					this.go(7, 0);
				} else if (command >= 11 && command <= 14) {
					this.match.secondPlayer = !this.match.secondPlayer;
				}
				return;
			}
			case 7: {
				// Any key leaves state 7 and starts the story scene.
				canvas.changeState(7, 0);
				canvas.enterScene();
				return;
			}
			case 19:
			case 21: {
				// 18 answers no and goes to the menu. 17 answers yes: it exits from 19, or returns
				// to the fight through 18 from 21.
				if (command == 18) {
					this.go(3, 0);
				} else if (command == 17 && canvas.state == 19) {
					this.midlet.exit();
				} else if (command == 17) {
					this.go(18, 0);
				}
			}
		}
	}

	final synchronized void keyReleased(int command) {
		if (this.canvas.state != 4) {
			return;
		}
		// Releases apply only to the player's fighter. Walk keys stop the walk, and block or duck
		// keys end the held pose.
		Fighter player = this.match.secondPlayer ? this.canvas.player2 : this.canvas.player1;
		switch (command) {
			case 4:
			case 6:
			case 13:
			case 14: {
				player.walk = 0;
				return;
			}
			case 2:
			case 8:
			case 11:
			case 12: {
				player.release();
			}
		}
	}

	private void fightKey(int command) {
		FightCanvas canvas = this.canvas;
		if (command == 15) {
			canvas.paused = !canvas.paused;
			return;
		}
		if (command == 16) {
			this.message(21, "QUIT", "Leave this bout?");
			return;
		}
		// Pause and quit still work while paused, but every other key is dropped.
		if (canvas.paused) {
			return;
		}
		Fighter player = this.match.secondPlayer ? canvas.player2 : canvas.player1;
		switch (command) {
			case 4:
			case 13: {
				player.walk = -1;
				return;
			}
			case 6:
			case 14: {
				player.walk = 1;
				return;
			}
			case 5:
			case 10: {
				player.act(1, 4);
				return;
			}
			case 1: {
				player.act(2, 3);
				return;
			}
			case 3: {
				player.act(7, 8);
				return;
			}
			case 7:
			case 9: {
				player.act(9, 6);
				return;
			}
			case 2:
			case 11: {
				player.hold(13, -1);
				return;
			}
			case 8:
			case 12: {
				player.hold(10, -1);
			}
		}
	}

	/**
	 * Ends the story (state 5), by a key or when its text has scrolled away: the 3-2-1 count.
	 */
	final synchronized void endScene() {
		if (this.canvas.state == 5) {
			this.go(16, 2999);
		}
	}

	// One fight tick. A round ends at a knock-out or when the clock runs out; more health wins it.
	private void fight() {
		FightCanvas canvas = this.canvas;
		Fighter player1 = canvas.player1;
		Fighter player2 = canvas.player2;
		Match match = this.match;
		// 60000 ms at 80 ms a tick makes a round of 750 ticks.
		match.time -= 80;
		player1.update();
		player2.update();
		(match.secondPlayer ? player1 : player2).think(this.random);
		canvas.lamps.update(this.random);
		// This counts down the 4 ticks that land set.
		if (this.effectTicks > 0 && --this.effectTicks == 0) {
			canvas.hitIndex = -1;
			canvas.bloodIndex = -1;
		}
		// Equal health, even both at 0, counts for neither fighter.
		if (player1.health == 0 || player2.health == 0 || match.time <= 0) {
			if (player1.health > player2.health) {
				++match.wins1;
			} else if (player2.health > player1.health) {
				++match.wins2;
			}
			// If both fall on the same tick, the fall of player 1 (14) is shown.
			this.go(player1.health == 0 ? 14 : player2.health == 0 ? 15 : 9, 0);
		}
	}

	/**
	 * After a round: the next one while the bout is not decided, else game over. A bout is best of
	 * three rounds; the player wins it with more rounds won.
	 */
	private void endRound() {
		Match match = this.match;
		FightCanvas canvas = this.canvas;
		// Rounds count from 0. The bout stops at two wins, or after round 2 whatever the score.
		if (match.wins1 < 2 && match.wins2 < 2 && match.round < 2) {
			++match.round;
			this.reset();
			canvas.playSound(3);
			this.go(8, 0);
			return;
		}
		// The bout is won only with strictly more rounds for the player's side, so a level bout is
		// not won.
		canvas.won = match.secondPlayer ? match.wins2 > match.wins1 : match.wins1 > match.wins2;
		++canvas.stats.played;
		if (canvas.won) {
			++canvas.stats.won;
		}
		this.go(11, 0);
	}

	// Health, places and the clock for a new round.
	private void reset() {
		FightCanvas canvas = this.canvas;
		canvas.player1.reset();
		canvas.player2.reset();
		canvas.hitIndex = -1;
		canvas.bloodIndex = -1;
		canvas.paused = false;
		// This gives one minute a round.
		this.match.time = 60000;
	}
}
