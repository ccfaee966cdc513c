package com.zenvetix.andengine.debug;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Debug counts of live framework objects, per class. Null objects are ignored and counts may go
 * below zero (some objects are decreased without having been increased).
 */
public class MemoryTracker {
	private static HashMap<String, Integer> sCounts = new HashMap<String, Integer>();

	public static synchronized void init() {
		sCounts.clear();
	}

	public static synchronized void increase(Object object) {
		change(object, 1);
	}

	public static synchronized void decrease(Object object) {
		change(object, -1);
	}

	private static void change(Object object, int delta) {
		if (object == null) {
			return;
		}
		String name = object.getClass().getName();
		Integer count = sCounts.get(name);
		sCounts.put(name, (count == null ? 0 : count.intValue()) + delta);
	}

	public static synchronized void dump() {
		for (Map.Entry<String, Integer> entry : new TreeMap<String, Integer>(sCounts).entrySet()) {
			Log.d("WSW.MemoryTracker", entry.getKey() + " = " + entry.getValue());
		}
	}
}
