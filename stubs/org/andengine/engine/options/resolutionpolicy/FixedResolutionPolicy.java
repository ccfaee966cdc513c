// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.engine.options.resolutionpolicy;

/** A fixed size in pixels; kept only. */
public class FixedResolutionPolicy implements IResolutionPolicy {
	private final int mWidth;
	private final int mHeight;

	public FixedResolutionPolicy(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}
