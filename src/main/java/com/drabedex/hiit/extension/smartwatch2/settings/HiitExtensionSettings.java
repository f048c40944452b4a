/*
 * Reads the extension's on/off options from the app's default shared preferences, one static
 * method per option, each taking a Context. All four return true when their key has never been
 * stored, so a fresh install starts with every option on. Nothing is cached: each call looks the
 * preferences up again, so a change saved elsewhere is seen on the next call.
 */
package com.drabedex.hiit.extension.smartwatch2.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabedex.hiit.extension.smartwatch2.HiitExtensionKeys.Preferences;

public class HiitExtensionSettings
{    
    public static boolean keepScreenOn(final Context context)
    {
        // This is the same default store the preference screen writes its checkboxes to, so these
        // reads reflect what the user last ticked.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean(Preferences.KEY_KeepScreenOn, true); // DEFAULT value ==> TRUE
    }
    
    public static boolean changeExerciseBackground(final Context context)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean(Preferences.KEY_ChangeExerciseBackground, true); // DEFAULT value ==> TRUE
    }
    
    public static boolean autoCloseNavigationMenu(final Context context)
    { 
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean(Preferences.KEY_autoCloseMenu, true); // DEFAULT value ==> TRUE
    }
    
    public static boolean vibrate(final Context context)
    {     
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean(Preferences.KEY_Vibrate, true); // DEFAULT value ==> TRUE
    }
}
