/*
 * Stand-in for the interval-training phone app (packages com.drabedex.hiit and .pro, a program
 * that can't be had here), run under Robolectric: it answers the extension's requests with what
 * its caller gives it, records the commands, and sends the broadcasts its caller asks for.
 */
package standin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.drabedex.hiit.WorkoutExtras;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class HiitPhoneApp {
    public static final String FREE = "com.drabedex.hiit";
    public static final String PRO = "com.drabedex.hiit.pro";
    private static final String PREFIX = "com.drabedex.hiit.";
    private static final String[] RECEIVED = {"GET_SUPPORTED_SMARTWEARABLES", "GET_WORKOUTS_LIST", "OPEN_WORKOUT",
        "GET_WORKOUT_STATE", "START_WORKOUT", "PAUSE_WORKOUT", "STOP_WORKOUT", "NEXT_STAGE", "PREVIOUS_STAGE",
        "APPLICATION_CLOSED"};

    /** What the phone received, in order: the action without its prefix, OPEN_WORKOUT with its id. */
    public final List<String> received = new ArrayList<String>();

    private final Context mContext = RuntimeEnvironment.getApplication();
    private Boolean mWatchSupported = true;
    private boolean mAnswersOpenWorkout = true;
    private final List<String> mNames = new ArrayList<String>();
    private final List<String> mLengths = new ArrayList<String>();
    private final List<String> mRounds = new ArrayList<String>();
    private final List<Long> mIds = new ArrayList<Long>();
    private long mSelectedId = -1;
    private Bundle mState;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction().substring(PREFIX.length());
            Bundle reply = new Bundle();
            if ("GET_SUPPORTED_SMARTWEARABLES".equals(action)) {
                if (mWatchSupported != null) {
                    reply.putBoolean("KEY_IsSonySmartWatch2Supported", mWatchSupported);
                }
                send("SUPPORTED_SMARTWEARABLES", reply);
            } else if ("GET_WORKOUTS_LIST".equals(action)) {
                send("WORKOUTS_LIST", workoutsList());
            } else if ("GET_WORKOUT_STATE".equals(action) && mState != null) {
                sendWorkout();
            } else if ("OPEN_WORKOUT".equals(action)) {
                long id = new WorkoutExtras(intent).extras.getLong("Hiit_WorkoutId", -1);
                action += " " + id;
                if (mAnswersOpenWorkout) {
                    sendPrepared(id);
                }
            }
            received.add(action);
        }
    };

    public HiitPhoneApp() {
        IntentFilter filter = new IntentFilter();
        for (String action : RECEIVED) {
            filter.addAction(PREFIX + action);
        }
        mContext.registerReceiver(mReceiver, filter);
    }

    public HiitPhoneApp install(final String packageName, final int versionCode) {
        SmartConnect.install(packageName, versionCode, null);
        return this;
    }

    /** The answer to GET_SUPPORTED_SMARTWEARABLES; null sends no flag. */
    public HiitPhoneApp supportsWatch(final Boolean supported) {
        mWatchSupported = supported;
        return this;
    }

    /** Whether OPEN_WORKOUT is answered with WORKOUT_PREPARED. */
    public HiitPhoneApp answersOpenWorkout(final boolean answers) {
        mAnswersOpenWorkout = answers;
        return this;
    }

    public HiitPhoneApp workout(final long id, final String name, final String length, final String rounds) {
        mIds.add(id);
        mNames.add(name);
        mLengths.add(length);
        mRounds.add(rounds);
        return this;
    }

    public HiitPhoneApp select(final long id) {
        mSelectedId = id;
        return this;
    }

    /** The running workout's state, sent by sendWorkout() and as the answer to GET_WORKOUT_STATE. */
    public HiitPhoneApp state(final String time, final String stageTime, final String roundNo, final String roundName,
                              final int exerciseType, final boolean paused, final boolean stopped) {
        mState = new Bundle();
        mState.putString("Hiit_Time", time);
        mState.putString("Hiit_StageTime", stageTime);
        mState.putString("Hiit_RoundNo", roundNo);
        mState.putString("Hiit_RoundName", roundName);
        mState.putInt("Hiit_ExerciseType", exerciseType);
        mState.putBoolean("Hiit_IsPaused", paused);
        mState.putBoolean("Hiit_IsStopped", stopped);
        return this;
    }

    public void sendWorkout() {
        send("WORKOUT", mState);
    }

    public void sendPrepared(final long workoutId) {
        WorkoutExtras workout = new WorkoutExtras();
        workout.setWorkoutId(workoutId);
        send("WORKOUT_PREPARED", workout.extras);
    }

    public void sendOpeningWorkout() {
        send("OPENING_WORKOUT", new Bundle());
    }

    public void sendShowWorkoutsList() {
        send("SHOW_WORKOUTS_LIST", new Bundle());
    }

    /** The phone's screen; null leaves that value out. */
    public void sendDeviceStatus(final Boolean screenOn, final Boolean screenLocked) {
        Bundle status = new Bundle();
        if (screenOn != null) {
            status.putBoolean("Hiit_IsScreenOn", screenOn);
        }
        if (screenLocked != null) {
            status.putBoolean("Hiit_IsScreenLocked", screenLocked);
        }
        send("DEVICE_STATUS", status);
    }

    private Bundle workoutsList() {
        Bundle list = new Bundle();
        long[] ids = new long[mIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = mIds.get(i);
        }
        list.putLongArray("Hiit_WorkoutsIds", ids);
        list.putStringArray("Hiit_WorkoutsNames", mNames.toArray(new String[0]));
        list.putStringArray("Hiit_WorkoutsLengths", mLengths.toArray(new String[0]));
        list.putStringArray("Hiit_WorkoutsRounds", mRounds.toArray(new String[0]));
        list.putLong("Hiit_WorkoutsSelectedWorkoutId", mSelectedId);
        return list;
    }

    private void send(final String action, final Bundle extras) {
        mContext.sendBroadcast(new Intent(PREFIX + action).putExtras(extras));
    }
}
