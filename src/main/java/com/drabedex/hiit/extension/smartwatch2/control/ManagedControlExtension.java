/*
 * Base class for controls run by ControlManagerSmartWatch2. It keeps the Intent that created the
 * control, which the manager stores for back navigation, and a reference to the manager. It reads
 * a one-time skip flag from that Intent.
 */
package com.drabedex.hiit.extension.smartwatch2.control;

import android.content.Context;
import android.content.Intent;

import com.drabedex.hiit.extension.smartwatch2.settings.HiitExtensionSettings;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;

public class ManagedControlExtension extends ControlExtension {

	public static final String LOG_TAG = "AdvancedControlExtension";

	public static final String EXTENSION_NO_HISTORY = "EXTENSION_NO_HISTORY";
	public static final String EXTENSION_OVERRIDES_BACK = "EXTENSION_OVERRIDES_BACK";
	public static final String KEY_SKIP_CONTROL = "KEY_SKIP_CONTROL";

	public ControlManagerSmartWatch2 mControlManager;
	public boolean mSkipControl = false;
	private Intent mIntent;

	public ManagedControlExtension(Context context, String hostAppPackageName, ControlManagerSmartWatch2 controlManager, Intent intent) {
		super(context, hostAppPackageName);
		mIntent = intent;
		mControlManager = controlManager;
		// The flag is read, then cleared on the stored Intent. That Intent may be pushed and
		// rebuilt later, and the control must not be skipped again.
		mSkipControl = intent.getBooleanExtra(KEY_SKIP_CONTROL, false);
		getIntent().putExtra(KEY_SKIP_CONTROL, false);
	}

	public Intent getIntent() {
		return mIntent;
	}

	/**
	 * Changes the screen state only when the setting is on, and leaves it unchanged otherwise.
	 */
	public void setScreenState() {
		if(HiitExtensionSettings.keepScreenOn(mContext)) {
			// keep the watch screen on
			setScreenState(2);
		}
	}
}
