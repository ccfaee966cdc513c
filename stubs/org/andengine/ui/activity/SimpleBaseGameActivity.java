// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

/**
 * Creates the game in three plain steps: onCreateResources(), onCreateScene() (the scene is set
 * on the engine), onGameCreated().
 */
public abstract class SimpleBaseGameActivity extends BaseGameActivity {
	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreateGame() {
		this.onCreateResources();
		final Scene scene = this.onCreateScene();
		this.mEngine.setScene(scene);
		this.onGameCreated();
	}
}
