package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.XmlUtil;
import com.zenvetix.andengine.config.resource.ResourceConfig;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * One &lt;scene name file loadingScene&gt; entry of Engine.xml with its &lt;childScene&gt; list, and the
 * resources and entities of its scene file.
 */
public class SceneConfig implements Cloneable {
	private String mName;
	private String mLoadingScene;
	private ArrayList<ChildSceneConfig> mChildSceneConfigs = new ArrayList<ChildSceneConfig>();
	private ResourceConfig mResourceConfig;
	private ArrayList<ResourceConfig> mAllResourceConfigs = new ArrayList<ResourceConfig>();
	private EntityConfig mEntityConfig;

	public SceneConfig(Element element) {
		mName = XmlUtil.getString(element, "name", null);
		mLoadingScene = XmlUtil.getString(element, "loadingScene", null);

		for (Element child : XmlUtil.getChildren(element, "childScene")) {
			mChildSceneConfigs.add(new ChildSceneConfig(XmlUtil.getString(child, "name", null)));
		}

		String file = XmlUtil.getString(element, "file", null);
		Element root = null;
		Element resources = null;
		if (file != null) {
			root = XmlUtil.load(file);
			resources = XmlUtil.getChild(root, "resources");
		}

		mResourceConfig = resources != null ? new ResourceConfig(resources) : new ResourceConfig();
		mAllResourceConfigs.add(mResourceConfig);
		mEntityConfig = new EntityConfig(root);
	}

	public String getName() {
		return mName;
	}

	/** The name of the scene shown while this one loads, or null */
	public String getLoadingScene() {
		return mLoadingScene;
	}

	public ArrayList<ChildSceneConfig> getAllChildSceneConfigs() {
		return mChildSceneConfigs;
	}

	public ResourceConfig getResourceConfig() {
		return mResourceConfig;
	}

	/** The resource configs that the scene loads; holds getResourceConfig() */
	public ArrayList<ResourceConfig> getAllResourceConfigs() {
		return mAllResourceConfigs;
	}

	public EntityConfig getEntityConfig() {
		return mEntityConfig;
	}

	/**
	 * Deep copy: each scene instance changes its own resource and entity configs.
	 */
	@Override
	public Object clone() {
		try {
			SceneConfig config = (SceneConfig) super.clone();
			config.mChildSceneConfigs = new ArrayList<ChildSceneConfig>(mChildSceneConfigs);
			config.mResourceConfig = mResourceConfig.clone();
			config.mAllResourceConfigs = new ArrayList<ResourceConfig>();
			config.mAllResourceConfigs.add(config.mResourceConfig);
			config.mEntityConfig = mEntityConfig.clone();
			return config;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
