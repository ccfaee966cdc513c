package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.XmlUtil;

import org.w3c.dom.Element;

/**
 * The entity sections of a scene file: &lt;scene&gt; and the optional &lt;hud&gt;. Either may be null.
 */
public class EntityConfig implements Cloneable {
	private SceneEntityConfig mSceneEntityConfig;
	private HudSceneEntityConfig mHudSceneEntityConfig;

	/**
	 * @param root the root of the scene file, or null when the scene has no file
	 */
	public EntityConfig(Element root) {
		if (root != null) {
			Element scene = XmlUtil.getChild(root, "scene");
			if (scene != null) {
				mSceneEntityConfig = new SceneEntityConfig(scene);
			}
			Element hud = XmlUtil.getChild(root, "hud");
			if (hud != null) {
				mHudSceneEntityConfig = new HudSceneEntityConfig(hud);
			}
		}
	}

	public SceneEntityConfig getSceneEntityConfig() {
		return mSceneEntityConfig;
	}

	public HudSceneEntityConfig getHudSceneEntityConfig() {
		return mHudSceneEntityConfig;
	}

	@Override
	public EntityConfig clone() {
		try {
			EntityConfig config = (EntityConfig) super.clone();
			if (mSceneEntityConfig != null) {
				config.mSceneEntityConfig = mSceneEntityConfig.clone();
			}
			if (mHudSceneEntityConfig != null) {
				config.mHudSceneEntityConfig = (HudSceneEntityConfig) mHudSceneEntityConfig.clone();
			}
			return config;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
