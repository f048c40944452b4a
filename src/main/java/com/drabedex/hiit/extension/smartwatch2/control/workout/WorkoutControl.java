/*
 * Shows the running workout on the watch as a three-page gallery and vibrates when the exercise
 * phase changes. onResume shows the container layout, sets the list to three pages, restores the
 * last page from its own intent, registers for WORKOUT and SHOW_WORKOUTS_LIST, and then asks for
 * the current state with GET_WORKOUT_STATE. Each WORKOUT broadcast refreshes the cached texts and
 * exercise type, may vibrate by comparing the new type with the previous one, and re-sends only
 * the visible page. The options key hands the cached state to WorkoutInformation and opens
 * WorkoutNavigationControl, and SHOW_WORKOUTS_LIST goes back through the manager.
 */
package com.drabedex.hiit.extension.smartwatch2.control.workout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.WorkoutState;
import com.drabedex.hiit.extension.smartwatch2.R;
import com.drabedex.hiit.extension.smartwatch2.control.ControlManagerSmartWatch2;
import com.drabedex.hiit.extension.smartwatch2.control.ManagedControlExtension;
import com.drabedex.hiit.extension.smartwatch2.control.navigation.WorkoutNavigationControl;
import com.drabedex.hiit.extension.smartwatch2.settings.HiitExtensionSettings;
import com.drabedex.hiit.extension.smartwatch2.settings.WorkoutInformation;
import com.sonyericsson.extras.liveware.extension.util.control.ControlListItem;

public class WorkoutControl extends ManagedControlExtension
{
   private final String TAG = "HIIT_Watch_Gallery";
   private BroadcastReceiver mWorkoutReceiver;
   private Handler mHandler;

   /**
    * Key in this control's own intent that keeps the gallery page across onPause and onResume.
    */
   private static final String EXTRA_INITIAL_POSITION = "EXTRA_INITIAL_POSITION";

   /**
    * Views for pages 0, 1 and 2, built once in the constructor, so the background setting is read
    * only when the control is created.
    */
   private WorkoutView01 mWorkoutView01;
   private WorkoutView02 mWorkoutView02;
   private WorkoutView03 mWorkoutView03;
   /**
    * Type from the previous WORKOUT broadcast, so vibrate can react to a change and not fire on
    * every repeat of the same type.
    */
   private ExerciseType mPreviousExerciseType;
   private ExerciseType mExerciseType;
   private boolean mIsPlaying;
   /**
    * Page currently shown. It is updated on swipe and written to the intent in onPause.
    */
   private int mLastKnowPosition = 0;
   private boolean mCanVibrate = true;
   private String mTimeText;
   private String mStageTimeText;
   private String mRoundNoText;
   private String mRoundNameText;
   private boolean mChangeExerciseBackground;

   public WorkoutControl(final Context context, String hostAppPackageName, ControlManagerSmartWatch2 manager, Intent intent)
   {
      super(context, hostAppPackageName, manager, intent);

      mWorkoutReceiver = new BroadcastReceiver()
      {
         @Override
         public void onReceive(Context context, Intent intent)
         {
            if("com.drabedex.hiit.WORKOUT".equals(intent.getAction()))
            {
               handleWorkoutAction(intent);
            }
            else if("com.drabedex.hiit.SHOW_WORKOUTS_LIST".equals(intent.getAction()))
            {
               handleActionShowWorkoutsList();
            }
         }
      };

      mHandler = new Handler();
      mChangeExerciseBackground = HiitExtensionSettings.changeExerciseBackground(mContext);
      mWorkoutView01 = new WorkoutView01(0, mChangeExerciseBackground, context);
      mWorkoutView02 = new WorkoutView02(1, mChangeExerciseBackground, context);
      mWorkoutView03 = new WorkoutView03(2, mChangeExerciseBackground, context);
   }

