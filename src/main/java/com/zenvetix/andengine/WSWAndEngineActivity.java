/*
 * Drives an AndEngine game through its lifecycle. onCreateEngineOptions runs init, which loads
 * Engine.xml into an EngineConfig, then builds the camera, resolution policy and engine options
 * from that config. onCreateResources loads the configured resource lists and builds the scene
 * manager from the scenes that subclasses register, and onCreateScene and onGameCreated create and
 * start the current scene. While the game runs, onUpdate ticks the time, entity and scene helpers
 * once per engine update. The activity keeps itself in a static field, so the static getters
 * return its config and managers until onDestroy clears them.
 */
package com.zenvetix.andengine;

import android.content.res.AssetManager;
import android.view.KeyEvent;

import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.config.EngineConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.DisplayUtil;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.andengine.util.RandomUtil;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The is a base class for all game activities in the game framework.
 */
public abstract class WSWAndEngineActivity extends SimpleBaseGameActivity implements Constants, IUpdateHandler {

	/**
	 * Set in init and cleared in a full onDestroy. The static getters below dereference it, so
	 * they throw NullPointerException if called before init or after that teardown.
	 */
	private static WSWAndEngineActivity sInstance = null;

	protected EngineConfig mEngineConfig = null;
	protected ResourceManager mResourceManager = null;
	protected SceneManager mSceneManager = null;

	/**
	 * Becomes true only when onGameCreated finishes. onDestroy uses it to decide whether the
	 * managers and utilities were ever set up and need releasing.
	 */
	private boolean mRealCreated = false;

	// ---------------------------------------------
	// INHERITABLE METHODS
	// ---------------------------------------------

	/**
	 * onCreateEngineOptions
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		// init must run first, because the camera and every option below read mEngineConfig, which
		// init creates.
		this.init();

		// create the camera
		Camera camera = this.createCamera();

		// create the resolution policy
		IResolutionPolicy resolutionPolicy = ResolutionPolicy.createResolutionPolicy(
				mEngineConfig.getResolutionPolicy(),
				mEngineConfig.getScreenWidth(),
				mEngineConfig.getScreenHeight());

		// create the engine option
		EngineOptions engineOptions = new EngineOptions(
				mEngineConfig.getFullScreen(),
				mEngineConfig.getScreenOrientation().getValue(),
				resolutionPolicy,
				camera);

		// set the touch option
		engineOptions.getTouchOptions().setNeedsMultiTouch(mEngineConfig.getMultiTouch());
		engineOptions.getTouchOptions().setTouchEventIntervalMilliseconds(mEngineConfig.getTouchInterval());

		// set the audio option
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);

		// enable the wakelock
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_BRIGHT);

		return engineOptions;
	}

	/**
	 * Resets the created flag and publishes this activity as the static instance before the config
	 * is loaded. The subclass override calls super.init first, so the config exists before its own
	 * setup runs.
	 */
	protected void init() {
		DebugUtil.d(DebugUtil.Module.ALL, this.getClass().getSimpleName() + ".init");

		// enable memory tracker
		MemoryTracker.init();

		// set the flag
		mRealCreated = false;

		// keep a copy of the instance
		sInstance = this;
		MemoryTracker.increase(sInstance);

		// init the utilities
		RandomUtil.init();
		DisplayUtil.init();
		TimeManager.init();

		this.loadEngineConfig();
	}

	/**
	 * Overridable. The default parses the file named Engine.xml into a new config, replacing any
	 * earlier one.
	 */
	protected void loadEngineConfig() {
		// create the config parser and load the data
		mEngineConfig = new EngineConfig();
		mEngineConfig.load("Engine.xml");
	}

	/**
	 * The camera starts at the origin and spans the configured screen size; for example, an 800 by
	 * 480 config gives a camera covering (0,0) to (800,480).
	 */
	protected Camera createCamera() {
		return new Camera(0, 0, mEngineConfig.getScreenWidth(), mEngineConfig.getScreenHeight());
	}

	/**
	 * onCreateResources
	 */
	@Override
	protected void onCreateResources() {
		// Runs after onCreateEngineOptions, so mEngineConfig is already loaded here.
		EntityUtil.init();

		// create resource manager
		mResourceManager = new ResourceManager();
		mResourceManager.init();

		// load resource lists
		mResourceManager.load(mEngineConfig.getAllResourceListConfigs(), null);
		MemoryTracker.increase(mResourceManager);

		// create the scene manager
		mSceneManager = new SceneManager();
		MemoryTracker.increase(mSceneManager);

		// create the scene with the scene manager
		this.registerScenes();
		mSceneManager.init(mEngineConfig.getSceneManagerConfig());

		// load the current scene
		mSceneManager.getCurrentScene().load();
	}

	/**
	 * Empty hook. Subclasses override it to call registerScene once for each scene class.
	 */
	protected void registerScenes() {
	}

