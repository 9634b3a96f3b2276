import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A Graphics that writes down what TextRenderer draws: text holds each glyph's character, a row
 * a line; glyphs holds each glyph as "c@x,y". Other drawing is dropped.
 */
final class GlyphRecorder extends Graphics {
	StringBuffer text = new StringBuffer();
	StringBuffer glyphs = new StringBuffer();
	int row = -1;

	public void drawRegion(Image src, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
		// This inverts TextRenderer's source x: the cell index plus ' '.
		char c = (char) (' ' + srcX / width);
		// A new y starts a new line, so each drawn line is one row of text.
		if (y != this.row && this.text.length() > 0) {
			this.text.append('\n');
		}
		this.row = y;
		this.text.append(c);
		this.glyphs.append(c).append('@').append(x).append(',').append(y).append(' ');
	}

	/**
	 * Drawing other than text is dropped, so paint runs without a screen.
	 */
	public void setColor(int red, int green, int blue) {
	}

	public void setColor(int rgb) {
	}

	public void drawImage(Image img, int x, int y, int anchor) {
	}

	public void fillRect(int x, int y, int width, int height) {
	}

	public void drawRect(int x, int y, int width, int height) {
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
	}
}
