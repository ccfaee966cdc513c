package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.config.scene.PushButtonEntityConfig;

import org.andengine.entity.scene.Scene;

/**
 * A button with a pushed state that each release toggles before the event is posted. Push
 * buttons of one group act as radio buttons: releasing one pushes it and releases the others.
 * Looks, by tile: 0 not pushed, 1 pushed, 2 disabled.
 */
public class PushButton extends Button {
	protected boolean mPushed;
	protected String mGroup;

	public PushButton(EntityManager entityManager, PushButtonEntityConfig config, Scene touchScene) {
		super(entityManager, config, touchScene);
		mGroup = config.getGroup();
		setPushed(config.getPushed());
	}

	public void setPushed() {
		setPushed(true);
	}

	public void setPushed(boolean pushed) {
		mPushed = pushed;
		updateLook();
	}

	@Override
	protected void onRelease() {
		if (mGroup == null) {
			setPushed(!mPushed);
		} else {
			for (BaseEntity<?> entity : mEntityManager.getAllEntities()) {
				if (entity != this && entity instanceof PushButton && mGroup.equals(((PushButton) entity).mGroup)) {
					((PushButton) entity).setPushed(false);
				}
			}
			setPushed(true);
		}

		super.onRelease();
	}

	@Override
	protected boolean isPressedLook() {
		return mPushed;
	}
}