	protected void registerScene(Class<? extends SceneBase> sceneClass) {
		mSceneManager.registerScene(sceneClass);

	}

	/**
	 * onCreateScene
	 */
	@Override
	protected Scene onCreateScene() {
		// The current scene is built with the manager passed in. Its HUD is attached to the camera
		// before its Scene is returned to the engine as the first scene shown.
		mSceneManager.getCurrentScene().create(mSceneManager);

		this.setHud(mSceneManager.getCurrentScene().getHud());

		return mSceneManager.getCurrentScene().getScene();
	}

	public void setHud(HUD hud) {
		this.getEngine().getCamera().setHUD(hud);
	}

	public void setScene(Scene scene) {
		this.getEngine().setScene(scene);
	}

	/**
	 * onGameCreated
	 */
	@Override
	synchronized public void onGameCreated() {
		// This activity is registered as an engine update handler only here, so onUpdate does not
		// run before the current scene is created and started.
		DebugUtil.d(DebugUtil.Module.ALL, this.getClass().getSimpleName() + ".onGameCreated");

		super.onGameCreated();
		this.getEngine().registerUpdateHandler(this);

		mSceneManager.getCurrentScene().onStart();

		MemoryTracker.dump();

		// set the flag
		mRealCreated = true;
	}

	@Override
	synchronized public void onPauseGame() {
		// Every engine pause pauses music through MusicManager, and the current scene is told when
		// one exists. onResumeGame resumes only the music; scenes get no resume call here.
		DebugUtil.d(DebugUtil.Module.ALL, this.getClass().getSimpleName() + ".onPauseGame");

		super.onPauseGame();
		MusicManager.onSystemPause();

		if (mSceneManager.getCurrentScene() != null) {
			mSceneManager.getCurrentScene().onEnginePaused();
		}
	}

	@Override
	synchronized public void onResumeGame() {
		DebugUtil.d(DebugUtil.Module.ALL, this.getClass().getSimpleName() + ".onResumeGame");

		super.onResumeGame();
		MusicManager.onSystemResume();
	}

	@Override
	protected void onDestroy() {
		// If onGameCreated never completed, only the superclass teardown runs. Otherwise the scene
		// manager, config and resource manager are each released and nulled together with a
		// MemoryTracker.decrease. The static utilities are released next, then super.onDestroy
		// runs, and the tracker is dumped last.
		if (!mRealCreated) {
			DebugUtil.d(DebugUtil.Module.ALL, this.getClass().getSimpleName() + ".super.onDestroy");
			super.onDestroy();
		} else {
			DebugUtil.d(DebugUtil.Module.ALL, this.getClass().getSimpleName() + ".onDestroy");

			// de-register the update handler
			getEngine().unregisterUpdateHandler(this);

			if (mSceneManager != null) {
				MemoryTracker.decrease(mSceneManager);
				mSceneManager.release();
				mSceneManager = null;
			}

			if (mEngineConfig != null) {
				MemoryTracker.decrease(mEngineConfig);
				mEngineConfig.release();
				mEngineConfig = null;
			}

			if (mResourceManager != null) {
				MemoryTracker.decrease(mResourceManager);
				mResourceManager.release();
				mResourceManager = null;
			}

			if (sInstance != null) {
				MemoryTracker.decrease(sInstance);
				sInstance = null;
			}

			DisplayUtil.release();
			TimeManager.release();
			EntityUtil.release();
			super.onDestroy();

			MemoryTracker.dump();
		}
	}

	/**
	 * Ends the whole process at once, so onDestroy and its release steps do not run.
	 */
	protected void killMyself() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onBackPressed() {
		// The current scene decides what Back does. The default Activity handling is not called
		// here, so Back does not finish the activity unless the scene does so.
		if (mSceneManager != null && mSceneManager.getCurrentScene() != null) {
			mSceneManager.getCurrentScene().onPressBack();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A held Back key, with a repeat count of 1 or more, calls onBackPressed for each repeat
		// event, in addition to whatever the superclass does with the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() >= 1) {
			this.onBackPressed();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onUpdate(float seconds) {
		// Runs once per engine update after onGameCreated registers it. The time manager updates
		// first; entities and scenes then receive the elapsed seconds.
		TimeManager.update();
		EntityUtil.update(seconds);
		mSceneManager.onUpdate(seconds);
	}

	@Override
	public void reset() {
	}

	/**
	 * Returns null before init and after a full onDestroy.
	 */
	public static WSWAndEngineActivity getInstance() {
		return sInstance;
	}

	public static EngineConfig getEngineConfig() {
		return sInstance.mEngineConfig;
	}

	public static ResourceManager getResourceManager() {
		return sInstance.mResourceManager;
	}

	public static AssetManager getAssetManager() {
		return sInstance.getAssets();
	}
}
