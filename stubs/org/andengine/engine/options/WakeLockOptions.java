// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.engine.options;

/** Kept only; no wake lock is taken. */
public enum WakeLockOptions {
	SCREEN_BRIGHT;
}
