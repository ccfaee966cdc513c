// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * An Android activity holding an engine. The game's lifecycle runs synchronously inside
 * Android's: onCreate makes the engine (onCreateEngineOptions, onCreateEngine), sets the content
 * view (onSetContentView) and creates the game (onCreateGame: ... onGameCreated); onResume then
 * resumes the game (onResumeGame starts the engine) and onPause pauses it (onPauseGame stops the
 * engine), each only when the game is created and in the other state. onDestroy shuts the
 * engine down after the subclass's teardown, which may still use getEngine().
 */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private boolean mGameCreated = false;
	private boolean mGamePaused = true;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		this.mGamePaused = true;
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.onSetContentView();
		this.onCreateGame();
	}

	public abstract EngineOptions onCreateEngineOptions();

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	/**
	 * Sets a render view (a plain view; nothing is drawn) for the engine as content. Subclasses
	 * may set a layout instead.
	 */
	protected void onSetContentView() {
		final RenderSurfaceView renderSurfaceView = new RenderSurfaceView(this);
		renderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(renderSurfaceView);
	}

	/** Creates the game's resources and scene and ends with onGameCreated(). */
	protected abstract void onCreateGame();

	public synchronized void onGameCreated() {
		this.mGameCreated = true;
	}

	public synchronized void onResumeGame() {
		this.mEngine.start();
		this.mGamePaused = false;
	}

	public synchronized void onPauseGame() {
		this.mGamePaused = true;
		this.mEngine.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (this.mGameCreated && this.mGamePaused) {
			this.onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (this.mGameCreated && !this.mGamePaused) {
			this.onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		this.mEngine.onDestroy();
		this.mGameCreated = false;
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	/** Queues the runnable for the start of the engine's next tick. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public SoundManager getSoundManager() {
		return this.mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return this.mEngine.getMusicManager();
	}
}
