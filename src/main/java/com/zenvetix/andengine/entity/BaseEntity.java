package com.zenvetix.andengine.entity;

import org.andengine.entity.Entity;

/**
 * A framework entity: an AndEngine entity with an id, owned by the EntityManager of a scene.
 */
public abstract class BaseEntity<T extends Entity> {
	protected EntityManager mEntityManager;
	protected String mId;
	protected T mEntity;

	protected BaseEntity(EntityManager entityManager, String id, T entity) {
		mEntityManager = entityManager;
		mId = id;
		mEntity = entity;
	}

	public T getEntity() {
		return mEntity;
	}

	public String getId() {
		return mId;
	}

	public EntityManager getEntityManager() {
		return mEntityManager;
	}

	public void show() {
		mEntity.setVisible(true);
	}

	public void hide() {
		mEntity.setVisible(false);
	}

	public boolean isVisible() {
		return mEntity.isVisible();
	}

	/**
	 * Called every frame by the EntityManager.
	 */
	public void update(float secondsElapsed) {
	}

	/**
	 * Drops the pressed state, if any (the touch ended, left the view or was cancelled).
	 */
	public void inactive() {
	}

	/**
	 * Detaches the entity from the scene graph.
	 */
	public void destroy() {
		mEntity.detachSelf();
	}
}
