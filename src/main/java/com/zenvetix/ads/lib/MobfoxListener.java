/*
 * Forwards a Mobfox view's click and no-ad events to its pool control under Mobfox.ADID, so a
 * no-ad starts that pool's failure handling.
 */
package com.zenvetix.ads.lib;

class MobfoxListener
{
	final Mobfox owner;
	
	MobfoxListener(final Mobfox mobfox)
	{
		owner = mobfox;
	}

	public void adClicked() {
		owner._adPoolAPI.onClickAd(Mobfox.ADID);
	}

	public void noAdFound()	{
		owner._adPoolAPI.onFailToReceiveAd(Mobfox.ADID);
	}

}
