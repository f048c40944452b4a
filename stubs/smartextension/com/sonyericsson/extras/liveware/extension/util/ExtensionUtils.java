/*
 * Stand-in for Sony's SmartExtension library (not served by any registry): only what the
 * extension calls.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.content.Context;

public class ExtensionUtils {
    /**
     * The uri through which the host loads one of the extension's resources.
     */
    public static String getUriString(final Context context, final int resourceId) {
        return "android.resource://" + context.getPackageName() + "/" + resourceId;
    }
}
