package com.zenvetix.andengine.resource;

import android.graphics.BitmapFactory;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.XmlUtil;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.FontConfig;
import com.zenvetix.andengine.config.resource.MusicConfig;
import com.zenvetix.andengine.config.resource.ResourceConfig;
import com.zenvetix.andengine.config.resource.SoundConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.texturepacker.Texture;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.DebugUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.w3c.dom.Element;

/**
 * Loads and unloads the textures, packed textures, fonts, sounds and music of resource configs,
 * and finds them by id.
 * 
 * Resources belong to the top-level scene of the listener they are loaded for (a child scene
 * loads into its parent's), or are global when the listener is null. A scene finds its top-level
 * scene's resources, then the global ones.
 * 
 * A top-level scene that loads in multiple steps only queues its textures and fonts (counted in
 * the static counters); its loading scene uploads them one per step. Otherwise everything is
 * loaded at once.
 */
public class ResourceManager {
	/** textures queued by the current multi-step loading pass */
	public static int totalTextureAtlasToLoad = 0;
	/** 1 when the current multi-step loading pass has fonts (they load in one step), else 0 */
	public static int totalFontToLoad = 0;
	/** steps of the current multi-step loading pass done so far */
	public static int resourcesNoLoaded = 0;

	private static final int ATLAS_SPACING = 1;

	private TextureManager mTextureManager;
	private Resources mGlobalResources;
	private Map<SceneBase, Resources> mSceneResources = new ConcurrentHashMap<SceneBase, Resources>();

	/**
	 * The resources loaded for one owner.
	 */
	private static class Resources {
		HashMap<String, ITextureRegion> mTextureRegions = new HashMap<String, ITextureRegion>();
		HashMap<String, Font> mFonts = new HashMap<String, Font>();
		HashMap<String, Sound> mSounds = new HashMap<String, Sound>();
		HashMap<String, Music> mMusics = new HashMap<String, Music>();
		ArrayList<ITexture> mTextures = new ArrayList<ITexture>();
	}

	public void init() {
		mTextureManager = new TextureManager(this);
		mGlobalResources = new Resources();
	}

