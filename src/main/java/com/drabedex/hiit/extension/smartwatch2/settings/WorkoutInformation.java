package com.drabedex.hiit.extension.smartwatch2.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabedex.hiit.ExerciseType;

/**
 * Workout state is stored in shared preferences so it outlives this object. Every setter uses
 * commit(), which writes synchronously and blocks the caller until the value is saved.
 */
public class WorkoutInformation
{
    private SharedPreferences mPreferences;
    
    public WorkoutInformation(final Context context)
    {        
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
    
    public void setTime(String time)
    {
        mPreferences.edit().putString("c", time).commit();//NON-NLS
    }
    
    public String getTime()
    {
        // These defaults are returned until the matching setter has run once.
        return mPreferences.getString("c", "0:00/00:00");//NON-NLS
    }
    
    public void setRound(String round)
    {
        mPreferences.edit().putString("d", round).commit();//NON-NLS
    }
    
    public String getRound()
    {
        return mPreferences.getString("d", "0/1");//NON-NLS
    }
    
    public void setIsPlaying(boolean isPlay)
    {
        mPreferences.edit().putBoolean("e", isPlay).commit();//NON-NLS
    }
    
    public boolean isPlaying()
    {
        return mPreferences.getBoolean("e", false);//NON-NLS
    }
    
    public void setExerciseType(ExerciseType type)
    {
        mPreferences.edit().putInt("f", type.value).commit();//NON-NLS
    }
    
    public ExerciseType getExerciseType()
    {
        // An unset key falls back to ExerciseType.NONE's value before conversion.
        int type = mPreferences.getInt("f", ExerciseType.NONE.value);//NON-NLS
        return ExerciseType.fromValue( type );
    }       
}
