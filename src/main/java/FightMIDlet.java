import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start. Creates the canvas and its context, shows the canvas, then starts the canvas's
 * repaint thread and the context's 80 ms tick.
 */
public final class FightMIDlet extends MIDlet {
	FightCanvas canvas;
	GameContext context;
	Timer timer;

	protected final void startApp() {
		// startApp can run again after a pause, and this keeps a single canvas, context and timer.
		if (this.canvas != null) {
			return;
		}
		this.canvas = new FightCanvas();
		this.context = new GameContext(this);
		this.canvas.bindContext(this.context);
		Display.getDisplay(this).setCurrent(this.canvas);
		this.canvas.startThread();
		this.timer = new Timer();
		// The first tick comes 80 ms after the start, and then one comes every 80 ms.
		this.timer.schedule(this.context, 80L, 80L);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
		this.canvas.running = false;
		this.timer.cancel();
	}

	final void exit() {
		this.destroyApp(true);
		this.notifyDestroyed();
	}
}
