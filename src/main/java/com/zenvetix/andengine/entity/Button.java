package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.scene.ButtonEntityConfig;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that takes touches from its scene and, when released on it, posts its event
 * (config's onButtonUp, read at that moment) to the scene of its EntityManager. A hidden button
 * ignores touches; a disabled one takes them without posting.
 * 
 * Looks, by tile of its region: 0 normal, 1 pressed, 2 disabled. Without a tile the pressed
 * look is the normal one and the disabled look is tinted grey.
 */
public class Button extends Image {
	protected static final int TILE_NORMAL = 0;
	protected static final int TILE_PRESSED = 1;
	protected static final int TILE_DISABLED = 2;

	protected ButtonEntityConfig mConfig;
	protected Scene mTouchScene;
	protected boolean mActive = false;
	protected boolean mDisabled = false;
	protected boolean mDisabledLook = false;
	private boolean mGreyed = false;

	/**
	 * A button of a scene file, taking touches from touchScene.
	 */
	public Button(EntityManager entityManager, ButtonEntityConfig config, Scene touchScene) {
		super(entityManager, config.getId(), new ButtonSprite(config.getX(), config.getY(),
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(entityManager.getSceneBase(), config.getRegion()).deepCopy(),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()));
		((ButtonSprite) mEntity).mButton = this;
		mConfig = config;

		mTouchScene = touchScene;
		mTouchScene.registerTouchArea(getEntity());

		updateLook();
	}

	/**
	 * A button made at run time: it takes touches from the scene's Scene, is registered in the
	 * scene's EntityManager under id, and posts onButtonUp. The caller attaches getEntity().
	 */
	public Button(SceneBase scene, String id, float x, float y, String region, String onButtonUp) {
		this(scene.getEntityManager(), new ButtonEntityConfig(id, x, y, region, onButtonUp), scene.getScene());
		scene.getEntityManager().addEntity(id, this);
	}

	public ButtonEntityConfig getConfig() {
		return mConfig;
	}

	public void setDisable(boolean disable) {
		setDisable(disable, true);
	}

	/**
	 * @param changeLook false keeps the current look
	 */
	public void setDisable(boolean disable, boolean changeLook) {
		mDisabled = disable;
		if (disable) {
			mActive = false;
		}
		if (changeLook) {
			mDisabledLook = disable;
		}
		updateLook();
	}

	@Override
	public void inactive() {
		if (mActive) {
			mActive = false;
			updateLook();
		}
	}

	@Override
	public void destroy() {
		mTouchScene.unregisterTouchArea(getEntity());
		super.destroy();
	}

	protected boolean onAreaTouched(TouchEvent touchEvent) {
		if (!getEntity().isVisible()) {
			return false;
		}
		if (mDisabled) {
			return true;
		}

		switch (touchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			mActive = true;
			updateLook();
			return true;
		case TouchEvent.ACTION_MOVE:
			return mActive;
		case TouchEvent.ACTION_UP:
			if (mActive) {
				mActive = false;
				if (getEntity().contains(touchEvent.getX(), touchEvent.getY())) {
					onRelease();
				}
				updateLook();
				return true;
			}
			return false;
		default:
			inactive();
			return false;
		}
	}

	/**
	 * The button was pressed and released on it.
	 */
	protected void onRelease() {
		mEntityManager.getSceneBase().postEvent(mConfig.getOnButtonUp());
	}

	protected boolean isPressedLook() {
		return mActive;
	}

	protected void updateLook() {
		TiledSprite sprite = (TiledSprite) mEntity;
		int tileCount = sprite.getTileCount();

		int tile = TILE_NORMAL;
		if (mDisabledLook) {
			if (tileCount > TILE_DISABLED) {
				tile = TILE_DISABLED;
			}
		} else if (isPressedLook() && tileCount > TILE_PRESSED) {
			tile = TILE_PRESSED;
		}
		sprite.setCurrentTileIndex(tile);

		boolean grey = mDisabledLook && tileCount <= TILE_DISABLED;
		if (grey != mGreyed) {
			mGreyed = grey;
			if (grey) {
				sprite.setColor(0.5f, 0.5f, 0.5f);
			} else {
				sprite.setColor(1.0f, 1.0f, 1.0f);
			}
		}
	}

	/**
	 * The sprite of a button: hands its touches to the button.
	 */
	private static class ButtonSprite extends TiledSprite {
		Button mButton;

		ButtonSprite(float x, float y, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
			super(x, y, region, vbom);
		}

		@Override
		public boolean onAreaTouched(TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
			return mButton.onAreaTouched(touchEvent);
		}
	}
}
