package com.zenvetix.ads.lib.interfaces;

/**
 * Events that ad views report to their pool. The generic ones carry the id of the view that
 * raised them; the others are network-specific notices.
 */
public interface IAdPoolControl {
	public void onClickAd(short adId);
	
	public void onFailToReceiveAd(short adId);
	
	public void onNoAvailableNetwork(short adId);
	
	public void onReceiveAd(short adId);
	
	
	public void admob_onInvalidRequest();
	
	public void admob_onInternalError();
	
	public void admob_onLeaveApplication();
	
	public void admob_onPresentScreen();
	
	
	public void MM_adRequestIsCaching();
	
	public void MM_adCachingCompleted();
	
	public void MM_adOverlayLaunched();
	
	public void MM_adClickedToOverlay();
	
	
	public void inmobi_onDismissAdScreen();
	
	public void inmobi_onShowAdScreen();
	
	public void inmobi_onInvalidRequest();
	
	public void inmobi_onInternalError();
	
	
	public void mobclix_onCustomAdTouchThrough();
	
	public boolean mobclix_onOpenAllocationLoad();
}
