package com.zenvetix.ads.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;
import com.zenvetix.ads.lib.util.AdUtils;

/**
 * Common part of every network's ad view. No ad network is reached: a fetched ad is a plain
 * banner, a TextView naming the network, its place and its keyword, put into the ad container
 * at the view's place. As a network would, the view answers each request later, on the main
 * thread, with onReceiveAd (or onFailToReceiveAd when its place has no placer), and at once with
 * onNoAvailableNetwork when the device is offline.
 */
public abstract class AbstractAdView implements IAdView {
	// banner size in dp
	public static final int BANNER_WIDTH = 320;
	public static final int BANNER_HEIGHT = 50;
	
	protected IAdPoolControl _adPoolAPI;
	protected IKeyword _keywords;
	protected Activity _context;
	protected short _placeholderID = AdPool.ADPLACEHOLDER_NONE;
	protected boolean _fullScreen = false;
	protected int _fetchProbability = 0;
	
	// The stand-in ad, made on the first fetch.
	protected TextView _adView = null;
	
	private Handler _handler = new Handler(Looper.getMainLooper());
	
	/**
	 * Requests an ad at the view's place: places the ad view, runs the network-specific request
	 * step and lets the answer reach the pool later. Returns false when no request was made.
	 */
	protected boolean fetch(Runnable request)
	{
		if(!AdUtils.isOnline(_context))
		{
			_adPoolAPI.onNoAvailableNetwork(getAdId());
			return false;
		}
		
		AdPlacer adPlacer = AdPlacer.getAdPlacer(_placeholderID);
		
		if(adPlacer == null)
		{
			answer(false);
			return false;
		}
		
		if(_adView == null)
		{
			_adView = new TextView(_context);
			_adView.setGravity(Gravity.CENTER);
			_adView.setTextColor(Color.WHITE);
			_adView.setBackgroundColor(Color.DKGRAY);
			// hidden until the pool shows it
			_adView.setVisibility(View.GONE);
		}
		
		if(_fullScreen)
		{
			adPlacer.placeAdView(_adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		else
		{
			float density = _context.getResources().getDisplayMetrics().density;
			adPlacer.placeAdView(_adView, (int)(BANNER_WIDTH * density), (int)(BANNER_HEIGHT * density));
		}
		
		request.run();
		
		String text = getClass().getSimpleName() + " ad (" + AdPlacer.getPlaceName(_placeholderID) + ")";
		String keyword = _keywords.getKeyword();
		if(keyword != null)
		{
			text += ": " + keyword;
		}
		_adView.setText(text);
		
		answer(true);
		
		return true;
	}
	
	private void answer(final boolean received)
	{
		_handler.post(new Runnable() {
			@Override
			public void run() {
				if(received)
				{
					_adPoolAPI.onReceiveAd(getAdId());
				}
				else
				{
					_adPoolAPI.onFailToReceiveAd(getAdId());
				}
			}
		});
	}
	
	@Override
	public int fetchProbability()
	{
		return _fetchProbability;
	}
	
	@Override
	public void setFetchProbability(int pProbability)
	{
		_fetchProbability = pProbability;
	}
	
	@Override
	public void setAdViewplace(short pAdPlaceId)
	{
		_placeholderID = pAdPlaceId;
	}
	
	@Override
	public short getAdViewplaceId()
	{
		return _placeholderID;
	}
	
	@Override
	public void show()
	{
		if(_adView != null)
		{
			_adView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void hide()
	{
		if(_adView != null)
		{
			_adView.setVisibility(View.GONE);
		}
	}
}
