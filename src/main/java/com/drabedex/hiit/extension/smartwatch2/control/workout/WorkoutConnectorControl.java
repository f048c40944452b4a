/*
 * Shows a waiting screen on the watch while it asks, with an OPEN_WORKOUT broadcast that carries
 * the workout id, for a workout to be prepared. It hands over to WorkoutControl once a
 * WORKOUT_PREPARED broadcast arrives. The constructor reads the id from the starting intent,
 * onResume registers the receiver and sends the request, and onPause unregisters the receiver.
 * DEVICE_STATUS broadcasts replace the screen with an info text while the screen is reported off
 * or locked, and the request is sent again once it is back on. SHOW_WORKOUTS_LIST also re-sends
 * the request, and an inherited mSkipControl flag makes onResume jump straight to WorkoutControl.
 */
package com.drabedex.hiit.extension.smartwatch2.control.workout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.drabedex.hiit.ScreenState;
import com.drabedex.hiit.WorkoutExtras;
import com.drabedex.hiit.extension.smartwatch2.R;
import com.drabedex.hiit.extension.smartwatch2.control.ControlManagerSmartWatch2;
import com.drabedex.hiit.extension.smartwatch2.control.ManagedControlExtension;

public class WorkoutConnectorControl extends ManagedControlExtension
{
   private final String TAG = "HIIT_Watch_WorkoutConnector";
   private BroadcastReceiver mWorkoutReceiver;

   /**
    * Stays -1 when the starting intent carries no Hiit_WorkoutId, and -1 is then sent as is in
    * every OPEN_WORKOUT request.
    */
   private long mWorkoutId = -1;
   /**
    * Set by every off or locked status and cleared only after one re-sent request, so several "on"
    * statuses in a row send the request just once.
    */
   private boolean mWasDeviceOff = false;
   private Handler mHandler;

   public WorkoutConnectorControl(final Context context, String hostAppPackageName, ControlManagerSmartWatch2 manager,
         Intent intent)
   {
      super(context, hostAppPackageName, manager, intent);

      // Registered with mHandler, so onReceive runs on the thread whose looper that Handler was
      // created on, which is the thread running this constructor.
      mWorkoutReceiver = new BroadcastReceiver()
      {
         @Override
         public void onReceive(Context context, Intent intent)
         {
            if("com.drabedex.hiit.WORKOUT_PREPARED".equals(intent.getAction()))
            {
               openWorkout();
            }
            else if("com.drabedex.hiit.SHOW_WORKOUTS_LIST".equals(intent.getAction()))
            {
               // Here this broadcast sends the open request again rather than leaving the screen.
               prepareWorkout();
            }
            else if("com.drabedex.hiit.DEVICE_STATUS".equals(intent.getAction()))
            {
               handleActionDeviceStatus(intent);
            }
         }
      };

      intent.putExtra(EXTENSION_NO_HISTORY, true);
      mHandler = new Handler();

      WorkoutExtras workoutData = new WorkoutExtras(intent);
      // Falls back to -1 if the extra is absent.
      mWorkoutId = workoutData.extras.getLong("Hiit_WorkoutId", -1L);
   }

   @Override
   public void onResume()
   {
      super.onResume();
      // When the inherited flag is set, it is cleared and WorkoutControl is started directly, with
      // no layout, receiver or request, so onPause later unregisters a receiver that was never
      // registered.
      if(mSkipControl)
      {
         mSkipControl = false;
         openWorkout();
      }
      else
      {
         setScreenState();
         // information layout
         showLayout(R.layout.hiit_smartwatch2_workout_connector, new Bundle[0]);

         // Registering before the request is sent means a fast WORKOUT_PREPARED reply is not lost,
         // since broadcasts sent before registration are never delivered to it.
         registerReceiver();

         prepareWorkout();
      }
   }

   private void registerReceiver()
   {
      IntentFilter broadcastFilter = new IntentFilter();
      broadcastFilter.addAction("com.drabedex.hiit.WORKOUT_PREPARED");
      broadcastFilter.addAction("com.drabedex.hiit.SHOW_WORKOUTS_LIST");
      broadcastFilter.addAction("com.drabedex.hiit.DEVICE_STATUS");
      // The null permission means no sender permission is required, and the handler chooses the
      // thread for onReceive.
      mContext.registerReceiver(mWorkoutReceiver, broadcastFilter, null, mHandler);
   }

   final void openWorkout()
   {
      Intent intent = new Intent(mContext, WorkoutControl.class);
      mControlManager.startControl(intent);
   }

   final void prepareWorkout()
   {
      // Builds an empty WorkoutExtras, sets only the id and copies its extras bundle into the
      // broadcast.
      WorkoutExtras workoutData = new WorkoutExtras();
      workoutData.setWorkoutId(mWorkoutId);

      Intent startWorkoutIntent = new Intent("com.drabedex.hiit.OPEN_WORKOUT");
      startWorkoutIntent.putExtras(workoutData.extras);
      mContext.sendBroadcast(startWorkoutIntent);
   }

   final void handleActionDeviceStatus(Intent intent)
   {
      ScreenState deviceStatus = new ScreenState(intent);
      // Missing extras count as off, because Hiit_IsScreenOn defaults to false. For example, an
      // intent with neither extra gives false || !false = true, so the info text is shown.
      boolean isLocked = deviceStatus.extras.getBoolean("Hiit_IsScreenLocked", false)
            || !deviceStatus.extras.getBoolean("Hiit_IsScreenOn", false);

      if(isLocked)
      {
         // The info text is shown again on every locked status, not just the first.
         showDeviceOffInformation();
         mWasDeviceOff = true;
      }
      else
      {
         // device was off before, so the workout has to be prepared again
         if(mWasDeviceOff)
         {
            // An unlocked status with no earlier off status does nothing.
            prepareWorkout();
            mWasDeviceOff = false;
            return;
         }
      }
   }

   private void showDeviceOffInformation()
   {
      Bundle data = new Bundle();
      data.putInt("layout_reference", R.id.hiitWorkoutConnector_txtConnectingInfo);
      data.putString("text_from extension", mContext.getString(R.string.workoutConnector_Connecting_Info));
      showLayout(R.layout.hiit_smartwatch2_workout_connector, new Bundle[] { data });
   }

   @Override
   public void onPause()
   {
      super.onPause();
      // Pairs with the registration in onResume, so no receiver stays active while the control is
      // paused.
      unregisterReceivers();
   }

   private void unregisterReceivers()
   {
      try
      {
         // Unregistering a receiver that is not registered throws IllegalArgumentException, as
         // after the mSkipControl path in onResume, and it is printed and ignored here.
         mContext.unregisterReceiver(mWorkoutReceiver);
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
}
