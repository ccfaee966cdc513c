// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.audio.sound;

/**
 * A sound effect made from an asset by SoundFactory. Nothing is heard: it keeps whether it is
 * playing: from play until it is stopped.
 */
public class Sound {
	private final SoundManager mSoundManager;
	private boolean mPlaying = false;

	Sound(final SoundManager pSoundManager) {
		this.mSoundManager = pSoundManager;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void release() {
		this.stop();
		this.mSoundManager.remove(this);
	}
}
