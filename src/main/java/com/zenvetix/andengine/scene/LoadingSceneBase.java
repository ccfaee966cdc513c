/*
 * Loading screen that brings up its next scene in one of two ways. For single-step scenes, onStart
 * runs an AsyncTask that loads and creates the scene on a background thread; when it finishes,
 * onLoadingFinished is posted to the update thread. For multi-step scenes, a short delay modifier
 * opens a gate. After that, onUpdate calls load() once, then alternates frames between loading
 * resources and recomputing a percentage for onLoadingResources. The manager is told only once
 * progress reaches 100 and isTransitSceneNow is true.
 */
package com.zenvetix.andengine.scene;

import android.os.AsyncTask;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.resource.IResourceListener;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.Iterator;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.font.Font;
import org.andengine.util.modifier.IModifier;

public class LoadingSceneBase extends SceneBase {
	/**
	 * Percentage of the static ResourceManager counters already loaded, recomputed on odd counter
	 * frames.
	 */
	private int mLoadingProgress = 0;
	private int mLoadingCounter = 0;
	/**
	 * Opened when the delay modifier finishes; onUpdate does nothing while it is false.
	 */
	private boolean mOKToUpdate = false;
	/**
	 * Loader steps per loading frame; each step loads one atlas or the whole font batch.
	 */
	public int MAX_TEXTUREATLAS_PER_UPDATE = 1;
	
	private SceneBase mNextScene;
	
	protected boolean mRealUpdate = false;
	
	public void setNextScene(SceneBase scene) {
		mNextScene = scene;
	}
	
	public boolean isTransitSceneNow = false;
	
