/*
 * Holds a music track's id, asset file and loop flag read from a music element; id and file are
 * null when absent, and looping defaults to on.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.XmlUtil;

import org.w3c.dom.Element;

/**
 * A music track: &lt;music id file loop/&gt;.
 */
public class MusicConfig {
	private String mId;
	private String mFile;
	private boolean mLoop;

	public MusicConfig(Element element) {
		mId = XmlUtil.getString(element, "id", null);
		mFile = XmlUtil.getString(element, "file", null);
		mLoop = XmlUtil.getBoolean(element, "loop", true);
	}

	public String getId() {
		return mId;
	}

	public String getFile() {
		return mFile;
	}

	public boolean getLoop() {
		return mLoop;
	}
}
