package com.drabedex.hiit.extension.smartwatch2.control.workout;

import android.content.Context;

/**
 * Page at position 1. It returns 2130837542 for the second image and 2130837540 for the first and
 * third, matching its position.
 */
public class WorkoutView02 extends WorkoutView
{
   private String mTimeName;

   public WorkoutView02(int position, boolean changeExerciseBackground, Context context)
   {
      super(position, changeExerciseBackground, context);
      mTimeName = context.getString(2131034126);
   }

   @Override
   protected String getMainValueNameText()
   {
      return mTimeName;
   }

   @Override
   protected int getOnOff1ResId()
   {
      return 2130837540;
   }

   @Override
   protected int getOnOff2ResId()
   {
      return 2130837542;
   }

   @Override
   protected int getOnOff3ResId()
   {
      return 2130837540;
   }
}
