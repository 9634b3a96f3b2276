import java.util.Random;

/**
 * One boxer. x is the place on the stage (0..322); screenX is the place on the screen that
 * drawStage writes and the hit logic reads. A blow winds up for 2 ticks, strikes (and lands or
 * not), holds the strike 3 ticks, then returns to guard (pose 1); timer counts the ticks left of
 * the pose, and next is the pose that follows it.
 */
final class Fighter {
	int id;
	int pose;
	int next;
	int timer;
	int walk;
	int health;
	int x;
	int screenX;
	GameContext context;

	Fighter(int id) {
		this.id = id;
		this.reset();
	}

	final void reset() {
		this.health = 256;
		this.x = this.id == 1 ? 117 : 205;
		this.pose = 1;
		this.next = 1;
		this.timer = 0;
		this.walk = 0;
	}

	final void act(int windUp, int blow) {
		// A blow starts only between poses. Keys are ignored during a blow or a held pose.
		if (this.timer == 0) {
			this.pose = windUp;
			this.next = blow;
			this.timer = 2;
		}
	}

	/**
	 * Blocks (13) or ducks (10) for ticks, or until release when ticks is -1.
	 */
	final void hold(int pose, int ticks) {
		// With ticks -1 the timer never counts down in update, so the pose holds until release.
		// Until then, act and hold are shut out too.
		if (this.timer == 0) {
			this.pose = pose;
			this.next = 1;
			this.timer = ticks;
		}
	}

	final void release() {
		if (this.pose == 13 || this.pose == 10) {
			this.pose = 1;
			this.timer = 0;
		}
	}

	final void update() {
		// The pose changes on the tick the timer reaches 0. When a wind-up ends, the strike holds
		// for 3 ticks and land runs once.
		if (this.timer > 0 && --this.timer == 0) {
			this.pose = this.next;
			if (this.next != 1) {
				this.next = 1;
				this.timer = 3;
				this.land();
			}
		}
		// Fighters walk only between blows, 4 px a tick, and poses 0 and 1 swap as the stride.
		if (this.timer == 0 && this.walk != 0) {
			this.step(this.walk * 4);
			this.pose = this.pose == 0 ? 1 : 0;
		}
	}

	/**
	 * The computer's turn: it closes in, and in reach it strikes or blocks now and then.
	 */
	final void think(Random random) {
		if (this.timer != 0) {
			return;
		}
		Fighter other = this.other();
		this.walk = 0;
		// Beyond 48 px the computer only walks. Within 48 px it acts on 5 of 40 draws each tick
		// (cases 0 to 4).
		if (other.x - this.x > 48 || this.x - other.x > 48) {
			this.walk = other.x > this.x ? 1 : -1;
			return;
		}
		switch (random.nextInt(40)) {
			case 0: {
				this.act(2, 3);
				return;
			}
			case 1: {
				this.act(1, 4);
				return;
			}
			case 2: {
				this.act(7, 8);
				return;
			}
			case 3: {
				this.act(9, 6);
				return;
			}
			case 4: {
				this.hold(13, 6);
			}
		}
	}

	private Fighter other() {
		return this.id == 1 ? this.context.canvas.player2 : this.context.canvas.player1;
	}

	// Keeps the fighter on the stage and 40 px from the other, player 1 on the left.
	private void step(int dx) {
		Fighter other = this.other();
		int x = this.x + dx;
		if (this.id == 1) {
			if (x > other.x - 40) {
				x = other.x - 40;
			}
		} else if (x < other.x + 40) {
			x = other.x + 40;
		}
		// The stage bounds are applied after the 40 px spacing.
		this.x = x < 0 ? 0 : x > 322 ? 322 : x;
	}

	/**
	 * The blow of the strike pose: 3 jab, 4 straight, 8 uppercut, 6 kick. It lands when the other
	 * is within reach and neither blocks nor ducks under a jab or a straight.
	 */
	private void land() {
		int reach;
		int damage;
		int hit;
		int spark;
		switch (this.pose) {
			case 3: {
				reach = 60;
				damage = 12;
				hit = 11;
				spark = 0;
				break;
			}
			case 4: {
				reach = 52;
				damage = 20;
				hit = 12;
				spark = 1;
				break;
			}
			case 8: {
				reach = 48;
				damage = 32;
				hit = 12;
				spark = 2;
				break;
			}
			// Any other strike pose, which is the kick (6).
			default: {
				reach = 64;
				damage = 28;
				hit = 14;
				spark = 2;
			}
		}
		Fighter other = this.other();
		// Reach is measured on screenX, which drawStage writes, not on the stage x.
		int distance = other.screenX - this.screenX;
		if (distance < 0) {
			distance = -distance;
		}
		// A block stops every blow. A duck stops only poses below 5, the jab and the straight.
		if (distance > reach || other.pose == 13 || other.pose == 10 && this.pose < 5) {
			return;
		}
		// Health stops at 0, which fight reads as a knock-out.
		other.health = other.health > damage ? other.health - damage : 0;
		// The hit pose replaces any pending blow of the other, so that blow never lands.
		other.pose = hit;
		other.next = 1;
		other.timer = 3;
		FightCanvas canvas = this.context.canvas;
		canvas.hitIndex = spark;
		canvas.hitX = (this.screenX + other.screenX) / 2;
		// Pose 12 (straight, uppercut) puts the spark at y 105; the jab and kick put it at 135.
		canvas.hitY = hit == 12 ? 105 : 135;
		// Blood shows only for damage of 28 or more, which means the uppercut and the kick.
		canvas.bloodIndex = damage < 28 ? -1 : this.context.random.nextInt(4);
		canvas.bloodX = other.screenX;
		canvas.bloodY = 100;
		canvas.moveType = this.pose;
		// Spark and blood last 4 fight ticks, and fight clears them.
		this.context.effectTicks = 4;
		canvas.playSound(2);
	}
}
