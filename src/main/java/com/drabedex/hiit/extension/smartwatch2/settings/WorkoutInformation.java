package com.drabedex.hiit.extension.smartwatch2.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabedex.hiit.b;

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
    
    public void setExerciseType(b type)
    {
        mPreferences.edit().putInt("f", type.l).commit();//NON-NLS
    }
    
    public b getExerciseType()
    {
        // An unset key falls back to b.NONE's l value before conversion.
        int type = mPreferences.getInt("f", b.NONE.l);//NON-NLS
        return b.a( type );
    }       
}
