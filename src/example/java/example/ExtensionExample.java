/*
 * Runs one whole session under Robolectric and prints what the host shows at each step, so the
 * output reads as a transcript and asserts nothing. A HiitPhoneApp and a SmartConnect host are
 * built first. The register() intent is printed, then each user action or phone broadcast is
 * followed by print(host), which indents every screen the host reports. The steps rely on their
 * order: the tap on row 1 opens Sprints only because that workout was added second. The settings
 * activity at the end is found by the class name that the registration's configuration carries.
 */
package example;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.drabedex.hiit.ExerciseType;
import com.sonyericsson.extras.liveware.extension.util.ExtensionService;

import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.HiitPhoneApp;
import standin.SmartConnect;

/**
 * The start: does the host's part. Installs the phone app, registers the extension with a
 * SmartWatch 2 host, walks one session on the watch, then opens the settings the registration
 * names.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionExample {

    @Test
    public void session() throws Exception {
        // Robolectric prints the receivers of every broadcast on the error stream.
        System.setErr(new PrintStream(OutputStream.nullOutputStream()));
        // Any version code from 30000 up passes the extension's version check, as AppConnectorTest
        // shows. select(2) makes Sprints the checked row in the list the host will draw.
        HiitPhoneApp phone = new HiitPhoneApp().install(HiitPhoneApp.FREE, 30100)
            .workout(1, "Tabata", "4:00", "8 rounds").workout(2, "Sprints", "20:00", "10 rounds")
            .workout(3, "Hill repeats", "30:00", "6 rounds").select(2);
        SmartConnect host = SmartConnect.withSmartWatch2();

        step("The host registers the extension");
        Intent registration = host.register();
        // The configuration is a ContentValues parcelled into the intent. Its keys print in
        // whatever order keySet() yields, which is not sorted.
        ContentValues configuration = registration.getParcelableExtra(ExtensionService.EXTRA_CONFIGURATION);
        for (String key : configuration.keySet()) {
            System.out.println("  " + key + " = " + configuration.get(key));
        }
        // The API levels and flags are plain intent extras, not entries of the configuration, so
        // they are read one by one from getExtras().
        for (String key : new String[] {ExtensionService.EXTRA_REQUIRED_CONTROL_API, ExtensionService.EXTRA_TARGET_CONTROL_API,
                ExtensionService.EXTRA_SENSOR_API, ExtensionService.EXTRA_NOTIFICATION_API, ExtensionService.EXTRA_WIDGET_API,
                ExtensionService.EXTRA_INTERCEPTS_BACK, ExtensionService.EXTRA_DISPLAY_SUPPORTED}) {
            System.out.println("  " + key + " = " + registration.getExtras().get(key));
        }

        step("The user opens the extension on the watch");
        host.start();
        print(host);

        step("A tap on Sprints");
        // Rows count from 0, so 1 is Sprints, the second workout added above.
        host.tap(1);
        print(host);

        step("The phone app runs the workout: a fast stage, then a slow one");
        // Each state() call replaces the whole bundle before sendWorkout() broadcasts it. The two
        // trailing false arguments are the paused and stopped flags.
        phone.state("0:40/20:00", "0:20/0:30", "1/10", "Sprint", ExerciseType.FAST.value, false, false).sendWorkout();
        print(host);
        phone.state("1:00/20:00", "0:05/1:00", "1/10", "Jog", ExerciseType.SLOW.value, false, false).sendWorkout();
        print(host);

        step("A swipe to the next page");
        host.swipe(1);
        print(host);

        step("The options key opens the menu; a tap on pause");
        host.options();
        // play_pause is a view id on the menu screen, so this click works only because options()
        // drew the menu first.
        host.click("play_pause");
        print(host);

        step("Back to the workout");
        host.back();
        print(host);

        step("The phone app goes back to its workouts list");
        phone.sendShowWorkoutsList();
        print(host);

        step("Back closes the extension");
        // With the workouts list showing, back ends the extension instead of moving to an earlier
        // screen, as WorkoutsListTest also expects.
        host.back();
        print(host);
        // vibrations and received build up over the whole session, so they list every cue and
        // command from all the steps, not only the last one.
        System.out.println("  the watch vibrated: " + host.vibrations);
        System.out.println("  the phone app received: " + phone.received);

        step("The host opens the settings activity the registration names");
        String settings = configuration.getAsString("configurationActivity");
        // Class.forName needs the named class on the classpath, and asSubclass throws
        // ClassCastException if that class is not an Activity. setup() takes the activity through
        // create, start and resume, so its preference screen exists before it is read.
        PreferenceActivity activity = (PreferenceActivity) Robolectric
            .buildActivity(Class.forName(settings).asSubclass(Activity.class)).setup().get();
        PreferenceScreen preferences = activity.getPreferenceScreen();
        for (int i = 0; i < preferences.getPreferenceCount(); i++) {
            Preference preference = preferences.getPreference(i);
            // Only check boxes get an [x] or [ ] mark. Other preferences print their title, plus
            // the summary when one is set.
            String checked = preference instanceof CheckBoxPreference
                ? (((CheckBoxPreference) preference).isChecked() ? "[x] " : "[ ] ") : "";
            System.out.println("  " + checked + preference.getTitle() + (preference.getSummary() == null ? "" : " - " + preference.getSummary()));
        }
    }

    /**
     * Prints a blank line and then a heading, so each step's output stands apart from the previous
     * one.
     */
    private static void step(final String title) {
        System.out.println();
        System.out.println("== " + title);
    }

    /**
     * The (?m) flag makes ^ match after every newline, so every line of every screen gets the "  |
     * " prefix. print is used instead of println because each screen already ends in a newline.
     */
    private static void print(final SmartConnect host) {
        for (String screen : host.screens()) {
            System.out.print(screen.replaceAll("(?m)^", "  | "));
        }
    }
}
