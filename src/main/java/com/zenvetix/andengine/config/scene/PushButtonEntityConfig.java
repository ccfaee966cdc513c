/*
 * Config of a push button: it is a button config plus an initial pushed state and an optional
 * group name, both read after the button attributes. It creates a PushButton that takes touches
 * from the given scene.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.XmlUtil;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.PushButton;

import org.andengine.entity.scene.Scene;
import org.w3c.dom.Element;

/**
 * &lt;pushButton pushed="..." group="..."&gt;: a button that keeps a pushed state; buttons of one
 * group push each other out.
 */
public class PushButtonEntityConfig extends ButtonEntityConfig {
	protected boolean mPushed;
	protected String mGroup;

	public PushButtonEntityConfig(Element element) {
		super(element);
		// When the attributes are absent, pushed is false and group is null.
		mPushed = XmlUtil.getBoolean(element, "pushed", false);
		mGroup = XmlUtil.getString(element, "group", null);
	}

	public boolean getPushed() {
		return mPushed;
	}

	public String getGroup() {
		return mGroup;
	}

	@Override
	protected BaseEntity<?> createEntity(EntityManager entityManager, Scene touchScene) {
		return new PushButton(entityManager, this, touchScene);
	}
}