	private IEntityModifier.IEntityModifierListener mEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			mOKToUpdate  = false;
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			mOKToUpdate = true;
		}
	};
	
	public LoadingSceneBase() {
		super(false);
	}
	
	@Override
	public void onStart() {
		isTransitSceneNow = false;
		
		if (mNextScene != null) {
			if (mNextScene.isMultipleStepLoading == false) {
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						new SceneLoadingTask().execute(new SceneLoadingCallback(mNextScene, mSceneManager));	
					}
				});
			} else {
				mLoadingProgress = 0;
				mRealUpdate = false;
				
				// Loading begins only after this delay finishes and its listener opens the gate.
				DelayModifier mDelayModifier = new DelayModifier(0.001f, mEntityModifierListener);
				getScene().registerEntityModifier(mDelayModifier);
			}
		}
	}
	
	public void onLoadingResources(int pPerc) {
		
	}
	
	@Override
	public void onUpdate(float secondsElapsed) {
		if (mOKToUpdate  == true) {		
			if (mRealUpdate == false) {
				// The first gated frame only runs the next scene's load(); atlases and fonts go
				// through the engine's texture and font managers on later frames.
				mNextScene.load();
				mRealUpdate = true;
			} else {
				// Progress is checked before this frame's loading step, so the switch comes one
				// frame after the last resource. While isTransitSceneNow is false at 100 percent,
				// each frame returns here and waits.
				if (mLoadingProgress >= 100) {
					if (isTransitSceneNow == true) {
						ResourceManager.totalTextureAtlasToLoad = ResourceManager.totalFontToLoad = ResourceManager.resourcesNoLoaded = 0;
						mNextScene.create(mSceneManager);
						mSceneManager.onLoadingFinished(mNextScene);
					} else {
						return;
					}
				}
				
				// Even counter values load resources and odd ones refresh progress, so the two
				// steps alternate frame by frame.
				if (mLoadingCounter++ % 2 == 0) {
					for (int i = 0; i < MAX_TEXTUREATLAS_PER_UPDATE; i++) {
						IResourceListener rl = WSWAndEngineActivity.getResourceManager().getTextureManager().getResourceListener();
						// Moves the texture manager's listener up one level to its parent, when it
						// has one.
						if (rl.getParent() != null) rl = rl.getParent();
						WSWAndEngineActivity.getResourceManager().getTextureManager().setResourceListener(rl);
						
						// Atlases load by index, from 0 up to the total minus one. When the index
						// equals the atlas total, all fonts load in one step that counts as one
						// resource. With no fonts, the index stays at the total.
						if (ResourceManager.resourcesNoLoaded == ResourceManager.totalTextureAtlasToLoad) {
							if (ResourceManager.totalFontToLoad > 0) {
								Iterator<Font> fontIter = WSWAndEngineActivity.getResourceManager().getTextureManager().getSceneTextureManager().getFontIter();
								while (fontIter.hasNext()) {
									Font font = fontIter.next();
									WSWAndEngineActivity.getInstance().getFontManager().loadFont(font);
								}
								ResourceManager.resourcesNoLoaded++;
							}
						} else if (ResourceManager.resourcesNoLoaded > ResourceManager.totalTextureAtlasToLoad){
							// Everything is loaded already
							return;
						} else {
							WSWAndEngineActivity.getInstance().getTextureManager().loadTexture(
								WSWAndEngineActivity.getResourceManager().getTextureManager().getSceneTextureManager().getTexture(ResourceManager.resourcesNoLoaded));
							ResourceManager.resourcesNoLoaded++;
						}
					}
				} else {				
					// Example: 3 atlases and 1 font use indexes 0, 1 and 2 for atlases and 3 for
					// fonts, then 4 / (1 + 3) * 100 = 100. With no fonts, 3 / 3 * 100 = 100 as
					// well.
					mLoadingProgress = (int)((float)ResourceManager.resourcesNoLoaded / (ResourceManager.totalFontToLoad + ResourceManager.totalTextureAtlasToLoad) * 100);
					onLoadingResources(mLoadingProgress);
				}
			}
		}
	}
	
	@Override
	public boolean onPressBack() {
		// Back is reported as handled whenever a next scene is set.
		return mNextScene != null;
	}
	
	/**
	 * Private inner class for handling loading resources and creating scene
	 * 
	 */
	private static class SceneLoadingTask extends AsyncTask<SceneLoadingCallback, Integer, Boolean> {
		SceneLoadingCallback[] mParams;
		
		@Override
    	protected Boolean doInBackground(SceneLoadingCallback... params) {
			// Kept so onPostExecute, which receives only the result, can reach the same callbacks.
			mParams = params;
    		
    		int paramNum = params.length;
    		for (int i = 0; i < paramNum; i++) {
    			params[i].workToDo();
    		}
    		
    		return true;
    	}

        @Override
        protected void onPostExecute(Boolean result) {
    		int paramNum = mParams.length;
    		for (int i = 0; i < paramNum; i++) {
    			mParams[i].onComplete();
    		}
        }
	}
	
	/**
	 * Private inner class for loading resources and creating scene
	 * 
	 */
	private static class SceneLoadingCallback {
		protected SceneBase mScene;
		protected SceneManager mSceneManager;
		
		SceneLoadingCallback(SceneBase scene, SceneManager manager) {
			mScene = scene;
			mSceneManager = manager;
		}
		
		/**
		 * This method will be executed on background thread
		 */
		public void workToDo() {	
			long startTime =  System.nanoTime();
			
			mScene.load();
			mScene.create(mSceneManager);
			
			DebugUtil.d(DebugUtil.Module.ALL, mScene.getClass().getSimpleName() + " loading takes : " + (float)(System.nanoTime() - startTime) / 1000000000 + "s");
		}
		
		/**
		 * This method will be executed on UI thread and hands over to the update thread
		 */
		public void onComplete() {
			// If the engine is not running when this runs, the finished scene is never handed to
			// the manager.
			WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					if (WSWAndEngineActivity.getInstance().getEngine().isRunning() == true) {
						mSceneManager.onLoadingFinished(mScene);
					}
				}
			});
		}
	}
}
