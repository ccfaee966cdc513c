package com.zenvetix.andengine;

import org.andengine.opengl.view.RenderSurfaceView;

/**
 * A game activity whose content is a layout holding the engine's render view. A layout id of 0
 * keeps the engine's own view as the content.
 */
public abstract class WSWAndEngineLayoutActivity extends WSWAndEngineActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		if (getLayoutID() == 0) {
			super.onSetContentView();
		} else {
			setContentView(getLayoutID());

			RenderSurfaceView renderSurfaceView = (RenderSurfaceView) findViewById(getRenderSurfaceViewID());
			renderSurfaceView.setRenderer(mEngine, this);
		}
	}

	/**
	 * Without a current scene the back key gets Android's own handling (the activity finishes).
	 */
	@Override
	public void onBackPressed() {
		if (mSceneManager != null && mSceneManager.getCurrentScene() != null) {
			super.onBackPressed();
		} else {
			finish();
		}
	}
}
