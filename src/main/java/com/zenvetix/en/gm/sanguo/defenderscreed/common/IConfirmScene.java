package com.zenvetix.en.gm.sanguo.defenderscreed.common;

/**
 * A scene that asks the player to confirm through a WSWSystem dialog. runConfirm is called when
 * the dialog's confirm button is pressed.
 */
public interface IConfirmScene {
	void runConfirm();
}
