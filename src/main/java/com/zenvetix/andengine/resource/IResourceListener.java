package com.zenvetix.andengine.resource;

import com.zenvetix.andengine.scene.SceneBase;

/**
 * The owner of loaded resources: a scene, whose child scenes hand their resources to the parent.
 */
public interface IResourceListener {
	public void onResourceLoaded();

	public IResourceListener getParent();

	public SceneBase getSceneBase();
}
