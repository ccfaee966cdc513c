package com.zenvetix.andengine;

import android.util.Log;

import com.sponsorpay.sdk.android.publisher.SPInterstitialLoadingStatusListener;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

/**
 * The game's link to SponsorPay: the offer wall (or an interstitial) where the player earns free
 * currency, and the currency server that reports what was earned. init sets the app's keys and
 * the listener; the listener hears the server on the engine's update thread, where the scenes run.
 */
public class SponsorPayLib {

	public interface ISponsorPayCurrencyExchangeListener {
		public void currencyServerError(String pMessage);

		public void currencyReceived(double pCoinsRecv);
	}

	public static String mCurrencyName = null;

	private static String sSecurityToken = null;
	private static String sAppId = null;
	private static ISponsorPayCurrencyExchangeListener sCurrencyListener = null;

	public static void init(String pSecurityToken, String pAppId, String pCurrencyName,
			ISponsorPayCurrencyExchangeListener pListener) {
		sSecurityToken = pSecurityToken;
		sAppId = pAppId;
		mCurrencyName = pCurrencyName;
		sCurrencyListener = pListener;
	}

	/**
	 * Asks the currency server for the currency earned since the last request; the listener
	 * hears the amount or the error.
	 */
	public static void requestCurrencyEarnedSoFar() {
		final WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		final ISponsorPayCurrencyExchangeListener listener = sCurrencyListener;

		SponsorPayPublisher.requestNewCoins(activity, sAppId, sSecurityToken, new SPCurrencyServerListener() {
			@Override
			public void onSPCurrencyServerError(final String pErrorMessage) {
				Log.e("SponsorPay", "currency server error: " + pErrorMessage);

				activity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						listener.currencyServerError(pErrorMessage);
					}
				});
			}

			@Override
			public void onSPCurrencyDeltaReceived(final double pDeltaOfCoins) {
				Log.i("SponsorPay", "earned " + mCurrencyName + " since last request: " + pDeltaOfCoins);

				activity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						listener.currencyReceived(pDeltaOfCoins);
					}
				});
			}
		});
	}

	/**
	 * Shows an interstitial when one is available, and the offer wall otherwise.
	 */
	public static void requestAppOfferwallOrInterstitial() {
		final WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SponsorPayPublisher.loadShowInterstitial(activity, sAppId, new SPInterstitialLoadingStatusListener() {
					@Override
					public void onSPInterstitialAdShown() {
						Log.i("SponsorPay", "interstitial shown");
					}

					@Override
					public void onNoSPInterstitialAvailable() {
						SponsorPayPublisher.showOfferWall(activity, sAppId, mCurrencyName);
					}
				});
			}
		});
	}
}
