/*
 * Runs the first control on the watch, which checks for the companion app before handing off to
 * the workouts list. On resume it shows a connecting layout, starts a background task that looks
 * for the free or pro package, registers a receiver for workout and supported-wearable broadcasts,
 * and broadcasts a workout-state request. When the task finishes it shows a not-installed or
 * minimum-version layout, or broadcasts a request for the supported wearables. The reply comes
 * back through the receiver, which starts the workouts list or shows an unsupported layout. The
 * receiver is unregistered on pause.
 */
package com.drabedex.hiit.extension.smartwatch2.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.drabedex.hiit.Extras;
import com.drabedex.hiit.extension.smartwatch2.R;
import com.drabedex.hiit.extension.smartwatch2.control.list.WorkoutsListControl;

import java.util.List;

/**
 * Entry control shown first. It checks that a supported Drabedex HIIT app is installed, checks its
 * version, then asks that app whether this watch is supported.
 */
public class AppConnector extends ManagedControlExtension {
	public static final String MIN_HIIT_FREE_VERSION_NAME_REQUIRED = "3.0";

	public static final String MIN_HIIT_PRO_VERSION_NAME_REQUIRED = "3.0 PRO";

	private final String TAG = "HIIT_Watch_AppConnector";

	private final String HIIT_FREE_APP_NAME = "Drabedex HIIT";
	private final String HIIT_PRO_APP_NAME = "Drabedex HIIT PRO";
	private final String HIIT_FREE_APP_PACKAGE_NAME = "com.drabedex.hiit";
	private final String HIIT_PRO_APP_PACKAGE_NAME = "com.drabedex.hiit.pro";
	/**
	 * Compared against the installed package's versionCode. The matching version-name constants
	 * are only shown to the user.
	 */
	private final int MIN_HIIT_FREE_VERSION_REQUIRED = 30000;
	private final int MIN_HIIT_PRO_VERSION_REQUIRED = 30000;
	private Handler mHandler;
	/**
	 * Set to true by the receiver when a WORKOUT broadcast arrives. It is read when the workouts
	 * list is started, so it only counts if that broadcast arrives before the supported-wearables
	 * reply.
	 */
	boolean mHasWorkoutState = false;

	public AppConnector(final Context context, final String hostAppPackageName, final ControlManagerSmartWatch2 controlManager, final Intent controlIntent) {
		super(context, hostAppPackageName, controlManager, controlIntent);
		// this control does not go on the history stack
		controlIntent.putExtra(ManagedControlExtension.EXTENSION_NO_HISTORY, true);
		// Passed to registerReceiver so that onReceive runs on this Handler's thread rather than
		// the main thread.
		mHandler = new Handler();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.setScreenState();
		showLayout(R.layout.watch_control_connector, getEmptyLayoutBundle());

		// A new task is created on each resume, because an AsyncTask can run only once.
		new IsHiitForSW2InstalledTask(this).execute();

		// The receiver is registered before the workout-state request is broadcast, so that a
		// reply to that request can reach it.
		registerReceiver();
		getWorkoutState();
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterReceivers();
	}

	/**
	 * Exceptions are caught because unregisterReceiver throws if the receiver is not currently
	 * registered.
	 */
	private void unregisterReceivers() {
		try {
			mContext.unregisterReceiver(mWorkoutReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the {0} and {1} placeholders of the string resource with the app name and the minimum
	 * version name. It returns a one-element array that targets the minimum-version label.
	 */
	final Bundle[] getMinAppVersionLayoutBundle(final String appName, final String minNameRequired) {
		String text = mContext.getString(R.string.hiitWatch_caIsNotNewerThanNameReq).replace("{0}", appName)
		                      .replace("{1}", minNameRequired);
		Bundle[] layout = new Bundle[1];
		Bundle infoBundle = new Bundle();
		infoBundle.putInt("layout_reference", R.id.watch_min_app_version_label);
		infoBundle.putString("text_from extension", text);
		layout[0] = infoBundle;
		return layout;
	}

	private BroadcastReceiver mWorkoutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.drabedex.hiit.WORKOUT".equals(intent.getAction())) {
				mHasWorkoutState = true;
			} else if ("com.drabedex.hiit.SUPPORTED_SMARTWEARABLES".equals(intent.getAction())) {
				handleActionSupportedSmartWearables(intent);
			}
		}
	};

	private void registerReceiver() {
		IntentFilter receiverFilter = new IntentFilter();
		receiverFilter.addAction("com.drabedex.hiit.WORKOUT");
		receiverFilter.addAction("com.drabedex.hiit.SUPPORTED_SMARTWEARABLES");
		mContext.registerReceiver(mWorkoutReceiver, receiverFilter, null, mHandler);
	}

	private void getWorkoutState() {
		Intent intent = new Intent("com.drabedex.hiit.GET_WORKOUT_STATE");
		mContext.sendBroadcast(intent);
	}

