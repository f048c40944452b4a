package com.drabedex.hiit.extension.smartwatch2.control.workout;

import android.content.Context;

/**
 * Page at position 2. It returns 2130837542 for the third image and 2130837540 for the first two,
 * matching its position.
 */
public class WorkoutView03 extends WorkoutView
{
   private String mRoundName;

   public WorkoutView03(int position, boolean changeExerciseBackground, Context context)
   {
      super(position, changeExerciseBackground, context);
      mRoundName = context.getString(2131034127);
   }

   @Override
   protected String getMainValueNameText()
   {
      return mRoundName;
   }

   @Override
   protected int getOnOff1ResId()
   {
      return 2130837540;
   }

   @Override
   protected int getOnOff2ResId()
   {
      return 2130837540;
   }

   @Override
   protected int getOnOff3ResId()
   {
      return 2130837542;
   }
}
