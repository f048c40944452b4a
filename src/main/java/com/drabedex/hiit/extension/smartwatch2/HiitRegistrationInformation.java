/*
 * Describes the extension to the host: the API versions it needs, the ContentValues used to
 * register it, and which display sizes it accepts. HiitExtensionService creates it with itself as
 * the context. That context is used to resolve icon URIs, strings, the package name and the
 * control size.
 */
package com.drabedex.hiit.extension.smartwatch2;

import android.content.ContentValues;
import android.content.Context;

import com.drabedex.hiit.extension.smartwatch2.control.ControlManagerSmartWatch2;
import com.drabedex.hiit.extension.smartwatch2.settings.HiitPreferenceActivity;
import com.sonyericsson.extras.liveware.extension.util.ExtensionUtils;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

/**
 * Keep track of function supported by the extension host application.
 */
public class HiitRegistrationInformation extends RegistrationInformation {

    /**
     * Kept for resource lookups, and the constructor rejects null so later calls never meet a null
     * context.
     */
    final Context mContext;

    protected HiitRegistrationInformation(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        mContext = context;
    }

    /**
     * Control API version 2 is both required and targeted, while sensor, notification and widget
     * APIs are required at version 0.
     */
    @Override
    public int getRequiredControlApiVersion() {
        return 2;
    }

    @Override
    public int getTargetControlApiVersion() {
        return 2;
    }

    @Override
    public int getRequiredSensorApiVersion() {
        return 0;
    }

    @Override
    public int getRequiredNotificationApiVersion() {
        return 0;
    }

    @Override
    public int getRequiredWidgetApiVersion() {
        return 0;
    }

    @Override
    public ContentValues getExtensionRegistrationConfiguration() {
        String iconLargeUri = ExtensionUtils.getUriString(mContext, R.drawable.hiit_sw2_app_icon);
        String extensionIconUri = ExtensionUtils.getUriString(mContext, R.drawable.icon_hiit_smartwatch_36);
        String extension48PxIconUri = ExtensionUtils.getUriString(mContext, R.drawable.icon_hiit_smartwatch_48);
        String extensionIconUriBlackWhite = ExtensionUtils.getUriString(mContext, R.drawable.hiit_icon_black_white);
        ContentValues values = new ContentValues();
        values.put("configurationActivity", HiitPreferenceActivity.class.getName());
        values.put("configurationText", mContext.getString(R.string.configuration_text));
        values.put("name", mContext.getString(R.string.extension_name));
        values.put("extension_key", HiitExtensionService.EXTENSION_KEY);
        values.put("iconLargeUri", iconLargeUri);
        values.put("extensionIconUri", extensionIconUri);
        values.put("extension48PxIconUri", extension48PxIconUri);
        values.put("extensionIconUriBlackWhite", extensionIconUriBlackWhite);
        // Taken from getRequiredNotificationApiVersion, so it stays 0 in step with that method.
        values.put("notificationApiVersion", getRequiredNotificationApiVersion());
        values.put("packageName", mContext.getPackageName());
        return values;
    }

    /**
     * Both dimensions must equal the supported control size exactly, so a display matching only
     * the width, or a larger screen, is rejected.
     */
    @Override
    public boolean isDisplaySizeSupported(int width, int height) {
        return width == ControlManagerSmartWatch2.getSupportedControlWidth(mContext)
            && height == ControlManagerSmartWatch2.getSupportedControlHeight(mContext);
    }

    /**
     * Returning true reports that the control handles the back button itself.
     */
    @Override
    public boolean controlInterceptsBackButton() {
        return true;
    }
}
