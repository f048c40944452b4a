/*
 * Stand-in for Sony's SmartExtension library (not served by any registry): what an extension
 * tells the host when it registers.
 */
package com.sonyericsson.extras.liveware.extension.util.registration;

import android.content.ContentValues;

public abstract class RegistrationInformation {
    public abstract int getRequiredControlApiVersion();

    public abstract int getTargetControlApiVersion();

    public abstract int getRequiredSensorApiVersion();

    public abstract int getRequiredNotificationApiVersion();

    public abstract int getRequiredWidgetApiVersion();

    /** Name, icons, settings activity, extension key and package of the extension. */
    public abstract ContentValues getExtensionRegistrationConfiguration();

    public abstract boolean isDisplaySizeSupported(int width, int height);

    public abstract boolean controlInterceptsBackButton();
}
