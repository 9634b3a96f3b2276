/*
 * Checks the menu, the screens it opens, TextRenderer and MessageBox by painting into a
 * GlyphRecorder and reading back the characters drawn. Each test starts on the menu's first item,
 * as canvas and context are shared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends PhoneTest {
	static final int UP = -1;
	static final int DOWN = -2;
	static final int FIRE = -5;

	@Before
	public void backToMenu() {
		context.go(3, 0);
		canvas.menu.selected = 0;
	}

	static void choose(int item) {
		while (canvas.menu.selected != item) {
			key(DOWN);
		}
		key(FIRE);
	}

	static String paintText() {
		GlyphRecorder recorder = new GlyphRecorder();
		canvas.paint(recorder);
		return recorder.text.toString();
	}

	@Test
	public void upAndDownWrapAtBothEnds() {
		key(UP);
		// UP from 0 wraps to 6, the last of seven items; 8 and 2 move down and up the same way.
		assertEquals(6, canvas.menu.selected);
		key(56);
		assertEquals(0, canvas.menu.selected);
		key(50);
		key(DOWN);
		assertEquals(0, canvas.menu.selected);
		assertTrue(paintText().startsWith("PLAY\nSOUND ON\n"));
	}

	@Test
	public void soundTogglesItsLabelAndTheIntroMusic() {
		choose(1);
		assertFalse(canvas.menu.soundOn);
		assertEquals("SOUND OFF", canvas.menu.items[1]);
		assertNotEquals(Player.STARTED, canvas.introMusic.getState());
		canvas.playSound(2);
		assertNotEquals(Player.STARTED, canvas.punchMusic.getState());
		// The selection is still on SOUND, so 5 chooses it again and turns the sound back on.
		key(53);
		assertTrue(canvas.menu.soundOn);
		assertEquals("SOUND ON", canvas.menu.items[1]);
		assertEquals(Player.STARTED, canvas.introMusic.getState());
	}

	@Test
	public void eachScreenOpensAndAnyKeyReturns() {
		int[] states = {13, 20, 12, 27};
		for (int i = 0; i < 4; ++i) {
			choose(2 + i);
			assertEquals(states[i], canvas.state);
			canvas.paint(screen);
			key(35);
			assertEquals(3, canvas.state);
		}
		choose(3);
		assertTrue(paintText().startsWith("HELP\nLEFT/RIGHT or 4/6 walk,"));
	}

	@Test
	public void statisticsShowPlayedWonLostAndPercentage() {
		canvas.stats.played = 3;
		canvas.stats.won = 2;
		choose(5);
		assertTrue(paintText().endsWith("winning percentage:\n3\n2\n1\n66"));
		canvas.stats.played = 0;
		canvas.stats.won = 0;
	}

	@Test
	public void exitAsksThenNoReturnsAndYesEndsTheMidlet() throws InterruptedException {
		choose(6);
		assertEquals(19, canvas.state);
		assertTrue(paintText().startsWith("EXIT\n"));
		key(35);
		assertEquals(3, canvas.state);
		assertSame(context.midlet, MIDletBridge.getCurrentMIDlet());
		choose(6);
		key(42);
		// The MIDlet ends through notifyDestroyed; this polls up to 100 times 20 ms until the
		// emulator no longer reports it as current.
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == context.midlet; ++i) {
			Thread.sleep(20);
		}
		assertNotSame(context.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void textRendererCentresEachGlyphOnX() {
		GlyphRecorder recorder = new GlyphRecorder();
		canvas.textRenderer.setFont(Image.createImage(95 * 4, 6), 2);
		canvas.textRenderer.drawString(recorder, "Ab~", 88, 40);
		// A 380-px strip gives 4-px cells; with gap 2 each glyph advances 6 and three span 16, so
		// the first starts at 88 - 8 = 80.
		assertEquals("A@80,40 b@86,40 ~@92,40 ", recorder.glyphs.toString());
	}

	@Test
	public void messageBoxBreaksLongBodiesAtSpaces() {
		GlyphRecorder recorder = new GlyphRecorder();
		canvas.messageBox.body = "AAAAAAAAAA BBBBBBBBBB CCCCCCCCCC DDDDDDDDDDDDDDDDDDDDDDDDDDDDDD";
		canvas.messageBox.draw(recorder, 90, 10);
		// The breaks give 26 columns: the last space by column 26 ends lines one and two, and the
		// 30 D's, with no space, split 26 and 4.
		assertEquals("AAAAAAAAAA BBBBBBBBBB\nCCCCCCCCCC\nDDDDDDDDDDDDDDDDDDDDDDDDDD\nDDDD", recorder.text.toString());
		// Lines fall 10 px apart from 90, so the fourth is at 120; with the 4-px cells that 26
		// columns imply, DDDD spans 22 px from 77, last D at 95.
		assertTrue(recorder.glyphs.toString().endsWith("D@95,120 "));
	}
}
