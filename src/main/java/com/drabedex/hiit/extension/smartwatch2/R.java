package com.drabedex.hiit.extension.smartwatch2;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int android_blue=0x7f07000b;
        public static final int drabedex_list_divider_holo_dark=0x7f070008;
        public static final int drabedex_screen_background_holo_dark=0x7f070007;
        public static final int drabedex_screen_background_holo_light=0x7f070006;
        public static final int darker_gray=0x7f07000f;
        public static final int gray=0x7f07000e;
        public static final int hiit_workout_text_label=0x7f07000a;
        public static final int hiit_workout_text_value=0x7f070009;
        public static final int lighter_gray=0x7f070010;
        public static final int smart_watch_2_text_color_grey=0x7f070003;
        public static final int smart_watch_2_text_color_orange=0x7f070004;
        public static final int smart_watch_2_text_color_white=0x7f070005;
        public static final int smart_watch_text_color_grey=0x7f070000;
        public static final int smart_watch_text_color_orange=0x7f070001;
        public static final int smart_watch_text_color_white=0x7f070002;
        public static final int workout_blue=0x7f07000c;
        public static final int workout_red=0x7f07000d;
    }
    public static final class dimen {
        public static final int headset_pro_control_height=0x7f060002;
        public static final int headset_pro_control_width=0x7f060001;
        public static final int headset_pro_text_size=0x7f060000;
        public static final int hiit_label_timeValue=0x7f06001a;
        public static final int hiit_label_title=0x7f060019;
        public static final int hiit_label_value=0x7f06001b;
        public static final int smart_watch_2_control_height=0x7f060012;
        public static final int smart_watch_2_control_width=0x7f060011;
        public static final int smart_watch_2_statusbar_height=0x7f060013;
        public static final int smart_watch_2_text_size_large=0x7f060016;
        public static final int smart_watch_2_text_size_medium=0x7f060017;
        public static final int smart_watch_2_text_size_small=0x7f060018;
        public static final int smart_watch_2_widget_height=0x7f060015;
        public static final int smart_watch_2_widget_width=0x7f060014;
        public static final int smart_watch_control_height=0x7f060004;
        public static final int smart_watch_control_width=0x7f060003;
        public static final int smart_watch_text_size_normal=0x7f06000b;
        public static final int smart_watch_text_size_small=0x7f06000c;
        public static final int smart_watch_text_size_widget_badge=0x7f060010;
        public static final int smart_watch_text_size_widget_name=0x7f06000d;
        public static final int smart_watch_text_size_widget_text=0x7f06000f;
        public static final int smart_watch_text_size_widget_time=0x7f06000e;
        public static final int smart_watch_widget_height_inner=0x7f060008;
        public static final int smart_watch_widget_height_outer=0x7f060006;
        public static final int smart_watch_widget_text_background_height=0x7f06000a;
        public static final int smart_watch_widget_text_background_width=0x7f060009;
        public static final int smart_watch_widget_width_inner=0x7f060007;
        public static final int smart_watch_widget_width_outer=0x7f060005;
    }
    public static final class drawable {
        public static final int a6w_light_btn_next=0x7f020000;
        public static final int a6w_light_btn_pause=0x7f020001;
        public static final int a6w_light_btn_play=0x7f020002;
        public static final int a6w_light_btn_previous=0x7f020003;
        public static final int a6w_light_btn_stop=0x7f020004;
        public static final int a6w_workout_control_btn_forward_disabled=0x7f020005;
        public static final int a6w_workout_control_btn_forward_normal=0x7f020006;
        public static final int a6w_workout_control_btn_forward_pressed=0x7f020007;
        public static final int a6w_workout_control_btn_pause_normal=0x7f020008;
        public static final int a6w_workout_control_btn_pause_pressed=0x7f020009;
        public static final int a6w_workout_control_btn_play_disabled=0x7f02000a;
        public static final int a6w_workout_control_btn_play_normal=0x7f02000b;
        public static final int a6w_workout_control_btn_play_pressed=0x7f02000c;
        public static final int a6w_workout_control_btn_previous_disabled=0x7f02000d;
        public static final int a6w_workout_control_btn_previous_normal=0x7f02000e;
        public static final int a6w_workout_control_btn_previous_pressed=0x7f02000f;
        public static final int a6w_workout_control_btn_stop_normal=0x7f020010;
        public static final int a6w_workout_control_btn_stop_pressed=0x7f020011;
        public static final int abs_workout_control_btn_play_disabled=0x7f020012;
        public static final int badge_counter=0x7f020013;
        public static final int device_access_time=0x7f020014;
        public static final int headset_pro_cancel_icn=0x7f020015;
        public static final int headset_pro_focus_xs_icn=0x7f020016;
        public static final int headset_pro_ok_icn=0x7f020017;
        public static final int hiit_icon_black_white=0x7f020018;
        public static final int hiit_sw2_app_icon=0x7f020019;
        public static final int hiit_workout_list_ic_fast_running=0x7f02001a;
        public static final int hiit_workout_list_ic_rest=0x7f02001b;
        public static final int hiit_workout_list_ic_slow_running=0x7f02001c;
        public static final int hiit_workout_list_ic_warm_up=0x7f02001d;
        public static final int icon_hiit_smartwatch_36=0x7f02001e;
        public static final int icon_hiit_smartwatch_48=0x7f02001f;
        public static final int list_divider_holo_dark=0x7f020020;
        public static final int navigation_refresh=0x7f020021;
        public static final int selected_row=0x7f020022;
        public static final int tab_off=0x7f020023;
        public static final int tab_off1=0x7f020024;
        public static final int tab_on=0x7f020025;
        public static final int tab_on1=0x7f020026;
        public static final int text_bg=0x7f020027;
        public static final int widget_frame=0x7f020028;
    }
    public static final class id {
        public static final int gallery=0x7f090011;
        public static final int hiitAppConnector_txtAppNotFound=0x7f090003;
        public static final int hiitAppConnector_txtAppNotFoundInfo=0x7f090004;
        public static final int hiitAppConnector_txtConnecting=0x7f090000;
        public static final int hiitAppConnector_txtMinAppVersion=0x7f090001;
        public static final int hiitAppConnector_txtMinAppVersionInfo=0x7f090002;
        public static final int hiitAppConnector_txtSyncOff=0x7f090005;
        public static final int hiitWorkoutConnector_txtConnecting=0x7f09000f;
        public static final int hiitWorkoutConnector_txtConnectingInfo=0x7f090010;
        public static final int hiitWorkout_imgModeValue=0x7f090020;
        public static final int hiitWorkout_imgTab1=0x7f09001a;
        public static final int hiitWorkout_imgTab2=0x7f09001b;
        public static final int hiitWorkout_imgTab3=0x7f09001c;
        public static final int hiitWorkout_layTab=0x7f090019;
        public static final int hiitWorkout_txtMode=0x7f09001f;
        public static final int hiitWorkout_txtRound=0x7f090021;
        public static final int hiitWorkout_txtRoundValue=0x7f090022;
        public static final int hiitWorkout_txtTime=0x7f09001d;
        public static final int hiitWorkout_txtTimeValue=0x7f09001e;
        public static final int hiitWorkoutsListConnector_txtGetting=0x7f090024;
        public static final int listView=0x7f090023;
        public static final int navigation_layContainer=0x7f090012;
        public static final int navigation_txtRound=0x7f090018;
        public static final int navigation_txtTime=0x7f090017;
        public static final int smart_watch_notification_widget_background=0x7f090025;
        public static final int smart_watch_notification_widget_text_background=0x7f090026;
        public static final int smart_watch_notification_widget_text_name=0x7f090029;
        public static final int smart_watch_notification_widget_text_time=0x7f090027;
        public static final int smart_watch_notification_widget_text_title=0x7f090028;
        public static final int smart_watch_widget_custom_image=0x7f09002a;
        public static final int smart_watch_widget_custom_text_view=0x7f09002b;
        public static final int smart_watch_widget_event_counter_badge=0x7f09002d;
        public static final int smart_watch_widget_event_counter_text=0x7f09002e;
        public static final int smart_watch_widget_icon=0x7f09002c;
        public static final int task_btnNext=0x7f090016;
        public static final int task_btnPrevious=0x7f090015;
        public static final int task_btnStart=0x7f090013;
        public static final int task_btnStop=0x7f090014;
        public static final int workoutRow_container=0x7f090007;
        public static final int workoutRow_divider1=0x7f09000d;
        public static final int workoutRow_divider2=0x7f09000e;
        public static final int workoutRow_imgRounds=0x7f09000b;
        public static final int workoutRow_imgSelected=0x7f090006;
        public static final int workoutRow_imgTime=0x7f090009;
        public static final int workoutRow_txtRounds=0x7f09000c;
        public static final int workoutRow_txtTime=0x7f09000a;
        public static final int workoutRow_txtTitle=0x7f090008;
    }
    public static final class layout {
        public static final int hiit_smartwatch2_app_connector=0x7f030000;
        public static final int hiit_smartwatch2_app_connector_app_min_version=0x7f030001;
        public static final int hiit_smartwatch2_app_connector_app_not_found=0x7f030002;
        public static final int hiit_smartwatch2_app_connector_sync_off=0x7f030003;
        public static final int hiit_smartwatch2_row_workoutlist=0x7f030004;
        public static final int hiit_smartwatch2_workout_connector=0x7f030005;
        public static final int hiit_smartwatch2_workout_container=0x7f030006;
        public static final int hiit_smartwatch2_workout_navigation=0x7f030007;
        public static final int hiit_smartwatch2_workout_navigation_blue=0x7f030008;
        public static final int hiit_smartwatch2_workout_navigation_red=0x7f030009;
        public static final int hiit_smartwatch2_workout_view_blue=0x7f03000a;
        public static final int hiit_smartwatch2_workout_view_no_mode=0x7f03000b;
        public static final int hiit_smartwatch2_workout_view_red=0x7f03000c;
        public static final int hiit_smartwatch2_workoutslist=0x7f03000d;
        public static final int hiit_smartwatch2_workoutslist_getting=0x7f03000e;
        public static final int smart_watch_notification_widget=0x7f03000f;
        public static final int smart_watch_widget=0x7f030010;
    }
    public static final class string {
        public static final int appConnector_AppNotFound=0x7f050014;
        public static final int appConnector_AppNotFound_info=0x7f050015;
        public static final int appConnector_MinAppVersion=0x7f050016;
        public static final int appConnector_MinAppVersion_info=0x7f050017;
        public static final int appConnector_SynchronizationIsOff=0x7f050018;
        public static final int appConnector_SynchronizationIsOff_info=0x7f050019;
        public static final int app_name=0x7f050000;
        public static final int configuration_text=0x7f05000b;
        public static final int extension_name=0x7f050001;
        public static final int key_autoCloseMenu=0x7f050004;
        public static final int key_changeExerciseBackground=0x7f050003;
        public static final int key_extensionVersion=0x7f050006;
        public static final int key_hiitProVersion=0x7f050008;
        public static final int key_hiitVersion=0x7f050007;
        public static final int key_keepScreenOn=0x7f050002;
        public static final int key_read_me=0x7f050005;
        public static final int key_vibrate=0x7f050009;
        public static final int preference_option_read_me=0x7f05000a;
        public static final int preference_option_read_me_txt=0x7f05000c;
        public static final int settings_autoCloseMenu=0x7f050024;
        public static final int settings_autoCloseMenu_Summary=0x7f050025;
        public static final int settings_changeExerciseBackground=0x7f050022;
        public static final int settings_changeExerciseBackground_Summary=0x7f050023;
        public static final int settings_extensionVersion=0x7f05001a;
        public static final int settings_hiitProVersion=0x7f05001d;
        public static final int settings_hiitProVersionSummary=0x7f05001e;
        public static final int settings_hiitVersion=0x7f05001b;
        public static final int settings_hiitVersionSummary=0x7f05001c;
        public static final int settings_keepScreenOn=0x7f050021;
        public static final int settings_vibrate=0x7f05001f;
        public static final int settings_vibrate_Summary=0x7f050020;
        public static final int workoutConnector_Connecting=0x7f050011;
        public static final int workoutConnector_Connecting_Info=0x7f050012;
        public static final int workoutConnector_GettingWorkoutsList=0x7f050013;
        public static final int workout_mode=0x7f050010;
        public static final int workout_round=0x7f05000f;
        public static final int workout_stageTime=0x7f05000e;
        public static final int workout_totalTime=0x7f05000d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080001;
        public static final int AppTheme=0x7f080002;
        public static final int PreferenceDivider=0x7f080000;
    }
    public static final class xml {
        public static final int preference=0x7f040000;
    }
}
