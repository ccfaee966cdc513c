/*
 * A scene node that wraps an AndEngine Scene and an optional HUD built from its SceneConfig, and
 * holds a tree of child scenes. load queues resources for this scene, then for its children.
 * create builds entities and touch listeners, then the children. update goes to the shown child if
 * there is one, otherwise to onUpdate. Teardown must run destroy, then unload, then release, since
 * release nulls the child list and the scene. MemoryTracker counts are raised in the constructor,
 * addChildScene and create, and lowered again in release.
 */
package com.zenvetix.andengine.scene;

import android.util.Log;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.texturepacker.Texture;
import com.zenvetix.andengine.config.scene.HudSceneEntityConfig;
import com.zenvetix.andengine.config.scene.SceneConfig;
import com.zenvetix.andengine.config.scene.SceneEntityConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.resource.IResourceListener;
import com.zenvetix.andengine.scene.event.EventPoolHandler;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class SceneBase implements IResourceListener, Scene.IOnSceneTouchListener {
	protected Scene mScene;
	protected HUD mHud;
	protected SceneConfig mSceneConfig;
	protected EntityManager mEntityManager = new EntityManager(this);
	protected EventPoolHandler mEventPoolHandler = new EventPoolHandler(this);
	
	protected SceneBase mParentScene;
	/**
	 * While set, this child receives update() and back presses in place of this scene's own
	 * onUpdate and onPressBack.
	 */
	protected SceneBase mCurrentChildScene;	
	protected ArrayList<SceneBase> mChildrenScenes = new ArrayList<SceneBase>();
	
	protected SceneManager mSceneManager;
	protected BuildableBitmapTextureConfig mDynamicTextureConfig;
	
	/**
	 * Set by the first transitScene call and never cleared, so later calls on this object are
	 * ignored.
	 */
	private boolean mTransitScene = false;
	/**
	 * Ids of packed textures this scene has already loaded, so repeated loads skip them.
	 */
	private ArrayList<String> mLoadedPackedTextures = new ArrayList<String>();
	
	public boolean isFirstScreen = false;
	public boolean isShopScreen = false;
	
	public int totalTextureAtlasToLoad = 0;
	public int totalFontToLoad = 0;
	public int resourcesNoLoaded = 0;
	
	public final ArrayList<String> getLoadedPackedTextures() {
		return mLoadedPackedTextures;
	}
	
	public void addChildScene(SceneBase scene) {
		DebugUtil.d(DebugUtil.Module.ALL, this.getClass().getSimpleName() + ".addChildScene " + scene);
		mChildrenScenes.add(scene);
		scene.mParentScene = this;
		
		// Both counts are balanced in release: the child's release decreases its parent, and the
		// parent's loop decreases each child.
		MemoryTracker.increase(this);
		MemoryTracker.increase(scene);
	}
	
	public void release() {
		DebugUtil.d(DebugUtil.Module.SCENE, this.getClass().getSimpleName() + ".release ");
		
		MemoryTracker.decrease(mParentScene);
		mParentScene = null;
		
		// Children are released first, while the list still exists; afterwards the list is null,
		// so this object cannot be loaded, created or released again.
		for (SceneBase child : mChildrenScenes) {
			child.release();
			MemoryTracker.decrease(child);
		}
		mChildrenScenes.clear();
		mChildrenScenes = null;
		mCurrentChildScene = null;
		
		mEventPoolHandler.reset();
		mEventPoolHandler = null;
		
		MemoryTracker.decrease(mSceneManager);
		mSceneManager = null;
		
		if (mHud != null) {
			mHud.setOnSceneTouchListener(null);
			mHud = null;
		}
		
		mScene.setOnSceneTouchListener(null);
		mScene = null;
		
		MemoryTracker.decrease(this);		
	}
	
	public SceneBase() {
		MemoryTracker.increase(this);
		
		isMultipleStepLoading = false;
	}
	
	public boolean isMultipleStepLoading;
	
	public SceneBase(boolean isMultipleStepLoading) {
		MemoryTracker.increase(this);
		
		this.isMultipleStepLoading = isMultipleStepLoading;
	}
	
	public final void load() {
		DebugUtil.d(DebugUtil.Module.SCENE, this.getClass().getSimpleName() + ".load ");
		
		// The hook runs before packed textures and postLoad, so regions it registers are part of
		// the configs handed to the ResourceManager. Children load only after this scene's configs
		// are handed over.
		onLoad();
		
		onPackedTextureLoad();
		
		onBuildableTextureAtlasLoad();
		postLoad();
		
		for (SceneBase child : mChildrenScenes) {
			child.load();
		}
	}
	
 	protected void onLoad() {

	}
 	
	protected void onBuildableTextureAtlasLoad() {

	}

	/**
	 * Only marks matching regions, in every buildable atlas config of this scene, for auto
	 * loading; ids that match no region are ignored. The actual loading is left to the
	 * ResourceManager call in postLoad.
	 */
	protected void onBuildableTextureAtlasLoad(ArrayList<String> textures) {
		/** Mark the listed texture regions for auto loading */
		ArrayList<BuildableBitmapTextureConfig> configs = mSceneConfig.getResourceConfig().getAllBuildableBitmapTextureConfigs();
		
		WSWAndEngineActivity.getResourceManager().getTextureManager().setResourceListener(this);
		
		for (BuildableBitmapTextureConfig config : configs) {
			for (TextureRegionConfig trConfig : config.getAllTextureRegionConfigs()) {
				if (textures.contains(trConfig.getId())) {
					trConfig.setAutoLoad("yes");
				}
			}
		}
	}
	
	/**
	 * This method is loading packed TextureAtlas
	 */
	protected void onPackedTextureLoad() {
		ArrayList<Texture> configs = mSceneConfig.getResourceConfig().getAllPackedTextureConfigs();
		
		WSWAndEngineActivity.getResourceManager().getTextureManager().setResourceListener(this);
		
		// An id already recorded is skipped even if it is marked for auto loading; of the rest,
		// only auto-load entries are loaded and recorded.
		for (Texture config : configs) {
			if (mLoadedPackedTextures.contains(config.getId())) {
				Log.d("WSW", "packed texture file=\"" + config.getId() + "\" is loaded already, skipping... ");
			} else {
				if (config.getAutoLoad() == true) {
					WSWAndEngineActivity.getResourceManager().getTextureManager().loadPackedTexture(config);
					mLoadedPackedTextures.add(config.getId());
				}
			}
		}
	}
	
	protected void onPackedTextureLoad(ArrayList<String> textures) {
		ArrayList<Texture> configs = mSceneConfig.getResourceConfig().getAllPackedTextureConfigs();
		
		WSWAndEngineActivity.getResourceManager().getTextureManager().setResourceListener(this);
		
		for (Texture config : configs) {
			if (mLoadedPackedTextures.contains(config.getId())) {
				Log.d("WSW", "packed texture file=\"" + config.getId() + "\" is loaded already, skipping... ");
			} else {
				// Same as the version without a list, except that listed ids load even when not
				// marked for auto loading.
				if ((config.getAutoLoad() == true) || (textures.contains(config.getId()))) {
					WSWAndEngineActivity.getResourceManager().getTextureManager().loadPackedTexture(config);
					mLoadedPackedTextures.add(config.getId());
				}
			}
		}
	}
	
	protected void registerTextureRegion(TextureRegionConfig tr) {
		// The first registration creates one auto-sized atlas config and adds it to the scene's
		// resource config; later ones add to it until postLoad clears the field, and the next
		// registration then starts a new atlas.
		if (mDynamicTextureConfig == null) {
			mDynamicTextureConfig = new BuildableBitmapTextureConfig();
			
			mDynamicTextureConfig.setAutoSize(true);
			
			mSceneConfig.getResourceConfig().addChild(mDynamicTextureConfig);
		}
		
		mDynamicTextureConfig.addChild(tr);
	}
	
	protected final void postLoad() {
		// A top-level scene is its own listener; a child reports to its direct parent.
		if (getParent() == null) {
			WSWAndEngineActivity.getResourceManager().load(mSceneConfig.getAllResourceConfigs(), this);
		} else {
			WSWAndEngineActivity.getResourceManager().load(mSceneConfig.getAllResourceConfigs(), this.getParent());
		}
		
		mDynamicTextureConfig = null;
	}
	
	public final void unload() {
		DebugUtil.d(DebugUtil.Module.SCENE, this.getClass().getSimpleName() + ".unload");
		// The list is nulled, so load cannot run again on this object after unload.
		mLoadedPackedTextures.clear();
		mLoadedPackedTextures = null;
		
		// Children unload before this scene's hook and resource unload, the reverse of the load
		// order.
		for (SceneBase child : mChildrenScenes) {
			child.unload();
		}
		
		onUnload();
		postUnload();
	}
	
	protected void onUnload() {
		
	}
	
	protected final void postUnload() {
		WSWAndEngineActivity.getResourceManager().unload(mSceneConfig.getAllResourceConfigs(), this);
	}
	
	public final void create(SceneManager sceneManager) {
		DebugUtil.d(DebugUtil.Module.SCENE, this.getClass().getSimpleName() + ".create");
		
		mSceneManager = sceneManager;
		MemoryTracker.increase(mSceneManager);
		
		HudSceneEntityConfig hudConfig = mSceneConfig.getEntityConfig().getHudSceneEntityConfig();
		// The HUD is optional and uses this object as its touch listener too.
		if (hudConfig != null) {
			mHud = hudConfig.create(mEntityManager);
			mHud.setOnSceneTouchListener(this);
		} else {
			mHud = null;
		}
		
		SceneEntityConfig config = mSceneConfig.getEntityConfig().getSceneEntityConfig();
		if (config != null) {
			mScene = config.create(mEntityManager);
		} else {
			DebugUtil.d(DebugUtil.Module.SCENE, this.getClass().getSimpleName() + " no SceneEntityConfig found, creating an empty scene");
			mScene = new Scene();
		}
		mScene.setOnSceneTouchListener(this);
		
		mScene.setOnAreaTouchTraversalFrontToBack();
		
		for (SceneBase child : mChildrenScenes) {
			child.create(sceneManager);
		}
	}
	
	public final void destroy() {
		DebugUtil.d(DebugUtil.Module.SCENE, this.getClass().getSimpleName() + ".destroy");
		
		// Nulled here so update() skips the entity manager from now on; onStop runs last, after
		// the children are destroyed.
		mEntityManager.destroy();
		mEntityManager = null;
		
		for (SceneBase child : mChildrenScenes) {
			child.destroy();
		}
		
		onStop();
	}
	
	public final void update(float secondsElapsed) {
		// With a child showing, this scene's onUpdate is skipped, but its own event pool and
		// entities still advance; the child does the same in turn.
		if (mCurrentChildScene != null) {
			mCurrentChildScene.update(secondsElapsed);
		} else {
			onUpdate(secondsElapsed);
		}
		
		if (mEventPoolHandler != null) {
			mEventPoolHandler.onUpdate(secondsElapsed);
		}
		
		if (mEntityManager != null) {
			mEntityManager.update(secondsElapsed);
		}
	}
	
	/** Shows the child scene with the given name */
	public void showChildScene(String sceneName) {
		// Names match case-insensitively, and the loop does not stop at the first match, so with
		// duplicate names each match is started and the last one becomes current. If nothing
		// matches, nothing changes.
		for (SceneBase child : mChildrenScenes) {
			if (child.getSceneConfig().getName().equalsIgnoreCase(sceneName)) {
				mCurrentChildScene = child;
				
				// The child is drawn over this scene without hiding it, and takes updates and
				// touches modally.
				mScene.setChildScene(child.mScene, false, true, true);
				
				onChildSceneStart(sceneName);
				child.onStart();
			}
		}
	}
	
	public void showParentScene() {
		if (mParentScene != null) {
			mParentScene.clearChildScene();
		}
	}
	
	public void clearChildScene() {
		if (mCurrentChildScene != null) {
			// The hook gets the child's name before the child is detached and stopped.
			onChildSceneStop(mCurrentChildScene.getSceneConfig().getName());
			
			mScene.clearChildScene();
			mCurrentChildScene.onStop();
			mCurrentChildScene = null;
		}
	}
	
	public final void postEvent(String eventName) {
		// Null and empty names are dropped; equalsIgnoreCase against an empty string is just an
		// emptiness test.
		if (eventName != null && !eventName.equalsIgnoreCase("")) {
			mEventPoolHandler.scheduleEvent(eventName);
		}
	}
	
	/** Hooks for subclasses; empty by default */
	public void onStart() {
		
	}
	
	public void onStop() {
		
	}
	
	public void onUpdate(float secondsElapsed) {
		
	}
	
	public void onEvent(String eventName) {
		
	}
	
	public void onChildSceneStart(String sceneName) {
		
	}
	
	public void onChildSceneStop(String sceneName) {
		
	}
	
	public void onEnginePaused() {
		
	}
	
	public HUD getHud() {
		return mHud;
	}
	
	public Scene getScene() {
		return mScene;
	}
	
	public void setSceneConfig(SceneConfig config) {
		mSceneConfig = config;
	}
	
	public SceneConfig getSceneConfig() {
		return mSceneConfig;
	}
	
	public EntityManager getEntityManager() {
		return mEntityManager;
	}

	@Override
	public void onResourceLoaded() {
		
	}
	
	/**
	 *	Sets all entities inactive when a touch ends, is cancelled or leaves the view
	 **/
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_UP:
		case TouchEvent.ACTION_OUTSIDE:
		case TouchEvent.ACTION_CANCEL:
        	mEntityManager.inactiveAllEntity();
			break;
		}
		
		// Every action is reported as consumed, including those that do nothing here.
		return true;
	}
	
	public boolean onPressBack() {
		// Back goes down the chain of shown children; false means no scene handled it.
		if (mCurrentChildScene != null) {
			return mCurrentChildScene.onPressBack();
		}
		return false;
	}
	
	public void transitScene(final Class<? extends SceneBase> nextScene){
		if (mTransitScene == false) {
			mTransitScene = true;
			
			// The switch runs on the update thread, where the manager releases its current scene.
			WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mSceneManager.transitScene(nextScene);
				}
			});
		}
	}

	/**
	 *	Returns the parent scene, or null for a top-level scene
	 **/
	@Override
	public IResourceListener getParent() {	
		return mParentScene;
	}

	@Override
	public SceneBase getSceneBase() {
		return this;
	}
}
