/*
 * Holds the id and file attributes of one sound element, each read once in the constructor with a
 * null default.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.XmlUtil;

import org.w3c.dom.Element;

/**
 * A sound: &lt;sound id file/&gt;.
 */
public class SoundConfig {
	private String mId;
	private String mFile;

	public SoundConfig(Element element) {
		mId = XmlUtil.getString(element, "id", null);
		mFile = XmlUtil.getString(element, "file", null);
	}

	public String getId() {
		return mId;
	}

	public String getFile() {
		return mFile;
	}
}
