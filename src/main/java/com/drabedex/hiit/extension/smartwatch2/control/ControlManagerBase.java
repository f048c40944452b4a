/*
 * Passes the host's lifecycle and key callbacks on to whichever ControlExtension is current.
 * mState records how far the host has brought the manager, so startControl can take the old
 * control down and raise a new one to the same point. onPause and onStop each step mState back one
 * level, and onDestroy leaves it unchanged.
 */
package com.drabedex.hiit.extension.smartwatch2.control;

import android.content.Context;

import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;

/**
 * Runs one control at a time: the host's lifecycle and key events reach the current control, and
 * a control started in its place is brought up to the state the manager is in.
 */
public class ControlManagerBase extends ControlExtension {
	/**
	 * The three states are ordered, and the checks below depend on that order: STARTED and RESUMED
	 * both count as not stopped.
	 */
	private static final int STATE_STOPPED = 0;
	private static final int STATE_STARTED = 1;
	private static final int STATE_RESUMED = 2;

	protected ControlExtension mCurrentControl;

	private int mState = STATE_STOPPED;

	public ControlManagerBase(final Context context, final String hostAppPackageName) {
		super(context, hostAppPackageName);
	}

	/**
	 * Takes the current control down, then brings the new one up. The new control is current
	 * before it starts, so a control that starts another one from onResume is replaced by it.
	 */
	public void startControl(final ControlExtension control) {
		ControlExtension previous = mCurrentControl;
		if (previous != null) {
			// The previous control is unwound in reverse order: paused only if resumed, stopped
			// only if started, and always destroyed. It therefore never gets a teardown call for a
			// step it never reached.
			if (mState == STATE_RESUMED) {
				previous.onPause();
			}
			if (mState != STATE_STOPPED) {
				previous.onStop();
			}
			previous.onDestroy();
		}
		mCurrentControl = control;
		if (control != null) {
			if (mState != STATE_STOPPED) {
				control.onStart();
			}
			if (mState == STATE_RESUMED) {
				control.onResume();
			}
		}
	}

	@Override
	public void onStart() {
		mState = STATE_STARTED;
		if (mCurrentControl != null) {
			mCurrentControl.onStart();
		}
	}

	@Override
	public void onResume() {
		mState = STATE_RESUMED;
		if (mCurrentControl != null) {
			mCurrentControl.onResume();
		}
	}

	@Override
	public void onPause() {
		mState = STATE_STARTED;
		if (mCurrentControl != null) {
			mCurrentControl.onPause();
		}
	}

	@Override
	public void onStop() {
		mState = STATE_STOPPED;
		if (mCurrentControl != null) {
			mCurrentControl.onStop();
		}
	}

	@Override
	public void onDestroy() {
		if (mCurrentControl != null) {
			mCurrentControl.onDestroy();
		}
	}

	@Override
	public boolean onKey(final int action, final int keyCode, final long timeStamp) {
		// With no current control, the key is reported as not handled.
		return mCurrentControl != null && mCurrentControl.onKey(action, keyCode, timeStamp);
	}
}
