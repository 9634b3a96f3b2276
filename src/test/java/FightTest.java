/*
 * Checks the fight tick by tick with the random source in the test's hand: 39, set before each
 * test, leaves the computer only walking and the lamps dark, while 0, 1, 2 and 4 make it jab,
 * throw a straight, an uppercut or block once in reach. closeIn first brings the fighters 40 px
 * apart.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class FightTest extends PhoneTest {
	static Dice dice = new Dice();
	Fighter player1;
	Fighter player2;

	@BeforeClass
	public static void setDice() {
		context.random = dice;
	}

	@Before
	public void fight() {
		dice.value = 39;
		toFight(false);
		this.player1 = canvas.player1;
		this.player2 = canvas.player2;
	}

	// The player walks right until the computer, standing still, is 40 px away.
	void closeIn() {
		canvas.keyPressed(-4);
		run(12);
		canvas.keyReleased(-4);
		// The computer walks in until 44 px off (141 against 185) and stops; player 1 goes on to
		// 145, where step holds it 40 px short.
		assertEquals(40, this.player2.x - this.player1.x);
	}

	@Test
	public void aLandedBlowTakesHealthShowsTheSparkAndSetsMoveType() {
		this.closeIn();
		key(-5);
		run(2);
		assertEquals(4, this.player1.pose);
		assertEquals(236, this.player2.health);
		assertEquals(12, this.player2.pose);
		assertEquals(1, canvas.hitIndex);
		assertEquals((this.player1.screenX + this.player2.screenX) / 2, canvas.hitX);
		assertEquals(4, canvas.moveType);
		assertEquals(Player.STARTED, canvas.punchMusic.getState());
		// After four more ticks the three-tick hold and the four-tick spark have both run out.
		run(4);
		assertEquals(1, this.player1.pose);
		assertEquals(-1, canvas.hitIndex);
		key(51);
		run(2);
		// The uppercut takes 32 more, 236 to 204, and as 32 is at least 28 it draws blood.
		assertEquals(204, this.player2.health);
		assertEquals(8, canvas.moveType);
		assertTrue(canvas.bloodIndex >= 0);
	}

	@Test
	public void blockedDuckedAndOutOfReachBlowsTakeNothing() {
		key(55);
		run(2);
		assertEquals(6, this.player1.pose);
		assertEquals(256, this.player2.health);
		this.closeIn();
		canvas.keyPressed(-1);
		dice.value = 1;
		run(6);
		assertEquals(13, this.player1.pose);
		canvas.keyReleased(-1);
		canvas.keyPressed(-2);
		run(6);
		assertEquals(256, this.player1.health);
		dice.value = 2;
		for (int i = 0; i < 20 && this.player1.health == 256; ++i) {
			run(1);
		}
		// The computer's uppercut (dice 2) is not one that ducking avoids: 256 - 32.
		assertEquals(224, this.player1.health);
		assertEquals(12, this.player1.pose);
	}

	@Test
	public void fightersKeepOnTheStageAndApart() {
		canvas.keyPressed(52);
		run(45);
		// Both walk left 4 px a tick, 92 apart, until player 1 stops at 0; the computer then
		// closes until within 48, at 45.
		assertEquals(0, this.player1.x);
		assertEquals(45, this.player2.x);
		canvas.keyReleased(52);
		canvas.keyPressed(54);
		run(3);
		assertEquals(5, this.player1.x);
		toFight(true);
		canvas.keyPressed(54);
		run(45);
		assertEquals(322, this.player2.x);
		assertEquals(277, this.player1.x);
	}

	@Test
	public void theComputerClosesInThenStrikesOrBlocks() {
		run(3);
		assertEquals(197, this.player2.x);
		toFight(true);
		dice.value = 0;
		run(11);
		assertEquals(157, this.player1.x);
		assertEquals(2, this.player1.pose);
		run(4);
		assertEquals(244, this.player2.health);
		dice.value = 4;
		run(1);
		assertEquals(13, this.player1.pose);
	}

	@Test
	public void pauseHoldsTheClockTheFightersAndTheLamps() {
		dice.value = 0;
		run(2);
		// Two ticks of 80 ms; with dice 0 lamp 0 flashes on the first tick (state 0) and reaches
		// state 1 on the second.
		assertEquals(59840, context.match.time);
		assertEquals(1, canvas.lamps.lamps[0].state);
		key(-6);
		run(5);
		assertEquals(59840, context.match.time);
		assertEquals(201, this.player2.x);
		assertEquals(1, canvas.lamps.lamps[0].state);
		key(-6);
		dice.value = 39;
		run(3);
		assertEquals(59600, context.match.time);
		assertEquals(3, canvas.lamps.lamps[0].state);
	}

	@Test
	public void quitContinuesTheFightAsItWasOrGoesBack() {
		run(5);
		int time = context.match.time;
		key(-7);
		assertEquals(21, canvas.state);
		key(42);
		runUntil(4);
		assertEquals(time, context.match.time);
		key(-7);
		key(35);
		assertEquals(3, canvas.state);
	}
}
