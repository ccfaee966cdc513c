/*
 * Names of AndEngine resolution policies as written in the engine config, with a factory that
 * builds the matching policy for a width and height.
 */
package com.zenvetix.andengine.defs;

import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.FixedResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RelativeResolutionPolicy;

/**
 * Resolution policy as written in Engine.xml.
 */
public enum ResolutionPolicy {
	FILL,
	FIXED,
	RATIO,
	RELATIVE;

	public static ResolutionPolicy parse(String name) {
		// Matching ignores case, so "ratio" and "Ratio" both give RATIO, and an unknown name
		// throws IllegalArgumentException from valueOf.
		return valueOf(name.toUpperCase());
	}

	public static IResolutionPolicy createResolutionPolicy(ResolutionPolicy policy, int width, int height) {
		switch (policy) {
		case FILL:
			return new FillResolutionPolicy();
		case FIXED:
			return new FixedResolutionPolicy(width, height);
		case RELATIVE:
			// RELATIVE ignores width and height and uses a scale of 1.
			return new RelativeResolutionPolicy(1.0f);
		case RATIO:
		// RATIO, and any value not listed above, falls back to a ratio policy of width by height.
		default:
			return new RatioResolutionPolicy(width, height);
		}
	}
}
