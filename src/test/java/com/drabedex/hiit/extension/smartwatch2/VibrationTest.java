/*
 * Checks the vibration cues the host records as workout states arrive from the phone. send()
 * broadcasts each exercise type in turn, unpaused, and then calls host.settle() once before
 * host.vibrations is read.
 */
package com.drabedex.hiit.extension.smartwatch2;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.drabedex.hiit.ExerciseType;

import org.junit.Test;

import java.util.Collections;

/** Vibration cues. */
public class VibrationTest extends WatchTestBase {

    private void send(final ExerciseType... types) {
        for (ExerciseType type : types) {
            sendState(type.value, false);
        }
        host.settle();
    }

    @Test
    public void vibratesOnEachTransition() {
        startWorkout();
        send(ExerciseType.START_OF_WARMUP, ExerciseType.WARMUP, ExerciseType.END_OF_WARMUP, ExerciseType.START_OF_WORKOUT,
            ExerciseType.NONE, ExerciseType.FAST, ExerciseType.NONE, ExerciseType.SLOW, ExerciseType.NONE,
            ExerciseType.START_OF_COOLDOWN, ExerciseType.COOLDOWN, ExerciseType.END_OF_COOLDOWN, ExerciseType.END_OF_WORKOUT);
        // Thirteen states give nine cues, so not every state vibrates.
        assertEquals(asList("150/150 x4", "250/0 x1", "500/0 x1", "200/100 x2", "100/75 x2", "250/0 x1", "200/400 x2",
            "250/0 x1", "250/100 x3"), host.vibrations);
    }

    @Test
    public void repeatedMarkerVibratesOnce() {
        startWorkout();
        send(ExerciseType.END_OF_WORKOUT, ExerciseType.END_OF_WORKOUT, ExerciseType.START_OF_COOLDOWN, ExerciseType.START_OF_COOLDOWN);
        // A marker sent twice in a row cues only once. The two entries match END_OF_WORKOUT and
        // START_OF_COOLDOWN in the long list above.
        assertEquals(asList("250/100 x3", "200/400 x2"), host.vibrations);
    }

    @Test
    public void noneWhilePausedOrStoppedOrWithTheSettingOff() {
        startWorkout();
        // A paused state gives no cue, and the next state has the stopped flag set, so
        // END_OF_WORKOUT gives none either.
        sendState(ExerciseType.START_OF_WORKOUT.value, true);
        phone.state("1:00/20:00", "0:10/0:30", "2/10", "Sprint", ExerciseType.END_OF_WORKOUT.value, false, true).sendWorkout();
        host.settle();
        assertEquals(Collections.emptyList(), host.vibrations);

        // The setting is read when the workout is shown again.
        setSetting("l", false);
        // options() followed by back() rebuilds the workout control, which is when the new value
        // is picked up.
        host.options();
        host.back();
        send(ExerciseType.START_OF_WORKOUT);
        assertEquals(Collections.emptyList(), host.vibrations);
    }
}
