/*
 * Wraps a Bundle, new or taken from an intent, into which setWorkoutId stores the chosen workout
 * id.
 */
package com.drabedex.hiit;

import android.content.Intent;
import android.os.Bundle;

public final class WorkoutExtras {
	public Bundle extras;

	public WorkoutExtras() {
		extras = new Bundle();
	}

	public WorkoutExtras(Intent intent) {
		extras = intent.getExtras();
	}

	public final void setWorkoutId(long workoutId) {
		extras.putLong("Hiit_WorkoutId", workoutId);
	}
}
