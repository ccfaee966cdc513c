/*
 * Runs the pre-battle shop, which has three tabs: generals to buy or pick, bags (锦囊) to buy in
 * quantity, and soldier level points to hand out. onStart looks up layout entities by name, builds
 * each tab's head-button row and info panels from rule data, and parks the panels at x=800 until
 * they are selected. Button presses arrive as event strings in onEvent, which switches tabs,
 * slides panels in and out, and changes quantities or levels. isMoveFinish blocks a new pick until
 * mShowEntityModifierListener finishes the slide. A confirmed purchase runs in runConfirm, and
 * level changes are kept in lstSoliders and useLvCount until btnGo or back saves them.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;
import android.opengl.GLES20;

import com.zenvetix.andengine.SponsorPayLib;
import com.zenvetix.andengine.SponsorPayLib.ISponsorPayCurrencyExchangeListener;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.R;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.IConfirmScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWSystem;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumGeneralsType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.EMPInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.GeneralsInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class ShopScene extends SceneBase implements IConfirmScene {

	// 背景、购买锦囊数量框、等级框
	Image imgBg, imgBuyEMPbg, imgLV;
	// 剩余等级点数、购买锦囊数量
	com.zenvetix.andengine.entity.Text txt_LvCount, txt_BuyEMP;
	// 购买锦囊用的加减按钮
	Button btnAdd, btnRemove;
	// 当前金币
	com.zenvetix.andengine.entity.Text txt_Gold;
	// 选中选项后展示用的文本/按钮
	com.zenvetix.andengine.entity.Text txt_BuyGold;
	/**
	 * btnGo runs the save-and-start-battle path in onEvent; btnBuy is the single buy button that
	 * each tab moves, shows or hides for its current selection.
	 */
	Button btnGo, btnBuy;
	// 商店选择按钮
	PushButton btnGenerals;
	/**
	 * btnEMP, btnGenerals and btnSolider are the tab buttons; each raises an event of its own
	 * name, which onEvent sends to the matching select method.
	 */
	PushButton btnEMP;
	PushButton btnSolider;
	// 士兵加强部分总LV数量
	int useLvCount;
	/**
	 * Upper bound for a soldier's level; the level bar disables its add button at this value and
	 * shows it as "/10".
	 */
	final public int SOLIDER_LV_MAX = 10;
	// 切换动画是否结束
	boolean isMoveFinish;
	// 展示区域
	Entity layerGeneralsButtons, layerGeneralsInfo;
	/**
	 * Each tab has a button row, which hideAll parks at y=480 and the select methods return to
	 * y=0, and an info layer that is switched only by visibility.
	 */
	Entity layerEMPButtons, layerEMPInfo;
	Entity layerSoliderButtons, layerSoliderInfo;
	Entity layerHelp;
	// 当前选择项按钮背景图
	Sprite selectGeneralsBg, selectEMPBg, selectSoliderBg;
	// 各选项的信息图
	java.util.HashMap<EnumGeneralsType, Sprite> lstGeneralsPic;
	/**
	 * Bag info pictures keyed by type, each parked at x=800 until its bag is selected.
	 */
	java.util.HashMap<EnumEMPType, Sprite> lstEMPPic;
	/**
	 * Soldier info panels keyed by soldier type; each panel holds the picture sprites and the
	 * level bar for one soldier.
	 */
	java.util.HashMap<EnumShuSoliderType, Entity> lstSolidersPic;

	/**
	 * Soldier records from ShuSoliderRule, indexed by the same i used in the "Detail_",
	 * "btnAddLV_" and "btnRemoveLV_" event names; mNewLevel on each record holds the edited level
	 * that is saved later.
	 */
	ArrayList<ShuSoliderInfo> lstSoliders;
	/**
	 * Level bar per soldier type. Its children are, in order, the add button, the level Text, the
	 * "/10" Text and the remove button, and onEvent reads child 1 as the level Text.
	 */
	java.util.HashMap<EnumShuSoliderType, Entity> lstSolidersOperator;

	/**
	 * Head entity per general; selectGenerals, the show listener and runConfirm place the check
	 * mark at 38,34 from its initial position.
	 */
	java.util.HashMap<EnumGeneralsType, Entity> lstGeneralsBtns;
	/**
	 * Check mark for the general stored in GameConfig.mSelectGeneralsID; it starts at 800,480 and
	 * moves only when a general is selected.
	 */
	Sprite mCheckedGenerals;
	/**
	 * The current selection on each tab; hideAll uses any of them that is non-null to move that
	 * tab's panel off to x=800.
	 */
	EnumGeneralsType mSelectEnumGeneralsType;
	EnumShuSoliderType mSelectSoliderType;
	EnumEMPType mSelectEMPType;

	// 锦囊文本列表
	java.util.HashMap<Integer, Text> lstEMPTxts;
	/**
	 * Generals list from BattleRule; onStart builds heads in this order, and several places reach
	 * an entry as generals ID minus 1.
	 */
	ArrayList<GeneralsInfo> lstDatas;
	/**
	 * Owned bag counts from BattleRule, read once by initEMP to fill in the count labels.
	 */
	ArrayList<EMPInfo> lstEMPs;

	// 当前选项卡
	int selectType;
	/**
	 * Rule objects created in onStart and initSolider and used for purchases, help flags, stored
	 * gold and soldier levels.
	 */
	BattleRule mBattleRule;
	ShuSoliderRule mShuSoliderRule;
	AppConfigRule mAppConfigRule;

	/**
	 * The true flag is passed to the SceneBase constructor.
	 */
	public ShopScene() {
		super(true);
	}

	/**
	 * Picture positions for the general heads, indexed by position in lstDatas. The name sprite is
	 * a child of the picture, so its position is made relative by subtracting the picture's
	 * position. For index 0 the name goes at (37 - -25, 218 - 55) = (62, 163).
	 */
	static final Point[] PIC_POSITIONS = {
			new Point(-25, 55),
			new Point(2, 64),
			new Point(-13, -62),
			new Point(-56, 80),
			new Point(21, 60),
			new Point(23, 58),
			new Point(25, 32)
	};
	/**
	 * Absolute screen positions of each general's name sprite, turned into offsets from the
	 * picture in initGenerals.
	 */
	static final Point[] NAME_POSITIONS = {
			new Point(37, 218),
			new Point(45, 200),
			new Point(58, 231),
			new Point(75, 219),
			new Point(39, 234),
			new Point(53, 182),
			new Point(88, 227)
	};
	/**
	 * One row per soldier index, with columns for the info picture, the info name, the info
	 * message and the skill text, in that order.
	 */
	static final Point[][] SOLIDER_POSITIONS = {
			{ new Point(50, 140), new Point(52, 269), new Point(274, 93), new Point(349, 129) },
			{ new Point(52, 77), new Point(53, 269), new Point(274, 93), new Point(349, 118) },
			{ new Point(40, 72), new Point(53, 269), new Point(274, 93), new Point(349, 118) },
			{ new Point(61, 86), new Point(52, 269), new Point(274, 93), new Point(349, 129) },
			{ new Point(45, 82), new Point(50, 270), new Point(274, 93), new Point(349, 125) },
			{ new Point(-6, 70), new Point(51, 270), new Point(274, 93), new Point(349, 116) },
			{ new Point(35, 134), new Point(51, 271), new Point(274, 93), new Point(349, 121) },
			{ new Point(58, 88), new Point(50, 272), new Point(274, 93), new Point(349, 120) } };
	/**
	 * Positions of the bag description sprites, indexed by bag ID minus 1 and made relative to the
	 * big picture at (17,90). The first row gives an offset of (322,80).
	 */
	static final Point[] EMP_POSITIONS = {
			new Point(339, 170),
			new Point(339, 170),
			new Point(339, 170),
			new Point(340, 196),
			new Point(339, 159),
			new Point(339, 159),
			new Point(340, 196)
	};

	@Override
	public void onStart() {
		super.onStart();
		// No slide is running yet, so selection events may be handled from the start.
		isMoveFinish = true;
		MusicManager.play("bgMusic");
		mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
		mAppConfigRule = new AppConfigRule(WSWAndEngineActivity.getInstance());

		// 获取界面元素
		imgBg = (Image) getEntityManager().getEntity("bg");
		// The background sprite is shown mirrored.
		imgBg.getEntity().setFlippedHorizontal(true);
		imgLV = (Image) getEntityManager().getEntity("imgLV");
		txt_LvCount = (com.zenvetix.andengine.entity.Text) getEntityManager().getEntity("txt_LvCount");

		imgBuyEMPbg = (Image) getEntityManager().getEntity("imgBuyEMPbg");
		txt_BuyEMP = (com.zenvetix.andengine.entity.Text) getEntityManager().getEntity("txt_BuyEMP");
		btnAdd = (Button) getEntityManager().getEntity("btnAdd");
		btnRemove = (Button) getEntityManager().getEntity("btnRemove");

		txt_Gold = (com.zenvetix.andengine.entity.Text) getEntityManager().getEntity("txt_Gold");
		btnGo = (Button) getEntityManager().getEntity("btnGo");
		// 购买选项区域
		btnBuy = (Button) getEntityManager().getEntity("btnBuy");
		txt_BuyGold = (com.zenvetix.andengine.entity.Text) getEntityManager().getEntity("txt_BuyGold");
		// 标签页按钮
		btnEMP = (PushButton) getEntityManager().getEntity("btnEMP");
		btnEMP.setPushed(false);
		btnGenerals = (PushButton) getEntityManager().getEntity("btnGenerals");
		btnGenerals.setPushed(false);
		btnSolider = (PushButton) getEntityManager().getEntity("btnSolider");
		btnSolider.setPushed(false);
		Image imgGoldbar = (Image) getEntityManager().getEntity("imgGoldbar");
		// Standard alpha blending with alpha 0.5, so the gold bar shows through at half strength.
		imgGoldbar.getEntity().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		imgGoldbar.getEntity().setAlpha(0.5f);
		// Default general before selectGenerals applies the stored choice; hideAll also relies on
		// this being non-null.
		mSelectEnumGeneralsType = EnumGeneralsType.HuangZhong;
		layerGeneralsButtons = getEntityManager().getEntity("layerGenerals").getEntity();
		layerGeneralsInfo = getEntityManager().getEntity("layerGeneralsInfo").getEntity();
		layerEMPButtons = getEntityManager().getEntity("layerEMP").getEntity();
		layerEMPInfo = getEntityManager().getEntity("layerEMPInfo").getEntity();
		layerSoliderButtons = getEntityManager().getEntity("layerSolider").getEntity();
		layerSoliderInfo = getEntityManager().getEntity("layerSoliderInfo").getEntity();

		// 初始化当前选择项背景
		selectEMPBg = WSWEntity.createSprite(this, 0, 0, "EMPBlueLight");
		selectEMPBg.setVisible(false);
		getEntityManager().getEntity("layerSelectSoliderRange").getEntity().attachChild(selectEMPBg);
		selectSoliderBg = WSWEntity.createSprite(this, 0, 0, "SoliderBlueLight");
		// Scaled by 0.9 about the top-left corner, the same scale initSolider gives the soldier
		// head buttons.
		selectSoliderBg.setScaleCenter(0, 0);
		selectSoliderBg.setScale(0.9f);
		selectSoliderBg.setVisible(false);
		getEntityManager().getEntity("layerSelectSoliderRange").getEntity().attachChild(selectSoliderBg);

		// Fills the gold label before any validation reads GameConfig.mGold against prices.
		changeGold();

		// 初始化将领信息
		initGenerals();
		// 初始化锦囊信息
		lstEMPs = mBattleRule.getEMPs();
		lstEMPTxts = new java.util.HashMap<Integer, Text>();
		// lstEMPs and lstEMPTxts must exist before initEMP, which reads the first and fills the
		// second.
		initEMP();

		// ======================== 加载当前玩家的等级 ======================
		useLvCount = GameConfig.mLvCount;
		txt_LvCount.setText(Integer.toString(useLvCount));
		// 士兵信息
		initSolider();
		// 帮助界面
		layerHelp = getEntityManager().getEntity("layerHelp").getEntity();

		// selectType is 1 for generals, 2 for bags and 3 for soldier levels. The level-help check
		// below overrides the default only for battle 1, checkpoint 2, difficulty 0, with exactly
		// one level point, and only while the ShopLv help ID is still pending.
		selectType = GameConfig.mDefualtShopType;
		// 等级帮助
		if (GameConfig.mSelectBattleID == 1 && GameConfig.mSelectCheckPoint == 2 && GameConfig.mSelectDifficulty == 0
				&& GameConfig.mLvCount == 1) {
			if (GameConfig.mHelpIDs.contains(EnumHelpType.ShopLv.getID())) {
				selectType = 3;
				GameConfig.mSelectHelpType = EnumHelpType.ShopLv;
			}
		}
		// layerHelp is fetched just above because case 3 attaches help sprites to it.
		switch (selectType) {
			case 1:// 将领
				btnGenerals.setPushed();
				selectGenerals();
				break;
			case 2:
				btnEMP.setPushed();
				selectEMP();
				break;
			case 3:// 等级技能帮助
				btnSolider.setPushed();
				selectSolider();
				// For the help step, selectSolider has just shown the farmer. This swaps to the
				// archer: the farmer panel goes to x=800 with its bar hidden, and the archer panel
				// returns to its initial position. The help sprites are added, the help is marked
				// shown, and the pending-help list is refreshed.
				if (GameConfig.mSelectHelpType == EnumHelpType.ShopLv) {
					mSelectSoliderType = EnumShuSoliderType.SHUFarmer;
					Entity mHidePic = lstSolidersPic.get(mSelectSoliderType);
					mHidePic.setPosition(800, mHidePic.getInitialY());
					lstSolidersOperator.get(mSelectSoliderType).setVisible(false);

					mSelectSoliderType = EnumShuSoliderType.SHUArcher;
					Entity mShowPic = lstSolidersPic.get(mSelectSoliderType);
					mShowPic.setPosition(mShowPic.getInitialX(), mShowPic.getInitialY());
					lstSolidersOperator.get(mSelectSoliderType).setVisible(true);
					selectSoliderBg.setVisible(true);
					// Highlight x follows 95*poolType + 23, the same spacing as the soldier head
					// row (23 + i*95).
					selectSoliderBg.setPosition(mSelectSoliderType.getPoolType() * 95 + 23, 377);

					layerHelp.attachChild(WSWEntity.createSprite(this, 208, 106, "hand_for_help2"));
					layerHelp.attachChild(WSWEntity.createSprite(this, 0, 357, "helpBlureBar"));
					layerHelp.attachChild(WSWEntity.createSprite(this, 12, 373, "help8"));
					mBattleRule.helpShowed(EnumHelpType.ShopLv.getID());
					GameConfig.mHelpIDs = mBattleRule.getNeedHelps();
				}
				break;
		}

		// =========================== SponsorPay Init =====================================
		SponsorPayLib.init(SP_SECTOKEN, SP_APPID, SP_CURRENCYTYPE, SP_CURRENCYUIRESPONDER);

		// The Go button loops forever: it grows from 0.8 to 1.0 over 0.4s, fades to 0.3 and back
		// at 0.2s each, then shrinks over 0.4s, for a 1.2s cycle.
		ScaleModifier mToBig = new ScaleModifier(0.4f, 0.8f, 1.0f);
		AlphaModifier mAlphaModifier = new AlphaModifier(0.2f, 1.0f, 0.3f);
		AlphaModifier mAlphaModifier2 = new AlphaModifier(0.2f, 0.3f, 1.0f);
		ScaleModifier mToSmall = new ScaleModifier(0.4f, 1.0f, 0.8f);
		btnGo.getEntity().registerEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(mToBig, mAlphaModifier, mAlphaModifier2, mToSmall)));
	}

	private final String SP_SECTOKEN = "YOUR_SECURITY_TOKEN";
	private final String SP_APPID = "YOUR_APP_ID";
	private final String SP_CURRENCYTYPE = "\"GOLD\"";
	/**
	 * Listener passed to the currency library in onStart; only the received callback acts, and the
	 * server-error callback does nothing.
	 */
	private final SponsorPayLib.ISponsorPayCurrencyExchangeListener SP_CURRENCYUIRESPONDER = new ISponsorPayCurrencyExchangeListener() {

		@Override
		public void currencyServerError(String pMessage) {

		}

		@Override
		public void currencyReceived(double pCoinsRecv) {
			WSWLog.i("免费获取金币:" + pCoinsRecv);
			// Coins are cast to int before being added, so 12.7 becomes 12. Both the stored gold
			// and GameConfig.mGold are increased so that they agree.
			mAppConfigRule.addGold((int) pCoinsRecv);
			GameConfig.mGold += (int) pCoinsRecv;
			changeGold();
			// 判断状态
			if (btnBuy.getEntity().isVisible()) {
				// The buy button is rechecked only when it is on screen, because the new gold may
				// make the current item affordable.
				volidateBuy();
			}
		}
	};

	void changeGold() {
		txt_Gold.setText("" + GameConfig.mGold);
	}

	/**
	 * Shows the no-gold help once. It needs gold below 100 and the help ID to still be in a
	 * non-empty pending list, then marks the help shown and refreshes the list.
	 */
	void volidateNoGoldHelp() {
		if (GameConfig.mGold < 100 && GameConfig.mHelpIDs != null && GameConfig.mHelpIDs.size() > 0
				&& GameConfig.mHelpIDs.contains(EnumHelpType.ShopNoGOld.getID())) {
			GameConfig.mSelectHelpType = EnumHelpType.ShopNoGOld;
			layerHelp.setVisible(true);
			layerHelp.attachChild(WSWEntity.createSprite(this, 0, 72, "pausebg"));
			layerHelp.attachChild(WSWEntity.createSprite(this, 596, 70, "hand_for_help"));
			layerHelp.attachChild(WSWEntity.createSprite(this, 0, HelpScene.HELP_BAR_Y, "helpBlureBar"));
			layerHelp.attachChild(WSWEntity.createSprite(this, 26, 410, "help26"));
			mBattleRule.helpShowed(EnumHelpType.ShopNoGOld.getID());
			GameConfig.mHelpIDs = mBattleRule.getNeedHelps();
		}
	}

	void initGenerals() {
		// 加入对应的头像
		lstDatas = mBattleRule.getGenerals();
		lstGeneralsPic = new java.util.HashMap<EnumGeneralsType, Sprite>();
		lstGeneralsBtns = new HashMap<EnumGeneralsType, Entity>();
		int index = 0;
		for (final GeneralsInfo info : lstDatas) {
			// Head x is 19 + index*108, so index 2 sits at x=235; event names are "G_" plus the
			// general's ID.
			final Entity mHead = new Entity(19 + index * 108, 370);
			Button btnGeneralsHead = WSWEntity.createButton(this, 0, 0, info.getEnumGeneralsType().toString(),
					"G_" + info.getiD());
			mHead.attachChild(btnGeneralsHead.getEntity());
			// A locked general is dimmed to 0.3 and gets a lock sprite as its last child;
			// runConfirm hides that last child to unlock it.
			if (!info.isStart()) {
				btnGeneralsHead.getEntity().setColor(0.3f, 0.3f, 0.3f);
				btnGeneralsHead.getEntity().attachChild(WSWEntity.createSprite(this, 10, 37, "checkPointLock"));
			}
			layerGeneralsButtons.attachChild(mHead);
			lstGeneralsBtns.put(info.getEnumGeneralsType(), mHead);
			// 加入各自的信息
			final Sprite mPicSprite = WSWEntity.createSprite(this, PIC_POSITIONS[index].x, PIC_POSITIONS[index].y,
					info.getEnumGeneralsType().toString() + "_Pic");
			// Name and skill sprites are children of the picture, so their absolute positions are
			// made relative by subtracting the picture's position.
			mPicSprite.attachChild(WSWEntity.createSprite(this, NAME_POSITIONS[index].x - mPicSprite.getX(),
					NAME_POSITIONS[index].y - mPicSprite.getY(), info.getEnumGeneralsType().toString() + "_Name"));
			mPicSprite.attachChild(WSWEntity.createSprite(this, 311 - mPicSprite.getX(), 76 - mPicSprite.getY(),
					info.getEnumGeneralsType().toString() + "_skill"));
			// The x is moved only after the children are placed, so getInitialX still gives the
			// on-screen x used by the slide-in animations.
			mPicSprite.setPosition(800, mPicSprite.getY());
			layerGeneralsInfo.attachChild(mPicSprite);
			lstGeneralsPic.put(info.getEnumGeneralsType(), mPicSprite);
			index++;
		}
		// 背景
		selectGeneralsBg = WSWEntity.createSprite(this, 0, 0, "selectGeneralsBg");
		// Highlight and check mark are attached after the heads, so head k stays child k-1 of the
		// row, the index runConfirm uses.
		selectGeneralsBg.setVisible(false);
		layerGeneralsButtons.attachChild(selectGeneralsBg);
		// 默认对勾
		mCheckedGenerals = WSWEntity.createSprite(this, 800, 480, "generalsCheck");
		// The check mark starts off-screen at 800,480 until a general is selected.
		layerGeneralsButtons.attachChild(mCheckedGenerals);
	}

	void initEMP() {
		lstEMPPic = new java.util.HashMap<EnumEMPType, Sprite>();
		int index = 0;
		for (final EnumEMPType enumType : EnumEMPType.values()) {
			// Owned count stays 0 unless lstEMPs has an entry of this type; the first match wins.
			int empCount = 0;
			final Entity mHead = new Entity(29 + index * 108, 375);
			Button btnEMP = WSWEntity.createButton(this, 0, 0, enumType.toString(), "E_" + enumType.getID());
			// A linear search, since lstEMPs is a list and not keyed by type.
			for (int i = 0; i < lstEMPs.size(); i++) {
				if (lstEMPs.get(i).getmEnumEMPType() == enumType) {
					empCount = lstEMPs.get(i).getCount();
					break;
				}
			}
			Text txtCount = WSWEntity.createText(this, 10, 2,
					"scoreFont", Integer.toString(empCount), 100);
			btnEMP.getEntity().attachChild(txtCount);
			lstEMPTxts.put(enumType.getID(), txtCount);
			layerEMPButtons.attachChild(mHead);
			mHead.attachChild(btnEMP.getEntity());
			// One big picture per bag at (17,90), with its description sprite as a child.
			final Sprite mPicSprite = WSWEntity.createSprite(this, 17, 90, enumType.toString() + "Big");
			// EMP_POSITIONS is indexed by ID minus 1, so IDs are expected to start at 1.
			Sprite mSkillEntity = WSWEntity.createSprite(this, EMP_POSITIONS[enumType.getID() - 1].x - mPicSprite.getX(),
					EMP_POSITIONS[enumType.getID() - 1].y - mPicSprite.getY(), enumType.toString() + "Text");
			mPicSprite.attachChild(mSkillEntity);
			mPicSprite.setPosition(800, mPicSprite.getY());
			layerEMPInfo.attachChild(mPicSprite);
			lstEMPPic.put(enumType, mPicSprite);
			index++;
		}
	}

	void initSolider() {
		lstSolidersPic = new HashMap<EnumShuSoliderType, Entity>();
		lstSolidersOperator = new HashMap<EnumShuSoliderType, Entity>();
		mShuSoliderRule = new ShuSoliderRule(WSWAndEngineActivity.getInstance());
		layerSoliderInfo.setVisible(false);
		lstSoliders = mShuSoliderRule.getSoliderInfos();
		for (int i = 0; i < lstSoliders.size(); i++) {
			int count = lstSoliders.get(i).mLevel;
			// 加入选项卡
			final Entity mHead = new Entity(23 + i * 95, 377);
			// Event names are "Detail_" plus the list index, and onEvent parses that index back to
			// find both the record and the soldier type.
			Button btnHead = WSWEntity.createButton(this, 0, 0, Integer.toString(i), "Detail_" + Integer.toString(i));
			// Scaled about the top-left so the 0.9 shrink keeps the button anchored at its row
			// position.
			btnHead.getEntity().setScaleCenter(0, 0);
			btnHead.getEntity().setScale(0.9f);
			// 加入加锁图标
			if (!lstSoliders.get(i).mIsStart) {
				// 改变颜色
				btnHead.getEntity().setColor(0.3f, 0.3f, 0.3f);
				Sprite mSpriteLock = WSWEntity.createSprite(this, 35, 28, "checkPointLock");
				btnHead.getEntity().attachChild(mSpriteLock);
			}
			mHead.attachChild(btnHead.getEntity());
			layerSoliderButtons.attachChild(mHead);
			// 信息
			final Entity mSkills = new Entity(0, 0);
			// Info
			mSkills.attachChild(WSWEntity.createSprite(this, SOLIDER_POSITIONS[i][0].x, SOLIDER_POSITIONS[i][0].y,
					lstSoliders.get(i).mEnumShuSoliderType.toString() + "Info"));
			// 全局属性文字
			mSkills.attachChild(WSWEntity.createSprite(this, SOLIDER_POSITIONS[i][1].x, SOLIDER_POSITIONS[i][1].y,
					lstSoliders.get(i).mEnumShuSoliderType.toString() + "InfoName"));
			// 全局描述
			mSkills.attachChild(WSWEntity.createSprite(this, SOLIDER_POSITIONS[i][2].x, SOLIDER_POSITIONS[i][2].y,
					lstSoliders.get(i).mEnumShuSoliderType.toString() + "InfoMessage"));
			// LV信息
			Sprite sp1 = WSWEntity.createSprite(this, 276, 118, lstSoliders.get(i).mEnumShuSoliderType.toString()
					+ "1");
			sp1.setScaleCenter(0, 0);
			sp1.setScale(0.9f);
			mSkills.attachChild(sp1);
			Sprite sp2 = WSWEntity.createSprite(this, 276, 181, lstSoliders.get(i).mEnumShuSoliderType.toString()
					+ "2");
			sp2.setScaleCenter(0, 0);
			sp2.setScale(0.9f);
			mSkills.attachChild(sp2);
			Sprite sp3 = WSWEntity.createSprite(this, 276, 244, lstSoliders.get(i).mEnumShuSoliderType.toString()
					+ "3");
			sp3.setScaleCenter(0, 0);
			sp3.setScale(0.9f);
			mSkills.attachChild(sp3);

			// 文字说明
			mSkills.attachChild(WSWEntity.createSprite(this, SOLIDER_POSITIONS[i][3].x, SOLIDER_POSITIONS[i][3].y,
					lstSoliders.get(i).mEnumShuSoliderType.toString() + "Info_skill"));

			// 按钮项
			if (lstSoliders.get(i).mIsStart) {
				// Unlocked soldiers get a live level bar showing the stored mLevel; edits later go
				// into mNewLevel.
				Sprite mSprite = WSWEntity.createSprite(this, 58, 306, "LVUpbluebar");
				Button btnAdd = WSWEntity.createButton(this, 133, 4, "btnAdd", "btnAddLV_" + i);
				mSprite.attachChild(btnAdd.getEntity());
				// 如果当前LV已经最大化了或没有剩余点数，就不让加了
				if (count == SOLIDER_LV_MAX || useLvCount == 0) {
					btnAdd.setDisable(true);
				}
				// The level Text sits at x=55 when at the maximum, so a two-digit "10" fits, and
				// at x=65 otherwise; the add and remove handlers move it between the two.
				mSprite.attachChild(WSWEntity.createText(this, count == SOLIDER_LV_MAX ? 55 : 65, 15,
						"scoreFontBig", "" + count, 500));
				mSprite.attachChild(WSWEntity.createText(this, 85, 30, "scoreFontSmall", "/" + SOLIDER_LV_MAX, 500));
				Button btnRemove = WSWEntity.createButton(this, -10, 4, "btnRemove", "btnRemoveLV_" + i);
				// 如果LV是1，就不让调整了
				if (count <= 1)
					btnRemove.setDisable(true);
				// The remove button starts disabled at level 1 or below, since levels never drop
				// under 1.
				mSprite.attachChild(btnRemove.getEntity());
				lstSolidersOperator.put(lstSoliders.get(i).mEnumShuSoliderType, mSprite);
				mSkills.attachChild(mSprite);
			} else if (!lstSoliders.get(i).mIsStart) {
				// Locked soldiers get a dimmed bar with "--" in place of numbers and both buttons
				// disabled, but it keeps the same child order so child 1 is still a Text.
				Sprite mSprite = WSWEntity.createSprite(this, 58, 306, "LVUpbluebar");
				mSprite.setColor(0.3f, 0.3f, 0.3f);
				Button btnAdd = WSWEntity.createButton(this, 133, 4, "btnAdd", "btnAddLV_" + i);
				btnAdd.setDisable(true);
				mSprite.attachChild(btnAdd.getEntity());
				mSprite.attachChild(WSWEntity.createText(this, 65, 15, "scoreFontBig", "--", 500));
				mSprite.attachChild(WSWEntity.createText(this, 85, 30, "scoreFontSmall", "/--", 500));
				Button btnRemove = WSWEntity.createButton(this, -10, 4, "btnRemove", "btnRemoveLV_" + i);
				btnRemove.setDisable(true);
				mSprite.attachChild(btnRemove.getEntity());
				lstSolidersOperator.put(lstSoliders.get(i).mEnumShuSoliderType, mSprite);
				mSkills.attachChild(mSprite);
			}
			// The whole panel is parked at x=800; its initial position stays (0,0) for the
			// slide-in.
			mSkills.setPosition(800, 0);
			layerSoliderInfo.attachChild(mSkills);
			lstSolidersPic.put(lstSoliders.get(i).mEnumShuSoliderType, mSkills);

		}
	}

	void selectGenerals() {
		hideAll();
		selectType = 1;
		// 移动商店按钮到将领
		btnBuy.getEntity().setPosition(65, 303);
		// A stored ID at or below HuangZhong's falls back to HuangZhong and is written back, so
		// GameConfig.mSelectGeneralsID always ends up with a valid general.
		if (GameConfig.mSelectGeneralsID <= EnumGeneralsType.HuangZhong.getGeneralsID()) {
			mSelectEnumGeneralsType = EnumGeneralsType.HuangZhong;
			// 设置选中的将领
			GameConfig.mSelectGeneralsID = mSelectEnumGeneralsType.getGeneralsID();
		} else {
			mSelectEnumGeneralsType = EnumGeneralsType.getEnumGeneralsType(GameConfig.mSelectGeneralsID);
		}

		// Undoes hideAll's move of the row to y=480.
		layerGeneralsButtons.setPosition(0, 0);
		layerGeneralsInfo.setVisible(true);
		lstGeneralsPic.get(mSelectEnumGeneralsType).setPosition(lstGeneralsPic.get(mSelectEnumGeneralsType).getInitialX(),
				lstGeneralsPic.get(mSelectEnumGeneralsType).getInitialY());

		Entity headBtn = lstGeneralsBtns.get(mSelectEnumGeneralsType);
		headBtn.setPosition(headBtn.getInitialX(), headBtn.getY());
		// The check mark goes to the same 38,34 offset from the head that runConfirm and the show
		// listener use.
		mCheckedGenerals.setPosition(headBtn.getInitialX() + 38, headBtn.getInitialY() + 34);
		selectGeneralsBg.setVisible(true);
		// Highlight x is 14 + (ID-1)*108, 5 pixels left of the head; ID 3 gives 230 against the
		// head at 235.
		selectGeneralsBg.setPosition(19 - 5 + ((mSelectEnumGeneralsType.getGeneralsID() - 1) * 108), 365);
		// 隐藏购买按钮
		btnBuy.hide();
	}

	void selectEMP() {
		hideAll();
		selectType = 2;
		// 移动商店按钮到锦囊
		btnBuy.getEntity().setPosition(338, 303);
		// 显示购买数量
		setEMPVisiable(true);
		// 初始化锦囊信息
		layerEMPButtons.setPosition(0, 0);
		layerEMPInfo.setVisible(true);
		// Each entry to this tab starts again at EMP_Blockoff and its price.
		mSelectEMPType = EnumEMPType.EMP_Blockoff;
		lstEMPPic.get(mSelectEMPType).setPosition(lstEMPPic.get(mSelectEMPType).getInitialX(),
				lstEMPPic.get(mSelectEMPType).getY());
		selectGeneralsBg.setVisible(false);
		selectEMPBg.setVisible(true);
		// Highlight x is 24 + (ID-1)*108, 5 pixels left of the bag head at 29 + index*108.
		selectEMPBg.setPosition(24 + ((mSelectEMPType.getID() - 1) * 108), 370);
		txt_BuyGold.setText("" + mSelectEMPType.buyGold);

		// Shows the buy button and sets the quantity to 1 for the default bag.
		volidateBuy();
	}

	void selectSolider() {
		hideAll();
		imgLV.show();
		selectType = 3;
		layerSoliderButtons.setPosition(0, 0);
		layerSoliderInfo.setVisible(true);
		// Each entry to the tab starts again at the farmer, whose level bar is made visible here.
		mSelectSoliderType = EnumShuSoliderType.SHUFarmer;
		final Entity mShowPic = lstSolidersPic.get(mSelectSoliderType);
		mShowPic.setPosition(mShowPic.getInitialX(), mShowPic.getInitialY());
		lstSolidersOperator.get(mSelectSoliderType).setVisible(true);
		selectSoliderBg.setVisible(true);
		selectSoliderBg.setPosition(mSelectSoliderType.getPoolType() * 95 + 23, 377);
	}

	void hideAll() {
		setEMPVisiable(false);
		isMoveFinish = true;
		btnBuy.hide();
		selectGeneralsBg.setVisible(false);
		selectEMPBg.setVisible(false);
		selectSoliderBg.setVisible(false);

		// Tab rows are moved down to y=480 and info layers hidden; the select method for the
		// chosen tab reverses this for its own tab.
		layerEMPButtons.setPosition(0, 480);
		layerEMPInfo.setVisible(false);

		layerGeneralsButtons.setPosition(0, 480);
		layerGeneralsInfo.setVisible(false);

		imgLV.hide();
		layerSoliderButtons.setPosition(0, 480);
		layerSoliderInfo.setVisible(false);

		// 把当前展示的信息图移出屏幕
		if (mSelectEnumGeneralsType != null) {
			// The current panel of every tab is moved to x=800 so it can slide back in later from
			// there.
			final Sprite mPic = lstGeneralsPic.get(mSelectEnumGeneralsType);
			mPic.setPosition(800, mPic.getY());
		}
		if (mSelectEMPType != null) {
			final Sprite mPic = lstEMPPic.get(mSelectEMPType);
			mPic.setPosition(800, mPic.getY());
		}
		if (mSelectSoliderType != null) {
			final Entity mPic = lstSolidersPic.get(mSelectSoliderType);
			mPic.setPosition(800, mPic.getY());
		}
	}

	void setEMPVisiable(boolean isShow) {
		// The quantity box, its label and the +/- buttons are always shown or hidden together.
		if (!isShow) {
			imgBuyEMPbg.hide();
			txt_BuyEMP.hide();
			btnAdd.hide();
			btnRemove.hide();
		} else {
			imgBuyEMPbg.show();
			txt_BuyEMP.show();
			btnAdd.show();
			btnRemove.show();
		}
	}

	@Override
	public void onUpdate(float secondsElapsed) {
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Any touch-down dismisses an open help overlay and clears the help type; the touch is
		// always reported as handled.
		if (pSceneTouchEvent.isActionDown()) {
			if (GameConfig.mSelectHelpType != null) {
				layerHelp.setVisible(false);
				layerHelp.detachChildren();
				GameConfig.mSelectHelpType = null;
			}
		}

		return true;
	}

	void volidateEmpCountChange(int count) {
		// Total price is unit price times count; with price 50 and count 2 the label reads 100.
		txt_BuyGold.setText(Integer.toString(mSelectEMPType.buyGold * count));
		if (count == 1) {
			btnRemove.setDisable(true);
		} else {
			btnRemove.setDisable(false);
		}

		// Add stays enabled only while the next count is at most 99 and still affordable. With
		// price 50 and gold 120, count 2 disables it because 3*50 = 150 > 120.
		if (count + 1 <= 99 && mSelectEMPType.buyGold * (count + 1) <= GameConfig.mGold) {
			btnAdd.setDisable(false);
		} else {
			btnAdd.setDisable(true);
		}

	}

	@Override
	public void onEvent(String event) {
		// Any button event also dismisses an open help overlay before it is handled.
		if (GameConfig.mSelectHelpType != null) {
			layerHelp.setVisible(false);
			layerHelp.detachChildren();
			GameConfig.mSelectHelpType = null;
		}
		// Opens the gold child scene; onChildSceneStop refreshes gold when it closes.
		if (event.equals("btnBuyGold")) {
			showChildScene("ShopChildScene");
		} else if (event.equals("btnGo")) {
			// Writes the unspent points and edited soldier levels back, saves the config, then
			// starts the battle.
			GameConfig.mLvCount = useLvCount;
			mShuSoliderRule.save(lstSoliders);
			new AppConfigRule(WSWAndEngineActivity.getInstance()).saveLastConfigInfo();
			transitScene(BattleScene.class);
		} else if (event.equals("btnBuy")) {
			// The price is read back from txt_BuyGold, so that label must hold a plain integer
			// whenever the buy button can be pressed.
			final int needGold = Integer.parseInt(((Text) txt_BuyGold.getEntity()).getText().toString());
			final String message = WSWAndEngineActivity.getInstance().getResources().getString(R.string.buy_message);
			if (selectType == 1) {
				final String title1 = WSWAndEngineActivity.getInstance().getResources().getString(R.string.buy_title);
				final String message2 = WSWAndEngineActivity.getInstance().getResources().getString(R.string.buy_message2);
				// The dialog is built on the Android UI thread, and the scene passes itself as the
				// IConfirmScene for the dialog.
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						WSWSystem.showBuyDialog(ShopScene.this, title1, message + " " + needGold + " " + message2 + " "
								+ mSelectEnumGeneralsType.toString() + " ?");
					}
				});

			} else if (selectType == 2) {
				final String title2 = WSWAndEngineActivity.getInstance().getResources().getString(R.string.buyEMP_title);
				final String message3 = WSWAndEngineActivity.getInstance().getResources().getString(R.string.buy_message3);
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						WSWSystem.showBuyDialog(ShopScene.this, title2, message + " " + needGold + " " + message3 + " "
								+ mSelectEMPType.buyName + " purse?");
					}
				});
			}
		} else if (event.equals("btnGenerals")) {
			selectGenerals();
		} else if (event.equals("btnEMP")) {
			selectEMP();
		} else if (event.equals("btnSolider")) {
			selectSolider();
		} else if (event.equals("btnAdd")) {// 加增
			// Quantity is read from its label and stepped by one; volidateEmpCountChange then
			// recomputes the price and the +/- limits, which keep the count within 1 to 99.
			int count = Integer.parseInt(((Text) txt_BuyEMP.getEntity()).getText().toString());
			count++;
			txt_BuyEMP.setText(Integer.toString(count));
			volidateEmpCountChange(count);
		} else if (event.equals("btnRemove")) {// 减
			int count = Integer.parseInt(((Text) txt_BuyEMP.getEntity()).getText().toString());
			count--;
			txt_BuyEMP.setText(Integer.toString(count));
			volidateEmpCountChange(count);
		} else if (event.contains("G_") && layerGeneralsButtons.isVisible() && isMoveFinish) {// 选择
			// The general ID is parsed from the event name; the branch only runs on the generals
			// row and when no slide is running.
			int mGeneralsID = Integer.parseInt(event.replace("G_", ""));
			WSWLog.i("当前选择的武将:" + mGeneralsID);
			EnumGeneralsType newEnumGeneralsType = EnumGeneralsType.getEnumGeneralsType(mGeneralsID);
			if (mSelectEnumGeneralsType != newEnumGeneralsType) {
				Sprite mHidePic = lstGeneralsPic.get(mSelectEnumGeneralsType);
				// The old picture slides to x=800 in 0.2s while the new one waits 0.2s and then
				// slides in. The listener runs at the end, so the two never overlap.
				MoveXModifier mMoveXPic = new MoveXModifier(0.2f, mHidePic.getInitialX(), 800);
				mHidePic.registerEntityModifier(mMoveXPic);
				mSelectEnumGeneralsType = newEnumGeneralsType;
				Sprite mShowPic = lstGeneralsPic.get(mSelectEnumGeneralsType);
				MoveXModifier mShowMoveXPic = new MoveXModifier(0.2f, 800, mShowPic.getInitialX(),
						mShowEntityModifierListener);

				mShowPic.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.2f), mShowMoveXPic));
				// 隐藏购买按钮
				btnBuy.hide();
				// Sets the price that volidateBuy reads once the slide ends; the buy button stays
				// hidden until then.
				txt_BuyGold.setText("" + mSelectEnumGeneralsType.buyGold);
				selectGeneralsBg.setPosition(19 - 5 + ((mSelectEnumGeneralsType.getGeneralsID() - 1) * 108), 365);
				// Further picks are ignored until mShowEntityModifierListener sets this back to
				// true.
				isMoveFinish = false;
			}
		} else if (event.contains("E_") && layerEMPButtons.isVisible() && isMoveFinish) {// EMP
			// Same slide swap for bags; the quantity controls are hidden during the move and shown
			// again by the listener.
			int mEMPID = Integer.parseInt(event.replace("E_", ""));
			WSWLog.i("当前选择的锦囊:" + mEMPID);
			EnumEMPType newEnumType = EnumEMPType.getEnumEMPType(mEMPID);
			if (mSelectEMPType != newEnumType) {
				Sprite mHidePic = lstEMPPic.get(mSelectEMPType);
				MoveXModifier mMoveXPic = new MoveXModifier(0.2f, mHidePic.getInitialX(), 800);
				mHidePic.registerEntityModifier(mMoveXPic);
				mSelectEMPType = newEnumType;
				Sprite mShowPic = lstEMPPic.get(mSelectEMPType);
				MoveXModifier mShowMoveXPic = new MoveXModifier(0.2f, 800, mShowPic.getInitialX(),
						mShowEntityModifierListener);
				mShowPic.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.2f), mShowMoveXPic));

				final int needGold = mSelectEMPType.buyGold;
				txt_BuyGold.setText("" + needGold);

				selectEMPBg.setPosition(24 + ((mSelectEMPType.getID() - 1) * 108), 370);
				setEMPVisiable(false);
				btnBuy.hide();
				isMoveFinish = false;
			}
		} else if (event.contains("Detail_") && layerEMPButtons.isVisible() && isMoveFinish) {// 选择
			// The list index is parsed from "Detail_" and maps to both the soldier record and the
			// soldier type.
			int mSoliderID = Integer.parseInt(event.replace("Detail_", ""));
			WSWLog.i("当前选择的士兵:" + mSoliderID);
			EnumShuSoliderType newEnumType = EnumShuSoliderType.getEnumShuSoliderType(mSoliderID);

			// 判断按钮能否点击
			if (lstSoliders.get(mSoliderID).mIsStart) {
				// Refreshes the chosen soldier's +/- buttons from mNewLevel and the points left:
				// remove when above 1, add when points remain and the level is under 10.
				if (lstSoliders.get(mSoliderID).mNewLevel <= 1) {
					Button btn = (Button) getEntityManager().getEntity("btnRemoveLV_" + Integer.toString(mSoliderID));
					btn.setDisable(true);
				} else {
					Button btn = (Button) getEntityManager().getEntity("btnRemoveLV_" + Integer.toString(mSoliderID));
					btn.setDisable(false);
				}

				if (useLvCount > 0 && lstSoliders.get(mSoliderID).mNewLevel < SOLIDER_LV_MAX) {
					Button btn = (Button) getEntityManager().getEntity("btnAddLV_" + Integer.toString(mSoliderID));
					btn.setDisable(false);
				} else {
					Button btn = (Button) getEntityManager().getEntity("btnAddLV_" + Integer.toString(mSoliderID));
					btn.setDisable(true);
				}
			}
			// 判断是否要移动相关内容
			if (mSelectSoliderType != newEnumType) {
				// The old panel slides out and its level bar is hidden; the new bar is shown only
				// when the listener fires.
				Entity mHidePic = lstSolidersPic.get(mSelectSoliderType);
				MoveXModifier mMoveXPic = new MoveXModifier(0.2f, mHidePic.getInitialX(), 800);
				mHidePic.registerEntityModifier(mMoveXPic);
				lstSolidersOperator.get(mSelectSoliderType).setVisible(false);
				mSelectSoliderType = newEnumType;

				Entity mShowPic = lstSolidersPic.get(mSelectSoliderType);
				MoveXModifier mShowMoveXPic = new MoveXModifier(0.2f, 800, mShowPic.getInitialX(),
						mShowEntityModifierListener);

				mShowPic.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.2f), mShowMoveXPic));

				selectSoliderBg.setPosition(mSelectSoliderType.getPoolType() * 95 + 23, 377);
				btnBuy.hide();
				isMoveFinish = false;
			}
		} else if (event.contains("btnAddLV_")) {
			// Spends one point and raises the level if it is under the maximum. Level 9 with 1
			// point becomes 10 with 0, the Text moves to x=55 and add is disabled.
			if (useLvCount > 0) {
				int id = Integer.parseInt(event.replace("btnAddLV_", ""));
				// Child 1 of the level bar is the level Text (see initSolider).
				Text txt = (Text) lstSolidersOperator.get(
						EnumShuSoliderType.getEnumShuSoliderType(id)).getChild(1);
				int currentCount = Integer.parseInt(txt.getText().toString());
				if (currentCount < SOLIDER_LV_MAX) {
					currentCount++;
					useLvCount--;
					Button btn = (Button) getEntityManager().getEntity("btnRemoveLV_" + Integer.toString(id));
					btn.setDisable(false);
				}
				txt.setText(Integer.toString(currentCount));
				lstSoliders.get(id).mNewLevel = currentCount;
				if (currentCount == SOLIDER_LV_MAX) {
					txt.setPosition(55, txt.getY());
					Button btn = (Button) getEntityManager().getEntity("btnAddLV_" + Integer.toString(id));
					btn.setDisable(true);
				}
				// When no points remain the add button of this soldier is disabled; other
				// soldiers' add buttons are refreshed when they are selected through "Detail_".
				if (useLvCount == 0) {
					Button btn = (Button) getEntityManager().getEntity("btnAddLV_" + Integer.toString(id));
					btn.setDisable(true);
				}
				txt_LvCount.setText(Integer.toString(useLvCount));
			}
		} else if (event.contains("btnRemoveLV_")) {
			// Refunds a point when the level is above 1. Level 10 becomes 9, the Text returns to
			// x=65, and add is enabled again because points are now above 0.
			int id = Integer.parseInt(event.replace("btnRemoveLV_", ""));
			Text txt = (Text) lstSolidersOperator.get(
					EnumShuSoliderType.getEnumShuSoliderType(id)).getChild(1);
			int currentCount = Integer.parseInt(txt.getText().toString());
			if (currentCount > 1) {
				currentCount--;
				useLvCount++;
			}
			txt.setText(Integer.toString(currentCount));
			lstSoliders.get(id).mNewLevel = currentCount;
			if (currentCount < SOLIDER_LV_MAX) {
				txt.setPosition(65, txt.getY());
			}

			if (currentCount <= 1) {
				Button btn = (Button) getEntityManager().getEntity("btnRemoveLV_" + Integer.toString(id));
				btn.setDisable(true);
			}

			if (useLvCount > 0) {
				if (currentCount < SOLIDER_LV_MAX) {
					Button btn = (Button) getEntityManager().getEntity("btnAddLV_" + Integer.toString(id));
					btn.setDisable(false);
				}
			}
			txt_LvCount.setText(Integer.toString(useLvCount));
		}
		// Every event, handled or not, is also passed to SceneBase.
		super.onEvent(event);
	}

	/**
	 * Runs at the end of every slide-in. It makes the panel visible, does the follow-up for the
	 * current tab, and sets isMoveFinish back to true.
	 */
	IEntityModifierListener mShowEntityModifierListener = new IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			pItem.setVisible(true);
			if (selectType == 1) {
				// Generals are looked up by ID minus 1 in lstDatas. A locked one shows the buy
				// button through volidateBuy, and an owned one becomes the selected general with
				// the check mark on it.
				if (!lstDatas.get(mSelectEnumGeneralsType.getGeneralsID() - 1).isStart()) {
					volidateBuy();
				} else {
					// 如果已经购买了，就直接设置选择项吧
					Entity headBtn = lstGeneralsBtns.get(mSelectEnumGeneralsType);
					mCheckedGenerals.setPosition(headBtn.getInitialX() + 38, headBtn.getInitialY() + 34);
					// 设置选中的将领
					GameConfig.mSelectGeneralsID = mSelectEnumGeneralsType.getGeneralsID();
					btnBuy.hide();
				}
			} else if (selectType == 2) {
				// 显示购买数量
				setEMPVisiable(true);
				volidateBuy();
			} else if (selectType == 3) {
				// 显示等级调整栏
				lstSolidersOperator.get(mSelectSoliderType).setVisible(true);
				btnBuy.hide();
			}
			isMoveFinish = true;
		}
	};

	/**
	 * Generals tab: shows the buy button and enables it only if the price label is within current
	 * gold.
	 */
	void volidateBuy() {
		if (selectType == 1) {// 将领
			int needGold = Integer.parseInt(((Text) txt_BuyGold.getEntity()).getText().toString());
			btnBuy.show();
			if (needGold > GameConfig.mGold) {
				btnBuy.setDisable(true);
			} else {
				btnBuy.setDisable(false);
			}
		} else if (selectType == 2) {// 锦囊
			// 显示商店按钮
			btnBuy.show();
			setEMPVisiable(true);
			int needGold = mSelectEMPType.buyGold;
			// Integer division gives how many units gold covers. Gold 250 at price 100 gives 2,
			// which is clamped to 1; gold 80 gives 0, which becomes 1 with buy disabled.
			int maxCount = GameConfig.mGold / needGold;
			btnBuy.setDisable(false);
			if (maxCount >= 1) {
				maxCount = 1;
			} else if (maxCount == 0) {
				maxCount = 1;
				btnBuy.setDisable(true);
			}
			txt_BuyEMP.setText(Integer.toString(maxCount));
			volidateEmpCountChange(maxCount);
		}
	}

	/**
	 * Runs the same quantity reset as the bags branch of volidateBuy, without showing the buy
	 * button or the quantity controls.
	 */
	void volidateBuyed() {
		int needGold = mSelectEMPType.buyGold;
		int maxCount = GameConfig.mGold / needGold;
		btnBuy.setDisable(false);
		if (maxCount >= 1) {
			maxCount = 1;
		} else if (maxCount == 0) {
			maxCount = 1;
			btnBuy.setDisable(true);
		}
		txt_BuyEMP.setText(Integer.toString(maxCount));
		volidateEmpCountChange(maxCount);
	}

	/**
	 * Refreshes the gold label after a child scene closes and rechecks the buy button if it is
	 * visible.
	 */
	@Override
	public void onChildSceneStop(String child) {
		changeGold();
		if (btnBuy.getEntity().isVisible()) {
			volidateBuy();
		}
		super.onChildSceneStop(child);
	}

	/**
	 * The parent is cast to BattleScene, so it has to be one.
	 */
	@Override
	public BattleScene getParent() {
		return (BattleScene) super.getParent();
	}

	@Override
	public boolean onPressBack() {
		// An open child scene handles back first; otherwise unspent points and soldier levels are
		// saved before going to the battle-select scene.
		if (mCurrentChildScene != null) {
			return mCurrentChildScene.onPressBack();
		} else {
			GameConfig.mLvCount = useLvCount;
			mShuSoliderRule.save(lstSoliders);
			transitScene(SelectBattleScene.class);
			return true;
		}
	}

	/**
	 * Called after the buy dialog is confirmed. The price comes from the label and gold is checked
	 * again, and gold is deducted only when the rule layer reports success.
	 */
	@Override
	public void runConfirm() {
		int needGold = Integer.parseInt(((Text) txt_BuyGold.getEntity()).getText().toString());
		if (GameConfig.mGold >= needGold) {
			if (selectType == 1) {// 将领
				// After a successful buy the gold is deducted in both places, the no-gold help is
				// checked, and the local record is marked started. The head is then unlocked and
				// becomes the selected general.
				if (mBattleRule.buyGenerals(mSelectEnumGeneralsType.getGeneralsID())) {
					String s = "[BUY] " + mSelectEnumGeneralsType.toString();
					GameConfig.mGold -= needGold;
					mAppConfigRule.addGold(-needGold);
					changeGold();
					// 判断金币不足帮助
					volidateNoGoldHelp();
					// 更新本地信息
					lstDatas.get(mSelectEnumGeneralsType.getGeneralsID() - 1).setStart(true);

					// Child ID-1 of the row is the head entity, and its child 0 is the button,
					// whose last child is the lock sprite added in initGenerals.
					IEntity mHeadEntity = layerGeneralsButtons.getChild(
							mSelectEnumGeneralsType.getGeneralsID() - 1).getChild(0);
					mHeadEntity.getChild(mHeadEntity.getChildCount() - 1).setVisible(false);
					mHeadEntity.setColor(1, 1, 1);
					btnBuy.hide();
					// 设置选中的将领
					GameConfig.mSelectGeneralsID = mSelectEnumGeneralsType.getGeneralsID();

					// 移动对勾到头像
					Entity headBtn = lstGeneralsBtns.get(mSelectEnumGeneralsType);
					headBtn.setPosition(headBtn.getInitialX(), headBtn.getY());
					mCheckedGenerals.setPosition(headBtn.getInitialX() + 38, headBtn.getInitialY() + 34);
				} else {
					WSWLog.i("Error:购买武将失败！");
				}

			} else if (selectType == 2) {// 锦囊
				// For bags the price label already holds unit price times quantity, so needGold
				// covers the whole quantity.
				int buyCount = Integer.parseInt(((Text) txt_BuyEMP.getEntity()).getText().toString());
				// 调用规则层
				if (mBattleRule.addEMP(buyCount, mSelectEMPType.getID())) {
					// Adds the bought quantity to the owned count shown on the bag head; owning 3
					// and buying 1 shows 4.
					buyCount += Integer.parseInt(lstEMPTxts.get(mSelectEMPType.getID()).getText().toString());
					lstEMPTxts.get(mSelectEMPType.getID()).setText(Integer.toString(buyCount));
					GameConfig.mGold -= needGold;
					mAppConfigRule.addGold(-needGold);
					changeGold();
					// 判断金币不足帮助
					volidateNoGoldHelp();
					// Resets the quantity to 1 and rechecks whether the new gold still covers one
					// unit.
					volidateBuy();
					String s = "[BUY] " + mSelectEMPType.buyName.toString() + " *" + buyCount;
					WSWLog.i("购买锦囊成功！数量:" + buyCount);
				} else {
					WSWLog.i("Error:购买武将失败！");
				}
			}
		}
	}
}
