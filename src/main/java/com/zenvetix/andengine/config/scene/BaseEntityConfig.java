/*
 * Base of the scene-file entity configs: it reads the shared attributes and the nested entity
 * elements into a tree, then turns that tree into live entities. parseChildren maps each known tag
 * to a subclass, and that subclass's constructor calls back here for its own children. create
 * builds the subclass entity through createEntity and then builds the children depth-first,
 * attaching each one to its parent before the parent registers with the EntityManager. clone
 * copies the whole tree, so a copy can be changed without touching the original.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.XmlUtil;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.w3c.dom.Element;

/**
 * An entity of a scene file: id, initial position (relative to its parent), visibility and nested
 * entities.
 */
public abstract class BaseEntityConfig implements Cloneable {
	protected String mId;
	protected float mX;
	protected float mY;
	protected boolean mVisible = true;
	protected ArrayList<BaseEntityConfig> mChildren = new ArrayList<BaseEntityConfig>();

	protected BaseEntityConfig(String id, float x, float y) {
		mId = id;
		mX = x;
		mY = y;
	}

	protected BaseEntityConfig(Element element) {
		mId = XmlUtil.getString(element, "id", null);
		mX = XmlUtil.getFloat(element, "x", 0);
		mY = XmlUtil.getFloat(element, "y", 0);
		mVisible = XmlUtil.getBoolean(element, "visible", true);
		// Nested elements are parsed here, so a layer's whole subtree is built before its
		// constructor returns.
		mChildren = parseChildren(element);
	}

	/**
	 * Reads the entity elements under the element, in order.
	 */
	public static ArrayList<BaseEntityConfig> parseChildren(Element element) {
		ArrayList<BaseEntityConfig> configs = new ArrayList<BaseEntityConfig>();
		for (Element child : XmlUtil.getChildren(element)) {
			String tag = child.getTagName();
			// Any tag other than these five is skipped silently, so a misspelt tag drops that
			// entity and everything nested in it.
			if (tag.equals("layer")) {
				configs.add(new LayerEntityConfig(child));
			} else if (tag.equals("image")) {
				configs.add(new ImageEntityConfig(child));
			} else if (tag.equals("button")) {
				configs.add(new ButtonEntityConfig(child));
			} else if (tag.equals("pushButton")) {
				configs.add(new PushButtonEntityConfig(child));
			} else if (tag.equals("text")) {
				configs.add(new TextEntityConfig(child));
			}
		}
		return configs;
	}

	static ArrayList<BaseEntityConfig> cloneAll(ArrayList<BaseEntityConfig> configs) {
		ArrayList<BaseEntityConfig> clones = new ArrayList<BaseEntityConfig>();
		for (BaseEntityConfig config : configs) {
			// Each element's clone also clones its own children, which gives a deep copy of the
			// whole subtree.
			clones.add(config.clone());
		}
		return clones;
	}

	/**
	 * Creates the entity and its children, sets its visibility and registers it with the entity
	 * manager under its id.
	 * 
	 * @param touchScene the Scene (or HUD) that buttons take touches from
	 */
	public BaseEntity<?> create(EntityManager entityManager, Scene touchScene) {
		BaseEntity<?> entity = createEntity(entityManager, touchScene);

		for (BaseEntityConfig child : mChildren) {
			// Children register themselves before their parent does, so the EntityManager's list
			// holds a subtree's entities ahead of its root.
			entity.getEntity().attachChild(child.create(entityManager, touchScene).getEntity());
		}

		entity.getEntity().setVisible(mVisible);
		// An entity with a null id still goes into the manager's list and still gets updates. Only
		// lookup by id needs a non-null id, and a repeated id replaces the earlier entry in that
		// lookup.
		entityManager.addEntity(mId, entity);

		return entity;
	}

	protected abstract BaseEntity<?> createEntity(EntityManager entityManager, Scene touchScene);

	public String getId() {
		return mId;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public BaseEntityConfig clone() {
		try {
			BaseEntityConfig config = (BaseEntityConfig) super.clone();
			// super.clone shares the children list with the original, so replacing it keeps
			// changes made in the copy from reaching the original.
			config.mChildren = cloneAll(mChildren);
			return config;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
