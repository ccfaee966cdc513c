package com.zenvetix.andengine.audio;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.DebugUtil;

import org.andengine.audio.music.Music;

/**
 * One music channel over the tracks loaded by the ResourceManager, by id. Playing the current
 * track again continues it, playing after pause resumes, stop rewinds (AndEngine's Music.stop
 * would leave the player unusable, so it is never called), and playing another track stops the
 * current one.
 */
public class MusicManager {
	private static String sCurrentId = null;
	/** true while the current track is meant to be playing (it may be held by a system pause or the master switch) */
	private static boolean sPlaying = false;
	private static boolean sSystemPaused = false;

	public static void play(String id) {
		Music music = getMusic(id);
		if (music == null) {
			DebugUtil.d(DebugUtil.Module.RESOURCE, "MusicManager.play: no music \"" + id + "\"");
			return;
		}

		if (sCurrentId != null && !sCurrentId.equals(id)) {
			rewind(getMusic(sCurrentId));
		}

		sCurrentId = id;
		sPlaying = true;
		if (AudioManager.isEnabled() && !sSystemPaused && !music.isPlaying()) {
			music.play();
		}
	}

	public static void stop(String id) {
		rewind(getMusic(id));
		if (id.equals(sCurrentId)) {
			sPlaying = false;
		}
	}

	public static void pause(String id) {
		Music music = getMusic(id);
		if (music != null && music.isPlaying()) {
			music.pause();
		}
		if (id.equals(sCurrentId)) {
			sPlaying = false;
		}
	}

	public static void onSystemPause() {
		sSystemPaused = true;
		Music music = getMusic(sCurrentId);
		if (music != null && music.isPlaying()) {
			music.pause();
		}
	}

	public static void onSystemResume() {
		sSystemPaused = false;
		resumeIfPlaying();
	}

	static void onAudioEnabled(boolean enable) {
		if (enable) {
			resumeIfPlaying();
		} else {
			Music music = getMusic(sCurrentId);
			if (music != null && music.isPlaying()) {
				music.pause();
			}
		}
	}

	private static void resumeIfPlaying() {
		if (sPlaying && AudioManager.isEnabled() && !sSystemPaused) {
			Music music = getMusic(sCurrentId);
			if (music != null && !music.isPlaying()) {
				music.play();
			}
		}
	}

	private static void rewind(Music music) {
		if (music != null) {
			if (music.isPlaying()) {
				music.pause();
			}
			music.seekTo(0);
		}
	}

	private static Music getMusic(String id) {
		if (id == null) {
			return null;
		}
		return WSWAndEngineActivity.getResourceManager().getMusic(id);
	}
}
