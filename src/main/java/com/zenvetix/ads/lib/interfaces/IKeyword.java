package com.zenvetix.ads.lib.interfaces;

/**
 * A set of targeting keywords that an ad view walks through, one keyword per request.
 */
public interface IKeyword {
	public boolean isKeywordSupplied();
	
	public String getKeyword();
	
	public void nextKeyword();
}
