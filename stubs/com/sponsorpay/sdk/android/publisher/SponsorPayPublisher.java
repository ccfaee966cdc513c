/*
 * Stand-in for the SponsorPay Publisher SDK (com.sponsorpay.sdk.android.publisher): the offer wall,
 * interstitials and the virtual currency server. It reaches no network and reports no earned
 * currency: the currency server answers a delta of 0 coins, no interstitial is ever available,
 * and the offer wall is a plain dialog saying that no offers are available. Answers come a moment
 * later on the main thread, as from the server.
 */
package com.sponsorpay.sdk.android.publisher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

public class SponsorPayPublisher {

	/**
	 * Asks the currency server for the coins earned since the last request.
	 */
	public static void requestNewCoins(Context context, String appId, String securityToken,
			final SPCurrencyServerListener listener) {
		Log.i("SponsorPay", "currency request for app " + appId + " (stand-in, no network)");

		new Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSPCurrencyDeltaReceived(0);
			}
		});
	}

	/**
	 * Asks for an interstitial and shows it when one is available.
	 */
	public static void loadShowInterstitial(Activity activity, String appId,
			final SPInterstitialLoadingStatusListener listener) {
		Log.i("SponsorPay", "interstitial request for app " + appId + " (stand-in, no network)");

		new Handler(activity.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onNoSPInterstitialAvailable();
			}
		});
	}

	/**
	 * Opens the offer wall, where the user earns currencyName by taking offers.
	 */
	public static void showOfferWall(Activity activity, String appId, String currencyName) {
		Log.i("SponsorPay", "offer wall for app " + appId + " (stand-in, no network)");

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Free " + currencyName);
		builder.setMessage("No offers are available.");
		builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
