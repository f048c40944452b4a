package com.drabedex.hiit.extension.smartwatch2.control.workout;

import android.content.Context;

import com.drabedex.hiit.extension.smartwatch2.R;

/**
 * Page at position 1. It returns R.drawable.tab_on1 for the second image and R.drawable.tab_off1
 * for the first and third, matching its position.
 */
public class WorkoutView02 extends WorkoutView
{
   private String mTimeName;

   public WorkoutView02(int position, boolean changeExerciseBackground, Context context)
   {
      super(position, changeExerciseBackground, context);
      mTimeName = context.getString(R.string.workout_stageTime);
   }

   @Override
   protected String getMainValueNameText()
   {
      return mTimeName;
   }

   @Override
   protected int getOnOff1ResId()
   {
      return R.drawable.tab_off1;
   }

   @Override
   protected int getOnOff2ResId()
   {
      return R.drawable.tab_on1;
   }

   @Override
   protected int getOnOff3ResId()
   {
      return R.drawable.tab_off1;
   }
}
