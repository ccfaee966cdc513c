package com.zenvetix.ads.lib.interfaces;

/**
 * One ad network's view as the pool drives it: fetch an ad at the view's place, then show or hide
 * it. The fetch probability is the view's weight in percentage picks.
 */
public interface IAdView {
	public void init();
	
	public boolean fetch();
	
	public short getAdId();
	
	public int fetchProbability();
	
	public void setFetchProbability(int pProbability);
	
	public void setAdViewplace(short pAdPlaceId);
	
	public short getAdViewplaceId();
	
	public void show();
	
	public void hide();
}
