import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once, as MicroEmulator starts it, lets its own timer and repaint thread run it
 * to the menu, then stops both so that a test drives it: a tick and a repaint at a time, keys as
 * key codes.
 */
abstract class PhoneTest {
	static FightCanvas canvas;
	static GameContext context;
	static Graphics screen;
	static String launch = "";

	@BeforeClass
	public static void start() throws InterruptedException {
		Headless.main(new String[] {"--usesystemclassloader", "FightMIDlet"});
		// This polls every 20 ms, for up to 10 s, recording each new state until the menu (3).
		for (int i = 0; i < 500 && !launch.endsWith("3"); ++i) {
			Object current = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
			if (current instanceof FightCanvas) {
				canvas = (FightCanvas) current;
				if (canvas.state != 0 && !launch.endsWith(String.valueOf(canvas.state))) {
					launch += canvas.state;
				}
			}
			Thread.sleep(20);
		}
		context = canvas.context;
		// From here only run and paint move the game.
		context.midlet.timer.cancel();
		canvas.running = false;
		// 176 x 208 is the size the game draws.
		screen = Image.createImage(176, 208).getGraphics();
	}

	// Ticks and repaints n times, as the game does every 80 ms.
	static void run(int n) {
		for (int i = 0; i < n; ++i) {
			// Tick, then paint, in turn.
			context.run();
			canvas.paint(screen);
		}
	}

	static void runUntil(int state) {
		for (int i = 0; i < 3000 && canvas.state != state; ++i) {
			run(1);
		}
		Assert.assertEquals(state, canvas.state);
	}

	// From the menu through the bout's start to the fight, on the side given.
	static void toFight(boolean secondPlayer) {
		context.go(3, 0);
		key(-5);
		runUntil(6);
		// Any arrow flips the side, and -4 is one of them.
		if (context.match.secondPlayer != secondPlayer) {
			key(-4);
		}
		// Three FIREs: choose the side, leave state 7, and skip the story.
		key(-5);
		key(-5);
		key(-5);
		runUntil(4);
	}

	static void key(int keyCode) {
		canvas.keyPressed(keyCode);
		// Press and release, so no walk or held pose stays on.
		canvas.keyReleased(keyCode);
	}
}
