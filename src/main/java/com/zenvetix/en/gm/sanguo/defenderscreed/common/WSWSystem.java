/*
 * Builds Android alert dialogs over the one activity that WSWAndEngineActivity.getInstance()
 * returns. Only showQuitDialog moves itself onto the UI thread; the other three build their dialog
 * at once and so depend on the caller's thread. The buy and card dialogs share runConfirm. Every
 * cancel button only dismisses, so a scene gets no call when the player declines.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.sanguo.defenderscreed.R;

/**
 * 系统对话框: quit, about, buy and card. Each dialog is built on the Android UI thread. A confirm
 * button hands IConfirmScene.runConfirm to the engine's update thread, where the scene's entities
 * may be changed.
 */
public class WSWSystem {

	/**
	 * 退出游戏
	 */
	public static void showQuitDialog() {
		final Activity activity = WSWAndEngineActivity.getInstance();
		// Posting lets showQuitDialog be called from the engine's update or touch threads, because
		// Android dialogs must be built and shown on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.quit_title);
				builder.setMessage(R.string.quit_message);
				builder.setPositiveButton(R.string.quit_confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// finish is followed at once by killProcess, which ends the whole process,
						// so static state such as the activity singleton does not carry into the
						// next launch.
						activity.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
				builder.setNegativeButton(R.string.quit_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
	}

	/**
	 * 关于我们. Must be called on the UI thread.
	 */
	public static void AboutUS() {
		AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
		builder.setTitle(R.string.about_us_title);
		builder.setMessage(R.string.about_us_content);
		builder.setPositiveButton(R.string.about_us_close, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 购买确认. Must be called on the UI thread.
	 */
	public static void showBuyDialog(final IConfirmScene scene, String title, String message) {
		// Title and message come as ready strings rather than resource ids, so the caller composes
		// the text at runtime.
		AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.buy_confirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The dialog is dismissed first. runConfirm only posts and returns, so the scene's
				// work happens after this listener has finished.
				runConfirm(scene);
			}
		});
		builder.setNegativeButton(R.string.buy_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 每日翻牌确认. Must be called on the UI thread.
	 */
	public static void showCardDialog(final IConfirmScene scene, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
		builder.setTitle(R.string.card_title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.card_confirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				runConfirm(scene);
			}
		});
		builder.setNegativeButton(R.string.card_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private static void runConfirm(final IConfirmScene scene) {
		// The Runnable is queued, not run, so the scene is called in a later engine update, and
		// any state it reads may have changed since the dialog opened.
		WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				scene.runConfirm();
			}
		});
	}
}
