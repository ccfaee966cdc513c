// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.opengl.font;

import java.util.ArrayList;

/** Keeps the loaded fonts; loading a font loads its texture too. */
public class FontManager {
	private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

	public synchronized void loadFont(final Font pFont) {
		if (!this.mFontsLoaded.contains(pFont)) {
			this.mFontsLoaded.add(pFont);
			pFont.getTexture().load();
		}
	}

	public synchronized void unloadFont(final Font pFont) {
		if (this.mFontsLoaded.remove(pFont)) {
			pFont.getTexture().unload();
		}
	}
}
