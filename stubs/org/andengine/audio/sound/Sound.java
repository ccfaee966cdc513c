// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.audio.sound;

/**
 * A sound effect made from an asset by SoundFactory. Nothing is heard: it keeps whether it is
 * playing or paused, its volume and whether it loops. A played sound that does not loop counts
 * as playing until it is stopped or played again.
 */
public class Sound {
	private final SoundManager mSoundManager;
	private final String mAssetPath;
	private boolean mPlaying = false;
	private boolean mPaused = false;
	private boolean mLooping = false;
	private float mVolume = 1;

	Sound(final SoundManager pSoundManager, final String pAssetPath) {
		this.mSoundManager = pSoundManager;
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void stop() {
		this.mPlaying = false;
		this.mPaused = false;
	}

	public void pause() {
		if (this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	public void resume() {
		if (this.mPaused) {
			this.mPlaying = true;
			this.mPaused = false;
		}
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void release() {
		this.stop();
		this.mSoundManager.remove(this);
	}
}
