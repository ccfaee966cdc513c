package com.zenvetix.andengine.util;

import android.util.Log;

/**
 * Debug logging of the framework, tagged by module.
 */
public class DebugUtil {
	public enum Module {
		ALL,
		SCENE,
		RESOURCE
	}

	private static final String TAG = "WSW";

	public static void d(Module module, String message) {
		Log.d(TAG + "." + module.name(), message);
	}
}
