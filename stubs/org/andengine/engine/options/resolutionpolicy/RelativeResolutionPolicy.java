// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.engine.options.resolutionpolicy;

/** A share of the screen size; kept only. */
public class RelativeResolutionPolicy implements IResolutionPolicy {
	private final float mScale;

	public RelativeResolutionPolicy(final float pScale) {
		this.mScale = pScale;
	}
}
