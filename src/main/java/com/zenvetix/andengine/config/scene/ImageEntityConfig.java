/*
 * Config of an image entity: it adds a region name to the base fields and creates an Image from
 * it. The region is looked up by that name when the entity is created, not when the element is
 * parsed.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.XmlUtil;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.Image;

import org.andengine.entity.scene.Scene;
import org.w3c.dom.Element;

/**
 * &lt;image region="..."&gt;: a sprite of a texture region.
 */
public class ImageEntityConfig extends BaseEntityConfig {
	protected String mRegion;

	public ImageEntityConfig(String id, float x, float y, String region) {
		super(id, x, y);
		mRegion = region;
	}

	public ImageEntityConfig(Element element) {
		super(element);
		mRegion = XmlUtil.getString(element, "region", null);
	}

	public String getRegion() {
		return mRegion;
	}

	@Override
	protected BaseEntity<?> createEntity(EntityManager entityManager, Scene touchScene) {
		return new Image(entityManager, this);
	}
}
