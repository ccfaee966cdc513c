package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.XmlUtil;
import com.zenvetix.andengine.entity.EntityManager;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.w3c.dom.Element;

/**
 * The &lt;scene&gt; section of a scene file: the entities of the scene, in drawing order.
 */
public class SceneEntityConfig implements Cloneable {
	protected ArrayList<BaseEntityConfig> mEntityConfigs = new ArrayList<BaseEntityConfig>();

	public SceneEntityConfig(Element element) {
		mEntityConfigs = BaseEntityConfig.parseChildren(element);
	}

	/**
	 * Builds the Scene: every entity is created, registered with the entity manager under its id
	 * and attached in XML order; buttons take their touches from this Scene.
	 */
	public Scene create(EntityManager entityManager) {
		Scene scene = new Scene();
		createEntities(entityManager, scene);
		return scene;
	}

	protected void createEntities(EntityManager entityManager, Scene scene) {
		for (BaseEntityConfig config : mEntityConfigs) {
			scene.attachChild(config.create(entityManager, scene).getEntity());
		}
	}

	@Override
	public SceneEntityConfig clone() {
		try {
			SceneEntityConfig config = (SceneEntityConfig) super.clone();
			config.mEntityConfigs = BaseEntityConfig.cloneAll(mEntityConfigs);
			return config;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
