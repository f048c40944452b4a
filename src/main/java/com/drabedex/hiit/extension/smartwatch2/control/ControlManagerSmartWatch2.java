/*
 * Keeps one current control plus a stack of the Intents of earlier controls. The constructor
 * builds AppConnector as the first control. List, click and menu callbacks are forwarded to the
 * current control when there is one. startControl(Intent) saves the current control's Intent
 * unless it is marked no-history, then builds the new control by reflection and passes it to the
 * base-class overload that takes a control. Back pops an Intent and rebuilds a fresh control from
 * it, or stops the extension when the stack is empty.
 */
package com.drabedex.hiit.extension.smartwatch2.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.drabedex.hiit.extension.smartwatch2.R;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.control.ControlListItem;
import com.sonyericsson.extras.liveware.extension.util.control.ControlObjectClickEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Stack;

public class ControlManagerSmartWatch2 extends ControlManagerBase {
	private final String TAG = "HIIT_Watch_ControlManager";

	/**
	 * The Intents of the earlier controls, the last one on top.
	 */
	private Stack<Intent> mControlStack = new Stack<Intent>();

	/**
	 * Reads the dimension resource and converts it to whole pixels.
	 */
	public static int getSupportedControlWidth(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_width);
	}

	public static int getSupportedControlHeight(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_height);
	}

	public ControlManagerSmartWatch2(final Context context, final String hostAppPackageName) {
		super(context, hostAppPackageName);
		// Uses createControl directly rather than startControl(Intent), so nothing is pushed onto
		// the stack.
		mCurrentControl = createControl(new Intent(mContext, AppConnector.class));
	}

	@Override
	public void onRequestListItem(final int layoutReference, final int listItemPosition) {
		if (mCurrentControl != null) {
			mCurrentControl.onRequestListItem(layoutReference, listItemPosition);
		}
	}

	@Override
	public void onListItemClick(final ControlListItem listItem, final int clickType, final int listItemPosition) {
		if (mCurrentControl != null) {
			mCurrentControl.onListItemClick(listItem, clickType, listItemPosition);
		}
	}

	@Override
	public void onListItemSelected(final ControlListItem listItem) {
		if (mCurrentControl != null) {
			mCurrentControl.onListItemSelected(listItem);
		}
	}

	@Override
	public void onListRefreshRequest(final int layoutReference) {
		if (mCurrentControl != null) {
			mCurrentControl.onListRefreshRequest(layoutReference);
		}
	}

	@Override
	public void onObjectClick(final ControlObjectClickEvent objectClickEvent) {
		if (mCurrentControl != null) {
			mCurrentControl.onObjectClick(objectClickEvent);
		}
	}

	@Override
	public boolean onKey(final int action, final int keyCode, final long timeStamp) {
		// The base class gets the key first, and back navigation runs only when it declines. The
		// returned value is still the base class's result, even after onBack runs.
		boolean eventHandled = super.onKey(action, keyCode, timeStamp);

		// If the event was not handled by base.
		if (!eventHandled) {
			// back key released
			if (action == 1 && keyCode == 7) {
				onBack();
			}
		}
		return eventHandled;
	}

	@Override
	public void onMenuItemSelected(final int menuType) {
		if (mCurrentControl != null) {
			mCurrentControl.onMenuItemSelected(menuType);
		}
	}

	/**
	 * The pop goes to the overload that takes a control, so the control being left is not pushed
	 * back. For example, with stack [A, B] and current C, back rebuilds B and leaves [A].
	 */
	public void onBack() {
		if (!mControlStack.isEmpty()) {
			startControl(createControl(mControlStack.pop()));
		} else {
			// Exit Extension to go to root of Widget hierarchy
			stopRequest();
		}
	}

	/**
	 * Drops the top Intent, then rebuilds the next one. For example, with [A, B] and current C,
	 * this rebuilds A and leaves the stack empty. With one entry, that entry is dropped and the
	 * extension stops.
	 */
	public void onBackTwice() {
		if (!mControlStack.isEmpty()) {
			mControlStack.pop();
			if (!mControlStack.isEmpty()) {
				startControl(createControl(mControlStack.pop()));
			} else {
				// Exit Extension to go to root of Widget hierarchy
				stopRequest();
			}
		} else {
			// Exit Extension to go to root of Widget hierarchy
			stopRequest();
		}
	}

	/**
	 * The current control is saved before the new one replaces it. The order matters, because
	 * afterwards the current control is the new one.
	 */
	public void startControl(final Intent intent) {
		addCurrentToControlStack();
		startControl(createControl(intent));
	}

	/**
	 * When the current control is null or not a managed control, nothing is pushed and only a
	 * warning is logged.
	 */
	public void addCurrentToControlStack() {
		if (mCurrentControl != null && mCurrentControl instanceof ManagedControlExtension) {
			Intent currentIntent = ((ManagedControlExtension) mCurrentControl).getIntent();
			if (!currentIntent.getBooleanExtra(ManagedControlExtension.EXTENSION_NO_HISTORY, false)) {
				mControlStack.add(currentIntent);
			}
		} else {
			Log.w(TAG, "ControlManageronly supports ManagedControlExtensions");
		}
	}

	/**
	 * The intent must name an explicit component class that has a public constructor taking
	 * (Context, String, ControlManagerSmartWatch2, Intent). Each reflection failure is logged and
	 * gives null, and so does an object that is not a ManagedControlExtension.
	 */
	private ControlExtension createControl(final Intent intent) {
		ControlExtension control = null;
		ComponentName componentName = intent.getComponent();
		try {
			Class<?> controlClass = Class.forName(componentName.getClassName());
			Constructor<?> controlConstructor = controlClass.getConstructor(Context.class, String.class, ControlManagerSmartWatch2.class, Intent.class);
			if (controlConstructor == null) {
				return null;
			}
			Object controlObject = controlConstructor.newInstance(mContext, mHostAppPackageName, this, intent);

			if (controlObject instanceof ManagedControlExtension) {
				control = (ManagedControlExtension) controlObject;
			} else {
				Log.w(TAG, "Created object not a ManagedControlException");
			}
		} catch (SecurityException e1) {
			Log.w(TAG, "ControlManager: Failed in creating control", e1);
		} catch (NoSuchMethodException e2) {
			Log.w(TAG, "ControlManager: Failed in creating control", e2);
		} catch (IllegalArgumentException e3) {
			Log.w(TAG, "ControlManager: Failed in creating control", e3);
		} catch (InstantiationException e4) {
			Log.w(TAG, "ControlManager: Failed in creating control", e4);
		} catch (IllegalAccessException e5) {
			Log.w(TAG, "ControlManager: Failed in creating control", e5);
		} catch (InvocationTargetException e6) {
			Log.w(TAG, "ControlManager: Failed in creating control", e6);
		} catch (ClassNotFoundException e7) {
			Log.w(TAG, "ControlManager: Failed in creating control", e7);
		}
		return control;
	}
}
