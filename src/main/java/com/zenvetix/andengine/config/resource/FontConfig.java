/*
 * Reads a font from its element, filling absent attributes with size 20, opaque white,
 * anti-aliasing on and a 256x256 texture; id and file stay null when absent.
 */
package com.zenvetix.andengine.config.resource;

import android.graphics.Color;

import com.zenvetix.andengine.config.XmlUtil;

import org.w3c.dom.Element;

/**
 * A font: &lt;font id file size color antiAlias textureWidth textureHeight/&gt;.
 */
public class FontConfig {
	private String mId;
	private String mFile;
	private float mSize;
	private int mColor;
	private boolean mAntiAlias;
	private int mTextureWidth;
	private int mTextureHeight;

	public FontConfig(Element element) {
		mId = XmlUtil.getString(element, "id", null);
		mFile = XmlUtil.getString(element, "file", null);
		mSize = XmlUtil.getFloat(element, "size", 20);
		// Color.parseColor takes #RRGGBB, #AARRGGBB or a colour name and throws
		// IllegalArgumentException on anything else, which stops construction.
		mColor = Color.parseColor(XmlUtil.getString(element, "color", "#FFFFFFFF"));
		mAntiAlias = XmlUtil.getBoolean(element, "antiAlias", true);
		mTextureWidth = XmlUtil.getInt(element, "textureWidth", 256);
		mTextureHeight = XmlUtil.getInt(element, "textureHeight", 256);
	}

	public String getId() {
		return mId;
	}

	public String getFile() {
		return mFile;
	}

	public float getSize() {
		return mSize;
	}

	/** ARGB packed colour, as android.graphics.Color */
	public int getColor() {
		return mColor;
	}

	public boolean getAntiAlias() {
		return mAntiAlias;
	}

	public int getTextureWidth() {
		return mTextureWidth;
	}

	public int getTextureHeight() {
		return mTextureHeight;
	}
}
