/*
 * Stand-in for Sony's SmartExtension library (not served by any registry): the service that
 * takes the host's intents, which the extension's receiver forwards, and runs one control per
 * host.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.control.ControlListItem;
import com.sonyericsson.extras.liveware.extension.util.control.ControlObjectClickEvent;
import com.sonyericsson.extras.liveware.extension.util.registration.DeviceInfoHelper;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

import java.util.HashMap;
import java.util.Map;

public abstract class ExtensionService extends Service {
    private static final String PREFIX = "com.sonyericsson.extras.liveware.extension.util.";
    /** From the host; the reply, ACTION_REGISTRATION, goes to the host's package. */
    public static final String ACTION_REGISTER = PREFIX + "REGISTER";
    public static final String ACTION_REGISTRATION = PREFIX + "REGISTRATION";
    public static final String ACTION_START = PREFIX + "START";
    public static final String ACTION_RESUME = PREFIX + "RESUME";
    public static final String ACTION_PAUSE = PREFIX + "PAUSE";
    public static final String ACTION_STOP = PREFIX + "STOP";
    public static final String ACTION_DESTROY = PREFIX + "DESTROY";
    public static final String ACTION_KEY = PREFIX + "KEY";
    public static final String ACTION_OBJECT_CLICK = PREFIX + "OBJECT_CLICK";
    public static final String ACTION_LIST_REQUEST_ITEM = PREFIX + "LIST_REQUEST_ITEM";
    public static final String ACTION_LIST_ITEM_CLICK = PREFIX + "LIST_ITEM_CLICK";
    public static final String ACTION_LIST_ITEM_SELECTED = PREFIX + "LIST_ITEM_SELECTED";
    public static final String ACTION_LIST_REFRESH_REQUEST = PREFIX + "LIST_REFRESH_REQUEST";
    public static final String ACTION_MENU_ITEM_SELECTED = PREFIX + "MENU_ITEM_SELECTED";

    public static final String EXTRA_HOST_PACKAGE = "host_package";
    public static final String EXTRA_KEY_ACTION = "key_action";
    public static final String EXTRA_KEY_CODE = "key_code";
    public static final String EXTRA_TIMESTAMP = "timestamp";
    public static final String EXTRA_CLICK_TYPE = "click_type";
    public static final String EXTRA_ITEM_LAYOUT_REFERENCE = "item_layout_reference";
    public static final String EXTRA_MENU_ITEM = "menu_item";
    public static final String EXTRA_CONFIGURATION = "configuration";
    public static final String EXTRA_REQUIRED_CONTROL_API = "required_control_api";
    public static final String EXTRA_TARGET_CONTROL_API = "target_control_api";
    public static final String EXTRA_SENSOR_API = "sensor_api";
    public static final String EXTRA_NOTIFICATION_API = "notification_api";
    public static final String EXTRA_WIDGET_API = "widget_api";
    public static final String EXTRA_INTERCEPTS_BACK = "intercepts_back";
    public static final String EXTRA_DISPLAY_SUPPORTED = "display_supported";

    private static final String TAG = "ExtensionService";

    protected final String mExtensionKey;

    private final Map<String, ControlExtension> mControls = new HashMap<String, ControlExtension>();

    public ExtensionService(final String extensionKey) {
        mExtensionKey = extensionKey;
    }

    protected abstract RegistrationInformation getRegistrationInformation();

    /**
     * Whether the service keeps running while no host has a control.
     */
    protected abstract boolean keepRunningWhenConnected();

    /**
     * The control for this host; an IllegalArgumentException means the host gets none.
     */
    public abstract ControlExtension createControlExtension(String hostAppPackageName);

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null && intent.getAction() != null) {
            handle(intent, intent.getStringExtra(EXTRA_HOST_PACKAGE));
        }
        if (mControls.isEmpty() && !keepRunningWhenConnected()) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void handle(final Intent intent, final String host) {
        String action = intent.getAction();
        if (ACTION_REGISTER.equals(action)) {
            register(intent, host);
            return;
        }
        if (ACTION_START.equals(action)) {
            try {
                ControlExtension control = createControlExtension(host);
                mControls.put(host, control);
                control.onStart();
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "No control for " + host, e);
            }
            return;
        }
        ControlExtension control = mControls.get(host);
        if (control == null) {
            return;
        }
        int layoutReference = intent.getIntExtra(ControlExtension.EXTRA_LAYOUT_REFERENCE, -1);
        switch (action) {
            case ACTION_RESUME:
                control.onResume();
                break;
            case ACTION_PAUSE:
                control.onPause();
                break;
            case ACTION_STOP:
                control.onStop();
                break;
            case ACTION_DESTROY:
                control.onDestroy();
                mControls.remove(host);
                break;
            case ACTION_KEY:
                control.onKey(intent.getIntExtra(EXTRA_KEY_ACTION, 0), intent.getIntExtra(EXTRA_KEY_CODE, 0),
                    intent.getLongExtra(EXTRA_TIMESTAMP, 0));
                break;
            case ACTION_OBJECT_CLICK:
                control.onObjectClick(new ControlObjectClickEvent(layoutReference));
                break;
            case ACTION_LIST_REQUEST_ITEM:
                control.onRequestListItem(layoutReference, intent.getIntExtra(ControlExtension.EXTRA_LIST_ITEM_POSITION, -1));
                break;
            case ACTION_LIST_ITEM_CLICK:
                control.onListItemClick(listItem(intent), intent.getIntExtra(EXTRA_CLICK_TYPE, 0),
                    intent.getIntExtra(EXTRA_ITEM_LAYOUT_REFERENCE, -1));
                break;
            case ACTION_LIST_ITEM_SELECTED:
                control.onListItemSelected(listItem(intent));
                break;
            case ACTION_LIST_REFRESH_REQUEST:
                control.onListRefreshRequest(layoutReference);
                break;
            case ACTION_MENU_ITEM_SELECTED:
                control.onMenuItemSelected(intent.getIntExtra(EXTRA_MENU_ITEM, 0));
                break;
            default:
                Log.w(TAG, "Unknown action " + action);
        }
    }

    private static ControlListItem listItem(final Intent intent) {
        ControlListItem item = new ControlListItem();
        item.layoutReference = intent.getIntExtra(ControlExtension.EXTRA_LAYOUT_REFERENCE, -1);
        item.listItemPosition = intent.getIntExtra(ControlExtension.EXTRA_LIST_ITEM_POSITION, -1);
        item.listItemId = intent.getIntExtra(ControlExtension.EXTRA_LIST_ITEM_ID, -1);
        return item;
    }

    /**
     * Answers the host's registration request; the host's display is in the request.
     */
    private void register(final Intent request, final String host) {
        // Here the registration goes back as a broadcast to the host's package, with each value as
        // an extra. In the real library, the extension writes its registration into the host's
        // content provider instead.
        RegistrationInformation information = getRegistrationInformation();
        Intent reply = new Intent(ACTION_REGISTRATION).setPackage(host)
            .putExtra(EXTRA_CONFIGURATION, information.getExtensionRegistrationConfiguration())
            .putExtra(EXTRA_REQUIRED_CONTROL_API, information.getRequiredControlApiVersion())
            .putExtra(EXTRA_TARGET_CONTROL_API, information.getTargetControlApiVersion())
            .putExtra(EXTRA_SENSOR_API, information.getRequiredSensorApiVersion())
            .putExtra(EXTRA_NOTIFICATION_API, information.getRequiredNotificationApiVersion())
            .putExtra(EXTRA_WIDGET_API, information.getRequiredWidgetApiVersion())
            .putExtra(EXTRA_INTERCEPTS_BACK, information.controlInterceptsBackButton())
            .putExtra(EXTRA_DISPLAY_SUPPORTED, information.isDisplaySizeSupported(
                request.getIntExtra(DeviceInfoHelper.META_DISPLAY_WIDTH, 0),
                request.getIntExtra(DeviceInfoHelper.META_DISPLAY_HEIGHT, 0)));
        sendBroadcast(reply);
    }
}
