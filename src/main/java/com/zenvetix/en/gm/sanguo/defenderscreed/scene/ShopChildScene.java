/*
 * Gold shop overlay shown over its parent ShopScene. onStart labels the four packs with the
 * amounts in moneys, disables the buy buttons when the activity's isCanBuy is false, hides the ad
 * badges when ads are off, and sets the parent's isShopScreen flag. A buy button stores its pack
 * in buyIndex and starts a BillingManager purchase, with this scene registered as the pay
 * listener. onSceneResultSuccess later credits moneys[buyIndex], turns ads off and returns to the
 * parent.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.billing.BillingManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.EnemyAtTheGates_en;
import com.zenvetix.en.gm.sanguo.defenderscreed.IGooglePay;
import com.zenvetix.en.gm.sanguo.defenderscreed.ISceneResultBack;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class ShopChildScene extends SceneBase implements ISceneResultBack
{
	@Override
	public void onStart()
	{
		super.onStart();
		this.getScene().setBackgroundEnabled(false);
		
		txt1=(Text)getEntityManager().getEntity("txt1");
		txt2=(Text)getEntityManager().getEntity("txt2");
		txt3=(Text)getEntityManager().getEntity("txt3");
		txt4=(Text)getEntityManager().getEntity("txt4");
		
		txt1.setText("+"+moneys[0]);
		txt2.setText("+"+moneys[1]);
		txt3.setText("+"+moneys[2]);
		txt4.setText("+"+moneys[3]);
		
		
		if(!((EnemyAtTheGates_en)WSWAndEngineActivity.getInstance()).isCanBuy)
		{
			((Button)getEntityManager().getEntity("btn1")).setDisable(true);
			((Button)getEntityManager().getEntity("btn2")).setDisable(true);
			((Button)getEntityManager().getEntity("btn3")).setDisable(true);
			((Button)getEntityManager().getEntity("btn4")).setDisable(true);
		}
		
		if(!GameConfig.isShowAD)
		{
			((Image)getEntityManager().getEntity("imgAD1")).hide();
			((Image)getEntityManager().getEntity("imgAD2")).hide();
			((Image)getEntityManager().getEntity("imgAD3")).hide();
			((Image)getEntityManager().getEntity("imgAD4")).hide();
		}
		
		getParent().isShopScreen=true;
		WSWAndengineAnalyticsEmbeddedAdsActivity.requestNewCoinsFromSP();
	}
	
	@Override
	public void onUpdate(float secondsElapsed)
	{
	}
	
	/**
	 * Index into moneys of the last pack button pressed; it is read only when the purchase
	 * callback arrives, so a later press before that callback changes which amount is credited.
	 */
	int buyIndex;
	int[] moneys=new int[]{1000, 5500, 12500, 30000};
	Text txt1;
	Text txt2;
	Text txt3;
	Text txt4;
	@Override
	public void onEvent(String e)
	{
		if(e.equals("btnBack"))
		{
			
			super.showParentScene();
		}
		else
		{
			((IGooglePay)WSWAndEngineActivity.getInstance()).SetPayListen(this);
			if(e.equals("btn1"))
			{
				// e.g. btn1 sets buyIndex 0, so a successful purchase credits moneys[0] = 1000
				// gold.
				buyIndex=0;
				int gold=moneys[buyIndex];
				BillingManager.makePurchase("gold1k");
			}
			else if(e.equals("btn2"))
			{
				buyIndex=1;
				int gold=moneys[buyIndex];
				BillingManager.makePurchase("gold10k");
			}
			else if(e.equals("btn3"))
			{
				buyIndex=2;
				int gold=moneys[buyIndex];
				BillingManager.makePurchase("gold80k");
			}
			else if(e.equals("btn4"))
			{
				buyIndex=3;
				int gold=moneys[buyIndex];
				BillingManager.makePurchase("gold200k");
			}
			else if(e.equals("btnFree"))
			{
				WSWAndengineAnalyticsEmbeddedAdsActivity.requestAppWallOrIntertitials();
			}
		}
		super.onEvent(e);		
	}
	
	@Override
	public boolean onPressBack()
	{
		// Reports the back key as handled without leaving; only btnBack returns to the parent.
		return true;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		// Reports every scene touch as handled.
		return true;
	}

	@Override
	public void onSceneResultFaile()
	{
		
		
	}

	@Override
	public void onSceneResultSuccess()
	{
		// e.g. after btn3, buyIndex 2 credits 12500 to both GameConfig.mGold and the parent's
		// AppConfigRule; the "ShowAD" state is also saved as false, so ads stay off.
		int gold=moneys[buyIndex];
		GameConfig.mGold+=gold;
		getParent().mAppConfigRule.addGold(gold);
		new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("ShowAD", false);
		GameConfig.isShowAD=false;
		super.showParentScene();
	}

	@Override
	public ShopScene getParent()
	{
		return (ShopScene)super.getParent();
	}
	
	
}
