/*
 * Declares an ad view with id 3 whose constructor keeps none of its arguments, whose init does
 * nothing, whose fetch makes no request and returns false, and whose clone returns null.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.view.View;

import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IKeyword;

public class MM extends AbstractAdView {
	public static final short ADID = 3;
	
	public static final String TAG = "MillennialMediaSDK";
	
	public static String APPLICATION_ID;
	
	public static short PRIORITY = -1;
	public static int FETCHTIMES = 0;
	
	public MM(IAdPoolControl api, IKeyword keys, Activity context, boolean fullScreen)
	{
	}

	@Override
	public void init() {	
	}

	@Override
	public boolean fetch() 
	{	
		return false;
	}
	
	@Override
	public final short getAdId()
	{
		return ADID;
	}

	@Override
	public View clone() {	
		return null;
	}
}
