/*
 * Holds the current workout state (time text, round text, playing flag and exercise type) in the
 * default shared preferences, so separate parts of the extension can share it through any
 * instance. Each setter commits synchronously, so a getter called right after sees the new value.
 * When nothing has been written, the getters return placeholders: "0:00/00:00", "0/1", not
 * playing, and the NONE type.
 */
package com.drabedex.hiit.extension.smartwatch2.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.extension.smartwatch2.HiitExtensionKeys.WorkoutInfo;

public class WorkoutInformation
{
    private SharedPreferences mPreferences;
    
    public WorkoutInformation(final Context context)
    {        
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
    
    public void setTime(String time)
    {
        // commit writes before returning, unlike apply, which is what lets an immediate read see
        // the change.
        mPreferences.edit().putString(WorkoutInfo.KEY_CurrentTime, time).commit();
    }
    
    public String getTime()
    {
        return mPreferences.getString(WorkoutInfo.KEY_CurrentTime, "0:00/00:00");//NON-NLS
    }
    
    public void setRound(String round)
    {
        mPreferences.edit().putString(WorkoutInfo.KEY_CurrentRound, round).commit();
    }
    
    public String getRound()
    {
        return mPreferences.getString(WorkoutInfo.KEY_CurrentRound, "0/1");//NON-NLS
    }
    
    public void setIsPlaying(boolean isPlay)
    {
        mPreferences.edit().putBoolean(WorkoutInfo.KEY_IsPlaying, isPlay).commit();
    }
    
    public boolean isPlaying()
    {
        return mPreferences.getBoolean(WorkoutInfo.KEY_IsPlaying, false);
    }
    
    public void setExerciseType(ExerciseType type)
    {
        // Stores the type's int value rather than its name; getExerciseType maps it back with
        // fromValue.
        mPreferences.edit().putInt(WorkoutInfo.KEY_ExerciseType, type.value).commit();
    }
    
    public ExerciseType getExerciseType()
    {
        // An unset key falls back to ExerciseType.NONE's value before conversion.
        int type = mPreferences.getInt(WorkoutInfo.KEY_ExerciseType, ExerciseType.NONE.value);
        return ExerciseType.fromValue( type );
    }       
}
