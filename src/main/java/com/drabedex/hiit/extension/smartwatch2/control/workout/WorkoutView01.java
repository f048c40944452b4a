package com.drabedex.hiit.extension.smartwatch2.control.workout;

import android.content.Context;

/**
 * Page at position 0. It returns 2130837542 for the first image and 2130837540 for the other two,
 * so the distinct image follows the page position.
 */
public class WorkoutView01 extends WorkoutView
{
   private String mTimeName;

   public WorkoutView01(int position, boolean changeExerciseBackground, Context context)
   {
      super(position, changeExerciseBackground, context);
      mTimeName = context.getString(2131034125);
   }

   @Override
   protected String getMainValueNameText()
   {
      return mTimeName;
   }

   @Override
   protected int getOnOff1ResId()
   {
      return 2130837542;
   }

   @Override
   protected int getOnOff2ResId()
   {
      return 2130837540;
   }

   @Override
   protected int getOnOff3ResId()
   {
      return 2130837540;
   }
}
