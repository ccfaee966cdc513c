package com.zenvetix.ads.lib.interfaces;

/**
 * Shows ads by priority slot, slot 0 being the highest; a failed network falls back to the slot
 * above it.
 */
public interface IPriorityAd {
	public void showHighestPriorityAds(short adPlaceId);
	
	public void showPriorityAds(short adPlaceId);
	
	public short getHighestPriorityAdId();
	
	public short getHigherPriorityAdId();
	
	public short getThisAdsPriorityCode(short pThisAdId);
}
