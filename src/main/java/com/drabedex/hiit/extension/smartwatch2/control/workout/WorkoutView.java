/*
 * Base for the three gallery pages, each of which builds a ControlListItem whose id and position
 * are its page index. Every call fills seven layout bundles: main value, round text, exercise
 * icon, three tab images and the caption of the main value. Subclasses supply the caption and the
 * three tab images, and the base chooses the icon and the layout from the exercise type. The
 * layout is red for FAST and blue for SLOW only when the background setting is on, and plain
 * otherwise. Each getItem call creates a new item and overwrites the mItem, mImageResId and
 * mBaseLayoutResId fields.
 */
package com.drabedex.hiit.extension.smartwatch2.control.workout;

import android.content.Context;
import android.os.Bundle;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.extension.smartwatch2.R;
import com.sonyericsson.extras.liveware.extension.util.ExtensionUtils;
import com.sonyericsson.extras.liveware.extension.util.control.ControlListItem;

public abstract class WorkoutView extends ControlListItem
{
   /**
    * Holds the item from the last getItem call, replaced on every call.
    */
   private ControlListItem mItem;
   private int mImageResId;
   private int mPosition;
   private Context mContext;
   private boolean mChangeExerciseBackground;
   private int mBaseLayoutResId;

   public WorkoutView(int position, boolean changeExerciseBackground, Context context)
   {
      mContext = context;
      mPosition = position;
      mChangeExerciseBackground = changeExerciseBackground;
      // Plain layout until the first getItem call picks one by exercise type.
      mBaseLayoutResId = R.layout.hiit_smartwatch2_workout_view_no_mode;
   }

   public ControlListItem getItem(String value, String workoutProgress, ExerciseType exerciseType)
   {
      mItem = new ControlListItem();
      // Ties the item to the gallery list that WorkoutControl sends it to.
      mItem.layoutReference = R.id.gallery;
      // Id and position are both the page index passed to the constructor, 0 to 2 in
      // WorkoutControl.
      mItem.listItemId = mPosition;
      mItem.listItemPosition = mPosition;

      Bundle data1 = new Bundle();
      data1.putInt("layout_reference", R.id.hiitWorkout_txtTimeValue);
      data1.putString("text_from extension", value);

      Bundle data2 = new Bundle();
      data2.putInt("layout_reference", R.id.hiitWorkout_txtRoundValue);
      data2.putString("text_from extension", workoutProgress);

      Bundle dataImgOnOff1 = new Bundle();
      dataImgOnOff1.putInt("layout_reference", R.id.hiitWorkout_imgTab1);
      dataImgOnOff1.putString("data_uri", ExtensionUtils.getUriString(mContext, getOnOff1ResId()));

      Bundle dataImgOnOff2 = new Bundle();
      dataImgOnOff2.putInt("layout_reference", R.id.hiitWorkout_imgTab2);
      dataImgOnOff2.putString("data_uri", ExtensionUtils.getUriString(mContext, getOnOff2ResId()));

      Bundle dataImgOnOff3 = new Bundle();
      dataImgOnOff3.putInt("layout_reference", R.id.hiitWorkout_imgTab3);
      dataImgOnOff3.putString("data_uri", ExtensionUtils.getUriString(mContext, getOnOff3ResId()));

      Bundle descriptionData = new Bundle();
      descriptionData.putInt("layout_reference", R.id.hiitWorkout_txtTime);
      descriptionData.putString("text_from extension", getMainValueNameText());

      // Seven entries, each aimed at one view id. Index 2 is the exercise icon from
      // getExerciseImageBundle.
      mItem.layoutData = new Bundle[7];
      mItem.layoutData[0] = data1;
      mItem.layoutData[1] = data2;
      mItem.layoutData[2] = getExerciseImageBundle(exerciseType);
      mItem.layoutData[3] = dataImgOnOff1;
      mItem.layoutData[4] = dataImgOnOff2;
      mItem.layoutData[5] = dataImgOnOff3;
      mItem.layoutData[6] = descriptionData;
      // Chosen on each call, so the page background follows the exercise type of each broadcast.
      mItem.dataXmlLayout = getLayoutResId(exerciseType);
      return mItem;
   }

   private int getLayoutResId(ExerciseType exerciseType)
   {
      // FAST with the setting off gets the plain layout, the same as NONE.
      if(exerciseType == ExerciseType.FAST && mChangeExerciseBackground)
         mBaseLayoutResId = R.layout.hiit_smartwatch2_workout_view_red;
      else if(exerciseType == ExerciseType.SLOW && mChangeExerciseBackground)
         mBaseLayoutResId = R.layout.hiit_smartwatch2_workout_view_blue;
      else
         mBaseLayoutResId = R.layout.hiit_smartwatch2_workout_view_no_mode;
      return mBaseLayoutResId;
   }

   protected Bundle getExerciseImageBundle(ExerciseType exerciseType)
   {
      if(exerciseType == ExerciseType.FAST)
         mImageResId = R.drawable.hiit_workout_list_ic_fast_running;
      else if(exerciseType == ExerciseType.SLOW)
         mImageResId = R.drawable.hiit_workout_list_ic_slow_running;
      else if(exerciseType == ExerciseType.WARMUP)
         mImageResId = R.drawable.hiit_workout_list_ic_warm_up;
      else if(exerciseType == ExerciseType.COOLDOWN)
         mImageResId = R.drawable.hiit_workout_list_ic_rest;
      else
         mImageResId = 0;

      Bundle bundle = new Bundle();
      bundle.putInt("layout_reference", R.id.hiitWorkout_imgModeValue);
      bundle.putString("data_uri", ExtensionUtils.getUriString(mContext, mImageResId));
      return bundle;
   }

   /**
    * Caption text shown in the hiitWorkout_txtTime view above the main value.
    */
   protected abstract String getMainValueNameText();
   /**
    * Images for the tab indicators imgTab1 to imgTab3, each subclass's choice matching its page
    * index.
    */
   protected abstract int getOnOff1ResId();
   protected abstract int getOnOff2ResId();
   protected abstract int getOnOff3ResId();
}
