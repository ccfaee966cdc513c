// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.opengl.texture.region;

/**
 * A region made of tiles (frames), each a region of its own. As a plain region it stands for its
 * first tile.
 */
public interface ITiledTextureRegion extends ITextureRegion {
	public int getTileCount();

	public ITextureRegion getTextureRegion(final int pTileIndex);

	@Override
	public ITiledTextureRegion deepCopy();
}