   @Override
   public void onResume()
   {
      super.onResume();

      setScreenState();
      // Read again on every resume, unlike the background setting.
      mCanVibrate = HiitExtensionSettings.vibrate(mContext);

      // gallery layout with a list of three workout views
      showLayout(R.layout.hiit_smartwatch2_workout_container, null);
      // The count of three matches the positions 0, 1 and 2 handled in createControlListItem.
      sendListCount(R.id.gallery, 3);

      // Defaults to page 0 on the first start, when the intent has no saved position.
      mLastKnowPosition = getIntent().getIntExtra(EXTRA_INITIAL_POSITION, 0);
      sendListPosition(R.id.gallery, mLastKnowPosition);

      // Both types are reset, so the first broadcast after a resume is compared against NONE. A
      // START_OF_WORKOUT while playing therefore vibrates.
      mExerciseType = ExerciseType.NONE;
      mPreviousExerciseType = ExerciseType.NONE;

      registerReceiver();

      // Sent after registerReceiver, so the WORKOUT reply to this request can be received.
      getWorkoutState();
   }

   private void getWorkoutState()
   {
      Intent intent = new Intent("com.drabedex.hiit.GET_WORKOUT_STATE");
      mContext.sendBroadcast(intent);
   }

   private void registerReceiver()
   {
      IntentFilter broadcastFilter = new IntentFilter();
      broadcastFilter.addAction("com.drabedex.hiit.WORKOUT");
      broadcastFilter.addAction("com.drabedex.hiit.SHOW_WORKOUTS_LIST");
      mContext.registerReceiver(mWorkoutReceiver, broadcastFilter, null, mHandler);
   }

   final void handleWorkoutAction(Intent intent)
   {
      WorkoutState workout = new WorkoutState(intent);

      // Vibration happens only while this is true, meaning neither paused nor stopped.
      mIsPlaying = !workout.isPaused() && !workout.isStopped();

      mTimeText = workout.getTime();
      // Defaults are used when the broadcast lacks these extras.
      mStageTimeText = workout.extras.getString("Hiit_StageTime", "0:00/0:00");
      mRoundNoText = workout.getRoundNo();
      mRoundNameText = workout.extras.getString("Hiit_RoundName", "");
      mExerciseType = workout.getExerciseType();

      boolean isHandling = false;

      // For START_OF_WARMUP the previous type is forced to NONE before vibrate and stays NONE
      // afterwards. As a result, vibrate sees a change on every START_OF_WARMUP broadcast.
      if(mExerciseType == ExerciseType.START_OF_WARMUP)
      {
         mPreviousExerciseType = ExerciseType.NONE;
         isHandling = true;
      }

      vibrate();

      // For other types the previous type is updated only after vibrate, so vibrate compares the
      // new type with the one before it.
      if(!isHandling)
         mPreviousExerciseType = mExerciseType;

      // Only the visible page is rebuilt with the new texts. The other pages get fresh data when
      // they are requested.
      onRequestListItem(R.id.gallery, mLastKnowPosition);
   }

   private void vibrate()
   {
      // The first matching rule wins. For example, FAST then NONE gives a change-of-pace pulse,
      // NONE then FAST gives start-fast, and SLOW then NONE gives end-of-round.
      if(mCanVibrate)
      {
         if(mIsPlaying)
         {
            if(mExerciseType == ExerciseType.START_OF_WARMUP && mPreviousExerciseType != mExerciseType)
            {
               vibrateStartOfWarmup();
            }
            else
            {
               if(mExerciseType == ExerciseType.START_OF_WORKOUT && mPreviousExerciseType != mExerciseType)
               {
                  vibrateStartOfWorkout();
               }
               else
               {
                  if(mPreviousExerciseType == ExerciseType.FAST && mExerciseType == ExerciseType.NONE)
                  {
                     vibrateChangeOfPace();
                  }
                  else
                  {
                     if(mPreviousExerciseType == ExerciseType.NONE && mExerciseType == ExerciseType.FAST)
                     {
                        vibrateStartFast();
                     }
                     else
                     {
                        // Entering END_OF_COOLDOWN or END_OF_WARMUP from any other type also
                        // counts as the end of a round.
                        if((mPreviousExerciseType == ExerciseType.SLOW && mExerciseType == ExerciseType.NONE) || (mExerciseType == ExerciseType.END_OF_COOLDOWN && mPreviousExerciseType != mExerciseType) || (mExerciseType == ExerciseType.END_OF_WARMUP && mPreviousExerciseType != mExerciseType))
                        {
                           vibrateEndOfRound();
                        }
                        else if(mExerciseType == ExerciseType.END_OF_WORKOUT && mPreviousExerciseType != mExerciseType)
                        {
                           vibrateEndOfWorkout();
                        }
                        else if(mExerciseType == ExerciseType.START_OF_COOLDOWN && mPreviousExerciseType != mExerciseType)
                        {
                           vibrateStartOfCooldown();
                        }
                     }
                  }
               }
            }
         }
      }
   }

