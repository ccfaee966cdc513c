// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A rectangle of a texture; its width and height are those of the image part it shows. */
public interface ITextureRegion {
	public ITexture getTexture();

	public float getWidth();

	public float getHeight();

	/** Crops (or widens) the region; sprites already made keep their size. */
	public void setTextureWidth(final float pTextureWidth);

	public void setTextureHeight(final float pTextureHeight);

	/** A region of its own with the same values, so that crops do not reach other sprites. */
	public ITextureRegion deepCopy();
}
