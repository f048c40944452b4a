/*
 * Shows the watch's list of workouts, filled from the phone application over broadcasts, and opens
 * a workout when one is picked or prepared. On resume it shows a waiting screen, restores the last
 * list position, registers its receiver and asks for the list. The WORKOUTS_LIST reply loads
 * WorkoutsListItemCreator, and the host then pulls rows from it through onRequestListItem.
 * mLastKnowPosition is shared by row selection, list reloads and onPause, which stores it in this
 * control's own intent for the next resume.
 */
package com.drabedex.hiit.extension.smartwatch2.control.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.drabedex.hiit.WorkoutExtras;
import com.drabedex.hiit.WorkoutState;
import com.drabedex.hiit.extension.smartwatch2.R;
import com.drabedex.hiit.extension.smartwatch2.control.ControlManagerSmartWatch2;
import com.drabedex.hiit.extension.smartwatch2.control.ManagedControlExtension;
import com.drabedex.hiit.extension.smartwatch2.control.workout.WorkoutConnectorControl;
import com.drabedex.hiit.extension.smartwatch2.control.workout.WorkoutControl;
import com.drabedex.hiit.WorkoutsList;
import com.sonyericsson.extras.liveware.extension.util.control.ControlListItem;

/**
 * Control responsible for showing list of workouts
 */
public class WorkoutsListControl extends ManagedControlExtension {
    /**
     * Key under which onPause saves the list position into this control's intent; onResume reads
     * it back.
     */
    private static final String EXTRA_INITIAL_POSITION = "EXTRA_INITIAL_POSITION";
    private final String TAG = "HIIT_Watch_List";

    private WorkoutsListItemCreator mWorkoutsListItemCreator;

    /**
     * Zero-based row last focused or scrolled to, kept across pause and resume through
     * EXTRA_INITIAL_POSITION.
     */
    private int mLastKnowPosition = 0;

    /**
     * Id the application reports as selected; -1 means none, which puts the list at row 0 and
     * decides which row gets the check mark.
     */
    private long mSelectedWorkoutId = -1;

    private BroadcastReceiver mWorkoutListReceiver;

    /**
     * Created on the constructing thread, so the receiver's callbacks run on that thread's looper.
     */
    private Handler mHandler;

