/*
 * Gives each test a new phone app and SmartConnect host before it runs, plus helpers that bring
 * the extension to the list or into a workout. Subclasses call startOnList or startWorkout first,
 * then drive the host and phone directly.
 */
package com.drabedex.hiit.extension.smartwatch2;

import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.HiitPhoneApp;
import standin.SmartConnect;

/**
 * A SmartWatch 2 host and the phone app, as a user has them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WatchTestBase {
    protected HiitPhoneApp phone;
    protected SmartConnect host;

    @Before
    public void setUpHosts() {
        phone = new HiitPhoneApp();
        host = SmartConnect.withSmartWatch2();
    }

    /** The phone app at version 3.0 with two workouts, the second selected; the extension started. */
    protected void startOnList() {
        phone.install(HiitPhoneApp.FREE, 30000).workout(1, "Tabata", "4:00", "8 rounds")
            .workout(2, "Sprints", "20:00", "10 rounds").select(2);
        host.start();
    }

    /** Started, then a tap on the second workout. */
    protected void startWorkout() {
        startOnList();
        host.tap(1);
    }

    protected void sendState(final int exerciseType, final boolean paused) {
        // Only the exercise type and the paused flag vary. The times, round and name stay fixed,
        // which is why other tests can match screens against these exact strings.
        phone.state("1:00/20:00", "0:10/0:30", "2/10", "Sprint", exerciseType, paused, false).sendWorkout();
    }

    protected static void setSetting(final String key, final boolean value) {
        // commit() writes synchronously, so the value is in place before the next activity or
        // control reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(key, value).commit();
    }

    protected static String last(final List<String> list) {
        // Throws IndexOutOfBoundsException on an empty list.
        return list.get(list.size() - 1);
    }
}
