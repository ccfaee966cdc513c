/*
 * Sorts the element children of a resources section by tag into five lists, one per resource kind,
 * keeping document order within each. load reads a section from an asset file; the empty
 * constructor serves configs assembled in code through addChild, which only takes atlases.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.XmlUtil;
import com.zenvetix.andengine.config.resource.texturepacker.Texture;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * A &lt;resources&gt; section: atlases, packed textures, fonts, sounds and music.
 */
public class ResourceConfig implements Cloneable {
	private ArrayList<BuildableBitmapTextureConfig> mBuildableBitmapTextureConfigs = new ArrayList<BuildableBitmapTextureConfig>();
	private ArrayList<Texture> mPackedTextureConfigs = new ArrayList<Texture>();
	private ArrayList<FontConfig> mFontConfigs = new ArrayList<FontConfig>();
	private ArrayList<SoundConfig> mSoundConfigs = new ArrayList<SoundConfig>();
	private ArrayList<MusicConfig> mMusicConfigs = new ArrayList<MusicConfig>();

	public ResourceConfig() {
	}

	public ResourceConfig(Element element) {
		for (Element child : XmlUtil.getChildren(element)) {
			String tag = child.getTagName();
			// Tags match exactly and case-sensitively; any other tag, such as Sound, is skipped
			// without error.
			if (tag.equals("atlas")) {
				mBuildableBitmapTextureConfigs.add(new BuildableBitmapTextureConfig(child));
			} else if (tag.equals("packedTexture")) {
				mPackedTextureConfigs.add(new Texture(child));
			} else if (tag.equals("font")) {
				mFontConfigs.add(new FontConfig(child));
			} else if (tag.equals("sound")) {
				mSoundConfigs.add(new SoundConfig(child));
			} else if (tag.equals("music")) {
				mMusicConfigs.add(new MusicConfig(child));
			}
		}
	}

	/**
	 * Reads a resource list file, whose root is &lt;resources&gt;.
	 */
	public static ResourceConfig load(String assetPath) {
		// Read and parse errors surface as the unchecked exception thrown by XmlUtil.load.
		return new ResourceConfig(XmlUtil.load(assetPath));
	}

	/**
	 * These getters return the live lists, so a caller's changes reach this config.
	 */
	public ArrayList<BuildableBitmapTextureConfig> getAllBuildableBitmapTextureConfigs() {
		return mBuildableBitmapTextureConfigs;
	}

	public ArrayList<Texture> getAllPackedTextureConfigs() {
		return mPackedTextureConfigs;
	}

	public ArrayList<FontConfig> getAllFontConfigs() {
		return mFontConfigs;
	}

	public ArrayList<SoundConfig> getAllSoundConfigs() {
		return mSoundConfigs;
	}

	public ArrayList<MusicConfig> getAllMusicConfigs() {
		return mMusicConfigs;
	}

	public void addChild(BuildableBitmapTextureConfig config) {
		mBuildableBitmapTextureConfigs.add(config);
	}

	/**
	 * Deep for the atlases, which scenes change (autoLoad flags, added atlases); the other
	 * configs are never changed and are shared.
	 */
	@Override
	public ResourceConfig clone() {
		try {
			// super.clone would share every list with this config, so each is replaced below.
			ResourceConfig config = (ResourceConfig) super.clone();
			config.mBuildableBitmapTextureConfigs = new ArrayList<BuildableBitmapTextureConfig>();
			for (BuildableBitmapTextureConfig atlas : mBuildableBitmapTextureConfigs) {
				config.mBuildableBitmapTextureConfigs.add(atlas.clone());
			}
			// New lists over the same elements: adding or removing entries in the copy leaves this
			// config's lists alone, while the configs themselves stay shared.
			config.mPackedTextureConfigs = new ArrayList<Texture>(mPackedTextureConfigs);
			config.mFontConfigs = new ArrayList<FontConfig>(mFontConfigs);
			config.mSoundConfigs = new ArrayList<SoundConfig>(mSoundConfigs);
			config.mMusicConfigs = new ArrayList<MusicConfig>(mMusicConfigs);
			return config;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
