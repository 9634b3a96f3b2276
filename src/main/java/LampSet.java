import java.util.Random;

/**
 * The crowd's camera flashes. A hidden lamp now and then flashes at a random spot in the crowd,
 * one state a fight tick, then hides again.
 */
final class LampSet {
	Lamp[] lamps;

	LampSet() {
		this.lamps = new Lamp[4];
		for (int i = 0; i < 4; ++i) {
			this.lamps[i] = new Lamp();
		}
	}

	final void update(Random random) {
		for (int i = 0; i < 4; ++i) {
			Lamp lamp = this.lamps[i];
			// A lit lamp steps through 0, 1, 2 and 3, one tick each. A hidden lamp lights on a 1
			// in 16 draw, with y in 30..89.
			if (lamp.state < 3) {
				++lamp.state;
			} else if (random.nextInt(16) == 0) {
				lamp.state = 0;
				lamp.x = random.nextInt(176);
				lamp.y = 30 + random.nextInt(60);
			}
		}
	}
}
