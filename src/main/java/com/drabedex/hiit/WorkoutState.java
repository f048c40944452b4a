/*
 * Reads workout progress from a Bundle that is either new or taken from an intent's extras. Each
 * getter falls back to a default when its key is absent, so a new WorkoutState reports 0:00/0:00,
 * round 0/0, type NONE, not paused and not stopped.
 */
package com.drabedex.hiit;

import android.content.Intent;
import android.os.Bundle;

public final class WorkoutState {
	private final String defaultRoundNo = "0/0";

	private final String timeKey          = "Hiit_Time";
	private final String stageTimeKey     = "Hiit_StageTime";
	private final String isPausedKey      = "Hiit_IsPaused";
	private final String isStoppedKey     = "Hiit_IsStopped";
	private final String roundNoKey       = "Hiit_RoundNo";
	private final String roundNameKey     = "Hiit_RoundName";
	private final String exerciseTypeKey  = "Hiit_ExerciseType";
	private final String workoutIdKey     = "Hiit_WorkoutId";

	public Bundle extras;

	public WorkoutState() {
		extras = new Bundle();
	}

	public WorkoutState(Intent intent) {
		extras = intent.getExtras();
	}

	public final String getTime() {
		return extras.getString(timeKey, "0:00/0:00");
	}

	public final String getRoundNo() {
		return extras.getString(roundNoKey, defaultRoundNo);
	}

	/**
	 * The stored int is mapped back through fromValue, and a missing key yields 0, so NONE.
	 */
	public final ExerciseType getExerciseType() {
		return ExerciseType.fromValue(extras.getInt(exerciseTypeKey, ExerciseType.NONE.value));
	}

	public final boolean isPaused() {
		return extras.getBoolean(isPausedKey, false);
	}

	public final boolean isStopped() {
		return extras.getBoolean(isStoppedKey, false);
	}
}
