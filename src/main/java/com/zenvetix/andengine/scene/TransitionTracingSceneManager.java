/*
 * Scene manager that finishes a loaded-scene switch as usual, then builds a tagged message naming
 * the new current scene when the analytics app id is set and transition tracing is enabled.
 */
package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;

public class TransitionTracingSceneManager extends SceneManager {
	@Override
	public void onLoadingFinished(SceneBase loadedScene) {
		super.onLoadingFinished(loadedScene);

		if ((WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryAppId != null) 
				&& (WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryTraceSceneTransition == true)) {
			String message = "[WSW Engine:Scene Transition]" + mCurrentScene.getClass().getSimpleName();
		}
	}
}
