/*
 * Checks the settings activity against the default shared preferences, and that the keep-screen-on
 * setting changes what the host is asked. setSetting writes a preference before the activity or
 * host starts, so what is shown comes from the stored value.
 */
package com.drabedex.hiit.extension.smartwatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.CheckBoxPreference;
import android.widget.ListView;

import com.drabedex.hiit.extension.smartwatch2.settings.HiitExtensionSettings;
import com.drabedex.hiit.extension.smartwatch2.settings.HiitPreferenceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

/** The settings. */
public class SettingsTest extends WatchTestBase {

    @Test
    public void settingsShowAndChangeTheStoredValues() {
        // Only "b" is stored. The other boxes show as checked, so an unset value counts as on.
        setSetting("b", false);
        HiitPreferenceActivity activity = Robolectric.setupActivity(HiitPreferenceActivity.class);
        assertTrue(((CheckBoxPreference) activity.findPreference("l")).isChecked());
        assertTrue(((CheckBoxPreference) activity.findPreference("a")).isChecked());
        assertFalse(((CheckBoxPreference) activity.findPreference("b")).isChecked());
        assertTrue(((CheckBoxPreference) activity.findPreference("g")).isChecked());
        assertEquals("3.0", activity.findPreference("i").getSummary());
        assertEquals("Works with version 3.0", activity.findPreference("j").getSummary());
        assertEquals("Works with version 3.0 PRO", activity.findPreference("k").getSummary());

        ListView list = activity.getListView();
        // Item positions follow the preference order. Position 0 is the box that vibrate() reads,
        // as the next line shows, and position 4 opens the read-me dialog.
        shadowOf(list).performItemClick(0);
        assertFalse(HiitExtensionSettings.vibrate(activity));
        shadowOf(list).performItemClick(4);
        AlertDialog readMe = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(readMe.isShowing());
        assertEquals("Read me", shadowOf(readMe).getTitle());
    }

    @Test
    public void keepScreenOnAsksTheHostOnlyWhenSet() {
        startOnList();
        // With the setting on, the host's screen-state record is expected to hold 2. The record is
        // cleared after back, so the second start is judged on its own.
        assertTrue(host.screenStates.contains(2));
        host.back();
        host.screenStates.clear();
        setSetting("a", false);
        host.start();
        assertEquals(Collections.emptyList(), host.screenStates);
    }
}
