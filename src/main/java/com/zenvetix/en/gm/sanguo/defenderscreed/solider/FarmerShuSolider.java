package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import org.andengine.entity.Entity;

/**
 * 蜀国辎重兵单位: does not fight; brings food at regular times. With its third skill it blows up
 * when it dies (handled in BaseShuSolider.underAttack).
 */
public class FarmerShuSolider extends BaseShuSolider {
	/**
	 * 生产间隔(秒)
	 */
	public final float PRODUCE_TIME = 10.0f;
	/**
	 * 每次生产的粮草
	 */
	public final int PRODUCE_FOOD = 25;
	/**
	 * 生产时间累积
	 */
	float mProduceTimes;

	/**
	 * 辎重兵技能
	 * 丰收
	 * 勤劳
	 * 自爆
	 */
	public FarmerShuSolider(BattleScene mBaseBattle) {
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUFarmer);
		skills = new SkillInfo[] {
				/* 0：丰收 food added to each harvest */
				new SkillInfo(0, EnumShuSolider.EnumShuAction.LvUp, new float[][] {
						{ 10 },
						{ 20 },
						{ 30 } }),
				/* 1：勤劳 change of the harvest interval */
				new SkillInfo(1, EnumShuSolider.EnumShuAction.LvUp, new float[][] {
						{ -0.1f },
						{ -0.2f },
						{ -0.3f } }),
				/* 2：自爆 radius in tiles, damage */
				new SkillInfo(2, EnumShuSolider.EnumShuAction.Dead, new float[][] {
						{ 1, 200 },
						{ 1, 300 },
						{ 1.5f, 400 } }) };
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex) {
		super.initValue(eParent, rowIndex, columnIndex);
		{
			initHp = 300;
			initMinAttack = 0;
			initMaxAttack = 0;
			initRecharge = 1.0f;
			initRange = 0;
		}
		generalsSkillToInit();

		mHp = initHp;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mLeavel = 1;
		mAttack = initAttack;
		mProduceTimes = 0;
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}

	/**
	 * 生产间隔, shortened by 勤劳
	 */
	float getProduceTime() {
		float times = PRODUCE_TIME;
		if (hsSkill.containsKey(SKILL_ID_1)) {
			times += PRODUCE_TIME * hsSkill.get(SKILL_ID_1).getValues()[0];
		}
		return times;
	}

	/**
	 * 每次生产的粮草: the base, 丰收 and every neighbouring drummer
	 */
	int getProduceFood() {
		int food = PRODUCE_FOOD;
		if (hsSkill.containsKey(SKILL_ID_0)) {
			food += (int) hsSkill.get(SKILL_ID_0).getValues()[0];
		}
		for (int i = 0; i < MOVE_POSITIONS.length; i++) {
			BaseShuSolider mShuInfo = mBattleScene.getSelectBaseShuSolider(rowIndex + MOVE_POSITIONS[i].x,
					columnIndex + MOVE_POSITIONS[i].y);
			if (mShuInfo != null && mShuInfo.isLive()
					&& mShuInfo.mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUDrummer) {
				food += ((DrummerShuSolider) mShuInfo).getAppandFood();
			}
		}
		return food;
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		if (!isLive()) {
			return;
		}
		mProduceTimes += secondsElapsed;
		if (mProduceTimes >= getProduceTime()) {
			mProduceTimes = 0;
			int food = getProduceFood();
			WSWLog.iShu("[辎重兵]生产粮草:" + food);
			mBattleScene.addFood(getX(), getY(), food);
			// 生产动作
			if (mActionType == EnumShuSolider.EnumShuSoliderActionType.stay) {
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.attack);
			}
		}
		// 生产动作 plays once, then back to stay
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack
				&& mAnimatedSprite.isAnimationRunning() == false) {
			changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
		}
	}
}
