package com.zenvetix.ads.lib.interfaces;

/**
 * Shows ads picked at random, each network weighted by its fetch probability.
 */
public interface IPercentageAd {
	public void showPercentAds(short adPlaceId, int reqInt);
}
