package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import org.andengine.entity.Entity;

/**
 * 蜀国战鼓单位: does not fight. Its neighbours hit harder (WSWPositionRule adds an attack bonus per
 * drummer level), and with its skills each drum beat speeds up the neighbours' attacks and the
 * neighbouring suppliers bring more food.
 */
public class DrummerShuSolider extends BaseShuSolider {
	/**
	 * 击鼓间隔(秒)
	 */
	public final float DRUM_TIME = 4.0f;
	/**
	 * 每个战鼓给相邻辎重兵每次增加的粮草
	 */
	public final int APPAND_FOOD = 5;
	/**
	 * 击鼓时间累积
	 */
	float mDrumTimes;

	/**
	 * 战鼓技能
	 * 急鼓(近战)
	 * 远鼓(远程)
	 * 丰收鼓(辎重)
	 */
	public DrummerShuSolider(BattleScene mBaseBattle) {
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUDrummer);
		skills = new SkillInfo[] {
				/* 0：急鼓 melee neighbours' attack interval, seconds */
				new SkillInfo(0, EnumShuSolider.EnumShuAction.LvUp, new float[][] {
						{ -0.1f, 3 },
						{ -0.2f, 3 },
						{ -0.3f, 3 } }),
				/* 1：远鼓 ranged neighbours' attack interval, seconds */
				new SkillInfo(1, EnumShuSolider.EnumShuAction.LvUp, new float[][] {
						{ -0.1f, 3 },
						{ -0.2f, 3 },
						{ -0.3f, 3 } }),
				/* 2：丰收鼓 food added to each harvest of a neighbouring supplier */
				new SkillInfo(2, EnumShuSolider.EnumShuAction.LvUp, new float[][] {
						{ 5 },
						{ 10 },
						{ 15 } }) };
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex) {
		super.initValue(eParent, rowIndex, columnIndex);
		{
			initHp = 400;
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
		mDrumTimes = 0;
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}

	/**
	 * 给相邻辎重兵每次增加的粮草
	 */
	public int getAppandFood() {
		int food = APPAND_FOOD;
		if (hsSkill.containsKey(SKILL_ID_2)) {
			food += (int) hsSkill.get(SKILL_ID_2).getValues()[0];
		}
		return food;
	}

	/**
	 * 击鼓: the neighbours of each kind get the speed-up of the matching skill
	 */
	void drum() {
		int mR, mC;
		for (int i = 0; i < MOVE_POSITIONS.length; i++) {
			mR = rowIndex + MOVE_POSITIONS[i].x;
			mC = columnIndex + MOVE_POSITIONS[i].y;
			BaseShuSolider mShuInfo = mBattleScene.getSelectBaseShuSolider(mR, mC);
			if (mShuInfo == null || mShuInfo == this || !mShuInfo.isLive()) {
				continue;
			}
			int skillID;
			switch (mShuInfo.mEnumShuSoliderType) {
			case SHUHeavyArmor:
			case SHUInfantry:
			case SHUKnight:
				skillID = SKILL_ID_0;
				break;
			case SHUArcher:
			case SHUCatapult:
			case SHUWizard:
				skillID = SKILL_ID_1;
				break;
			default:
				continue;
			}
			if (hsSkill.containsKey(skillID)) {
				float[] values = hsSkill.get(skillID).getValues();
				mShuInfo.addBuff(new BuffInfo(values[1], EnumBuff.EnumBuffType.AttackSpeed, values[0], mGUID));
			}
		}
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		if (!isLive()) {
			return;
		}
		mDrumTimes += secondsElapsed;
		if (mDrumTimes >= DRUM_TIME) {
			mDrumTimes = 0;
			WSWLog.iShu("[战鼓]击鼓");
			drum();
			if (mActionType == EnumShuSolider.EnumShuSoliderActionType.stay) {
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.attack);
			}
		}
		// 击鼓动作 plays once, then back to stay
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack
				&& mAnimatedSprite.isAnimationRunning() == false) {
			changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
		}
	}
}
