/*
 * Checks the menu opened by the options key. Its layout follows the exercise type, its texts and
 * its play or pause icon follow the latest state, and each button sends one command to the phone.
 * Whether play closes the menu depends on the "g" setting.
 */
package com.drabedex.hiit.extension.smartwatch2;

import static java.util.Arrays.asList;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import com.drabedex.hiit.ExerciseType;

import org.junit.Test;

/** The workout menu. */
public class WorkoutNavigationTest extends WatchTestBase {

    @Test
    public void menuDrawnFromTheWorkoutSendsEachCommand() {
        startWorkout();
        sendState(ExerciseType.FAST.value, false);
        host.options();
        // The fast type draws layout_fast_navigation, and pause is drawn because the state is not
        // paused.
        assertEquals("layout_fast_navigation\n"
            + "  time_text: 1:00/20:00\n"
            + "  round_text: 2/10\n"
            + "  navigation_layContainer\n"
            + "    previous: [rewind]\n"
            + "    play_pause: [pause]\n"
            + "    next: [fast_forward]\n"
            + "  stop: [stop]\n", host.screen());
        host.click("play_pause");
        // The icon changes as soon as it is clicked, before any new state comes from the phone.
        assertThat(host.screen(), containsString("play_pause: [play]\n"));
        host.click("previous");
        host.click("next");
        host.click("stop");
        // The icon now shows play, so this click sends START_WORKOUT.
        host.click("play_pause");
        // With auto-close on, play goes back to the workout.
        assertThat(host.screen(), startsWith("hiit_smartwatch2_workout_container\n"));
        // The sublist starts at PAUSE_WORKOUT, so the handshake requests sent before it are left
        // out.
        assertEquals(asList("PAUSE_WORKOUT", "PREVIOUS_STAGE", "NEXT_STAGE", "STOP_WORKOUT", "START_WORKOUT"),
            phone.received.subList(phone.received.indexOf("PAUSE_WORKOUT"), phone.received.indexOf("START_WORKOUT") + 1));
    }

    @Test
    public void playStaysInTheMenuWithAutoCloseOff() {
        setSetting("g", false);
        startWorkout();
        // The state is paused, so the first click sends START_WORKOUT, and the menu stays open
        // with pause drawn.
        sendState(ExerciseType.SLOW.value, true);
        host.options();
        assertThat(host.screen(), startsWith("layout_slow_navigation\n"));
        assertThat(host.screen(), containsString("play_pause: [play]\n"));
        host.click("play_pause");
        assertEquals("START_WORKOUT", last(phone.received));
        assertThat(host.screen(), containsString("play_pause: [pause]\n"));
    }

    @Test
    public void followsThePhoneAndGoesBackToTheList() {
        startWorkout();
        // 42 draws the plain layout_navigation. The next state redraws the open menu with the fast
        // layout and the new texts.
        sendState(42, false);
        host.options();
        assertThat(host.screen(), startsWith("layout_navigation\n"));
        phone.state("2:00/20:00", "0:01/1:00", "3/10", "Sprint", ExerciseType.FAST.value, false, false).sendWorkout();
        assertThat(host.screen(), startsWith("layout_fast_navigation\n  time_text: 2:00/20:00\n  round_text: 3/10\n"));
        phone.sendShowWorkoutsList();
        assertThat(host.screen(), startsWith("layout_three_text_lines_list\n"));
    }
}
