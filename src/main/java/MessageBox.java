import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The text of the message screens: text is the title that the canvas draws, body the text that
 * draw wraps at spaces to 160 px and draws in the small font, centred at x 88.
 */
final class MessageBox {
	TextRenderer renderer;
	Image font;
	String text;
	String body;

	MessageBox(TextRenderer renderer) {
		this.renderer = renderer;
		this.text = "";
		this.body = "";
	}

	final void setFonts(Image small, Image menu) {
		this.font = small;
	}

	final void draw(Graphics g, int y, int gap) {
		this.renderer.setFont(this.font, 2);
		// Chars per line are 160 px over the cell plus the gap of 2. With 4 px cells that is 160 /
		// 6 = 26.
		int columns = 160 / (this.font.getWidth() / 95 + 2);
		String rest = this.body;
		while (rest.length() > 0) {
			int end = rest.length();
			if (end > columns) {
				// This breaks at the last space at or before columns.
				end = rest.lastIndexOf(' ', columns);
				// With no space, or one only at the start, the word is cut at columns.
				if (end <= 0) {
					end = columns;
				}
			}
			this.renderer.drawString(g, rest.substring(0, end), 88, y);
			// trim drops the space the break fell on.
			rest = rest.substring(end).trim();
			y += gap;
		}
	}
}
