/*
 * Stand-in for Sony's SmartExtension library (not served by any registry): a control on the
 * watch. The host's events arrive through the on... methods; each send... call is one broadcast
 * to the host's package.
 */
package com.sonyericsson.extras.liveware.extension.util.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class ControlExtension {
    private static final String PREFIX = "com.sonyericsson.extras.liveware.extension.util.control.";
    public static final String ACTION_SHOW_LAYOUT = PREFIX + "SHOW_LAYOUT";
    public static final String ACTION_LIST_COUNT = PREFIX + "LIST_COUNT";
    public static final String ACTION_LIST_POSITION = PREFIX + "LIST_POSITION";
    public static final String ACTION_LIST_ITEM = PREFIX + "LIST_ITEM";
    public static final String ACTION_TEXT = PREFIX + "TEXT";
    public static final String ACTION_IMAGE = PREFIX + "IMAGE";
    public static final String ACTION_SCREEN_STATE = PREFIX + "SCREEN_STATE";
    public static final String ACTION_VIBRATE = PREFIX + "VIBRATE";
    public static final String ACTION_STOP_REQUEST = PREFIX + "STOP_REQUEST";

    public static final String EXTRA_LAYOUT_REFERENCE = "layout_reference";
    public static final String EXTRA_DATA_XML_LAYOUT = "data_xml_layout";
    public static final String EXTRA_LAYOUT_DATA = "layout_data";
    public static final String EXTRA_LIST_COUNT = "list_count";
    public static final String EXTRA_LIST_ITEM_POSITION = "list_item_position";
    public static final String EXTRA_LIST_ITEM_ID = "list_item_id";
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_RESOURCE_ID = "resource_id";
    public static final String EXTRA_SCREEN_STATE = "screen_state";
    public static final String EXTRA_VIBRATE_ON = "vibrate_on";
    public static final String EXTRA_VIBRATE_OFF = "vibrate_off";
    public static final String EXTRA_VIBRATE_REPEATS = "vibrate_repeats";

    protected final Context mContext;
    protected final String mHostAppPackageName;

    public ControlExtension(final Context context, final String hostAppPackageName) {
        mContext = context;
        mHostAppPackageName = hostAppPackageName;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Returns whether the control handled the key.
     */
    public boolean onKey(final int action, final int keyCode, final long timeStamp) {
        return false;
    }

    public void onObjectClick(final ControlObjectClickEvent event) {
    }

    public void onRequestListItem(final int layoutReference, final int listItemPosition) {
    }

    public void onListItemClick(final ControlListItem listItem, final int clickType, final int itemLayoutReference) {
    }

    public void onListItemSelected(final ControlListItem listItem) {
    }

    public void onListRefreshRequest(final int layoutReference) {
    }

    public void onMenuItemSelected(final int menuItem) {
    }

    /**
     * Shows a layout of the extension's resources; each bundle of layoutData (which may be null)
     * fills one of its views.
     */
    protected void showLayout(final int layoutId, final Bundle[] layoutData) {
        send(toHost(ACTION_SHOW_LAYOUT).putExtra(EXTRA_DATA_XML_LAYOUT, layoutId).putExtra(EXTRA_LAYOUT_DATA, layoutData));
    }

    protected void sendListCount(final int layoutReference, final int listCount) {
        send(toHost(ACTION_LIST_COUNT).putExtra(EXTRA_LAYOUT_REFERENCE, layoutReference).putExtra(EXTRA_LIST_COUNT, listCount));
    }

    protected void sendListPosition(final int layoutReference, final int listPosition) {
        send(toHost(ACTION_LIST_POSITION).putExtra(EXTRA_LAYOUT_REFERENCE, layoutReference)
            .putExtra(EXTRA_LIST_ITEM_POSITION, listPosition));
    }

    protected void sendListItem(final ControlListItem item) {
        send(toHost(ACTION_LIST_ITEM).putExtra(EXTRA_LAYOUT_REFERENCE, item.layoutReference)
            .putExtra(EXTRA_DATA_XML_LAYOUT, item.dataXmlLayout).putExtra(EXTRA_LIST_ITEM_POSITION, item.listItemPosition)
            .putExtra(EXTRA_LIST_ITEM_ID, item.listItemId).putExtra(EXTRA_LAYOUT_DATA, item.layoutData));
    }

    protected void sendText(final int layoutReference, final String text) {
        send(toHost(ACTION_TEXT).putExtra(EXTRA_LAYOUT_REFERENCE, layoutReference).putExtra(EXTRA_TEXT, text));
    }

    protected void sendImage(final int layoutReference, final int resourceId) {
        send(toHost(ACTION_IMAGE).putExtra(EXTRA_LAYOUT_REFERENCE, layoutReference).putExtra(EXTRA_RESOURCE_ID, resourceId));
    }

    protected void setScreenState(final int state) {
        send(toHost(ACTION_SCREEN_STATE).putExtra(EXTRA_SCREEN_STATE, state));
    }

    protected void startVibrator(final int onDuration, final int offDuration, final int repeats) {
        send(toHost(ACTION_VIBRATE).putExtra(EXTRA_VIBRATE_ON, onDuration).putExtra(EXTRA_VIBRATE_OFF, offDuration)
            .putExtra(EXTRA_VIBRATE_REPEATS, repeats));
    }

    /**
     * Asks the host to close this control.
     */
    protected void stopRequest() {
        send(toHost(ACTION_STOP_REQUEST));
    }

    /**
     * Maps each view with an id in an inflated layout to a ControlView that can take a tap.
     */
    protected ControlViewGroup parseLayout(final View layout) {
        ControlViewGroup group = new ControlViewGroup();
        addViews(layout, group);
        return group;
    }

    private static void addViews(final View view, final ControlViewGroup group) {
        if (view.getId() != View.NO_ID) {
            group.addView(new ControlView(view.getId()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                addViews(parent.getChildAt(i), group);
            }
        }
    }

    private Intent toHost(final String action) {
        return new Intent(action).setPackage(mHostAppPackageName);
    }

    private void send(final Intent intent) {
        // Sent with no receiver permission and with no extra naming the extension's package. The
        // real library's sends to the host add the extension's package name and require the host
        // app permission.
        mContext.sendBroadcast(intent);
    }
}
