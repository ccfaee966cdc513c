// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

/**
 * Makes fonts from TTF assets. The asset must exist; it is not read further.
 */
public class FontFactory {
	/**
	 * @param pTexture the texture the glyphs would go on (e.g. a BitmapTextureAtlas)
	 * @param pSize the size in pixels
	 * @param pColor Android ARGB colour
	 */
	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		try {
			final InputStream in = pAssetManager.open(pAssetPath);
			in.close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot read the font asset: " + pAssetPath, e);
		}
		return new Font(pFontManager, pTexture, pAssetPath, pSize, pAntiAlias, pColor);
	}
}
