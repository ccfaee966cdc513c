package com.zenvetix.ads.lib;

import android.app.Activity;
import android.util.Log;

import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IKeyword;

/**
 * Ad view with the fixed id 7, under which AdPool registers it. It defaults to the bottom place
 * and stays out of the pool until PRIORITY is 0 or more.
 */
public class Appbrain extends AbstractAdView {
	public static final short ADID = 7;
	
	public static final String TAG = "APPBRAIN";
	
	public static short PRIORITY = -1;
	public static int FETCHTIMES = 0;
	
	public Appbrain(IAdPoolControl api, IKeyword keys, Activity context, boolean fullScreen)
	{
		_adPoolAPI = api;
		_keywords = keys;
		_context = context;
		_placeholderID = AdPool.ADPLACEHOLDER_BOTTOM_ADS;
		_fullScreen = fullScreen;
	}

	@Override
	public void init() {	
	}

	@Override
	public boolean fetch() {	
		return super.fetch(new Runnable() {
			@Override
			public void run() {
				Log.i("Ads", "Appbrain: AD requested ...");
			}
		});			
	}
	
	@Override
	public final short getAdId()
	{
		return ADID;
	}
}
