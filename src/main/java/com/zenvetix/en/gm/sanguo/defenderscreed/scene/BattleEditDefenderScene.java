package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * Ring shown around a touched defender: its three skills to level up (skill icons
 * "<Type>1".."<Type>3", with the food cost of the next level) and the sale button with the food it
 * returns. A tap anywhere else closes the ring. Also opened by the ShuHurt and SoliderLV tutorials,
 * whose page is shown with it.
 */
public class BattleEditDefenderScene extends SceneBase {

	BaseBattle mBaseBattle;
	protected Sprite bgLeft;
	protected Sprite bgRight;
	protected Sprite bgTop;
	protected Sprite bgBottom;
	public Image selectedImage;//选中的图片
	protected Entity layerEdit;
	protected Entity layerHelp;
	/**
	 * Offsets relative to the ring's layer, on the ring of BattleAddDefenderScene: skills 0 to 2
	 * across the top, the sale button at the bottom. BattleMoveUpLvScene's ring uses the same.
	 */
	public static final Point[] SKILL_POINTS = new Point[]{
		new Point(-67,-66),
		new Point(8,-97),
		new Point(82,-65),
	};
	public final Point SALE_POINT = new Point(8,107);
	/** 一个技能最高等级 */
	public static final int SKILL_LV_MAX = 3;

	Sprite[] mSkillSprites;
	boolean[] isSkillCanUp;
	Sprite mSaleSprite;
	/**
	 * Set by a touch down on this scene, so the release of a touch that began before the scene
	 * opened is not taken as a choice.
	 */
	boolean isTouchDown;

	@Override
	public void onStart() {
		super.onStart();
		getScene().setBackgroundEnabled(false);
		mBaseBattle = getParent();
		selectedImage = mBaseBattle.getSelectImage();
		isTouchDown = false;

		// The ring and help layers are made on the first start, above the XML dimming sprites.
		if (layerEdit == null) {
			bgLeft = getEntityManager().<Sprite>getEntity("bgLeft").getEntity();
			bgRight = getEntityManager().<Sprite>getEntity("bgRight").getEntity();
			bgTop = getEntityManager().<Sprite>getEntity("bgTop").getEntity();
			bgBottom = getEntityManager().<Sprite>getEntity("bgBottom").getEntity();
			layerEdit = new Entity();
			getScene().attachChild(layerEdit);
			layerHelp = new Entity();
			getScene().attachChild(layerHelp);
		}
		layerEdit.detachChildren();
		layerHelp.detachChildren();

		boolean isHelp = GameConfig.mSelectHelpType == EnumHelpType.ShuHurt
				|| GameConfig.mSelectHelpType == EnumHelpType.SoliderLV;

		BaseShuSolider info = mBaseBattle.getSelectBaseShuSolider();
		if (info == null || !info.isLive()) {
			// The tutorial's soldier fell before the ring opened; the tutorial stays pending.
			WSWLog.i("编辑蜀兵: 格子上没有存活的兵");
			if (isHelp) {
				GameConfig.mSelectHelpType = null;
			}
			showParentScene();
			return;
		}

		Sprite mSelectSprite = selectedImage.getEntity();
		Point pos = BattleField.TilePositionToScreen(
				mBaseBattle.currentRowIndex, mBaseBattle.currentColumnIndex);
		mSelectSprite.setPosition(pos.x, pos.y);
		WSWEntity.showEmptyArea(pos.x, pos.y, mSelectSprite.getWidth(), mSelectSprite.getHeight(),
				bgLeft, bgRight, bgTop, bgBottom);
		pos = BattleField.changeMoveChildSencePosition(pos, mBaseBattle.currentRowIndex, mBaseBattle.currentColumnIndex);
		layerEdit.setPosition(pos.x, pos.y);
		selectedImage.show();

		initSkills(info);
		initSale(info);

		if (isHelp) {
			showHelp(GameConfig.mSelectHelpType);
		}
	}

