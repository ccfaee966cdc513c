/*
 * Describes one texture region with an id, a file, a grid of columns and rows, and an autoLoad
 * flag kept as text. It is built either from an XML element, where missing grid values default to
 * 1 and autoLoad to "yes", or from code, which keeps the field default "yes".
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.XmlUtil;

import org.w3c.dom.Element;

/**
 * A texture region of an atlas: &lt;region id file columns rows autoLoad/&gt;. More than one column
 * or row gives a tiled region. autoLoad is "yes" or "no".
 */
public class TextureRegionConfig implements Cloneable {
	private String mId;
	private String mFile;
	private int mColumns = 1;
	private int mRows = 1;
	private String mAutoLoad = "yes";

	public TextureRegionConfig(String id, String file, int columns, int rows) {
		mId = id;
		mFile = file;
		mColumns = columns;
		mRows = rows;
	}

	public TextureRegionConfig(Element element) {
		mId = XmlUtil.getString(element, "id", null);
		mFile = XmlUtil.getString(element, "file", null);
		mColumns = XmlUtil.getInt(element, "columns", 1);
		mRows = XmlUtil.getInt(element, "rows", 1);
		mAutoLoad = XmlUtil.getString(element, "autoLoad", "yes");
	}

	public String getId() {
		return mId;
	}

	public String getFile() {
		return mFile;
	}

	public int getColumns() {
		return mColumns;
	}

	public int getRows() {
		return mRows;
	}

	/**
	 * The region is tiled when either dimension exceeds 1: columns 3 and rows 1 give true, while 1
	 * by 1 gives false.
	 */
	public boolean isTiled() {
		return mColumns > 1 || mRows > 1;
	}

	public String getAutoLoad() {
		return mAutoLoad;
	}

	public void setAutoLoad(String autoLoad) {
		mAutoLoad = autoLoad;
	}

	@Override
	public TextureRegionConfig clone() {
		try {
			// A shallow copy is enough because every field is an int or an immutable String.
			return (TextureRegionConfig) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
