/*
 * Stand-in for Google Play's in-app billing service (the store app, com.android.vending, that a
 * game asks to sell a product). No store is reached: every purchase is answered "user cancelled"
 * (not paid), a moment later on the main thread, as the store answers after its purchase screen.
 *
 * Only code among the tests can make the store answer "paid": sPurchaseResponse is package-private,
 * so a class in package com.android.vending.billing under src/test/java sets it to RESULT_OK (and
 * back to RESULT_USER_CANCELED).
 */
package com.android.vending.billing;

import android.content.Context;
import android.os.Handler;

public class MarketBillingService {
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;

	/** The answer every purchase gets; test code in this package may change it. */
	static int sPurchaseResponse = RESULT_USER_CANCELED;

	public interface PurchaseListener {
		void onPurchaseResponse(String productId, int responseCode);
	}

	/**
	 * Asks the store to sell productId. The listener hears the store's answer later on the main
	 * thread.
	 */
	public static void requestPurchase(Context context, final String productId, final PurchaseListener listener) {
		final int responseCode = sPurchaseResponse;

		new Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPurchaseResponse(productId, responseCode);
			}
		});
	}
}
