// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.audio.music;

/**
 * A music track made from an asset by MusicFactory. Nothing is heard: it keeps whether it is
 * playing and whether it loops. A played track counts as playing until it is paused or stopped.
 */
public class Music {
	private final MusicManager mMusicManager;
	private boolean mPlaying = false;
	private boolean mLooping = false;
	private int mPositionMilliseconds = 0;

	Music(final MusicManager pMusicManager) {
		this.mMusicManager = pMusicManager;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void pause() {
		this.mPlaying = false;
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

	public void release() {
		this.stop();
		this.mMusicManager.remove(this);
	}
}
