package com.drabedex.hiit.extension.smartwatch2.control.workout;

import android.content.Context;

import com.drabedex.hiit.extension.smartwatch2.R;

/**
 * Page at position 2. It returns R.drawable.tab_on1 for the third image and R.drawable.tab_off1 for
 * the first two, matching its position.
 */
public class WorkoutView03 extends WorkoutView
{
   private String mRoundName;

   public WorkoutView03(int position, boolean changeExerciseBackground, Context context)
   {
      super(position, changeExerciseBackground, context);
      mRoundName = context.getString(R.string.workout_round);
   }

   @Override
   protected String getMainValueNameText()
   {
      return mRoundName;
   }

   @Override
   protected int getOnOff1ResId()
   {
      return R.drawable.tab_off1;
   }

   @Override
   protected int getOnOff2ResId()
   {
      return R.drawable.tab_off1;
   }

   @Override
   protected int getOnOff3ResId()
   {
      return R.drawable.tab_on1;
   }
}
