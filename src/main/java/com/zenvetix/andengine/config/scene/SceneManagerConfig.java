/*
 * Reads the start-up scene name and one SceneConfig per scene child element, in document order.
 * Each SceneConfig loads its own scene file while being constructed, so building this config reads
 * every scene file at once.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * The &lt;sceneManager&gt; section of Engine.xml: the start-up scene and every scene's config.
 */
public class SceneManagerConfig {
	private String mStartUpScene;
	private ArrayList<SceneConfig> mSceneConfigs = new ArrayList<SceneConfig>();

	public SceneManagerConfig(Element element) {
		mStartUpScene = XmlUtil.getString(element, "startUpScene", null);

		for (Element sceneElement : XmlUtil.getChildren(element, "scene")) {
			mSceneConfigs.add(new SceneConfig(sceneElement));
		}
	}

	public String getStartUpScene() {
		return mStartUpScene;
	}

	public ArrayList<SceneConfig> getAllSceneConfigs() {
		return mSceneConfigs;
	}
}
