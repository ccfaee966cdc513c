package com.android.vending.billing;

/** Test code: makes the billing stand-in answer the next purchases "paid" or "not paid". */
public class StoreAnswer {
	public static void paid(boolean paid) {
		MarketBillingService.sPurchaseResponse = paid ? MarketBillingService.RESULT_OK
				: MarketBillingService.RESULT_USER_CANCELED;
	}
}