   public void vibrateStartOfWarmup()
   {
      // Arguments are on time in ms, off time in ms and repeat count, passed to the inherited
      // startVibrator.
      startVibrator(150, 150, 4);
   }

   public void vibrateStartOfWorkout()
   {
      startVibrator(500, 0, 1);
   }

   public void vibrateChangeOfPace()
   {
      startVibrator(100, 75, 2);
   }

   public void vibrateStartFast()
   {
      startVibrator(200, 100, 2);
   }

   public void vibrateEndOfRound()
   {
      startVibrator(250, 0, 1);
   }

   public void vibrateEndOfWorkout()
   {
      startVibrator(250, 100, 3);
   }

   public void vibrateStartOfCooldown()
   {
      startVibrator(200, 400, 2);
   }

   final void handleActionShowWorkoutsList()
   {
      // Returns through the manager to the control that was shown before this one.
      mControlManager.onBack();
   }

   @Override
   public void onPause()
   {
      super.onPause();

      // Saved before unregistering, so the next onResume restores the same page.
      getIntent().putExtra(EXTRA_INITIAL_POSITION, mLastKnowPosition);
      unregisterReceiver();
   }

   private void unregisterReceiver()
   {
      try
      {
         // Failures are ignored silently, for example when the receiver is not registered.
         mContext.unregisterReceiver(mWorkoutReceiver);
      }
      catch(Exception exception)
      {}
   }

   @Override
   public void onRequestListItem(final int layoutReference, final int listItemPosition)
   {
      // Requests with -1 for the layout or the position are ignored, and only the gallery list is
      // answered.
      if(layoutReference != -1 && listItemPosition != -1)
      {
         if(layoutReference == R.id.gallery)
            sendListItem(listItemPosition);
      }
   }

   private void sendListItem(int position)
   {
      ControlListItem item = createControlListItem(position);
      if(item != null)
         sendListItem(item);
   }

   @Override
   public void onListItemSelected(ControlListItem controlListItem)
   {
      super.onListItemSelected(controlListItem);

      // A swipe records the new page and sends it at once with the current cached texts.
      mLastKnowPosition = controlListItem.listItemPosition;

      onRequestListItem(R.id.gallery, mLastKnowPosition);
   }

   @Override
   public void onListItemClick(final ControlListItem controlListItem, final int clickType, final int itemLayoutReference)
   {
      // A tap on a page does nothing.
   }

   protected ControlListItem createControlListItem(int position)
   {
      ControlListItem item = null;
      if(position == 0)
      {
         // Page 0 shows total time, page 1 stage time and page 2 the round name. Any other
         // position also falls to page 2.
         item = mWorkoutView01.getItem(mTimeText, mRoundNoText, mExerciseType);
      }
      else if(position == 1)
      {
         item = mWorkoutView02.getItem(mStageTimeText, mRoundNoText, mExerciseType);
      }
      else
      {
         item = mWorkoutView03.getItem(mRoundNameText, mRoundNoText, mExerciseType);
      }
      return item;
   }

   @Override
   public boolean onKey(int action, int keyCode, long timeStamp)
   {
      // key release of the options key opens the navigation
      if(action == 1)
      {
         switch(keyCode)
         {
            case 8:
            {
               // The state is handed over before the navigation control starts.
               saveCurrentWorkoutState();
               startNavigationControl();
               break;
            }
            default:
         }
      }
      // Returns false for every key and action.
      return false;
   }

   private void saveCurrentWorkoutState()
   {
      // Passes only time, round, play flag and exercise type. Stage time and round name are not
      // included.
      WorkoutInformation information = new WorkoutInformation(mContext);
      information.setTime(mTimeText);
      information.setRound(mRoundNoText);
      information.setIsPlaying(mIsPlaying);
      information.setExerciseType(mExerciseType);
   }

   private void startNavigationControl()
   {
      Intent intent = new Intent(mContext, WorkoutNavigationControl.class);
      mControlManager.startControl(intent);
   }
}
