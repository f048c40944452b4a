/*
 * Holds a Bundle for a list of workouts, created empty or taken from an intent's extras, with key
 * names for names, ids, lengths, rounds and the selected id.
 */
package com.drabedex.hiit;

import android.content.Intent;
import android.os.Bundle;

public final class WorkoutsList {
	private final String namesKey         = "Hiit_WorkoutsNames";
	private final String idsKey           = "Hiit_WorkoutsIds";
	private final String lengthsKey       = "Hiit_WorkoutsLengths";
	private final String roundsKey        = "Hiit_WorkoutsRounds";
	private final String selectedWorkoutIdKey = "Hiit_WorkoutsSelectedWorkoutId";

	public Bundle extras;

	public WorkoutsList() {
		extras = new Bundle();
	}

	public WorkoutsList(Intent intent) {
		extras = intent.getExtras();
	}
}
