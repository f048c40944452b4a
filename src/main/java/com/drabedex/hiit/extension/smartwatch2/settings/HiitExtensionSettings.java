package com.drabedex.hiit.extension.smartwatch2.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static getters over the default shared preferences. Each key is the same key the matching
 * checkbox in HiitPreferenceActivity uses. Renaming a key on only one side makes the getter and
 * the checkbox read different values.
 */
public class HiitExtensionSettings
{    
    public static boolean keepScreenOn(final Context context)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean("a", true); // DEFAULT value ==> TRUE
    }
    
    public static boolean changeExerciseBackground(final Context context)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean("b", true); // DEFAULT value ==> TRUE
    }
    
    public static boolean autoCloseNavigationMenu(final Context context)
    { 
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean("g", true); // DEFAULT value ==> TRUE
    }
    
    public static boolean vibrate(final Context context)
    {     
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean("l", true); // DEFAULT value ==> TRUE
    }
}
