package com.zenvetix.andengine.resource;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;

/**
 * The textures and fonts queued by one multi-step loading pass, in order. The loading scene
 * uploads texture i as its i-th step and the fonts in one last step.
 */
public class SceneTextureManager {
	private ArrayList<ITexture> mTextures = new ArrayList<ITexture>();
	private ArrayList<Font> mFonts = new ArrayList<Font>();

	public synchronized void addTexture(ITexture texture) {
		mTextures.add(texture);
	}

	public synchronized void addFont(Font font) {
		mFonts.add(font);
	}

	public synchronized ITexture getTexture(int index) {
		return mTextures.get(index);
	}

	public synchronized Iterator<Font> getFontIter() {
		return new ArrayList<Font>(mFonts).iterator();
	}

	public synchronized void clear() {
		mTextures.clear();
		mFonts.clear();
	}
}
