/*
 * Manages up to ten ad views and seven screen places for one Activity, choosing which view to
 * fetch by priority slot, percentage draw, slot sequence or uniform random draw. The constructor
 * binds AdPlacer's static context and container. configure then registers each view whose static
 * PRIORITY is not negative, and initAdViews enters their fetch probabilities into the percentage
 * draw, so those statics must be set before construction. A show call stamps its place on every
 * registered view and fetches one; views answer through onReceiveAd or onFailToReceiveAd, and a
 * failure falls back to the view one slot nearer slot 0. Interval, fetch mode and place are static
 * fields shared with ReceiveAdPostAction, which repeats the last request of that mode.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;
import com.zenvetix.ads.lib.interfaces.IPercentageAd;
import com.zenvetix.ads.lib.interfaces.IPriorityAd;
import com.zenvetix.ads.lib.keywords.DummyKeywordSetBase;
import com.zenvetix.ads.lib.keywords.StaticStringKeywordSetBase;
import com.zenvetix.ads.lib.util.AdUtils;
import com.zenvetix.ads.lib.util.AdvancedPercentageRandom;

import java.util.Random;

public class AdPool implements IAdPoolControl, IPercentageAd, IPriorityAd {	
	/**
	 * Place ids index _adPlacers directly; addAdPlace accepts only 1 through 7, so indexes 0, 8
	 * and 9 always stay null.
	 */
	public static final short ADPLACEHOLDER_NONE = 0;
	public static final short ADPLACEHOLDER_BOTTOM_ADS = 1;
	public static final short ADPLACEHOLDER_BOTTOMLEFT_ADS = 2;
	public static final short ADPLACEHOLDER_BOTTOMRIGHT_ADS = 3;
	public static final short ADPLACEHOLDER_TOP_ADS = 4;
	public static final short ADPLACEHOLDER_TOPLEFT_ADS = 5;
	public static final short ADPLACEHOLDER_TOPRIGHT_ADS = 6;
	public static final short ADPLACEHOLDER_MIDDLE_ADS = 7;
	
	
	/**
	 * _adViews is indexed by view id and _adViewsPriorities by priority slot, both of this size;
	 * -MAX_AD_INTEGRATED (-10) serves throughout as the no-view id, which getAdView rejects.
	 */
	public static final int MAX_AD_INTEGRATED = 10;
	public static final int MAX_AD_PLACEHOLDERS = 10;
	

	/**
	 * Modes tell ReceiveAdPostAction which show method to repeat; the show methods record one only
	 * when the interval is at least 2000, and NON_CONSECUTIVE and NORMAL repeat nothing.
	 */
	public static final int NON_CONSECUTIVE_REQ = 0;
	public static final int PERCENTAGE_CONSECUTIVE_REQ = 1;
	public static final int RANDOM_CONSECUTIVE_REQ = 2;	
	public static final int SEQUENCE_CONSECUTIVE_REQ = 3;
	public static final int NORMAL_CONSECUTIVE_REQ = 4;
	
	
	/**
	 * These are static, so every AdPool instance and the repeat runnable share one interval, mode
	 * and place; onFailToReceiveAd also treats a non-zero interval as permission to retry.
	 */
	public static int sReqsInterval = 0;
	public static int sConsecutiveFetchMode = NON_CONSECUTIVE_REQ;
	public static short sConsecutiveAdPlaceId = 0;
	
	protected boolean _enabled = true;
	
	protected Activity _context;
	private AdPlacer[] _adPlacers;
	private IAdView[] _adViews;
	/**
	 * Slot i holds the view id shown at priority i, where 0 is highest, or -10 when empty;
	 * _nextAdPriorityCur is one past the highest filled slot.
	 */
	private short[] _adViewsPriorities;
	private short _nextAdPriorityCur;
	/**
	 * Slot of the ad that just failed while the fallback chain runs, otherwise -1; each
	 * getHigherPriorityAdId call lowers it by one.
	 */
	private short _currentPriority;
	// -8 marks that no ad has been shown yet
	private short _currentSequenceSlot = -(MAX_AD_INTEGRATED - 2);	
	private AdvancedPercentageRandom _percentRandom;
	/**
	 * Created with new Handler(), so it is bound to the Looper of the thread that builds the pool.
	 */
	public Handler handler;
	public ReceiveAdPostAction postRunnable;
	
	
	public Activity context()
	{
		return _context;
	}
	
	/**
	 * With enabled false the arrays are still built, but configure and destoryAllAds then do
	 * nothing, so no view is ever registered.
	 */
	public AdPool(int relativeAdContainerId, Activity act, boolean enabled)
	{
		AdPlacer.context = act;
		AdPlacer.relativeAdBarContainer = (RelativeLayout)act.findViewById(relativeAdContainerId);
		
		// On failure the arrays stay null and configure is never run, so the pool turns itself off.
		if(AdPlacer.context == null || AdPlacer.relativeAdBarContainer == null) // context is null
		{
			Log.e("Ads", "context is null or container is null!");
			_enabled = false;
		}
		else
		{
			
			_adPlacers = new AdPlacer[MAX_AD_PLACEHOLDERS];
			_adViews = new IAdView[MAX_AD_INTEGRATED];
			_adViewsPriorities = new short[MAX_AD_INTEGRATED];

			for(int i = 0; i < MAX_AD_INTEGRATED; i++)
			{
				_adViewsPriorities[i] = (short)-MAX_AD_INTEGRATED;
			}
			_nextAdPriorityCur = 0;
			_currentPriority = -1;

			_context = act;
			
			_enabled = enabled;
			
			
			_percentRandom = new AdvancedPercentageRandom();
			
			handler = new Handler();
			postRunnable = new ReceiveAdPostAction(this);
						
			Log.d("Ads", "AdPool load successfully with tags MM:" + MM.TAG + " InMobi:InMobiAndroidSDK_3.0.1 MobClix:MOBCLIX MobFox:" + Mobfox.TAG + " Admob:" + Admob.TAG);
			configure(relativeAdContainerId);
			// Clears any static interval and mode that an earlier AdPool left behind, since those
			// fields are shared.
			destoryAllAds();
		}
	}
	
	public void configure(int pAdBarId) {
		if(_enabled)
		{
			IKeyword thekeys = new StaticStringKeywordSetBase("#") {
				@Override
				public String getString() {
					String keys = "";
					keys += "galaxy#";
					keys += "free#";
					keys += "cheap#";
					keys += "travel#";
					keys += "chinese+history#";
					keys += "china#";
					keys += "great+wall#";
					keys += "english#";
					keys += "chinese+girls#";
					keys += "dating#";
					keys += "express#";
					keys += "hero#";
					keys += "warrior#";
					keys += "game";
					return keys;
				}
			};
			
			
	    	IKeyword dummykeys = new DummyKeywordSetBase("#");
	    	

	    	// A view registers only when its static PRIORITY is at least 0; Admob and Mobfox
	    	// default to -1, so they are skipped unless set first.
	    	if(thekeys != null && thekeys.isKeywordSupplied() && Admob.PRIORITY >= 0)
	    	{
	    		addAdView(Admob.ADID, new Admob(this, thekeys, _context, false), Admob.PRIORITY);
	    		// FETCHTIMES becomes the view's fetch probability, which initAdViews later passes
	    		// to the percentage draw for this id.
	    		getAdView(Admob.ADID).setFetchProbability(Admob.FETCHTIMES);
	    	}
	    	
	    	
	    	if(dummykeys != null && dummykeys.isKeywordSupplied() && Mobfox.PRIORITY >= 0)
	    	{
	    		addAdView(Mobfox.ADID, new Mobfox(this, dummykeys, _context, false), Mobfox.PRIORITY);
	    		getAdView(Mobfox.ADID).setFetchProbability(Mobfox.FETCHTIMES);
	    	}
	    	
	    	if(dummykeys != null && dummykeys.isKeywordSupplied() && Tapfortap.PRIORITY >= 0)
	    	{
	    		// Ids 6 and 7 must not clash with Admob 0, Mobfox 1 or MM 3.
	    		addAdView(Tapfortap.ADID, new Tapfortap(this, dummykeys, _context, false), Tapfortap.PRIORITY);
	    		getAdView(Tapfortap.ADID).setFetchProbability(Tapfortap.FETCHTIMES);
	    	}
	    	
	    	if(dummykeys != null && dummykeys.isKeywordSupplied() && Appbrain.PRIORITY >= 0)
	    	{
	    		addAdView(Appbrain.ADID, new Appbrain(this, dummykeys, _context, false), Appbrain.PRIORITY);
	    		getAdView(Appbrain.ADID).setFetchProbability(Appbrain.FETCHTIMES);
	    	}
	    	
	    	addAdPlace(ADPLACEHOLDER_BOTTOM_ADS);
	    	addAdPlace(ADPLACEHOLDER_BOTTOMLEFT_ADS);
	    	addAdPlace(ADPLACEHOLDER_BOTTOMRIGHT_ADS);
	    	addAdPlace(ADPLACEHOLDER_TOP_ADS);
	    	addAdPlace(ADPLACEHOLDER_TOPLEFT_ADS);
	    	addAdPlace(ADPLACEHOLDER_TOPRIGHT_ADS);
	    	addAdPlace(ADPLACEHOLDER_MIDDLE_ADS);
	    	
	    	initAdViews();
		}		
	}

	public void addAdPlace(short pAdPlaceId)
	{
		if(_enabled)
		{
			if(pAdPlaceId >= ADPLACEHOLDER_BOTTOM_ADS && pAdPlaceId <= ADPLACEHOLDER_MIDDLE_ADS)
			{
				_adPlacers[pAdPlaceId] = new AdPlacer(pAdPlaceId, this);
			}
		}	
	}
	
	public AdPlacer getAdPlace(short pAdViewPlaceId)
	{
		if(pAdViewPlaceId >= 0 && pAdViewPlaceId < MAX_AD_PLACEHOLDERS)
		{
			return _adPlacers[pAdViewPlaceId];
		}
		
		return null;
	}

	/**
	 * View id and priority slot are independent here: this overload appends at _nextAdPriorityCur,
	 * so views added in turn get slots 0, 1, 2.
	 */
	public void addAdView(short pViewId, IAdView pAdView)
	{
		if(_enabled)
		{
			if(pViewId >= 0 && pViewId < MAX_AD_INTEGRATED)
			{			
				_adViews[pViewId] = pAdView;
			
				if(_nextAdPriorityCur < MAX_AD_INTEGRATED)
				{
					_adViewsPriorities[_nextAdPriorityCur] = pViewId;
					++_nextAdPriorityCur;				
				}
			}			
		}
	}
	
	/**
	 * pPriority is the slot itself and must be 0..9. A reused slot is overwritten. The counter
	 * covers every slot up to the highest one taken, so a slot left out holds -10.
	 */
	public void addAdView(short pViewId, IAdView pAdView, short pPriority)
	{
		if(_enabled)
		{
			if(pViewId >= 0 && pViewId < MAX_AD_INTEGRATED)
			{
				_adViews[pViewId] = pAdView;
				
				if(pPriority < MAX_AD_INTEGRATED)
				{
					_adViewsPriorities[pPriority] = pViewId;
					if(pPriority >= _nextAdPriorityCur)
					{
						_nextAdPriorityCur = (short)(pPriority + 1);
					}
					Log.i("Ads", "Add Ad:" + pViewId + " is ok. Priority Counter = " + _nextAdPriorityCur);
				}
			}
		}		
	}
	
	/**
	 * Must run after every addAdView call, because only views in slots below _nextAdPriorityCur at
	 * this moment get init() and a share of the percentage draw.
	 */
	public void initAdViews()
	{
		if(_enabled)
		{
			// A slot left out holds -10, for which getAdView returns null.
			for(short i = 0; i < _nextAdPriorityCur; ++i)
			{
				if(getAdView(_adViewsPriorities[i]) != null)
				{
					_adViews[_adViewsPriorities[i]].init();
					_percentRandom.addPercent(_adViews[_adViewsPriorities[i]].getAdId(), _adViews[_adViewsPriorities[i]].fetchProbability());
				}			
			}
		}		
	}
	
	public IAdView getAdView(short pViewId)
	{
		if(pViewId >= 0 && pViewId < MAX_AD_INTEGRATED)
		{
			return _adViews[pViewId];
		}
		
		return null;
	}

	public void showHighestPriorityAds(short adPlaceId)
	{
		// Uses slot 0 only; if slot 0 was left empty, its -10 makes this call do nothing.
		if(_enabled && getAdView(getHighestPriorityAdId()) != null)
		{
			showAds(getHighestPriorityAdId(), adPlaceId);
		}		
	}
	
	/**
	 * Outside a failure chain _currentPriority is -1, so the decrement gives -2, the id is -10 and
	 * nothing is shown.
	 */
	public void showPriorityAds(short adPlaceId)
	{
		if(_enabled)
		{
			short priorityAdId = getHigherPriorityAdId();
			
			if(getAdView(priorityAdId) != null)
			{
				showAds(priorityAdId, adPlaceId);
			}
		}	
	}

	/**
	 * An interval of 2000 or more records percentage mode and this place, which repeats and
	 * failure retries then reuse; a smaller interval is stored but leaves mode and place as they
	 * were.
	 */
	public void showPercentAds(short adPlaceId, int reqInt)
	{
		if(_enabled)
		{
			AdPlacer adPlacer = getAdPlace(adPlaceId);
			
			Log.d("Ads", "get ad placer: " + adPlacer);
			
			if (adPlacer != null) {
				sReqsInterval = reqInt;
				
				short adId = _percentRandom.getRandomId();
				
				Log.d("Ads", "start to show ad: " + adId + " at place ["
						+ AdPlacer.getPlaceName(adPlaceId) + "]");
				
				showAds(adId, adPlaceId);
				
				if(sReqsInterval >= 2000)
				{
					sConsecutiveFetchMode = PERCENTAGE_CONSECUTIVE_REQ;
					
					Log.d("Ads", "ad place id is set to: " + sConsecutiveAdPlaceId);
					sConsecutiveAdPlaceId = adPlaceId;
				}
			}	
		}
		
	}
	
	/**
	 * Same flow as showPercentAds but with the next id in slot order; an empty slot yields -10, so
	 * that turn shows nothing.
	 */
	public void showSeqAds(short adPlaceId, int reqInt)
	{
		if(_enabled)
		{
			AdPlacer adPlacer = getAdPlace(adPlaceId);
			if(adPlacer != null)
			{
				sReqsInterval = reqInt;	
				
				short seqAdId = getNextSequentialAdId();
				
				showAds(seqAdId, adPlaceId);
											
				if(sReqsInterval >= 2000)
				{
					sConsecutiveFetchMode = SEQUENCE_CONSECUTIVE_REQ;
					
					sConsecutiveAdPlaceId = adPlaceId;
				}
			}	
		}
	}
	
	/**
	 * Picks a filled or empty slot uniformly; two calls in the same millisecond share a seed and
	 * so pick the same slot.
	 */
	public void showRandAds(short adPlaceId, int reqInt)
	{
		if(_enabled)
		{
			AdPlacer adPlacer = getAdPlace(adPlaceId);
			if(adPlacer != null)
			{
				sReqsInterval = reqInt;
				
				short randAdId = getRandomAdId(System.currentTimeMillis());
				
				showAds(randAdId, adPlaceId);
				
				if(sReqsInterval >= 2000)
				{
					sConsecutiveFetchMode = RANDOM_CONSECUTIVE_REQ;
					
					sConsecutiveAdPlaceId = adPlaceId;
				}
			}	
		}	
	}
	
	public void showAds(short pAdId, short adPlaceId) 
	{
		if(_enabled)
		{			
			if(getAdView(pAdId) != null)
			{				
				// Every view gets the place, so a fallback fetched from onFailToReceiveAd appears
				// at the same place.
				for(int i = 0; i < MAX_AD_INTEGRATED; ++i)
				{
					if(_adViews[i] != null)
					{
						if(getAdView(_adViews[i].getAdId()) != null)
						{
							getAdView(_adViews[i].getAdId()).setAdViewplace(adPlaceId);
						}
					}
				}
						
				getAdView(pAdId).fetch();
				

			}	
		}
	}
	
	/**
	 * Unlike destoryAllAds, this also calls hide() on each view in a filled slot; neither method
	 * resets sConsecutiveAdPlaceId.
	 */
	public void hideAllAds()
	{
		if(_enabled)
		{
			for(short i = 0; i < _nextAdPriorityCur; ++i)
			{
				if(getAdView(_adViewsPriorities[i]) != null)
				{
					getAdView(_adViewsPriorities[i]).hide();
				}
			}			

			sReqsInterval = 0;
			sConsecutiveFetchMode = NON_CONSECUTIVE_REQ;
			
			AdPlacer.unsheculeRecursiveAds();
			
			Log.i("Ads", "Hided all ads!");
		}	
	}
	
	public void destoryAllAds()
	{
		if(_enabled)
		{
			sReqsInterval = 0;
			sConsecutiveFetchMode = NON_CONSECUTIVE_REQ;
			
			AdPlacer.unsheculeRecursiveAds();
			
			Log.i("Ads", "Destoryed all ads!");
		}	
	}

	private short getNextSequentialAdId()
	{
		short id;
		// Walks the priority slots and returns the view id in each. The first call after
		// construction takes slot 0; later calls advance and wrap. Example: with 3 ads the slots
		// are 0,1,2,0,1. onReceiveAd moves the position to the slot of the id that arrived.
		if(_currentSequenceSlot < 0)
		{
			_currentSequenceSlot = 0;
			id = _currentSequenceSlot;
		}			
		else if((++_currentSequenceSlot) < _nextAdPriorityCur)
		{
			id = _currentSequenceSlot;
		}		
		else
		{
			_currentSequenceSlot = 0;
			id = _currentSequenceSlot;
		}
		
		// An empty slot returns -10, which showAds ignores; an unknown id passed to onReceiveAd
		// sets the position to -10, so the next call restarts at slot 0.
		return _adViewsPriorities[id];
	}

	private short getRandomAdId(long pSeed)
	{
		// With no ad registered there is no slot to draw, and -10 shows nothing. Each call seeds a
		// new Random with the current time.
		if(_nextAdPriorityCur == 0)
		{
			return (short)-MAX_AD_INTEGRATED;
		}
		int rand = new Random(pSeed).nextInt(_nextAdPriorityCur);
		
		return _adViewsPriorities[rand];
	}
	
	/**
	 * The decrement comes before the read, so repeated calls step down: after a failure at slot 2
	 * they give slot 1, then slot 0, then -10; an empty slot on the way also gives -10.
	 */
	public short getHigherPriorityAdId()
	{
		if(--_currentPriority >= 0)
		{
			return _adViewsPriorities[_currentPriority];
		}
		else
		{
			return (short)-MAX_AD_INTEGRATED;
		}	
	}
	
	/**
	 * Linear search over filled slots; the first slot holding the id wins, and -10 means the id
	 * holds no slot.
	 */
	public short getThisAdsPriorityCode(short pThisAdId)
	{
		for(short i = 0; i < _nextAdPriorityCur; ++i)
		{
			if(pThisAdId == _adViewsPriorities[i])
			{
				return i;
			}
		}
		
		return (short)-MAX_AD_INTEGRATED;
	}
	
	public short getHighestPriorityAdId()
	{
		return _adViewsPriorities[0];
	}


	@Override
	public void onClickAd(short adId) 
	{
		Log.d("Ads", "onClickAd: " + adId);
	}

	@Override
	public void onFailToReceiveAd(short adId) 
	{
		// Offline, the chain stops here without hiding the failed view or changing
		// _currentPriority.
		if(!AdUtils.isOnline(AdPlacer.context))
		{
			Log.i("Ads", "onFailToReceiveAd: No network... QUIT");
			return;
		}
		
		// Example with slots [Admob, Mobfox, Appbrain]: an Appbrain failure fetches Mobfox from
		// slot 1; if Mobfox fails, Admob in slot 0 follows, and an Admob failure reaches -10.
		_currentPriority = getThisAdsPriorityCode(adId);
			
		short nextAdToShow = getHigherPriorityAdId();
		
		if(-MAX_AD_INTEGRATED == nextAdToShow)
		{
			Log.d("Ads", "onFailToReceiveAd:" + adId + " no next priority ad to show, sConsecutiveAdPlaceId=" + sConsecutiveAdPlaceId + "!");

			AdPlacer.unsheculeRecursiveAds();
			
			_adViews[adId].hide();
			
			// Any non-zero interval restarts a fully failed chain with a percentage draw at the
			// stored place, whatever mode was in use before.
			if(sReqsInterval != NON_CONSECUTIVE_REQ)
			{
				showPercentAds(sConsecutiveAdPlaceId, sReqsInterval);
			}					
		}
		else
		{
			Log.d("Ads", "onFailToReceiveAd:" + adId + ", get next priority ad id = " + nextAdToShow + ". sConsecutiveAdPlaceId=" + sConsecutiveAdPlaceId + "!");
			_adViews[adId].hide();
			_adViews[nextAdToShow].fetch();
		}					
	}

	@Override
	public void onNoAvailableNetwork(short adId) {
		Log.d("Ads", "onNoAvailableNetwork: " + adId);
		// Treated as a failure: offline it returns at the isOnline check, online it falls back
		// like any other failure.
		onFailToReceiveAd(adId);
	}

	@Override
	public void onReceiveAd(short adId) 
	{
		// Sequential fetching continues after the slot of the ad that actually arrived.
		_currentSequenceSlot = getThisAdsPriorityCode(adId);
		// Ends the failure chain, so showPriorityAds shows nothing until a new failure sets a
		// slot.
		_currentPriority = -1;
		
		Log.i("Ads", "Ad [" + adId + "] onReceiveAd called... AdPlacer.sConsecutiveAdPlaceId=" + sConsecutiveAdPlaceId + ", AdPlacer.sReqsInterval=" + sReqsInterval);
		
		// show() runs only after an earlier request with an interval of 2000 or more has stored a
		// non-zero place, as only the show methods set it; an interval of 2 to 1999 shows the ad
		// but schedules no repeat.
		if(sConsecutiveAdPlaceId != NON_CONSECUTIVE_REQ && sReqsInterval > 1)
		{
			getAdView(adId).show();
		
			short adPlaceId = getAdView(adId).getAdViewplaceId();
			
			AdPlacer adPlacer = getAdPlace(adPlaceId);
			if(adPlacer != null)
			{
				if(sReqsInterval < 2000)
				{
					Log.e("Ads", "fetching ads in given interval is disabled!");
				}				
				else
				{
					AdPlacer.scheduleRecursiveAds();
				}
				
			}	
		}
	}

	@Override
	public void admob_onInvalidRequest() {
		Log.d("Ads", "admob_onInvalidRequest");
		// Both Admob error callbacks fetch the Admob view again right away.
		getAdView(Admob.ADID).fetch();
	}

	@Override
	public void admob_onInternalError() {
		Log.d("Ads", "admob_onInternalError");
		getAdView(Admob.ADID).fetch();
	}
	
	@Override
	public void admob_onLeaveApplication() {
		Log.d("Ads", "admob_onLeaveApplication");
	}
	
	@Override
	public void admob_onPresentScreen() {
		Log.d("Ads", "admob_onPresentScreen");
	}
	
	@Override
	public void MM_adRequestIsCaching() {
		Log.d("Ads", "MM_adRequestIsCaching");
	}

	@Override
	public void MM_adCachingCompleted() {
		Log.d("Ads", "MM_adCachingCompleted");
	}

	@Override
	public void MM_adOverlayLaunched() {
		Log.d("Ads", "MM_adOverlayLaunched");
	}
	
	@Override
	public void MM_adClickedToOverlay() {
		Log.d("Ads", "MM_adClickedToOverlay");
	}
	
	@Override
	public void inmobi_onDismissAdScreen() {
		Log.d("Ads", "inmobi_onDismissAdScreen");
	}
	
	@Override
	public void inmobi_onShowAdScreen() {
		Log.d("Ads", "inmobi_onShowAdScreen");
	}
	
	@Override
	public void inmobi_onInvalidRequest() {
		Log.d("Ads", "inmobi_onInvalidRequest");
	}

	@Override
	public void inmobi_onInternalError() {
		Log.d("Ads", "inmobi_onInternalError");
	}
	
	@Override
	public void mobclix_onCustomAdTouchThrough() {
		Log.d("Ads", "mobclix_onCustomAdTouchThrough");
	}
	
	@Override
	public boolean mobclix_onOpenAllocationLoad() {
		Log.d("Ads", "mobclix_onOpenAllocationLoad");
		return false;
	}

	/**
	 * Reads the static mode, place and interval when it runs, not when it is created; its only
	 * state is the pool reference.
	 */
	static class ReceiveAdPostAction implements Runnable
	{
		private AdPool _adPoolInstance;
		
		public ReceiveAdPostAction(AdPool adPoolInstance) {
			_adPoolInstance = adPoolInstance;
		}
		
		@Override
		public void run() 
		{			
			switch(sConsecutiveFetchMode) 
			{
			case PERCENTAGE_CONSECUTIVE_REQ:
				_adPoolInstance.showPercentAds(sConsecutiveAdPlaceId, sReqsInterval);
				break;
			case RANDOM_CONSECUTIVE_REQ:
				_adPoolInstance.showRandAds(sConsecutiveAdPlaceId, sReqsInterval);
				break;
			case SEQUENCE_CONSECUTIVE_REQ:
				_adPoolInstance.showSeqAds(sConsecutiveAdPlaceId, sReqsInterval);
				break;
			case  NORMAL_CONSECUTIVE_REQ:
				//not implemented
				break;
			}
		}		
	}
}
