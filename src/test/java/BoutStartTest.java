/*
 * Walks a bout's start from the menu: PLAY leads through state 17 to the side choice (6), then the
 * story (5), the 3-2-1 count (16) and the announcer (10) into the fight.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

public class BoutStartTest extends PhoneTest {
	@Before
	public void playFromTheMenu() {
		context.go(3, 0);
		key(-5);
		assertEquals(17, canvas.state);
		runUntil(6);
	}

	@Test
	public void playLeadsThroughChoiceStoryAndCountToTheFightOnTheChosenSide() {
		key(-4);
		key(-5);
		assertEquals(7, canvas.state);
		assertNotEquals(Player.STARTED, canvas.introMusic.getState());
		key(48);
		assertEquals(5, canvas.state);
		run(3);
		key(48);
		assertEquals(16, canvas.state);
		assertEquals(2999, canvas.frame);
		canvas.frame = 9999;
		canvas.paint(screen);
		canvas.frame = 2999;
		// Counting down 80 a tick from 2999, frame goes below 0 on the 38th tick, and the
		// announcer then starts at frame -88.
		runUntil(10);
		assertEquals(-88, canvas.frame);
		runUntil(4);
		assertEquals(0, context.match.round);
		assertEquals(Player.STARTED, canvas.roundMusic.getState());
		canvas.keyPressed(-3);
		run(1);
		// Key -4 switched the side, so the player boxes as player 2 and this key walks player 2
		// four pixels left, from 205 to 201.
		assertEquals(201, canvas.player2.x);
	}

	@Test
	public void everyArrowSwitchesTheSide() {
		assertFalse(context.match.secondPlayer);
		int[] arrows = {-1, -2, -3, -4};
		for (int i = 0; i < 4; ++i) {
			key(arrows[i]);
			assertEquals(i % 2 == 0, context.match.secondPlayer);
		}
		key(53);
		assertEquals(6, canvas.state);
	}

	@Test
	public void theStoryEndsByItself() {
		key(-5);
		key(-5);
		assertEquals(5, canvas.state);
		canvas.paint(screen);
		assertEquals(5, canvas.state);
		for (int i = 0; i < 200 && canvas.state == 5; ++i) {
			canvas.paint(screen);
		}
		assertEquals(16, canvas.state);
		assertTrue(canvas.frame > 2900);
	}
}