	/**
	 * A skill can be raised while the soldier is below its max level and the skill below 3. The
	 * cost is that of the soldier's next level; without the food the skill is masked.
	 */
	private void initSkills(BaseShuSolider info) {
		mSkillSprites = new Sprite[SKILL_POINTS.length];
		isSkillCanUp = new boolean[SKILL_POINTS.length];
		int needFood = info.getLvUpCost(info.mLeavel + 1);
		for (int i = 0; i < SKILL_POINTS.length; i++) {
			int skillLv = info.hsSkill.containsKey(i) ? info.hsSkill.get(i).getSkillLv() : 0;
			boolean isTop = info.isMax() || skillLv >= SKILL_LV_MAX;
			isSkillCanUp[i] = !isTop && needFood <= GameConfig.mFoodCount;

			Sprite mSkill = createSkillSprite(mBaseBattle, info, i, skillLv, isSkillCanUp[i], isTop);
			layerEdit.attachChild(mSkill);
			mSkillSprites[i] = mSkill;
			if (!isTop) {
				//价格背景
				Sprite mSpritebg = WSWEntity.createSprite(mBaseBattle, -2, 45, "LVUPCost_bar");
				mSkill.attachChild(mSpritebg);
				//升级价格
				Text mFood = WSWEntity.createText(mBaseBattle, mSpritebg.getX() + 30, mSpritebg.getY() + 5,
						"costFont", "" + needFood, 500);
				mSkill.attachChild(mFood);
			}
		}
	}

	/**
	 * The icon of skill i of the soldier at its place on the ring, with its mask, "no" icon and
	 * level. A skill that cannot be raised is greyed and masked; the "no" icon marks one that can
	 * never be raised on this soldier again.
	 */
	static Sprite createSkillSprite(BaseBattle battle, BaseShuSolider info, int i, int skillLv, boolean canUp, boolean isTop) {
		Sprite mSkill = WSWEntity.createSprite(battle, SKILL_POINTS[i].x, SKILL_POINTS[i].y,
				info.mEnumShuSoliderType.toString() + (i + 1));
		//遮罩
		Sprite mMask = WSWEntity.createSprite(battle, 0, 0, "mask");
		mSkill.attachChild(mMask);
		//禁止图标
		Sprite mNo = WSWEntity.createSprite(battle, 6, 6, "no");
		mSkill.attachChild(mNo);
		//技能等级
		Text mLv = WSWEntity.createText(battle, 5, 2, "costFont", skillLv + "/" + SKILL_LV_MAX, 10);
		mSkill.attachChild(mLv);
		if (canUp) {
			mSkill.setColor(1f, 1f, 1f);
			mMask.setVisible(false);
			mNo.setVisible(false);
		} else {
			mSkill.setColor(0.3f, 0.3f, 0.3f);
			mMask.setVisible(true);
			mNo.setVisible(isTop);
		}
		return mSkill;
	}

	private void initSale(BaseShuSolider info) {
		mSaleSprite = WSWEntity.createSprite(mBaseBattle, SALE_POINT.x, SALE_POINT.y, "soliderSale");
		layerEdit.attachChild(mSaleSprite);
		//价格背景
		Sprite mSpritebg = WSWEntity.createSprite(mBaseBattle, -2, 45, "LVUPCost_bar");
		mSaleSprite.attachChild(mSpritebg);
		//卖出所得
		Text mFood = WSWEntity.createText(mBaseBattle, mSpritebg.getX() + 30, mSpritebg.getY() + 5,
				"costFont", "+" + info.getSaleCost(), 500);
		mSaleSprite.attachChild(mFood);
	}

	/**
	 * Shows the tutorial page with a hand on the first skill, and marks the tutorial shown.
	 */
	private void showHelp(EnumHelpType helpType) {
		// The page bar goes to the half of the screen away from the ring.
		float barY = mBaseBattle.currentRowIndex >= 3 ? 0 : HelpScene.HELP_BAR_Y;
		layerHelp.attachChild(WSWEntity.createSprite(mBaseBattle, 0, barY, "helpBlureBar"));
		layerHelp.attachChild(WSWEntity.createSprite(mBaseBattle, 26, barY + 26,
				helpType == EnumHelpType.ShuHurt ? "help7" : "help10"));
		layerHelp.attachChild(WSWEntity.createSprite(mBaseBattle,
				layerEdit.getX() + SKILL_POINTS[0].x + 30, layerEdit.getY() + SKILL_POINTS[0].y + 30, "hand_for_help"));

		mBaseBattle.mBattleRule.helpShowed(helpType.getID());
		GameConfig.mHelpIDs = mBaseBattle.mBattleRule.getNeedHelps();
		GameConfig.mSelectHelpType = null;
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
					// A masked skill ignores the tap and the ring stays open.
					if (isSkillCanUp[i]) {
						SoundManager.play("blrClick");
						WSWLog.iShu("升级技能:" + i);
						mBaseBattle.soliderUpSkill(i);
						close();
					}
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}
			}
			if (mSaleSprite.contains(x, y)) {
				SoundManager.play("blrClick");
				mBaseBattle.soliderSale();
			}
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
