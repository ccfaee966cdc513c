// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.opengl.vbo;

/** Handed to shapes when they are made; holds nothing, since nothing is drawn. */
public class VertexBufferObjectManager {
}
