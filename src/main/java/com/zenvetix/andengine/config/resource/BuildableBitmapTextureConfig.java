/*
 * Describes a texture atlas read from an atlas element, with one region config per region child in
 * document order.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * One buildable texture atlas and its regions: &lt;atlas id width height&gt;. Without a size the atlas
 * is auto-sized from its images when it is built.
 */
public class BuildableBitmapTextureConfig implements Cloneable {
	private String mId;
	private int mWidth;
	private int mHeight;
	private boolean mAutoSize;
	private ArrayList<TextureRegionConfig> mTextureRegionConfigs = new ArrayList<TextureRegionConfig>();

	/**
	 * Built in code: no id, size 0x0 and auto size on, with regions added later through addChild.
	 */
	public BuildableBitmapTextureConfig() {
		mAutoSize = true;
	}

	public BuildableBitmapTextureConfig(Element element) {
		mId = XmlUtil.getString(element, "id", null);
		mWidth = XmlUtil.getInt(element, "width", 0);
		mHeight = XmlUtil.getInt(element, "height", 0);
		// Auto size is on when either side is missing or not positive; width 512 with no height
		// gives 512x0 and auto size.
		mAutoSize = mWidth <= 0 || mHeight <= 0;

		for (Element regionElement : XmlUtil.getChildren(element, "region")) {
			mTextureRegionConfigs.add(new TextureRegionConfig(regionElement));
		}
	}

	public String getId() {
		return mId;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public boolean getAutoSize() {
		return mAutoSize;
	}

	public void setAutoSize(boolean autoSize) {
		mAutoSize = autoSize;
	}

	public void addChild(TextureRegionConfig config) {
		mTextureRegionConfigs.add(config);
	}

	public ArrayList<TextureRegionConfig> getAllTextureRegionConfigs() {
		return mTextureRegionConfigs;
	}

	@Override
	public BuildableBitmapTextureConfig clone() {
		try {
			BuildableBitmapTextureConfig config = (BuildableBitmapTextureConfig) super.clone();
			// super.clone shares the region list, so the copy gets a new list of cloned regions
			// and changes to one atlas's regions leave the other's alone.
			config.mTextureRegionConfigs = new ArrayList<TextureRegionConfig>();
			for (TextureRegionConfig region : mTextureRegionConfigs) {
				config.mTextureRegionConfigs.add(region.clone());
			}
			return config;
		} catch (CloneNotSupportedException e) {
			// Unreachable, since the class implements Cloneable.
			throw new RuntimeException(e);
		}
	}
}
