package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.entity.EntityManager;

import org.andengine.engine.camera.hud.HUD;
import org.w3c.dom.Element;

/**
 * The &lt;hud&gt; section of a scene file: like &lt;scene&gt;, but builds a HUD.
 */
public class HudSceneEntityConfig extends SceneEntityConfig {
	public HudSceneEntityConfig(Element element) {
		super(element);
	}

	@Override
	public HUD create(EntityManager entityManager) {
		HUD hud = new HUD();
		createEntities(entityManager, hud);
		return hud;
	}
}
