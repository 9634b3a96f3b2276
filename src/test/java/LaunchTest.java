/*
 * Checks that launch passes states 1, 2 and 3 in that order, ending on the menu with its seven
 * items and the intro music started.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class LaunchTest extends PhoneTest {
	@Test
	public void startsThroughLoadingAndSplashToTheMenu() {
		assertEquals("123", launch);
		assertArrayEquals(new String[] {"PLAY", "SOUND ON", "INSTRUCTIONS", "HELP", "ABOUT", "STATISTICS", "EXIT"}, canvas.menu.items);
		assertEquals(Player.STARTED, canvas.introMusic.getState());
	}
}
