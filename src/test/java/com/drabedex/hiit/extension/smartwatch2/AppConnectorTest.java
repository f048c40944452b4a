/*
 * Checks the startup handshake with the phone app. It covers which screen the extension stops at
 * when the app is missing, too old, or reports no watch support, and which requests it sends once
 * the app passes. The first line of each screen names its layout, so most checks match only that
 * line.
 */
package com.drabedex.hiit.extension.smartwatch2;

import static java.util.Arrays.asList;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;

import com.drabedex.hiit.ExerciseType;

import org.junit.Test;

import java.util.List;

import standin.HiitPhoneApp;

/** Check the phone app. */
public class AppConnectorTest extends WatchTestBase {

    @Test
    public void checksThePhoneAppThenOpensTheWorkoutsList() {
        startOnList();
        List<String> screens = host.screens();
        // screens() keeps every screen that was drawn: the first is the connecting screen and the
        // last is the list.
        assertThat(screens.get(0), startsWith("watch_control_connector\n"));
        assertThat(last(screens), startsWith("layout_three_text_lines_list\n"));
        // The order shows that the running workout's state is asked for before watch support and
        // before the list.
        assertEquals(asList("GET_WORKOUT_STATE", "GET_SUPPORTED_SMARTWEARABLES", "GET_WORKOUTS_LIST"), phone.received);
    }

    @Test
    public void missingOrOldPhoneAppStopsAtItsScreen() {
        // Nothing is installed yet, so the not-installed screen appears, and back from it stops
        // the extension.
        host.start();
        assertThat(host.screen(), startsWith("watch_control_hiit_for_sw2_not_installed\n"));
        host.back();
        assertFalse(host.isRunning());

        // 29999 is rejected, while eitherAppAtTheMinimumVersionIsEnough shows that 30000 passes.
        phone.install(HiitPhoneApp.FREE, 29999);
        host.start();
        assertThat(host.screen(), containsString("watch_min_app_version_label: Drabedex HIIT must be version 3.0 or newer."));
        host.back();

        phone.install(HiitPhoneApp.PRO, 29999);
        host.start();
        assertThat(host.screen(), containsString("watch_min_app_version_label: Drabedex HIIT PRO must be version 3.0 PRO or newer."));
        // A failed version check ends the handshake before the support request is ever sent.
        assertFalse(phone.received.contains("GET_SUPPORTED_SMARTWEARABLES"));
    }

    @Test
    public void eitherAppAtTheMinimumVersionIsEnough() {
        // An old free app does not block a PRO app at 30000, because either package passing is
        // enough.
        phone.install(HiitPhoneApp.FREE, 29999).install(HiitPhoneApp.PRO, 30000);
        host.start();
        assertThat(host.screen(), startsWith("layout_three_text_lines_list\n"));
    }

    @Test
    public void unsupportedWatchStopsAtItsScreen() {
        phone.install(HiitPhoneApp.FREE, 30000).supportsWatch(false);
        host.start();
        assertThat(host.screen(), startsWith("watch_control_no_supported_smart_wearable\n"));
        host.back();
        // An answer with no flag
        phone.supportsWatch(null);
        host.start();
        assertThat(host.screen(), startsWith("watch_control_no_supported_smart_wearable\n"));
    }

    @Test
    public void runningWorkoutOpensStraightAwayAndBackShowsTheList() {
        // With a state set before start, GET_WORKOUT_STATE gets an answer, so the extension skips
        // the list and opens the workout. Back from the workout still leads to the list.
        phone.state("1:00/20:00", "0:10/0:30", "2/10", "Sprint", ExerciseType.FAST.value, false, false);
        startOnList();
        assertThat(host.screen(), startsWith("hiit_smartwatch2_workout_container\n"));
        host.back();
        assertThat(host.screen(), startsWith("layout_three_text_lines_list\n"));
    }
}
