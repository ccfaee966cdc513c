// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.engine;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The engine. It has no thread of its own: whoever drives the frames calls onUpdate(seconds) for
 * each tick and onTouchEvent(event) for each touch. Both do nothing unless the engine is running
 * (between start() and stop(), which the game activity calls on resume and pause).
 *
 * A tick: the runnables queued with runOnUpdateThread before it (in order), the engine's update
 * handlers (in registration order), the camera's HUD, then the scene.
 * A touch (scene coordinates): the camera's HUD first; if it does not take it, the scene.
 */
public class Engine {
	private final Camera mCamera;
	private Scene mScene;
	private boolean mRunning = false;

	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();

	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	// ---------------------------------------------
	// RUNNING
	// ---------------------------------------------

	public synchronized void start() {
		this.mRunning = true;
	}

	public synchronized void stop() {
		this.mRunning = false;
	}

	public synchronized boolean isRunning() {
		return this.mRunning;
	}

	/** Stops the engine, its sounds and music, and drops its handlers and queued runnables. */
	public void onDestroy() {
		this.stop();
		this.mSoundManager.stopAll();
		this.mMusicManager.stopAll();
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.clear();
		}
		this.mUpdateHandlers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Runs the runnable at the start of the next tick (never at once). Any thread may call it. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/**
	 * One tick of pSecondsElapsed seconds, see the class comment. Called by whoever drives the
	 * frames.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.isRunning()) {
			return;
		}

		final Runnable[] runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = this.mUpdateThreadRunnables.toArray(new Runnable[this.mUpdateThreadRunnables.size()]);
			this.mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}

		final IUpdateHandler[] handlers = this.mUpdateHandlers.toArray(new IUpdateHandler[this.mUpdateHandlers.size()]);
		for (final IUpdateHandler handler : handlers) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}

		this.mCamera.onUpdate(pSecondsElapsed);

		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Hands a touch (scene coordinates) to the HUD, then to the scene. Called by whoever delivers
	 * touches.
	 *
	 * @return whether something took it.
	 */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!this.isRunning()) {
			return false;
		}
		if (this.mCamera.hasHUD() && this.mCamera.getHUD().onSceneTouchEvent(pTouchEvent)) {
			return true;
		}
		if (this.mScene != null) {
			return this.mScene.onSceneTouchEvent(pTouchEvent);
		}
		return false;
	}
}
