// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.util.adt.list;

import java.util.ArrayList;

/**
 * An ArrayList; the game only uses it as a plain list.
 */
public class SmartList<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	public SmartList() {
	}
}
