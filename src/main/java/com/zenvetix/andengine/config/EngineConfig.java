/*
 * Holds engine settings read from an XML asset, starting from defaults of 800x480, full screen,
 * landscape, ratio policy and single touch, each overridden by an attribute present on the root.
 * load also loads every listed resource file and builds the scene manager config; release empties
 * the resource lists and drops that config.
 */
package com.zenvetix.andengine.config;

import com.zenvetix.andengine.config.resource.ResourceConfig;
import com.zenvetix.andengine.config.scene.SceneManagerConfig;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.defs.ScreenOrientation;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * Engine.xml: engine options, the global resource lists and the scene manager's config.
 */
public class EngineConfig {
	private int mScreenWidth = 800;
	private int mScreenHeight = 480;
	private boolean mFullScreen = true;
	private ScreenOrientation mScreenOrientation = ScreenOrientation.LANDSCAPE;
	private ResolutionPolicy mResolutionPolicy = ResolutionPolicy.RATIO;
	private boolean mMultiTouch = false;
	private long mTouchInterval = 0;
	private ArrayList<ResourceConfig> mResourceListConfigs = new ArrayList<ResourceConfig>();
	private SceneManagerConfig mSceneManagerConfig;

	/**
	 * Reads the engine config and every file it names from the assets.
	 */
	public void load(String assetPath) {
		Element root = XmlUtil.load(assetPath);

		mScreenWidth = XmlUtil.getInt(root, "screenWidth", mScreenWidth);
		mScreenHeight = XmlUtil.getInt(root, "screenHeight", mScreenHeight);
		mFullScreen = XmlUtil.getBoolean(root, "fullScreen", mFullScreen);
		// Orientation, policy and touch interval fall back to fixed values rather than the current
		// field, so an absent attribute resets them even on a second load.
		mScreenOrientation = ScreenOrientation.parse(XmlUtil.getString(root, "screenOrientation", "landscape"));
		mResolutionPolicy = ResolutionPolicy.parse(XmlUtil.getString(root, "resolutionPolicy", "ratio"));
		mMultiTouch = XmlUtil.getBoolean(root, "multiTouch", mMultiTouch);
		mTouchInterval = XmlUtil.getInt(root, "touchInterval", 0);

		// Each resourceList child names a file that is loaded at once; entries are appended, so
		// loading twice without release keeps the earlier lists.
		for (Element resourceList : XmlUtil.getChildren(root, "resourceList")) {
			mResourceListConfigs.add(ResourceConfig.load(XmlUtil.getString(resourceList, "file", null)));
		}

		mSceneManagerConfig = new SceneManagerConfig(XmlUtil.getChild(root, "sceneManager"));
	}

	public void release() {
		mResourceListConfigs.clear();
		mSceneManagerConfig = null;
	}

	public int getScreenWidth() {
		return mScreenWidth;
	}

	public int getScreenHeight() {
		return mScreenHeight;
	}

	public boolean getFullScreen() {
		return mFullScreen;
	}

	public ScreenOrientation getScreenOrientation() {
		return mScreenOrientation;
	}

	public ResolutionPolicy getResolutionPolicy() {
		return mResolutionPolicy;
	}

	public boolean getMultiTouch() {
		return mMultiTouch;
	}

	public long getTouchInterval() {
		return mTouchInterval;
	}

	/**
	 * Returns the list itself, so changes by the caller reach this config.
	 */
	public ArrayList<ResourceConfig> getAllResourceListConfigs() {
		return mResourceListConfigs;
	}

	public SceneManagerConfig getSceneManagerConfig() {
		return mSceneManagerConfig;
	}
}
