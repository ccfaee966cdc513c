// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/**
 * A font made by FontFactory from a TTF asset: its size (pixels) and colour (Android ARGB int).
 * No glyphs are made; Text measures roughly with the size.
 */
public class Font {
	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final String mAssetPath;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;

	Font(final FontManager pFontManager, final ITexture pTexture, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mAssetPath = pAssetPath;
		this.mSize = pSize;
		this.mAntiAlias = pAntiAlias;
		this.mColor = pColor;
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public float getSize() {
		return this.mSize;
	}

	/** The height of one line of text. */
	public float getLineHeight() {
		return this.mSize * 1.2f;
	}

	/** Loads the font (and its texture) through the font manager it was made with. */
	public void load() {
		this.mFontManager.loadFont(this);
	}

	public void unload() {
		this.mFontManager.unloadFont(this);
	}
}
