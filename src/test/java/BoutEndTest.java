/*
 * Plays rounds through GameContext to check how a round ends and how a bout is decided and
 * counted. The random source fixed at 39 keeps the computer from striking or blocking and the
 * lamps dark, so health changes only as the test sets it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class BoutEndTest extends PhoneTest {
	@BeforeClass
	public static void setDice() {
		Dice dice = new Dice();
		dice.value = 39;
		context.random = dice;
	}

	// Ends the round on the clock with the health given, then runs on to the next fight or the result.
	static void timeUp(int health1, int health2) {
		canvas.player1.health = health1;
		canvas.player2.health = health2;
		// One tick takes 80 ms off the clock, so the next tick reaches 0 and, both healths being
		// above 0, ends the round on the clock in state 9.
		context.match.time = 80;
		run(1);
		assertEquals(9, canvas.state);
		for (int i = 0; i < 3000 && canvas.state != 4 && canvas.state != 26; ++i) {
			run(1);
		}
	}

	@Test
	public void aKnockOutLeadsThroughTheReplayToTheNextRound() {
		toFight(false);
		canvas.keyPressed(-4);
		run(12);
		canvas.keyReleased(-4);
		canvas.player2.health = 20;
		// The straight does 20; since 20 is not more than 20, health drops to 0 and the round ends
		// by knock-out in state 15.
		key(-5);
		run(2);
		assertEquals(15, canvas.state);
		assertEquals(1, context.match.wins1);
		runUntil(24);
		assertEquals(4, canvas.moveType);
		runUntil(25);
		runUntil(8);
		assertEquals(1, context.match.round);
		assertEquals(256, canvas.player2.health);
		assertEquals(117, canvas.player1.x);
		assertEquals(60000, context.match.time);
		runUntil(4);
	}

	@Test
	public void onTheClockMoreHealthWinsTheRoundAndALevelRoundGoesToNeither() {
		toFight(false);
		timeUp(100, 256);
		assertEquals(4, canvas.state);
		assertEquals(1, context.match.wins2);
		timeUp(200, 200);
		assertEquals(4, canvas.state);
		assertEquals(2, context.match.round);
		assertEquals(0, context.match.wins1);
		assertEquals(1, context.match.wins2);
	}

	@Test
	public void eachBoutIsCountedOnceForTheSideThePlayerBoxesOn() {
		int played = canvas.stats.played;
		int won = canvas.stats.won;
		toFight(false);
		timeUp(256, 100);
		timeUp(256, 100);
		assertEquals(26, canvas.state);
		assertTrue(canvas.won);
		assertEquals(played + 1, canvas.stats.played);
		assertEquals(won + 1, canvas.stats.won);
		key(48);
		assertEquals(3, canvas.state);
		toFight(true);
		timeUp(256, 100);
		timeUp(256, 100);
		// Boxing as player 2, the same 2-0 for player 1 is a loss: the bout is counted as played
		// but not won.
		assertFalse(canvas.won);
		assertEquals(played + 2, canvas.stats.played);
		assertEquals(won + 1, canvas.stats.won);
	}

	@Test
	public void aBoutLevelAfterThreeRoundsIsNotWon() {
		int won = canvas.stats.won;
		toFight(false);
		timeUp(256, 100);
		timeUp(100, 256);
		assertEquals(4, canvas.state);
		timeUp(100, 100);
		assertEquals(26, canvas.state);
		assertFalse(canvas.won);
		assertEquals(won, canvas.stats.won);
	}
}
