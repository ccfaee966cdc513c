/*
 * Runs the card-flip reward screen, with ten face-down card buttons laid out in two rows of five.
 * The number of picks comes from CardRule.getUseCount, and each pick spends one use through
 * useCard. A pick also blocks further picks and plays the "card" animation over the chosen card.
 * When the animation ends, showReward rolls gold or runes, saves them through AppConfigRule or
 * BattleRule, and picks are allowed again. Pressing OK with picks left opens a dialog through
 * WSWSystem.showCardDialog; its confirm path is runConfirm, which may spend one use and then
 * returns to the parent scene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.R;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.IConfirmScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWSystem;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.CardRule;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class CardScene extends SceneBase implements IConfirmScene {

	/**
	 * The three rules are created anew on each onStart.
	 */
	AppConfigRule mAppConfigRule;
	BattleRule mBattleRule;
	CardRule mCardRule;

	/**
	 * 按钮.
	 */
	ArrayList<Button> lstBtns;

	/**
	 * 选择的id.
	 */
	int selectIndex;

	/**
	 * 可以继续标志.
	 */
	boolean isCanContinue;

	/**
	 * 使用的数量.
	 */
	int useCount;

	/**
	 * 使用的类型.
	 */
	int useType;

	/**
	 * 选牌动画.
	 */
	AnimatedSprite mSelectCardAnimatedSprite;

	@Override
	public SceneBase getParent() {
		return (SceneBase) super.getParent();
	}

	/**
	 * The reward is shown before picks are re-enabled, so selectIndex cannot change under
	 * showReward.
	 */
	AnimatedSprite.IAnimationListener mIAnimationListener = new AnimatedSprite.IAnimationListener() {

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			showReward();
			isCanContinue = true;
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		
		WSWLog.i("翻牌场景!!!!!!");

		// Starts true so the first card click is accepted.
		isCanContinue = true;

		mAppConfigRule = new AppConfigRule(WSWAndEngineActivity.getInstance());
		mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
		mCardRule = new CardRule(WSWAndEngineActivity.getInstance());

		lstBtns = new ArrayList<>();

		useCount = mCardRule.getUseCount();
		// useType keeps the starting pick count as the reward tier, while useCount drops with each
		// pick.
		useType = useCount;

		WSWLog.i("翻牌数量:" + useCount);
		
		// Three or two picks move the checked marker; one leaves it where the layout put it. Zero
		// returns to the parent, but the rest of onStart still runs.
		if (useCount == 3) {
            ((Image) getEntityManager().getEntity("checked")).getEntity().setPosition(486, 76);
		} else if (useCount == 2) {
	        ((Image) getEntityManager().getEntity("checked")).getEntity().setPosition(343, 76);
		} else if (useCount == 0) {
			showParentScene();
		}

		// 第一排
		for (int i = 0; i < 5; i++) {
			// Columns sit at x = 49, 192, 335, 478 and 621. Event names carry the list index, 0–4
			// on top and 5–9 below, so the parsed number indexes lstBtns directly.
			Button btn = WSWEntity.createButton(this, i * 143 + 49, 141,
					"cardUnknow", i + "_Click");
			lstBtns.add(btn);
			getScene().attachChild(btn.getEntity());
		}

		// 第二排
		for (int i = 0; i < 5; i++) {
			Button btn = WSWEntity.createButton(this, i * 143 + 49, 276,
					"cardUnknow", (i + 5) + "_Click");
			lstBtns.add(btn);
			getScene().attachChild(btn.getEntity());
		}

		// One animated sprite serves every pick; it is moved over the chosen card each time.
		mSelectCardAnimatedSprite = WSWEntity.createAnimatedSprite(
				getParent(), 0, 0, "card");
		mSelectCardAnimatedSprite.setVisible(false);
		getScene().attachChild(mSelectCardAnimatedSprite);

	}

	@Override
	public void onEvent(String event) {
		
		if (event.equals("btnOk")) {
			if (useCount == 0) {
				GameConfig.isCanUseCard = false;
				showParentScene();
			} else {
				
				
				// Strings are read before switching threads because the dialog has to be built on
				// Android's UI thread. With two picks left, the text reads message + " 2 " +
				// message2.
				final String message = WSWAndEngineActivity.getInstance().getResources().getString(R.string.card_message);
				final String message2 = WSWAndEngineActivity.getInstance().getResources().getString(R.string.card_message2);
				
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						WSWSystem.showCardDialog(CardScene.this, message+" "+useCount+" "+message2);
					}
				});

			}
		} else if (event.contains("_Click") && isCanContinue) {

			// 使用一次翻牌
			mCardRule.useCard();

			// Clearing isCanUseCard records that a use was spent, so runConfirm will not spend
			// another.
			GameConfig.isCanUseCard = false;

			isCanContinue = false;

			// For "7_Click" the index is 7, the third card of the second row at (335, 276). The
			// animation is drawn at (321, 261).
			selectIndex = Integer.parseInt(event.replace("_Click", ""));
			lstBtns.get(selectIndex).hide();
			mSelectCardAnimatedSprite.setVisible(true);
			mSelectCardAnimatedSprite.animate(100, false, mIAnimationListener);
			mSelectCardAnimatedSprite.setPosition(lstBtns.get(selectIndex)
					.getEntity().getX() - 14, lstBtns.get(selectIndex)
					.getEntity().getY() - 15);

			useCount--;

			// After the last pick every card is disabled, so extra clicks no longer reach this
			// branch.
			if (useCount <= 0) {
				for (Button btn : lstBtns) {
					btn.setDisable(true);
				}
			}

		}

		// Every event, handled here or not, is still passed on to the base class.
		super.onEvent(event);
	}

	/**
	 * 显示物品.
	 */
	void showReward() {
		// A roll of 50 or less gives gold; anything higher gives runes.
		int t = WSWRandomUtil.getInteger(1, 100);

		float x = lstBtns.get(selectIndex).getEntity().getX();
		float y = lstBtns.get(selectIndex).getEntity().getY();

		if (t <= 50) {
			int goldMin = 50;
			int goldMax = 100;

			// Gold ranges by tier are 50–100 by default, 80–120 for two picks and 100–150 for
			// three.
			if (useType == 2) {
				goldMin += 30;
				goldMax += 20;
			} else if (useType == 3) {
				goldMin += 50;
				goldMax += 50;
			}

			int addGold = WSWRandomUtil.getInteger(goldMin, goldMax);

			// The reward sprite is offset 13,16 from the card's corner and fades in from alpha 0
			// over 0.4 s.
			Sprite goldSprite = WSWEntity.createSprite(
					getParent(), x + 13, 16 + y,
					"Goldcard");
			goldSprite.setAlpha(0);

			goldSprite.attachChild(WSWEntity.createText(
					getParent(), 20, 67, "scoreFontCard",
					addGold + "", 500));

			getScene().attachChild(goldSprite);

			goldSprite.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			goldSprite.registerEntityModifier(new AlphaModifier(0.4f, 0, 1));
			
			// Gold is both saved through AppConfigRule and added to the in-memory
			// GameConfig.mGold, so the two stay in step.
			mAppConfigRule.addGold(addGold);
			GameConfig.mGold += addGold;
		} else {
			int empMin = 1;
			int empMax = 1;

			// The rune count is 1 by default, up to 2 for two picks and up to 3 for three.
			if (useType == 2) {
				empMax += 1;
			} else if (useType == 3) {
				empMax += 2;
			}

			int addEmp = WSWRandomUtil.getInteger(empMin, empMax);

			int runeID = 1;
			// Runes 1 or 2 come on a roll of 90 or less; any higher roll picks from 3–6. The ID
			// also selects the EnumEMPType sprite name.
			if (WSWRandomUtil.getInteger(1, 100) <= 90) {
				runeID = WSWRandomUtil.getInteger(1, 2);
			} else {
				runeID = WSWRandomUtil.getInteger(3, 6);
			}

			Sprite rune = WSWEntity.createSprite(
					getParent(), x + 13, 16 + y,
					EnumCommon.EnumEMPType.getEnumEMPType(runeID).toString());
			rune.attachChild(WSWEntity.createText(getParent(), 25,
					3, "scoreFontCard", addEmp + "", 500));

			rune.setAlpha(0);

			getScene().attachChild(rune);
			
			rune.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			rune.registerEntityModifier(new AlphaModifier(0.4f, 0, 1));
			
			
			mBattleRule.addEMP(addEmp, runeID);
		}

	}

	@Override
	public boolean onPressBack() {
		// Back is swallowed; the scene only closes through OK, the dialog or running out of picks.
		return true;
	}

	@Override
	public void runConfirm() {
		// If no card was picked while isCanUseCard was set, confirming still spends one use before
		// leaving.
		if (GameConfig.isCanUseCard) {
			// 使用一次翻牌
			mCardRule.useCard();

			GameConfig.isCanUseCard = false;
		}

		showParentScene();
	}

}
