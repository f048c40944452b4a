/*
 * Shows the on-watch controls for a running workout and mirrors its state from the phone
 * application. The constructor seeds time, round, play state and exercise type from saved
 * WorkoutInformation and inflates layout_navigation to attach click listeners. onResume shows the
 * layout chosen for the exercise type, registers the receiver and requests the current state.
 * WORKOUT broadcasts then refresh the play/pause image, the texts and possibly the layout, while
 * taps reach the listeners through onObjectClick and go out as broadcasts. mIsPlaying is shared by
 * both paths and changes locally on a tap before the application replies.
 */
package com.drabedex.hiit.extension.smartwatch2.control.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.WorkoutState;
import com.drabedex.hiit.extension.smartwatch2.R;
import com.drabedex.hiit.extension.smartwatch2.control.ControlManagerSmartWatch2;
import com.drabedex.hiit.extension.smartwatch2.control.ManagedControlExtension;
import com.drabedex.hiit.extension.smartwatch2.settings.HiitExtensionSettings;
import com.drabedex.hiit.extension.smartwatch2.settings.WorkoutInformation;
import com.sonyericsson.extras.liveware.extension.util.ExtensionUtils;
import com.sonyericsson.extras.liveware.extension.util.control.ControlObjectClickEvent;
import com.sonyericsson.extras.liveware.extension.util.control.ControlView.OnClickListener;
import com.sonyericsson.extras.liveware.extension.util.control.ControlViewGroup;

public class WorkoutNavigationControl extends ManagedControlExtension {
	
	/**
	 * Last time and round texts, sent in getLayoutBundle whenever a layout is shown.
	 */
	private String mTimeText;
    private String mRoundText;

	/**
	 * Flipped by taps and overwritten by every WORKOUT broadcast.
	 */
	boolean mIsPlaying;
	
	/**
	 * Parsed from layout_navigation only and used to route clicks by view id to the listeners
	 * below; when it is null, no listeners are attached.
	 */
	private ControlViewGroup mLayout = null;

    private final String TAG = "HIIT_Watch_Navigation";

    /**
     * NONE until the constructor reads saved information, then updated from each WORKOUT
     * broadcast.
     */
    private ExerciseType mExerciseType = ExerciseType.NONE;
    /**
     * Resource of the layout now shown, so a change of exercise type re-shows the layout only when
     * the resource differs.
     */
    private int mLayoutResId = 0;

    private BroadcastReceiver mWorkoutReceiver;

    /**
     * Makes onReceive run on the thread that built this control.
     */
    private Handler mHandler;

