/*
 * Stand-in for the SponsorPay Publisher SDK's listener of its virtual currency server. The stand-in
 * server (SponsorPayPublisher.requestNewCoins) answers through it.
 */
package com.sponsorpay.sdk.android.publisher.currency;

public interface SPCurrencyServerListener {
	void onSPCurrencyServerError(String errorMessage);

	void onSPCurrencyDeltaReceived(double deltaOfCoins);
}