	final void checkSupportedSmartWearables() {
		Intent intent = new Intent("com.drabedex.hiit.GET_SUPPORTED_SMARTWEARABLES");
		mContext.sendBroadcast(intent);
	}

	/**
	 * A missing flag reads as false, so the unsupported-wearable layout is shown.
	 */
	final void handleActionSupportedSmartWearables(final Intent intent) {
		Extras smartWearablesHelper = new Extras(intent);
		if (smartWearablesHelper.extras.getBoolean("KEY_IsSonySmartWatch2Supported", false)) {
			showWorkoutsListControl();
		} else {
			showLayout(R.layout.watch_control_no_supported_smart_wearable, getEmptyLayoutBundle());
		}
	}

	private void showWorkoutsListControl() {
		Intent intent = new Intent(mContext, WorkoutsListControl.class);

		// The flag is read into mSkipControl by the new control's ManagedControlExtension
		// constructor.
		if (mHasWorkoutState) {
			intent.putExtra(KEY_SKIP_CONTROL, true);
		}
		mControlManager.startControl(intent);
	}

	/**
	 * Used for layouts that need no text filled in at runtime.
	 */
	final Bundle[] getEmptyLayoutBundle() {
		return new Bundle[0];
	}

	/**
	 * A static nested class that holds the connector explicitly. It scans in the background, then
	 * decides which screen comes next on the UI thread.
	 */
	static class IsHiitForSW2InstalledTask extends AsyncTask<Void, Void, Void> {
		final AppConnector appConnector;
		private boolean mResult;
		private ApplicationInfo mHiitFreeAppPackageInfo;
		private ApplicationInfo mHiitProAppPackageInfo;

		IsHiitForSW2InstalledTask(AppConnector appConnector) {
			this.appConnector = appConnector;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Waits two seconds before scanning. If the wait is interrupted, the trace is
				// printed and the scan still runs.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			List<ApplicationInfo> installedPackages = appConnector.mContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
			mResult = false;
			// Both packages can be found in one pass. mResult becomes true if either of them is
			// present.
			for (ApplicationInfo info : installedPackages) {
				if (appConnector.HIIT_FREE_APP_PACKAGE_NAME.equals(info.packageName)) {
					mHiitFreeAppPackageInfo = info;
					mResult = true;
				} else if (appConnector.HIIT_PRO_APP_PACKAGE_NAME.equals(info.packageName)) {
					mHiitProAppPackageInfo = info;
					mResult = true;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!mResult) {
				appConnector.showLayout(R.layout.watch_control_hiit_for_sw2_not_installed, appConnector.getEmptyLayoutBundle());
			} else {

				// The flag starts true and is cleared if any found app meets its minimum. For
				// example, free at 30000 and pro at 20000 clears it through free, so the check
				// goes on. If both are too old, the pro name is shown because it is checked last.
				boolean isAppMinVersionRequired = true;
				String minVersionName = "";
				String appName = "";

				if (mHiitFreeAppPackageInfo != null) {
					if (isMinAppVersionInstalled(mHiitFreeAppPackageInfo.packageName, appConnector.MIN_HIIT_FREE_VERSION_REQUIRED)) {
						isAppMinVersionRequired = false;
					} else {
						appName = appConnector.HIIT_FREE_APP_NAME;
						minVersionName = MIN_HIIT_FREE_VERSION_NAME_REQUIRED;
					}
				}

				if (mHiitProAppPackageInfo != null) {
					if (isMinAppVersionInstalled(mHiitProAppPackageInfo.packageName, appConnector.MIN_HIIT_PRO_VERSION_REQUIRED)) {
						isAppMinVersionRequired = false;
					} else {
						appName = appConnector.HIIT_PRO_APP_NAME;
						minVersionName = MIN_HIIT_PRO_VERSION_NAME_REQUIRED;
					}
				}

				if (isAppMinVersionRequired) {
					appConnector.showLayout(R.layout.watch_control_min_app_version, appConnector.getMinAppVersionLayoutBundle(appName, minVersionName));
				} else {
					appConnector.checkSupportedSmartWearables();
				}
			}
		}

		/**
		 * Fetches PackageInfo by name and compares versionCode. For example, 29999 against 30000
		 * returns false. A package that is no longer found also returns false.
		 */
		private boolean isMinAppVersionInstalled(final String appPackageName, final int minVersionRequired) {
			boolean result = false;
			try {
				PackageInfo appPackageInfo = appConnector.mContext.getPackageManager().getPackageInfo(appPackageName, 0);
				if (appPackageInfo.versionCode >= minVersionRequired) {
					result = true;
				}
			} catch (PackageManager.NameNotFoundException e) {
				// not installed: minimal version is not met
			}
			return result;
		}
	}
}
