/*
 * Stand-in for the SponsorPay Advertiser SDK (com.sponsorpay.sdk.android.advertiser), which
 * reports the app's installation to SponsorPay's servers. It reaches no network: registering only
 * logs that the report was not sent.
 */
package com.sponsorpay.sdk.android.advertiser;

import android.content.Context;
import android.util.Log;

public class SponsorPayAdvertiser {
	public static void register(Context context) {
		Log.i("SponsorPay", "advertiser callback for " + context.getPackageName() + " not sent (stand-in, no network)");
	}
}
