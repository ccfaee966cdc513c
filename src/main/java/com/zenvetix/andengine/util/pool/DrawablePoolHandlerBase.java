package com.zenvetix.andengine.util.pool;

import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.IEntity;

/**
 * Makes the items of a DrawablePool, per pool type. With the manage scheme on (the default),
 * obtained items are attached to child pLayer of the scene's Scene and shown, and recycled items
 * are hidden and detached; with it off, items are handed over untouched.
 */
public abstract class DrawablePoolHandlerBase {
	protected SceneBase mScene;
	protected int mLayer;
	private boolean mManageScheme = true;

	public DrawablePoolHandlerBase(SceneBase pScene, int pLayer) {
		mScene = pScene;
		mLayer = pLayer;
	}

	/**
	 * Callers attach, show, hide and detach the items themselves.
	 */
	protected void disableManageScheme() {
		mManageScheme = false;
	}

	/**
	 * Makes a new item of the pool type.
	 */
	public abstract IEntity allocateItem(int pPoolType);

	protected void onItemObtained(IEntity pItem) {
		if (mManageScheme) {
			if (pItem.getParent() == null) {
				mScene.getScene().getChild(mLayer).attachChild(pItem);
			}
			pItem.setVisible(true);
		}
	}

	protected void onItemRecycled(IEntity pItem) {
		if (mManageScheme) {
			pItem.setVisible(false);
			pItem.detachSelf();
		}
	}
}
