package com.zenvetix.ads.lib;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * One place in the ad bar container (bottom, top, a corner or the middle). Ad views are put into
 * the container at their place. The container, the activity and the pool are shared by all
 * placers; the pool also runs the repeated fetches that scheduleRecursiveAds sets up.
 */
public class AdPlacer {
	public static Activity context = null;
	public static RelativeLayout relativeAdBarContainer = null;
	
	// The pool whose placers were made last; its handler runs the repeated fetches.
	private static AdPool sAdPool = null;
	
	private short _placeId;
	
	public AdPlacer(short placeId, AdPool pool)
	{
		_placeId = placeId;
		sAdPool = pool;
	}
	
	/**
	 * The place's name, for logs and for the stand-in ad's text.
	 */
	public static String getPlaceName(short placeId)
	{
		switch(placeId)
		{
		case AdPool.ADPLACEHOLDER_BOTTOM_ADS:
			return "bottom";
		case AdPool.ADPLACEHOLDER_BOTTOMLEFT_ADS:
			return "bottom-left";
		case AdPool.ADPLACEHOLDER_BOTTOMRIGHT_ADS:
			return "bottom-right";
		case AdPool.ADPLACEHOLDER_TOP_ADS:
			return "top";
		case AdPool.ADPLACEHOLDER_TOPLEFT_ADS:
			return "top-left";
		case AdPool.ADPLACEHOLDER_TOPRIGHT_ADS:
			return "top-right";
		case AdPool.ADPLACEHOLDER_MIDDLE_ADS:
			return "middle";
		default:
			return "none";
		}
	}
	
	/**
	 * The placer of the current pool for this place, or null when the pool has none.
	 */
	static AdPlacer getAdPlacer(short placeId)
	{
		if(sAdPool == null)
		{
			return null;
		}
		
		return sAdPool.getAdPlace(placeId);
	}
	
	/**
	 * Runs the pool's recorded fetch mode again after AdPool.sReqsInterval ms. Only one such
	 * fetch is pending at a time.
	 */
	public static void scheduleRecursiveAds()
	{
		sAdPool.handler.removeCallbacks(sAdPool.postRunnable);
		sAdPool.handler.postDelayed(sAdPool.postRunnable, AdPool.sReqsInterval);
	}
	
	public static void unsheculeRecursiveAds()
	{
		if(sAdPool != null)
		{
			sAdPool.handler.removeCallbacks(sAdPool.postRunnable);
		}
	}
	
	/**
	 * Puts the ad view into the container at this place, or moves it here when it is already in
	 * the container.
	 */
	public void placeAdView(View adView, int width, int height)
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		
		switch(_placeId)
		{
		case AdPool.ADPLACEHOLDER_BOTTOM_ADS:
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			break;
		case AdPool.ADPLACEHOLDER_BOTTOMLEFT_ADS:
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;
		case AdPool.ADPLACEHOLDER_BOTTOMRIGHT_ADS:
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		case AdPool.ADPLACEHOLDER_TOP_ADS:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			break;
		case AdPool.ADPLACEHOLDER_TOPLEFT_ADS:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;
		case AdPool.ADPLACEHOLDER_TOPRIGHT_ADS:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		case AdPool.ADPLACEHOLDER_MIDDLE_ADS:
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			break;
		}
		
		if(adView.getParent() == relativeAdBarContainer)
		{
			adView.setLayoutParams(params);
		}
		else
		{
			relativeAdBarContainer.addView(adView, params);
		}
	}
}
