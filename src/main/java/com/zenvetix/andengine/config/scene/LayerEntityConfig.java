/*
 * Config of a layer: it holds only the base fields and nested entities, and builds a Layer that
 * BaseEntityConfig.create fills with those children.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.Layer;

import org.andengine.entity.scene.Scene;
import org.w3c.dom.Element;

/**
 * &lt;layer&gt;: a plain entity that groups its children.
 */
public class LayerEntityConfig extends BaseEntityConfig {
	public LayerEntityConfig(Element element) {
		super(element);
	}

	@Override
	protected BaseEntity<?> createEntity(EntityManager entityManager, Scene touchScene) {
		return new Layer(entityManager, this);
	}
}
