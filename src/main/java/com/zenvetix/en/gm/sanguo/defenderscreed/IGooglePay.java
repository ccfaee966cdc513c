package com.zenvetix.en.gm.sanguo.defenderscreed;

/**
 * The game activity's side of in-app purchases: the scene that starts a purchase registers
 * itself here to hear its result.
 */
public interface IGooglePay
{
	void SetPayListen(ISceneResultBack listener);
}
