/*
 * Scene base that keeps the usual event handling, then builds a tagged message when the analytics
 * app id is set and event tracing is enabled.
 */
package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;

public class EventTracingSceneBase extends SceneBase {
	@Override
	public void onEvent (String eventName) {
		super.onEvent(eventName);

		if ((WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryAppId != null) 
				&& (WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryTraceEvents == true)) {
			String message = "[WSW Engine:Event] " + eventName;
		}
	}
}
