/*
 * Checks the screen shown between tapping a workout and the phone having it ready.
 * answersOpenWorkout(false) stops the phone from replying at once, so the connector stays up until
 * sendPrepared or a device status arrives.
 */
package com.drabedex.hiit.extension.smartwatch2;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import org.junit.Test;

import java.util.Collections;

/** Connect to a workout. */
public class WorkoutConnectorTest extends WatchTestBase {

    @Test
    public void opensTheWorkoutOnceThePhoneHasPreparedIt() {
        phone.answersOpenWorkout(false);
        startWorkout();
        assertThat(host.screen(), startsWith("hiit_smartwatch2_workout_connector\n"
            + "  hiitWorkoutConnector_txtConnecting: Opening workout…\n"));
        // Tapped row 1 holds the workout with id 2, which is why OPEN_WORKOUT carries 2.
        assertEquals("OPEN_WORKOUT 2", last(phone.received));
        phone.sendPrepared(2);
        assertThat(host.screen(), startsWith("hiit_smartwatch2_workout_container\n"));
    }

    @Test
    public void waitsWhileThePhoneIsOffThenAsksAgain() {
        phone.answersOpenWorkout(false);
        startWorkout();
        // A status with no extras: screen off
        phone.sendDeviceStatus(null, null);
        assertThat(host.screen(), containsString(
            "hiitWorkoutConnector_txtConnectingInfo: Turn on and unlock your phone to open the workout.\n"));
        assertEquals(1, Collections.frequency(phone.received, "OPEN_WORKOUT 2"));
        // A status of screen on and unlocked makes the connector ask again, giving a second
        // OPEN_WORKOUT once the host settles.
        phone.sendDeviceStatus(true, false);
        host.settle();
        assertEquals(2, Collections.frequency(phone.received, "OPEN_WORKOUT 2"));
    }

    @Test
    public void asksOnceWhileThePhoneStaysOn() {
        phone.answersOpenWorkout(false);
        startWorkout();
        // Two on statuses in a row after the first request add no further request. A repeat
        // request is made only after the phone has been reported off.
        phone.sendDeviceStatus(true, false);
        phone.sendDeviceStatus(true, false);
        host.settle();
        assertEquals(1, Collections.frequency(phone.received, "OPEN_WORKOUT 2"));
    }
}
