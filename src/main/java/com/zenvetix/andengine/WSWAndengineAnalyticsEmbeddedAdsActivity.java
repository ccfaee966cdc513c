/*
 * Adds analytics and SponsorPay hooks to the layout activity. init reads a Flurry app id from the
 * activity's manifest meta-data and registers the application with SponsorPay. Resuming while the
 * current scene is a shop screen starts a coin sync. The static helpers work on the shared
 * instance from WSWAndEngineActivity.getInstance. They post their Toasts through runOnUiThread and
 * call SponsorPayLib only when NetUtil reports a connection.
 */
package com.zenvetix.andengine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.sponsorpay.sdk.android.advertiser.SponsorPayAdvertiser;
import com.zenvetix.andengine.util.NetUtil;

public class WSWAndengineAnalyticsEmbeddedAdsActivity extends
		WSWAndEngineLayoutActivity {

	/**
	 * Filled by init from the activity's meta-data, and stays null when that entry is absent.
	 */
	public static String sFlurryAppId = null;
	public static boolean sFlurryTraceSceneTransition = false;
	public static boolean sFlurryTraceEvents = false;

	@Override
	protected void init() {
		super.init();

		// register with flurry
		try {
			ActivityInfo info = getPackageManager().getActivityInfo(
					getComponentName(), PackageManager.GET_META_DATA);
			// With no meta-data, or none named "flurry-app-id", the id is null and Flurry is left
			// unregistered.
			sFlurryAppId = info.metaData == null ? null : info.metaData.getString("flurry-app-id");
			if (sFlurryAppId != null) {
				Log.d("WSW", "registered with flurry id = " + sFlurryAppId);
			}

		} catch (PackageManager.NameNotFoundException e) {
			// init cannot declare the checked exception, so rethrow throws it unchanged as an
			// unchecked throw.
			throw rethrow(e);
		}

		SponsorPayAdvertiser.register(this.getApplicationContext());
	}

	@Override
	synchronized public void onResumeGame() {
		super.onResumeGame();

		if (mSceneManager != null) {
			if (mSceneManager.getCurrentScene() != null) {
				if (mSceneManager.getCurrentScene().isShopScreen) {
					//force request new coins from sponsorpay
					requestNewCoinsFromSP();
				}	
			}
		}
	}

	public static void requestNewCoinsFromSP() {
		// When online, a Toast naming SponsorPayLib's currency is posted and the earned-currency
		// request goes out at once from the calling thread. When offline, only a notice Toast is
		// shown.
		if( NetUtil.isOnline(WSWAndEngineActivity.getInstance()) ) {
			WSWAndEngineActivity.getInstance().runOnUiThread(
					new Runnable() {

                        @Override
                        public void run() {
							Toast
							.makeText(WSWAndEngineActivity.getInstance(), "Synchronizing with your earned free " + SponsorPayLib.mCurrencyName + "...", Toast.LENGTH_LONG)
							.show();
                        }
						
					}
				);
			SponsorPayLib.requestCurrencyEarnedSoFar();
		}
		else {
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
	
				@Override
				public void run() {
					Toast
					.makeText(WSWAndEngineActivity.getInstance(), "Offerwall ads need Internet connection.", Toast.LENGTH_LONG)
					.show();
				}
			});
		}
	}
	/**
	 * Uses the same online check. Offline callers get the notice Toast instead of the offerwall or
	 * interstitial request.
	 */
	public static void requestAppWallOrIntertitials() {
		if( NetUtil.isOnline(WSWAndEngineActivity.getInstance()) ) {
			SponsorPayLib.requestAppOfferwallOrInterstitial();
		}
		else {
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
	
				@Override
				public void run() {
					Toast
					.makeText(WSWAndEngineActivity.getInstance(), "Offerwall ads need Internet connection.", Toast.LENGTH_LONG)
					.show();
				}
			});
		}
	}	
	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		// Unlike the base class, this falls back to the default Back handling when there is no
		// scene manager or current scene.
		if (mSceneManager != null && mSceneManager.getCurrentScene() != null) {
			mSceneManager.getCurrentScene().onPressBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected int getLayoutID() {
		return 0;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return 0;
	}
	/**
	 * Builds the dialog on the shared instance and shows it at once, so it must be called on the
	 * UI thread. Yes kills the process, which skips the onDestroy cleanup; No only dismisses the
	 * dialog.
	 */
	public static void showQuitMessage(String pGameName)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
		builder.setMessage("Would you like to quit \"" + pGameName + "\"?");
		builder.setTitle("Quit game");		
		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		AlertDialog alert = builder.create();
		alert.show();	
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the checked exception is thrown
		// without a throws clause. The RuntimeException return type only lets callers write throw
		// rethrow(e); the method never actually returns.
		throw (T) thrown;
	}
}
