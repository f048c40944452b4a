/*
 * Runs the extension as a service built on the extension library. It registers with EXTENSION_KEY
 * and hands registration details over through HiitRegistrationInformation. It then builds a
 * ControlManagerSmartWatch2 for each host that passes DeviceInfoHelper's API and screen check.
 */
package com.drabedex.hiit.extension.smartwatch2;

import com.drabedex.hiit.extension.smartwatch2.control.ControlManagerSmartWatch2;
import com.sonyericsson.extras.liveware.extension.util.ExtensionService;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.registration.DeviceInfoHelper;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

public class HiitExtensionService extends ExtensionService {

    /**
     * The same constant goes to the base constructor and into the registration values, so the
     * service and its registration always carry the same key.
     */
    public static final String EXTENSION_KEY = "com.drabedex.hiit.extension.smartwatch2.key";
    public static final String LOG_TAG       = "HIIT_Watch_ExtensionService";

    public HiitExtensionService() {
        super(EXTENSION_KEY);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected RegistrationInformation getRegistrationInformation() {
        return new HiitRegistrationInformation(this);
    }

    @Override
    protected boolean keepRunningWhenConnected() {
        return false;
    }

    /**
     * A host that fails the check gets an IllegalArgumentException instead of a control.
     */
    @Override
    public ControlExtension createControlExtension(final String hostAppPackageName) {
        if (!DeviceInfoHelper.isSmartWatch2ApiAndScreenDetected(this, hostAppPackageName)) {
            throw new IllegalArgumentException("No control for: " + hostAppPackageName);
        }
        return new ControlManagerSmartWatch2(this, hostAppPackageName);
    }
}
