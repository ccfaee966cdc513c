package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.scene.ButtonEntityConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.GeneralsSkillDropSprite;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.RunneDropSprite;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BaseBattle;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * 实体工厂: sprites, animated sprites, texts and buttons made at run time from the resources the
 * scenes loaded. A scene finds its own resources, those of its top-level scene (a child scene
 * uses its parent's) and the global ones. The caller attaches what it gets.
 * 
 * Every sprite gets its own copy of its texture region, so cropping one (an HP bar) leaves the
 * others whole.
 */
public class WSWEntity {
	/** 倒放动画每帧时间(毫秒) */
	public static final long ANIMATE_FRAME_DURATION = 100;

	public static Sprite createSprite(SceneBase scene, float x, float y, String textureID) {
		return new Sprite(x, y, getTextureRegion(scene, textureID), getVertexBufferObjectManager());
	}

	/**
	 * An animated sprite of a tiled region (or of the frames of a packed sheet with that id).
	 */
	public static AnimatedSprite createAnimatedSprite(SceneBase scene, float x, float y, String textureID) {
		return new AnimatedSprite(x, y,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(scene, textureID).deepCopy(),
				getVertexBufferObjectManager());
	}

	/**
	 * @param maxLength the most characters the text will ever hold
	 */
	public static Text createText(SceneBase scene, float x, float y, String fontID, String text, int maxLength) {
		return new Text(x, y, WSWAndEngineActivity.getResourceManager().getFont(scene, fontID), text, maxLength,
				getVertexBufferObjectManager());
	}

	/**
	 * A button that takes touches from the scene and posts eventName to it when released. It is
	 * registered in the scene's EntityManager under eventName, so the scene can find it again.
	 */
	public static Button createButton(SceneBase scene, float x, float y, String textureID, String eventName) {
		return createButton(scene, x, y, textureID, eventName, true);
	}

	/**
	 * @param isFindByEvent false for a button whose event name changes while it lives: it belongs
	 *            to the scene's EntityManager (pressed looks, destroy) but is not found by name.
	 */
	public static Button createButton(SceneBase scene, float x, float y, String textureID, String eventName,
			boolean isFindByEvent) {
		if (isFindByEvent) {
			return new Button(scene, eventName, x, y, textureID, eventName);
		}
		Button mButton = new Button(scene.getEntityManager(),
				new ButtonEntityConfig(eventName, x, y, textureID, eventName), scene.getScene());
		scene.getEntityManager().addEntity(null, mButton);
		return mButton;
	}

	public static RunneDropSprite createRunneDropSprite(BaseBattle scene, float x, float y, String textureID) {
		return new RunneDropSprite(x, y, getTextureRegion(scene, textureID), getVertexBufferObjectManager());
	}

	public static GeneralsSkillDropSprite createGeneralsSkillDropSprite(BaseBattle scene, float x, float y,
			String textureID) {
		return new GeneralsSkillDropSprite(x, y, getTextureRegion(scene, textureID), getVertexBufferObjectManager());
	}

	/**
	 * 显示空白区域: lays the four dimming sprites around the rectangle (x, y, width, height) so that
	 * they cover the rest of the screen: top and bottom the full screen width, left and right
	 * beside the rectangle.
	 */
	public static void showEmptyArea(float x, float y, float width, float height,
			Sprite left, Sprite right, Sprite top, Sprite bottom) {
		float screenWidth = WSWAndEngineActivity.getEngineConfig().getScreenWidth();
		float screenHeight = WSWAndEngineActivity.getEngineConfig().getScreenHeight();

		top.setPosition(0, 0);
		top.setWidth(screenWidth);
		top.setHeight(Math.max(0, y));

		bottom.setPosition(0, y + height);
		bottom.setWidth(screenWidth);
		bottom.setHeight(Math.max(0, screenHeight - (y + height)));

		left.setPosition(0, y);
		left.setWidth(Math.max(0, x));
		left.setHeight(height);

		right.setPosition(x + width, y);
		right.setWidth(Math.max(0, screenWidth - (x + width)));
		right.setHeight(height);
	}

	/**
	 * 倒放动画: plays the sprite's tiles once from the last to the first.
	 */
	public static void animateReverse(AnimatedSprite sprite) {
		int count = sprite.getTileCount();
		long[] durations = new long[count];
		int[] frames = new int[count];
		for (int i = 0; i < count; i++) {
			durations[i] = ANIMATE_FRAME_DURATION;
			frames[i] = count - 1 - i;
		}
		sprite.animate(durations, frames, 0);
	}

	private static ITextureRegion getTextureRegion(SceneBase scene, String textureID) {
		return WSWAndEngineActivity.getResourceManager().getTextureRegion(scene, textureID).deepCopy();
	}

	private static VertexBufferObjectManager getVertexBufferObjectManager() {
		return WSWAndEngineActivity.getInstance().getVertexBufferObjectManager();
	}
}
