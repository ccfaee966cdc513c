package com.zenvetix.ads.lib.util;

import java.util.ArrayList;
import java.util.Random;

/**
 * Picks an ad id at random, each id weighted by its percent. The percents need not add up to
 * 100: an id's chance is its percent over the sum of all percents.
 */
public class AdvancedPercentageRandom {
	private ArrayList<Short> _ids = new ArrayList<Short>();
	private ArrayList<Integer> _percents = new ArrayList<Integer>();
	private int _total = 0;
	private Random _random = new Random();
	
	public void addPercent(short adId, int percent)
	{
		_ids.add(adId);
		_percents.add(percent);
		_total += percent;
	}
	
	/**
	 * Returns -1 when no id has a percent above 0.
	 */
	public short getRandomId()
	{
		if(_total <= 0)
		{
			return -1;
		}
		
		int pick = _random.nextInt(_total);
		
		for(int i = 0; i < _ids.size(); i++)
		{
			pick -= _percents.get(i);
			
			if(pick < 0)
			{
				return _ids.get(i);
			}
		}
		
		return -1;
	}
}
