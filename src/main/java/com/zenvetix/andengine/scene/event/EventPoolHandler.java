package com.zenvetix.andengine.scene.event;

import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;

/**
 * Queues the events posted to a scene and delivers them to its onEvent on the next update, in
 * the order they were posted. Events posted while delivering wait for the following update.
 */
public class EventPoolHandler {
	private SceneBase mScene;
	private ArrayList<String> mEvents = new ArrayList<String>();

	public EventPoolHandler(SceneBase scene) {
		mScene = scene;
	}

	public synchronized void scheduleEvent(String eventName) {
		mEvents.add(eventName);
	}

	public void onUpdate(float secondsElapsed) {
		ArrayList<String> events;
		synchronized (this) {
			if (mEvents.isEmpty()) {
				return;
			}
			events = mEvents;
			mEvents = new ArrayList<String>();
		}

		for (String eventName : events) {
			mScene.onEvent(eventName);
		}
	}

	public synchronized void reset() {
		mEvents.clear();
	}
}
