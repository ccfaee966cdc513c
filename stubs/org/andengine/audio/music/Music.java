// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.audio.music;

/**
 * A music track made from an asset by MusicFactory. Nothing is heard: it keeps whether it is
 * playing or paused, its volume and whether it loops. A played track counts as playing until it
 * is paused or stopped.
 */
public class Music {
	private final MusicManager mMusicManager;
	private final String mAssetPath;
	private boolean mPlaying = false;
	private boolean mPaused = false;
	private boolean mLooping = false;
	private float mVolume = 1;
	private int mPositionMilliseconds = 0;

	Music(final MusicManager pMusicManager, final String pAssetPath) {
		this.mMusicManager = pMusicManager;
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

	/** Moves the play position (kept only: no time passes in the track). */
	public void seekTo(final int pMilliseconds) {
		this.mPositionMilliseconds = pMilliseconds;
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
		this.mMusicManager.remove(this);
	}
}