	public WorkoutsListControl(Context context, String hostAppPackageName, ControlManagerSmartWatch2 controlManager, Intent intent) {
		super(context, hostAppPackageName, controlManager, intent);

        // Dispatches the four actions that registerReceiver subscribes to; any other action is
        // ignored.
        mWorkoutListReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.drabedex.hiit.WORKOUTS_LIST".equals(intent.getAction())) {
                    handleActionWorkoutsList(intent);
                } else if ("com.drabedex.hiit.APPLICATION_CLOSED".equals(intent.getAction())) {
                    handleActionApplicationClosed();
                } else if ("com.drabedex.hiit.WORKOUT_PREPARED".equals(intent.getAction())) {
                    handleActionOpenWorkout(intent);
                } else if ("com.drabedex.hiit.OPENING_WORKOUT".equals(intent.getAction())) {
                    handleActionOpeningWorkout(intent);
                }
            }
        };
        mHandler = new Handler();

        mWorkoutsListItemCreator = new WorkoutsListItemCreator();
	}

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first, so a later resume shows the list, and then WorkoutControl is
        // started instead of drawing anything here.
        if (mSkipControl) {
            //(opening workout control directly)
            mSkipControl = false;
            openWorkout();
        } else {
            setScreenState();
            // Placeholder until the application answers; the count sent next is whatever the
            // creator already holds, zero on the first resume.
            showLayout(R.layout.layout_please_wait, new Bundle[0]);
            sendListCount(R.id.list_workouts, mWorkoutsListItemCreator.getItemsCount());

            //leave user where he left
            mLastKnowPosition = getIntent().getIntExtra(EXTRA_INITIAL_POSITION, 0);
            sendListPosition(R.id.list_workouts, mLastKnowPosition);

            // Registered before the request below goes out, so the reply has a receiver waiting.
            registerReceiver();

            //ask the application for the current workouts list
            Intent intent = new Intent("com.drabedex.hiit.GET_WORKOUTS_LIST");
            mContext.sendBroadcast(intent);
        }
    }

    private void openWorkout() {
        Intent intent = new Intent(mContext, WorkoutControl.class);
        mControlManager.startControl(intent);
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.drabedex.hiit.WORKOUTS_LIST");
        intentFilter.addAction("com.drabedex.hiit.APPLICATION_CLOSED");
        intentFilter.addAction("com.drabedex.hiit.WORKOUT_PREPARED");
        intentFilter.addAction("com.drabedex.hiit.OPENING_WORKOUT");
        // The handler argument makes onReceive run on mHandler's thread.
        mContext.registerReceiver(mWorkoutListReceiver, intentFilter, null, mHandler);
    }

    final void handleActionWorkoutsList(Intent intent) {
        WorkoutsList workoutsListIntent = new WorkoutsList(intent);
        mWorkoutsListItemCreator.setData(workoutsListIntent);
        // Replaces the waiting screen; the new count then makes the host request rows through
        // onRequestListItem.
        showLayout(R.layout.layout_three_text_lines_list, null);
        sendListCount(R.id.list_workouts, mWorkoutsListItemCreator.getItemsCount());

        mSelectedWorkoutId = workoutsListIntent.extras.getLong("Hiit_WorkoutsSelectedWorkoutId", -1L);
        // Scrolls to the selected workout, overriding the position restored in onResume; with no
        // selection this is row 0.
        mLastKnowPosition = getListPosition(mSelectedWorkoutId);
        sendListPosition(R.id.list_workouts, mLastKnowPosition);
    }

    //linear search for the workout's list position, 0 when not found
    private int getListPosition(long workoutId) {
        if (workoutId == -1) {
            return 0;
        }
        // Example: ids {5, 9, 12} with workoutId 9 returns 1, while 42 falls through to 0.
        for (int i = 0; i < mWorkoutsListItemCreator.getWorkoutsId().length; i++) {
            if (workoutId == mWorkoutsListItemCreator.getWorkoutsId()[i]) {
                return i;
            }
        }
        return 0;
    }

    final void handleActionApplicationClosed() {
        // Leaves this control when the application reports it closed, including the close that
        // onKey broadcasts.
        mControlManager.onBack();
    }

    final void handleActionOpenWorkout(Intent intent) {
        WorkoutState workoutsIntent = new WorkoutState(intent);
        WorkoutExtras intentBuilder = new WorkoutExtras();
        // Only the workout id is copied from the prepared state, -1 when that extra is missing.
        intentBuilder.setWorkoutId(workoutsIntent.extras.getLong("Hiit_WorkoutId", -1L));
        Intent newIntent = new Intent(mContext, WorkoutConnectorControl.class);
        Bundle extras = intentBuilder.extras;
        // Marks the started connector control with the same skip flag that onResume checks.
        extras.putBoolean(KEY_SKIP_CONTROL, true);
        newIntent.putExtras(extras);
        mControlManager.startControl(newIntent);
    }

    final void handleActionOpeningWorkout(Intent intent) {
        // Shown while the application opens a workout, until WORKOUT_PREPARED starts the connector
        // control.
        showLayout(R.layout.layout_icon_one_title_one_text_area, new Bundle[0]);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved into this control's own intent so the next onResume scrolls back to the same row.
        getIntent().putExtra(EXTRA_INITIAL_POSITION, mLastKnowPosition);
        unregisterReceiver();
    }

    private void unregisterReceiver() {
        try {
            // Exceptions are swallowed because onPause can follow a resume that took the skip path
            // and never registered the receiver.
            mContext.unregisterReceiver(mWorkoutListReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestListItem(int layoutReference, int listItemPosition) {
        // Ignores requests carrying -1 values or aimed at any list other than the workouts list.
        if (layoutReference == -1 || listItemPosition == -1 || layoutReference != R.id.list_workouts) {
            return;
        }
        // The creator adds a check image to the row whose id equals mSelectedWorkoutId.
        ControlListItem item = mWorkoutsListItemCreator.createControlListItem(listItemPosition, mSelectedWorkoutId, mContext);
        if (item != null) {
            sendListItem(item);
        }
    }

    @Override
    public void onListItemSelected(ControlListItem controlListItem) {
        super.onListItemSelected(controlListItem);
        // Tracked so a pause keeps the list at the row the user last reached.
        mLastKnowPosition = controlListItem.listItemPosition;
    }

    @Override
    public void onListItemClick(ControlListItem controlListItem, int clickType, int itemLayoutReference) {
        //short click
        if( clickType == 0) {
            WorkoutExtras intentBuilder = new WorkoutExtras();
            // listItemId holds the workout id narrowed to int by the creator; unlike
            // handleActionOpenWorkout, no skip flag is added.
            intentBuilder.setWorkoutId(controlListItem.listItemId);
            Intent intent = new Intent(mContext, WorkoutConnectorControl.class);
            intent.putExtras(intentBuilder.extras);
            mControlManager.startControl(intent);
        }
    }

    @Override
    public boolean onKey(int action, int keyCode, long timeStamp){
        //key released on the back key
        if(action == 1 && keyCode == 7) {
            // This control's own receiver also gets the broadcast and calls onBack; returning true
            // marks the key as handled.
            Intent intent = new Intent("com.drabedex.hiit.APPLICATION_CLOSED");
            mContext.sendBroadcast(intent);
            return true;
        }
        else {
            return false;
        }
    }
}
