package com.zenvetix.ads.lib.keywords;

import com.zenvetix.ads.lib.interfaces.IKeyword;

/**
 * Keyword set for networks that take no keywords. It counts as supplied, so such networks may
 * join the pool, but it never has a keyword to give.
 */
public class DummyKeywordSetBase implements IKeyword {
	protected String _separator;
	
	public DummyKeywordSetBase(String separator)
	{
		_separator = separator;
	}

	@Override
	public boolean isKeywordSupplied() 
	{
		return true;
	}

	@Override
	public String getKeyword() 
	{
		return null;
	}

	@Override
	public void nextKeyword() 
	{
		// a dummy set has no keywords to move through
	}
}
