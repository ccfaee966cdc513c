/*
 * Runs one battle in which Shu soldiers placed on a row-by-column grid (mShuSoliders) hold off Wei
 * soldiers that spawn in waves into per-row lists (hsWeiSoliders). onPackedTextureLoad copies the
 * selection from GameConfig and fills mLstShuInfo, lstWaves and mTexttureWeiIDs, which
 * onBuildableTextureAtlasLoad and initPool then rely on. onStart builds the HUD, grids and pools,
 * and initScene resets every run-time field before play. onUpdate advances the intro, spawns
 * waves, ticks soldiers, obstacles and helpers, and calls volidateSuccess once no waves remain.
 * Food lives in GameConfig.mFoodCount and fury in mFury (0 to 3), and placed or spawned objects
 * are taken from and returned to the DrawablePools.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableGeneralsSkillEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableObstacleEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuChildEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableSoliderSkillEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableWeiEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.GeneralsSkill;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.SortBaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.KongMingLightConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.WeatherConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.EMPInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.KongMingLightInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.WeatherInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.EnumObstacle;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.GeneralsSkillDropSprite;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.ObstacleEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.Raining;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.RunneDropSprite;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ArcherShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.CatapultShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.DrummerShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.FarmerShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.HeavyArmorShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.InfantryShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.KnightShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ShuWaveConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.WizardShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.AssassinWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.HeavyArmorWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.InfantryWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.KnightWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.TankWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWarrior;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWenguan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

/**
 * 战斗地图基类.
 */
public class BaseBattle extends SceneBase {

    // 武将技能图标位置
    public static final Point[] GENERALS_POINTS = {new Point(-6, 87), new Point(-6, 162)};

    /**
     * Row indices that soliderSendNextWei copies into a working list and draws from without
     * replacement, so the soldiers of one spawn land in distinct rows until all five are used.
     */
    public final Integer[] ROW_SELECT = new Integer[]{0, 1, 2, 3, 4};         // 所有可选行


    /**
     * X slots for usable EMP icons; initRune gives the n-th EMP whose count is above zero the n-th
     * slot, and its loop is bounded by this array's length, so it reads at most seven EMPs from
     * mSelectEMP.
     */
    public final int[] EMP_SELECT_X = new int[]{100, 200, 300, 400, 500, 600, 700};           // emp起始X
    public final int EMP_SELECT_Y = 425;           // emp拥有时Y

    /**
     * Nine (row, column) offsets covering a cell and its eight neighbours; x is added to the row
     * and y to the column in soliderAddNew. The centre (0, 0) is included, so code that means only
     * neighbours must skip it.
     */
    public final Point[] MOVE_POSITIONS = new Point[]{
            new Point(1, 1),
            new Point(1, 0),
            new Point(1, -1),
            new Point(0, 1),
            new Point(0, 0),
            new Point(0, -1),
            new Point(-1, 1),
            new Point(-1, 0),
            new Point(-1, -1),
    };

    protected final int BATCH_ANIMATEDS = 400;

    protected final float BASE_FURY_VALUE = 0.5f;

    protected Button btnUp;  // 展开EMP栏按钮

    protected Button btnDown;  // 收起EMP栏按钮

    /** 当前选择的战役类型 默认值1 */
    protected int mBattleIndex = 1;

    /** 当前选择的关卡类型 默认值1 */
    protected int mCheckpointIndex = 1;

    /**
     * Boss rune buttons in play; initScene hides, detaches and empties the list on each reset.
     */
    public ArrayList<Button> lstBossRuneBtns; // 所有BossRune

    /**
     * Holds the hidden per-cell markers of mGeneralsSprites built in onStart.
     */
    public Entity layerGenerals;

    /**
     * Holds the nine markers of mRuneSprites, laid out around the layer origin at 75-pixel steps.
     */
    public Entity layerRune;

    /**
     * Holds one marker per row, 75 pixels apart; onStart hides the layer once they are added.
     */
    public Entity layerHPRune;

    /**
     * Two-slot result of mBattleRule.saveCheckPointScore; volidateSuccess opens the pass scene
     * only when slot 0 is 0, and may overwrite slot 0 with the archer pool type. initScene
     * replaces it with a fresh zeroed array.
     */
    public int[] mSaveCheckPointResult;  // 通关信息

    /** 所有蜀国兵信息 包含等级、血量等... */
    public HashMap<Integer, ShuSoliderInfo> mLstShuInfo;

    /**
     * Holds two effect sprites attached in onStart; initScene clears modifiers on children 0 and 1
     * by index, so the attach order there must stay as it is.
     */
    Entity mBossRuneEntity;

    /**
     * While true, onUpdate stops the simulation once the intro has passed 2 seconds; soliderAddNew
     * clears it and restarts updates when a farmer is built on battle 1, checkpoint 1.
     */
    boolean isFirstPlay;

    /**
     * initScene resets this to false and mWeiWarriorBoss to null at the start of each run.
     */
    public boolean isWeiWarrior;

    public WeiWarrior mWeiWarriorBoss;

    /** 当前兵群 */
    public HashMap<Integer, ArrayList<BaseWeiSolider>> hsWeiSoliders;

    /**
     * Wei soldiers taken out of their row list by initTraitorSolider; onUpdate still ticks them,
     * and volidateSuccess waits until this list is empty.
     */
    public ArrayList<BaseWeiSolider> lstTraitorSolider;

    /**
     * Gates all per-frame work in onUpdate except the help-scene dispatch; initScene sets it true
     * and the first-play intro sets it false.
     */
    boolean isOnUpdateRun;   //是否开始每帧刷新

    /** 蜀国兵矩阵 */
    public BaseShuSolider[][] mShuSoliders;

    /** 障碍物矩阵 */
    public ObstacleEntity[][] mObstacleEntitys;

    /** 已选择的EMP */
    public ArrayList<EnumCommon.EnumEMPType> useEMPTypes;

    /** 当前鼠标点击的行数 */
    public int currentRowIndex;

    /** 当前鼠标点击的列数 */
    public int currentColumnIndex;


    /**
     * Cleared to null by initScene at the start of each run.
     */
    public Point mMoveLvUpPoint;   //用于触发移动升级技能的提示

    /**
     * Waves still to send, in order; the head is the active wave, soliderSendNextWei removes it
     * once isEnd reports true, and an empty list makes onUpdate check for victory.
     */
    protected ArrayList<WeiWaveInfo> lstWaves;

    /** 当前所选择的技能ID 0没有使用 */
    public int mUseGeneralsSkillID;

    /**
     * Run time, on the mRunSumTimes clock, at which the next spawn of the head wave fires; each
     * spawn adds the head wave's refresh interval to it.
     */
    public float mNextWaveTimes; // 下一波兵出现时间

    public float mRunSumTimes;  // 关卡进行的总时间(单位：秒)

    /**
     * Start time of the first wave, copied from mNextWaveTimes in initScene; the enemy bar and
     * flag move only from this moment until mRunMaxTimes seconds later.
     */
    float mWaveDelayTimes;

    /**
     * Spawns fired so far, logged against mSumWaveCount, which initScene sums from
     * getRefreshNumber over all waves.
     */
    int mCurrentWaveCount;

    int mSumWaveCount;

    /**
     * Sum of getSumTimes over all waves, computed in initScene; it sets the enemy bar's shrink
     * rate in changProcessPic and the quick-finish star in getResultStar.
     */
    public int mRunMaxTimes;

    public BaseWeiSolider mResultWeiInfo;

    /**
     * Soldiers built this run, counted in soliderAddNew; getResultStar gives a star for 6 or
     * fewer, or else for 60 or more.
     */
    int mResultBuilderShuCount;

    /**
     * Farmers built this run, counted in soliderAddNew beside mResultBuilderShuCount.
     */
    int mResultBuilderFarmerCount;

    /**
     * Shu soldiers lost, counting sold ones; getResultStar gives two stars for zero losses and one
     * star for 1 to 5.
     */
    int mResultDeadShuCount;

    /**
     * Counted by removeRune; six or more uses earn a star in getResultStar.
     */
    int mResultUseRuneCount;

    /**
     * Counted by useGeneralsSkill; eight or more uses earn a star in getResultStar.
     */
    int mResultUseGeneralSkillCount;

    /**
     * Gold summed in removeWeiSolider from each killed Wei type's getGold value.
     */
    int mResultGoldCount;

    /**
     * Successful upgrades from soliderUpSkill and moveUpLv; twenty or more earn a star.
     */
    int mLvUpSoliderCount;

    // 显示所有可用EMP的HashMap Text为数量显示
    public HashMap<EnumCommon.EnumEMPType, Sprite[]> hsAllEMPs;


    /**
     * Created by initPool only when the checkpoint has a weather config and null otherwise; every
     * use in this class checks for null first.
     */
    Raining mRaining;

    // 孔明残灯
    KongMingLightInfo mKongMingLightInfo;

    /**
     * Carries the KongMing animation as child 0, attached in onStart; initScene and
     * appertKongMingLight cast that child to AnimatedSprite.
     */
    Button btnKongMing;

    /**
     * Fire animations shown together by fireFullScreen; onStart creates one, scaled 4.5 times.
     */
    public ArrayList<AnimatedSprite> lstFires;

    /**
     * With imgStart, imgBattle and imgCheckPoint, forms the intro sequence that onUpdate steps
     * through by mRunSumTimes during the first 2 seconds of a run.
     */
    Sprite imgReady;

    Sprite imgStart;

    public Sprite imgBattle;

    Sprite imgCheckPoint;

    /**
     * Reset to false by initScene.
     */
    boolean isDragBuff;

    /**
     * Set by fireFullScreen; while true, onUpdate drains Shu health every 0.6 seconds and clears
     * it again after 3 seconds.
     */
    boolean isWenguanFire;

    /**
     * Distinct Wei soldier IDs the level can spawn, including those a Wenguan sends and the ID 0
     * soldiers needed by IDs 33, 43 and 46; initPool registers a Wei pool for each ID group found
     * here.
     */
    public ArrayList<Integer> mTexttureWeiIDs;

    /**
     * Seconds since fireFullScreen; the fire ends when this reaches 3.
     */
    float runFireTimes;

    /**
     * Seconds since the last fire damage tick, reset to 0 at each 0.6-second tick.
     */
    float runLostBloodTimes;

    // 显示可用EMP的layer界面
    Entity layerEMP;

    protected Entity layerEdit;

    /**
     * Its position is where move and moveUpLv tween a soldier back when a drag is not applied.
     */
    protected Entity layerMove;

    /** 待更新的所有ISceneOnUpdate对象 */
    public ArrayList<ISceneOnUpdate> lstISceneOnUpdate;

    /**
     * One hidden marker per grid cell, placed at BattleField.TilePositionToScreen for its row and
     * column.
     */
    public Sprite[][] mGeneralsSprites;    // 武将技能范围格子

    // 我方的移动框
    public ArrayList<Sprite> mRuneSprites;

    // 选择框
    Image selectedImage;

    // 旗帜
    protected Image flag;

    /**
     * Pulses by scaling to 1.2 and back each time a food popup is credited.
     */
    protected Image farmerIco;

    /**
     * Food popups in flight; mFarmerScaleEnd removes each one as it is credited, and initScene
     * empties the list.
     */
    public ArrayList<Sprite> lstAutoFarmers;

    // 血条
    protected Image enemybar_full;

    // 蓝条1
    protected Image mp1;
    // 蓝条2
    protected Image mp2;
    // 蓝条3
    protected Image mp3;
    // 蓝条满
    protected Image mpMax;
    // 粮草文本
    Text txt_Food;

    // 闪电动画列表
    ArrayList<AnimatedSprite> lstLight;

    /**
     * Per-skill float arrays of the selected general, taken from GeneralsSkill.mHSGeneralsSkills
     * by initGeneralsSkill; null when no general object is set.
     */
    public HashMap<Integer, float[]> mHSGeneralsSkills;

    // 主动技选择UI
    Sprite mSkill1;

    // 主动技选择UI
    Sprite mSkill2;

    // 小招对象
    GeneralsSkillDropSprite mGeneralsSkillDropSprite1;

    // 大招对象
    GeneralsSkillDropSprite mGeneralsSkillDropSprite2;

    /**
     * Full-screen flash for the fury EMP; useFuryEMP shows it and mMoveFuryUp hides it.
     */
    Sprite imgLightflash;

    /**
     * Banner that useFuryEMP shows and mMoveFuryUp flies toward the top-left before fury is
     * filled.
     */
    Sprite imgFuryUP;

    // 小招的禁用图标
    Sprite mNoSkill1;

    // 大招的禁用图标
    Sprite mNoSkill2;

    /**
     * Kept between 0 and 3 by addGeneralAnger; each whole unit fills one of mp1, mp2 and mp3.
     */
    protected float mFury;

    /**
     * Level data source created in onPackedTextureLoad; it also resolves the general, supplies
     * EMPs and saves results.
     */
    public BattleRule mBattleRule;

    /**
     * Supplies mLstShuInfo in onPackedTextureLoad.
     */
    ShuSoliderRule mShuSoliderRule;

    /**
     * EMPs available this level, read from mBattleRule in onStart; initRune uses only the first
     * seven.
     */
    public ArrayList<EMPInfo> mSelectEMP;


    public float getFury() {
        return this.mFury;
    }

    /** 蜀国兵对象池 */
    DrawablePool mPoolShu;

    /** 障碍物对象池 */
    public DrawablePool mPoolObstacle;

    /** 蜀国子对象池 */
    public DrawablePool mPoolShuChild;

    /** 魏国兵对象池 */
    public DrawablePool mPoolWei;

    /** 武将技能对象池 */
    public DrawablePool mPoolGeneralsSkill;

    /** 士兵主动技能对象池 */
    public DrawablePool mPoolSoliderSkill;


    public BaseBattle() {
        super(true);

        // The pools are created empty here. initPool registers per-type pools once the level's
        // soldiers are known.
        mPoolObstacle = new DrawablePool(new DrawableObstacleEntityPool(this, 1));
        mPoolShu = new DrawablePool(new DrawableShuEntityPool(this, 1));
        mPoolShuChild = new DrawablePool(new DrawableShuChildEntityPool(this, 0));
        mPoolWei = new DrawablePool(new DrawableWeiEntityPool(this, 1));
        mPoolGeneralsSkill = new DrawablePool(new DrawableGeneralsSkillEntityPool(this, 1));
        mPoolSoliderSkill = new DrawablePool(new DrawableSoliderSkillEntityPool(this, 1));
    }

    @Override
    protected void onLoad() {
        super.onLoad();
    }

