/*
 * Stand-in for the SponsorPay Publisher SDK's listener of an interstitial request. The stand-in
 * (SponsorPayPublisher.loadShowInterstitial) answers through it.
 */
package com.sponsorpay.sdk.android.publisher;

public interface SPInterstitialLoadingStatusListener {
	void onSPInterstitialAdShown();

	void onNoSPInterstitialAvailable();
}
