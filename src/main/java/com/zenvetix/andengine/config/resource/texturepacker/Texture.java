package com.zenvetix.andengine.config.resource.texturepacker;

import com.zenvetix.andengine.config.XmlUtil;

import org.w3c.dom.Element;

/**
 * A packed texture sheet: &lt;packedTexture id file autoLoad/&gt;. The file is the sheet's XML,
 * read when the sheet is loaded.
 */
public class Texture {
	private String mId;
	private String mFile;
	private boolean mAutoLoad;

	public Texture(Element element) {
		mId = XmlUtil.getString(element, "id", null);
		mFile = XmlUtil.getString(element, "file", null);
		mAutoLoad = XmlUtil.getBoolean(element, "autoLoad", true);
	}

	public String getId() {
		return mId;
	}

	public String getFile() {
		return mFile;
	}

	public boolean getAutoLoad() {
		return mAutoLoad;
	}
}