    /**
     * Builds the list of texture names for this level and hands it to the base class. It reads
     * mBattleIndex, mCheckpointIndex, mBattleRule and mLstShuInfo, which onPackedTextureLoad sets,
     * so that method must have run first.
     */
    @Override
    public void onBuildableTextureAtlasLoad() {

        // 地图图片编号
        ArrayList<String> ids = new ArrayList<String>();

        // Map and city names come from the battle type looked up by mBattleIndex; the checkpoint
        // label and battle title are built as "c" plus the checkpoint and "Rtitle" plus the battle
        // index.
        ids.add(EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).mapName);
        ids.add(EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).cityName);
        ids.add("c" + mCheckpointIndex);
        ids.add("Rtitle" + mBattleIndex);

        // Resolves the selected general before initGeneralsSkill reads it; with ID 0 the previous
        // GameConfig.mSelectGenerals is left as it was.
        if (GameConfig.mSelectGeneralsID > 0) {
            GameConfig.mSelectGenerals = mBattleRule.getGeneralsInfo(GameConfig.mSelectGeneralsID);
        }

        initGeneralsSkill();

        // 武将信息
        if (GameConfig.mSelectGeneralsID > 0 && GameConfig.mSelectGenerals != null) {
            // Texture names for the general are its type name plus a fixed suffix, so the packs
            // must hold e.g. the type name plus "Head" for each selectable general.
            String mGeneralsName = GameConfig.mSelectGenerals.getEnumGeneralsType().toString();
            ids.add(mGeneralsName + "Head");
            ids.add(mGeneralsName + "_Pic");
            ids.add(mGeneralsName + "_Name");
            for (String skillID : GameConfig.mSelectGenerals.getSkillIndexs()) {
                ids.add(mGeneralsName + skillID);
                // Only skills whose ID leaves 0 or 1 modulo 5 get a title texture: "20" gives 0
                // and loads "...20Title", while "22" gives 2 and loads none. The skill pairs
                // onStart uses, such as 5 and 6, always give 0 and 1.
                if (Integer.parseInt(skillID) % 5 <= 1) {
                    ids.add(mGeneralsName + skillID + "Title");
                }
            }
        }
        // 加载现有的蜀国兵素材
        for (int shuSoliderID : mLstShuInfo.keySet()) {
            ShuSoliderInfo mShuInfo = mLstShuInfo.get(shuSoliderID);
            // Each Shu type loads three frames named by its type plus "1" to "3"; wizards and
            // catapults also load their projectile and effect textures in the switch below.
            ids.add(mShuInfo.mEnumShuSoliderType.toString() + "1");
            ids.add(mShuInfo.mEnumShuSoliderType.toString() + "2");

            ids.add(mShuInfo.mEnumShuSoliderType.toString() + "3");

            // 特殊类型的需要额外加载的
            switch (mShuInfo.mEnumShuSoliderType) {
                case SHUWizard:
                    ids.add("WizardShuSoliderLightning");
                    ids.add("WizardShuSoliderIce1");
                    ids.add("WizardShuSoliderIce2");
                    ids.add("WizardShuSoliderPoison");
                    break;
                case SHUCatapult:
                    ids.add("CatapultShuSoliderRock");
                    ids.add("CatapultShuSoliderRockEnd");
                    ids.add("CatapultShuSoliderRockLv3");
                    ids.add("CatapultShuSoliderRockLv3End");
                    ids.add("CatapultShuSoliderRock1");
                    ids.add("CatapultShuSoliderRock2");
                    ids.add("CatapultShuSoliderRock3");
                    break;
                default:
                    break;
            }
        }

        // Checkpoints 4 and 8 of battles 1 to 3 load an introduction card for one Shu type. The
        // level number counts 8 checkpoints per battle: battle 2, checkpoint 4 gives (2 - 1) * 8 +
        // 4 = 12, the knight card; numbers not listed load no card.
        if (mBattleIndex <= 3 && (mCheckpointIndex == 8 || mCheckpointIndex == 4)) {
            int index = (GameConfig.mSelectBattleID - 1) * 8 + GameConfig.mSelectCheckPoint;
            switch (index) {
                case 4:
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUHeavyArmor.toString() + "Info");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUHeavyArmor.toString() + "InfoName");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUHeavyArmor.toString() + "InfoMessage");
                    break;
                case 8:
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUInfantry.toString() + "Info");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUInfantry.toString() + "InfoName");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUInfantry.toString() + "InfoMessage");
                    break;
                case 12:
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUKnight.toString() + "Info");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUKnight.toString() + "InfoName");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUKnight.toString() + "InfoMessage");
                    break;
                case 16:
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUWizard.toString() + "Info");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUWizard.toString() + "InfoName");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUWizard.toString() + "InfoMessage");
                    break;
                case 20:
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUCatapult.toString() + "Info");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUCatapult.toString() + "InfoName");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUCatapult.toString() + "InfoMessage");
                    break;
                case 24:
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUDrummer.toString() + "Info");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUDrummer.toString() + "InfoName");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUDrummer.toString() + "InfoMessage");
                    break;
            }
        }
        // Loaded for every level, whatever help is pending.
        ids.add("help25");

        // Pointer textures are loaded only when some help is still pending.
        if (GameConfig.mHelpIDs != null && GameConfig.mHelpIDs.size() > 0) {
            ids.add("hand_for_help");
            ids.add("hand_for_help2");
        }

        // 加载帮助信息
        for (int helpID : GameConfig.mHelpIDs) {
            // Each pending help ID adds the images its help screen shows; types not listed add
            // nothing. Help types that share an image, such as "Arrow_for_help", can add the same
            // name more than once.
            switch (EnumCommon.EnumHelpType.getEnumHelpType(helpID)) {
                case FirstPlay:// 点击任意位置
                    ids.add("help1");
                    ids.add("help2");
                    break;
                case BuilderMore:// 加粮草
                    ids.add("SHUFarmerInfo");
                    ids.add("help3");
                    break;
                case BuilderDefender:// 创建战车
                    ids.add("help4");
                    break;
                case Generals:// 武将技能
                    ids.add("help5");
                    break;
                case Fury:// 怒气弓兵
                    ids.add("help6");
                    break;
                case ShuHurt:// 受伤后的能力
                    ids.add("help7");
                    break;
                case SoliderLV:// 升级蜀国新兵
                    ids.add("help10");
                    break;
                case AssassinWeiRight:// 1树林暗杀士兵第1轮
                    ids.add("help17");
                    break;
                case AssassinWeiLeft:// 2树林暗杀士兵第2轮
                    ids.add("help18");
                    break;
                case WeiDeadFire:// 死亡发光
                    ids.add("help_Suicide");
                    break;
                case TankWei:// 坦克魏兵 出兵离兵
                    ids.add("help19");
                    break;
                case WeiWarrior4:// 第四关首次出现
                    ids.add("help21");
                    break;
                case WeiWarrior8:// 第8关首次出现
                    ids.add("help22");
                    break;
                case WeiWenguan4:// 第4关锦囊
                    ids.add("help23");
                    break;
                case WeiWenguan8:// 第8关锦囊
                    ids.add("help24");
                    break;
                case MoveCenerWei:// 最后一关魏兵中线
                    ids.add("help9");
                    break;
                case MoveSoliderShu:// 移动兵种
                    ids.add("Arrow_for_help");
                    ids.add("help11");
                    break;
                case MergerLvUpShu:// 合并同级兵
                    ids.add("Arrow_for_help");
                    ids.add("Merge_plus");
                    ids.add("help12");
                    break;
                case GetEMP:// EMP点出
                    ids.add("help13");
                    break;
                case ClickKongMing:// 点出残灯
                    ids.add("help14");
                    break;
                case EMP_Blockoff:// EMP-封锁
                    ids.add("help16");
                    break;
                case EMP_Deceleration:// EMP-减速
                    ids.add("help15");
                    break;

                case ArcherShuTitle:
                    // 新增弓兵介绍说明
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUArcher.toString() + "Info");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUArcher.toString() + "InfoName");
                    ids.add(EnumShuSolider.EnumShuSoliderType.SHUArcher.toString() + "InfoMessage");
                    break;
                default:
                    break;
            }
        }

        super.onBuildableTextureAtlasLoad(ids);
    }

    /**
     * Copies the battle and checkpoint from GameConfig, loads the Shu and Wei rules, and collects
     * packed textures for every Shu type at its level and every Wei ID the waves can spawn. It
     * fills mLstShuInfo, lstWaves and mTexttureWeiIDs, which onBuildableTextureAtlasLoad, onStart
     * and initPool depend on.
     */
    @Override
    protected void onPackedTextureLoad() {

        // 图片编号
        ArrayList<String> ids = new ArrayList<String>();

        // Copied here and used as the level key by the atlas loader, initScene and initPool.
        mBattleIndex = GameConfig.mSelectBattleID;
        mCheckpointIndex = GameConfig.mSelectCheckPoint;

        // Both rules are rebuilt on each load; mShuSoliderRule then supplies the Shu types that
        // can be placed, keyed by int, and onUpdate's intro placement reads the entry under key 0.
        mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
        mShuSoliderRule = new ShuSoliderRule(WSWAndEngineActivity.getInstance());

        // 所有可使用的蜀国兵
        mLstShuInfo = mShuSoliderRule.getIsStartInfos();


        // 准备开始加载兵种贴图了
        ArrayList<String> lstLoadSoliderTextures = new ArrayList<>();


        // 循环加载蜀国兵素材
        for (int shuSoliderID : mLstShuInfo.keySet()) {
            ShuSoliderInfo mShuInfo = mLstShuInfo.get(shuSoliderID);
            // Texture names depend on type and level; lstLoadSoliderTextures keeps a name shared
            // by several Shu types from being added twice.
            String[] mTextureNames = ShuWaveConfigs.getShuTextureID(mShuInfo.mEnumShuSoliderType, mShuInfo.mLevel);
            if (mTextureNames != null) {
                for (String tName : mTextureNames) {
                    if (!lstLoadSoliderTextures.contains(tName)) {
                        // 未加载则马上加载贴图
                        lstLoadSoliderTextures.add(tName);
                        ids.add(tName);
                    }
                }
            }
        }

        // 准备魏兵
        lstWaves = new ArrayList<WeiWaveInfo>();

        // Waves for this battle and checkpoint; initScene reloads them for each run.
        lstWaves = WeiWaveConfigs.getSendWeis(mBattleIndex, mCheckpointIndex);


        // 所有可用的魏兵纹理类型
        mTexttureWeiIDs = new ArrayList<Integer>();
        // Collects each distinct soldier ID appearing in any wave, in first-seen order.
        for (WeiWaveInfo mWeiInfo : lstWaves) {
            for (int weiSoliderID : mWeiInfo.getApearSoliderTypes()) {
                if (!mTexttureWeiIDs.contains(weiSoliderID)) {
                    mTexttureWeiIDs.add(weiSoliderID);
                }
            }
        }

        // 准备加载魏国文官带出的士兵
        lstLoadSoliderTextures.clear();

        // 1.0文官补充出兵列表
        ArrayList<Integer> appandWeiIds = new ArrayList<Integer>();

        // 2.0循环加载魏国兵素材
        for (int weiSoliderID : mTexttureWeiIDs) {
            // Each Wei ID adds its textures once; the list was cleared above, so it now only
            // dedups Wei names. Some IDs pull in further soldiers, whose IDs go to appandWeiIds so
            // initPool also registers their pools.
            String[] mTextureNames = WeiWaveConfigs.getWeiTextureID(weiSoliderID);
            if (mTextureNames != null) {
                for (String tName : mTextureNames) {
                    if (!lstLoadSoliderTextures.contains(tName)) {
                        //  未加载则马上加载贴图
                        lstLoadSoliderTextures.add(tName);
                        ids.add(tName);
                    }
                }
            }
            // 其中一种是文官
            if (weiSoliderID / 2000 == 1) {
                // 补充士兵图片 并且补充出兵列表中的士兵
                int[] sendSoliderIDs = WeiWenguan.getSendSoliderID(weiSoliderID);
                // Integer division makes the test above true for IDs 2000 to 3999; addWeiSolider
                // treats 2000 to 2007 as a Wenguan. Every ID a Wenguan sends gets its textures
                // loaded and is queued unless already known.
                for (int sendSoliderID : sendSoliderIDs) {
                    if (!mTexttureWeiIDs.contains(sendSoliderID) && !appandWeiIds.contains(sendSoliderID)) {
                        appandWeiIds.add(sendSoliderID);
                    }
                    mTextureNames = WeiWaveConfigs.getWeiTextureID(sendSoliderID);
                    if (mTextureNames != null) {
                        for (String tName : mTextureNames) {
                            if (!lstLoadSoliderTextures.contains(tName)) {
                                //  未加载则马上加载贴图
                                lstLoadSoliderTextures.add(tName);
                                ids.add(tName);
                            }
                        }
                    }
                }
            }
            // 这几种魏兵需要额外加载普通魏兵
            if (weiSoliderID == 33
                    || weiSoliderID == 43
                    || weiSoliderID == 46) {
                // 加载魏兵
                if (!mTexttureWeiIDs.contains(0) && !appandWeiIds.contains(0)) {
                    // IDs 33, 43 and 46 also need ID 0, which addWeiSolider maps to the level-one
                    // infantry, so its textures and pool are prepared as well.
                    appandWeiIds.add(0);
                }
                mTextureNames = WeiWaveConfigs.getWeiTextureID(0);
                if (mTextureNames != null) {
                    for (String tName : mTextureNames) {
                        if (!lstLoadSoliderTextures.contains(tName)) {
                            //  未加载则马上加载贴图
                            lstLoadSoliderTextures.add(tName);
                            ids.add(tName);
                        }
                    }
                }
            }
        }

        // 3.0
        if (appandWeiIds.size() > 0) {
            // Appended after the loop because adding to mTexttureWeiIDs while the for-each walks
            // it would throw ConcurrentModificationException. initPool reads the full list to
            // register pools.
            mTexttureWeiIDs.addAll(appandWeiIds);
        }

        super.onPackedTextureLoad(ids);
    }

    /**
     * 子类继承时完成所需的初始化工作.
     */
    @Override
    public void onStart() {
        // Caches layers and HUD widgets looked up by their layout names, creates sprites, grids
        // and pools, and lays out the EMP and general skill icons. initScene uses lstAutoFarmers,
        // lstBossRuneBtns, lstLight and the sprites made here, so onStart must run before it.
        layerEMP = getEntityManager().getEntity("layerEMP").getEntity();
        layerEdit = getEntityManager().getEntity("layerEdit").getEntity();
        layerMove = getEntityManager().getEntity("layerMove").getEntity();

        layerRune = getEntityManager().getEntity("layerRune").getEntity();
        layerHPRune = getEntityManager().getEntity("layerHPRune").getEntity();
        layerGenerals = getEntityManager().getEntity("layerGenerals").getEntity();

        enemybar_full = (Image) getEntityManager().getEntity("enemybar_full");
        flag = (Image) getEntityManager().getEntity("flag");
        txt_Food = (Text) getEntityManager().getEntity("txt_Food");

        // 设置底部显示
        btnDown = (Button) getEntityManager().getEntity("btnDown");

        btnUp = (Button) getEntityManager().getEntity("btnUp");

        Sprite mSprite = btnUp.getEntity();
        mSprite.setFlippedVertical(true);

        // 蓝条1
        mp1 = (Image) getEntityManager().getEntity("mp1");
        // 蓝条2
        mp2 = (Image) getEntityManager().getEntity("mp2");
        // 蓝条3
        mp3 = (Image) getEntityManager().getEntity("mp3");
        // 蓝条满
        mpMax = (Image) getEntityManager().getEntity("mpMax");

        farmerIco = (Image) getEntityManager().getEntity("farmerIco");

        // 孔明残灯按钮
        btnKongMing = (Button) getEntityManager().getEntity("btnKongMing");

        // The animation becomes child 0 of the KongMing button; initScene and appertKongMingLight
        // cast that child to AnimatedSprite.
        AnimatedSprite mKongMing = WSWEntity.createAnimatedSprite(this, -12, -28, "KongMingLight");
        btnKongMing.getEntity().attachChild(mKongMing);

        lstLight = new ArrayList<AnimatedSprite>();

        lstBossRuneBtns = new ArrayList<Button>();

        lstAutoFarmers = new ArrayList<Sprite>();

        // Child 0 is the flash sprite and child 1 the shadow; initScene clears both by index.
        mBossRuneEntity = new Entity();

        Sprite mEffectSprite = WSWEntity.createSprite(this, 0, 0, "empflashsmall");
        mBossRuneEntity.attachChild(mEffectSprite);
        mEffectSprite = WSWEntity.createSprite(this, 24, 116, "empShadow");
        mBossRuneEntity.attachChild(mEffectSprite);

        mBossRuneEntity.setVisible(false);

        getScene().attachChild(mBossRuneEntity);


        // 1.0加入地图
        Entity layerBg = getEntityManager().getEntity("layerBg").getEntity();
        mEffectSprite = WSWEntity.createSprite(this, 0, 0, EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).mapName);// 加载当前战场地图
        layerBg.attachChild(mEffectSprite);

        Entity layerCity = getEntityManager().getEntity("layerCity").getEntity();
        // Each known city texture has its own offset; any other city name attaches no city sprite.
        if (EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).cityName.equals("city0")) {
            mEffectSprite = WSWEntity.createSprite(this, -50, 57, EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).cityName);// 加载当前战场城池
            layerCity.attachChild(mEffectSprite);
        } else if (EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).cityName.equals("city1")) {
            mEffectSprite = WSWEntity.createSprite(this, -85, 32, EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).cityName);// 加载当前战场城池
            layerCity.attachChild(mEffectSprite);
        } else if (EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).cityName.equals("city2")) {
            mEffectSprite = WSWEntity.createSprite(this, -66, 47, EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).cityName);// 加载当前战场城池
            layerCity.attachChild(mEffectSprite);
        }

        imgBattle = WSWEntity.createSprite(this, 175, 157, "Rtitle" + GameConfig.mSelectBattleID);
        imgBattle.setVisible(false);

        // Centres the title plus checkpoint label across 800 pixels, treating the pair as 103
        // pixels plus the title's width. For a 343-pixel title, moveX = (800 - 446) / 2 - 175 = 2,
        // so both sprites shift 2 pixels left below.
        float mBattleWidth = 103 + imgBattle.getWidth();
        final float moveX = (800 - mBattleWidth) / 2 - 175;


        // A title narrower than 343 pixels is first right-aligned to end at x = 518 beside the
        // label. For a 200-pixel title it moves to 318, then moveX = (800 - 303) / 2 - 175 = 73.5
        // puts it at 244.5 and the label at 516.5.
        if (imgBattle.getWidth() < 343) {
            float mLeft = 343 - imgBattle.getWidth();
            imgBattle.setPosition(175 + mLeft, 157);
        }

        getEntityManager().getEntity("layerStart").getEntity().attachChild(imgBattle);

        imgCheckPoint = WSWEntity.createSprite(this, 590, 168, "c" + GameConfig.mSelectCheckPoint);
        imgCheckPoint.setVisible(false);

        getEntityManager().getEntity("layerStart").getEntity().attachChild(imgCheckPoint);

        imgBattle.setPosition(imgBattle.getX() - moveX, imgBattle.getY());
        imgCheckPoint.setPosition(imgCheckPoint.getX() - moveX, imgCheckPoint.getY());

        imgReady = WSWEntity.createSprite(this, 281, 256, "Ready");
        imgReady.setVisible(false);

        getEntityManager().getEntity("layerStart").getEntity().attachChild(imgReady);

        imgStart = WSWEntity.createSprite(this, 306, 259, "Start");
        imgStart.setVisible(false);

        getEntityManager().getEntity("layerStart").getEntity().attachChild(imgStart);

        imgLightflash = WSWEntity.createSprite(this, 172, 0, "lightflash");
        imgLightflash.setVisible(false);

        getEntityManager().getEntity("layerlightflash").getEntity().attachChild(imgLightflash);

        imgFuryUP = WSWEntity.createSprite(this, 267, 200, "imgFuryUP");
        imgFuryUP.setVisible(false);

        getEntityManager().getEntity("layerlightflash").getEntity().attachChild(imgFuryUP);


        // 添加选择框
        selectedImage = (Image) getEntityManager().getEntity("selectedImage");
        selectedImage.hide();

        lstFires = new ArrayList<AnimatedSprite>();

        // One fire sprite at (195, 135), scaled 4.5 times and hidden until fireFullScreen.
        float x = 195;
        float y = 135;

        AnimatedSprite mFire = WSWEntity.createAnimatedSprite(this, x, y, "effectFire");
        mFire.setScale(4.5f);

        mFire.setVisible(false);
        getEntityManager().getEntity("layerFire").getEntity().attachChild(mFire);
        lstFires.add(mFire);

        // In AndEngine this keeps move and up events going to the touch area that received the
        // down event, which dragging the EMP and skill icons needs.
        getScene().setTouchAreaBindingOnActionDownEnabled(true);

        mRuneSprites = new ArrayList<Sprite>();

        // Nine markers from -75 to 75 in each direction, row by row, in the same order as the 3 by
        // 3 neighbourhood.
        for (int i = -1; i <= 1; i++) {
            for (int j = -1; j <= 1; j++) {
                mEffectSprite = WSWEntity.createSprite(this, j * 75, i * 75, "movechecker_on");
                mEffectSprite.setVisible(false);
                mRuneSprites.add(mEffectSprite);

                layerRune.attachChild(mEffectSprite);
            }
        }

        // Stacks one marker per row at 75-pixel steps.
        for (int i = 0; i < BattleField.RowMax; i++) {
            mEffectSprite = WSWEntity.createSprite(this, 0, i * 75, "movechecker_on");
            layerHPRune.attachChild(mEffectSprite);
        }

        layerHPRune.setVisible(false);

        // Same dimensions as mShuSoliders, so one row and column index both grids.
        mGeneralsSprites = new Sprite[BattleField.RowMax][BattleField.ColumnMax];
        for (int r = 0; r < mGeneralsSprites.length; r++) {
            for (int c = 0; c < mGeneralsSprites[r].length; c++) {
                Point mPos = BattleField.TilePositionToScreen(r, c);
                mGeneralsSprites[r][c] = WSWEntity.createSprite(this, mPos.x, mPos.y, "movechecker_on");
                mGeneralsSprites[r][c].setVisible(false);
                layerGenerals.attachChild(mGeneralsSprites[r][c]);
            }
        }

        // 初始化对象池
        initPool();

        // 存放所有可用的EMP
        mSelectEMP = mBattleRule.getEMPs();


        // 初始化EMP
        initRune();

        // 添加武将技能
        if (GameConfig.mSelectGeneralsID > 0) {
            // Adds the ability bar and the general's head, then the skill icons. Each general has
            // two fixed skill IDs; when present in getSkillIDs, the first fills the small slot and
            // the second the large slot.
            Sprite mEntity = WSWEntity.createSprite(this, 15, 0, "generalAbilityBar");
            getScene().attachChild(mEntity);

            Point headPoint = GameConfig.mSelectGenerals.getEnumGeneralsType().headPoint;
            mEntity = WSWEntity.createSprite(this, headPoint.x, headPoint.y, GameConfig.mSelectGenerals.getEnumGeneralsType().toString() + "Head");
            getScene().attachChild(mEntity);


            // index moves to the second position only after the first skill is added, so a general
            // lacking the first skill shows the second at GENERALS_POINTS[0].
            int index = 0;
            int skillID;
            // 添加武将技能
            EnumCommon.EnumGeneralsType mSelectEnumGeneralsType = GameConfig.mSelectGenerals.getEnumGeneralsType();

            switch (mSelectEnumGeneralsType) {
                case HuangZhong:
                    skillID = 0;

                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                        index++;
                    }

                    skillID = 1;
                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                    }

                    break;
                case ZhangFei:
                    skillID = 5;

                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                        index++;
                    }

                    skillID = 6;
                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                    }
                    break;
                case GuanYu:
                    skillID = 10;

                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                        index++;
                    }

                    skillID = 11;
                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                    }
                    break;
                case ZhaoYun:
                    skillID = 15;

                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                        index++;
                    }

                    skillID = 16;
                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                    }
                    break;
                case ZhuGeLiang:
                    skillID = 20;

                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        WSWLog.i("诸葛亮技能 小技能");
                        addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                        index++;
                    }

                    skillID = 21;
                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        WSWLog.i("诸葛亮技能 大技能");
                        addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                    }
                    break;
                case SunShangXiang:
                    skillID = 25;

                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                        index++;
                    }

                    skillID = 26;
                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                    }
                    break;
                case LiuBei:
                    skillID = 30;

                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                        index++;
                    }

                    skillID = 31;
                    if (GameConfig.mSelectGenerals.getSkillIDs().contains(Integer.toString(skillID))) {
                        addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString() + skillID, GENERALS_POINTS[index]);
                    }
                    break;
                default:
                    break;
            }
        }

        // A ban mark exists only for a skill slot that addGeneralsSkillSprite filled.
        if (mNoSkill1 != null) mNoSkill1.setVisible(false);
        if (mNoSkill2 != null) mNoSkill2.setVisible(false);

        WSWLog.i("选择的战役:" + GameConfig.mSelectBattleID + " 关卡:" + GameConfig.mSelectCheckPoint + " 武将:" + GameConfig.mSelectGeneralsID);

    }

    /**
     * Creates the icons of one skill slot: skillType 0 fills slot 1 and any other value fills slot
     * 2. The draggable drop sprite starts hidden over a greyed static icon, with the ban mark 7
     * pixels in; they are attached icon, drop sprite, ban mark, so later ones draw on top.
     * changGeneralsSkillState then shows or hides the drop sprite by fury.
     */
    void addGeneralsSkillSprite(final int mGeneralsSkillID, int skillType, String textureName, Point mPoint) {
        if (skillType == 0) {
            // 添加第一个技能
            mGeneralsSkillDropSprite1 = WSWEntity.createGeneralsSkillDropSprite(this, mPoint.x, mPoint.y, textureName);
            mGeneralsSkillDropSprite1.initGenerlasSkill(this, mGeneralsSkillID, skillType);
            mSkill1 = WSWEntity.createSprite(this, mPoint.x, mPoint.y, textureName);
            mNoSkill1 = WSWEntity.createSprite(this, mPoint.x + 7, mPoint.y + 7, "BanAblity");
            mSkill1.setColor(0.3f, 0.3f, 0.3f);

            mGeneralsSkillDropSprite1.setVisible(false);
            getScene().attachChild(mSkill1);
            getScene().attachChild(mGeneralsSkillDropSprite1);
            getScene().attachChild(mNoSkill1);

        } else {
            mGeneralsSkillDropSprite2 = WSWEntity.createGeneralsSkillDropSprite(this, mPoint.x, mPoint.y, textureName);
            mGeneralsSkillDropSprite2.initGenerlasSkill(this, mGeneralsSkillID, skillType);
            mSkill2 = WSWEntity.createSprite(this, mPoint.x, mPoint.y, textureName);
            mNoSkill2 = WSWEntity.createSprite(this, mPoint.x + 7, mPoint.y + 7, "BanAblity");
            mSkill2.setColor(0.3f, 0.3f, 0.3f);
            mGeneralsSkillDropSprite2.setVisible(false);

            getScene().attachChild(mSkill2);
            getScene().attachChild(mGeneralsSkillDropSprite2);
            getScene().attachChild(mNoSkill2);
        }


    }

    /**
     * Picks the skill table for the selected general's type, or null when no general object is
     * set.
     */
    private void initGeneralsSkill() {
        if (GameConfig.mSelectGenerals != null) {
            mHSGeneralsSkills = GeneralsSkill.mHSGeneralsSkills.get(GameConfig.mSelectGenerals.getEnumGeneralsType());
        } else {
            mHSGeneralsSkills = null;
        }
    }

    /**
     * 初始化场景
     */
    protected void initScene() {

        // Resets the battle for a new run: recycles all Wei, Shu and obstacle objects, clears
        // helpers, popups, row layers, boss runes, lightning and the KongMing light, then zeroes
        // timers and counters, reloads waves and weather, and rebuilds the row lists and grids. It
        // relies on fields created in onStart and initPool.
        if (hsWeiSoliders != null) {
            for (int mRow : hsWeiSoliders.keySet()) {
                ArrayList<BaseWeiSolider> lstWeis = hsWeiSoliders.get(mRow);
                if (lstWeis != null && lstWeis.size() > 0) {
                    for (int i = 0; i < lstWeis.size(); i++) {
                        BaseWeiSolider info = lstWeis.get(i);

                        info.clearBuffEntity();

                        info.detachSelf();
                        // After index i is removed the next soldier moves into slot i, so i--
                        // keeps it from being skipped.
                        lstWeis.remove(i);
                        mPoolWei.recyclePoolItem(info.mEnumWeiSoliderType.getPoolType(), info);
                        i--;
                    }
                }
            }
        }

        if (mShuSoliders != null) {
            for (BaseShuSolider[] shuInfos : mShuSoliders) {
                for (BaseShuSolider shuInfo : shuInfos) {
                    if (shuInfo != null) {
                        WSWLog.i("清理蜀国兵:" + shuInfo.mGUID + " row:" + shuInfo.rowIndex + " column:" + shuInfo.columnIndex);

                        shuInfo.hideAllAction();
                        mPoolShu.recyclePoolItem(shuInfo.mEnumShuSoliderType.getPoolType(), shuInfo);

                        // The cell is cleared by the soldier's own row and column fields.
                        mShuSoliders[shuInfo.rowIndex][shuInfo.columnIndex] = null;
                    }
                }
            }
        }

        if (mObstacleEntitys != null) {
            for (ObstacleEntity[] obstacleInfos : mObstacleEntitys) {
                for (ObstacleEntity info : obstacleInfos) {
                    if (info != null) {
                        info.remove();
                        mPoolObstacle.recyclePoolItem(info.mEnumObstacleType.getPoolType(), info);

                        mObstacleEntitys[info.rowIndex][info.columnIndex] = null;
                    }
                }
            }
        }

        // Each helper gets destoryEntity before the list is cleared; the list itself is replaced
        // again further down.
        if (lstISceneOnUpdate != null) {
            for (int i = 0; i < lstISceneOnUpdate.size(); i++) {
                lstISceneOnUpdate.get(i).destoryEntity();
            }
            lstISceneOnUpdate.clear();
        }


        int i = 0;
        // 清除加粮草对象
        while (lstAutoFarmers.size() > 0) {
            // Always takes index 0, so the loop ends when the list is empty.
            lstAutoFarmers.get(0).setVisible(false);
            lstAutoFarmers.get(0).clearEntityModifiers();
            lstAutoFarmers.remove(0);
            i--;
            i++;
        }

        for (i = 0; i < BattleField.RowMax; i++) {
            // Empties each row layer by detaching its first child until no children remain.
            Entity mLayerRow = getEntityManager().getEntity("layerRow" + i).getEntity();
            if (mLayerRow.getChildCount() > 0) {
                int j = 0;

                while (mLayerRow.getChildCount() > 0) {
                    mLayerRow.getChild(j).detachSelf();

                    j--;
                    j++;
                }
            }
        }


        i = 0;
        // 清除Boss Rune
        while (lstBossRuneBtns.size() > 0) {
            lstBossRuneBtns.get(i).hide();
            lstBossRuneBtns.get(i).getEntity().detachSelf();
            lstBossRuneBtns.remove(i);
            i--;
            i++;
        }

        mBossRuneEntity.setVisible(false);

        mBossRuneEntity.getChild(0).clearEntityModifiers();
        mBossRuneEntity.getChild(1).clearEntityModifiers();


        i = 0;
        // 清除闪电
        while (lstLight.size() > 0) {
            // Lightning sprites go back to the Lightning pool before they are detached.
            mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType(), lstLight.get(i));
            lstLight.get(i).detachSelf();
            lstLight.remove(i);
            i--;
            i++;
        }

        // Hides the KongMing light and stops its movement and animation.
        btnKongMing.hide();
        btnKongMing.getEntity().clearEntityModifiers();
        ((AnimatedSprite) btnKongMing.getEntity().getChild(0)).stopAnimation();

        mSaveCheckPointResult = new int[2];

        isWeiWarrior = false;
        mWeiWarriorBoss = null;

        mMoveLvUpPoint = null;
        // Fury starts at 0, so changGeneralsSkillState below greys out every skill whose fury cost
        // is above 0.
        isOnUpdateRun = true;
        mFury = 0;

        changGeneralsSkillState();

        // Shows the intro title; onUpdate hides it again after 2 seconds of run time.
        imgBattle.setVisible(true);
        imgCheckPoint.setVisible(true);

        isDragBuff = false;
        mNextWaveTimes = 0;
        mRunSumTimes = 0;

        mCurrentWaveCount = 0;

        mSumWaveCount = 0;

        mRunMaxTimes = 0;

        mResultWeiInfo = null;

        mResultBuilderFarmerCount = 0;

        mResultBuilderShuCount = 0;

        mResultDeadShuCount = 0;

        mResultUseRuneCount = 0;

        mResultUseGeneralSkillCount = 0;

        mResultGoldCount = 0;

        mLvUpSoliderCount = 0;

        // mRaining exists whenever this config is non-null, since initPool built it under the same
        // check; the rain is stopped and restarted with this level's weather.
        WeatherInfo mWeatherInfo = WeatherConfigs.getWeatherConfig(mBattleIndex, mCheckpointIndex);
        if (mWeatherInfo != null) {
            WSWLog.i("本关卡要下雨的");
            mRaining.stopRain();
            mRaining.init(mWeatherInfo);
        }

        // Null when the level has no KongMing light; onUpdate checks it before use.
        mKongMingLightInfo = KongMingLightConfigs.getKongMingLightConfig(mBattleIndex, mCheckpointIndex);


        lstISceneOnUpdate = new ArrayList<ISceneOnUpdate>();

        // 初始化蜀国所有兵种的升级技能属性
        for (int soliderID : mLstShuInfo.keySet()) {
            // Resets each Shu type's per-run state before play.
            mLstShuInfo.get(soliderID).init();
        }

        // 重置魏兵
        lstWaves = WeiWaveConfigs.getSendWeis(mBattleIndex, mCheckpointIndex);

        // The first spawn comes at the first wave's begin second, or at 10 seconds when there are
        // no waves. lstWaves is reassigned for each run because soliderSendNextWei removes
        // finished waves from its head.
        if (lstWaves != null && lstWaves.size() > 0) {
            mNextWaveTimes = lstWaves.get(0).mWaveBeginSecond;
        } else {
            mNextWaveTimes = 10;
        }

        // 设置旗帜动画
        mWaveDelayTimes = mNextWaveTimes;

        // Totals for logging and timing: waves with getSumTimes 30 and 40 give mRunMaxTimes 70.
        for (WeiWaveInfo info : lstWaves) {
            mSumWaveCount += info.getRefreshNumber();
            mRunMaxTimes += info.getSumTimes();
        }


        // Every row gets its own list up front, so hsWeiSoliders.get(row) is non-null for rows 0
        // to RowMax - 1.
        hsWeiSoliders = new HashMap<Integer, ArrayList<BaseWeiSolider>>();
        for (i = 0; i < BattleField.RowMax; i++) {
            hsWeiSoliders.put(i, new ArrayList<BaseWeiSolider>());
        }

        lstTraitorSolider = new ArrayList<BaseWeiSolider>();

        // 重置显示怒气进度
        mp1.hide();
        mp2.hide();
        mp3.hide();
        mpMax.hide();


        // 初始化界面
        btnUp.hide();
        btnDown.show();


        // useEMPTypes holds only EMPs with a count above 0, so with none the bar and both toggle
        // buttons stay hidden.
        if (useEMPTypes == null || useEMPTypes.size() == 0) {
            layerEMP.setVisible(false);
            // 隐藏两个按钮
            btnDown.hide();
            btnUp.hide();
        }

        // 初始化粮草值
        GameConfig.mFoodCount = 0;

        // Food was set to 0 just above and is raised by the base amount, plus 50 on difficulty 1.
        addFood(GameConfig.BATTLE_INIT_FOOD_COUNT);
        if (GameConfig.mSelectDifficulty == 1) {  // 难度为1时,额外带粮草50
            addFood(50);
        }

        // Fresh grids; the old contents were recycled above.
        mShuSoliders = new BaseShuSolider[BattleField.RowMax][BattleField.ColumnMax];

        mObstacleEntitys = new ObstacleEntity[BattleField.RowMax][BattleField.ColumnMax];

        // 重置旗帜和血条
        flag.hide();
        // The flag returns to its layout position and the enemy bar to its full 240 pixels, the
        // width changProcessPic shrinks over the run.
        Sprite mFlag = flag.getEntity();
        mFlag.setPosition(mFlag.getInitialX(), mFlag.getInitialY());

        Sprite mEnemybar_full = enemybar_full.getEntity();
        mEnemybar_full.setWidth(240);
        mEnemybar_full.getTextureRegion().setTextureWidth(240);
    }

    /**
     * Shows the EMP bar at its layout position, the same steps as the "btnUp" event.
     */
    public void openEMP() {
        btnUp.hide();
        btnDown.show();
        layerEMP.setVisible(true);
        layerEMP.setPosition(layerEMP.getInitialX(), layerEMP.getInitialY());
    }

    // 初始化EMP
    private void initRune() {
        // Builds one icon pair per EMP for up to seven entries of mSelectEMP: a draggable
        // RunneDropSprite and a sprite carrying the count text. EMPs with counts above 0 take
        // EMP_SELECT_X slots in order and join useEMPTypes; the others sit at x = -800 with no
        // touch area. With counts [2, 0, 1] the icons go to x = 100, -800 and 200.
        Entity layerSelectKit = getEntityManager().getEntity("layerEMP").getEntity();

        hsAllEMPs = new HashMap<EnumCommon.EnumEMPType, Sprite[]>();

        useEMPTypes = new ArrayList<EnumCommon.EnumEMPType>();

        for (int i = 0; i < EMP_SELECT_X.length; i++) {
            if (mSelectEMP != null && mSelectEMP.size() > i) {
                EMPInfo mEMPinfo = mSelectEMP.get(i);
                int mSelectX;
                if (mEMPinfo.getCount() <= 0) {
                    mSelectX = -800;
                } else {
                    // The slot index is the number of usable EMPs placed so far.
                    mSelectX = EMP_SELECT_X[useEMPTypes.size()];
                    useEMPTypes.add(mEMPinfo.getmEnumEMPType());
                }

                RunneDropSprite info = WSWEntity.createRunneDropSprite(this, mSelectX, 430, mEMPinfo.getmEnumEMPType().toString());
                getScene().registerTouchArea(info);
                layerSelectKit.attachChild(info);

                Sprite topSprite = WSWEntity.createSprite(this, mSelectX, 430, "get" + mEMPinfo.getmEnumEMPType().toString());
                layerSelectKit.attachChild(topSprite);

                org.andengine.entity.text.Text mCountTxt = WSWEntity.createText(this, 10, 2, "scoreFont", Integer.toString(mEMPinfo.getCount()), 100);
                topSprite.attachChild(mCountTxt);

                // The drop sprite gets its info and count label, which it can update on use.
                info.init(this, mEMPinfo, mCountTxt);


                // Zero-count icons are unregistered again, so they cannot be dragged.
                if (mEMPinfo.getCount() <= 0) {
                    getScene().unregisterTouchArea(info);
                }

                // Keyed by EMP type; a later entry of the same type replaces the earlier one.
                hsAllEMPs.put(mEMPinfo.getmEnumEMPType(), new Sprite[]{info, topSprite});
            }
        }
    }


    // 初始化所需的对象池
    private void initPool() {

        // Registers a pool for every object this level can create. Pools are keyed by numeric type
        // and the obtainPoolItem calls in this class use the same keys, so each spawn path needs
        // its pool registered here. It needs mLstShuInfo and mTexttureWeiIDs from
        // onPackedTextureLoad and also creates mRaining on weather levels.
        for (int i : mLstShuInfo.keySet()) {
            mPoolShu.registerThePool(mLstShuInfo.get(i).mEnumShuSoliderType.getPoolType(), 5, 5, 50);
        }

        mPoolObstacle.registerThePool(EnumObstacle.EnumObstacleType.Rock.getPoolType(), 1, 5, 25);

        // 注册武将技能
        if (GameConfig.mSelectGenerals != null) {
            for (String skillID : GameConfig.mSelectGenerals.getSkillIndexs()) {
                // General skill pools are keyed by the numeric skill ID itself.
                mPoolGeneralsSkill.registerThePool(Integer.parseInt(skillID), 10, 10, 50);
            }
        }

        for (int i : mLstShuInfo.keySet()) {
            ShuSoliderInfo mShuInfo = mLstShuInfo.get(i);
            // 骑兵
            if (mShuInfo.mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUKnight) {
                // Soldier skill keys are a Shu pool type times 100 plus a variant. The drummer
                // variants 1, 2 and 3 match the buff pictures soliderAddNew adds: 1 for heavy
                // armor, infantry and knights, 2 for archers, catapults and wizards, 3 for
                // farmers.
                mPoolSoliderSkill.registerThePool(EnumShuSolider.EnumShuSoliderType.SHUKnight.getPoolType() * 100 + 2, 5, 10, 50);
            }
            // 战鼓
            else if (mShuInfo.mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUDrummer) {
                mPoolSoliderSkill.registerThePool(EnumShuSolider.EnumShuSoliderType.SHUDrummer.getPoolType() * 100 + 1, 8, 1, 10);
                mPoolSoliderSkill.registerThePool(EnumShuSolider.EnumShuSoliderType.SHUDrummer.getPoolType() * 100 + 2, 8, 1, 10);
                mPoolSoliderSkill.registerThePool(EnumShuSolider.EnumShuSoliderType.SHUDrummer.getPoolType() * 100 + 3, 8, 1, 10);
            }
            // 法师冰冻动画
            else if (mShuInfo.mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUWizard) {

                // Ice and poison effects are pooled only when the wizard's level is above 1.
                if (mShuInfo.mLevel > 1) {
                    mPoolShuChild.registerThePool(EnumShuSolider.EnumShuChildPoolType.Ice.getPoolType(), 10, 20, 50);
                    mPoolShuChild.registerThePool(EnumShuSolider.EnumShuChildPoolType.Poison.getPoolType(), 10, 20, 50);
                }
            }
            // 投石机
            else if (mShuInfo.mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUCatapult) {
                mPoolShuChild.registerThePool(EnumShuSolider.EnumShuChildPoolType.Rock.getPoolType(), 10, 20, 50);
            }
        }

        // 鼓舞
        mPoolSoliderSkill.registerThePool(EnumCommon.EnumEMPType.EMP_Inspire.getID() * 1000, 3, 3, 6);

        mPoolShuChild.registerThePool(EnumShuSolider.EnumShuChildPoolType.Arrow.getPoolType(), 10, 20, 50);

        mPoolShuChild.registerThePool(EnumShuSolider.EnumShuChildPoolType.Dizzy.getPoolType(), 10, 20, 50);

        // 文官火计
        mPoolShuChild.registerThePool(EnumShuSolider.EnumShuChildPoolType.WenguanFire.getPoolType(), 5, 5, 50);

        // 加粮草
        mPoolShuChild.registerThePool(EnumShuSolider.EnumShuChildPoolType.Farmer.getPoolType(), 5, 5, 50);

        // 下雨啦
        WeatherInfo mWeatherInfo = WeatherConfigs.getWeatherConfig(mBattleIndex, mCheckpointIndex);
        // Rain and lightning pools and the Raining object exist only when the level has weather,
        // so mRaining stays null otherwise.
        if (mWeatherInfo != null) {

            mPoolShuChild.registerThePool(EnumShuSolider.EnumShuChildPoolType.rain_ground.getPoolType(), 50, 50, 300);
            mPoolShuChild.registerThePool(EnumShuSolider.EnumShuChildPoolType.rain_long.getPoolType(), 50, 50, 300);
            mPoolShuChild.registerThePool(EnumShuSolider.EnumShuChildPoolType.rain_normal.getPoolType(), 50, 50, 300);
            mPoolShuChild.registerThePool(EnumShuSolider.EnumShuChildPoolType.rain_thick.getPoolType(), 50, 50, 300);


            mPoolShuChild.registerThePool(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType(), 5, 5, 10);

            mRaining = new Raining(this);
            mRaining.drawRain();
            mRaining.init(mWeatherInfo);
            WSWLog.i("会下雨的 雨水的Pool 初始化完成");

        }

        // 关卡中有该魏兵则加载, 文官等增援的士兵同样加载  魏国步兵
        if (mTexttureWeiIDs.contains(0) || mTexttureWeiIDs.contains(1) || mTexttureWeiIDs.contains(2)) {
            // Wei pools follow the ID groups of addWeiSolider's switch, e.g. IDs 0, 1 and 2 share
            // the level-one infantry pool; an ID added to that switch needs its group tested here
            // too.
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry.getPoolType(), 10, 10, 50);
        }
        if (mTexttureWeiIDs.contains(3)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV2WEIInfantry.getPoolType(), 10, 10, 50);
        }
        if (mTexttureWeiIDs.contains(6)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV3WEIInfantry.getPoolType(), 10, 10, 50);
        }

        // 重装兵
        if (mTexttureWeiIDs.contains(10)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV1Wei_heavyArmor.getPoolType(), 10, 10, 50);
        }
        if (mTexttureWeiIDs.contains(13) || mTexttureWeiIDs.contains(14) || mTexttureWeiIDs.contains(15)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV2Wei_heavyArmor.getPoolType(), 10, 10, 50);
        }
        if (mTexttureWeiIDs.contains(16) || mTexttureWeiIDs.contains(17)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV3Wei_heavyArmor.getPoolType(), 10, 10, 50);
        }
        // 刺客
        if (mTexttureWeiIDs.contains(20)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV1Wei_Assassin.getPoolType(), 5, 10, 50);
        }
        if (mTexttureWeiIDs.contains(23)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV2Wei_Assassin.getPoolType(), 5, 10, 50);
        }
        if (mTexttureWeiIDs.contains(26) || mTexttureWeiIDs.contains(27) || mTexttureWeiIDs.contains(28) || mTexttureWeiIDs.contains(29)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV3Wei_Assassin.getPoolType(), 5, 10, 50);
        }
        // 骑兵
        if (mTexttureWeiIDs.contains(30) || mTexttureWeiIDs.contains(31) || mTexttureWeiIDs.contains(32)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV1Wei_Knight.getPoolType(), 5, 10, 50);
        }
        if (mTexttureWeiIDs.contains(33)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV2Wei_Knight.getPoolType(), 5, 10, 50);
        }
        if (mTexttureWeiIDs.contains(36)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV3Wei_Knight.getPoolType(), 5, 10, 50);
        }
        // 坦克兵
        if (mTexttureWeiIDs.contains(40)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV1wei_Tank.getPoolType(), 5, 5, 25);
        }
        if (mTexttureWeiIDs.contains(43)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV2wei_Tank.getPoolType(), 5, 5, 25);
        }
        if (mTexttureWeiIDs.contains(46)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.LV3wei_Tank.getPoolType(), 5, 5, 25);
        }
        // 魏国武将
        if (mTexttureWeiIDs.contains(1000)
                || mTexttureWeiIDs.contains(1001)
                || mTexttureWeiIDs.contains(1002)
                || mTexttureWeiIDs.contains(1003)
                || mTexttureWeiIDs.contains(1004)
                || mTexttureWeiIDs.contains(1005)
                || mTexttureWeiIDs.contains(1006)
                || mTexttureWeiIDs.contains(1007)) {
            // The warrior and Wenguan pools hold one object each.
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.WeiWarrior.getPoolType(), 1, 1, 1);
        }
        // 魏国文官
        if (mTexttureWeiIDs.contains(2000)
                || mTexttureWeiIDs.contains(2001)
                || mTexttureWeiIDs.contains(2002)
                || mTexttureWeiIDs.contains(2003)
                || mTexttureWeiIDs.contains(2004)
                || mTexttureWeiIDs.contains(2005)
                || mTexttureWeiIDs.contains(2006)
                || mTexttureWeiIDs.contains(2007)) {
            mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.WeiWenguan.getPoolType(), 1, 1, 1);
        }

        // 烟雾上
        mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.SmokeTop.getPoolType(), 1, 3, 20);
        // 烟雾下
        mPoolWei.registerThePool(EnumWeiSolider.EnumWeiSoliderType.SmokeBottom.getPoolType(), 1, 3, 20);
    }


    void appertKongMingLight() {
        // Vibrates when enabled, shows the button with its animation, and moves it along one of
        // two random paths over mKongMingLightInfo.mDelayTime seconds.
        if (GameConfig.isVibrate) {
            VibratorManager.vibrate();
        }

        MoveModifier mModifier;

        btnKongMing.show();
        ((AnimatedSprite) btnKongMing.getEntity().getChild(0)).animate(100);

        // 初始化动画;
        int x = 0;
        int y = 0;

        int xEnd = 0;
        int yEnd = 0;

        // Path 1 falls straight down from y = -150 to 500 at a random x between 400 and 700; path
        // 2 crosses from x = -100 to 820 at y = 380.
        switch (WSWRandomUtil.getInteger(1, 2)) {
            case 1: {
                x = WSWRandomUtil.getInteger(400, 700);
                y = -150;

                xEnd = x;
                yEnd = 500;
            }
            break;
            case 2: {
                x = -100;
                y = 380;

                xEnd = 820;
                yEnd = 380;
            }
            break;
        }

        // 初始化运动对象

        mModifier = new MoveModifier(mKongMingLightInfo.mDelayTime, x, xEnd, y, yEnd);

        btnKongMing.getEntity().registerEntityModifier(mModifier);
    }


    /**
     * 子类需要实现的场景每帧更新行为.
     *
     * @param secondsElapsed 距上一帧的间隔(单位:秒)
     */
    @Override
    public void onUpdate(float secondsElapsed) {
        // Runs each frame. Pending help is dispatched first; the rest runs only while
        // isOnUpdateRun is true, in this order: clock and rain, KongMing light, victory check,
        // intro, Wenguan fire, enemy bar, Shu soldiers, obstacles, Shu type infos, wave spawning,
        // Wei soldiers, traitors and helpers.
        super.onUpdate(secondsElapsed);

        // Help types other than ShuHurt and SoliderLV open the help scene; those two select the
        // helped soldier's cell first and open the edit scene. The check runs on every frame while
        // a help type is set.
        if (GameConfig.mSelectHelpType != null
                && GameConfig.mSelectHelpType != EnumCommon.EnumHelpType.ShuHurt
                && GameConfig.mSelectHelpType != EnumCommon.EnumHelpType.SoliderLV) {
            showChildScene("HelpScene");
        } else if (GameConfig.mSelectHelpType == EnumCommon.EnumHelpType.ShuHurt
                || GameConfig.mSelectHelpType == EnumCommon.EnumHelpType.SoliderLV) {

            setCurrentLattice(GameConfig.mHelpShuSolider.rowIndex, GameConfig.mHelpShuSolider.columnIndex);
            showChildScene("BattleEditDefenderScene");
        }


        if (isOnUpdateRun) {
            // 计算时间
            mRunSumTimes += secondsElapsed;
            // 下雨帧处理
            if (mRaining != null) {
                mRaining.onRunUpdate(secondsElapsed);
            }

            if (mKongMingLightInfo != null && mKongMingLightInfo != null) {

                // appertKongMingLight runs on each frame for which isApperar reports true at the
                // current run time.
                if (mKongMingLightInfo.isApperar(mRunSumTimes)) {
                    appertKongMingLight();
                }
            }

            // With no waves left, volidateSuccess still returns early while any row or the traitor
            // list holds a soldier.
            if (lstWaves.size() == 0) {
                this.volidateSuccess();
            }


            // Intro steps by run time: after 0.5 seconds "Ready", after 1.5 "Start", after 2 all
            // intro sprites hide and a first play pauses the simulation.
            if (imgBattle.isVisible()) {
                if (mRunSumTimes > 2) {
                    imgReady.setVisible(false);
                    imgStart.setVisible(false);
                    imgBattle.setVisible(false);
                    imgCheckPoint.setVisible(false);

                    if (isFirstPlay) {
                        isOnUpdateRun = false;
                    }
                } else if (mRunSumTimes > 1.5f) {
                    imgStart.setVisible(true);
                    imgReady.setVisible(false);
                } else if (mRunSumTimes > 0.5F) {
                    imgReady.setVisible(true);
                }


                // Except on difficulty 0, battle 1, checkpoint 1, the intro places the Shu type
                // under key 0 in column 0, one row per half second: at 1.2 seconds c runs 0 to 2,
                // filling rows 0 to 2 where empty. It goes through soliderAddNew, so food is
                // charged and the current cell changes.
                if (!(GameConfig.mSelectDifficulty == 0 && GameConfig.mSelectBattleID == 1 && GameConfig.mSelectCheckPoint == 1)) {
                    // 出兵0.5秒出1个兵
                    for (int c = 0; c < mRunSumTimes / 0.5f; c++) {
                        currentRowIndex = c;
                        currentColumnIndex = 0;
                        if (mShuSoliders.length > c && mShuSoliders[c][0] == null) {
                            soliderAddNew(0);
                        }
                    }
                }
            }

            if (isWenguanFire) {
                runFireTimes += secondsElapsed;

                runLostBloodTimes += secondsElapsed;

                // Every 0.6 seconds each living Shu soldier loses 3 percent of its initial health,
                // cut to an int: 250 health loses 7.
                if (runLostBloodTimes >= 0.6f) {

                    for (int i = 0; i < mShuSoliders.length; i++) {
                        for (int j = 0; j < mShuSoliders[i].length; j++) {
                            if (mShuSoliders[i][j] != null && mShuSoliders[i][j].isLive()) {
                                mShuSoliders[i][j].underAttack((int) (mShuSoliders[i][j].getInitHP() * 0.03F));
                            }
                        }
                    }
                    // Reset to 0 rather than reduced by 0.6, so leftover time is not carried into
                    // the next tick.
                    runLostBloodTimes = 0;
                }

                // After 3 seconds all fires hide and the fire state ends.
                if (runFireTimes >= 3) {

                    for (AnimatedSprite mFire : lstFires) {
                        mFire.setVisible(false);
                    }
                    runFireTimes = 0;
                    isWenguanFire = false;
                }
            }


            // The bar and flag move only after the first wave begins and for at most mRunMaxTimes
            // seconds after that.
            if (mRunSumTimes >= mWaveDelayTimes && mRunSumTimes - mWaveDelayTimes <= mRunMaxTimes) {
                flag.show();
                // 血条消减
                changProcessPic(secondsElapsed);
            }

            BaseShuSolider mBaseShuSolider;
            for (int i = 0; i < mShuSoliders.length; i++) {
                for (int j = 0; j < mShuSoliders[i].length; j++) {
                    mBaseShuSolider = mShuSoliders[i][j];
                    if (mBaseShuSolider != null) {
                        mBaseShuSolider.onSoliderUpdate(secondsElapsed);
                    }
                }
            }

            ObstacleEntity mObstacleEntity;

            for (int i = 0; i < mObstacleEntitys.length; i++) {

                for (int j = 0; j < mObstacleEntitys[i].length; j++) {
                    mObstacleEntity = mObstacleEntitys[i][j];
                    if (mObstacleEntity != null) {

                        // Obstacles marked for removal are recycled and cleared from the grid here
                        // instead of being updated.
                        if (!mObstacleEntity.isRemove) {
                            mObstacleEntity.onObstacleEntityUpdate(secondsElapsed);

                        } else {
                            mObstacleEntity.remove();
                            mPoolObstacle.recyclePoolItem(mObstacleEntity.mEnumObstacleType.getPoolType(), mObstacleEntity);
                            mObstacleEntitys[i][j] = null;
                        }
                    }
                }
            }

            // 计算
            for (int shuSoliderID : mLstShuInfo.keySet()) {
                mLstShuInfo.get(shuSoliderID).onBaseBattleUpdate(secondsElapsed);
            }

            // At most one spawn per frame; if a frame passes several due times, the rest fire on
            // following frames because each spawn adds only one interval.
            if (mNextWaveTimes <= mRunSumTimes) {   // 召唤下波魏兵
                soliderSendNextWei();
            }


            BaseWeiSolider mBaseWeiSolider;

            for (int i = 0; i < BattleField.RowMax; i++) {
                if (hsWeiSoliders != null && hsWeiSoliders.get(i) != null) {
                    // The size is read on every step, so soldiers added to a row during this loop
                    // are also updated this frame.
                    for (int j = 0; j < hsWeiSoliders.get(i).size(); j++) {
                        mBaseWeiSolider = hsWeiSoliders.get(i).get(j);
                        if (mBaseWeiSolider != null) {
                            mBaseWeiSolider.onSoliderUpdate(secondsElapsed);
                        }
                    }
                }
            }

            for (int i = 0; i < lstTraitorSolider.size(); i++) {
                mBaseWeiSolider = lstTraitorSolider.get(i);
                if (mBaseWeiSolider != null) {
                    mBaseWeiSolider.onSoliderUpdate(secondsElapsed);
                }
            }

            // Finished helpers are dropped before they are updated, with i-- so the next one is
            // not skipped.
            for (int i = 0; i < lstISceneOnUpdate.size(); i++) {
                if (lstISceneOnUpdate.get(i).isCanDelete()) {
                    lstISceneOnUpdate.remove(i);
                    i--;
                } else {
                    lstISceneOnUpdate.get(i).onChildUpdate(secondsElapsed);
                }
            }
        }
    }


    /**
     * 血条减少
     *
     * @param secondsElapsed 距上一帧的间隔(单位：秒)
     */
    private void changProcessPic(float secondsElapsed) {

        // The bar shrinks by 240 * secondsElapsed / mRunMaxTimes pixels, so over mRunMaxTimes
        // seconds it loses its full 240-pixel width; with mRunMaxTimes = 120 that is 2 pixels a
        // second.
        float secondWidth = (24f / mRunMaxTimes * 10) * secondsElapsed;// 按照时间全长,要消减的宽度

        Sprite mSprite = enemybar_full.getEntity();
        mSprite.setWidth(mSprite.getWidth() - secondWidth);

        // 旗帜消减
        Sprite mFlag = flag.getEntity();
        // The flag moves left by the same amount, staying at the bar's end.
        mFlag.setPosition(mFlag.getX() - secondWidth, mFlag.getY());

    }


    /**
     * 出兵.
     */
    private void soliderSendNextWei() {
        // Sends one spawn of the head wave and schedules the next. The wave's type-to-count map is
        // expanded into a flat list, e.g. {0: 3, 10: 1} gives three 0s and a 10 in map order. Up
        // to five soldiers each go to a distinct random row at column 0; more are sorted by ID and
        // spread over rows in rounds of five, each round one column further right.
        if (lstWaves.size() > 0) {
            // The next due time builds on the previous one, not on the current time, so intervals
            // do not drift with frame length.
            mNextWaveTimes = mNextWaveTimes + lstWaves.get(0).getRefreshInterval();

            mCurrentWaveCount++;

            WSWLog.i("[出兵]" + mCurrentWaveCount + "/" + mSumWaveCount);
            HashMap<Integer, Integer> hsSendWeis = lstWaves.get(0).getSendWeis();

            int mRowIndex;
            // 将所有出的魏兵放置在List中
            ArrayList<Integer> lstAllTypes = new ArrayList<>();

            for (int key : hsSendWeis.keySet()) {
                for (int i = 0; i < hsSendWeis.get(key); i++) {
                    lstAllTypes.add(key);
                }
            }

            // 计算当前可选行
            ArrayList<Integer> lstRowSelect = new ArrayList<>();

            int mRandomValue;


            // 出兵总数不超过5个则一排随机存放
            if (lstAllTypes.size() <= 5) {
                WSWLog.i("[出兵]本次出兵数量" + lstAllTypes.size() + " 一排");

                Collections.addAll(lstRowSelect, ROW_SELECT);

                for (int i = 0; i < lstAllTypes.size(); i++) {
                    // 哪一排存放
                    mRandomValue = WSWRandomUtil.getInteger(0, lstRowSelect.size() - 1);

                    mRowIndex = lstRowSelect.get(mRandomValue);

                    // 第一关只有一个兵时 一定放在1或2
                    if (GameConfig.mSelectDifficulty == 0 && GameConfig.mSelectBattleID == 1 && GameConfig.mSelectCheckPoint == 1 && lstAllTypes.size() == 1) {
                        // On difficulty 0, battle 1, checkpoint 1 a lone soldier always spawns in
                        // row 1 or 2; the drawn row is still removed from the list.
                        mRowIndex = WSWRandomUtil.getInteger(1, 2);
                    }

                    lstRowSelect.remove(mRandomValue);

                    // 添加魏兵
                    addWeiSolider(mRowIndex, lstAllTypes.get(i), 0);
                }
            } else {
                WSWLog.i("[出兵]本次出兵数量" + lstAllTypes.size() + " 多排");

                // 将魏兵按照编号排序
                Collections.sort(lstAllTypes);

                Collections.addAll(lstRowSelect, ROW_SELECT);

                int mColIndex = 0;

                for (int i = 0; i < lstAllTypes.size(); i++) {
                    // 哪一排存放
                    mRandomValue = WSWRandomUtil.getInteger(0, lstRowSelect.size() - 1);

                    mRowIndex = lstRowSelect.get(mRandomValue);


                    lstRowSelect.remove(mRandomValue);

                    // 添加魏兵
                    addWeiSolider(mRowIndex, lstAllTypes.get(i), mColIndex);

                    // When all five rows are used the list is refilled and the column offset
                    // grows: with seven soldiers, five get column 0 and two get column 1.
                    if (lstRowSelect.size() == 0) {
                        Collections.addAll(lstRowSelect, ROW_SELECT);

                        mColIndex++;
                    }

                }
            }

        }

        // 可删除第一波信息处理
        if (lstWaves != null && lstWaves.size() != 0) {
            // The head wave stays for further spawns until it reports isEnd.
            if (lstWaves.get(0).isEnd()) {
                lstWaves.remove(0);
            }
        }
    }

    public BaseWeiSolider addWeiSolider(int rowIndex, int mSoliderId, int mColumnID) {

        EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType = null;

        BaseWeiSolider mBaseWeiSolider = null;

        // Maps each soldier ID to a Wei type and takes a soldier from that type's pool; each cast
        // matches the class the pool yields for that type.
        switch (mSoliderId) {
            // 1 普通兵
            case 0:
            case 1:
            case 2:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry;
                mBaseWeiSolider = (InfantryWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            case 3:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV2WEIInfantry;
                mBaseWeiSolider = (InfantryWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            case 6:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV3WEIInfantry;
                mBaseWeiSolider = (InfantryWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            // 2 重装兵
            case 10:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV1Wei_heavyArmor;
                mBaseWeiSolider = (HeavyArmorWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            case 13:
            case 14:
            case 15:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV2Wei_heavyArmor;
                mBaseWeiSolider = (HeavyArmorWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            case 16:
            case 17:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV3Wei_heavyArmor;
                mBaseWeiSolider = (HeavyArmorWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            // 3 刺客
            case 20:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV1Wei_Assassin;
                mBaseWeiSolider = (AssassinWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            case 23:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV2Wei_Assassin;
                mBaseWeiSolider = (AssassinWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            case 26:
            case 27:
            case 28:
            case 29:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV3Wei_Assassin;
                mBaseWeiSolider = (AssassinWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            // 4 骑兵
            case 30:
            case 31:
            case 32:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV1Wei_Knight;
                mBaseWeiSolider = (KnightWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            case 33:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV2Wei_Knight;
                mBaseWeiSolider = (KnightWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            case 36:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV3Wei_Knight;
                mBaseWeiSolider = (KnightWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            // 5 坦克兵
            case 40:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV1wei_Tank;
                mBaseWeiSolider = (TankWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            case 43:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV2wei_Tank;
                mBaseWeiSolider = (TankWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            case 46:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.LV3wei_Tank;
                mBaseWeiSolider = (TankWeiSolider) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            // 6 魏国武将
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 1007:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.WeiWarrior;
                mBaseWeiSolider = (WeiWarrior) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
            // 7 魏国文官
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 2007:
                mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.WeiWenguan;
                mBaseWeiSolider = (WeiWenguan) mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
                break;
        }


        // An ID missing from the switch returns null and adds nothing to the rows. Each ID used
        // here needs its pool registered in initPool under the same ID set.
        if (mEnumWeiSoliderType != null) {
            WSWLog.i("[出兵]信息:" + mEnumWeiSoliderType.toString() + " ID_" + mSoliderId + " Row_" + rowIndex + " Col_" + mColumnID);
            // The soldier is attached to its row's layer and set up with its row and ID.
            mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow" + rowIndex).getEntity(), rowIndex, mSoliderId);
            // Each column step puts the soldier 37.5 pixels, half of 75, further right; column 2
            // adds 75.
            if (mColumnID > 0) mBaseWeiSolider.setPosition(mBaseWeiSolider.getX() + 0.5f * mColumnID * 75, mBaseWeiSolider.getY());

            // On weather levels, soldiers that can be hurt get the rain and wind buffs.
            if (mRaining != null && !mBaseWeiSolider.isNoHurt) {
                mBaseWeiSolider.addBuff(mRaining.getRainBuff());

                mBaseWeiSolider.addBuff(mRaining.getWeiWindBuff());
            }

            // The row list decides which soldiers onUpdate ticks and volidateSuccess counts.
            hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);
        } else {
            mBaseWeiSolider = null;
        }

        return mBaseWeiSolider;
    }


    /**
     * Spawns level-one infantry around a Wei soldier using a skill. Skill 5 adds up to three: 75
     * pixels to its left in its row when that x is not negative, and at its x in the rows above
     * and below when they exist. Skill 18 adds one 187.5 pixels to its right in its row. Other IDs
     * add nothing.
     */
    public void addWeiSoliderBySkill(BaseWeiSolider mMainSoliderInfo, int mWeiSKillID) {

        int rowIndex;

        InfantryWeiSolider mBaseWeiSolider;

        if (mWeiSKillID == 5) {
            rowIndex = mMainSoliderInfo.rowIndex;

            if (mMainSoliderInfo.getX() - 75 >= 0) {
                // Takes from the LV1 infantry pool, which initPool registers only when IDs 0, 1 or
                // 2 are among mTexttureWeiIDs.
                mBaseWeiSolider = (InfantryWeiSolider) mPoolWei.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry.getPoolType());
                mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow" + rowIndex).getEntity(), rowIndex, 0);
                mBaseWeiSolider.setPosition(mMainSoliderInfo.getX() - 75, mBaseWeiSolider.getY());
                hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);

                if (mBaseWeiSolider != null) {
                    mBaseWeiSolider.showWenGuanPic();
                }
            }

            rowIndex = mMainSoliderInfo.rowIndex;
            if (rowIndex - 1 >= 0) {
                rowIndex--;

                mBaseWeiSolider = (InfantryWeiSolider) mPoolWei.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry.getPoolType());
                mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow" + rowIndex).getEntity(), rowIndex, 0);
                mBaseWeiSolider.setPosition(mMainSoliderInfo.getX(), mBaseWeiSolider.getY());
                hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);

                if (mBaseWeiSolider != null) {
                    mBaseWeiSolider.showWenGuanPic();
                }
            }


            rowIndex = mMainSoliderInfo.rowIndex;
            if (rowIndex + 1 < BattleField.RowMax) {
                rowIndex++;

                mBaseWeiSolider = (InfantryWeiSolider) mPoolWei.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry.getPoolType());
                mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow" + rowIndex).getEntity(), rowIndex, 0);
                mBaseWeiSolider.setPosition(mMainSoliderInfo.getX(), mBaseWeiSolider.getY());
                hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);

                if (mBaseWeiSolider != null) {
                    mBaseWeiSolider.showWenGuanPic();
                }
            }

        } else if (mWeiSKillID == 18) {
            rowIndex = mMainSoliderInfo.rowIndex;
            mBaseWeiSolider = (InfantryWeiSolider) mPoolWei.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry.getPoolType());
            mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow" + rowIndex).getEntity(), rowIndex, 0);
            mBaseWeiSolider.setPosition(mMainSoliderInfo.getX() + 187.5f, mBaseWeiSolider.getY());
            hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);

            if (mBaseWeiSolider != null) {
                mBaseWeiSolider.showWenGuanPic();
            }
        }
    }


    /**
     * Button的按钮点击行为.
     *
     * @param event 事件参数
     */
    @Override
    public void onEvent(String event) {
        // "btnDown" hides the EMP bar and also moves it to y = 2000; "btnUp" restores its layout
        // position; "btnPause" opens the pause scene.
        super.onEvent(event);

        if (event.equals("btnDown")) {
            btnDown.hide();
            btnUp.show();
            layerEMP.setVisible(false);
            layerEMP.setPosition(layerEMP.getInitialX(), 2000);
        } else if (event.equals("btnUp")) {
            btnDown.show();
            btnUp.hide();
            layerEMP.setVisible(true);
            layerEMP.setPosition(layerEMP.getInitialX(), layerEMP.getInitialY());
        } else if (event.equals("btnPause")) {
            showChildScene("BattlePauseScene");
        }
    }

    /**
     * 按了Back键的行为.
     *
     * @return true 已处理
     */
    @Override
    public boolean onPressBack() {
        // An open child scene handles Back first; otherwise Back opens the pause menu and reports
        // it handled.
        if (mCurrentChildScene != null) {
            return mCurrentChildScene.onPressBack();
        } else {
            onEvent("btnPause");
            return true;
        }
    }

    @Override
    public void onEnginePaused() {
        // Pausing the engine opens the pause menu unless a child scene is already shown.
        if (mCurrentChildScene == null) {
            onEvent("btnPause");
        }
    }

    /**
     * Shows a food popup flying from (fromX, fromY) to the food counter and credits foodCount only
     * when it arrives. The popup is a pooled Farmer sprite whose child 0 is the text and child 1 a
     * mark. It fades in while rising 10 pixels over 0.3 seconds, shows "+foodCount" and the mark,
     * hides the mark after 0.1, waits 0.3, moves to (280, 36) in 0.3 and shrinks away in 0.2,
     * about 1.2 seconds in all.
     */
    public void addFood(float fromX, float fromY, final int foodCount) {

        WSWLog.iShu("粮草加入场景");

        Sprite mFarmer = (Sprite) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.Farmer.getPoolType());
        // Old modifiers are cleared because the sprite may come back from the pool mid-animation
        // state.
        mFarmer.clearEntityModifiers();

        mFarmer.getChild(1).setVisible(false);

        /** 移动速度 */
        final float speed = 0.3F;

        final org.andengine.entity.text.Text txt = (org.andengine.entity.text.Text) mFarmer.getChild(0);
        // The text stays empty until the rise ends, and mFarmerScaleEnd parses the amount back
        // from it, so it must keep the "+N" form.
        txt.setText("");


        // The popup starts 9 pixels right and 20 below the given point and rises to 10 below it.
        final float x = fromX + 9;
        final float y = fromY + 10;
        mFarmer.setPosition(x, y + 10);
        mFarmer.setVisible(true);

        // 上升
        IEntityModifier.IEntityModifierListener mUpEnd = new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                pItem.getChild(1).setVisible(true);
                txt.setText("+" + foodCount);
            }
        };

        // 隐藏对号
        IEntityModifier.IEntityModifierListener mUpHideWhite = new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                pItem.getChild(1).setVisible(false);
            }
        };

        // 运动
        MoveModifier mModifier = new MoveModifier(speed, x, 280, y, 36);
        AlphaModifier mUpAlphaModifier = new AlphaModifier(speed, 0.2F, 1);
        mFarmer.registerEntityModifier(mUpAlphaModifier);
        MoveYModifier mUpModifier = new MoveYModifier(speed, y + 10, y, mUpEnd);
        mFarmer.registerEntityModifier(new SequenceEntityModifier(mUpModifier, new DelayModifier(0.1F, mUpHideWhite), new DelayModifier(0.3F), mModifier, new ScaleModifier(0.2F, 1, 0, mFarmerScaleEnd)));

        // Pooled sprites that are still attached are not attached again.
        if (!mFarmer.hasParent()) {
            getEntityManager().getEntity("layerFarmer").getEntity().attachChild(mFarmer);
        }

        // Tracked so initScene can stop popups still in flight.
        lstAutoFarmers.add(mFarmer);
    }
    // 加粮草动画结束: 加粮草并回收对象.
    IEntityModifier.IEntityModifierListener mFarmerScaleEnd = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            // Reads the amount back from the label: "+25" becomes 25. It then credits the food,
            // resets the sprite for reuse, returns it to its pool and pulses the food icon.
            org.andengine.entity.text.Text txt = (org.andengine.entity.text.Text) pItem.getChild(0);
            int addFoodValue = Integer.parseInt(txt.getText().toString().replace("+", ""));

            WSWLog.iShu("加粮草数量:" + addFoodValue);

            addFood(addFoodValue);
            pItem.setVisible(false);
            // Scale is reset to 1 because the last step shrank the sprite to 0.
            pItem.setScale(1);

            mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Farmer.getPoolType(), pItem);

            lstAutoFarmers.remove(pItem);
            WSWLog.iShu("移除加粮草对象 还剩余:" + lstAutoFarmers.size());

            farmerIco.getEntity().registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1, 1.2f), new ScaleModifier(0.2f, 1.2f, 1)));

        }
    };

    /**
     * foodCount may be negative, as for build, upgrade and move costs; no lower bound is applied
     * here, and the label shows the new total.
     */
    public void addFood(int foodCount) {
        GameConfig.mFoodCount += foodCount;
        txt_Food.setText(Integer.toString(GameConfig.mFoodCount));
    }

    /**
     * 新增兵种.
     *
     * @param builderLstIndex 获取兵种的列表ID
     */
    public void soliderAddNew(int builderLstIndex) {
        // Builds a soldier of the type stored under builderLstIndex in the selected cell when it
        // is empty, charges its cost and applies general, drummer and weather buffs. It then
        // updates the build counters and raises at most one help prompt: upgrade, merge,
        // first-play farmer or archer fury, checked in that order.
        if (mShuSoliders[currentRowIndex][currentColumnIndex] == null) {
            ShuSoliderInfo info = mLstShuInfo.get(builderLstIndex);

            // The concrete type comes from the info's mID, and each case pulls from the pool
            // initPool registered for that type.
            EnumShuSolider.EnumShuSoliderType mEnumShuSolider = EnumShuSolider.EnumShuSoliderType.getEnumShuSoliderType(info.mID);
            BaseShuSolider newSolider = null;

            switch (mEnumShuSolider) {
                case SHUFarmer:
                    newSolider = (FarmerShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider.getPoolType());
                    break;
                case SHUArcher:
                    newSolider = (ArcherShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider.getPoolType());
                    break;
                case SHUHeavyArmor:
                    newSolider = (HeavyArmorShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider.getPoolType());
                    break;
                case SHUInfantry:
                    newSolider = (InfantryShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider.getPoolType());
                    break;
                case SHUKnight:
                    newSolider = (KnightShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider.getPoolType());
                    break;
                case SHUWizard:
                    newSolider = (WizardShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider.getPoolType());
                    break;
                case SHUCatapult:
                    newSolider = (CatapultShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider.getPoolType());
                    break;
                case SHUDrummer:
                    newSolider = (DrummerShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider.getPoolType());
                    break;
                default:
                    WSWLog.i("建立兵种时，未匹配到兵种类型");
                    break;
            }

            if (newSolider != null) {

                int rowIndex = currentRowIndex;
                int columnIndex = currentColumnIndex;
                // The soldier is attached to its row's layer; mMaxLevel is taken from the info's
                // mLevel.
                newSolider.initValue(getEntityManager().getEntity("layerRow" + currentRowIndex).getEntity(), currentRowIndex, currentColumnIndex);
                newSolider.mMaxLevel = info.mLevel;
                mShuSoliders[currentRowIndex][currentColumnIndex] = newSolider;

                // The charge is the type's base cost passed through the soldier's getBuilderCost.
                addFood(-newSolider.getBuilderCost(mEnumShuSolider.getCost()));

                newSolider.addGeneralsBuff();

                // 如果不是战鼓 则根据周围的战鼓给新兵加成Buff
                if (newSolider.mEnumShuSoliderType != EnumShuSolider.EnumShuSoliderType.SHUDrummer) {
                    int mR, mC;
                    // Each living adjacent drummer adds one buff picture, so two drummers give
                    // two. The centre offset is the new soldier, which is not a drummer in this
                    // branch, so it never matches.
                    for (int i = 0; i < MOVE_POSITIONS.length; i++) {
                        mR = rowIndex + MOVE_POSITIONS[i].x;
                        mC = columnIndex + MOVE_POSITIONS[i].y;
                        if (mR >= 0 && mR < BattleField.RowMax && mC >= 0 && mC < BattleField.ColumnMax) {
                            if (mShuSoliders[mR][mC] != null && mShuSoliders[mR][mC].isLive()) {
                                switch (mShuSoliders[mR][mC].mEnumShuSoliderType) {
                                    case SHUDrummer:
                                        // 新建士兵是什么兵种 战鼓是什么加成效果
                                        switch (newSolider.mEnumShuSoliderType) {
                                            case SHUFarmer:
                                                newSolider.addBuffPic(EnumShuSolider.EnumShuSoliderType.SHUDrummer.getPoolType() * 100 + 3);
                                                break;
                                            case SHUArcher:
                                            case SHUCatapult:
                                            case SHUWizard: {
                                                newSolider.addBuffPic(EnumShuSolider.EnumShuSoliderType.SHUDrummer.getPoolType() * 100 + 2);
                                            }
                                            break;
                                            case SHUHeavyArmor:
                                            case SHUInfantry:
                                            case SHUKnight: {
                                                newSolider.addBuffPic(EnumShuSolider.EnumShuSoliderType.SHUDrummer.getPoolType() * 100 + 1);
                                            }
                                            break;
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }
                // 新增战鼓时 需要通知周围的兵种
                else {
                    int mR, mC;
                    // 九宫格遍历
                    for (int i = 0; i < MOVE_POSITIONS.length; i++) {
                        // A new drummer buffs living neighbours by their type; neighbouring
                        // drummers have no case and get nothing.
                        mR = rowIndex + MOVE_POSITIONS[i].x;
                        mC = columnIndex + MOVE_POSITIONS[i].y;
                        // 当前点剔除
                        if (MOVE_POSITIONS[i].x == 0 && MOVE_POSITIONS[i].y == 0) {
                            continue;
                        }
                        if (mR >= 0 && mR < BattleField.RowMax && mC >= 0 && mC < BattleField.ColumnMax) {
                            if (mShuSoliders[mR][mC] != null && mShuSoliders[mR][mC].isLive()) {
                                switch (mShuSoliders[mR][mC].mEnumShuSoliderType) {
                                    case SHUFarmer:
                                        // 周围士兵是什么兵种 战鼓是什么加成效果
                                        mShuSoliders[mR][mC].addBuffPic(EnumShuSolider.EnumShuSoliderType.SHUDrummer.getPoolType() * 100 + 3);
                                        break;
                                    case SHUArcher:
                                    case SHUCatapult:
                                    case SHUWizard: {
                                        mShuSoliders[mR][mC].addBuffPic(EnumShuSolider.EnumShuSoliderType.SHUDrummer.getPoolType() * 100 + 2);
                                    }
                                    break;
                                    case SHUHeavyArmor:
                                    case SHUInfantry:
                                    case SHUKnight: {
                                        mShuSoliders[mR][mC].addBuffPic(EnumShuSolider.EnumShuSoliderType.SHUDrummer.getPoolType() * 100 + 1);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                // 新建兵增加的BUFF
                if (mRaining != null) {
                    // New Shu soldiers on weather levels get the wind buff.
                    WSWLog.i("建立兵，同时 天气或许会有影响的");
                    newSolider.addBuff(mRaining.getShuWindBuff());
                }

                // 计算蜀国兵的建造数量
                info.createShuSolider();

                mResultBuilderShuCount++;

                if (newSolider.mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUFarmer) {
                    mResultBuilderFarmerCount++;
                }

                // 新兵可升级且粮草足够时 提示升级
                if (newSolider.mMaxLevel > 1 && (GameConfig.mSelectBattleID > 1 || GameConfig.mSelectCheckPoint > 4) && GameConfig.mFoodCount >= GameConfig.HELP_LV_FOOD_MIN && GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.SoliderLV.getID())) {

                    // The upgrade prompt needs an upgradable soldier, a level past battle 1
                    // checkpoint 4, at least HELP_LV_FOOD_MIN food and SoliderLV help still
                    // pending; onUpdate then opens the edit scene on this soldier's cell.
                    GameConfig.mHelpShuSolider = newSolider;
                    GameConfig.mSelectHelpType = EnumCommon.EnumHelpType.SoliderLV;

                } else if (newSolider.mMaxLevel > 1 && (GameConfig.mSelectBattleID > 1 || GameConfig.mSelectCheckPoint > 7)
                        && GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.MergerLvUpShu.getID())) {
                    // Merge hint for battles past 1 or checkpoints past 7 while MergerLvUpShu help
                    // is pending.
                    volidateMergerLvHelpShow(newSolider);
                } else if (isFirstPlay
                        && GameConfig.mSelectBattleID == 1
                        && GameConfig.mSelectCheckPoint == 1
                        && newSolider.mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUFarmer) {
                    // The first farmer on the first level resumes the paused simulation; with
                    // BuilderMore help pending, food is set to exactly 400.
                    isFirstPlay = false;
                    isOnUpdateRun = true;

                    if (GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.BuilderMore.getID())) {
                        GameConfig.mFoodCount = 0;
                        addFood(400);
                        GameConfig.mSelectHelpType = EnumCommon.EnumHelpType.BuilderMore;
                    }
                } else if (info.mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUArcher) {
                    volidateFuryHelpShow();
                }
            }
        }
    }


    /**
     * 蜀国兵升级
     *
     * @param skillID 技能ID值
     */
    public void soliderUpSkill(int skillID) {
        // Upgrades the selected soldier with skillID; only on success it counts the upgrade,
        // charges food and adds the cost to the soldier's total. The cost is looked up after
        // upLevel, using the new mLeavel.
        BaseShuSolider soliderInfo = mShuSoliders[currentRowIndex][currentColumnIndex];
        if (soliderInfo.upLevel(skillID)) {
            mLvUpSoliderCount++;

            int upLevelCost = soliderInfo.getLvUpCost(soliderInfo.mLeavel);

            addFood(-upLevelCost);

            soliderInfo.addSumCost(upLevelCost);
        }
    }


    /**
     * Refunds getSaleCost, recycles the soldier and clears its cell; a sale counts as a loss in
     * getResultStar.
     */
    public void soliderSale() {
        BaseShuSolider soliderInfo = mShuSoliders[currentRowIndex][currentColumnIndex];
        WSWLog.iShu("ID:" + soliderInfo.mGUID + " 卖掉");

        addFood(soliderInfo.getSaleCost());

        soliderInfo.hideAllAction();
        // 回收到普通蜀兵
        mPoolShu.recyclePoolItem(soliderInfo.mEnumShuSoliderType.getPoolType(), soliderInfo);

        // 清除自身 死亡数量累加
        mShuSoliders[currentRowIndex][currentColumnIndex] = null;
        mResultDeadShuCount++;
    }

    /**
     * 蜀国兵死亡.
     *
     * @param info 阵亡兵种
     */
    public void removeShuSolider(BaseShuSolider info) {
        // Recycles a dead Shu soldier, clears its grid cell and counts the loss.
        WSWLog.iShu("兵死亡 所在 行:" + info.rowIndex + " 列:" + info.columnIndex);
        if (info != null) {
            info.hideAllAction();

            mPoolShu.recyclePoolItem(info.mEnumShuSoliderType.getPoolType(), info);

            mShuSoliders[info.rowIndex][info.columnIndex] = null;

            mResultDeadShuCount++;
        }
    }

    /**
     * 魏兵死亡.
     *
     * @param info 阵亡兵种
     */
    public void removeWeiSolider(BaseWeiSolider info) {
        // Recycles a killed Wei soldier and pays gold and fury. A row soldier is handled only
        // while still in its row list, so a second call for it does nothing; on checkpoint 4,
        // types whose pool type divided by 1000 is above 0 give no gold. Fury is the pool type's
        // last digit times 0.5: pool type 3 gives 1.5, pool type 20 gives 0. Traitors always pay
        // and leave lstTraitorSolider.
        if (!info.isTraitor) {
            if (hsWeiSoliders.get(info.rowIndex).contains(info)) {
                if (GameConfig.mSelectCheckPoint != 4 || info.mEnumWeiSoliderType.getPoolType() / 1000 <= 0) {
                    mResultGoldCount += info.mEnumWeiSoliderType.getGold();
                }
                addGeneralAnger(info.mEnumWeiSoliderType.getPoolType() % 10 * 0.5f);
                hsWeiSoliders.get(info.rowIndex).remove(info);
                info.detachSelf();
                mPoolWei.recyclePoolItem(info.mEnumWeiSoliderType.getPoolType(), info);
            }
        } else {
            mResultGoldCount += info.mEnumWeiSoliderType.getGold();
            addGeneralAnger(info.mEnumWeiSoliderType.getPoolType() % 10 * 0.5f);
            lstTraitorSolider.remove(info);
            info.detachSelf();
            mPoolWei.recyclePoolItem(info.mEnumWeiSoliderType.getPoolType(), info);
        }
    }

    /**
     * Adds mAddFury, which may be negative, clamps fury to 0..3 and redraws the three bars, one
     * unit each. Whole units fill bars and the first decimal digit sizes the next: fury 1.5 gives
     * (15 % 10) * 0.1 = 0.5, so mp1 is full and mp2 half wide. It then refreshes the skill icons
     * and the fury hint, and vibrates when fury reaches 3 from below.
     */
    public void addGeneralAnger(float mAddFury) {
        boolean isVibrate = false;

        // 是否开启震动效果,未达到满怒气时 会触发
        if (mFury != 3) {
            isVibrate = true;
        }

        this.mFury += mAddFury;

        float width = mp1.getEntity().getBaseWidth();

        // 限定 满
        if (mFury >= 3) {
            mFury = 3;
        } // 限定 无
        if (mFury <= 0) {
            mFury = 0;
        }

        float partWidth;
        if (mFury == 0) {
            mp1.hide();// 蓝条1
            mp2.hide();// 蓝条2
            mp3.hide();// 蓝条3
            mpMax.hide();// 蓝条满
        } else if (mFury == 3) {
            mp1.show();
            mp1.getEntity().setWidth(width);
            mp1.getEntity().getTextureRegion().setTextureWidth(width);

            mp2.show();
            mp2.getEntity().setWidth(width);
            mp2.getEntity().getTextureRegion().setTextureWidth(width);

            mp3.show();
            mp3.getEntity().setWidth(width);
            mp3.getEntity().getTextureRegion().setTextureWidth(width);

            mpMax.show();
        } else {
            mp1.hide();// 蓝条1
            mp2.hide();// 蓝条2
            mp3.hide();// 蓝条3
            mpMax.hide();// 蓝条满

            // Only the first decimal digit counts: 2.25 gives 22.5 % 10 = 2.5, so mp3 is a quarter
            // wide.
            partWidth = (((mFury * 10) % 10) * 0.1f) * width;

            if (mFury >= 2) {
                mp1.show();
                mp1.getEntity().setWidth(width);
                mp1.getEntity().getTextureRegion().setTextureWidth(width);

                mp2.show();
                mp2.getEntity().setWidth(width);
                mp2.getEntity().getTextureRegion().setTextureWidth(width);

                mp3.show();
                mp3.getEntity().setWidth(partWidth);
                mp3.getEntity().getTextureRegion().setTextureWidth(partWidth);
            } else if (mFury >= 1) {
                mp1.show();
                mp1.getEntity().setWidth(width);
                mp1.getEntity().getTextureRegion().setTextureWidth(width);

                mp2.show();
                mp2.getEntity().setWidth(partWidth);
                mp2.getEntity().getTextureRegion().setTextureWidth(partWidth);
            } else {
                mp1.show();
                mp1.getEntity().setWidth(partWidth);
                mp1.getEntity().getTextureRegion().setTextureWidth(partWidth);
            }
        }

        changGeneralsSkillState();

        volidateFuryHelpShow();

        if (mFury == 3 && isVibrate && GameConfig.isVibrate) {
            VibratorManager.vibrate();
        }
    }


    /**
     * 怒气值>=1 且弓兵前方有魏兵时 显示武将技能提示.
     */
    public void volidateFuryHelpShow() {
        // 新手指导: 怒气达到1以上后，弓兵前方有魏兵
        if (mFury >= 1 && (GameConfig.mSelectHelpType == null) && GameConfig.mSelectGenerals != null) {
            // Sets the fury hint when fury is at least 1, no help is showing, the general is
            // HuangZhong and Fury help is pending. It scans the grid row by row for archers and
            // stops at the first living Wei soldier in an archer's row to its right with x no more
            // than 725.
            if (GameConfig.mSelectGenerals.getEnumGeneralsType() == EnumCommon.EnumGeneralsType.HuangZhong
                    && GameConfig.mHelpIDs != null
                    && GameConfig.mHelpIDs.size() >= 1
                    && GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.Fury.getID())) {

                for (int r = 0; r < BattleField.RowMax; r++) {
                    for (int c = 0; c < BattleField.ColumnMax; c++) {
                        BaseShuSolider shuInfo = mShuSoliders[r][c];
                        if (shuInfo != null) {
                            if (shuInfo.mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUArcher) {

                                ArrayList<BaseWeiSolider> lstSortWeis = getSortWeis(shuInfo.rowIndex);
                                for (BaseWeiSolider weiInfo : lstSortWeis) {
                                    if (weiInfo.isLive()) {
                                        if (weiInfo.getX() > shuInfo.getX() && weiInfo.getX() <= 725) {
                                            GameConfig.mHelpShuSolider = shuInfo;
                                            GameConfig.mHelpWeiSolider = weiInfo;
                                            GameConfig.mSelectHelpType = EnumCommon.EnumHelpType.Fury;
                                            WSWLog.i("找到武将主动技能提示 r:" + r + " c:" + c);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 同级兵升级
     *
     * @param newSolider 蜀国兵对象
     */
    void volidateMergerLvHelpShow(BaseShuSolider newSolider) {
        // Sets the merge hint when a non-catapult soldier below max level has a neighbour of the
        // same type also below max, and at least one of the two is level 1 or lower. The hint
        // stores the neighbour's offset as (row, column); when several neighbours qualify, the
        // last one scanned wins.
        if (newSolider.mEnumShuSoliderType != EnumShuSolider.EnumShuSoliderType.SHUCatapult && !newSolider.isMax()) {
            int volidateRow, volidateColumn;
            for (int r = -1; r <= 1; r++) {
                for (int c = -1; c <= 1; c++) {
                    if (r == 0 && c == 0) {
                        continue;
                    }
                    volidateRow = newSolider.rowIndex + r;
                    volidateColumn = newSolider.columnIndex + c;

                    if (volidateRow >= 0 && volidateRow < BattleField.RowMax && volidateColumn >= 0 && volidateColumn < BattleField.ColumnMax) {

                        if (mShuSoliders[volidateRow][volidateColumn] != null
                                && mShuSoliders[volidateRow][volidateColumn].isLive()
                                && mShuSoliders[volidateRow][volidateColumn].mEnumShuSoliderType == newSolider.mEnumShuSoliderType
                                && !mShuSoliders[volidateRow][volidateColumn].isMax()) {
                            // 如果两个合并之后能超出最高等级. 则取消提示.
                            if (newSolider.mLeavel <= 1 || mShuSoliders[volidateRow][volidateColumn].mLeavel <= 1) {
                                GameConfig.mHelpShuSolider = newSolider;
                                GameConfig.mHelpPointValue = new Point(r, c);
                                GameConfig.mSelectHelpType = EnumCommon.EnumHelpType.MergerLvUpShu;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 改变主将技能按钮状态.
     */
    private void changGeneralsSkillState() {

        // Runs only with a general selected, and skips slots addGeneralsSkillSprite never filled.
        // Each call also snaps the drop sprite back to its initial position, and both branches
        // hide the ban mark.
        if (GameConfig.mSelectGeneralsID > 0) {// 有武将的时候才设置

            if (mGeneralsSkillDropSprite1 != null) {
                mGeneralsSkillDropSprite1.setPosition(mGeneralsSkillDropSprite1.getInitialX(), mGeneralsSkillDropSprite1.getInitialY());

                // A skill is usable when its fury cost is no more than the current fury. Its touch
                // area is registered once, as the hidden sprite shows; unusable skills drop it so
                // they cannot be dragged.
                if (mGeneralsSkillDropSprite1.mUseFury <= mFury) {
                    if (!mGeneralsSkillDropSprite1.isVisible()) getScene().registerTouchArea(mGeneralsSkillDropSprite1);

                    mGeneralsSkillDropSprite1.setVisible(true);
                    mSkill1.setColor(1, 1, 1);
                    mNoSkill1.setVisible(false);
                } else {
                    getScene().unregisterTouchArea(mGeneralsSkillDropSprite1);

                    mGeneralsSkillDropSprite1.setVisible(false);
                    mSkill1.setColor(0.3f, 0.3f, 0.3f);
                    mNoSkill1.setVisible(false);
                }
            }

            if (mGeneralsSkillDropSprite2 != null) {
                mGeneralsSkillDropSprite2.setPosition(mGeneralsSkillDropSprite2.getInitialX(), mGeneralsSkillDropSprite2.getInitialY());

                WSWLog.i("当前怒气值：" + mFury + "可能要消耗的怒气" + mGeneralsSkillDropSprite2.mUseFury);

                if (mGeneralsSkillDropSprite2.mUseFury <= mFury) {
                    if (!mGeneralsSkillDropSprite2.isVisible()) getScene().registerTouchArea(mGeneralsSkillDropSprite2);

                    mGeneralsSkillDropSprite2.setVisible(true);
                    mSkill2.setColor(1, 1, 1);
                    mNoSkill2.setVisible(false);
                } else {
                    getScene().unregisterTouchArea(mGeneralsSkillDropSprite2);

                    mGeneralsSkillDropSprite2.setVisible(false);
                    mSkill2.setColor(0.3f, 0.3f, 0.3f);
                    mNoSkill2.setVisible(false);
                }
            }


        }

    }

    /**
     * 获取当前选择蜀国兵对象.
     */
    public BaseShuSolider getSelectBaseShuSolider() {
        // No bounds check; the current row and column must lie on the grid.
        return mShuSoliders[currentRowIndex][currentColumnIndex];
    }

    /**
     * 获取指定位置的蜀国兵对象.
     *
     * @param row    行
     * @param column 列
     */
    public BaseShuSolider getSelectBaseShuSolider(int row, int column) {
        // Returns null outside the grid as well as for an empty cell.
        return (row >= 0 && row < BattleField.RowMax && column >= 0 && column < BattleField.ColumnMax) ? mShuSoliders[row][column] : null;
    }

    /**
     * 移动.
     *
     * @param info      移动兵对象
     * @param isMove    是否生效
     * @param moveMoney 移动消耗粮草
     */
    public void move(BaseShuSolider info, boolean isMove, int moveMoney) {
        // With isMove, charges moveMoney and moves the soldier to the cell under info.mMoveToPos,
        // which BattleField.getPosition gives as (row, column) in x and y. The target cell is
        // overwritten without a check, so it must be free. Without isMove the soldier tweens back
        // to layerMove's position in 0.1 seconds and the grid is unchanged.
        if (isMove) {
            addFood(-moveMoney);
            Point touchSquare = BattleField.getPosition(info.mMoveToPos.x, info.mMoveToPos.y);

            mShuSoliders[currentRowIndex][currentColumnIndex] = null;

            // Each row has its own layer, so a move to another row reparents the soldier.
            if (currentRowIndex != touchSquare.x) {
                info.detachSelf();
                getEntityManager().getEntity("layerRow" + touchSquare.x).getEntity().attachChild(info);
            }

            this.setCurrentLattice(touchSquare.x, touchSquare.y);
            info.setNewPosition(touchSquare.x, touchSquare.y);
            mShuSoliders[touchSquare.x][touchSquare.y] = info;


            if (info.mMaxLevel > 1 && (GameConfig.mSelectBattleID > 1 || GameConfig.mSelectCheckPoint > 7)
                    && GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.MergerLvUpShu.getID())) {
                volidateMergerLvHelpShow(info);
            }
        } else {
            // 移回原位置
            MoveModifier mMoveModifier = new MoveModifier(0.1f, info.getX(), layerMove.getX(), info.getY(), layerMove.getY());

            info.registerEntityModifier(mMoveModifier);
        }
    }

    /**
     * 移动-合成升级.
     *
     * @param isMoveUpLv 是否生效
     * @param skillID    技能ID
     */
    public void moveUpLv(boolean isMoveUpLv, int skillID) {
        // Merges the selected soldier into the soldier at the drop cell without any food cost;
        // that cell must hold a soldier. If the target is level 1, the dragged soldier upgrades,
        // takes the target's cell and the target is recycled; otherwise the target upgrades and
        // the dragged one is recycled. Either way the selection moves to the drop cell.
        BaseShuSolider info = getSelectBaseShuSolider();

        if (isMoveUpLv) {
            BaseShuSolider toInfo;

            Point touchSquare = BattleField.getPosition(info.mMoveToPos.x, info.mMoveToPos.y);

            toInfo = mShuSoliders[touchSquare.x][touchSquare.y];
            if (toInfo.mLeavel == 1) {
                if (info.upLevel(skillID)) {
                    mLvUpSoliderCount++;
                    WSWLog.i("升级 " + skillID + " 花费0:合并升级");
                }

                mShuSoliders[touchSquare.x][touchSquare.y].hideAllAction();

                mPoolShu.recyclePoolItem(mShuSoliders[touchSquare.x][touchSquare.y].mEnumShuSoliderType.getPoolType(), mShuSoliders[touchSquare.x][touchSquare.y]);

                mShuSoliders[currentRowIndex][currentColumnIndex] = null;

                if (currentRowIndex != touchSquare.x) {
                    info.detachSelf();
                    getEntityManager().getEntity("layerRow" + touchSquare.x).getEntity().attachChild(info);
                }

                this.setCurrentLattice(touchSquare.x, touchSquare.y);
                info.setNewPosition(touchSquare.x, touchSquare.y);
                mShuSoliders[touchSquare.x][touchSquare.y] = info;
            } else {
                if (toInfo.upLevel(skillID)) {
                    mLvUpSoliderCount++;
                    WSWLog.i("升级 " + skillID + " 花费0:合并升级");
                }

                info.hideAllAction();
                // 回收到普通蜀兵
                mPoolShu.recyclePoolItem(info.mEnumShuSoliderType.getPoolType(), info);
                // 清除自身
                mShuSoliders[currentRowIndex][currentColumnIndex] = null;
                setCurrentLattice(touchSquare.x, touchSquare.y);
            }
        } else {
            // 移回原位置
            MoveModifier mMoveModifier = new MoveModifier(0.1f, info.getX(), layerMove.getX(), info.getY(), layerMove.getY());
            info.registerEntityModifier(mMoveModifier);
        }
    }

    /**
     * 设置当前选择的建造位置.
     *
     * @param rowIndex    行
     * @param columnIndex 列
     */
    protected void setCurrentLattice(int rowIndex, int columnIndex) {
        currentRowIndex = rowIndex;
        currentColumnIndex = columnIndex;
    }


    /**
     * 获取指定排所属兵.
     *
     * @param rowIndex 行
     * @return 该排上的所有蜀兵对象
     */
    public ArrayList<BaseShuSolider> getShuSoliders(int rowIndex) {
        // Returns the living soldiers of one row in column order, as a new list.
        ArrayList<BaseShuSolider> lstShu = new ArrayList<BaseShuSolider>();

        for (BaseShuSolider info : mShuSoliders[rowIndex]) {
            // 剔除非存活的
            if (info != null && info.isLive()) {
                lstShu.add(info);
            }
        }

        return lstShu;
    }

    /**
     * Only counts the use for getResultStar; the type is not read.
     */
    public void removeRune(EnumCommon.EnumEMPType mEnumEMPType) {
        mResultUseRuneCount++;
    }


    /**
     * 验证通关成功.
     */
    public void volidateSuccess() {
        // Returns while any row still holds a Wei soldier, waits while traitors remain, and
        // otherwise stops the fury effect and saves the score. The level number counts 8
        // checkpoints per battle: battle 3, checkpoint 2 gives 18. A 0 in slot 0 opens the pass
        // scene, unless the archer intro is pending on difficulty 0, battle 1, checkpoint 1 with
        // slot 1 above 0; that case and a non-zero slot 0 open the activation scene.
        for (int mRow : hsWeiSoliders.keySet()) {
            if (hsWeiSoliders.get(mRow) != null && hsWeiSoliders.get(mRow).size() > 0) {
                return ;
            }
        }

        if (lstTraitorSolider.size() > 0) {
            WSWLog.i("还有策反兵");
        } else {
            clearFuryEMP();
            // 保存当前通关信息
            mSaveCheckPointResult = mBattleRule.saveCheckPointScore((GameConfig.mSelectBattleID - 1) * 8 + GameConfig.mSelectCheckPoint, getResultStar());

            if (mSaveCheckPointResult[0] == 0) {
                if (mSaveCheckPointResult[1] > 0
                        && GameConfig.mSelectBattleID == 1
                        && GameConfig.mSelectDifficulty == 0
                        && GameConfig.mSelectCheckPoint == 1
                        && GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.ArcherShuTitle.getID())) // 有弓兵说明
                {
                    mBattleRule.helpShowed(EnumCommon.EnumHelpType.ArcherShuTitle.getID());
                    mSaveCheckPointResult[0] = EnumShuSolider.EnumShuSoliderType.SHUArcher.getPoolType();
                    showChildScene("BattleActivationScene");
                } else {
                    showChildScene("BattlePassScene");
                }
            } else {
                showChildScene("BattleActivationScene");
            }
        }
    }

    /// <summary>
    /// 获得星级.
    /// </summary>
    /// <value>星级</value>
    public int getResultStar() {
        // Starts at 1 and adds stars for build count, upgrades, losses, runes, skills and time,
        // then caps at CHECKPOINT_MAX_SCORE. Example: 5 built, 0 lost, 3 upgrades, no runes or
        // skills, finishing at 100 seconds with mRunMaxTimes 95 gives 1 + 1 + 2 + 1 = 5 before the
        // cap.
        int mStarCount = 1;
        // 如果建造不超过 6 个兵种
        if (mResultBuilderShuCount <= 6) {
            WSWLog.i("2.兵种建造低于6个，升一星");
            mStarCount++;
        }
        // 如果建造达到 60 个兵种
        else if (mResultBuilderShuCount >= 60) {
            WSWLog.i("9.兵种建造数量达到60个升一星");
            mStarCount++;
        }
        // 兵种升级达到 20 次
        if (mLvUpSoliderCount >= 20) {
            WSWLog.i("8.升级兵种次数达到20次升一星");
            mStarCount++;
        }
        // 无损过关 (兵种战斗损失包括卖掉兵种)  mResultDeadShuCount.
        if (mResultDeadShuCount == 0) {
            WSWLog.i("10.无损过关升2星，得星加分");
            mStarCount += 2;
        } else if (mResultDeadShuCount <= 5) {
            WSWLog.i("兵种战损情况：兵种战斗损失包括卖掉兵种，损失低于5个兵种升一星");
            mStarCount++;
        }

        if (mResultUseRuneCount >= 6) {
            WSWLog.i("锦囊使用超过6次升一星");
            mStarCount++;
        }

        // 武将技能使用达到8次
        if (mResultUseGeneralSkillCount >= 8) {
            WSWLog.i("武将技能使用超过8次，升一星");
            mStarCount++;
        }

        if (mRunSumTimes >= 220) {
            WSWLog.i("评价：坚持220秒，升一星");
            mStarCount++;
        }

        // Run time counts from the start, so ending within 12 seconds past the total wave time
        // earns a star.
        if (mRunSumTimes <= mRunMaxTimes + 12) {
            WSWLog.i("最后一小波兵出现时间到关卡胜利时间低于12s，升一星");
            mStarCount++;
        }

        // 总数要低于等于3颗星
        if (mStarCount > GameConfig.CHECKPOINT_MAX_SCORE) {
            mStarCount = GameConfig.CHECKPOINT_MAX_SCORE;
        }
        return mStarCount;
    }

    /**
     * 验证失败.
     */
    public void volidateFailure() {
        // Stops a running fury EMP effect before showing the game-over scene.
        clearFuryEMP();

        showChildScene("BattleGameOverScene");
    }


    /**
     * Clearing the modifiers also stops the chain through mMoveFuryUp and mFuryUpEnd, so an
     * interrupted fury EMP adds no fury.
     */
    public void clearFuryEMP() {
        if (imgLightflash.isVisible()) {
            imgLightflash.setVisible(false);
            imgLightflash.clearEntityModifiers();
        }
        if (imgFuryUP.isVisible()) {
            imgFuryUP.setVisible(false);
            imgFuryUP.clearEntityModifiers();
        }

    }

    /**
     * Counts the use and stores the skill ID for the skill scene opened next.
     */
    public void useGeneralsSkill(int skillID) {
        mResultUseGeneralSkillCount++;
        mUseGeneralsSkillID = skillID;
        showChildScene("BattleUseGeneralsSkillScene");
    }

    /**
     * 获取魏兵集合( 升序排列  X也就是Left属性越小 越在上面.
     *
     * @param mRowIndex 获取该行上的所有魏兵对象 并排序
     * @return 魏兵集合
     */
    public ArrayList<BaseWeiSolider> getSortWeis(int mRowIndex) {
        // Skips null, isNoHurt and dead soldiers and returns a new sorted list, so callers may
        // change it freely.
        ArrayList<BaseWeiSolider> lst = new ArrayList<BaseWeiSolider>();

        for (BaseWeiSolider info : hsWeiSoliders.get(mRowIndex)) {
            if (info != null && !info.isNoHurt) { // 非不可检测类型
                if (info.isLive()) {
                    lst.add(info);
                }
            }
        }

        Collections.sort(lst, new SortBaseWeiSolider());

        return lst;
    }

    /**
     * 添加策反士兵.
     */
    public void initTraitorSolider(BaseWeiSolider mWeiInfo) {
        // Moves a soldier from its row list to lstTraitorSolider; it keeps its rowIndex and
        // onUpdate still ticks it. removeWeiSolider looks in this list only when the soldier's
        // isTraitor is set.
        hsWeiSoliders.get(mWeiInfo.rowIndex).remove(mWeiInfo);
        lstTraitorSolider.add(mWeiInfo);
    }


    /**
     * Shows and animates every fire, plays the fire sound, restarts both fire timers and tints
     * each living Shu soldier with a LoseFire buff; the damage itself is dealt by onUpdate.
     */
    public void fireFullScreen() {
        for (AnimatedSprite mFire : lstFires) {
            mFire.setVisible(true);
            mFire.animate(100, 3);
        }

        SoundManager.play("Fire");

        runFireTimes = 0;
        runLostBloodTimes = 0;

        isWenguanFire = true;

        for (int i = 0; i < mShuSoliders.length; i++) {
            for (int j = 0; j < mShuSoliders[i].length; j++) {
                if (mShuSoliders[i][j] != null && mShuSoliders[i][j].isLive()) {
                    mShuSoliders[i][j].addBuffColor(new BuffInfo(3, EnumBuff.EnumBuffType.LoseFire, 0, 0));
                }
            }
        }
    }

    public Image getSelectImage() {
        return selectedImage;
    }


    /**
     * EMP使用粮草.
     */
    public void useEMPExtraFood(final Point point, final int addFoodCount) {
        // Converts a tile given as (row, column) to screen coordinates and starts a food popup
        // there; the food is credited when the popup arrives.
        Point posInfo = BattleField.TilePositionToScreen(point.x, point.y);
        addFood(posInfo.x, posInfo.y, addFoodCount);
    }


    // 使用怒气EMP
    public void useFuryEMP() {
        // Fades the flash in over 0.5 seconds and pulses it once from 1 to 0.8 and back over 0.5;
        // then mMoveFuryUp flies the banner to the corner and mFuryUpEnd fills fury.
        imgLightflash.setVisible(true);

        imgFuryUP.setVisible(true);
        imgFuryUP.setScale(1);

        AlphaModifier mBgAlphaModifier = new AlphaModifier(0.5f, 0, 1);

        AlphaModifier mBg10080 = new AlphaModifier(0.25F, 1, 0.8F);
        AlphaModifier mBg80100 = new AlphaModifier(0.25F, 0.8F, 1);
        SequenceEntityModifier mBgEntityModifier = new SequenceEntityModifier(mBg10080, mBg80100);
        LoopEntityModifier mBgLoopEntityModifier = new LoopEntityModifier(mBgEntityModifier, 1, mMoveFuryUp);

        imgLightflash.registerEntityModifier(new SequenceEntityModifier(mBgAlphaModifier, mBgLoopEntityModifier));

        imgFuryUP.setPosition(imgFuryUP.getInitialX(), imgFuryUP.getInitialY());
    }

    /**
     * Hides the flash and, over 0.5 seconds, shrinks the banner to 0.46 of its size while moving
     * it to (30, 5).
     */
    IEntityModifier.IEntityModifierListener mMoveFuryUp = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            imgLightflash.setVisible(false);
            ScaleModifier mScaleModifier = new ScaleModifier(0.5f, 1, 0.46f);
            MoveModifier moveModifier = new MoveModifier(0.5f, imgFuryUP.getX(), 30, imgFuryUP.getY(), 5, mFuryUpEnd);

            imgFuryUP.registerEntityModifier(mScaleModifier);
            imgFuryUP.registerEntityModifier(moveModifier);
        }
    };


    /**
     * Adding 3 always fills fury, since addGeneralAnger clamps at 3.
     */
    IEntityModifier.IEntityModifierListener mFuryUpEnd = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            imgFuryUP.setVisible(false);

            addGeneralAnger(3);
        }
    };


    /**
     * Rain stops while a child scene is shown and restarts in onChildSceneStop when it closes.
     */
    @Override
    public void showChildScene(String name) {
        super.showChildScene(name);

        if (mRaining != null) {
            mRaining.stopRain();
        }
    }

    @Override
    public void onChildSceneStop(String child) {
        super.onChildSceneStop(child);

        if (mRaining != null) {
            mRaining.letRain();
        }
    }

    /**
     * Adds 1, 3 or 5 pooled lightning bolts for types 1, 2 or 3, then places every bolt in
     * lstLight, including ones from earlier calls, on distinct random cells in rows 0 to 4 and
     * columns 0 to 9. Cells are keyed as r * 10 + c, so row 2, column 7 is 27. Other types add no
     * bolts.
     */
    public void appearLight(int lightType) {
        AnimatedSprite mLight;

        WSWLog.i("天气出闪电:" + lightType);

        switch (lightType) {
            case 1:
                SoundManager.play("Lightning");
                mLight = mPoolShuChild.obtainAnimatedSprite(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType());
                if (!mLight.hasParent()) {
                    getEntityManager().getEntity("layerLight").getEntity().attachChild(mLight);
                }
                lstLight.add(mLight);
                break;
            case 2:
                SoundManager.play("Lightning");
                for (int i = 0; i < 3; i++) {
                    mLight = mPoolShuChild.obtainAnimatedSprite(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType());
                    if (!mLight.hasParent()) {
                        getEntityManager().getEntity("layerLight").getEntity().attachChild(mLight);
                    }
                    lstLight.add(mLight);
                }
                break;
            case 3:
                SoundManager.play("Lightning");
                for (int i = 0; i < 5; i++) {
                    mLight = mPoolShuChild.obtainAnimatedSprite(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType());
                    if (!mLight.hasParent()) {
                        getEntityManager().getEntity("layerLight").getEntity().attachChild(mLight);
                    }
                    lstLight.add(mLight);
                }

                break;
        }

        ArrayList<Integer> lstPosition = new ArrayList<Integer>();
        for (int i = 0; i < lstLight.size(); i++) {
            int r;
            int c;

            do {
                WSWLog.i("搜索格子出闪电");
                r = WSWRandomUtil.getInteger(0, 4);
                c = WSWRandomUtil.getInteger(0, 9);
            } while (lstPosition.contains(r * 10 + c));

            WSWLog.i("格子出闪电 r:" + r + " c:" + c);

            // The bolt is drawn at the tile's x plus 37 at the top of the screen and scaled by its
            // row.
            Point mPosition = BattleField.TilePositionToScreen(r, c);
            lstPosition.add(r * 10 + c);

            AnimatedSprite lightSprite = lstLight.get(i);
            lightSprite.setVisible(true);
            lightSprite.animate(50, false, mLightEnd);
            lightSprite.setScaleCenter(65, 0);

            switch (r) {
                case 0:
                    break;
                case 1:
                    lightSprite.setScale(0.5f);
                    break;
                case 2:
                    lightSprite.setScale(0.75f);
                    break;
                case 3:
                    break;
                case 4:
                    lightSprite.setScale(1.25f);
                    break;
                case 5:
                    lightSprite.setScale(1.5f);
                    break;
            }

            lightSprite.setPosition(mPosition.x + 37, 0);
        }
    }

    /**
     * Damage each lightning strike deals to a soldier.
     */
    final float ATTACK_BLOOD = 1000;
    AnimatedSprite.IAnimationListener mLightEnd = new AnimatedSprite.IAnimationListener() {

        @Override
        public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            // Frame 6 is the strike: the damage cell is found from the bolt's position, a living
            // Shu soldier there takes ATTACK_BLOOD, and so does each soldier from getSortWeis for
            // that row whose left edge, right edge or centre lies inside the column. continue
            // keeps a soldier from being hit twice; a position off the grid hits nothing.
            if (pNewFrameIndex == 6) {
                WSWLog.i("闪电击中兵 播放兵死亡动画!!!");

                Point mPosition;
                float x;
                float y;
                float mAttackWidth;//闪电伤害矩阵宽度
                float mAttackHeight;//闪电伤害矩阵高度
                float mWeiX;//魏兵X坐标

                x = pAnimatedSprite.getX() + 51 - 37;
                y = pAnimatedSprite.getY() + 188 - 75;

                mAttackWidth = 150;
                mAttackHeight = 150;

                mPosition = BattleField.getPosition(x + mAttackWidth / 2, y + mAttackHeight / 2);

                if (mPosition == null) {
                    WSWLog.i("闪电位置找不到 x:" + x + " y:" + y);
                    return;
                } else {
                    WSWLog.i("闪电位置找到位置 r:" + mPosition.x + " c:" + mPosition.y);
                }

                if (mShuSoliders[mPosition.x][mPosition.y] != null && mShuSoliders[mPosition.x][mPosition.y].isLive()) {
                    WSWLog.i("蜀兵被雷劈了");
                    mShuSoliders[mPosition.x][mPosition.y].underAttack((int) ATTACK_BLOOD, null);
                }

                for (BaseWeiSolider weiInfo : getSortWeis(mPosition.x)) {

                    //1：魏兵X左边
                    mWeiX = weiInfo.getX() + weiInfo.getActiveAnimatedSprite().getX();
                    if (mWeiX >= BattleField.getBeginXByColumnIndex(mPosition.y) && mWeiX <= BattleField.getEndXByColumnIndex(mPosition.y)) {
                        WSWLog.i("魏兵被雷劈了");
                        weiInfo.underAttack(ATTACK_BLOOD, null);
                        continue;
                    }

                    //2：魏兵X右边
                    mWeiX = weiInfo.getX() + weiInfo.getActiveAnimatedSprite().getX() + weiInfo.getActiveAnimatedSprite().getWidth();
                    if (mWeiX >= BattleField.getBeginXByColumnIndex(mPosition.y) && mWeiX <= BattleField.getEndXByColumnIndex(mPosition.y)) {
                        // 在闪电范围内
                        WSWLog.i("魏兵被雷劈了");
                        weiInfo.underAttack(ATTACK_BLOOD, null);
                        continue;
                    }

                    //3：魏兵X中间
                    mWeiX = weiInfo.getX() + weiInfo.getActiveAnimatedSprite().getX() + weiInfo.getActiveAnimatedSprite().getWidth() / 2;
                    if (mWeiX >= BattleField.getBeginXByColumnIndex(mPosition.y) && mWeiX <= BattleField.getEndXByColumnIndex(mPosition.y)) {
                        // 在闪电范围内
                        WSWLog.i("魏兵被雷劈了");
                        weiInfo.underAttack(ATTACK_BLOOD, null);
                        continue;
                    }
                }
            }
        }

        @Override
        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
            // Returns the bolt to its pool and removes lstLight's first entry, the oldest bolt
            // added.
            mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType(), pAnimatedSprite);
            pAnimatedSprite.setVisible(false);

            lstLight.remove(0);
        }
	};

}
