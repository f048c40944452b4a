/*
 * Holds the workouts list received from the application as parallel arrays indexed by list
 * position, and turns one position into a watch list row. setData replaces every array at once,
 * and createControlListItem reads all of them at the requested position.
 */
package com.drabedex.hiit.extension.smartwatch2.control.list;

import android.content.Context;
import android.os.Bundle;

import com.drabedex.hiit.extension.smartwatch2.R;
import com.drabedex.hiit.WorkoutsList;
import com.sonyericsson.extras.liveware.extension.util.ExtensionUtils;
import com.sonyericsson.extras.liveware.extension.util.control.ControlListItem;

public class WorkoutsListItemCreator {
    /**
     * Names, lengths, rounds and ids share indexes, so index i in each describes the same workout;
     * all are empty until setData.
     */
    private String[] mWorkoutsNames = new String[0];
    private String[] mWorkoutsLengths = new String[0];
    private String[] mWorkoutsRounds = new String[0];
    private long[] mWorkoutsIds = new long[0];

    public int getItemsCount() {
        // Only the names array sets the row count.
        return mWorkoutsNames.length;
    }

    public void setData(WorkoutsList intent) {
        // A missing key yields an empty array rather than keeping the previous list's data.
        mWorkoutsNames = !intent.extras.containsKey("Hiit_WorkoutsNames") ? new String[0] : intent.extras.getStringArray("Hiit_WorkoutsNames");
        mWorkoutsLengths = !intent.extras.containsKey("Hiit_WorkoutsLengths") ? new String[0] : intent.extras.getStringArray("Hiit_WorkoutsLengths");
        mWorkoutsIds = !intent.extras.containsKey("Hiit_WorkoutsIds") ? new long[0] : intent.extras.getLongArray("Hiit_WorkoutsIds");
        mWorkoutsRounds = !intent.extras.containsKey("Hiit_WorkoutsRounds") ? new String[0] : intent.extras.getStringArray("Hiit_WorkoutsRounds");
    }

    public long[] getWorkoutsId() {
        return mWorkoutsIds;
    }

    protected ControlListItem createControlListItem(int listItemPosition, long selectedWorkoutId, Context context){
        ControlListItem controlListItem = new ControlListItem();
        controlListItem.layoutReference = R.id.list_workouts;
        controlListItem.dataXmlLayout = R.layout.three_text_lines_list_item;
        controlListItem.listItemPosition = listItemPosition;
        if (mWorkoutsIds.length > 0) {
            // The id is narrowed to int: for ids {3, 7}, position 1 gives listItemId 7. The
            // position must lie inside every non-empty array.
            controlListItem.listItemId = (int) mWorkoutsIds[listItemPosition];
        } else {
            controlListItem.listItemId = -1;
        }

        Bundle nameBundle = new Bundle();
        if (mWorkoutsNames.length > 0) {
            nameBundle.putInt("layout_reference", R.id.first_text);
            nameBundle.putString("text_from extension", mWorkoutsNames[listItemPosition]);
        }

        Bundle lengthBundle = new Bundle();
        if (mWorkoutsLengths.length > 0) {
            lengthBundle.putInt("layout_reference", R.id.second_text);
            lengthBundle.putString("text_from extension", mWorkoutsLengths[listItemPosition]);
        }

        Bundle roundsBundle = new Bundle();
        if (mWorkoutsRounds.length > 0) {
            roundsBundle.putInt("layout_reference", R.id.third_text);
            roundsBundle.putString("text_from extension", mWorkoutsRounds[listItemPosition]);
        }

        Bundle imageBundle = new Bundle();
        // selectedWorkoutId is compared with the narrowed id, so only the matching row gets the
        // check image; other rows get an empty bundle.
        if (selectedWorkoutId == controlListItem.listItemId) {
            imageBundle.putInt("layout_reference", R.id.second_image_button);
            imageBundle.putString("data_uri", ExtensionUtils.getUriString(context, R.drawable.check_gray));
        }

        // Always four bundles in fixed order: name, length, rounds, check image; an empty source
        // array leaves its bundle empty.
        controlListItem.layoutData = new Bundle[4];
        controlListItem.layoutData[0] = nameBundle;
        controlListItem.layoutData[1] = lengthBundle;
        controlListItem.layoutData[2] = roundsBundle;
        controlListItem.layoutData[3] = imageBundle;

        return controlListItem;
    }
}
