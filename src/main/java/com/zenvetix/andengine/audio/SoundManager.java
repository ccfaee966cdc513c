/*
 * Plays a loaded sound by id only while the AudioManager master switch is on; an id the
 * ResourceManager does not know is logged at debug level and ignored.
 */
package com.zenvetix.andengine.audio;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.DebugUtil;

import org.andengine.audio.sound.Sound;

/**
 * Plays the sounds loaded by the ResourceManager, by id.
 */
public class SoundManager {
	public static void play(String id) {
		if (!AudioManager.isEnabled()) {
			return;
		}

		Sound sound = WSWAndEngineActivity.getResourceManager().getSound(id);
		if (sound == null) {
			DebugUtil.d(DebugUtil.Module.RESOURCE, "SoundManager.play: no sound \"" + id + "\"");
			return;
		}
		sound.play();
	}
}
