/*
 * Models one enemy unit on a row-based, tile-based battlefield as an AndEngine Entity that owns
 * one AnimatedSprite per action, an HP bar, optional boss markers and a list of timed buffs. The
 * constructor builds the sprites once, and initValue resets the instance for each spawn. The scene
 * then drives it through onSoliderUpdate every frame, which ticks buffs, walks the unit, searches
 * its row for targets and switches actions. Damage flows from underAttack to loseBlood to
 * changeToAction(Hurt or Dead), and the Dead or Explode path ends in updateRunHurtOrDead, which
 * removes the unit through BattleScene.removeWeiSolider. Static tables mHSSkills and mHSBloods are
 * shared by every instance, while mHaveSkills is per instance and must be non-null before any
 * update or damage call.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import android.graphics.Point;
import android.opengl.GLES20;

import com.zenvetix.andengine.util.RandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffColorInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff.EnumBuffType;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.EMPInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.ObstacleEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuChildPoolType;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderActionType;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderActionType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.list.SmartList;
import org.andengine.util.color.Color;

public class BaseWeiSolider extends Entity implements IWeiSolider
{
	/**
	 * Current action; null until the first changeToAction call, which is the only place it is
	 * assigned.
	 */
	protected EnumWeiSoliderActionType mActionType;
	/**
	 * Actions that get a sprite in hsAction, chosen from the pool type in the constructor; Explode
	 * and Hurt are in none of these sets, so hsAction has no entry for them.
	 */
	protected EnumWeiSoliderActionType[] mEnumActionTypes;
	
	protected int mAttack;
	public int mHp;
	
	/**
	 * Base stats read at spawn; generalsSkillToInit scales them in place, so they must already
	 * hold their base values when it runs.
	 */
	protected int initMinAttack, initMaxAttack;
	protected float initRecharge;
	protected float initDaytimeVision;
	protected float initNightVision;
	
	/**
	 * Attack reach in tiles; findEnemyAndAttack multiplies it by the 75-pixel tile width in most
	 * branches.
	 */
	protected float initRange;
	protected float initWalkSpeed;
	/**
	 * At or below this HP, a unit that finds a Shu or Wei target holds still without switching to
	 * Attack.
	 */
	protected int initCriticalPoint;
	protected int initAttack;
	protected int initHp;
	protected int initDeformLv;
	
	protected int mOnceSumAttack;
	/**
	 * mRecharge is the attack cooldown in seconds, compared with mAttackUpdateTimes in the stay
	 * state; speed and recharge buffs add a stored mBackvalue to it and subtract the same amount
	 * when they end.
	 */
	protected float mRecharge,mAttackUpdateTimes;
	/**
	 * Tiles per second; onSoliderUpdate converts it to pixels with the 75-pixel tile width, and
	 * buffs shift it with the same add-then-subtract scheme as mRecharge.
	 */
	public float mWalkSpeed;
	/**
	 * isHurtUpdateRun and isDeadUpdateRun gate updateRunHurtOrDead; isDizzy freezes movement and
	 * animation in onSoliderUpdate.
	 */
	protected boolean isAttack,isHurt,isDizzy,isHurtUpdateRun,isDeadUpdateRun;
	/**
	 * Seconds since the hurt blink or death fade began; both share this one timer, and
	 * changeToAction resets it when either starts.
	 */
	protected float updateRunTimes;
	protected BattleScene mBattleScene;
	
	protected AnimatedSprite mAnimatedSprite;
	protected HashMap<EnumWeiSoliderActionType, AnimatedSprite> hsAction;
	/**
	 * True while the unit faces left and walks toward x 0; traitors and units with skill 17 that
	 * reached the left edge walk right instead.
	 */
	protected boolean isToLeft;
	/**
	 * isWalkOut makes the unit walk right and off screen; isNoAttack skips the target search while
	 * walking; isNoHurt drops positive damage in loseBlood.
	 */
	public boolean isTraitor,isWalkOut,isNoAttack,isNoHurt;
	/**
	 * Seconds the HP bar stays visible after a hit; counted down in onSoliderUpdate.
	 */
	protected float showHPTimes;
	/**
	 * Row the unit is in; indexes the scene's per-row lists and obstacle arrays.
	 */
	public int rowIndex;
	protected Sprite imgEmptyHP,imgHP;
	
	/**
	 * Target lists of other units that currently hold this unit; loseBlood removes it from each on
	 * death, so those lists no longer contain a dead unit.
	 */
	public ArrayList<ArrayList<BaseWeiSolider>> lstParentLst;
	protected int initID;
	public EnumWeiSoliderType mEnumWeiSoliderType;
	/**
	 * Pooled stun sprite; non-null only while a stun is shown, and returned to the pool when the
	 * stun ends or the unit is cleared.
	 */
	protected AnimatedSprite mDizzyAnimatedSprite;
	/**
	 * Extra entities attached through attachOtherChild; created on first use.
	 */
	protected ArrayList<IEntity> mBuffEntitys;
	
	/**
	 * Skill id to SkillWeiInfo for this unit; one-shot skills such as 3, 4, 5, 9, 14, 15 and 17
	 * are removed from it once they fire.
	 */
	protected HashMap<Integer, SkillWeiInfo> mHaveSkills;
	/**
	 * Shared skill parameters keyed by skill id, filled in the static block; methods read
	 * getValues() indexes from it as well as from mHaveSkills.
	 */
	protected static HashMap<Integer, SkillWeiInfo> mHSSkills=new HashMap<Integer, SkillWeiInfo>();
	protected static HashMap<Integer, Integer> mHSBloods=new HashMap<Integer, Integer>();
	/**
	 * Pixels walked since skill 19 or 18 last fired; reset to 0 on each trigger.
	 */
	protected float mWeiSoliderMoveX;
	/**
	 * Seconds left in a forced stay from skill 19; while positive, the stay state counts it down
	 * instead of running the attack cooldown.
	 */
	protected float mWeiSoliderStayTimes;
	public long mGUID;
	/**
	 * GUID of a Shu target this unit is ignoring under skills 14 and 15; -1 means none.
	 */
	protected long mFirstShuGUID;
	
	//BuffInfo　部分
	protected ArrayList<BuffInfo> mLstBuffInfos;
	/**
	 * Timed tints; the most recently added one colours the active sprite, and each one is dropped
	 * when its runState returns false.
	 */
	ArrayList<BuffColorInfo> lstColorBuff =new ArrayList<BuffColorInfo>();
	
	/**
	 * Explosion sprites built only for LV3Wei_Assassin and used by the Explode action.
	 */
	AnimatedSprite mDeadAnimatedSprite,mDeadAnimatedSpriteSolider;
	String mWalkAnimatedSpriteName;
	Sprite mBossSendSoliderSprite;
	AnimatedSprite mBoosBuffAnimatedSprite;

	LoopEntityModifier mBoosBuffLoopEntityModifier;
	public int mSumLostBlood;
	/**
	 * Targets from the last search, holding at most one entry; each kept target receives the list
	 * through addParentList.
	 */
	public ArrayList<BaseShuSolider> lstShus;
	public ArrayList<BaseWeiSolider> lstWeis;
	public Point mMoveToPos;
	
	public String getWalkAnimatedSpriteName() {
		return mWalkAnimatedSpriteName;
	}
	
	/**
	 * The action sprites are created before the boss markers because the markers are placed
	 * relative to the Walk sprite; initValue later only resets state, so the same instance can be
	 * set up again for another spawn.
	 */
	public BaseWeiSolider(BattleScene mBaseBattle, EnumWeiSoliderType mEnumWeiSoliderType)
	{
		mBattleScene=mBaseBattle;
		this.mEnumWeiSoliderType=mEnumWeiSoliderType;
		// The tens group of the pool type picks the action set: group 2 adds Escape, group 4 has
		// only Dead and Walk, and every other group gets stay, Attack, Dead and Walk. Example:
		// pool type 43 gives 43/10 = 4.
		switch (mEnumWeiSoliderType.getPoolType()/10) 
		{
			case 2:
			{
				mEnumActionTypes=new EnumWeiSoliderActionType[]{
						EnumWeiSoliderActionType.stay,
						EnumWeiSoliderActionType.Attack,
						EnumWeiSoliderActionType.Dead,
						EnumWeiSoliderActionType.Walk,
						EnumWeiSoliderActionType.Escape};
				break;
			}
			case 4:
			{
				mEnumActionTypes=new EnumWeiSoliderActionType[]{
						EnumWeiSoliderActionType.Dead,
						EnumWeiSoliderActionType.Walk,
						};
				break;
			}
			default:
			{
				mEnumActionTypes=new EnumWeiSoliderActionType[]{
						EnumWeiSoliderActionType.stay,
						EnumWeiSoliderActionType.Attack,
						EnumWeiSoliderActionType.Dead,
						EnumWeiSoliderActionType.Walk,
				};
				break;
			}
		}
		// hsAction must exist before addActionAnimatedSprite fills it.
		hsAction=new HashMap<EnumWeiSoliderActionType, AnimatedSprite>();
		addActionAnimatedSprite();
		
		//boss 技能的buff 部分
		if(mEnumWeiSoliderType.getPoolType()/10!=4&&mEnumWeiSoliderType!=EnumWeiSoliderType.WeiWarrior)
			for(Integer mID:mBaseBattle.mTexttureWeiIDs)
				if(mID>=1000)
				{
					// Built only when the scene has loaded some texture id of 1000 or more and the
					// unit is neither in group 4 nor the WeiWarrior; the break stops after the
					// first such id, so one marker is made. It is centred under the bottom edge of
					// the Walk sprite.
					AnimatedSprite mRunAnimatedSprite=hsAction.get(EnumWeiSoliderActionType.Walk);
					mBoosBuffAnimatedSprite = WSWEntity.createAnimatedSprite(mBaseBattle, 0, 0, "BossBuffer");
					float x = mRunAnimatedSprite.getX() + mRunAnimatedSprite.getWidth()/2 -mBoosBuffAnimatedSprite.getWidth()/2;
					float y = mRunAnimatedSprite.getY()+ mRunAnimatedSprite.getHeight() -mBoosBuffAnimatedSprite.getHeight();

					mBoosBuffAnimatedSprite.setPosition(x, y);
					mBoosBuffAnimatedSprite.setVisible(false);
					attachChild(mBoosBuffAnimatedSprite);
					
					// The loop fades the marker in and out over 0.7 seconds each way; it is
					// registered only when generalsSkillToInit shows the marker.
					AlphaModifier mAlphaModifier=new AlphaModifier(0.7f, 0, 1);
					AlphaModifier mAlphaModifierEnd=new AlphaModifier(0.7f,1, 0);
					SequenceEntityModifier mSequenceEntityModifier=new SequenceEntityModifier(mAlphaModifier, mAlphaModifierEnd);
					mBoosBuffLoopEntityModifier=new LoopEntityModifier(mSequenceEntityModifier);
					break;
					
				}
		if(mEnumWeiSoliderType.getPoolType()/10!=4&&mEnumWeiSoliderType!=EnumWeiSoliderType.WeiWenguan)
		{
			// Marker for every unit outside group 4 except WeiWenguan, hidden until
			// showWenGuanPic; it is inserted at child index 0 so it is drawn before the other
			// children, and it sits 10 pixels lower than the boss marker.
			AnimatedSprite mRunAnimatedSprite=hsAction.get(EnumWeiSoliderActionType.Walk);
			mBossSendSoliderSprite= WSWEntity.createSprite(mBaseBattle, 0, 0, "BossSendSolider");
			float x = mRunAnimatedSprite.getX() + mRunAnimatedSprite.getWidth()/2- mBossSendSoliderSprite.getWidth()/2;
			float y = 10+ mRunAnimatedSprite.getY()+ mRunAnimatedSprite.getHeight() -mBossSendSoliderSprite.getHeight();
			mBossSendSoliderSprite.setPosition(x, y);
			mBossSendSoliderSprite.setVisible(false);
			attachChild(mBossSendSoliderSprite,0);
			
			AlphaModifier mAlphaModifier=new AlphaModifier(0.7f, 0, 1);
			AlphaModifier mAlphaModifierEnd=new AlphaModifier(0.7f,1, 0);
			SequenceEntityModifier mSequenceEntityModifier=new SequenceEntityModifier(mAlphaModifier, mAlphaModifierEnd);
			// This reassigns mBoosBuffLoopEntityModifier, so when both markers are built they are
			// given this one modifier object.
			mBoosBuffLoopEntityModifier=new LoopEntityModifier(mSequenceEntityModifier);
		}
		
		//HP 圖片部分
		imgEmptyHP= WSWEntity.createSprite(mBaseBattle, 60, 15, "HPempyt");
		// The fill sprite is a child of the empty frame at its origin, so showHP only changes the
		// fill's height and y; the frame sits at 60,15 in unit coordinates and is hidden again in
		// initValue.
		imgHP= WSWEntity.createSprite(mBaseBattle, 0, 0,"HPfull");
		imgEmptyHP.attachChild(imgHP);
		attachChild(imgEmptyHP);

	}
	
	/**
	 * Shows the send-soldier marker and starts its fade loop; it does nothing for units where the
	 * constructor did not build the marker.
	 */
	public void showWenGuanPic()
	{
		if(mBossSendSoliderSprite!=null)
		{
			WSWLog.i("文官招兵，显示脚底色块 "+mEnumWeiSoliderType.toString());
			mBossSendSoliderSprite.setVisible(true);
			mBossSendSoliderSprite.registerEntityModifier(mBoosBuffLoopEntityModifier);
		}
	}
	
	/**
	 * Creates one flipped, hidden sprite per action from the texture key made of the type name, an
	 * underscore and the action name, and records the Walk key for getWalkAnimatedSpriteName.
	 */
	private void addActionAnimatedSprite() 
	{
		mWalkAnimatedSpriteName=mEnumWeiSoliderType.toString()+"_"+EnumWeiSoliderActionType.Walk.toString();
		AnimatedSprite mAnimatedSprite=null;
		for(EnumWeiSoliderActionType actionType:mEnumActionTypes)
		{
			mAnimatedSprite= WSWEntity.createAnimatedSprite(mBattleScene, 0, 0, mEnumWeiSoliderType.toString()+"_"+actionType.toString());
			mAnimatedSprite.setFlippedHorizontal(true);
			// Centres the sprite in a 75-pixel tile and aligns its bottom with the tile's bottom;
			// for example, a 55 by 90 sprite lands at x 10, y -15.
			mAnimatedSprite.setPosition((75-mAnimatedSprite.getWidth())/2, 75-mAnimatedSprite.getHeight());
			mAnimatedSprite.setVisible(false);
			attachChild(mAnimatedSprite);
			if(actionType==EnumWeiSoliderActionType.Dead)
			{
				// The Dead sprite gets standard alpha blending so the alpha fade in
				// updateRunHurtOrDead shows.
				mAnimatedSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			}
			hsAction.put(actionType, mAnimatedSprite);
		}
		switch (mEnumWeiSoliderType) 
		{
			// Only this type gets the two explosion sprites, which the Explode path in
			// changeToAction and mDeadAnimationListener use.
			case LV3Wei_Assassin:
			{
				mDeadAnimatedSprite = WSWEntity.createAnimatedSprite(mBattleScene, 0, 0, "Explosion");
				mDeadAnimatedSprite.setPosition((75-mDeadAnimatedSprite.getWidth())/2, 75-mDeadAnimatedSprite.getHeight());
				mDeadAnimatedSprite.setVisible(false);
				attachChild(mDeadAnimatedSprite);
				
				mDeadAnimatedSpriteSolider = WSWEntity.createAnimatedSprite(mBattleScene, 0, 0, "Explosion_man");
				mDeadAnimatedSpriteSolider.setPosition((75-mDeadAnimatedSpriteSolider.getWidth())/2, 75-mDeadAnimatedSpriteSolider.getHeight());
				mDeadAnimatedSpriteSolider.setVisible(false);
				attachChild(mDeadAnimatedSpriteSolider);
				
				break;
			}
		}
	}
	
	/**
	 * Prepares the instance for a new spawn: attaches it to eParent, restores facing, flags, HP
	 * bar and timers, draws a new GUID, allocates fresh target and buff lists, and places it in
	 * rowIndex. mHp, mAttack, mActionType and mHaveSkills are left as they are here.
	 */
	@Override
	public void initValue(Entity eParent,int rowIndex,int mId)
	{
		eParent.attachChild(this);
		for(EnumWeiSoliderActionType actionType:mEnumActionTypes)
			hsAction.get(actionType).setFlippedHorizontal(true);
	
		lstColorBuff.clear();
		
		isWalkOut=false;
		isNoHurt=false;
		isNoAttack=false;
		
		mSumLostBlood=0;
		mWeiSoliderStayTimes=0;
		mWeiSoliderMoveX=0;
		mFirstShuGUID=-1;
		
		isToLeft=true;
		isTraitor=false;
		// setTraitor and skill 17 move the bar to x -10 when a unit turns, so it is put back to
		// its initial spot here.
		imgEmptyHP.setPosition(imgEmptyHP.getInitialX(), imgEmptyHP.getInitialY());
		// Restores the fill to full height; showHP shrinks both the sprite and its texture region,
		// so both are reset.
		imgHP.setHeight(imgHP.getBaseHeight());
		imgHP.getTextureRegion().setTextureHeight(imgHP.getBaseHeight());
		imgEmptyHP.setVisible(false);
		// Current time in milliseconds plus a random 0 to 1000 from WSWRandomUtil.getInteger.
		mGUID=System.currentTimeMillis()+WSWRandomUtil.getInteger(0, 1000);
		for(EnumWeiSoliderActionType actionType:mEnumActionTypes)
			hsAction.get(actionType).setVisible(false);
		
		initParameter();
		initID=mId;
		// New lists rather than clear(), so lists registered with other units during an earlier
		// spawn are not altered by this one.
		lstShus=new ArrayList<BaseShuSolider>();
		lstWeis=new ArrayList<BaseWeiSolider>();
		lstParentLst=new ArrayList<ArrayList<BaseWeiSolider>>();
		
		// Places the unit one tile right of column 9 in the given row.
		setTilePosition(rowIndex);
		mLstBuffInfos=new ArrayList<BuffInfo>();
		if(mBoosBuffAnimatedSprite!=null)
			mBoosBuffAnimatedSprite.setVisible(false);
		WSWLog.iWei("加入敌军:"+mGUID+" "+mEnumWeiSoliderType.toString());
	}

	
	/**
	 * Height is baseHeight * mHp / initHp, written as (mHp*0.1/initHp)*10; for example, base 40,
	 * mHp 150 and initHp 300 give 20, and a y of 20 keeps the bar anchored at the bottom so it
	 * drains from the top. The bar stays visible for 3 seconds.
	 */
	public void showHP()
	{
		showHPTimes=3;
		imgEmptyHP.setVisible(true);
		float h=imgHP.getBaseHeight()*(mHp*0.1f/initHp)*10;
		imgHP.setPosition(0, imgHP.getBaseHeight()-h);
		imgHP.setHeight(h);
		imgHP.getTextureRegion().setTextureHeight(h);
	}

	/**
	 * Clears hurt, stun and death-fade state and the attack cooldown timer.
	 */
	void initParameter()
	{
		isHurt=false;isDizzy=false;
		isHurtUpdateRun=false;isDeadUpdateRun=false;
		updateRunTimes=0;
		isAttack=false;
		mAttackUpdateTimes=0;
	}
	
	/** 
	 * 按武将技能和武将Boss加成调整敌军的初始属性<br>
	 */
	public void generalsSkillToInit()
	{
		//武将技能初始化
		if(GameConfig.mSelectGenerals!=null)
		{
			// Reads the selected general's skill ids as decimal strings; mHSGeneralsSkills must
			// hold an entry for each id handled below. Each bonus multiplies the current base by 1
			// + values[0], so skill 27 with 0.1 turns initHp 300 into 330. Because the fields
			// change in place, calling this twice compounds the bonus.
			SmartList<String> skillIDs = GameConfig.mSelectGenerals.getSkillIDs();
			int skillID;
			switch (GameConfig.mSelectGenerals.getEnumGeneralsType()) 
			{
				case SunShangXiang:
				{
					for(String strID:skillIDs)
					{
						skillID=Integer.parseInt(strID);
						switch (skillID)
						{
							case 27:
							{
								float[] values=mBattleScene.mHSGeneralsSkills.get(skillID);
								initHp+=(int) ((initHp)*values[0]);
								break;
							}
							case 29:
							{
								float[] values=mBattleScene.mHSGeneralsSkills.get(skillID);
								initWalkSpeed+=(initWalkSpeed)*values[0];
								break;
							}
						}
					}
					break;
				}
				case LiuBei:
				{
					for(String strID:skillIDs)
					{
						skillID=Integer.parseInt(strID);
						switch (skillID)
						{
							case 34:
							{
								float[] values=mBattleScene.mHSGeneralsSkills.get(skillID);
								initMinAttack+=(int) ((initMinAttack)*values[0]);
								initMaxAttack+=(int) ((initMaxAttack)*values[0]);
								break;
							}
						}
					}
					break;
				}
			}
		}
		//武将战场
		if(mBattleScene.isWeiWarrior&&mEnumWeiSoliderType!=EnumWeiSoliderType.WeiWarrior)
		{
			// Boss bonuses scale with mAppand = (int)mRunTimes / 10 + 1 using integer division, so
			// mRunTimes 25.7 gives 25/10 + 1 = 3, and skill 22 with values[0] 0.1 then raises
			// attack by 30 percent. The WeiWarrior itself is excluded.
			WSWLog.iWei("武将Boss在场，天下我闯！！！");
			float mAppand=(int)mBattleScene.mWeiWarriorBoss.mRunTimes/10+1;
			WSWLog.iWei("*基数："+mAppand);
			if(mHaveSkills.containsKey(21))
				initRecharge+=initRecharge*mHaveSkills.get(21).getValues()[0]*mAppand;
			if(mHaveSkills.containsKey(22))
			{
				initMinAttack+=(int)(initMinAttack*mHaveSkills.get(22).getValues()[0]*mAppand);
				initMaxAttack+=(int)(initMaxAttack*mHaveSkills.get(22).getValues()[0]*mAppand);
			}
			if(mHaveSkills.containsKey(23))
				initHp+=(int)(initHp*mHaveSkills.get(23).getValues()[0]*mAppand);
			
			// Shows the boss marker with 1400 ms frames and starts its fade loop; units built
			// without the marker skip this.
			if( mBoosBuffAnimatedSprite!=null)
			{
				WSWLog.i("武将在场，显示脚底色块 "+ mEnumWeiSoliderType.toString());
				 mBoosBuffAnimatedSprite.setVisible(true);
				 mBoosBuffAnimatedSprite.animate(1400);
				 mBoosBuffAnimatedSprite.registerEntityModifier(mBoosBuffLoopEntityModifier);
			}
		}
	}
	
	/**
	 * Converts tile (rowIndex, column 9) to screen coordinates and shifts 75 pixels right, so a
	 * new unit starts one tile past the last column.
	 */
	public void setTilePosition(int rowIndex)
	{	
		Point lastXY = BattleField.TilePositionToScreen(rowIndex, 9);
		this.setPosition(lastXY.x+75, lastXY.y);	
		this.rowIndex=rowIndex;
	}	
	
	public void setHp(int hp)
	{
		mHp=hp;
	}

	public int getInitHp() 
	{
		return initHp;
	}
	
	/**
	 * Starts from a freshly rolled base attack each time, so repeated calls do not stack bonuses.
	 */
	public void addAttack(int attack)
	{
		mAttack=getInitAttack();
		mAttack+=attack;
	}
	
	/**
	 * Rolls initMinAttack plus RandomUtil.getInteger(0, max - min); getRandomAttack makes the same
	 * roll but returns initMinAttack directly when the bounds are equal.
	 */
	public int getInitAttack() 
	{
		return  initMinAttack+RandomUtil.getInteger(0, initMaxAttack-initMinAttack);
	}
	
	public void addInitRecharge(int second)
	{
		initRecharge+=second;
	}
	
	public void addInitRange(float range)
	{
		initRange+=range;
	}

	/**
	 * Stops and hides every action sprite and leaves mActionType unchanged.
	 */
	public void deaded() 
	{
		AnimatedSprite mAnimatedSprite;
		for(EnumWeiSoliderActionType actionType:mEnumActionTypes)
		{
			mAnimatedSprite=hsAction.get(actionType);
			mAnimatedSprite.stopAnimation();
			mAnimatedSprite.setVisible(false);
		}
	}
	
	public AnimatedSprite getActiveAnimatedSprite()
	{
		return hsAction.get(mActionType);
	}
	
	/**
	 * Switches the visible sprite: hides the old action's sprite with its colour and alpha
	 * restored, shows and animates the new one, then reapplies the newest tint. A repeat of Dead
	 * is ignored, while any other repeat restarts that action's animation.
	 */
	public void changeToAction(EnumWeiSoliderActionType mToActionType) 
	{
		if(isTraitor)
			WSWLog.iWei("策反兵 切换动作:"+mToActionType.toString());
		if(mActionType==EnumWeiSoliderActionType.Dead)
		{
			WSWLog.iWei("Error:播放死亡动画时 不应该切换到动作:"+mToActionType.toString());
		}
		// Hurt never replaces mActionType; it only starts the blink in updateRunHurtOrDead on top
		// of the current action and shows the HP bar.
		if(mToActionType==EnumWeiSoliderActionType.Hurt)
		{
			isHurtUpdateRun=true;
			updateRunTimes=0;
			isHurt=true;
			showHP();
		}else if(mActionType==mToActionType&&mActionType==EnumWeiSoliderActionType.Dead)
		{
			WSWLog.iWei("重复动作不重复播放:"+mActionType.toString());
		}
		else
		{
			// Entering Attack clears isNoHurt, so a unit that walked invulnerable becomes
			// vulnerable once it fights.
			if(mToActionType==EnumWeiSoliderActionType.Attack)
				isNoHurt=false;
			//退出当前动作
			if(mActionType!=null&&hsAction.containsKey(mActionType))
			{
				// Explode has no sprite in hsAction, so leaving it skips this reset.
				AnimatedSprite pEntity= hsAction.get(mActionType);
				pEntity.setColor(1,1,1);
				pEntity.setAlpha(1);
				pEntity.stopAnimation();
				pEntity.setVisible(false);
			}
			//改变当前动作
			mActionType=mToActionType;
			//进入目标动作
			if(mActionType!=null)
			{
				// Starting Dead or Explode resets updateRunTimes and sets isDeadUpdateRun, handing
				// the unit to updateRunHurtOrDead for removal; it also hides the HP bar.
				switch (mActionType) 
				{
					case Dead:
					case Explode:
					{
						
						AnimatedSprite pEntity;
						if(mActionType==EnumWeiSoliderActionType.Dead)
						{
							pEntity= hsAction.get(mActionType);
							// Plays once at 100 ms per frame with the width-adjusting listener;
							// mAnimatedSprite is the sprite that updateRunHurtOrDead fades.
							pEntity.animate(100, false,mIAnimationListener);
							pEntity.setVisible(true);
							
							mAnimatedSprite=pEntity;
							mAnimatedSprite.setAlpha(1);
						}
						else
						{
							// Explode plays the explosion once, and mDeadAnimationListener follows
							// it with the second sprite; mAnimatedSprite is not changed on this
							// path.
							mDeadAnimatedSprite.setVisible(true);
							mDeadAnimatedSprite.animate(100, false, mDeadAnimationListener);
						}
						isDeadUpdateRun=true;
						updateRunTimes=0;
						imgEmptyHP.setVisible(false);
						
						//武将被杀死后，武将Boss消失
						if(mEnumWeiSoliderType==EnumWeiSoliderType.WeiWarrior)
						{
							// Killing the WeiWarrior clears the scene's boss state, which also
							// stops later spawns from getting the boss bonus in
							// generalsSkillToInit.
							mBattleScene.isWeiWarrior=false;
							mBattleScene.mWeiWarriorBoss=null;
						}
						break;
					}
					default:
					{
						AnimatedSprite pEntity= hsAction.get(mActionType);
						// Walk and stay loop; Attack and Escape play once.
						if(mActionType==EnumWeiSoliderActionType.Walk||mActionType==EnumWeiSoliderActionType.stay)
							pEntity.animate(100,mIAnimationListener);
						else
							pEntity.animate(100, false,mIAnimationListener);
						pEntity.setVisible(true);
						mAnimatedSprite=pEntity;
						mAnimatedSprite.setAlpha(1);
						break;
					}
				}
			}
			// changeColor must follow the switch because it tints getActiveAnimatedSprite, which
			// now points at the new action's sprite.
			changeColor();
		}
	}

	IAnimationListener mDeadAnimationListener=new IAnimationListener() {
		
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
				int pOldFrameIndex, int pNewFrameIndex) 
		{
		}
		
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
		{
			// Hides the explosion and plays the second sprite once; updateRunHurtOrDead removes
			// the unit only after the Explode timer passes 2.8 seconds.
			mDeadAnimatedSprite.setVisible(false);
			mDeadAnimatedSpriteSolider.setVisible(true);
			mDeadAnimatedSpriteSolider.animate(100, false);
		}
	};
	
	IAnimationListener mIAnimationListener=new IAnimationListener() 
	{
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,	int pInitialLoopCount)
		{
			
		}
		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex)
		{		
			// Sets the sprite width to the width of the frame now shown, since frames of one
			// animation may differ in width.
			ITiledTextureRegion mTiledTextureRegion=pAnimatedSprite.getTiledTextureRegion();
			ITextureRegion mRegion=mTiledTextureRegion.getTextureRegion(pNewFrameIndex);//得到当前帧
			pAnimatedSprite.setWidth(mRegion.getWidth());			
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,	int pRemainingLoopCount, int pInitialLoopCount) 
		{
			
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
		{	
		}
	};
	
	/**
	 * Advances a JumpLightning chain, using info.mDelayTimes as the number of jumps left and
	 * info.mRange as the search radius around mBaseWeiSolider in its row.
	 */
	protected void jumpSearchSolider(BaseWeiSolider mBaseWeiSolider,BuffInfo info)
	{
		ArrayList<BaseWeiSolider> lstSearchWeis = WSWPositionRule.searchSolider(
				mBaseWeiSolider, mBaseWeiSolider.rowIndex,mBattleScene,info.mRange);
		// With no units found, the chain ends with no damage; with at least as many units as jumps
		// left, the first mDelayTimes of them are hit and the chain ends at once. Example: 2 jumps
		// left and 3 units found hits two.
		if(lstSearchWeis.size()>=info.mDelayTimes||lstSearchWeis.size()==0)
		{
			if(lstSearchWeis.size()!=0)
				WSWLog.iWei("[跳跃闪电]跳跃马上完成");
			else
			{
				info.mDelayTimes=0;
				WSWLog.iWei("[跳跃闪电]跳跃完成");
				return;
			}
			for(int j=0;j<info.mDelayTimes;j++)
			{
				WSWLog.iWei("[跳跃闪电]伤害:"+info.mValue+" Solider:GUID:"+lstSearchWeis.get(j).mGUID);
				lstSearchWeis.get(j).underAttack(info.mValue, null);
			}
			info.mDelayTimes=0;
			WSWLog.iWei("[跳跃闪电]跳跃完成");
		}
		else 
		{
			WSWLog.iWei("[跳跃闪电]本次跳跃未全部完成:");
			// With fewer units than jumps, each found unit is hit, uses up one jump and receives
			// this same BuffInfo through addBuff, which stores the object, so the shared count
			// keeps shrinking across all holders. Example: 3 jumps left and 2 found leaves 1.
			for(int j=0;j<lstSearchWeis.size();j++)
			{
				WSWLog.iWei("[跳跃闪电]伤害:"+info.mValue+" Solider:GUID:"+lstSearchWeis.get(j).mGUID);
				lstSearchWeis.get(j).underAttack(info.mValue, null);
				info.mDelayTimes--;
				lstSearchWeis.get(j).addBuff(info);
			}
			WSWLog.iWei("[跳跃闪电]本次跳跃未全部完成:");
		}
	}
	
	/**
	 * The last entry in lstColorBuff wins; with none left, the sprite returns to white.
	 */
	protected void changeColor()
	{
		if(getActiveAnimatedSprite()!=null)
		{
			if(lstColorBuff.size()>0)
				getActiveAnimatedSprite().setColor(lstColorBuff.get(lstColorBuff.size()-1).getmAppandColor());
			else
				getActiveAnimatedSprite().setColor(1, 1, 1);
		}
	}
	
	/**
	 * Only LoseBlood (green) and a slowing WalkSpeed (blue) get a tint, lasting the buff's
	 * mDelayTimes; other buffs leave the colour as it is.
	 */
	protected void addBuffColor(BuffInfo info)
	{
		if(info.mEnumBuffType==EnumBuffType.LoseBlood)
		{
			lstColorBuff.add(new BuffColorInfo(info.mDelayTimes, 
					new Color(0,1.0f,0)));
			changeColor();
		}
		else if(info.mEnumBuffType==EnumBuffType.WalkSpeed)
		{
			if(info.mValue<0)
			{
				lstColorBuff.add(new BuffColorInfo(info.mDelayTimes, 
						new Color(20f/255,160f/255,255f/255)));
				changeColor();
			}
		}
		
	}
	
	private void runUpdateBuff(float secondsElapsed)
	{
		//[更颜色 不踢buff ]
		if(lstColorBuff.size()>0)
		{
			// Removing at i and then decrementing i keeps the loop on the entry that slid into
			// slot i.
			for(int i=0;i<lstColorBuff.size();i++)
			{
				if(!lstColorBuff.get(i).runState(secondsElapsed))
				{
					lstColorBuff.remove(i);changeColor();
					i--;
				}
			}
		}
		
		if(mLstBuffInfos!=null&&mLstBuffInfos.size()>0)
			for(int i=0;i<mLstBuffInfos.size();i++)
			{
				BuffInfo mBuffInfo = mLstBuffInfos.get(i);
				// Each frame first advances the buff's timer; a JumpLightning then jumps again
				// while jumps remain and is dropped at zero, skipping the expiry handling below.
				mBuffInfo.onUpdateTimes(secondsElapsed);
				
				//跳跃闪电
				if(mBuffInfo.mEnumBuffType==EnumBuffType.JumpLightning)
				{
					if(mBuffInfo.mDelayTimes>0)
					{
						WSWLog.iWei("[跳跃闪电]:剩余跳跃次数："+mBuffInfo.mDelayTimes+" Solider:GUID"+mGUID);
						jumpSearchSolider(this, mBuffInfo);
					}
					if(mBuffInfo.mDelayTimes<=0)
					{
						WSWLog.iWei("[跳跃闪电]跳跃闪电结束");
						mLstBuffInfos.remove(mBuffInfo);
						i--;
						continue;
					}
				}
				
				// On expiry, WalkSpeed and AttackSpeed subtract the mBackvalue they added,
				// LoseBlood deals its mValue once through loseBlood, and Dizzy releases the stun
				// sprite to the pool and restarts the current animation if the unit is still
				// alive.
				if(mBuffInfo.mDelayTimes<=0)
				{
					//end 了
					switch (mBuffInfo.mEnumBuffType) 
					{
						case WalkSpeed:
							mWalkSpeed-=mBuffInfo.mBackvalue;
							break;
						case AttackSpeed:
							mRecharge-=mBuffInfo.mBackvalue;
							break;
						case LoseBlood:
						{
							//毒物
							WSWLog.iWei("[毒物] 1秒伤血:"+mBuffInfo.mValue);
							// loseBlood can kill the unit and switch it to Dead here; the loop
							// still finishes the remaining buffs.
							loseBlood(mBuffInfo.mValue);
							break;
						}
						case Dizzy:
						{
							isDizzy=false;
							if(mHp>0)
							{
								if(mDizzyAnimatedSprite!=null)
								{
									mDizzyAnimatedSprite.stopAnimation();
									mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuChildPoolType.Dizzy.getPoolType(), mDizzyAnimatedSprite);
									mDizzyAnimatedSprite.detachSelf();
									mDizzyAnimatedSprite=null;
								}
								// The stun froze the action sprite's animation, so it is restarted
								// here at 100 ms per frame.
								getActiveAnimatedSprite().animate(100);
							}
							break;
						}
						default:
							break;
					}
					mLstBuffInfos.remove(mBuffInfo);
					i--;
					WSWLog.iWei("[Buff] "+mBuffInfo.mEnumBuffType+"时间到");
				}
			}
	}
	
	/**
	 * Per-frame driver, in this order: the HP bar timer, buffs, then movement or cooldown when not
	 * stunned, then the hurt blink or death fade.
	 */
	@Override
	public void onSoliderUpdate(float secondsElapsed) 
	{
		if(showHPTimes>0)
		{
			showHPTimes-=secondsElapsed;
			if(showHPTimes<0)
				imgEmptyHP.setVisible(false);
		}
		runUpdateBuff(secondsElapsed);
		if(!isDizzy)
		{
			if(mActionType==EnumWeiSoliderActionType.Walk)
			{
				// A walking unit moves only when it may not attack or finds no target; when
				// findEnemyAndAttack returns true, it has already switched to Attack or, below the
				// critical point, simply holds still.
				if(isNoAttack||!findEnemyAndAttack())
				{
					float movePx=0;
					// Pixels this frame are mWalkSpeed * 75 * seconds; for example, 0.5 tiles per
					// second over 0.016 s moves 0.6 pixels.
					movePx=mWalkSpeed*75*secondsElapsed;
					if(!isWalkOut)
					{
						// Left-facing units get a positive movePx that is subtracted from x; any
						// obstacle that refuses the move zeroes it for this frame.
						movePx*=(isToLeft?1:-1);
						
						//判断是否有障碍物阻挡
						for (ObstacleEntity mObstacleEntity : mBattleScene.mObstacleEntitys[rowIndex]) 
						{
							if(mObstacleEntity!=null&&!mObstacleEntity.isCanMove(BaseWeiSolider.this, isToLeft))
							{
								movePx=0;break;
							}
						}
						// Movement against the facing direction, which a negative mWalkSpeed would
						// produce, is zeroed.
						if(isToLeft&&movePx<0)
						{
							movePx=0;
						}
						else if(!isToLeft&&movePx>0)
						{
							movePx=0;
						}
						
						setPosition(getX() - movePx, getY());
						
						// Help hints are checked on every frame the unit walks.
						walkVolidateHelp();
						
						// Skill 19 forces a stay after every values[0] tiles for values[1]
						// seconds; with {2, 3}, as in the static table, that is 150 pixels then 3
						// seconds. Skill 18 instead summons a unit every values[0] tiles, 112.5
						// pixels with 1.5. Skill 19 takes precedence when a unit has both.
						if(mHaveSkills.containsKey(19))
						{
							mWeiSoliderMoveX+=movePx;
							float[] values=mHaveSkills.get(19).getValues();
							if(mWeiSoliderMoveX>=values[0]*75)
							{
								mWeiSoliderMoveX=0;
								mWeiSoliderStayTimes=values[1];
								changeToAction(EnumWeiSoliderActionType.stay);
								WSWLog.iWei(mEnumWeiSoliderType.toString()+"_"+mGUID+"_列阵呐喊[每移动2格，原地停留3秒，播放一个呐喊动作；] 触发");
							}
						}else if(mHaveSkills.containsKey(18))
						{
							mWeiSoliderMoveX+=movePx;
							float[] values=mHaveSkills.get(18).getValues();
							if(mWeiSoliderMoveX>=values[0]*75)
							{
								mWeiSoliderMoveX=0;
								mBattleScene.addWeiSoliderBySkill(this, 18);
								WSWLog.iWei(mEnumWeiSoliderType.toString()+"_"+mGUID+"_开路[冲城车每前进1.5格在其身后召唤一名步兵；] 触发");
							}
						}
						
						// Skill 17 turns the unit around once it reaches x 62: it becomes
						// attackable and able to attack, its sprites are unflipped, its HP bar
						// shifts and it loses the skill, so this happens once.
						if(mHaveSkills.containsKey(17)&&getX()<=62)
						{
							isNoHurt=false;isNoAttack=false;
							AnimatedSprite mAnimatedSprite=hsAction.get(EnumWeiSoliderActionType.Walk);
							mAnimatedSprite.setColor(1, 1, 1);
							mAnimatedSprite.setAlpha(1);
							
							imgEmptyHP.setPosition(-10, imgEmptyHP.getInitialY());
							for(EnumWeiSoliderActionType actionType:mEnumActionTypes)
								hsAction.get(actionType).setFlippedHorizontal(false);
							mHaveSkills.remove(17);
							isToLeft=false;
						}
						
						// Reaching x 0 records this unit as the cause and triggers the scene's
						// failure check.
						if(getX()<=0)
						{
							mBattleScene.mResultWeiInfo=this;
							mBattleScene.volidateFailure();
						}
						// A unit walking right is removed once it passes x 800, with its buff
						// entities cleared first.
						if(getX()>800&&!isToLeft)
						{
							clearBuffEntity();
							mBattleScene.removeWeiSolider(this);
						}
					}
					else
					{
						// Fleeing units move right at full speed, ignoring obstacles and facing.
						setPosition(getX() + movePx, getY());
						if(getX()>800)
						{
							clearBuffEntity();
							mBattleScene.removeWeiSolider(this);
						}
					}
				}
			}else if(mActionType==EnumWeiSoliderActionType.stay)
			{
				// In stay without a forced stay, the state works as the attack cooldown: after
				// mRecharge seconds, the unit attacks again if it holds skill 6 or finds a target,
				// and otherwise walks on.
				if(mWeiSoliderStayTimes<=0)
				{
					mAttackUpdateTimes+=secondsElapsed;
					if(mAttackUpdateTimes>= mRecharge)
					{
						isAttack=false;
						mAttackUpdateTimes=0;
						
						if(mHaveSkills.containsKey(6)||findEnemyAndAttack())
							changeToAction(EnumWeiSoliderActionType.Attack);
						else
							changeToAction(EnumWeiSoliderActionType.Walk);
						
					}
				}
				else
				{
					// A forced stay from skill 19 counts down and resumes walking when it runs
					// out.
					mWeiSoliderStayTimes-=secondsElapsed;
					if(mWeiSoliderStayTimes<=0)
					{
						mWeiSoliderStayTimes=0;
						changeToAction(EnumWeiSoliderActionType.Walk);
					}
				}
				
			}
		}
		else
		{
			// Stunned soldiers are frozen every frame. An exploding one has no sprite in hsAction.
			if(getActiveAnimatedSprite()!=null)
				getActiveAnimatedSprite().stopAnimation();
		}
		// Runs even while stunned, so a stunned unit still blinks and fades out.
		if(isHurtUpdateRun||isDeadUpdateRun)
			updateRunHurtOrDead(secondsElapsed);
	}

	/**
	 * Searches this unit's row for a target in range and returns true if one is found, switching
	 * to Attack as a side effect in most branches. Positions are sprite centres or edges in parent
	 * coordinates.
	 */
	boolean findEnemyAndAttack() 
	{
		float weiX;
		if(mHaveSkills.containsKey(6))
		{
			// With skill 6, only traitors in this row count: a traitor qualifies when its centre
			// lies between weiX - initRange and weiX, with initRange used directly as pixels, and
			// the one with the largest x is kept.
			float traitorX;BaseWeiSolider frontSolider = null;
			weiX=(getX()+getActiveAnimatedSprite().getX()+getActiveAnimatedSprite().getWidth()/2);
			for(BaseWeiSolider mWInfo:mBattleScene.lstTraitorSolider)
			{
				if(mWInfo.rowIndex==rowIndex)
				{
					//在攻击范围之内了
					traitorX = mWInfo.getX() + mWInfo.getActiveAnimatedSprite().getX()+mWInfo.getActiveAnimatedSprite().getWidth()/2;
					if(weiX>=traitorX&&weiX-initRange<=traitorX)
					{
						if(frontSolider==null)
							frontSolider=mWInfo;
						else if(frontSolider.getX()<mWInfo.getX())
							frontSolider=mWInfo;
					}
				}
			}
			if(frontSolider!=null)
			{
				changeToAction(EnumWeiSoliderActionType.Attack);
				return true;
			}
			return false;
		}

		// Pool types 41 to 43 never target anything; holders of skill 6 have already returned
		// above.
		if(mEnumWeiSoliderType.getPoolType()>=41&&mEnumWeiSoliderType.getPoolType()<=43)
			return false;
		
		float shux;
		// lstShus is reused as the result list, so it is cleared before each search.
		lstShus.clear();

		if(isToLeft)
		{
			// Facing left, a living Shu that is neither running nor dead qualifies when weiX lies
			// between its sprite centre and its right edge plus initRange*75. Example: right edge
			// 300, width 60 and initRange 1 accept weiX from 270 to 375.
			weiX=(getX()+getActiveAnimatedSprite().getX()+getActiveAnimatedSprite().getWidth()/2);

			for(BaseShuSolider shuInfo:mBattleScene.getShuSoliders(rowIndex))
			{
				if(shuInfo!=null&&shuInfo.isLive())
				{
					boolean isCanKit=true;
					if(shuInfo.mActionType==EnumShuSoliderActionType.run
							||shuInfo.mActionType==EnumShuSoliderActionType.dead)
						isCanKit=false;
					
					shux = shuInfo.getX() + shuInfo.getActiveAnimatedSprite().getX()+shuInfo.getActiveAnimatedSprite().getWidth();
					//在攻击范围之内了
					if(isCanKit&&weiX>=shux-shuInfo.getActiveAnimatedSprite().getWidth()/2
							&&weiX<=shux+initRange*75)
					{
						if(lstShus.size()==0)
						{
							lstShus.add(shuInfo);
							shuInfo.addParentList(lstShus);
						}
						else
						{
							// Of several candidates, only the one furthest right, the nearest one
							// ahead of a left-walking unit, is kept.
							float f=(lstShus.get(0).getX() + lstShus.get(0).getActiveAnimatedSprite().getX());
							if(shux>f+lstShus.get(0).getActiveAnimatedSprite().getWidth())
							{
								lstShus.clear();
								lstShus.add(shuInfo);
								shuInfo.addParentList(lstShus);
							}
						}
					}
				}
			}
			
			if(lstShus.size()>0)
			{
				// Skill 14: the first target ever found is remembered and ignored, so the unit
				// walks on; once a different unit becomes the nearest target, speed drops to the
				// static skill 14 value and the ignoring stops.
				if(mHaveSkills.containsKey(14)&&mFirstShuGUID==-1)
				{
					mFirstShuGUID=lstShus.get(0).mGUID;
					mHaveSkills.remove(14);
					return false;
				}
				else if(mFirstShuGUID!=-1)
				{
					if(mFirstShuGUID==lstShus.get(0).mGUID)
						return false;
					else
					{
						WSWLog.iWei("忽视 第一个敌军技能完成，以后就没这事情了,速度降低到0.2");
						mWalkSpeed=mHSSkills.get(14).getValues()[0];
						mFirstShuGUID=-1;
					}
				}
				// Skill 15 fires once: if the first target's pool type equals values[0]
				// (SHUHeavyArmor in the static table), speed becomes values[1]; otherwise that
				// target is ignored the same way as under skill 14.
				if(mHaveSkills.containsKey(15))
				{
					if(lstShus.get(0).mEnumShuSoliderType.getPoolType()== 
							mHSSkills.get(15).getValues()[0])
					{
						mWalkSpeed=mHSSkills.get(15).getValues()[1];
						mHaveSkills.remove(15);
					}
					else
					{
						mFirstShuGUID=lstShus.get(0).mGUID;
						mHaveSkills.remove(15);
						return false;
					}
				}
				// At or below initCriticalPoint, the unit keeps the target but does not attack;
				// the true result still stops it walking.
				if(mHp>initCriticalPoint)
					changeToAction(EnumWeiSoliderActionType.Attack);
				return true;
			}
		}
		else 
		{
			if(!isTraitor)
			{
				//先判断身后
				weiX=(getX()+getActiveAnimatedSprite().getX()+getActiveAnimatedSprite().getWidth()/2);
				boolean isCanKit;
				for(BaseShuSolider shuInfo:mBattleScene.getShuSoliders(rowIndex))
				{
					isCanKit=true;
					if(shuInfo.mActionType==EnumShuSoliderActionType.run
							||shuInfo.mActionType==EnumShuSoliderActionType.dead)
						isCanKit=false;

						//在攻击范围之内了
						shux = shuInfo.getX() + shuInfo.getActiveAnimatedSprite().getX();
						// Facing right and not a traitor, a Shu qualifies when weiX is at most its
						// left edge plus half its width and weiX + initRange*75 reaches its left
						// edge.
						if(isCanKit&&weiX<=shux+shuInfo.getActiveAnimatedSprite().getWidth()/2
								&&weiX+initRange*75>=shux)
						{
							if(lstShus.size()==0)
							{
								lstShus.add(shuInfo);
								shuInfo.addParentList(lstShus);
							}
							else
							{
								// A candidate replaces the kept one only when its left edge is
								// further left, so the leftmost qualifying unit is kept.
								float x = lstShus.get(0).getX();
								if(shux<lstShus.get(0).getActiveAnimatedSprite().getX()+x)
								{
									lstShus.clear();
									lstShus.add(shuInfo);
									shuInfo.addParentList(lstShus);
								}
							}
						}
					
				}
				if(lstShus.size()>0)
				{
					if(mHp>initCriticalPoint)
						changeToAction(EnumWeiSoliderActionType.Attack);
					return true;
				}
			}
			else
			{
				// A traitor targets Wei units in its row from getSortWeis, with the same geometry
				// as the branch above, keeping the leftmost; these are not registered through
				// addParentList.
				weiX=(getX()+getActiveAnimatedSprite().getX()+getActiveAnimatedSprite().getWidth()/2);
				lstWeis.clear();
				for(BaseWeiSolider weiInfo:mBattleScene.getSortWeis(rowIndex))
				{
					boolean isCanKit=true;
					float targetX = weiInfo.getX() + weiInfo.getActiveAnimatedSprite().getX();
					if(isCanKit&&weiX<=weiInfo.getActiveAnimatedSprite().getWidth()/2
							+targetX&&weiX+initRange*75>=targetX)
					{
						if(lstWeis.size()==0)
							lstWeis.add(weiInfo);
						else 
						{
							float x = lstWeis.get(0).getX();
							if(targetX<lstWeis.get(0).getActiveAnimatedSprite().getX()+x)
							{
								lstWeis.clear();
								lstWeis.add(weiInfo);
							}
						}
					}
				}
				if(lstWeis.size()>0)
				{
					if(mHp>initCriticalPoint)
						changeToAction(EnumWeiSoliderActionType.Attack);
					return true;
				}
			}
		}
		
		//策反状态，攻城车之前 可以攻击到
		if(!isTraitor&&mBattleScene.lstTraitorSolider.size()>0)
		{
			// Non-traitors also attack traitors in the same row: facing left, they reach a traitor
			// centre between weiX - initRange*75 and weiX; facing right, between weiX and weiX +
			// initRange*75. This path attacks regardless of initCriticalPoint.
			weiX=(getX()+getActiveAnimatedSprite().getX()+getActiveAnimatedSprite().getWidth()/2);
			for(BaseWeiSolider traitorInfo:mBattleScene.lstTraitorSolider)
			{
				if(traitorInfo.rowIndex==rowIndex)
				{
					if(isToLeft)
					{
						shux = traitorInfo.getX() + traitorInfo.getActiveAnimatedSprite().getX()+traitorInfo.getActiveAnimatedSprite().getWidth()/2;
						//在攻击范围之内了
						if(weiX>=shux&&weiX<=shux+initRange*75)
						{
							changeToAction(EnumWeiSoliderActionType.Attack);
							return true;
						}
					}
					else 
					{
						shux = traitorInfo.getX() + traitorInfo.getActiveAnimatedSprite().getX()+traitorInfo.getActiveAnimatedSprite().getWidth()/2;
						//在攻击范围之内了
						if(weiX<=shux&&weiX+initRange*75>=shux)
						{
							changeToAction(EnumWeiSoliderActionType.Attack);
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Drives the timed visuals started by changeToAction (the Dead fade, the Explode wait and the
	 * Hurt blink), each keyed on updateRunTimes in integer steps.
	 */
	void updateRunHurtOrDead(float secondsElapsed) 
	{
		updateRunTimes+=secondsElapsed;
		if(mActionType==EnumWeiSoliderActionType.Dead)
		{
			// Steps are whole tenths of a second: alpha stays 1 for steps 0 to 3, then goes to
			// 0.7, 0.5, 0.3 and 0, and from 0.8 s on the unit is removed. Example: 0.53 s gives
			// 530/100 = 5 and alpha 0.5.
			switch ((int)(updateRunTimes*1000)/100) 
			{
			case 0:
			{
				mAnimatedSprite.setAlpha(1);
				break;
			}
			case 1:
			{
				mAnimatedSprite.setAlpha(1);
				break;
			}
			case 2:
			{
				mAnimatedSprite.setAlpha(1);
				break;
			}
			case 3:
			{
				mAnimatedSprite.setAlpha(1);
				break;
			}
			case 4:
			{
				mAnimatedSprite.setAlpha(0.7f);
				break;
			}
			case 5:
			{
				mAnimatedSprite.setAlpha(0.5f);
				break;
			}
			case 6:
			{
				mAnimatedSprite.setAlpha(0.3f);
				break;
			}
			case 7:
			{
				mAnimatedSprite.setAlpha(0);
				break;
			}
		default:
			// On removal, WeiWarrior and WeiWenguan pass getBoosEMPs' result, null or a list, to
			// appearBossRune, and the casts require those types to be WeiWarrior and WeiWenguan
			// instances.
			isDeadUpdateRun=false;
			updateRunTimes=0;
			
			//获得boss 卷轴，要置参数
			if(mEnumWeiSoliderType==EnumWeiSoliderType.WeiWarrior)
				mBattleScene.appearBossRune(this,getBoosEMPs(((WeiWarrior)this).runePresent));
			else if(mEnumWeiSoliderType==EnumWeiSoliderType.WeiWenguan)
				mBattleScene.appearBossRune(this,getBoosEMPs(((WeiWenguan)this).runePresent));
			
			WSWLog.iWei("兵死亡");
			clearBuffEntity();
			mBattleScene.removeWeiSolider(this);
			break;
			}
		}
		else if(mActionType==EnumWeiSoliderActionType.Explode)
		{
			// Explode shows only the explosion sprites; nothing else changes until the step
			// exceeds 27, at 2.8 seconds, when the unit is removed.
			int sec = (int)(updateRunTimes*1000)/100;
			switch (sec) 
			{
				case 1:
				{
					break;
				}
				case 2:
				{
					break;
				}
				case 3:
				{
					break;
				}
				case 4:
				{
					break;
				}
				case 5:
				{
					break;
				}
				case 6:
				{
					break;
				}
				case 7:
				{
					break;
				}
			default:
				if(sec>27)
				{
					mDeadAnimatedSpriteSolider.setVisible(false);
					isDeadUpdateRun=false;
					updateRunTimes=0;
					WSWLog.iWei("刺客死亡");
					clearBuffEntity();
					mBattleScene.removeWeiSolider(this);
				}
				break;
			}
		}
		else if(isHurt)
		{
			// The Hurt blink runs in 60 ms steps with alpha 1, 0.3, 0, 0.3 and 1, ending at 300
			// ms. Example: 0.13 s gives 130/60 = 2 and alpha 0. Dead and Explode are checked
			// first, so a death during a blink takes over.
			int sec = (int)(updateRunTimes*1000)/60;
			switch (sec) 
			{
				case 0:
				{
					mAnimatedSprite.setAlpha(1);
					break;
				}
				case 1:
				{
					mAnimatedSprite.setAlpha(0.3f);
					break;
				}
				case 2:
				{
					mAnimatedSprite.setAlpha(0);
					break;
				}
				case 3:
				{
					mAnimatedSprite.setAlpha(0.3f);
					break;
				}
				case 4:
				{
					mAnimatedSprite.setAlpha(1);
					break;
				}
			default:
				isHurtUpdateRun=false;
				updateRunTimes=0;
				isHurt=false;
				break;
			}
		}
	}
	
	public boolean isLive() 
	{
		return mHp>0;
	}

	protected int getRandomAttack()
	{
		if(initMaxAttack==initMinAttack)
			return initMinAttack;
		else
			return initMinAttack+RandomUtil.getInteger(0, initMaxAttack-initMinAttack);
	}

	/**
	 * Applies mloseBlood to mHp and picks the outcome: Dead at zero or below, otherwise Hurt plus
	 * the low-health skills and, for the two boss types, row switching and the checkpoint 4
	 * retreat.
	 */
	protected void loseBlood(float mloseBlood) 
	{
		// isNoHurt blocks only positive damage; the -1 instant-kill value and other negative
		// values still apply.
		if(isNoHurt&&mloseBlood>0)
		{
			WSWLog.iWei("魏国兵 "+mGUID+" 无视任何伤害 因为 isNoHurt ");
			return;
		}
		else
		{
			// -1 means instant death: it becomes initHp, which takes a full-health unit to exactly
			// 0. Negative values other than -1 raise mHp.
			if(mloseBlood==-1)
			{
				WSWLog.iWei("被蜀军 关羽技能 直接爆死");
				mloseBlood=initHp;
			}
		}
		WSWLog.iWei("魏国兵 "+mGUID+" 确定要受伤了");
		WSWLog.iWei(mEnumWeiSoliderType.toString()+"伤血:"+mloseBlood);
		
		// The float is truncated to an int before subtracting, so 12.9 takes 12.
		mHp-=(int)mloseBlood;
		WSWLog.iWei(mEnumWeiSoliderType.toString()+"剩余血量:"+mHp);
		if(mHp<=0)
		{
			//检查死人完毕
			for(int i=0;i<lstParentLst.size();i++)
			{
				// Removes this unit from every attacker's target list before it dies.
				ArrayList<BaseWeiSolider> lst=lstParentLst.get(i);
				if(lst!=null&&lst.contains(BaseWeiSolider.this))
					lst.remove(BaseWeiSolider.this);
			}
			//自爆
			if(mHaveSkills.containsKey(7))
			{
				// Skill 7 leaves a WeiDeadSmoke on the scene's update list with the static skill 7
				// values; isImmune reads these for nearby units.
				mBattleScene.lstISceneOnUpdate.add(
						new WeiDeadSmoke(mBattleScene, this, mHSSkills.get(7).getValues()));
			}
			WSWLog.iWei("no_自爆死亡");
			changeToAction(EnumWeiSoliderActionType.Dead);
			return;
		}
		else
		{
			// Hurt starts before doSkillLosedBlood, so a skill that switches action there, such as
			// Explode or a fleeing Walk, replaces the current action after the blink has started.
			changeToAction(EnumWeiSoliderActionType.Hurt);
			
			//战争 策反 减血组
			doSkillLosedBlood();
			
			if(mEnumWeiSoliderType==EnumWeiSoliderType.WeiWarrior
					||mEnumWeiSoliderType==EnumWeiSoliderType.WeiWenguan)
			{
				mSumLostBlood+=mloseBlood;
				// mSumLostBlood*0.01*100/initHp is the damage since the last switch as a fraction
				// of initHp, and at 0.1 or more the boss changes row. Example: initHp 4000 and 400
				// damage give 0.1.
				float fVolidate=mSumLostBlood*0.01f*100/initHp;
				if(fVolidate>=0.1f)
				{
					mSumLostBlood=0;
					//准备要换行了
					mBattleScene.hsWeiSoliders.get(rowIndex).remove(this);
					detachSelf();
					// Row 0 moves to row 1 and row 4 to row 3; middle rows move to rowIndex plus
					// or minus 1 on a 1 to 100 roll split at 50. Each move is 75 pixels in y, and
					// the unit is detached, moved to the new row's scene list and reattached to
					// that row's layerRow entity.
					if(rowIndex==0)
					{
						rowIndex=1;
						setPosition(getX(), getY()+75 );
					}
					else if(rowIndex==4)
					{
						rowIndex-=1;
						setPosition(getX(), getY()-75 );
					}
					else
					{
						//上下格
						if(WSWRandomUtil.getInteger(1, 100)<=50)
						{
							rowIndex+=1;
							setPosition(getX(), getY()+75 );
						}
						else
						{
							rowIndex-=1;
							setPosition(getX(), getY()-75 );
						}
					}
					
					mBattleScene.hsWeiSoliders.get(rowIndex).add(this);
					mBattleScene.getEntityManager().getEntity("layerRow"+rowIndex).getEntity().attachChild(this);
					changeToAction(EnumWeiSoliderActionType.Walk);
				}
				
				//突袭
				if(GameConfig.mSelectCheckPoint==4&&mHp*0.01f*100/initHp<=0.8f)
				{
					// At checkpoint 4, once HP falls to 80 percent of initHp or below, the boss
					// retreats: it walks out to the right, invulnerable and unable to attack, and
					// the scene's boss state is cleared.
					changeToAction(EnumWeiSoliderActionType.Walk);
					isWalkOut=true;
					isNoHurt=true;isNoAttack=true;
					mBattleScene.isWeiWarrior=false;
					mBattleScene.mWeiWarriorBoss=null;
					getActiveAnimatedSprite().setFlippedHorizontal(false);
				}
			}
		}
	}

	/**
	 * [战争 炸营 减血组]
	 */
	@Override
	public void doSkillLosedBlood() 
	{
		// bloodPresend is mHp / initHp, so 180 of 300 gives 0.6. Each skill below fires once, the
		// first time the fraction is below its values[0], and removes itself.
		float bloodPresend=mHp*0.1f/initHp*10;
		//狂暴
		if(mHaveSkills.containsKey(3))
		{
			// Skill 3 multiplies mRecharge by 1 + values[1] and mWalkSpeed by 1 + values[2]; with
			// the static {0.6, -0.25, 0.5}, a 2.0 s cooldown becomes 1.5 s and speed 0.4 becomes
			// 0.6.
			float[] values=mHaveSkills.get(3).getValues();
			if(bloodPresend<values[0])
			{
				mRecharge+=mRecharge*values[1];
				mWalkSpeed+=mWalkSpeed*values[2];
				WSWLog.iWei(mEnumWeiSoliderType.toString()+"_狂暴状态[当血量降至60%以下时，攻击速度提升25%，移动速度提升50%；] 触发");
				
				mHaveSkills.remove(3);
			}
		}
		//自爆
		if(mHaveSkills.containsKey(4))
		{
			// Skill 4 deals values[2] to every Shu found within values[1] of this unit, then
			// zeroes mHp and switches to Explode.
			float[] values=mHaveSkills.get(4).getValues();
			if(bloodPresend<values[0])
			{
				WSWLog.iWei(mEnumWeiSoliderType.toString()+"_自爆[血量低于25%时自爆，自爆对以自身为中心，1.5格半径内所有单位造成300伤害；] 触发");
				ArrayList<BaseShuSolider> lstShus = WSWPositionRule.searchShuSolider(this, rowIndex,mBattleScene,values[1]);
				for(int i=0;i<lstShus.size();i++)
					lstShus.get(i).underAttack((int)values[2],null);
				mHp=0;
				WSWLog.iWei("no_自爆死亡");
				changeToAction(EnumWeiSoliderActionType.Explode);
				mHaveSkills.remove(4);
			}
		}
		//召唤部队随从
		if(mHaveSkills.containsKey(5))
		{
			// Skill 5 scales speed by 1 + values[1] and asks the scene to summon units for skill
			// 5.
			float[] values=mHaveSkills.get(5).getValues();
			if(bloodPresend<values[0])
			{
				mWalkSpeed+=mWalkSpeed*values[1];
				mBattleScene.addWeiSoliderBySkill(this, 5);
				WSWLog.iWei(mEnumWeiSoliderType.toString()+"_召唤步卒[血量降至50%以下时，在自身所在单元格的前左右单元格各召唤一名1级步兵，同时移动速度降低50%；] 触发");
				mHaveSkills.remove(5);
			}
		}
		//逃兵
		if(mHaveSkills.containsKey(9))
		{
			// Skill 9 turns the unit into a right-facing walker that leaves the field and no
			// longer attacks; damage still applies.
			float[] values=mHaveSkills.get(9).getValues();
			if(bloodPresend<values[0])
			{
				changeToAction(EnumWeiSoliderActionType.Walk);
				getActiveAnimatedSprite().setFlippedHorizontal(false);
				isWalkOut=true;isNoAttack=true;
				WSWLog.iWei(mEnumWeiSoliderType.toString()+"逃兵[血量降低至40%时，开始转身逃跑，逃跑过程中仍然吸收伤害；] 触发");
				mHaveSkills.remove(9);
			}
		}
	}
	
	/**
	 * Single damage entry without buffs. Hits are ignored once the unit has no HP or has been
	 * detached from its parent.
	 */
	public void underAttack(float mloseBlood,BaseShuSolider mBaseShuSolider) 
	{
		WSWLog.iWei("魏国兵 "+mGUID+" 即将受到伤害:"+mloseBlood);
		if(mHp>0&&hasParent())
		{
			// Only positive damage can be dodged, with one isImmune roll per call.
			if(mloseBlood>0&&isImmune())
			{
				WSWLog.iWei("魏国兵 "+mGUID+" 闪避伤害 ");
			}
			else
			{
				// Catapult hits add a 0.6 second tint chosen by the catapult's picture level;
				// other levels and other attackers add none.
				if(mBaseShuSolider!=null && mBaseShuSolider.mEnumShuSoliderType == EnumShuSoliderType.SHUCatapult)
					switch (mBaseShuSolider.getPicLv()) 
					{
						case 1:
						{
							lstColorBuff.add(new BuffColorInfo(0.6f,new Color(160f/255, 20f/255, 240f/255)));
							changeColor();
							break;
						}
						case 2:
						case 3:
						{
							lstColorBuff.add(new BuffColorInfo(0.6f,new Color(1.0f,0,50f/255)));
							changeColor();
							break;
						}
					}
				loseBlood(mloseBlood);
			}
		}
		else
			WSWLog.iWei("魏国兵 "+mGUID+" 忽略伤害 ");
	}
	
	/**
	 * Returns true when an active WeiDeadSmoke spans this unit's x within its 75 pixels and a 1 to
	 * 100 roll is at most skill 7 values[3]*100, which is 50 with the static table. Each
	 * overlapping smoke rolls separately, so overlapping smokes give more chances.
	 */
	public boolean isImmune()
	{
		for(ISceneOnUpdate info:mBattleScene.lstISceneOnUpdate)
		{
			if(!(info instanceof WeiDeadSmoke))
				continue;

			WeiDeadSmoke mWeiDeadSmoke=(WeiDeadSmoke)info;
			if(mWeiDeadSmoke.mTimes>0&&
					mWeiDeadSmoke.getX()<=getX()&&mWeiDeadSmoke.getX()+75>=getX())
			{
				float mRandom = WSWRandomUtil.getInteger(1, 100);
				WSWLog.iWei("蘑菇云闪避随机数"+mRandom);
				if(mRandom<=mHSSkills.get(7).getValues()[3]*100)
				{
					WSWLog.iWei("蘑菇云帮助我免疫本次伤害");
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Damage with buffs. A successful isImmune roll here drops both buffs and damage; otherwise
	 * the buffs land and the closing underAttack rolls again, so the damage alone can still be
	 * dodged.
	 */
	public void underAttack(float mloseBlood,BaseShuSolider mBaseShuSolider,ArrayList<BuffInfo> list) 
	{
		if(list==null||list.size()==0)
			underAttack(mloseBlood,mBaseShuSolider);
		else if(isImmune())
			return;
		else
		{
			for(int i=0;i<list.size();i++)
			{
				BuffInfo mBuffInfo = list.get(i);
				WSWLog.iWei("收到蜀军buff : "+list.get(i).mEnumBuffType.toString());
				
				if(mHaveSkills.containsKey(0)||mHaveSkills.containsKey(1)
						||mHaveSkills.containsKey(2))
				{
					// By Java precedence this reads AttackSpeed || (slowing WalkSpeed && skill 0),
					// so an AttackSpeed buff is ignored whenever any of skills 0, 1 or 2 is held,
					// while a slowing WalkSpeed needs skill 0. An ignored buff is skipped; the hit
					// itself lands once, after the loop.
					if(mBuffInfo.mEnumBuffType==EnumBuffType.AttackSpeed
							||(mBuffInfo.mEnumBuffType==EnumBuffType.WalkSpeed&&mBuffInfo.mValue<0)
							&&mHaveSkills.containsKey(0))
					{
						//无视Buff
						continue;
					}
					else if(mBuffInfo.mEnumBuffType==EnumBuffType.Dizzy&&
							mHaveSkills.containsKey(1))
					{
						//无视 Buff
						continue;
					}
					else if(mBuffInfo.mEnumBuffType==EnumBuffType.JumpLightning&&
							mHaveSkills.containsKey(2))
					{
						//无视 Buff
						continue;
					}
				}
				
				// KitBack pushes the unit right by mValue tiles over 0.3 seconds and is not stored
				// as a buff.
				if ( mBuffInfo.mEnumBuffType==EnumBuffType.KitBack) 
				{
					registerEntityModifier(new MoveXModifier(0.3f, getX(), getX()+mBuffInfo.mValue*75));
					continue;
				}
				// An existing buff with the same source GUID and type is merged instead of added:
				// an equal mValue only refreshes the duration, a larger magnitude replaces it, and
				// a weaker one is dropped.
				boolean isNew=true;
				for(BuffInfo minfo:mLstBuffInfos)
				{
					if(minfo.mParentGUID==mBuffInfo.mParentGUID&&minfo.mEnumBuffType==mBuffInfo.mEnumBuffType)
					{
						if(minfo.mValue==mBuffInfo.mValue)
						{
							minfo.mDelayTimes=mBuffInfo.mDelayTimes;
							addBuffColor(mBuffInfo);
						}
						else if(Math.abs(minfo.mValue)<Math.abs(mBuffInfo.mValue))
							switch (minfo.mEnumBuffType) 
							{
								// Replacing a speed buff first removes the old amount and then
								// recomputes from the current speed. Example: base 1.0 slowed by
								// -0.2 sits at 0.8; a new -0.5 restores 1.0, stores -0.5 and
								// leaves 0.5.
								case WalkSpeed:
									//减去上次的
									mWalkSpeed-=minfo.mBackvalue;
									minfo.mValue=mBuffInfo.mValue;
									minfo.mBackvalue=minfo.mValue*mWalkSpeed;
									minfo.mDelayTimes=mBuffInfo.mDelayTimes;
									mWalkSpeed+=minfo.mBackvalue;
									addBuffColor(mBuffInfo);
									break;
								case AttackSpeed:
									mRecharge-=minfo.mBackvalue;
									minfo.mValue=mBuffInfo.mValue;
									minfo.mBackvalue=minfo.mValue*mRecharge;
									minfo.mDelayTimes=mBuffInfo.mDelayTimes;
									mRecharge+=minfo.mBackvalue;
									break;
							}
						isNew=false;
						WSWLog.iWei("[Buff]状态变化 攻击速度："+mRecharge+" 移动速度:"+mWalkSpeed);
					}
					// Any existing Dizzy with a shorter remaining time is extended to the new one,
					// whatever its source.
					if(minfo.mEnumBuffType==mBuffInfo.mEnumBuffType
							&&mBuffInfo.mEnumBuffType==EnumBuffType.Dizzy&&minfo.mDelayTimes<mBuffInfo.mDelayTimes)
					{
						isDizzy=true;
						isNew=false;

						minfo.mDelayTimes=mBuffInfo.mDelayTimes;
					}
				}
				// A new buff stores in mBackvalue the amount it adds, its value times the current
				// stat, so runUpdateBuff can take exactly that amount back. Example: speed 0.8
				// with -0.25 stores -0.2 and leaves 0.6. The passed BuffInfo object itself is
				// kept.
				if(isNew)
				{
					switch (mBuffInfo.mEnumBuffType) 
					{
						case WalkSpeed:
							mBuffInfo.mBackvalue=mBuffInfo.mValue*mWalkSpeed;
							mWalkSpeed+=mBuffInfo.mBackvalue;
							break;
						case AttackSpeed:
							mBuffInfo.mBackvalue=mBuffInfo.mValue*mRecharge;
							mRecharge+=mBuffInfo.mBackvalue;
							break;
						case Dizzy:
						{
							// A stun shows a pooled dizzy sprite above the unit, reusing one
							// already attached, and freezes the current animation.
							isDizzy=true;
							if(mDizzyAnimatedSprite==null)
							{
								mDizzyAnimatedSprite = mBattleScene.mPoolShuChild.obtainAnimatedSprite(EnumShuChildPoolType.Dizzy.getPoolType());
								mDizzyAnimatedSprite.setPosition(17, -6-mDizzyAnimatedSprite.getHeight());
								attachChild(mDizzyAnimatedSprite);
							}
							mDizzyAnimatedSprite.animate(100);
							getActiveAnimatedSprite().stopAnimation();
							break;
						}
						default:
							break;
					}
					mLstBuffInfos.add(mBuffInfo);
					WSWLog.iWei("[Buff]加状态 "+mBuffInfo.mEnumBuffType.toString()+" 时间:"+mBuffInfo.mDelayTimes);
					addBuffColor(mBuffInfo);
				}
			}
			underAttack(mloseBlood,mBaseShuSolider);
		}
	}
	
	/**
	 * Adds a buff without damage, as the lightning chain does. An active LoseBlood from the same
	 * source GUID blocks every incoming buff from that source.
	 */
	public void addBuff(BuffInfo mBuffInfo)
	{
		if(mBuffInfo==null)
			return;
		for(BuffInfo minfo:mLstBuffInfos)
		{
			if(minfo.mEnumBuffType==EnumBuffType.LoseBlood)
			{
				if(minfo.mParentGUID==mBuffInfo.mParentGUID)
					return;
			}
			// A longer Dizzy extends the existing one and returns; a Dizzy no longer than an
			// existing one falls through and is added as another entry.
			if(minfo.mEnumBuffType==mBuffInfo.mEnumBuffType
					&&mBuffInfo.mEnumBuffType==EnumBuffType.Dizzy
					&&minfo.mDelayTimes<mBuffInfo.mDelayTimes)
			{
				minfo.mDelayTimes=mBuffInfo.mDelayTimes;
				addBuffColor(mBuffInfo);
				return;
			}
			// Reaching an active WalkSpeed buff whose mParentGUID is 3 copies the incoming buff's
			// duration onto it and drops the incoming buff.
			if(minfo.mEnumBuffType==EnumBuffType.WalkSpeed
					&&minfo.mParentGUID==3)
			{
				minfo.mDelayTimes=mBuffInfo.mDelayTimes;
				return;
			}
		}
		
		switch (mBuffInfo.mEnumBuffType) 
		{
			case WalkSpeed:
				mBuffInfo.mBackvalue=mBuffInfo.mValue*mWalkSpeed;
				mWalkSpeed+=mBuffInfo.mBackvalue;
				break;
			case AttackSpeed:
				mBuffInfo.mBackvalue=mBuffInfo.mValue*mRecharge;
				mRecharge+=mBuffInfo.mBackvalue;
				break;
			case Dizzy:
			{
				isDizzy=true;
				if(mDizzyAnimatedSprite==null)
				{
					float x=getActiveAnimatedSprite().getX();
					float y=getActiveAnimatedSprite().getY();
					mDizzyAnimatedSprite = mBattleScene.mPoolShuChild.obtainAnimatedSprite(EnumShuChildPoolType.Dizzy.getPoolType());
					// The stun sprite's offset depends on the pool type group, and on facing for
					// group 2; groups not listed keep the pooled sprite's position.
					switch (mEnumWeiSoliderType.getPoolType()/10) 
					{
						case 0:
							mDizzyAnimatedSprite.setPosition(17, -6-mDizzyAnimatedSprite.getHeight());
							break;
						case 1:
							mDizzyAnimatedSprite.setPosition(75+x,y);
							break;
						case 2:
						{
							if(isToLeft)
								mDizzyAnimatedSprite.setPosition(x+79-25,y-30);
							else
								mDizzyAnimatedSprite.setPosition(x+79,y-30);
							break;
						}
						case 3:
							mDizzyAnimatedSprite.setPosition(x+95,y);
							break;
						case 4:
							mDizzyAnimatedSprite.setPosition(67+x,y-15);
							break;
						case 100:
							mDizzyAnimatedSprite.setPosition(x+183-70,y-15);
							break;
						case 200:
							mDizzyAnimatedSprite.setPosition(x+132,y-15);
							break;
					}
					attachChild(mDizzyAnimatedSprite);
				}
				mDizzyAnimatedSprite.animate(100);
				getActiveAnimatedSprite().stopAnimation();
				break;
			}
			default:
				break;
		}
		mLstBuffInfos.add(mBuffInfo);
		addBuffColor(mBuffInfo);
	}
	
	@Override
	public void addParentList(ArrayList<BaseWeiSolider> weis) 
	{
		// The same list is not added twice.
		if(!lstParentLst.contains(weis))
			lstParentLst.add(weis);
	}
	
	@Override
	public void attachOtherChild(IEntity pEntity) 
	{
		// Entities attached here are tracked so clearBuffEntity can detach them later.
		if(mBuffEntitys==null)
			mBuffEntitys=new ArrayList<IEntity>();
		mBuffEntitys.add(pEntity);
		this.attachChild(pEntity);
	}
	
	@Override
	public void detachOtherChild(IEntity pEntity)
	{
		// Entities not attached through attachOtherChild are left alone.
		if(mBuffEntitys==null||!mBuffEntitys.contains(pEntity))
			return;
		pEntity.detachSelf();
		mBuffEntitys.remove(pEntity);
	}
	
	public void clearBuffEntity() 
	{
		// Returns the stun sprite to the pool; it runs before each removeWeiSolider call in this
		// class.
		if(mDizzyAnimatedSprite!=null)
		{
			WSWLog.iWei("魏兵 清除晕眩buff");
			mDizzyAnimatedSprite.stopAnimation();
			mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuChildPoolType.Dizzy.getPoolType(), mDizzyAnimatedSprite);
			mDizzyAnimatedSprite.detachSelf();
			mDizzyAnimatedSprite=null;
		}
		if(mBuffEntitys!=null&&mBuffEntitys.size()!=0)
		{
			IEntity info;
			// detachOtherChild removes the entry from mBuffEntitys, so decrementing i keeps the
			// loop at index 0 until the list is empty.
			for(int i=0;i<mBuffEntitys.size();i++)
			{
				info = mBuffEntitys.get(i);
				detachOtherChild(info);
				i--;
			}
		}
		// The boss markers are cleared as well, with or without buff entities.
		if(mBoosBuffAnimatedSprite!=null)
		{
			mBoosBuffAnimatedSprite.setVisible(false);
			mBoosBuffAnimatedSprite.stopAnimation();
			mBoosBuffAnimatedSprite.unregisterEntityModifier(mBoosBuffLoopEntityModifier);
		}
		if(mBossSendSoliderSprite!=null)
		{
			mBossSendSoliderSprite.setVisible(false);
			mBossSendSoliderSprite.unregisterEntityModifier(mBoosBuffLoopEntityModifier);
		}
	}
	
	public void setTraitor() 
	{
		WSWLog.iWei("策反魏军成功 "+mGUID);
		// Turns the unit to walk right and fight other Wei units, clears its no-attack and no-hurt
		// flags, drops all its skills and registers it with the scene's traitor handling;
		// mActionType and isWalkOut are unchanged.
		isToLeft=false;isTraitor=true;isNoAttack=false;isNoHurt=false;
		for(EnumWeiSoliderActionType actionType:mEnumActionTypes)
		{
			hsAction.get(actionType).setFlippedHorizontal(false);
			mAnimatedSprite.setColor(1, 1, 1);
			mAnimatedSprite.setAlpha(1);
		}
		mHaveSkills.clear();
		
		// The HP bar shifts to x -10 for every group except the one LV1WEIInfantry belongs to,
		// which goes to 0.
		if(mEnumWeiSoliderType.getPoolType()/10
				!=EnumWeiSoliderType.LV1WEIInfantry.getPoolType()/10)
			imgEmptyHP.setPosition(-10, imgEmptyHP.getInitialY());
		else
			imgEmptyHP.setPosition(0, imgEmptyHP.getInitialY());
		
		mBattleScene.initTraitorSolider(this);
	}

	public boolean isMoveLeft() 
	{
		return isToLeft;
	}

	public EnumWeiSoliderActionType getActionType() {
		return mActionType;
	}

	public static ArrayList<EMPInfo> getBoosEMPs(float runePresent)
	{
		// Rolls 1 to 100, and a roll above runePresent*100 gives null, so runePresent 0.3 passes
		// on rolls up to 30.
		if(WSWRandomUtil.getInteger(1, 100)>runePresent*100)
			return null;

		// A second roll sets the count: 1 gives three items, 2 to 5 give two, and anything else
		// gives one.
		int randValue=WSWRandomUtil.getInteger(1, 100);
		int empCount = 1;
		if(randValue<=1)
			empCount = 3;
		else if(randValue<=5)
			empCount = 2;
		
		int min, max;
		ArrayList<EMPInfo> list=new ArrayList<EMPInfo>();
		for(int i=0;i<empCount;i++)
		{
			min=1;max=2;
			// Each item's type id comes from 1 to 2, or from 3 to 6 when a roll is 10 or less, and
			// its last argument from 1 to 3.
			if(WSWRandomUtil.getInteger(1, 100)<=10)
			{
				min=3;max=6;
			}
			EMPInfo info =new EMPInfo(0,EnumEMPType.getEnumEMPType(WSWRandomUtil.getInteger(min, max)),
					WSWRandomUtil.getInteger(1, 3));
			list.add(info);
		}
		return list;
	}
	
	/**
	 * Fills the shared tables once per class load. Skill values are read by index in the methods
	 * above, such as skill 19's {2, 3} as tiles walked and seconds stayed, and skill 7's index 3
	 * as the smoke dodge chance.
	 */
	static
	{
		mHSSkills.put(4, new SkillWeiInfo(4,new float[]{0.25f,1.5f,300}));
		mHSSkills.put(6, new SkillWeiInfo(6,new float[]{2,3,3,-0.5f}));
		mHSSkills.put(7, new SkillWeiInfo(7,new float[]{1,1,10,0.5f}));
		mHSSkills.put(8, new SkillWeiInfo(8,new float[]{1.5f}));
		mHSSkills.put(14, new SkillWeiInfo(14,new float[]{0.2f}));
		mHSSkills.put(16, new SkillWeiInfo(16,null));
		mHSSkills.put(17, new SkillWeiInfo(17,null));
		mHSSkills.put(20, new SkillWeiInfo(20,new float[]{6,0.5f}));
		
		mHSSkills.put(0, new SkillWeiInfo(0, null));
		mHSSkills.put(1, new SkillWeiInfo(1, null));
		mHSSkills.put(2, new SkillWeiInfo(2, null));
		
		mHSSkills.put(3, new SkillWeiInfo(3,new float[]{0.6f,-0.25f,0.5f}));
		mHSSkills.put(9, new SkillWeiInfo(9,new float[]{0.4f}));
		mHSSkills.put(10, new SkillWeiInfo(10,new float[]{15}));
		mHSSkills.put(12, new SkillWeiInfo(12,new float[]{1500}));
		mHSSkills.put(13, new SkillWeiInfo(13,new float[]{4500}));
		mHSSkills.put(19, new SkillWeiInfo(19,new float[]{2,3}));
		
		mHSSkills.put(5, new SkillWeiInfo(5,new float[]{0.5f,-0.5f}));
		mHSSkills.put(11, new SkillWeiInfo(11,new float[]{0.4f}));
		mHSSkills.put(15, new SkillWeiInfo(15,new float[]{EnumShuSoliderType.SHUHeavyArmor.getPoolType(),0.25f}));
		
		//冲城车
		mHSSkills.put(18, new SkillWeiInfo(18,new float[]{1.5f}));
		
		//boss技能
		mHSSkills.put(21, new SkillWeiInfo(21,new float[]{-0.1f}));
		mHSSkills.put(22, new SkillWeiInfo(22,new float[]{0.1f}));
		mHSSkills.put(23, new SkillWeiInfo(23,new float[]{0.1f}));
		mHSSkills.put(24, new SkillWeiInfo(24,new float[]{}));
		mHSSkills.put(25, new SkillWeiInfo(25,new float[]{-0.05f,3,5f,0.2f}));
		mHSSkills.put(26, new SkillWeiInfo(26,new float[]{0.1f}));
		
		// Fixed integers keyed by id, shared by every instance.
		mHSBloods.put(0, 370);
		mHSBloods.put(1, 370);
		mHSBloods.put(2, 370);
		mHSBloods.put(3, 740);
		mHSBloods.put(6, 1370);
		
		mHSBloods.put(10, 650);
		mHSBloods.put(13, 1270);
		mHSBloods.put(14, 1270);
		mHSBloods.put(15, 1270);
		mHSBloods.put(16, 1770);
		mHSBloods.put(17, 1770);
		
		mHSBloods.put(20, 300);
		
		mHSBloods.put(23, 360);
		mHSBloods.put(26, 470);
		mHSBloods.put(27, 470);
		mHSBloods.put(28, 470);
		mHSBloods.put(29, 470);
		mHSBloods.put(30, 660);
		mHSBloods.put(31, 660);
		mHSBloods.put(32, 660);
		mHSBloods.put(33, 840);
		
		mHSBloods.put(36, 1050);
		
		mHSBloods.put(40, 850);
		mHSBloods.put(43, 1000);
		
		mHSBloods.put(46, 1350);
		
		mHSBloods.put(1000, 3500);
		mHSBloods.put(1001, 4000);
		mHSBloods.put(1002, 4500);
		mHSBloods.put(1003, 5000);
		mHSBloods.put(1004, 5500);
		mHSBloods.put(1005, 7000);
		mHSBloods.put(1006, 8500);
		mHSBloods.put(1007, 9000);
		
		mHSBloods.put(2000, 2500);
		mHSBloods.put(2001, 3000);
		mHSBloods.put(2002, 3500);
		mHSBloods.put(2003, 4500);
		mHSBloods.put(2004, 5500);
		mHSBloods.put(2005, 6500);
		mHSBloods.put(2006, 7500);
		mHSBloods.put(2007, 8500);
	}
	
	/**
	 * Picks at most one help hint per call by writing GameConfig's help fields, and branch order
	 * sets the priority. At x 400 or less with the MoveCenerWei id, the centre hint wins;
	 * otherwise at x 725 or less the chain below applies, and beyond that only the EMP hints are
	 * checked. It runs every walking frame, so a later unit can overwrite an earlier selection.
	 */
	void walkVolidateHelp()
	{
		if(getX()<=400&&GameConfig.mHelpIDs!=null&&GameConfig.mHelpIDs.size()>=1
				&&GameConfig.mHelpIDs.contains(EnumHelpType.MoveCenerWei.getID()))//到了中点，菜鸟 救场
		{
			GameConfig.mHelpWeiSolider=this;
			GameConfig.mSelectHelpType=EnumHelpType.MoveCenerWei;
		}else if(getX()<=725&&GameConfig.mHelpIDs!=null&&GameConfig.mHelpIDs.size()>=1)//气艇已出
		{
			//工程兵 突袭
			if(GameConfig.mHelpIDs.contains(EnumHelpType.BuilderDefender.getID()))
			{
				GameConfig.mHelpWeiSolider=this;
				GameConfig.mSelectHelpType=EnumHelpType.BuilderDefender;
			}
			else if(mHaveSkills.containsKey(17)&&GameConfig.mHelpIDs.contains(EnumHelpType.AssassinWeiLeft.getID()))
			{
				//左侧刺客
				GameConfig.mHelpWeiSolider=this;
				GameConfig.mSelectHelpType=EnumHelpType.AssassinWeiLeft;
			}
			else if(mHaveSkills.containsKey(16)&&GameConfig.mHelpIDs.contains(EnumHelpType.AssassinWeiRight.getID()))
			{
				//右侧刺客
				GameConfig.mHelpWeiSolider=this;
				GameConfig.mSelectHelpType=EnumHelpType.AssassinWeiRight;
			}
			else if(mHaveSkills.containsKey(4)&&GameConfig.mHelpIDs.contains(EnumHelpType.WeiDeadFire.getID()))
			{
				//引爆尸体
				GameConfig.mHelpWeiSolider=this;
				GameConfig.mSelectHelpType=EnumHelpType.WeiDeadFire;
			}
			else if(mEnumWeiSoliderType.getPoolType()/40==EnumWeiSoliderType.LV1wei_Tank.getPoolType()/40
					&&GameConfig.mHelpIDs.contains(EnumHelpType.TankWei.getID()))
			{
				//坦克 点塔
				GameConfig.mHelpWeiSolider=this;
				// The tank hint matches any unit whose pool type divided by 40 equals that of
				// LV1wei_Tank, so any type in the same block of 40 ids.
				GameConfig.mSelectHelpType=EnumHelpType.TankWei;
			}
			else if(this.mEnumWeiSoliderType== EnumWeiSoliderType.WeiWarrior
						&&GameConfig.mSelectBattleID==1&&GameConfig.mSelectCheckPoint==4
						&&GameConfig.mHelpIDs.contains(EnumHelpType.WeiWarrior4.getID()))
			{
				GameConfig.mHelpWeiSolider=this;
				GameConfig.mSelectHelpType=EnumHelpType.WeiWarrior4;
			}
			else if(this.mEnumWeiSoliderType== EnumWeiSoliderType.WeiWarrior
					&&GameConfig.mSelectBattleID==1&&GameConfig.mSelectCheckPoint==8
					&&GameConfig.mHelpIDs.contains(EnumHelpType.WeiWarrior8.getID()))
			{
				GameConfig.mHelpWeiSolider=this;
				GameConfig.mSelectHelpType=EnumHelpType.WeiWarrior8;
			}
			else if(this.mEnumWeiSoliderType== EnumWeiSoliderType.WeiWenguan
					&&GameConfig.mSelectBattleID==2&&GameConfig.mSelectCheckPoint==4
					&&GameConfig.mHelpIDs.contains(EnumHelpType.WeiWenguan4.getID()))
			{
				GameConfig.mHelpWeiSolider=this;
				GameConfig.mSelectHelpType=EnumHelpType.WeiWenguan4;
			}
			else if(this.mEnumWeiSoliderType== EnumWeiSoliderType.WeiWenguan
					&&GameConfig.mSelectBattleID==2&&GameConfig.mSelectCheckPoint==8
					&&GameConfig.mHelpIDs.contains(EnumHelpType.WeiWenguan8.getID()))
			{
				GameConfig.mHelpWeiSolider=this;
				GameConfig.mSelectHelpType=EnumHelpType.WeiWenguan8;
			}
			else if(GameConfig.mFoodCount>=GameConfig.HELP_FOOD_MIN&&GameConfig.mHelpIDs.contains(EnumHelpType.MoveSoliderShu.getID()))
			{
				// For MoveSoliderShu, it scans every row and each column from right to left for a
				// living Shu, other than a farmer or catapult, with no Wei unit at or to the right
				// of its x in its row.
				ArrayList<BaseWeiSolider> lstRowWeis;
				for(int r=0;r<BattleField.RowMax;r++)
				{
					lstRowWeis=mBattleScene.getSortWeis(r);
					for(int c=9;c>=0;c--)
					{
						//最右侧的
						boolean isNoWei = true;
						BaseShuSolider shuInfo=mBattleScene.mShuSoliders[r][c];
						if(shuInfo==null)
							continue;
						else if(!shuInfo.isLive())
							continue;
						else if(shuInfo.mEnumShuSoliderType==EnumShuSoliderType.SHUFarmer
								||shuInfo.mEnumShuSoliderType==EnumShuSoliderType.SHUCatapult)
							continue;
						if(lstRowWeis.size()>0)
							for(BaseWeiSolider weiInfo:lstRowWeis)
								if(shuInfo.getX()<=weiInfo.getX())
								{
									isNoWei=false;
									break;
								}
						if(isNoWei)
						{
							ArrayList<BaseWeiSolider> lstTopRowWeis;
							// It then suggests moving that Shu to an empty cell in row r-1 or r+1
							// when that row has a Wei at x 725 or less that is at or right of the
							// Shu; the point (-1,-1) or (1,1) names the direction, and the first
							// match returns at once, skipping volidateFuryHelpShow.
							if(r-1>=0&&mBattleScene.mShuSoliders[r-1][c]==null)
							{
								lstTopRowWeis=mBattleScene.getSortWeis(r-1);
								if(lstTopRowWeis.size()>0)
									for(BaseWeiSolider weiInfo:lstTopRowWeis)
										if(weiInfo.getX()<=725&&shuInfo.getX()<=weiInfo.getX())
										{
											GameConfig.mHelpShuSolider=shuInfo;
											GameConfig.mHelpPointValue=new Point(-1, -1);
											GameConfig.mSelectHelpType=EnumHelpType.MoveSoliderShu;
											return;
										}
							}
							ArrayList<BaseWeiSolider> lstBottomRowWeis;
							if(r+1<BattleField.RowMax&&mBattleScene.mShuSoliders[r+1][c]==null)
							{
								lstBottomRowWeis=mBattleScene.getSortWeis(r+1);
								if(lstBottomRowWeis.size()>0)
									for(BaseWeiSolider weiInfo:lstBottomRowWeis)
										if(weiInfo.getX()<=725&&shuInfo.getX()<=weiInfo.getX())
										{
											GameConfig.mHelpShuSolider=shuInfo;
											GameConfig.mHelpPointValue=new Point(1, 1);
											GameConfig.mSelectHelpType=EnumHelpType.MoveSoliderShu;
											return;
										}
							}
						}
					}
				}
			}
		}
		else if(GameConfig.mHelpIDs!=null&&GameConfig.mHelpIDs.size()>0&&GameConfig.mHelpIDs.contains(EnumHelpType.EMP_Deceleration.getID())
				&&mEnumWeiSoliderType.getPoolType()/10==EnumWeiSoliderType.LV1Wei_Assassin.getPoolType()/10)
		{
			// Assassin-group units beyond x 725 open the EMP panel when a Deceleration EMP is in
			// use, and point the hint at the x of the first such EMP with y 430.
			for(int i=0;i<mBattleScene.useEMPTypes.size();i++)
			{
				EnumEMPType empInfo=mBattleScene.useEMPTypes.get(i);
				if(empInfo==EnumEMPType.EMP_Deceleration)
				{
					mBattleScene.openEMP();
					GameConfig.mHelpWeiSolider=this;
					GameConfig.mHelpPointValue=new Point((int) mBattleScene.hsAllEMPs.get(empInfo)[0].getX(), 430);
					GameConfig.mSelectHelpType=EnumHelpType.EMP_Deceleration;
					break;
				}
			}
		}
		else if(GameConfig.mHelpIDs!=null&&GameConfig.mHelpIDs.size()>0&&GameConfig.mHelpIDs.contains(EnumHelpType.EMP_Blockoff.getID())
				&&(mEnumWeiSoliderType.getPoolType()/10 ==4||mEnumWeiSoliderType.getPoolType()/10>=100))
		{
			// The Blockoff hint applies to group 4 and to groups 100 and above, in the same way.
			for(int i=0;i<mBattleScene.useEMPTypes.size();i++)
			{
				EnumEMPType empInfo=mBattleScene.useEMPTypes.get(i);
				if(empInfo==EnumEMPType.EMP_Blockoff)
				{
					mBattleScene.openEMP();
					GameConfig.mHelpWeiSolider=this;
					GameConfig.mHelpPointValue=new Point((int) mBattleScene.hsAllEMPs.get(empInfo)[0].getX(), 430);
					GameConfig.mSelectHelpType=EnumHelpType.EMP_Blockoff;
					break;
				}
			}
		}
		// Runs on every call except after a MoveSoliderShu return.
		mBattleScene.volidateFuryHelpShow();
	}
}
