package com.zenvetix.billing;

import android.util.Log;

import com.android.vending.billing.MarketBillingService;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.sanguo.defenderscreed.ISceneResultBack;

/**
 * Sells in-app products through Google Play. The result of each purchase goes to the pay listener
 * that the activity was handed (IGooglePay.SetPayListen passes it on with setPayListener), on the
 * engine's update thread, where the scenes run.
 */
public class BillingManager {
	private static ISceneResultBack sPayListener = null;

	public static void setPayListener(ISceneResultBack pListener) {
		sPayListener = pListener;
	}

	public static void makePurchase(String pSku) {
		final WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		// the scene that started this purchase hears its result, even if another is set meanwhile
		final ISceneResultBack listener = sPayListener;

		Log.d("Billing", "purchase requested: " + pSku);

		MarketBillingService.requestPurchase(activity, pSku, new MarketBillingService.PurchaseListener() {
			@Override
			public void onPurchaseResponse(final String pProductId, final int pResponseCode) {
				Log.d("Billing", "purchase of " + pProductId + " answered: " + pResponseCode);

				activity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						if (pResponseCode == MarketBillingService.RESULT_OK) {
							listener.onSceneResultSuccess();
						} else {
							listener.onSceneResultFaile();
						}
					}
				});
			}
		});
	}
}
