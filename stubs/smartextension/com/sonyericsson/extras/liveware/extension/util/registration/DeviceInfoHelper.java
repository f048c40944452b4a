/*
 * Stand-in for Sony's SmartExtension library (not served by any registry): what the host says of
 * its watch, read from the meta-data of the host's package.
 */
package com.sonyericsson.extras.liveware.extension.util.registration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DeviceInfoHelper {
    public static final String META_CONTROL_API_VERSION = "control_api_version";
    public static final String META_DISPLAY_WIDTH = "display_width";
    public static final String META_DISPLAY_HEIGHT = "display_height";

    private static final int SMART_WATCH_2_CONTROL_API = 2;
    private static final int SMART_WATCH_2_WIDTH = 220;
    private static final int SMART_WATCH_2_HEIGHT = 176;

    /**
     * True when the host has control API 2 or more and a SmartWatch 2 display of 220 x 176.
     */
    public static boolean isSmartWatch2ApiAndScreenDetected(final Context context, final String hostAppPackageName) {
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(hostAppPackageName, PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // Bundle.getInt gives 0 for a missing key, so any absent meta-data entry makes this false;
        // the real helper reads the host's registered devices and displays, not its package
        // meta-data.
        return metaData != null
            && metaData.getInt(META_CONTROL_API_VERSION) >= SMART_WATCH_2_CONTROL_API
            && metaData.getInt(META_DISPLAY_WIDTH) == SMART_WATCH_2_WIDTH
            && metaData.getInt(META_DISPLAY_HEIGHT) == SMART_WATCH_2_HEIGHT;
    }
}
