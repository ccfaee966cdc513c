package com.zenvetix.andengine.config.scene;

/**
 * A child scene of a scene: &lt;childScene name="..."/&gt;.
 */
public class ChildSceneConfig {
	private String mName;

	public ChildSceneConfig(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}
}
