// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.audio.music;

import java.util.ArrayList;

/** Keeps the music tracks made for the engine. */
public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	synchronized void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}

	synchronized void remove(final Music pMusic) {
		this.mMusics.remove(pMusic);
	}

	/** Stops every track. */
	public synchronized void stopAll() {
		for (final Music music : this.mMusics) {
			music.stop();
		}
	}
}
