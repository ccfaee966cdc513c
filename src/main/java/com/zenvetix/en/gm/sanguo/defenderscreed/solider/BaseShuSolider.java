/*
 * Runs one Shu-side battlefield soldier: it builds its animations, HP bar, buff-count badge and
 * level badge, then drives its behaviour each frame through onSoliderUpdate. Each frame it counts
 * down the HP-bar display, expires colour tints and timed buffs, moves incoming buff icons into
 * the badge, and, when idle or when its recharge interval has run out, scans its row for Wei
 * soldiers in range to pick attack or stay. Damage comes in through the underAttack overloads,
 * which call loseBlood and then changeToAction to play hurt, death or the farmer's self-destruct
 * chain; the last stage of that chain asks the scene to remove the soldier. initValue must run
 * before any update or damage, since it creates the buff lists, resets state and selects the tier
 * 1 animations; hideAllAction takes the soldier off the field. It shares state with the scene's
 * sprite pools and grid and with GameConfig's selected general and help fields.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import android.graphics.Point;
import android.opengl.GLES20;

import com.zenvetix.andengine.util.RandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffColorInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff.EnumBuffType;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.GeneralsSkill;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderActionType;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.list.SmartList;
import org.andengine.util.color.Color;

public class BaseShuSolider extends Entity implements IShuSolider {
    /**父分组 对shu来说就是 table 就因为以行分组，所以分组value List ArrayList<BaseShuSolider>*/
    public ArrayList<ArrayList<BaseShuSolider>> lstParentLst;
    public Point mMoveToPos;
    /**
     * Scene that supplies per-type config, the sorted Wei list of each row, the two skill-icon
     * pools, the Shu grid and soldier removal.
     */
    protected BattleScene mBattleScene;
    /**兵ID(例:精英 其中一例...)*/
    public EnumShuSolider.EnumShuSoliderType mEnumShuSoliderType;
    /**血量*/
    protected int mHp;
    /** 等级*/
    public int mLeavel;
    /** 最高等级*/
    public int mMaxLevel;
    /**攻击*/
    protected int mAttack;
    /**攻击间隔*/
    protected float mRecharge;
    /**已经内更新时间*/
    protected float mAttackUpdateTimes;
    /**是否在攻击*/
    protected boolean isAttack;
    /**击中**/
    protected boolean isHurt;
    /** 击中的时候 是否在更新时间*/
    protected boolean isHurtUpdateRun;
    /**死亡的时候 是否在更新时间*/
    protected boolean isDeadUpdateRun;
    /**已经内更新时间*/
    protected float updateRunTimes;
    /**
     * Gold invested in this soldier: initValue sets it to the type's cost and addSumCost adds to
     * it; getMoveCost and getSaleCost both take a fraction of it.
     */
    private int sumCost;
    /** buff 等级*/
    public int mBuffLeavel;
    /**
     * General-skill icons (first list) and soldier-skill icons (second list) that are waiting to
     * fly into the badge; index 0 is the icon currently animating.
     */
    ArrayList<Sprite> mLstBuffSprite, mLstSoliderBuffSprite;
    /**
     * Pool keys that run parallel to the sprite lists above: each sprite goes back to its pool
     * under the ID at the same index, so every removal must drop index 0 from both lists together.
     */
    ArrayList<Integer> mLstBuffSpriteSkillID, mLstSoliderBuffSpriteSkillID;
    /**buff 颜色 info*/
    ArrayList<BuffColorInfo> lstColorBuff;
    /**
     * Seconds the head icon has been animating; it is reset to 0 each time a new icon becomes the
     * head.
     */
    float buffRunTimes;
    /**
     * Created only for SHUFarmer and SHUInfantry and stays null for other types; changeToAction
     * shows it for the Explode action.
     */
    AnimatedSprite mDeadAnimatedSprite;
    /**
     * Centre of the active animation in this entity's coordinates, taken when the head icon
     * starts; onBuffShow measures the flight to the badge from here.
     */
    float centerX;
    float centerY;
    /**技能信息*/
    protected SkillInfo[] skills;
    /**
     * Skills unlocked by upLevel, keyed by index into skills; initParameter clears it, so a newly
     * placed soldier starts with none.
     */
    public HashMap<Integer,SkillInfo> hsSkill = new HashMap<Integer, SkillInfo>();
    public static final int SKILL_ID_0=0;
    public static final int SKILL_ID_1=1;
    public static final int SKILL_ID_2=2;
    /**
     * Cleared by a StopSkill buff in the buffed underAttack and set back when that buff expires in
     * onBuffRun.
     */
    public boolean isCanSkill;
    /**all shu 是否免疫伤害*/
    public boolean isNoHurt;
    /**死亡时 对同格敌人造成攻击 关羽技能*/
    boolean isAllDead;
    /* 兵 初始 属性**/
    /**攻击力*/
    protected int initHp,initMinAttack,initMaxAttack;
    /**攻击次数*/
    protected int initAttack;
    /**攻击范围*/
    protected float initRange;
    /**攻击间隔*/
    protected float initRecharge;
    /**晚上视野*/
    protected float initNightVision;
    /**白天视野*/
    protected float initDaytimeVision;
	/**
	 * Cost multipliers that initValue resets to 1 and generalsSkillToInit may replace with 1 plus
	 * a skill value; they scale getBuilderCost, getMoveCost and getLvUpCost.
	 */
	private float mBuilderPresent;
	private float mMovePresent;
	private float mLvUpPresent;

    /**攻击范围内的魏兵*/
    public ArrayList<BaseWeiSolider> lstWeis;
    /**当前 buff 列表*/
    ArrayList<BuffInfo> mLstBuffInfos;
    /**攻城车 最小攻击范围(格)*/
    public final float CATAPULT_MIN_RANGE = 2.0f;

    /**
     * @param mBaseBattle 战斗场景
     * @param iSoliderType 兵类型
     */
    public BaseShuSolider(final BattleScene mBaseBattle,
            final EnumShuSolider.EnumShuSoliderType iSoliderType) {
        // Builds every visual child once; initValue later resets their state each time the soldier
        // is placed.
        super();

        mBattleScene = mBaseBattle;
        this.mEnumShuSoliderType = iSoliderType;
        lstColorBuff = new ArrayList<BuffColorInfo>();

        /**
         * 每个兵的动画数组
         */
        mEnumActionTypes = new EnumShuSoliderActionType[] {
                EnumShuSoliderActionType.stay, EnumShuSoliderActionType.attack,
                EnumShuSoliderActionType.dead };
        // Farmers get an extra dead2 action, used for the fade that comes before their
        // self-destruct explosion.
        if (iSoliderType == EnumShuSoliderType.SHUFarmer) {
            mEnumActionTypes = new EnumShuSoliderActionType[] {
                    EnumShuSoliderActionType.stay, EnumShuSoliderActionType.attack,
                    EnumShuSoliderActionType.dead, EnumShuSoliderActionType.dead2 };
        }

        // Tier index (1 to 3) mapped to that tier's action-to-sprite map; hsAction always points
        // at one entry of this map.
        lvHsAction = new HashMap<Integer, HashMap<EnumShuSoliderActionType, AnimatedSprite>>();
        ShuSoliderInfo dbConfigInfo = mBattleScene.mLstShuInfo.get(this.mEnumShuSoliderType
                .getPoolType());
        // 按配置等级创建各级图片动画
        int maxLv = 1;
        // Config level picks how many art tiers to preload, with the same thresholds getPicLv
        // applies to mLeavel: for example mLevel 5 gives maxLv 2, so the LV1 and LV2 sets are
        // created.
        if (dbConfigInfo.mLevel >= 7) {
            maxLv = 3;
        } else if (dbConfigInfo.mLevel >= 4) {
            maxLv = 2;
        }
        // LV1_stay
        mStayAnimatedSpriteName = this.mEnumShuSoliderType.toString() + "LV1_"
                + EnumShuSoliderActionType.stay.toString();
        // Each call attaches its own hidden sprites and registers them in lvHsAction under tier i.
        for (int i = 1; i <= maxLv; i++) {
            addActionAnimatedSprite(i);
        }

        /**爆炸 动画 shu兵只有工兵和步兵有爆炸动画*/
        switch (this.mEnumShuSoliderType) {
            case SHUFarmer:
            case SHUInfantry:
				// Placed centred horizontally in the 75-pixel tile with its bottom on the tile's
				// bottom; a 50×60 frame lands at (12.5, 15).
				mDeadAnimatedSprite = WSWEntity.createAnimatedSprite(mBaseBattle, 0, 0,
                        "Explosion");
                // 行兵 站地方 以底部中心定位 但是 攻城车比较特殊，以底部左边定位
                mDeadAnimatedSprite.setPosition(
                        (75f - mDeadAnimatedSprite.getWidth()) / 2,
                        (75f - mDeadAnimatedSprite.getHeight()));
                mDeadAnimatedSprite.setVisible(false);
                attachChild(mDeadAnimatedSprite);
                break;
            default:
                break;
        }
 
        // The empty bar sits at y 30. imgHP is its child, so imgHP's position is relative to the
        // bar, and showHP shortens it from the top.
        imgEmptyHP = WSWEntity.createSprite(mBaseBattle, 0, 30, "HPempyt");
        imgHP = WSWEntity.createSprite(mBaseBattle, 0, 0, "HPfull");

        imgEmptyHP.attachChild(imgHP);
        attachChild(imgEmptyHP);

        /**buff 的数字显示星*/
        mBuffBg = WSWEntity.createSprite(mBattleScene, 0, imgEmptyHP.getY() - 45, "buffIcon");
        mBuffBg.setVisible(false);
        mBuffNumberSprites = new HashMap<Integer, Sprite>();
        // Digit sprites keyed by count 1 to 10. The x offset is 10 for 1–9 and 7 for 10, and only
        // the digit for the current mBuffLeavel is visible.
        for (int i = 1; i <= 10; i++) {
            Sprite buff = WSWEntity.createSprite(mBattleScene, (i < 10) ? 10 : 7, +10, "buff" + i);
            buff.setVisible(false);
            mBuffBg.attachChild(buff);
            mBuffNumberSprites.put(i, buff);
        }
        attachChild(mBuffBg);

        // The level badge sits just below the buff badge and reuses the same "buff" digit images,
        // keyed by level 1 to 10.
        mLVBg = WSWEntity.createSprite(mBattleScene, mBuffBg.getX() - 3, mBuffBg.getY() + 29,
                "lvIcon");
        mLVNumberSprites = new HashMap<Integer, Sprite>();

        for (int i = 1; i <= 10; i++) {
            Sprite LVSprite = WSWEntity.createSprite(mBattleScene, (i < 10) ? 13 : 10, -1, "buff"
                    + i);
            LVSprite.setVisible(false);
            mLVBg.attachChild(LVSprite);
            mLVNumberSprites.put(i, LVSprite);
        }
        // A new soldier is level 1; upLevel and initValue move this visible digit afterwards.
        mLVNumberSprites.get(1).setVisible(true);
        attachChild(mLVBg);
    }

	/**
	 * Name of the stay animation for the current art tier; changeLevelPic rewrites it when the
	 * tier rises.
	 */
	String mStayAnimatedSpriteName;

	/**兵 动画*/
    protected HashMap<EnumShuSoliderActionType, AnimatedSprite> hsAction;

    /**每种兵拥有的 动画类型*/
    protected EnumShuSoliderActionType[] mEnumActionTypes;

    /**
     * Creates one hidden sprite per action in mEnumActionTypes, named type + "LV" + tier + "_" +
     * action. Catapults are anchored with x -15 and bottom-aligned, knights with x -37.5 and 10
     * pixels lower, and all others are centred and bottom-aligned in the 75-pixel tile. For
     * example, a 60×90 infantry frame lands at (7.5, -15).
     */
    private void addActionAnimatedSprite(int imgLv) {
        HashMap<EnumShuSoliderActionType, AnimatedSprite> hs = new HashMap<EnumShuSoliderActionType, AnimatedSprite>();
        for (EnumShuSoliderActionType mActionType : mEnumActionTypes) {
            WSWLog.i("加载动画：" + mEnumShuSoliderType.toString() + "LV" + imgLv + "_"
                    + mActionType.toString());
            AnimatedSprite info = WSWEntity.createAnimatedSprite(mBattleScene, 0, 0,
                    mEnumShuSoliderType.toString() + "LV" + imgLv + "_" + mActionType.toString());
            if (EnumShuSoliderType.SHUCatapult == mEnumShuSoliderType) {
                // 攻城车 站地方 以底部左边定位
                info.setPosition(-15, (75f - info.getHeight()));
            } else if (EnumShuSoliderType.SHUKnight == mEnumShuSoliderType) {
                info.setPosition(-37.5f,
                        (75f - info.getHeight()) + 10);
            } else {
                // 行兵 站地方 以底部中心定位 但是 攻城车比较特殊，以底部左边定位
                info.setPosition((75f - info.getWidth()) / 2,
                        (75f - info.getHeight()));
            }
            info.setVisible(false);
            attachChild(info);
            // Standard alpha blending on the dead sprite lets the alpha steps in
            // updateRunHurtOrDead fade it out.
            if (mActionType == EnumShuSoliderActionType.dead) {
            	info.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            }
            hs.put(mActionType, info);
        }
		// Knights also get a run action in the same tier map.
		if (mEnumShuSoliderType == EnumShuSoliderType.SHUKnight) {
        	addActionAnimatedSprite(imgLv,hs);
		}
        // Calling again for the same tier replaces that tier's map but leaves the earlier sprites
        // attached.
        lvHsAction.put(imgLv, hs);
    }

    /**
     * 加载 run 动画（骑兵）
     * @param imgLv
     * @param hs
     */
    void addActionAnimatedSprite(int imgLv,HashMap<EnumShuSoliderActionType, AnimatedSprite> hs){
        // The run sprite is always centred and bottom-aligned, unlike the knight's other actions,
        // which sit at x -37.5.
        AnimatedSprite info = WSWEntity.createAnimatedSprite(mBattleScene, 0, 0,
        		mEnumShuSoliderType.toString() + "LV" + imgLv + "_"
            + EnumShuSoliderActionType.run.toString());
        // 行兵 站地方 以底部中心定位
        info.setPosition(
                (75f - info.getWidth()) / 2,
                (75f - info.getHeight()));

        info.setVisible(false);
        attachChild(info);
        hs.put(EnumShuSoliderActionType.run, info);
    }
	protected HashMap<Integer, HashMap<EnumShuSoliderActionType, AnimatedSprite>> lvHsAction;

    /**hp 血条空图 */
    protected Sprite imgEmptyHP;

    /**hp 实际血条图片*/
    protected Sprite imgHP;

    /**buff 背景图*/
    Sprite mBuffBg;
    /**buff 数字图*/
    HashMap<Integer, Sprite> mBuffNumberSprites;
    /**等级 背景图*/
    Sprite mLVBg;
    /**等级 数字图*/
    HashMap<Integer, Sprite> mLVNumberSprites;

    protected int DamagePoint1;
    protected int DamagePoint2;
    /**血条 剩余显示时间（秒）*/
    protected float showHPTimes;

    /**
     * 返回兵对应的 站立动画名
     * @return
     */
    public String getStayAnimatedSpriteName() {
        return mStayAnimatedSpriteName;
    }

    /**
     * Changes only the grid indices; the screen position is left as it was.
     */
    public void setNewPosition(int mRow, int mCol) {
        rowIndex = mRow;
        columnIndex = mCol;
    }

    /**
     * 【锦囊】满血
     */
    public void runeFullHp() {
        WSWLog.i("[锦囊]满血 兵 " + mEnumShuSoliderType.toString() + " 当前血量:" + mHp);
        // initHp may already include a general's HP bonus from generalsSkillToInit.
        mHp = initHp;
        showHP();
    }

    /**
     * 升级
     * @param skillID 升级技能 技能已满3级则无法升级 返回false
     */
    public boolean upLevel(int skillID) {
        // The first level-up of a skill copies its template from skills into hsSkill, and later
        // ones raise that skill until it reaches 3. mLeavel rises by one on every successful call
        // whichever skill is chosen, and the level digits go up to 10.
        if (!hsSkill.containsKey(skillID)) {
            hsSkill.put(skillID,skills[skillID]);
        } else{
            if (hsSkill.get(skillID).getSkillLv() >= 3) {
                WSWLog.iShu("顶级无法升级");
                return false;
            }
            hsSkill.get(skillID).upSkillLv();
        }
		// The tier is read before the increment so it can be compared afterwards: going from level
		// 3 to 4 moves from tier 1 to tier 2 and calls changeLevelPic.
		int lv = getPicLv();

		// The old digit is hidden before mLeavel changes, because both lookups are keyed by
		// mLeavel.
		mLVNumberSprites.get(mLeavel).setVisible(false);
        mLeavel++;
		mLVNumberSprites.get(mLeavel).setVisible(true);
        // Subclasses can override upAction; the base version only refills HP.
        upAction(skillID);

		if (lv != getPicLv()) {
            changeLevelPic();
        }
        return true;
    }

    @Override
    public void upAction(int skillID){
        // Every level-up refills HP to initHp and shows the bar.
        mHp = initHp;
        showHP();
    }

    /**
     * Stops the current sprite, switches hsAction to the new tier's map and, through
     * changeUpLevelAction, continues the same action from the same frame index in the new art.
     * Tier 1 is skipped because initValue already selects it.
     */
    private void changeLevelPic() {
        int lv = getPicLv();
        if (lv > 1) {
            AnimatedSprite info = hsAction.get(mActionType);
            int mCurrentIndex = info.getCurrentTileIndex();
            info.stopAnimation();
            info.setVisible(false);
            hsAction = lvHsAction.get(lv);
            WSWLog.iShu("播放到第" + mCurrentIndex + "帧，升级 ");
            changeUpLevelAction(mCurrentIndex);
			mStayAnimatedSpriteName = this.mEnumShuSoliderType.toString() + "LV" + lv + "_"
                    + EnumShuSoliderActionType.stay.toString();
        }

    }

    /**
     * Levels 1–3 map to tier 1, levels 4–6 to tier 2, and 7 or above to tier 3.
     */
    public int getPicLv() {
        int lv = 1;
        if (mLeavel >= 7) {
            lv = 3;
        } else if (mLeavel >= 4) {
            lv = 2;
        }
        return lv;
    }

    @Override
	public void initValue(Entity eParent, int iRowIndex, int iColumnIndex){
        eParent.attachChild(this);
        // The GUID is the current time in milliseconds when the soldier is placed, and it appears
        // in log lines.
        mGUID = System.currentTimeMillis();
        WSWLog.iShu("增加ID:"+mGUID+" row:"+iRowIndex+" column:"+iColumnIndex);
        this.lstParentLst = new ArrayList<ArrayList<BaseShuSolider>>();
        mLstBuffInfos = new ArrayList<BuffInfo>();
        lstColorBuff.clear();
        isCanSkill=true;
        isNoHurt = false;
        isAllDead = false;
		mMovePresent = 1;
		mLvUpPresent = 1;
		mBuilderPresent = 1;
        mLeavel = 1;
        // Resets the HP bar to full height and keeps it hidden until the first showHP.
        this.imgHP.setPosition(0, 0);
        this.imgHP.setHeight(imgEmptyHP.getHeight());
        this.imgHP.getTextureRegion().setTextureHeight(imgEmptyHP.getHeight());
        this.imgEmptyHP.setVisible(false);
        mLstBuffSprite = new ArrayList<Sprite>();
        mLstBuffSpriteSkillID = new ArrayList<Integer>();
        mLstSoliderBuffSprite = new ArrayList<Sprite>();
        mLstSoliderBuffSpriteSkillID = new ArrayList<Integer>();
        mBuffLeavel = 0;
        // Must run before the skills are reset, because it clears hsSkill and the combat flags.
        initParameter();
        this.lstWeis = new ArrayList<BaseWeiSolider>();
        // Investment starts at the type's base cost; upgrades add to it through addSumCost.
        sumCost=mEnumShuSoliderType.cost;

        this.rowIndex = iRowIndex;
        this.columnIndex = iColumnIndex;
        Point positionInfo = BattleField.TilePositionToScreen(rowIndex, columnIndex);
        this.setPosition(positionInfo.x, positionInfo.y);
        // A placed soldier always starts with tier 1 art, whatever its earlier level was.
        hsAction = lvHsAction.get(1);
        // skills may be null for types without skills; when present, each template's own state is
        // reset.
        if (skills != null) {
            for (SkillInfo skill:skills) {
                skill.initValue();
            }
        }
        // Hides every digit and then shows only the level 1 digit, so no count from an earlier
        // placement is left on screen.
        for (Integer key : mBuffNumberSprites.keySet()) {
            this.mBuffNumberSprites.get(key).setVisible(false);
        }
        for (Integer key : this.mLVNumberSprites.keySet()) {
            this.mLVNumberSprites.get(key).setVisible(false);
        }

        this.mLVBg.setVisible(true);

        this.mLVNumberSprites.get(mLeavel).setVisible(true);
    }

    /**
     * 兵GUID
     */
    public long mGUID;

    /**当前播放的动画*/
    protected AnimatedSprite mAnimatedSprite;

    /**行标 */
    public int rowIndex;

    /**列标*/
    public int columnIndex;

    /**
     * 动作
     */
    public EnumShuSoliderActionType mActionType;

    private static final float HELP_HP_PRESENT = 0.3f;

    /**
     * 显示当前血量 并且 血量低于30% 需要帮助
     */
    public void showHP() {
        showHPTimes = 3;
        this.imgEmptyHP.setVisible(true);
        float bloodHeight = imgEmptyHP.getHeight();
        float h = mHp * 0.1f / initHp * bloodHeight * 10;
        // Logs only, when the float result at full HP does not equal the bar height exactly.
        if (mHp == initHp && h != bloodHeight) {
            WSWLog.iShu("满血显示血条异常: bloodHeight=" + bloodHeight + " initHp=" + initHp);
            WSWLog.iShu("满血显示血条异常: h=" + h + " y=" + (bloodHeight - h));
        }
        this.imgHP.setPosition(0, bloodHeight - h);
        this.imgHP.setHeight(h);
        this.imgHP.getTextureRegion().setTextureHeight(h);

        // At 30% or less, with the ShuHurt help type enabled, this soldier becomes GameConfig's
        // help target: for example 50 / 200 = 0.25 qualifies. Each qualifying call overwrites the
        // target, so the latest soldier to drop low wins.
        if ((mHp * 10 * 0.1f / initHp) <= HELP_HP_PRESENT
                &&GameConfig.mHelpIDs!=null
                && GameConfig.mHelpIDs.size()>=1
                && GameConfig.mHelpIDs
                .contains(EnumCommon.EnumHelpType.ShuHurt.getID())) {// 需要帮助
            GameConfig.mHelpShuSolider = this;
            GameConfig.mSelectHelpType = EnumCommon.EnumHelpType.ShuHurt;
        }
    }

    /**
     * 准备初始化 全局参数
     */
    void initParameter() {
        isHurt = false;
        isHurtUpdateRun = false;
        isDeadUpdateRun =false;
        updateRunTimes = 0;
        isAttack = false;
        mAttackUpdateTimes = 0;
        hsSkill.clear();

        // 标识动作 直接为空 切换动作时直接替换
        mActionType = null;
    }

    /**武将技能 初始化加成*/
    public void generalsSkillToInit() {
        // Applies the selected general's passive skills. HuangZhong, ZhangFei, GuanYu and ZhaoYun
        // each boost only archers, heavy armor, infantry or knights respectively, while
        // SunShangXiang and LiuBei set cost multipliers for every type. values[0] is a fraction
        // added to the base: initMinAttack 20 with 0.25 becomes 20 + 5 = 25. The bonuses add to
        // the current values, so each extra call compounds them.
        if (GameConfig.mSelectGenerals != null) {
            SmartList<String> skillIDs = GameConfig.mSelectGenerals.getSkillIDs();
            switch (GameConfig.mSelectGenerals.getEnumGeneralsType()) {
                case HuangZhong:
                    if (mEnumShuSoliderType == EnumShuSoliderType.SHUArcher) {
                        for (String strID : skillIDs) {
                            int skillID = Integer.parseInt(strID);
                            switch (skillID) {
                                case 2:
                                    float[] values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.HuangZhong).get(skillID);
                                    // Min and max attack are each raised and truncated to int on
                                    // their own.
                                    this.initMinAttack += (int) (initMinAttack * values[0]);
                                    this.initMaxAttack += (int) (initMaxAttack * values[0]);
                                    break;
                                case 3:
                                    values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.HuangZhong).get(skillID);
                                    this.initHp += (int) (initHp * values[0]);
                                    break;
                                case 4:
                                    values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.HuangZhong).get(skillID);
                                    // The fraction of initRecharge is added to it without an int
                                    // cast, so fractional seconds are kept.
                                    this.initRecharge += (initRecharge * values[0]);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                case ZhangFei:
                    if (mEnumShuSoliderType == EnumShuSoliderType.SHUHeavyArmor) {
                        for (String strID : skillIDs) {
                            int skillID = Integer.parseInt(strID);
                            switch (skillID) {
                                case 7:
                                    float[] values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.ZhangFei).get(skillID);
                                    this.initMinAttack += (int) (initMinAttack * values[0]);
                                    this.initMaxAttack += (int) (initMaxAttack * values[0]);
                                    break;

                                case 8:
                                    values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.ZhangFei).get(skillID);
                                    this.initHp += (int) (initHp * values[0]);
                                    break;
                                case 9:
                                    values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.ZhangFei).get(skillID);
                                    this.initRecharge += (initRecharge * values[0]);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                case GuanYu:
                    if (mEnumShuSoliderType == EnumShuSoliderType.SHUInfantry) {
                        for (String strID : skillIDs) {
                            int skillID = Integer.parseInt(strID);
                            switch (skillID) {
                                case 12:
                                    float[] values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.GuanYu).get(skillID);
                                    this.initMinAttack += (int) (initMinAttack * values[0]);
                                    this.initMaxAttack += (int) (initMaxAttack * values[0]);
                                    break;

                                case 13:
                                    values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.GuanYu).get(skillID);
                                    this.initHp += (int) (initHp * values[0]);
                                    break;
                                case 14:
                                    values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.GuanYu).get(skillID);
                                    this.initRecharge += (initRecharge * values[0]);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                case ZhaoYun:
                    if (mEnumShuSoliderType == EnumShuSoliderType.SHUKnight) {
                        for (String strID : skillIDs) {
                            int skillID = Integer.parseInt(strID);
                            switch (skillID) {
                                case 17:
                                    float[] values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.ZhaoYun).get(skillID);
                                    this.initMinAttack += (int) (initMinAttack * values[0]);
                                    this.initMaxAttack += (int) (initMaxAttack * values[0]);
                                    break;

                                case 18:
                                    values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.ZhaoYun).get(skillID);
                                    this.initHp += (int) (initHp * values[0]);
                                    break;
                                case 19:
                                    values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.ZhaoYun).get(skillID);
                                    this.initRecharge += (initRecharge * values[0]);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
				case SunShangXiang:
                    for (String strID : skillIDs) {
                        int skillID = Integer.parseInt(strID);
                        switch (skillID) {
							case 28:
								float[] values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.SunShangXiang).get(skillID);
								// The multiplier is replaced with 1 plus the value, not added to.
								mBuilderPresent = values[0] + 1;
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case LiuBei:
                    for (String strID : skillIDs) {
                        int skillID = Integer.parseInt(strID);
                        switch (skillID) {
                            case 32:
                                float[] values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.LiuBei).get(skillID);
                                // LiuBei's two skills set the level-up and move cost multipliers
                                // the same way.
                                mLvUpPresent = values[0] + 1;
                                break;
                            case 33:
                                values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.LiuBei).get(skillID);
                                mMovePresent = values[0] + 1;
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取 兵的初始随机攻击力
     * @return
     */
    public int getInitAttack() {
        // Adds a RandomUtil integer between 0 and the max-minus-min spread to the minimum attack.
        return initMinAttack + RandomUtil.getInteger(0, initMaxAttack - initMinAttack).intValue();
    }

    /**
     * 获取出现 兵的初始血量
     * @return 兵的初始血量
     */
    public int getInitHP() {
        return this.initHp;
    }

    
    /**
     * 所有buff 颜色
     */
	protected void changeColor() {
        // The most recently added colour tint that is still active wins; with none left, the tint
        // goes back to white (1, 1, 1).
        if (getActiveAnimatedSprite() != null) {
			if (lstColorBuff.size() > 0) {
                // 设置颜色
				getActiveAnimatedSprite().setColor(lstColorBuff.get(lstColorBuff.size() - 1).getmAppandColor());
            } else {
                // 还原默认颜色
                getActiveAnimatedSprite().setColor(1, 1, 1);
            }
        }
    }
    
    /**
     * 添加统一buff 颜色
     */
    public void addBuffColor(BuffInfo info){
    	// Only LoseFire buffs add a tint, and the tint lasts the buff's mDelayTimes; other buff
    	// types are ignored here.
    	if (info.mEnumBuffType == EnumBuffType.LoseFire) {
    		lstColorBuff.add(new BuffColorInfo(info.mDelayTimes, new Color(1f, 0, 0.19607843f)));
    		changeColor();
		}
	}

    /**
     * 增加 recharge 以秒为 单位
     * @param second
     */
    public void addInitRecharge(int second) {
        // Changes only the base initRecharge; the live interval mRecharge is not touched.
        this.initRecharge += second;
    }

    public boolean isMax() {
        // Exact equality; mMaxLevel is not assigned in this class.
        return mLeavel == mMaxLevel;
    }

    /**
     * 显示 第一个 buff 图片
     */
    public void showBuffPic() {
        if (mLstBuffSprite != null && mLstBuffSprite.size() > 0) {
            mLstBuffSprite.get(0).setVisible(true);
        }
    }
    
    /**
     * 隐藏 第一个 buff 图片
     */
    public void helpHideBuffPic() {
        if (mLstBuffSprite != null && mLstBuffSprite.size() > 0) {
            Sprite mSprite = mLstBuffSprite.get(0);
            mSprite.setVisible(false);
        }
    }

    @Override
    public void attachOtherChild(IEntity pEntity) {
    }

    @Override
    public void detachOtherChild(IEntity pEntity) {
    }
    
	/**
     * buff 图片动画
     * @param secondsElapsed
     */
	void onBuffShow(float secondsElapsed){
		// A dead soldier stops moving icons; changeToAction and hideAllAction recycle its general
		// icons.
		if (!isLive()) {
			return;
		}
		// General-skill icons go first; soldier-skill icons animate only when the general queue is
		// empty. Each icon stays full size at the centre for 0.5 s, then shrinks from 1 to 0 while
		// flying to the badge centre over 0.5 s; at 1 s the count goes up and the icon returns to
		// its pool.
		if (mLstBuffSprite.size() > 0) {
			buffRunTimes += secondsElapsed;
			Sprite mSprite = mLstBuffSprite.get(0);
			if (buffRunTimes < 1) {
				// 显示动画
				if (buffRunTimes > 0.5f) {
					// 缩小
					mSprite.setScale(1 - (buffRunTimes - 0.5f) / 0.5f);
					// 移向 buff 图标
					float xM = (mBuffBg.getX() + mBuffBg.getWidth() / 2 - centerX) / 0.5f;
					float yM = (mBuffBg.getY() + mBuffBg.getHeight() / 2 - centerY) / 0.5f;
					mSprite.setPosition(mSprite.getX() + xM * secondsElapsed, mSprite.getY() + yM * secondsElapsed);
				}
			} else {
				// The first arriving icon reveals the badge.
				if (!mBuffBg.isVisible()) {
					mBuffBg.setVisible(true);
				}
				// At count 0 no digit is showing yet, so there is nothing to hide.
				if (mBuffLeavel > 0) {
					mBuffNumberSprites.get(mBuffLeavel).setVisible(false);
				}
				mBuffLeavel++;
				mBuffNumberSprites.get(mBuffLeavel).setVisible(true);
				// 释放
				mSprite.detachSelf();
				// The sprite is recycled under the ID at the same index before both lists drop
				// index 0, which keeps them aligned.
				mBattleScene.mPoolGeneralsSkill.recyclePoolItem(mLstBuffSpriteSkillID.get(0), mSprite);
				mLstBuffSprite.remove(0);
				mLstBuffSpriteSkillID.remove(0);

				// 释放完后检测是否还有动画，如果还有则 调整，否则不动
				buffRunTimes = 0;
				if (mLstBuffSprite.size() > 0) {
					buffRunTimes = 0;
					mLstBuffSprite.get(0).setVisible(true);
					mLstBuffSprite.get(0).setScale(1);

					centerX = getActiveAnimatedSprite().getX() + getActiveAnimatedSprite().getWidth() / 2f;
					centerY = getActiveAnimatedSprite().getY() + getActiveAnimatedSprite().getHeight() / 2f;
					mLstBuffSprite.get(0).setPosition(centerX - mLstBuffSprite.get(0).getWidth() / 2f,
							centerY - mLstBuffSprite.get(0).getHeight() / 2f);
				}
			}
		} else if (mLstSoliderBuffSprite.size() > 0) {
			buffRunTimes += secondsElapsed;
			Sprite mSprite = mLstSoliderBuffSprite.get(0);
			// addBuffPic queues soldier-skill icons hidden, so an invisible head means it has only
			// just reached the front and must be placed at the animation centre first.
			if (!mSprite.isVisible()) {
				// 如果新的动画刚出来
				mSprite.setVisible(true);
				buffRunTimes = 0;
				mSprite.setVisible(true);
				mSprite.setScale(1);
				// 动画中心
				centerX = getActiveAnimatedSprite().getX() + getActiveAnimatedSprite().getWidth() / 2f;
				centerY = getActiveAnimatedSprite().getY() + getActiveAnimatedSprite().getHeight() / 2f;
				mSprite.setPosition(centerX - mSprite.getWidth() / 2f, centerY - mSprite.getHeight() / 2f);
			}

			if (buffRunTimes < 1) {
				// 显示动画
				if (buffRunTimes > 0.5f) {
					// 缩小
					mSprite.setScale(1 - (buffRunTimes - 0.5f) / 0.5f);
					// 移向 buff 图标
					float xM = (mBuffBg.getX() + mBuffBg.getWidth() / 2 - centerX) / 0.5f;
					float yM = (mBuffBg.getY() + mBuffBg.getHeight() / 2 - centerY) / 0.5f;
					mSprite.setPosition(mSprite.getX() + xM * secondsElapsed, mSprite.getY() + yM * secondsElapsed);
				}
			} else {
				if (!mBuffBg.isVisible()) {
					mBuffBg.setVisible(true);
				}
				if (mBuffLeavel > 0) {
					mBuffNumberSprites.get(mBuffLeavel).setVisible(false);
				}
				mBuffLeavel++;
				mBuffNumberSprites.get(mBuffLeavel).setVisible(true);
				// 释放
				mSprite.detachSelf();
				// Soldier-skill icons go back to mPoolSoliderSkill, not the general pool.
				mBattleScene.mPoolSoliderSkill.recyclePoolItem(mLstSoliderBuffSpriteSkillID.get(0), mSprite);
				mLstSoliderBuffSprite.remove(0);
				mLstSoliderBuffSpriteSkillID.remove(0);

				// 释放完后检测是否还有动画，如果还有则 调整，否则不动
				buffRunTimes = 0;
				if (mLstSoliderBuffSprite.size() > 0) {
					buffRunTimes = 0;
					mLstSoliderBuffSprite.get(0).setVisible(true);
					mLstSoliderBuffSprite.get(0).setScale(1);

					centerX = getActiveAnimatedSprite().getX() + getActiveAnimatedSprite().getWidth() / 2f;
					centerY = getActiveAnimatedSprite().getY() + getActiveAnimatedSprite().getHeight() / 2f;
					mLstSoliderBuffSprite.get(0)
							.setPosition(centerX - mLstSoliderBuffSprite.get(0).getWidth() / 2f,
									centerY - mLstSoliderBuffSprite.get(0).getHeight() / 2f);
				}
			}

		}
	}
    
    /**
     * buff 时间更新
     * @param secondsElapsed
     */
    void onBuffRun(float secondsElapsed){
        // Ticks each buff's timer and, at zero or below, undoes its effect with the mBackvalue
        // stored when it was applied. AttackSpeed subtracts exactly the amount it added, so
        // overlapping interval buffs unwind in any order; AddAttack subtracts its truncated value.
        if (mLstBuffInfos==null||mLstBuffInfos.size()<=0) {
            return;
        }
        BuffInfo info;
        for (int i=0;i<mLstBuffInfos.size();i++) {
            info = mLstBuffInfos.get(i);
            info.onUpdateTimes(secondsElapsed);
            if (info.mDelayTimes<=0) {
                // buff到时间 处理
                switch (info.mEnumBuffType) {
                    case AttackSpeed:mRecharge-=info.mBackvalue;break;
                    case AddAttack:
                    	mAttack-=(int)info.mBackvalue;break;
                    case StopSkill:isCanSkill=true;break;
                    case NoHurt: 
                    	isNoHurt = false;
                    	if (mEnumShuSoliderType==EnumShuSoliderType.SHUHeavyArmor
                    		&&info.isGeneralsBuff) {
                    		// The cast depends on every SHUHeavyArmor soldier being a
                    		// HeavyArmorShuSolider, whose mPlayMiss effect showed while the
                    		// general's NoHurt was active.
                    		HeavyArmorShuSolider heavyArmor = (HeavyArmorShuSolider) this;
                    		heavyArmor.mPlayMiss.setVisible(false);
                    		heavyArmor.mPlayMiss.stopAnimation();
                    	}
                    	break;
                    case AllDead:
                    	WSWLog.iShu("自爆buff消失");
                    	isAllDead = false;
                    	break;
                    default:
                        break;
                }
                // General buffs and buffs with isBuffLvRemove set lower the badge while it shows a
                // level; one that a drummer leaving lowered already may be at 0.
                if ((info.isGeneralsBuff||info.isBuffLvRemove)
                		&&mBuffLeavel>=1) {
                    mBuffNumberSprites.get(mBuffLeavel).setVisible(false);
                    mBuffLeavel--;
                    if (mBuffLeavel > 0) {
                        mBuffNumberSprites.get(mBuffLeavel).setVisible(true);
                    } else {
                        mBuffBg.setVisible(false);
                    }
                }
                // Removing by object inside an index loop and then stepping i back means the
                // element that slides into slot i is not skipped.
                mLstBuffInfos.remove(info);
                i--;
                WSWLog.iShu(mEnumShuSoliderType.toString() + "[Buff] " + info.mEnumBuffType + "时间到");
            }
        }
    }
    
    /**
     * 移除Buff数字显示
     */
    public void removeBuffLv(){
    	// Lowers the badge count by one and hides the badge at zero; it does nothing when the
    	// count is already 0. hideAllAction calls it on a leaving drummer's neighbours.
    	if (mBuffLeavel >= 1) {
    		mBuffNumberSprites.get(mBuffLeavel).setVisible(false);
    		mBuffLeavel--;
    		if (mBuffLeavel >= 1) {
        		mBuffNumberSprites.get(mBuffLeavel).setVisible(true);
    		} else {
    			mBuffBg.setVisible(false);
			}
		}
    }

    /**
     * 以秒为单位 更新
     */
	@Override
	public void onSoliderUpdate(float secondsElapsed) {
        // The order each frame is HP-bar timer, tint expiry, buff icons, buff timers, attack cycle
        // and hurt/death fades.
        if (showHPTimes > 0) {
            showHPTimes -= secondsElapsed;
            // The bar hides once, when the timer first goes below zero; after that the timer stays
            // negative and this branch is skipped.
            if (showHPTimes < 0) {
                this.imgEmptyHP.setVisible(false);
            }
        }
        if (lstColorBuff.size()>0) {
            for (int i=0;i<lstColorBuff.size();i++) {
                // runState returns false when a tint has expired; the list is re-tinted right away
                // and i steps back so the next entry is not skipped.
                if (!lstColorBuff.get(i).runState(secondsElapsed)) {
                    lstColorBuff.remove(i);
                    changeColor();
                    i--;
                }
            }
        }
        
		onBuffShow(secondsElapsed);
        onBuffRun(secondsElapsed);

        // While an attack is running, time builds up until the current mRecharge (buffs included)
        // has passed; then the row is scanned again to attack again or go back to stay.
        if (isAttack) {
            // 攻击间隔
            mAttackUpdateTimes += secondsElapsed;
            // 判断攻击是否到间隔
            if (mAttackUpdateTimes >= mRecharge) {
                isAttack = false;
                // 重置更新时间
                mAttackUpdateTimes = 0;
                searchEnemy();
                // 攻击结束了 还有怪
                if (lstWeis.size() > 0) {
                    changeToAction(EnumShuSoliderActionType.attack);
                } else {
                    // 动作 变为 stay
                    changeToAction(EnumShuSoliderActionType.stay);
                }
            }
        } else if (mActionType == EnumShuSoliderActionType.stay) {
            // While idle, the row is scanned every frame, so the soldier switches to attack on the
            // first frame a Wei enters range.
            searchEnemy();
            if (lstWeis.size() > 0) {
                changeToAction(EnumShuSoliderActionType.attack);
            }
        }
        // Fades run after the combat logic, and a death can start them in the same frame.
        if (isHurtUpdateRun||isDeadUpdateRun) {
            // 更新运行击中
            updateRunHurtOrDead(secondsElapsed);
        }
    }

    /**
     * 查找本行 攻击范围内的魏兵
     */
    void searchEnemy() {
        // Range is in pixels at 75 per tile. A Wei counts when its centre is at or past the
        // minimum and its left edge is within the maximum, measured from this soldier's animation
        // centre, and only to the right. With initRange 3 and shuX 100, the maximum is 325, so a
        // Wei at x 300 with width 60 (centre 330) is in range.
        lstWeis.clear();
        float maxRangeX = initRange * 75;
        float minRangeX = 0;
        if (mEnumShuSoliderType == EnumShuSoliderType.SHUCatapult) {
            // 攻城车 有最小攻击范围
            minRangeX = 150;
        }
        // A dead soldier, or one with no active sprite (during Explode, for example), leaves the
        // list empty.
        if (isLive() && getActiveAnimatedSprite() != null) {
            float shuX = getX() + getActiveAnimatedSprite().getX() + getActiveAnimatedSprite().getWidth() / 2f;
            // Only Wei soldiers in this soldier's row are considered.
            for (BaseWeiSolider weiInfo : mBattleScene.getSortWeis(rowIndex)) {
                float weiX = weiInfo.getX() + weiInfo.getActiveAnimatedSprite().getX();
                if (shuX + minRangeX <= weiInfo.getActiveAnimatedSprite().getWidth() / 2f + weiX
                        && shuX + maxRangeX >= weiX) {
                    lstWeis.add(weiInfo);
                }
            }
        }
    }

	/**
	 * Offsets for the 3×3 block around a cell, its own cell (0, 0) included; x is added to the row
	 * and y to the column in hideAllAction.
	 */
	public final Point[] MOVE_POSITIONS = { new Point(1, 1), new Point(1, 0),
			new Point(1, -1), new Point(0, 1), new Point(0, 0), new Point(0, -1),
			new Point(-1, 1), new Point(-1, 0), new Point(-1, -1) };

    /**更新动画*/
    void updateRunHurtOrDead(float secondsElapsed) {
        // Time is grouped into buckets: (int)(seconds × 1000) / 100 for deaths and / 60 for hurt
        // flashes. For the dead action, 0.55 s is bucket 5 and gives alpha 0.5; after 800 ms the
        // soldier is removed from the scene.
        updateRunTimes += secondsElapsed;
        if (mActionType == EnumShuSoliderActionType.dead) {
            switch ((int) (updateRunTimes * 1000) / 100) {
                case 0:
                case 1:
                case 2:
                case 3:
                    mAnimatedSprite.setAlpha(1f);
                    break;
                case 4:
                    mAnimatedSprite.setAlpha(0.7f);
                    break;
                case 5:
                    mAnimatedSprite.setAlpha(0.5f);
                    break;
                case 6:
                    mAnimatedSprite.setAlpha(0.3f);
                    break;
                case 7:
                    mAnimatedSprite.setAlpha(0f);
                    break;
                default:
                    isDeadUpdateRun = false;
                    updateRunTimes = 0;
                    // 改变动作成功
                    WSWLog.iShu(mEnumShuSoliderType.toString()
                            + mGUID + "死亡动作播放完毕");
                    mBattleScene.removeShuSolider(this);
                    break;
            }
        } else if (mActionType == EnumShuSoliderActionType.dead2) {
            // The farmer's dead2 fades in four 100 ms steps from 0.7 down to 0, then switches to
            // Explode. isDeadUpdateRun stays true so the Explode timer keeps running.
            switch ((int) (updateRunTimes * 1000) / 100) {
                case 0:
                    mAnimatedSprite.setAlpha(0.7f);
                    break;
                case 1:
                    mAnimatedSprite.setAlpha(0.5f);
                    break;
                case 2:
                    mAnimatedSprite.setAlpha(0.3f);
                    break;
                case 3:
                    mAnimatedSprite.setAlpha(0f);
                    break;
                default:
                    updateRunTimes = 0;
                    // 改变动作成功
                    WSWLog.iShu(mEnumShuSoliderType.toString()
                            + mGUID + "辎重兵自爆死亡动作播放完毕");
                    changeToAction(EnumShuSoliderActionType.Explode);
                    break;
            }
        } else if (mActionType == EnumShuSoliderActionType.Explode) {
            // Explode waits seven buckets, or 700 ms, before hiding the explosion and removing the
            // soldier.
            switch ((int) (updateRunTimes * 1000) / 100) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                default:
                    isDeadUpdateRun = false;
                    updateRunTimes = 0;
                    mDeadAnimatedSprite.setVisible(false);
                    // 改变动作成功
                    WSWLog.iShu(mEnumShuSoliderType.toString()
                            + mGUID + "自爆动作播放完毕");
                    mBattleScene.removeShuSolider(this);
                    break;
            }
        } else if (isHurt) {
            // A hurt flash of 1, 0.3, 0, 0.3 and 1 in 60 ms steps ends at 300 ms with full alpha;
            // it runs only when no death action is playing.
            switch ((int) (updateRunTimes * 1000) / 60) {
                case 0:
                    mAnimatedSprite.setAlpha(1f);
                    break;
                case 1:
                    mAnimatedSprite.setAlpha(0.3f);
                    break;
                case 2:
                    mAnimatedSprite.setAlpha(0);
                    break;
                case 3:
                    mAnimatedSprite.setAlpha(0.3f);
                    break;
                case 4:
                    mAnimatedSprite.setAlpha(1f);
                    break;
                default:
                    mAnimatedSprite.setAlpha(1f);
                    isHurtUpdateRun = false;
                    updateRunTimes = 0;
                    isHurt = false;
                    break;
            }
        }
    }

    /**
     * 获取 兵随机攻击力
     * @return
     */
    protected int getRandomAttack() {
        // With no spread, the minimum is returned without calling RandomUtil.
        if (initMaxAttack == initMinAttack) {
            return initMinAttack;
        } else {
            return initMinAttack + RandomUtil.getInteger(0, initMaxAttack - initMinAttack);
        }
    }

    public boolean isLive() {
        return mHp > 0;
    }

    /**
     * 被魏兵攻击
     * @param mlostBlood 伤血
     * @param mBaseWeiSolider 攻击的魏兵 可为空
     */
    @Override
    public void underAttack(int mlostBlood, BaseWeiSolider mBaseWeiSolider) {
        // A known attacker adds its type's restraint bonus against this soldier type; damage
        // without a source is applied as given.
        int lostBlood = mBaseWeiSolider != null
                ? mlostBlood + mBaseWeiSolider.mEnumWeiSoliderType.addRestraintHurt(mEnumShuSoliderType, mlostBlood)
                : mlostBlood;
        // If loseBlood refuses (the soldier is already dead, detached or immune), nothing reacts.
        if (!loseBlood(lostBlood, mBaseWeiSolider)) {
            return;
        }
        if (isLive()) {
            changeToAction(EnumShuSoliderActionType.Hurt);
            return;
        }
        // Centre of this soldier's current animation, used as the middle of the farmer's blast
        // window.
        float centerShu = getX() + getActiveAnimatedSprite().getX()
                + getActiveAnimatedSprite().getWidth() / 2f;
        switch (mEnumShuSoliderType) {
            case SHUFarmer:
                // A farmer that dies with skill 2 hurts every live Wei in its row that has its
                // left edge, right edge or centre within values[0] tiles of its centre, dealing
                // values[1] each. For example values[0] = 1 and centreShu 300 give a window of 225
                // to 375. It then plays dead2 instead of dead.
                if (hsSkill.containsKey(SKILL_ID_2)) {
                    // 自爆 对范围内魏兵造成伤害
                    float[] values = hsSkill.get(SKILL_ID_2).getValues();
                    for (BaseWeiSolider info : mBattleScene.getSortWeis(rowIndex)) {
                        if (info != null && info.isLive()) {
                            float weiX = info.getX() + info.getActiveAnimatedSprite().getX();
                            boolean mIsFind = weiX >= centerShu - values[0] * 75
                                    && weiX <= values[0] * 75 + centerShu;
                            if (!mIsFind) {
                                weiX = info.getX() + info.getActiveAnimatedSprite().getX()
                                        + info.getActiveAnimatedSprite().getWidth();
                                mIsFind = weiX >= centerShu - values[0] * 75
                                        && weiX <= values[0] * 75 + centerShu;
                            }
                            if (!mIsFind) {
                                weiX = info.getX() + info.getActiveAnimatedSprite().getX()
                                        + info.getActiveAnimatedSprite().getWidth() / 2f;
                                mIsFind = weiX >= centerShu - values[0] * 75
                                        && weiX <= values[0] * 75 + centerShu;
                            }
                            if (mIsFind) {
                                WSWLog.i("辎重兵自爆 魏兵x在攻击范围 伤血:"
                                        + values[1] + info.mEnumWeiSoliderType.toString());
                                info.underAttack(values[1], this);
                            }
                        }
                    }
                    WSWLog.i("yes_辎重兵自爆死亡");
                    changeToAction(EnumShuSoliderActionType.dead2);
                    return;
                }
                break;
            default:
                break;
        }
        changeToAction(EnumShuSoliderActionType.dead);
    }

    /**
     * The no-attacker overload applies no restraint bonus and never triggers the farmer's blast.
     */
    public void underAttack(int mloseBlood) {
        if (loseBlood(mloseBlood, null)) {
            if (isLive()) {
                changeToAction(EnumShuSoliderActionType.Hurt);
            } else {
                changeToAction(EnumShuSoliderActionType.dead);
            }
        }
    }

    /**
     * 扣血
     * @return 是否扣血了
     */
    protected boolean loseBlood(int mLoseBlood, BaseWeiSolider mWeiInfo) {
        boolean isLose = false;
        // Damage applies only to a live soldier that is attached to a parent. Under NoHurt it goes
        // through only if the attacker's pool type divided by 10 matches the tank's: if the tank's
        // pool type were 31, any value from 30 to 39 would pass.
        if (mHp > 0 && hasParent()) {
            // 免疫伤害时 只有攻城类魏兵能造成伤害
            if (!isNoHurt || (mWeiInfo != null && mWeiInfo.mEnumWeiSoliderType.getPoolType() / 10
                    == EnumWeiSolider.EnumWeiSoliderType.LV1wei_Tank.getPoolType() / 10)) {
                mHp -= mLoseBlood;
                // An infantry soldier with AllDead that takes a lethal hit damages each Wei in its
                // row whose right edge lies within this soldier's tile column, using GuanYu skill
                // 11's second value.
                if (mHp <= 0 && mEnumShuSoliderType == EnumShuSoliderType.SHUInfantry && isAllDead) {
                    // 死亡时 对本格内魏兵造成伤害
                    float minX = BattleField.getBeginXByColumnIndex(columnIndex);
                    float maxX = BattleField.getBeginXByColumnIndex(columnIndex + 1);
                    for (BaseWeiSolider mInfo : mBattleScene.getSortWeis(rowIndex)) {
                        float weiX = mInfo.getX() + mInfo.getActiveAnimatedSprite().getX()
                                + mInfo.getActiveAnimatedSprite().getWidth();
                        if (weiX >= minX && weiX <= maxX) {
                            mInfo.underAttack(GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.GuanYu)
                                    .get(11)[1], this);
                        }
                    }
                }
                isLose = true;
            }
        } else {
            // Returning false tells the underAttack callers to skip the hurt and death reactions.
            WSWLog.iShu(mEnumShuSoliderType.toString() + mGUID + " 血量：" + mHp
                    + " 不继续伤血，后面方法不执行了");
        }
        return isLose;
    }

    /**
     * 被带 buff 的攻击
     */
    public void underAttack(int mlostBlood, BaseWeiSolider mBaseWeiSolider, BuffInfo mBuffInfo) {
        // A buff from the same source GUID with the same type only refreshes its duration and does
        // not stack. Otherwise AttackSpeed stores mValue × the current mRecharge as mBackvalue and
        // adds it: 1.0 s with mValue 0.5 becomes 1.5 s, and expiry later removes the 0.5. The
        // damage is applied after the buff in both cases.
        if (mLstBuffInfos != null) {
            for (int i = 0; i < mLstBuffInfos.size(); i++) {
                BuffInfo info = mLstBuffInfos.get(i);
                if (info.mParentGUID == mBuffInfo.mParentGUID && info.mEnumBuffType == mBuffInfo.mEnumBuffType) {
                    // 同来源同类型 buff 只刷新时间
                    info.mDelayTimes = mBuffInfo.mDelayTimes;
                    underAttack(mlostBlood, mBaseWeiSolider);
                    return;
                }
            }
        } else {
            // The list is created here if initValue has not created it yet.
            mLstBuffInfos = new ArrayList<BuffInfo>();
        }
        switch (mBuffInfo.mEnumBuffType) {
            case AttackSpeed:
                mBuffInfo.mBackvalue = mBuffInfo.mValue * mRecharge;
                mRecharge += mBuffInfo.mBackvalue;
                WSWLog.iShu(mEnumShuSoliderType.toString() + " 加攻击速度:" + mBuffInfo.mBackvalue);
                break;
            case StopSkill:
                isCanSkill = false;
                break;
            default:
                break;
        }
        mLstBuffInfos.add(mBuffInfo);
        underAttack(mlostBlood, mBaseWeiSolider);
    }

    /**
     * 添加 buff 已有同类buff时 只刷新时间
     */
    public void addBuff(BuffInfo mBuffInfo) {
        // Needs mLstBuffInfos from initValue. A general buff of the same type refreshes the
        // existing one, as does an existing AttackSpeed buff whose source GUID is 3L; anything
        // else is added and applied. AddAttack with mValue 10 adds 10 to mAttack, and the same 10
        // comes off on expiry.
        if (mBuffInfo == null) {
            return;
        }
        for (BuffInfo info : mLstBuffInfos) {
            if (info.isGeneralsBuff && info.mEnumBuffType == mBuffInfo.mEnumBuffType) {
                info.mDelayTimes = mBuffInfo.mDelayTimes;
                return;
            }
            if (info.mParentGUID == 3L && info.mEnumBuffType == mBuffInfo.mEnumBuffType
                    && info.mEnumBuffType == EnumBuffType.AttackSpeed) {
                info.mDelayTimes = mBuffInfo.mDelayTimes;
                return;
            }
        }
        mLstBuffInfos.add(mBuffInfo);
        WSWLog.i("增加buff 持续时间：" + mBuffInfo.mDelayTimes + " 类型:" + mBuffInfo.mEnumBuffType.toString());
        switch (mBuffInfo.mEnumBuffType) {
            case AttackSpeed:
                WSWLog.iShu("[兵]当前攻击间隔:" + mRecharge);
                mBuffInfo.mBackvalue = mBuffInfo.mValue * mRecharge;
                mRecharge += mBuffInfo.mBackvalue;
                WSWLog.iShu("[兵]Buff加攻击间隔:" + mBuffInfo.mBackvalue);
                WSWLog.iShu("[兵]Buff加成后，攻击间隔:" + mRecharge);
                break;
            case AddAttack:
                mBuffInfo.mBackvalue = mBuffInfo.mValue;
                mAttack += (int) mBuffInfo.mBackvalue;
                WSWLog.iShu("[兵]加攻击力:" + mBuffInfo.mBackvalue);
                break;
            case NoHurt:
                isNoHurt = true;
                break;
            case AllDead:
                isAllDead = true;
                break;
            default:
                break;
        }
        // General buffs also queue their icon; a general NoHurt additionally shows heavy armor's
        // mPlayMiss effect, so it must only be given to HeavyArmorShuSolider instances.
        if (mBuffInfo.isGeneralsBuff) {
            addGeneralsBuff(mBuffInfo.generalsSkillID);
            if (mBuffInfo.mEnumBuffType == EnumBuffType.NoHurt) {
                ((HeavyArmorShuSolider) this).mPlayMiss.setVisible(true);
                ((HeavyArmorShuSolider) this).mPlayMiss.animate(100);
            }
        }
    }

    @Override
    public void addParentList(ArrayList<BaseShuSolider> list) {
        // Each list is recorded once, and hideAllAction removes this soldier from every recorded
        // list.
        if (!lstParentLst.contains(list)) {
            lstParentLst.add(list);
        }
    }

    /**
     * 改变当前动作为 mToActionType
     * @param mToActionType 需要切换到动作
     */
    public void changeToAction(EnumShuSoliderActionType mToActionType) {
        // Once dead with dead or Explode playing, all further switches are ignored; dead2 is not
        // blocked, so its switch to Explode still goes through.
        if (!isLive()
                && (mActionType == EnumShuSoliderActionType.dead || mActionType == EnumShuSoliderActionType.Explode)) {
            // 播放死亡动画时 不切换动作
            WSWLog.iShu("Error:播放死亡动画时 不应该切换到动作:" + mToActionType.toString()
                    + " 屏蔽 不做处理");
            return;
        }

        // Hurt never replaces mActionType: it only starts the alpha flash in updateRunHurtOrDead
        // and shows the HP bar.
        if (mToActionType == EnumShuSoliderActionType.Hurt) {
            isHurtUpdateRun = true;
            updateRunTimes = 0;
            isHurt = true;

            // 暂时不显示击中动画
            showHP();
        } else if (mActionType == mToActionType && mActionType == EnumShuSoliderActionType.dead) {
            WSWLog.iShu("重复动作不重复播放:" + mActionType.toString());
            return;
        } else {
            // 当前有动画，屏蔽当前动画
            if (mActionType != null && hsAction.containsKey(mActionType)) {
                AnimatedSprite pEntity = hsAction.get(mActionType);
                // 还原颜色
                pEntity.setColor(1, 1, 1);
                pEntity.stopAnimation();
                pEntity.setVisible(false);
            }

            mActionType = mToActionType;
            if (mActionType != null) {
                switch (mActionType) {
                    // 死亡动画 是 remove 掉 Solider 步骤
                    case dead:
                    case Explode:
                    case dead2:
                        WSWLog.iShu("死亡动画播放 " + mEnumShuSoliderType.toString() + mGUID);

                        // 每帧 100ms
                        if (mActionType == EnumShuSoliderActionType.dead) {
                            AnimatedSprite pEntity = hsAction.get(mActionType);
                            pEntity.animate(
                                    100,
                                    false,
                                    mIAnimationListener);
                            pEntity.setVisible(true);
                            this.mAnimatedSprite = pEntity;
                            mAnimatedSprite.setAlpha(1f);
                        }
                        else if (mActionType == EnumShuSoliderActionType.dead2) {
                            AnimatedSprite pEntity = hsAction.get(mActionType);
                            pEntity.animate(
                                    100,
                                    false,
                                    mIAnimationListener);
                            pEntity.setVisible(true);
                            this.mAnimatedSprite = pEntity;
                            mAnimatedSprite.setAlpha(1f);
                        }
                        else {
                            // Explode is reached from the farmer's dead2 chain, and farmers have
                            // mDeadAnimatedSprite; the dead2 sprite was hidden above.
                            mDeadAnimatedSprite.setVisible(true);
                            mDeadAnimatedSprite.animate(100, false);
                        }

                        // Death switches on the fade timer and clears attack and hurt state, so
                        // combat and flashes stop; the HP bar and badges are hidden and queued
                        // general icons go back to their pool.
                        isDeadUpdateRun = true;// 开启运行更新
                        isAttack = false;
                        isHurt=false;
                        isHurtUpdateRun=false;
                        updateRunTimes = 0;
                        // 置空血条
                        imgEmptyHP.setVisible(false);
                        this.mLVNumberSprites.get(mLeavel).setVisible(false);
        				this.mLVBg.setVisible(false);
                        this.mBuffBg.setVisible(false);

                        if (this.mLstBuffSprite.size() > 0) {
                            Sprite mSprite;
                            while (this.mLstBuffSprite.size() > 0) {
                                mSprite = mLstBuffSprite.get(0);
                                mSprite.detachSelf();
                                mBattleScene.mPoolGeneralsSkill.recyclePoolItem(mLstBuffSpriteSkillID.get(0), mSprite);
                                mLstBuffSprite.remove(0);
                                mLstBuffSpriteSkillID.remove(0);
                            }
                        }

                        break;
                    default:
                        AnimatedSprite pEntity = hsAction.get(mActionType);
                        // Stay and run loop; attack and any other action plays once at 100 ms per
                        // frame.
                        if (mActionType == EnumShuSoliderActionType.stay
                                || mActionType == EnumShuSoliderActionType.run) {
                            pEntity.animate(100, mIAnimationListener);
                        } else {
                            pEntity.animate(
                                    100,
                                    false,
                                    mIAnimationListener);
                        }
                        pEntity.setVisible(true);
                        this.mAnimatedSprite = pEntity;
                        mAnimatedSprite.setAlpha(1f);
                        break;
                }
            }
            // The new sprite takes on whichever buff tint is active.
            changeColor();// 新动画 沿用当前 buff 颜色
        }
    }

    /**
     * On every frame change the sprite width is set to that frame's region width, because frames
     * can differ in width. Tier 3 heavy armor standing still moves frames 1–7 four pixels left of
     * centre and keeps the others centred.
     */
    AnimatedSprite.IAnimationListener mIAnimationListener = new AnimatedSprite.IAnimationListener() {
        @Override
        public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
        }

        @Override
        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                int pRemainingLoopCount, int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                int pOldFrameIndex, int pNewFrameIndex) {
            pAnimatedSprite
                    .setWidth(pAnimatedSprite.getTiledTextureRegion()
                            .getTextureRegion(pNewFrameIndex).getWidth());
            if (mActionType == EnumShuSoliderActionType.stay
                    && mLeavel >= 7
                    && mEnumShuSoliderType == EnumShuSoliderType.SHUHeavyArmor) {
                if (pNewFrameIndex > 0 && pNewFrameIndex < 8) {
                    pAnimatedSprite.setPosition(
                            (75f - pAnimatedSprite.getWidth())
                                    / 2 - 4,
                            (75f - pAnimatedSprite.getHeight()));
                } else {
                    pAnimatedSprite.setPosition(
                            (75f - pAnimatedSprite.getWidth())
                                    / 2,
                            (75f - pAnimatedSprite.getHeight()));
                }
            }
        }

        @Override
        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
        }
    };
    protected int mOnceSumAttack;

    /**
     * 升级后 从当前帧继续播放动作
     * @param currentIndex 当前帧
     */
    public void changeUpLevelAction(int currentIndex) {
        // Looping actions restart from frame 0; others continue from currentIndex to the last
        // frame at 100 ms per frame. With 8 tiles and currentIndex 3, durations has 5 entries
        // covering frames 3 to 7.
        if (mActionType == null) {
            // 还没加载任何动画
            return;
        }

        AnimatedSprite pEntity = hsAction.get(mActionType);
        if (mActionType == EnumShuSoliderActionType.stay
                || mActionType == EnumShuSoliderActionType.run) {
            pEntity.animate(100, mIAnimationListener);
        } else {
            int len = (pEntity.getTileCount() - currentIndex);
            long[] durations = new long[len];
            for (int i = 0; i < len; i++) {
                durations[i] = 100;
            }
            // With fewer than two frames left the sprite is only shown, not animated: 8 tiles and
            // currentIndex 7 shows it static, while currentIndex 6 plays frames 6 and 7.
            if (pEntity.getTileCount() - 1 - currentIndex < 1) {
                // 播放完毕了
                pEntity.setVisible(true);
                this.mAnimatedSprite = pEntity;
                mAnimatedSprite.setAlpha(1f);
                return;
            }
            pEntity.animate(
                    durations,
                    currentIndex,
                    pEntity.getTileCount() - 1,
                    false,
                    mIAnimationListener);
        }
        pEntity.setVisible(true);
        this.mAnimatedSprite = pEntity;
        mAnimatedSprite.setAlpha(1f);
    }

    /**
     * 隐藏所有动作 并移出战场
     */
    public void hideAllAction() {
        // A catapult removes its rock first.
        if (mEnumShuSoliderType == EnumShuSoliderType.SHUCatapult) {
            // 如果是攻城车
            ((CatapultShuSolider) this).removeRock();
        }

        // A leaving drummer lowers the badge count of each live soldier in its 3×3 block. Types
        // not listed, drummers among them, are left alone, which covers the drummer's own cell.
        if (mEnumShuSoliderType == EnumShuSoliderType.SHUDrummer) {
        	int mR,mC;
            for (int i = 0; i < MOVE_POSITIONS.length; i++) {
				mR = this.rowIndex + MOVE_POSITIONS[i].x;
				mC = this.columnIndex + MOVE_POSITIONS[i].y;
				if (mR < 0 || mR >= BattleField.RowMax) {
					continue;
				}
				if (mC < 0 || mC >= BattleField.ColumnMax) {
					continue;
				}
				if (mBattleScene.mShuSoliders[mR][mC] == null) {
					continue;
				}
				if (!mBattleScene.mShuSoliders[mR][mC].isLive()) {
					continue;
				}
				// 相邻友军 移除 buff 等级
				switch (mBattleScene.mShuSoliders[mR][mC].mEnumShuSoliderType) {
                    case SHUFarmer: mBattleScene.mShuSoliders[mR][mC].removeBuffLv();
                        break;
                    case SHUArcher:
                    case SHUWizard:
                    case SHUCatapult:
						mBattleScene.mShuSoliders[mR][mC].removeBuffLv();
                        break;
                    case SHUHeavyArmor:
                    case SHUInfantry:
                    case SHUKnight: mBattleScene.mShuSoliders[mR][mC].removeBuffLv();
                        break;
                    default:
                        break;
                }
            }
        }

        Sprite mSprite;
		// General icons are recycled to the pool before being detached, and both parallel lists
		// drop index 0 together.
		while (mLstBuffSprite.size() > 0) {
            mSprite = mLstBuffSprite.get(0);
            mBattleScene.mPoolGeneralsSkill.recyclePoolItem(mLstBuffSpriteSkillID.get(0), mSprite);
            mSprite.detachSelf();
            mLstBuffSprite.remove(0);
            mLstBuffSpriteSkillID.remove(0);
        }

		AnimatedSprite pEntity;
		// Only the current tier's sprites are stopped and hidden; the other tiers were already
		// hidden when the tier changed.
		for (EnumShuSoliderActionType mEnumShuSoliderActionType : hsAction.keySet()) {
			pEntity = hsAction.get(mEnumShuSoliderActionType);
			pEntity.stopAnimation();
			pEntity.setVisible(false);
		}

		// With HP at zero, isLive is false, so loseBlood and onBuffShow stop acting on the
		// soldier.
		mHp = 0;
		for (int i = 0; i < this.lstParentLst.size(); i++) {
            final ArrayList<BaseShuSolider> lst = this.lstParentLst.get(i);
            if (lst != null && lst.contains(this)) {
                lst.remove(this);
            }
        }

		this.detachSelf();
    }

    public AnimatedSprite getActiveAnimatedSprite() {
        // Returns null when no action is set or during Explode, which has no entry in the tier
        // map.
        return hsAction.get(mActionType);
    }

    public int getMoveCost() {
        // sumCost × MOVE_SOLIDER_PRESENT × the LiuBei move multiplier, truncated to int.
        return (int) (sumCost * GameConfig.MOVE_SOLIDER_PRESENT*mMovePresent);
    }

    public int getSaleCost() {
        return (int) (sumCost * GameConfig.SELL_SOLIDER_PRESENT);
    }

	public int getBuilderCost(int cost) {
		// Applies this soldier's own multiplier to a cost passed in by the caller, truncated to
		// int.
		return (int) (cost * mBuilderPresent);
    }

    public void addSumCost(int cost) {
        this.sumCost += cost;
    }

    public int getLvUpCost(int nextLevel) {
        // The type's next-level cost scaled by the LiuBei level-up multiplier.
        return (int) (this.mEnumShuSoliderType.getNextLevelCost(nextLevel)*mLvUpPresent);
    }

    public void addGeneralsBuff(int skillID) {
        // Adds a hidden icon to the back of the queue; only when it is the only one does it start
        // at once at the animation centre, otherwise onBuffShow starts it later.
        Sprite mSkillSprite = (Sprite) mBattleScene.mPoolGeneralsSkill.obtainPoolItem(skillID);
        mSkillSprite.setVisible(false);
        mLstBuffSprite.add(mSkillSprite);
        mLstBuffSpriteSkillID.add(skillID);
        attachChild(mSkillSprite);

        if (mLstBuffSprite.size() == 1) {
            buffRunTimes = 0;
            mLstBuffSprite.get(0).setVisible(true);
            mLstBuffSprite.get(0).setScale(1);

            centerX = getActiveAnimatedSprite().getX() + getActiveAnimatedSprite().getWidth() / 2f;
            centerY = getActiveAnimatedSprite().getY() + getActiveAnimatedSprite().getHeight() / 2f;
            mLstBuffSprite.get(0).setPosition(centerX - mLstBuffSprite.get(0).getWidth() / 2f,
                    centerY - mLstBuffSprite.get(0).getHeight() / 2f);
        }
    }

    /**
     * 武将动画 初始化展示
     */
    public void addGeneralsBuff() {
        // Queues an icon for each of the selected general's skills that matches this soldier
        // type's skill IDs, then starts the first. It needs an active action so
        // getActiveAnimatedSprite can give the centre.
        if (GameConfig.mSelectGenerals != null) {
            // 根据兵的不同用不同的技能
            Sprite mSkillSprite;
            switch (mEnumShuSoliderType) {
                case SHUArcher:
                    for (String skillID : GameConfig.mSelectGenerals.getSkillIDs()) {
                        switch (Integer.parseInt(skillID)) {
                            case 2:
                            case 3:
                            case 4:

                                mSkillSprite = (Sprite) mBattleScene.mPoolGeneralsSkill
                                .obtainPoolItem(Integer.parseInt(skillID));
                                mSkillSprite.setVisible(false);
                                mLstBuffSprite.add(mSkillSprite);
                                mLstBuffSpriteSkillID.add(Integer.parseInt(skillID));
                                attachChild(mSkillSprite);
                                break;
                        }
                    }
                    break;
                case SHUHeavyArmor:
                    for (String skillID : GameConfig.mSelectGenerals.getSkillIDs()) {
                        switch (Integer.parseInt(skillID)) {
                            case 7:
                            case 8:
                            case 9:
                                mSkillSprite = (Sprite) mBattleScene.mPoolGeneralsSkill
                                .obtainPoolItem(Integer.parseInt(skillID));
                                mSkillSprite.setVisible(false);
                                mLstBuffSprite.add(mSkillSprite);
                                mLstBuffSpriteSkillID.add(Integer.parseInt(skillID));
                                attachChild(mSkillSprite);
                                break;
                        }
                    }
                    break;
                case SHUInfantry:
                    for (String skillID : GameConfig.mSelectGenerals.getSkillIDs()) {
                        switch (Integer.parseInt(skillID)) {
                            case 12:
                            case 13:
                            case 14:
                                mSkillSprite = (Sprite) mBattleScene.mPoolGeneralsSkill
                                        .obtainPoolItem(Integer.parseInt(skillID));
                                mSkillSprite.setVisible(false);
                                mLstBuffSprite.add(mSkillSprite);
                                mLstBuffSpriteSkillID.add(Integer.parseInt(skillID));
                                attachChild(mSkillSprite);
                                break;
                        }
                    }
                    break;
                case SHUKnight:
                    for (String skillID : GameConfig.mSelectGenerals.getSkillIDs()) {
                        switch (Integer.parseInt(skillID)) {
                            case 17:
                            case 18:
                            case 19:
                                mSkillSprite = (Sprite) mBattleScene.mPoolGeneralsSkill
                                        .obtainPoolItem(Integer.parseInt(skillID));
                                mSkillSprite.setVisible(false);
                                mLstBuffSprite.add(mSkillSprite);
                                mLstBuffSpriteSkillID.add(Integer.parseInt(skillID));
                                attachChild(mSkillSprite);
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
            if (mLstBuffSprite.size() > 0) {
                buffRunTimes = 0;
                mLstBuffSprite.get(0).setVisible(true);
                mLstBuffSprite.get(0).setScale(1);

                centerX = getActiveAnimatedSprite().getX() + getActiveAnimatedSprite().getWidth() / 2f;
                centerY = getActiveAnimatedSprite().getY() + getActiveAnimatedSprite().getHeight() / 2f;
                mLstBuffSprite.get(0).setPosition(centerX - mLstBuffSprite.get(0).getWidth() / 2f,
                        centerY - mLstBuffSprite.get(0).getHeight() / 2f);
            }
        }
    }

    public void addBuffPic(int mPoolSoliderSkillID) {
        // Queues a hidden soldier-skill icon; onBuffShow places it at the animation centre when it
        // reaches the front.
        WSWLog.iShu("给友军加技能buff！" + mEnumShuSoliderType.toString() + " r:" + rowIndex + " c:" + columnIndex + " mPoolSoliderSkillID:" + mPoolSoliderSkillID);
        Sprite mSkillSprite = (Sprite) mBattleScene.mPoolSoliderSkill.obtainPoolItem(mPoolSoliderSkillID);
        mSkillSprite.setPosition(0, 0);
        mSkillSprite.setVisible(false);
        mLstSoliderBuffSprite.add(mSkillSprite);
        mLstSoliderBuffSpriteSkillID.add(mPoolSoliderSkillID);
        attachChild(mSkillSprite);
    }
}
