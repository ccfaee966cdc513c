package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * 合并升级: shown after a defender is dropped on a defender of its own type. The ring around the
 * target cell offers the skills of the soldier that will level up (the dragged one when the
 * target is level 1, otherwise the target); choosing one merges the two for no food. A tap
 * anywhere else cancels, and the dragged soldier slides back.
 */
public class BattleMoveUpLvScene extends SceneBase {

	BaseBattle mBaseBattle;
	protected Sprite bgLeft;
	protected Sprite bgRight;
	protected Sprite bgTop;
	protected Sprite bgBottom;
	public Image selectedImage;//选中的图片
	protected Entity layerMoveUpLv;

	Sprite[] mSkillSprites;
	boolean[] isSkillCanUp;
	/**
	 * Set by a touch down on this scene, so the release of the drop that opened it is not taken as
	 * a choice.
	 */
	boolean isTouchDown;

	@Override
	public void onStart() {
		super.onStart();
		getScene().setBackgroundEnabled(false);
		mBaseBattle = getParent();
		selectedImage = mBaseBattle.getSelectImage();
		isTouchDown = false;

		if (layerMoveUpLv == null) {
			bgLeft = getEntityManager().<Sprite>getEntity("bgLeft").getEntity();
			bgRight = getEntityManager().<Sprite>getEntity("bgRight").getEntity();
			bgTop = getEntityManager().<Sprite>getEntity("bgTop").getEntity();
			bgBottom = getEntityManager().<Sprite>getEntity("bgBottom").getEntity();
			layerMoveUpLv = new Entity();
			getScene().attachChild(layerMoveUpLv);
		}
		layerMoveUpLv.detachChildren();

		// The dragged soldier still holds the selected cell; the drop target is its mMoveToPos.
		BaseShuSolider info = mBaseBattle.getSelectBaseShuSolider();
		Point toSquare = BattleField.getPosition(info.mMoveToPos.x, info.mMoveToPos.y);
		BaseShuSolider toInfo = mBaseBattle.mShuSoliders[toSquare.x][toSquare.y];
		// Same rule as BaseBattle.moveUpLv.
		BaseShuSolider upInfo = toInfo.mLeavel == 1 ? info : toInfo;

		Sprite mSelectSprite = selectedImage.getEntity();
		Point pos = BattleField.TilePositionToScreen(toSquare.x, toSquare.y);
		mSelectSprite.setPosition(pos.x, pos.y);
		WSWEntity.showEmptyArea(pos.x, pos.y, mSelectSprite.getWidth(), mSelectSprite.getHeight(),
				bgLeft, bgRight, bgTop, bgBottom);
		pos = BattleField.changeMoveChildSencePosition(pos, toSquare.x, toSquare.y);
		layerMoveUpLv.setPosition(pos.x, pos.y);
		selectedImage.show();

		// The skills sit where BattleEditDefenderScene puts them (its SKILL_POINTS).
		mSkillSprites = new Sprite[BattleEditDefenderScene.SKILL_POINTS.length];
		isSkillCanUp = new boolean[mSkillSprites.length];
		for (int i = 0; i < mSkillSprites.length; i++) {
			int skillLv = upInfo.hsSkill.containsKey(i) ? upInfo.hsSkill.get(i).getSkillLv() : 0;
			isSkillCanUp[i] = skillLv < BattleEditDefenderScene.SKILL_LV_MAX;

			// A skill that cannot be raised here is at its top for good.
			Sprite mSkill = BattleEditDefenderScene.createSkillSprite(mBaseBattle, upInfo, i, skillLv,
					isSkillCanUp[i], !isSkillCanUp[i]);
			layerMoveUpLv.attachChild(mSkill);
			mSkillSprites[i] = mSkill;
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			isTouchDown = true;
		} else if (pSceneTouchEvent.isActionUp() && isTouchDown) {
			isTouchDown = false;
			float x = pSceneTouchEvent.getX();
			float y = pSceneTouchEvent.getY();
			for (int i = 0; i < mSkillSprites.length; i++) {
				if (mSkillSprites[i].contains(x, y)) {
					// A skill already at its top ignores the tap and the ring stays open.
					if (isSkillCanUp[i]) {
						SoundManager.play("blrClick");
						WSWLog.iShu("合并升级技能:" + i);
						mBaseBattle.moveUpLv(true, i);
						close();
					}
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}
			}
			WSWLog.iShu("取消合并");
			mBaseBattle.moveUpLv(false, 0);
			close();
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	void close() {
		selectedImage.hide();
		showParentScene();
	}

	@Override
	public BattleScene getParent() {
		return (BattleScene) super.getParent();
	}

	@Override
	public boolean onPressBack() {
		return true;
	}
}
