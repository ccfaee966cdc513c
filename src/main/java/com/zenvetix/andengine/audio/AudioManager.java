package com.zenvetix.andengine.audio;

/**
 * Master switch of music and sounds. While disabled no sound is played and the current track is
 * paused; enabling again resumes the track if it is meant to be playing.
 */
public class AudioManager {
	private static boolean sEnabled = true;

	public static void enable(boolean enable) {
		sEnabled = enable;
		MusicManager.onAudioEnabled(enable);
	}

	public static boolean isEnabled() {
		return sEnabled;
	}
}
