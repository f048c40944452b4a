/*
 * Checks the workout screen, a gallery of three pages showing total time, stage time and round
 * name. Each page takes its colour and icon from the exercise type, and a row of tabs marks the
 * page shown. The phone's state sets the values, while swipes only change the page.
 */
package com.drabedex.hiit.extension.smartwatch2;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import com.drabedex.hiit.ExerciseType;

import org.junit.Test;

/** Follow a workout. */
public class WorkoutControlTest extends WatchTestBase {

    @Test
    public void showsTheWorkoutOnThreePages() {
        startWorkout();
        sendState(ExerciseType.FAST.value, false);
        // The expected text gives the layout, then nested views indented two spaces per level,
        // each followed by its text or by its image in brackets. "> 0" marks the page shown.
        assertEquals("hiit_smartwatch2_workout_container\n"
            + "  gallery\n"
            + "    > 0 hiit_smartwatch2_workout_view_red\n"
            + "        hiitWorkout_txtTime: Total time\n"
            + "        hiitWorkout_imgModeValue: [hiit_workout_list_ic_fast_running]\n"
            + "        hiitWorkout_txtTimeValue: 1:00/20:00\n"
            + "        hiitWorkout_txtRoundValue: 2/10\n"
            + "        hiitWorkout_layTab\n"
            + "          hiitWorkout_imgTab1: [tab_on1]\n"
            + "          hiitWorkout_imgTab2: [tab_off1]\n"
            + "          hiitWorkout_imgTab3: [tab_off1]\n", host.screen());
        // Page 1 shows the stage time, and only the second tab is on.
        host.swipe(1);
        assertThat(host.screen(), containsString("hiitWorkout_txtTime: Stage time\n"
            + "        hiitWorkout_imgModeValue: [hiit_workout_list_ic_fast_running]\n"
            + "        hiitWorkout_txtTimeValue: 0:10/0:30\n"
            + "        hiitWorkout_txtRoundValue: 2/10\n"
            + "        hiitWorkout_layTab\n"
            + "          hiitWorkout_imgTab1: [tab_off1]\n"
            + "          hiitWorkout_imgTab2: [tab_on1]\n"));
        host.swipe(2);
        // The state arrives after the swipe, so the page keeps its index while its colour and icon
        // follow the new slow type.
        phone.state("1:30/20:00", "0:05/1:00", "3/10", "Jog", ExerciseType.SLOW.value, false, false).sendWorkout();
        assertThat(host.screen(), containsString("    > 2 hiit_smartwatch2_workout_view_blue\n"
            + "        hiitWorkout_txtTime: Round\n"
            + "        hiitWorkout_imgModeValue: [hiit_workout_list_ic_slow_running]\n"
            + "        hiitWorkout_txtTimeValue: Jog\n"
            + "        hiitWorkout_txtRoundValue: 3/10\n"));
        assertThat(host.screen(), containsString("hiitWorkout_imgTab3: [tab_on1]\n"));
    }

    @Test
    public void iconByExerciseTypeAndPlainPagesWithColoursOff() {
        // With "b" off, every type gets the no_mode page, so only the icon changes in the loop
        // below.
        setSetting("b", false);
        startWorkout();
        // END_OF_WORKOUT and 42 are both expected to give empty brackets, meaning no icon is drawn
        // for either.
        String[][] icons = {{"" + ExerciseType.FAST.value, "hiit_workout_list_ic_fast_running"},
            {"" + ExerciseType.WARMUP.value, "hiit_workout_list_ic_warm_up"},
            {"" + ExerciseType.COOLDOWN.value, "hiit_workout_list_ic_rest"},
            {"" + ExerciseType.END_OF_WORKOUT.value, ""}, {"42", ""}};
        for (String[] icon : icons) {
            sendState(Integer.parseInt(icon[0]), false);
            assertThat(host.screen(), containsString("    > 0 hiit_smartwatch2_workout_view_no_mode\n"
                + "        hiitWorkout_txtTime: Total time\n"
                + "        hiitWorkout_imgModeValue: [" + icon[1] + "]\n"));
        }
    }

    @Test
    public void showWorkoutsListReturnsToTheList() {
        startWorkout();
        // A phone request for the list leaves the workout directly.
        phone.sendShowWorkoutsList();
        assertThat(host.screen(), startsWith("layout_three_text_lines_list\n"));
    }
}