	public void release() {
		for (Resources resources : mSceneResources.values()) {
			unloadResources(resources);
		}
		mSceneResources.clear();

		if (mGlobalResources != null) {
			unloadResources(mGlobalResources);
			mGlobalResources = null;
		}

		mTextureManager.release();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	// ---------------------------------------------
	// LOADING
	// ---------------------------------------------

	/**
	 * Loads the configs for the listener's top-level scene, or globally when listener is null.
	 */
	public void load(ArrayList<ResourceConfig> configs, IResourceListener listener) {
		Resources resources = getResources(listener);
		boolean queue = isMultipleStepLoading(listener);

		for (ResourceConfig config : configs) {
			for (BuildableBitmapTextureConfig atlasConfig : config.getAllBuildableBitmapTextureConfigs()) {
				loadBuildableBitmapTexture(atlasConfig, resources, queue);
			}
			for (FontConfig fontConfig : config.getAllFontConfigs()) {
				loadFont(fontConfig, resources, queue);
			}
			for (SoundConfig soundConfig : config.getAllSoundConfigs()) {
				loadSound(soundConfig, resources);
			}
			for (MusicConfig musicConfig : config.getAllMusicConfigs()) {
				loadMusic(musicConfig, resources);
			}
		}

		if (listener != null) {
			listener.onResourceLoaded();
		}
	}

	/**
	 * Unloads every resource of the listener's top-level scene.
	 */
	public void unload(ArrayList<ResourceConfig> configs, IResourceListener listener) {
		if (listener == null) {
			return;
		}

		Resources resources = mSceneResources.remove(getRoot(listener).getSceneBase());
		if (resources != null) {
			unloadResources(resources);
		}
	}

	/**
	 * Makes one atlas of the regions to load (autoLoad "yes"), if any.
	 */
	private void loadBuildableBitmapTexture(BuildableBitmapTextureConfig config, Resources resources, boolean queue) {
		ArrayList<TextureRegionConfig> regionConfigs = new ArrayList<TextureRegionConfig>();
		for (TextureRegionConfig regionConfig : config.getAllTextureRegionConfigs()) {
			if ("yes".equalsIgnoreCase(regionConfig.getAutoLoad())) {
				regionConfigs.add(regionConfig);
			}
		}
		if (regionConfigs.isEmpty()) {
			return;
		}

		int width = config.getWidth();
		int height = config.getHeight();
		if (config.getAutoSize()) {
			int[] size = computeAtlasSize(regionConfigs);
			width = size[0];
			height = size[1];
		}

		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		BuildableBitmapTextureAtlas atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), width, height);
		for (TextureRegionConfig regionConfig : regionConfigs) {
			ITextureRegion region;
			if (regionConfig.isTiled()) {
				region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, activity, regionConfig.getFile(),
						regionConfig.getColumns(), regionConfig.getRows());
			} else {
				region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, regionConfig.getFile());
			}
			synchronized (resources) {
				resources.mTextureRegions.put(regionConfig.getId(), region);
			}
		}
		atlas.build();

		addTexture(atlas, resources, queue);
	}

	/**
	 * The smallest power-of-two atlas that holds the images stacked one under the other.
	 */
	private int[] computeAtlasSize(ArrayList<TextureRegionConfig> regionConfigs) {
		int maxWidth = 1;
		int totalHeight = 0;
		for (TextureRegionConfig regionConfig : regionConfigs) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = null;
			try {
				in = WSWAndEngineActivity.getAssetManager().open(regionConfig.getFile());
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new RuntimeException("Cannot read image \"" + regionConfig.getFile() + "\"", e);
			} finally {
				closeQuietly(in);
			}
			maxWidth = Math.max(maxWidth, options.outWidth + ATLAS_SPACING);
			totalHeight += options.outHeight + ATLAS_SPACING;
		}
		return new int[] { nextPowerOfTwo(maxWidth), nextPowerOfTwo(totalHeight) };
	}

	private static int nextPowerOfTwo(int value) {
		int result = 1;
		while (result < value) {
			result <<= 1;
		}
		return result;
	}

	/**
	 * Reads a packed sheet (its XML names the PNG and the regions) and makes its regions for the
	 * listener's top-level scene. Rectangles with the same id are the frames of one tiled region;
	 * columns/rows cut a rectangle into equal frames.
	 */
	void loadPackedTexture(Texture config, IResourceListener listener) {
		Resources resources = getResources(listener);
		boolean queue = isMultipleStepLoading(listener);

		Element root = XmlUtil.load(config.getFile());
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				XmlUtil.getInt(root, "width", 0), XmlUtil.getInt(root, "height", 0));
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, XmlUtil.getString(root, "file", null), 0, 0);

		LinkedHashMap<String, ArrayList<ITextureRegion>> frames = new LinkedHashMap<String, ArrayList<ITextureRegion>>();
		HashMap<String, Boolean> tiled = new HashMap<String, Boolean>();
		for (Element regionElement : XmlUtil.getChildren(root, "textureregion")) {
			String id = XmlUtil.getString(regionElement, "id", null);
			int x = XmlUtil.getInt(regionElement, "x", 0);
			int y = XmlUtil.getInt(regionElement, "y", 0);
			int width = XmlUtil.getInt(regionElement, "width", 0);
			int height = XmlUtil.getInt(regionElement, "height", 0);
			int columns = XmlUtil.getInt(regionElement, "columns", 1);
			int rows = XmlUtil.getInt(regionElement, "rows", 1);

			ArrayList<ITextureRegion> idFrames = frames.get(id);
			if (idFrames == null) {
				idFrames = new ArrayList<ITextureRegion>();
				frames.put(id, idFrames);
			} else {
				tiled.put(id, Boolean.TRUE);
			}
			if (columns > 1 || rows > 1) {
				tiled.put(id, Boolean.TRUE);
			}

			int tileWidth = width / columns;
			int tileHeight = height / rows;
			for (int row = 0; row < rows; row++) {
				for (int column = 0; column < columns; column++) {
					idFrames.add(new TextureRegion(atlas, x + column * tileWidth, y + row * tileHeight, tileWidth, tileHeight));
				}
			}
		}

		synchronized (resources) {
			for (Map.Entry<String, ArrayList<ITextureRegion>> entry : frames.entrySet()) {
				ArrayList<ITextureRegion> idFrames = entry.getValue();
				if (tiled.containsKey(entry.getKey())) {
					resources.mTextureRegions.put(entry.getKey(),
							new TiledTextureRegion(atlas, idFrames.toArray(new ITextureRegion[idFrames.size()])));
				} else {
					resources.mTextureRegions.put(entry.getKey(), idFrames.get(0));
				}
			}
		}

		addTexture(atlas, resources, queue);
	}

	private void loadFont(FontConfig config, Resources resources, boolean queue) {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		BitmapTextureAtlas texture = new BitmapTextureAtlas(activity.getTextureManager(), config.getTextureWidth(), config.getTextureHeight());
		Font font = FontFactory.createFromAsset(activity.getFontManager(), texture, activity.getAssets(),
				config.getFile(), config.getSize(), config.getAntiAlias(), config.getColor());

		synchronized (resources) {
			resources.mFonts.put(config.getId(), font);
			resources.mTextures.add(texture);
		}

		if (queue) {
			// The loading scene only hands the fonts to the font manager, so their textures are
			// queued among the atlases.
			startLoadingPass();
			mTextureManager.getSceneTextureManager().addTexture(texture);
			totalTextureAtlasToLoad++;
			mTextureManager.getSceneTextureManager().addFont(font);
			totalFontToLoad = 1;
		} else {
			font.load();
		}
	}

	private void loadSound(SoundConfig config, Resources resources) {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		try {
			Sound sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, config.getFile());
			synchronized (resources) {
				resources.mSounds.put(config.getId(), sound);
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot load sound \"" + config.getFile() + "\"", e);
		}
	}

	private void loadMusic(MusicConfig config, Resources resources) {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		try {
			Music music = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, config.getFile());
			music.setLooping(config.getLoop());
			synchronized (resources) {
				resources.mMusics.put(config.getId(), music);
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot load music \"" + config.getFile() + "\"", e);
		}
	}

	/**
	 * Loads the texture now, or queues it for the loading scene.
	 */
	private void addTexture(ITexture texture, Resources resources, boolean queue) {
		synchronized (resources) {
			resources.mTextures.add(texture);
		}

		if (queue) {
			startLoadingPass();
			mTextureManager.getSceneTextureManager().addTexture(texture);
			totalTextureAtlasToLoad++;
		} else {
			texture.load();
		}
	}

	/**
	 * The loading scene resets the counters at the end of a pass; the next queued resource
	 * starts a new pass with an empty queue.
	 */
	private void startLoadingPass() {
		if (totalTextureAtlasToLoad == 0 && totalFontToLoad == 0 && resourcesNoLoaded == 0) {
			mTextureManager.getSceneTextureManager().clear();
		}
	}

	private void unloadResources(Resources resources) {
		synchronized (resources) {
			for (Font font : resources.mFonts.values()) {
				font.unload();
			}
			for (ITexture texture : resources.mTextures) {
				texture.unload();
			}
			for (Sound sound : resources.mSounds.values()) {
				sound.release();
			}
			for (Music music : resources.mMusics.values()) {
				music.release();
			}
			resources.mTextureRegions.clear();
			resources.mFonts.clear();
			resources.mSounds.clear();
			resources.mMusics.clear();
			resources.mTextures.clear();
		}
	}

	// ---------------------------------------------
	// LOOK-UPS
	// ---------------------------------------------

	/**
	 * The region (or tiled region: as a region it is its first tile) with this id, from the
	 * scene's top-level scene or the global resources; null if there is none.
	 */
	public ITextureRegion getTextureRegion(SceneBase scene, String id) {
		Resources resources = findResources(scene);
		ITextureRegion region = null;
		if (resources != null) {
			synchronized (resources) {
				region = resources.mTextureRegions.get(id);
			}
		}
		if (region == null) {
			synchronized (mGlobalResources) {
				region = mGlobalResources.mTextureRegions.get(id);
			}
		}
		if (region == null) {
			DebugUtil.d(DebugUtil.Module.RESOURCE, "no texture region \"" + id + "\" for " + scene);
		}
		return region;
	}

	/**
	 * The tiled region with this id (a plain region gives a tiled region of one tile); null if
	 * there is none.
	 */
	public ITiledTextureRegion getTiledTextureRegion(SceneBase scene, String id) {
		ITextureRegion region = getTextureRegion(scene, id);
		if (region == null || region instanceof ITiledTextureRegion) {
			return (ITiledTextureRegion) region;
		}
		return new TiledTextureRegion(region.getTexture(), region);
	}

	/**
	 * The font with this id, from the scene's top-level scene or the global resources; null if
	 * there is none.
	 */
	public Font getFont(SceneBase scene, String id) {
		Resources resources = findResources(scene);
		Font font = null;
		if (resources != null) {
			synchronized (resources) {
				font = resources.mFonts.get(id);
			}
		}
		if (font == null) {
			synchronized (mGlobalResources) {
				font = mGlobalResources.mFonts.get(id);
			}
		}
		if (font == null) {
			DebugUtil.d(DebugUtil.Module.RESOURCE, "no font \"" + id + "\" for " + scene);
		}
		return font;
	}

	/**
	 * The sound with this id: global, or of any loaded scene; null if there is none.
	 */
	public Sound getSound(String id) {
		synchronized (mGlobalResources) {
			Sound sound = mGlobalResources.mSounds.get(id);
			if (sound != null) {
				return sound;
			}
		}
		for (Resources resources : mSceneResources.values()) {
			synchronized (resources) {
				Sound sound = resources.mSounds.get(id);
				if (sound != null) {
					return sound;
				}
			}
		}
		return null;
	}

	/**
	 * The music with this id: global, or of any loaded scene; null if there is none.
	 */
	public Music getMusic(String id) {
		synchronized (mGlobalResources) {
			Music music = mGlobalResources.mMusics.get(id);
			if (music != null) {
				return music;
			}
		}
		for (Resources resources : mSceneResources.values()) {
			synchronized (resources) {
				Music music = resources.mMusics.get(id);
				if (music != null) {
					return music;
				}
			}
		}
		return null;
	}

	// ---------------------------------------------
	// OWNERS
	// ---------------------------------------------

	private static IResourceListener getRoot(IResourceListener listener) {
		while (listener.getParent() != null) {
			listener = listener.getParent();
		}
		return listener;
	}

	private static boolean isMultipleStepLoading(IResourceListener listener) {
		return listener != null && getRoot(listener).getSceneBase().isMultipleStepLoading;
	}

	/**
	 * The resources of the listener's top-level scene (made on first use), or the global ones.
	 */
	private Resources getResources(IResourceListener listener) {
		if (listener == null) {
			return mGlobalResources;
		}

		SceneBase root = getRoot(listener).getSceneBase();
		synchronized (mSceneResources) {
			Resources resources = mSceneResources.get(root);
			if (resources == null) {
				resources = new Resources();
				mSceneResources.put(root, resources);
			}
			return resources;
		}
	}

	private Resources findResources(SceneBase scene) {
		if (scene == null) {
			return null;
		}
		return mSceneResources.get(getRoot(scene).getSceneBase());
	}

	private static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}
}
