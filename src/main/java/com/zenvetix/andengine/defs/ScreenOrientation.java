/*
 * Maps the orientation names written in the engine config to AndEngine's fixed and sensor screen
 * orientations.
 */
package com.zenvetix.andengine.defs;

import org.andengine.engine.options.EngineOptions;

/**
 * Screen orientation as written in Engine.xml.
 */
public enum ScreenOrientation {
	LANDSCAPE("landscape", EngineOptions.ScreenOrientation.LANDSCAPE_FIXED),
	PORTRAIT("portrait", EngineOptions.ScreenOrientation.PORTRAIT_FIXED),
	LANDSCAPE_SENSOR("landscapeSensor", EngineOptions.ScreenOrientation.LANDSCAPE_SENSOR),
	PORTRAIT_SENSOR("portraitSensor", EngineOptions.ScreenOrientation.PORTRAIT_SENSOR);

	/**
	 * mName holds the spelling used in the config, such as landscapeSensor, which differs from the
	 * constant name LANDSCAPE_SENSOR.
	 */
	private final String mName;
	private final EngineOptions.ScreenOrientation mValue;

	private ScreenOrientation(String name, EngineOptions.ScreenOrientation value) {
		mName = name;
		mValue = value;
	}

	public EngineOptions.ScreenOrientation getValue() {
		return mValue;
	}

	public static ScreenOrientation parse(String name) {
		for (ScreenOrientation orientation : values()) {
			// The comparison ignores case, so "LandscapeSensor" matches. A null name matches
			// nothing and ends in the exception below.
			if (orientation.mName.equalsIgnoreCase(name)) {
				return orientation;
			}
		}
		throw new IllegalArgumentException("Unknown screenOrientation \"" + name + "\"");
	}
}
