/*
 * Builds scenes by matching registered classes and configs by name, and swaps the current scene.
 * Register every scene class, then call init to create the start-up scene. transitScene loads,
 * creates and shows either a loading scene or the next scene itself, releases the old scene, and
 * starts the new one. A loading scene later calls onLoadingFinished, which shows the loaded scene,
 * releases the loading scene and starts the loaded one. The static isTransitionDone flag turns
 * true once either path completes.
 */
package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.scene.ChildSceneConfig;
import com.zenvetix.andengine.config.scene.SceneConfig;
import com.zenvetix.andengine.config.scene.SceneManagerConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.ArrayList;

public class SceneManager {
	protected SceneManagerConfig mSceneManagerConfig;
	protected SceneBase mCurrentScene;
	protected ArrayList<Class<? extends SceneBase>> mSceneList = new ArrayList<Class<? extends SceneBase>>();
	public static boolean isTransitionDone = false;
	
	public void init(SceneManagerConfig sceneManagerConfig) {
		mSceneManagerConfig = sceneManagerConfig;
		
		mCurrentScene = createScene(mSceneManagerConfig.getStartUpScene());
	}
	
	public void release() {
		mSceneManagerConfig = null;
		mCurrentScene = null;
		
		mSceneList.clear();
		mSceneList = null;
	}
	
	public void registerScene(Class<? extends SceneBase> scene) {
		mSceneList.add(scene);
	}
	
	private SceneBase createScene(String sceneName) {
		DebugUtil.d(DebugUtil.Module.SCENE, this.getClass().getSimpleName() + ".createScene " + sceneName);
		
		// create Java object for SceneBase
		SceneBase scene = null;
		for (Class<? extends SceneBase> s : mSceneList) {
			// Class simple names are matched case-insensitively, so registerScene must be called
			// before init or transitScene.
			if (s.getSimpleName().equalsIgnoreCase(sceneName)) {
				try {
					scene = s.newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
		
		// An unregistered name falls back to a plain LoadingSceneBase.
		if (scene == null) {
			scene = new LoadingSceneBase();
		}
		
		// find the config of this SceneBase
		for (SceneConfig config : mSceneManagerConfig.getAllSceneConfigs()) {
			if (config.getName().equalsIgnoreCase(sceneName)) {
				scene.setSceneConfig((SceneConfig) config.clone());
				break;
			}
		}
		
		// create all the children SceneBase
		for (ChildSceneConfig childConfig : scene.getSceneConfig().getAllChildSceneConfigs()) {
			// Children are built recursively from the config's child entries and attached to the
			// new scene.
			SceneBase childScene = createScene(childConfig.getName());
			scene.addChildScene(childScene);
		}

		return scene;
	}
	
	private void releaseScene() {
		// Order matters: release nulls the children list and the scene, so destroy and unload must
		// come first.
		mCurrentScene.destroy();
		mCurrentScene.unload();
		mCurrentScene.release();
		mCurrentScene = null;      
		
		System.gc();
	}
		
	public void transitScene(Class<? extends SceneBase> nextScene) {
		isTransitionDone = false;
		
		SceneBase loadingScene = getLoadingScene(nextScene);
		// Without a loading scene the next scene itself becomes current, and the transition ends here.
		boolean isDirect = loadingScene == null;
		if (isDirect) {
			loadingScene = createScene(nextScene.getSimpleName());
		}
		loadingScene.load();
		loadingScene.create(this);
		// The new scene is shown before the old one is released, so the old scene is torn down
		// only after it is replaced on screen.
		showScene(loadingScene);
		
		releaseScene();
		
		mCurrentScene = loadingScene;
		mCurrentScene.onStart();
		
		if (isDirect) {
			isTransitionDone = true;
		}
		
		MemoryTracker.dump();
	}
	
	protected LoadingSceneBase getLoadingScene(Class<? extends SceneBase> nextScene) {
		LoadingSceneBase loadingScene = null;
		
		for (SceneConfig config : mSceneManagerConfig.getAllSceneConfigs()) {
			if (config.getName().equalsIgnoreCase(nextScene.getSimpleName())) {
				if (config.getLoadingScene() != null) {
					// The named loading scene must be a LoadingSceneBase. The next scene is only
					// constructed here; loading it is left to the loading scene.
					loadingScene = (LoadingSceneBase) createScene(config.getLoadingScene());
					loadingScene.setNextScene(createScene(nextScene.getSimpleName()));
				}
				
				break;
			}
		}
		
		// Null when no config matches, or when the matching config names no loading scene.
		return loadingScene;
	}
	
	public void onLoadingFinished(SceneBase loadedScene) {
		showScene(loadedScene);
		
		// Here the current scene is the loading scene, so this call releases it.
		releaseScene();
		
		mCurrentScene = loadedScene;
		mCurrentScene.onStart();
		
		isTransitionDone = true;
		
		MemoryTracker.dump();
	}
	
	public void showScene(SceneBase scene) {	
		WSWAndEngineActivity.getInstance().setHud(scene.getHud());
		WSWAndEngineActivity.getInstance().setScene(scene.getScene());
	}
	
	public void onUpdate(float secondsElapsed) {
		mCurrentScene.update(secondsElapsed);
	}
	
	public SceneBase getCurrentScene() {
		return mCurrentScene;
	}
}
