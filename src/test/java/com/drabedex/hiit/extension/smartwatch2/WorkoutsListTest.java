/*
 * Checks the workouts list: one row per workout in the phone's list, with the selected row marked
 * by "> " and a check_gray image. A tap opens that row's workout, and the phone can also open a
 * workout itself.
 */
package com.drabedex.hiit.extension.smartwatch2;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;

import org.junit.Test;

import standin.HiitPhoneApp;

/** The workouts list. */
public class WorkoutsListTest extends WatchTestBase {

    @Test
    public void showsTheWorkoutsAndOpensTheOneTapped() {
        startOnList();
        // Rows come in the order the phone added them, and an unselected row has an empty image.
        assertEquals("layout_three_text_lines_list\n"
            + "  list_workouts\n"
            + "      0 three_text_lines_list_item\n"
            + "        first_text: Tabata\n"
            + "        second_text: 4:00\n"
            + "        third_text: 8 rounds\n"
            + "        second_image_button: []\n"
            + "    > 1 three_text_lines_list_item\n"
            + "        first_text: Sprints\n"
            + "        second_text: 20:00\n"
            + "        third_text: 10 rounds\n"
            + "        second_image_button: [check_gray]\n", host.screen());
        host.tap(0);
        // The index is 3 because the first three entries are the handshake requests.
        assertEquals("OPEN_WORKOUT 1", phone.received.get(3));
        assertThat(host.screen(), startsWith("hiit_smartwatch2_workout_container\n"));
    }

    @Test
    public void selectedWorkoutNotInTheListLeavesTheFirstRowUnchecked() {
        phone.install(HiitPhoneApp.FREE, 30000).workout(1, "Tabata", "4:00", "8 rounds")
            .workout(2, "Sprints", "20:00", "10 rounds").select(9);
        host.start();
        String screen = host.screen();
        assertThat(screen, containsString("    > 0 three_text_lines_list_item\n"));
        assertThat(screen, not(containsString("check_gray")));
    }

    @Test
    public void workoutChosenOnThePhoneOpensStraightAway() {
        startOnList();
        // OPENING_WORKOUT brings up an interim screen, and the workout then opens on
        // WORKOUT_PREPARED without the extension sending OPEN_WORKOUT.
        phone.sendOpeningWorkout();
        assertThat(host.screen(), startsWith("layout_icon_one_title_one_text_area\n"));
        phone.sendPrepared(1);
        assertThat(host.screen(), startsWith("hiit_smartwatch2_workout_container\n"));
        assertFalse(phone.received.contains("OPEN_WORKOUT 1"));
    }

    @Test
    public void backTellsThePhoneAndLeaves() {
        startOnList();
        host.back();
        // Leaving from the list sends APPLICATION_CLOSED as the last broadcast to the phone.
        assertEquals("APPLICATION_CLOSED", last(phone.received));
        assertFalse(host.isRunning());
    }
}
