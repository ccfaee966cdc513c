package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;

/**
 * The entities of one scene, by id: those built from the scene file and those registered at run
 * time.
 */
public class EntityManager {
	private SceneBase mSceneBase;
	private HashMap<String, BaseEntity<?>> mEntities = new HashMap<String, BaseEntity<?>>();
	private ArrayList<BaseEntity<?>> mEntityList = new ArrayList<BaseEntity<?>>();

	public EntityManager(SceneBase scene) {
		mSceneBase = scene;
	}

	public SceneBase getSceneBase() {
		return mSceneBase;
	}

	/**
	 * Returns the entity with this id, or null.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Entity> BaseEntity<T> getEntity(String id) {
		return (BaseEntity<T>) mEntities.get(id);
	}

	/**
	 * Adds an entity; with a non-null id it can be found by getEntity(id) (a later entity with the
	 * same id replaces the earlier one there).
	 */
	public void addEntity(String id, BaseEntity<?> entity) {
		mEntityList.add(entity);
		if (id != null) {
			mEntities.put(id, entity);
		}
	}

	public ArrayList<BaseEntity<?>> getAllEntities() {
		return mEntityList;
	}

	public void update(float secondsElapsed) {
		for (int i = 0; i < mEntityList.size(); i++) {
			mEntityList.get(i).update(secondsElapsed);
		}
	}

	public void inactiveAllEntity() {
		for (int i = 0; i < mEntityList.size(); i++) {
			mEntityList.get(i).inactive();
		}
	}

	/**
	 * Destroys every entity (buttons leave their touch scene) and forgets them.
	 */
	public void destroy() {
		for (BaseEntity<?> entity : mEntityList) {
			entity.destroy();
		}
		mEntityList.clear();
		mEntities.clear();
		mSceneBase = null;
	}
}
