/*
 * Checks that back walks through the screens in reverse: from the menu to the workout on the page
 * last shown, then to the list, then out of the extension.
 */
package com.drabedex.hiit.extension.smartwatch2;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;

import com.drabedex.hiit.ExerciseType;

import org.junit.Test;

/** Back navigation. */
public class BackNavigationTest extends WatchTestBase {

    @Test
    public void backRebuildsEachEarlierControlAndLeavesAtTheRoot() {
        startWorkout();
        sendState(ExerciseType.FAST.value, false);
        host.swipe(2);
        host.options();
        host.back();
        // "> 2" marks page 2 as the one shown, so leaving the menu rebuilds the workout on the
        // page that was swiped to.
        assertThat(host.screen(), containsString("    > 2 hiit_smartwatch2_workout_view_red\n"));
        // The connecting screen is not returned to.
        host.back();
        assertThat(host.screen(), startsWith("layout_three_text_lines_list\n"));
        host.back();
        assertFalse(host.isRunning());
    }
}
