import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The text before a bout. It scrolls up 2 px a repaint and, once its last line has left the
 * top, ends the scene through the context.
 */
final class StoryScene {
	Image titleFont;
	Image textFont;
	GameContext context;
	String[] lines;
	int y;

	final void start(Image titleFont, Image textFont, GameContext context) {
		this.titleFont = titleFont;
		this.textFont = textFont;
		this.context = context;
		this.lines = new String[] {new StringBuffer().append("BOUT ").append(context.canvas.stats.played + 1).toString(), "TWO BOXERS", "ONE RING", "BEST OF", "THREE ROUNDS"};
		// The text starts just below the 208 px screen.
		this.y = 208;
	}

	final void draw(Graphics g, TextRenderer renderer) {
		g.setColor(0);
		g.fillRect(0, 0, 176, 208);
		for (int i = 0; i < this.lines.length; ++i) {
			renderer.setFont(i == 0 ? this.titleFont : this.textFont, 1);
			renderer.drawString(g, this.lines[i], 88, this.y + i * 16);
		}
		this.y -= 2;
		// Lines sit 16 px apart, so with 5 lines it ends once y < -80. From 208 that takes 145
		// paints.
		if (this.y + this.lines.length * 16 < 0) {
			// endScene does nothing outside state 5, so repeat calls have no effect.
			this.context.endScene();
		}
	}
}
