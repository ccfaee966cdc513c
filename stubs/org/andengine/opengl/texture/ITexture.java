// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.opengl.texture;

/** A texture (an atlas holding regions), loaded and unloaded through its texture manager. */
public interface ITexture {
	public int getWidth();

	public int getHeight();

	/** Loads it through the texture manager it was made with. */
	public void load();

	public void unload();
}
