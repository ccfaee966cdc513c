/*
 * Wraps the ad view with id 0 for AdPool: the constructor keeps the pool, keyword set and Activity
 * and starts at the bottom place, init does nothing, and fetch hands AbstractAdView.fetch a step
 * that moves the keyword set on and logs an error.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.util.Log;

import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IKeyword;

public class Admob extends AbstractAdView {
	public static final short ADID = 0;
	
	public static final String TAG = "ADMOB";
	
	public static String UNITID;	
	public static boolean ISDEBUGMODE = true;
	
	/**
	 * At -1, AdPool.configure skips this view; set it and FETCHTIMES before the pool is built.
	 */
	public static short PRIORITY = -1;
	public static int FETCHTIMES = 0;
	
	
	public Admob(IAdPoolControl api, IKeyword keys, Activity context, boolean fullScreen)
	{
		_adPoolAPI = api;
		_keywords = keys;
		_context = context;
		_placeholderID = AdPool.ADPLACEHOLDER_BOTTOM_ADS;
		_fullScreen = fullScreen;
	}			
	
	@Override
	public void init()
	{	
	}
	
	@Override
	public boolean fetch()
	{		
		return super.fetch(new Runnable() {
			@Override
			public void run() {
				_keywords.nextKeyword();
				Log.e(TAG, "AdMob: fetch error: null keyword!");
			}
		});		
	}
	
	@Override
	public final short getAdId()
	{
		return ADID;
	}
}
