// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A shape showing a text in a font. Its size is measured roughly: each character is 0.6 times
 * the font size wide, each line is the font's line height tall; with auto wrap on and a wrap
 * width set, lines are broken (at spaces for WORDS) to fit that width, which is then the width.
 * The maximum character count is accepted and not enforced.
 */
public class Text extends RectangularShape {
	private final Font mFont;
	private CharSequence mText;
	private TextOptions.AutoWrap mAutoWrap = TextOptions.AutoWrap.NONE;
	private float mAutoWrapWidth = 0;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, measureWidth(pFont, pText), measureHeight(pFont, pText));
		this.mFont = pFont;
		this.mText = pText;
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		this.mText = pText;
		this.updateSize();
	}

	public void setAutoWrap(final TextOptions.AutoWrap pAutoWrap) {
		this.mAutoWrap = pAutoWrap;
		this.updateSize();
	}

	public void setAutoWrapWidth(final float pAutoWrapWidth) {
		this.mAutoWrapWidth = pAutoWrapWidth;
		this.updateSize();
	}

	private void updateSize() {
		if (this.mAutoWrap != TextOptions.AutoWrap.NONE && this.mAutoWrapWidth > 0) {
			final int lines = this.countWrappedLines();
			this.mWidth = this.mAutoWrapWidth;
			this.mHeight = lines * this.mFont.getLineHeight();
		} else {
			this.mWidth = measureWidth(this.mFont, this.mText);
			this.mHeight = measureHeight(this.mFont, this.mText);
		}
	}

	private int countWrappedLines() {
		final float charWidth = charWidth(this.mFont);
		final int charsPerLine = Math.max(1, (int) (this.mAutoWrapWidth / charWidth));
		int lines = 0;
		for (final String line : this.mText.toString().split("\n", -1)) {
			if (this.mAutoWrap == TextOptions.AutoWrap.WORDS) {
				int length = 0;
				lines++;
				for (final String word : line.split(" ")) {
					final int needed = length == 0 ? word.length() : length + 1 + word.length();
					if (needed > charsPerLine && length > 0) {
						lines++;
						length = word.length();
					} else {
						length = needed;
					}
				}
			} else {
				lines += Math.max(1, (line.length() + charsPerLine - 1) / charsPerLine);
			}
		}
		return lines;
	}

	private static float charWidth(final Font pFont) {
		return pFont.getSize() * 0.6f;
	}

	private static float measureWidth(final Font pFont, final CharSequence pText) {
		int longest = 0;
		for (final String line : pText.toString().split("\n", -1)) {
			longest = Math.max(longest, line.length());
		}
		return longest * charWidth(pFont);
	}

	private static float measureHeight(final Font pFont, final CharSequence pText) {
		return pText.toString().split("\n", -1).length * pFont.getLineHeight();
	}

	public static class TextOptions {
		public static enum AutoWrap {
			NONE,
			WORDS,
			LETTERS;
		}
	}
}
