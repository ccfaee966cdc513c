// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.audio.sound;

import java.util.ArrayList;

/** Keeps the sounds made for the engine. */
public class SoundManager {
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	synchronized void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}

	synchronized void remove(final Sound pSound) {
		this.mSounds.remove(pSound);
	}

	/** Stops every sound. */
	public synchronized void stopAll() {
		for (final Sound sound : this.mSounds) {
			sound.stop();
		}
	}
}
