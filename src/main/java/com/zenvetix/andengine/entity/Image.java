package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.scene.ImageEntityConfig;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * A sprite of a texture region. Each image owns a copy of its region, so that changing the region
 * (e.g. cropping a bar) changes this image only.
 */
public class Image extends BaseEntity<Entity> {
	public Image(EntityManager entityManager, ImageEntityConfig config) {
		super(entityManager, config.getId(), new Sprite(config.getX(), config.getY(),
				WSWAndEngineActivity.getResourceManager().getTextureRegion(entityManager.getSceneBase(), config.getRegion()).deepCopy(),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()));
	}

	protected Image(EntityManager entityManager, String id, Sprite sprite) {
		super(entityManager, id, sprite);
	}

	@Override
	public Sprite getEntity() {
		return (Sprite) mEntity;
	}
}
