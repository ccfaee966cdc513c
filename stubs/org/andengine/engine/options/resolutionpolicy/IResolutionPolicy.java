// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.engine.options.resolutionpolicy;

/** How the camera is fitted on the screen; kept only, nothing is drawn. */
public interface IResolutionPolicy {
}
