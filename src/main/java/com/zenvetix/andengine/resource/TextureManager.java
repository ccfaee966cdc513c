package com.zenvetix.andengine.resource;

import com.zenvetix.andengine.config.resource.texturepacker.Texture;

/**
 * The ResourceManager's texture side: the scene whose textures are being loaded (the resource
 * listener), packed texture sheets, and the queue of a multi-step loading pass.
 */
public class TextureManager {
	private ResourceManager mResourceManager;
	private IResourceListener mResourceListener;
	private SceneTextureManager mSceneTextureManager = new SceneTextureManager();

	public TextureManager(ResourceManager resourceManager) {
		mResourceManager = resourceManager;
	}

	public void setResourceListener(IResourceListener listener) {
		mResourceListener = listener;
	}

	public IResourceListener getResourceListener() {
		return mResourceListener;
	}

	/**
	 * Loads a packed sheet for the current resource listener's scene (queued when that scene
	 * loads in multiple steps).
	 */
	public void loadPackedTexture(Texture config) {
		mResourceManager.loadPackedTexture(config, mResourceListener);
	}

	public SceneTextureManager getSceneTextureManager() {
		return mSceneTextureManager;
	}

	public void release() {
		mResourceListener = null;
		mSceneTextureManager.clear();
	}
}
