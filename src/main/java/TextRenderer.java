import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Bitmap text from a font strip: one row of 95 equal cells holding ' ' to '~', each cell the
 * strip's width / 95 wide and as high as the strip. gap, given with the strip, is the space in
 * pixels between two glyphs. drawString centres the string on x, with its top at y.
 */
final class TextRenderer {
	Image font;
	int gap;

	final void setFont(Image font, int gap) {
		this.font = font;
		this.gap = gap;
	}

	final void drawString(Graphics g, String text, int x, int y) {
		int width = this.font.getWidth() / 95;
		int advance = width + this.gap;
		// This is the string's width without the trailing gap. For example, 3 glyphs 4 wide with
		// gap 2 give 3*6-2 = 16, so left is x - 8.
		int left = x - (text.length() * advance - this.gap) / 2;
		for (int i = 0; i < text.length(); ++i) {
			// Anchor 20 is TOP | LEFT, so y is the glyph's top.
			g.drawRegion(this.font, (text.charAt(i) - ' ') * width, 0, width, this.font.getHeight(), Sprite.TRANS_NONE, left + i * advance, y, 20);
		}
	}
}
