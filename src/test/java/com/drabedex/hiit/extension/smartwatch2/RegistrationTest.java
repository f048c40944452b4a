/*
 * Checks what the extension tells the host at registration, and which hosts it starts a control
 * on. Name, settings activity and icon URIs sit in the EXTRA_CONFIGURATION ContentValues, while
 * API levels and flags are separate extras of the same intent. Hosts are built with different
 * constructor arguments to show which ones the extension turns down.
 */
package com.drabedex.hiit.extension.smartwatch2;

import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;

import com.drabedex.hiit.extension.smartwatch2.settings.HiitPreferenceActivity;
import com.sonyericsson.extras.liveware.extension.util.ExtensionService;

import org.junit.Test;

import standin.SmartConnect;

/** Register with the host, start on a SmartWatch 2. */
public class RegistrationTest extends WatchTestBase {
    /**
     * The expected icon URIs append the numeric R.drawable id to this prefix. Because they are
     * built from R as well, they follow regenerated ids.
     */
    private static final String RESOURCE = "android.resource://com.drabedex.hiit.extension.smartwatch2/";

    @Test
    public void registersWithTheHost() {
        Intent registration = host.register();
        ContentValues values = registration.getParcelableExtra(ExtensionService.EXTRA_CONFIGURATION);
        assertEquals("Drabedex HIIT", values.getAsString("name"));
        assertEquals(HiitPreferenceActivity.class.getName(), values.getAsString("configurationActivity"));
        assertEquals("Vibration, screen and colours", values.getAsString("configurationText"));
        assertEquals("com.drabedex.hiit.extension.smartwatch2.key", values.getAsString("extension_key"));
        assertEquals(RESOURCE + R.drawable.hiit_sw2_app_icon, values.getAsString("iconLargeUri"));
        assertEquals(RESOURCE + R.drawable.icon_hiit_smartwatch_36, values.getAsString("extensionIconUri"));
        assertEquals(RESOURCE + R.drawable.icon_hiit_smartwatch_48, values.getAsString("extension48PxIconUri"));
        assertEquals(RESOURCE + R.drawable.hiit_icon_black_white, values.getAsString("extensionIconUriBlackWhite"));
        // The defaults are chosen so a missing extra fails. It is 0 where 2 is expected, and -1
        // where 0 is expected, so an absent extra is never mistaken for a real 0.
        assertEquals(2, registration.getIntExtra(ExtensionService.EXTRA_REQUIRED_CONTROL_API, 0));
        assertEquals(2, registration.getIntExtra(ExtensionService.EXTRA_TARGET_CONTROL_API, 0));
        assertEquals(0, registration.getIntExtra(ExtensionService.EXTRA_SENSOR_API, -1));
        assertEquals(0, registration.getIntExtra(ExtensionService.EXTRA_NOTIFICATION_API, -1));
        assertEquals(0, registration.getIntExtra(ExtensionService.EXTRA_WIDGET_API, -1));
        assertTrue(registration.getBooleanExtra(ExtensionService.EXTRA_INTERCEPTS_BACK, false));
        assertTrue(registration.getBooleanExtra(ExtensionService.EXTRA_DISPLAY_SUPPORTED, false));
    }

    @Test
    public void acceptsOnlyTheSmartWatch2Display() {
        // The default of true means a missing flag fails the check; only an explicit false passes.
        assertFalse(new SmartConnect(2, 220, 220).register().getBooleanExtra(ExtensionService.EXTRA_DISPLAY_SUPPORTED, true));
        assertFalse(new SmartConnect(2, 240, 176).register().getBooleanExtra(ExtensionService.EXTRA_DISPLAY_SUPPORTED, true));
    }

    @Test
    public void startsOnASmartWatch2WithTheConnectingScreen() {
        host.start();
        assertThat(host.screens().get(0), startsWith("watch_control_connector\n"));
    }

    @Test
    public void hostWithoutSmartWatch2ApiOrScreenGetsNoControl() {
        SmartConnect oldApi = new SmartConnect(1, 220, 176);
        oldApi.start();
        // The test expects nothing to have been drawn: "(blank)" is the whole screen.
        assertEquals("(blank)\n", oldApi.screen());
        SmartConnect otherScreen = new SmartConnect(2, 128, 128);
        otherScreen.start();
        assertEquals("(blank)\n", otherScreen.screen());
    }
}
