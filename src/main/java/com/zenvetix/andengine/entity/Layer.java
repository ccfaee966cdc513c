/*
 * Wraps a bare AndEngine Entity placed at the config's x and y, and hands it to BaseEntity with
 * the config's id.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.config.scene.LayerEntityConfig;

import org.andengine.entity.Entity;

/**
 * A plain entity that groups other entities.
 */
public class Layer extends BaseEntity<Entity> {
	public Layer(EntityManager entityManager, LayerEntityConfig config) {
		super(entityManager, config.getId(), new Entity(config.getX(), config.getY()));
	}
}