	public WorkoutNavigationControl(Context context, String hostAppPackageName, ControlManagerSmartWatch2 controlManager, Intent intent) {
		super(context, hostAppPackageName, controlManager, intent);

        mIsPlaying = false;
        mWorkoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.drabedex.hiit.WORKOUT".equals(intent.getAction())) {
                    handleWorkoutAction(intent);
                } else if("com.drabedex.hiit.SHOW_WORKOUTS_LIST".equals(intent.getAction())) {
                    handleActionShowWorkoutsList();
                }
            }
        };

        mHandler = new Handler();
		// Seeded before any broadcast arrives, so the first layout shows saved values instead of
		// empty text.
		setWorkoutInformationMembers();
		registerTapAction();
	}
	
	private void setWorkoutInformationMembers() {
		WorkoutInformation workoutInformation = new WorkoutInformation(mContext);
		mTimeText = workoutInformation.getTime();
		mRoundText = workoutInformation.getRound();
		mIsPlaying = workoutInformation.isPlaying();
        mExerciseType = workoutInformation.getExerciseType();
	}
	
	private void registerTapAction(){
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLayout = parseLayout(inflater.inflate(R.layout.layout_navigation, null));
		if(mLayout != null) {
			mLayout.findViewById(R.id.play_pause).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick() {
					// Toggles locally and tells the application, e.g. a paused workout sets true
					// and sends START_WORKOUT.
					if(!mIsPlaying) {
						mIsPlaying = true;
						Intent intent = new Intent("com.drabedex.hiit.START_WORKOUT");
						mContext.sendBroadcast(intent);
					} else {
						mIsPlaying = false;
						Intent intent = new Intent("com.drabedex.hiit.PAUSE_WORKOUT");
						mContext.sendBroadcast(intent);
					}
                    // With auto-close on, starting or resuming leaves this screen; pausing always
                    // stays here and updates the image.
                    if (HiitExtensionSettings.autoCloseNavigationMenu(mContext) && mIsPlaying) {
                        mControlManager.onBack();
                    } else {
                        showProperPlayPauseImage();
                    }
				}
			});
			mLayout.findViewById(R.id.stop).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick() {
					// Only the local flag changes here; the image changes when the application's
					// next WORKOUT state arrives.
					mIsPlaying = false;
					Intent intent = new Intent("com.drabedex.hiit.STOP_WORKOUT");
					mContext.sendBroadcast(intent);
				}
			});
			mLayout.findViewById(R.id.next).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick() {
					Intent intent = new Intent("com.drabedex.hiit.NEXT_STAGE");
					mContext.sendBroadcast(intent);
				}
			});
			mLayout.findViewById(R.id.previous).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick() {
					Intent intent = new Intent("com.drabedex.hiit.PREVIOUS_STAGE");
					mContext.sendBroadcast(intent);
				}
			});
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
        setScreenState();
        // The type comes from the constructor on the first resume and from the last broadcast
        // after that.
        mLayoutResId = getLayoutResId(mExerciseType);
        showLayout(mLayoutResId, getLayoutBundle());
		// Registered before asking for the state, so the reply has a receiver waiting.
		registerReceiver();
        getWorkoutState();
	}

    private Bundle[] getLayoutBundle() {
        // Six bundles: play/pause image chosen by mIsPlaying, stop, previous, next, time text and
        // round text.
        Bundle[] array = new Bundle[6];
        Bundle imageButton = new Bundle(2);
        imageButton.putInt("layout_reference", R.id.play_pause);
        if(mIsPlaying) {
            imageButton.putString("data_uri", ExtensionUtils.getUriString(mContext, R.drawable.pause));
        }
        else {
            imageButton.putString("data_uri", ExtensionUtils.getUriString(mContext, R.drawable.play));
        }
        array[0] = imageButton;

        Bundle imageButton2 = new Bundle(2);
        imageButton2.putInt("layout_reference", R.id.stop);
        imageButton2.putString("data_uri", ExtensionUtils.getUriString(mContext, R.drawable.stop));
        array[1] = imageButton2;

        Bundle imageButton3 = new Bundle(2);
        imageButton3.putInt("layout_reference", R.id.previous);
        imageButton3.putString("data_uri", ExtensionUtils.getUriString(mContext, R.drawable.rewind));
        array[2] = imageButton3;

        Bundle imageButton4 = new Bundle(2);
        imageButton4.putInt("layout_reference", R.id.next);
        imageButton4.putString("data_uri", ExtensionUtils.getUriString(mContext, R.drawable.fast_forward));
        array[3] = imageButton4;

        Bundle timeText = new Bundle(2);
        timeText.putInt("layout_reference", R.id.time_text);
        timeText.putString("text_from extension", mTimeText);
        array[4] = timeText;

        Bundle roundText = new Bundle(2);
        roundText.putInt("layout_reference", R.id.round_text);
        roundText.putString("text_from extension", mRoundText);
        array[5] = roundText;

       return array;
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.drabedex.hiit.WORKOUT");
        intentFilter.addAction("com.drabedex.hiit.SHOW_WORKOUTS_LIST");
        mContext.registerReceiver(mWorkoutReceiver, intentFilter, null, mHandler);
    }

    private void getWorkoutState() {
        Intent intent = new Intent("com.drabedex.hiit.GET_WORKOUT_STATE");
        mContext.sendBroadcast(intent);
    }

    final void handleWorkoutAction(Intent intent) {
        WorkoutState workoutIntent = new WorkoutState(intent);

        // Playing unless paused or stopped; set before any re-show so the new layout gets the
        // right image.
        mIsPlaying = !(workoutIntent.isPaused() || workoutIntent.isStopped());

        // Re-shows only when the type changes and maps to another resource, e.g. SLOW to FAST
        // switches layouts, while two types that both fall to layout_navigation do not.
        if(mExerciseType != workoutIntent.getExerciseType()) {
            int newResId = getLayoutResId(workoutIntent.getExerciseType());
            if(newResId != mLayoutResId) {
                mLayoutResId = newResId;
                // The texts in this bundle are still the previous ones; the sendText calls below
                // replace them.
                showLayout(mLayoutResId, getLayoutBundle());
            }
        }

        mExerciseType = workoutIntent.getExerciseType();

        showProperPlayPauseImage();

        mTimeText = workoutIntent.getTime();
        mRoundText = workoutIntent.getRoundNo();

        sendText(R.id.time_text, mTimeText);
        sendText(R.id.round_text, mRoundText);
    }

    final void handleActionShowWorkoutsList() {
        // Reached when the application asks for the workouts list.
        mControlManager.onBackTwice();
    }

    private int getLayoutResId(ExerciseType exerciseType) {
        // SLOW and FAST have their own layouts; every other type, NONE included, uses
        // layout_navigation.
        return (exerciseType == ExerciseType.SLOW) ? R.layout.layout_slow_navigation :
                (exerciseType == ExerciseType.FAST) ? R.layout.layout_fast_navigation :
                        R.layout.layout_navigation;
    }

    final void showProperPlayPauseImage() {
        if(!mIsPlaying) {
            sendImage(R.id.play_pause, R.drawable.play);
        }
        else {
            sendImage(R.id.play_pause, R.drawable.pause);
        }
    }

	@Override
	public void onPause() {
		super.onPause();
        unregisterReceivers();
	}

    private void unregisterReceivers() {
        try {
            // Failures are printed and ignored, so pausing never throws here.
            mContext.unregisterReceiver(mWorkoutReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onObjectClick(ControlObjectClickEvent event) {
		// -1 means no object; any other id goes to mLayout, which runs the listener attached for
		// that id.
		if (event.getLayoutReference() != -1 ){
			mLayout.onClick(event.getLayoutReference());
		}
	}
}
