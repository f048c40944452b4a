/*
 * Enumerates exercise and workout-phase types, each tied to a fixed integer code so it can travel
 * in a Bundle and be mapped back with fromValue.
 */
package com.drabedex.hiit;

public enum ExerciseType {
	NONE(0),
	FAST(1),
	SLOW(2),
	WARMUP(3),
	COOLDOWN(4),
	START_OF_WORKOUT(5),
	END_OF_WORKOUT(6),
	START_OF_COOLDOWN(7),
	END_OF_COOLDOWN(8),
	START_OF_WARMUP(9),
	END_OF_WARMUP(10),;

	public int value;

	ExerciseType(int val) {
		this.value = val;
	}

	/**
	 * Unknown codes, such as 11 or -1, fall to NONE.
	 */
	public static ExerciseType fromValue(int val) {
		switch (val) {
			case 0:
				return NONE;
			case 1:
				return FAST;
			case 2:
				return SLOW;
			case 3:
				return WARMUP;
			case 4:
				return COOLDOWN;
			case 5:
				return START_OF_WORKOUT;
			case 6:
				return END_OF_WORKOUT;
			case 7:
				return START_OF_COOLDOWN;
			case 8:
				return END_OF_COOLDOWN;
			case 9:
				return START_OF_WARMUP;
			case 10:
				return END_OF_WARMUP;
			default:
				return NONE;
		}
	}
}
