/*
 * Wraps the ad view with id 1 for AdPool in the same way as Admob, starting at the bottom place;
 * its fetch hands AbstractAdView.fetch a step that only logs that an ad was requested.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.util.Log;

import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IKeyword;

public class Mobfox extends AbstractAdView {
	public static final short ADID = 1;
	
	public static final String TAG = "MOBFOX";
	
	public static String UNITID;
	public static boolean ISDEBUGMODE = false;
	
	public static boolean INCLUDELOCATION = false;
	public static boolean ANIMATION = false;
	
	/**
	 * At -1, AdPool.configure skips this view; set it and FETCHTIMES before the pool is built.
	 */
	public static short PRIORITY = -1;
	public static int FETCHTIMES = 0;
	
	public Mobfox(IAdPoolControl api, IKeyword keys, Activity context, boolean isFullScreen)
	{
		_adPoolAPI = api;
		_keywords = keys;
		_context = context;
		_placeholderID = AdPool.ADPLACEHOLDER_BOTTOM_ADS;
		_fullScreen = isFullScreen;			
	}

	@Override
	public void init() {	
	}

	@Override
	public boolean fetch() {	
		return super.fetch(new Runnable() {
			@Override
			public void run() {
				Log.i("Ads", "MobFox: AD requested ...");
			}
		});			
	}
	
	@Override
	public final short getAdId()
	{
		return ADID;
	}
}
