/*
 * Holds a fixed reference to one Admob view and nothing else.
 */
package com.zenvetix.ads.lib;

class AdmobHolder
{
	final Admob owner;

	AdmobHolder(final Admob admob)
	{
		owner = admob;
	}
}
