/*
 * Groups the one-letter string keys for workout info and preferences as constants. No letter
 * repeats across the two groups, so a key from one never matches a key from the other.
 */
package com.drabedex.hiit.extension.smartwatch2;

public class HiitExtensionKeys {

    public static final class WorkoutInfo {
        public static final String KEY_CurrentTime = "c";
        public static final String KEY_CurrentRound = "d";
        public static final String KEY_IsPlaying = "e";
        public static final String KEY_ExerciseType = "f";
    }

    /**
     * Preference keys skip c through f, which WorkoutInfo uses.
     */
    public static final class Preferences {
        public static final String KEY_KeepScreenOn = "a";
        public static final String KEY_ChangeExerciseBackground = "b";
        public static final String KEY_autoCloseMenu = "g";
        public static final String KEY_ReadMe = "h";
        public static final String KEY_ExtensionVersion = "i";
        public static final String KEY_HiitVersion = "j";
        public static final String KEY_HiitProVersion = "k";
        public static final String KEY_Vibrate = "l";
    }
}
