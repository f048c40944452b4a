/*
 * Shows the extension's settings screen. It loads the preference layout, wires the read-me entry
 * to a dialog, fills in version summaries, and sets each checkbox from the HiitExtensionSettings
 * readers. A read-me click calls showDialog with DIALOG_READ_ME; the framework then calls
 * onCreateDialog, which builds the dialog through createReadMeDialog. The checkboxes use the same
 * keys as those readers, so what is shown matches what other code reads.
 */
package com.drabedex.hiit.extension.smartwatch2.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.drabedex.hiit.extension.smartwatch2.HiitExtensionKeys.Preferences;
import com.drabedex.hiit.extension.smartwatch2.HiitLog;
import com.drabedex.hiit.extension.smartwatch2.R;

public class HiitPreferenceActivity extends PreferenceActivity
{       
    /**
     * Id passed to showDialog and matched in onCreateDialog; any other id gets no dialog.
     */
    private static final int DIALOG_READ_ME = 1;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before any findPreference call below, since the preferences exist only once the
        // layout is loaded.
        addPreferencesFromResource(R.xml.smartwatch2_settings);
        
        ////////////////////////////////////////////////////////////
        // Setup READ ME
        Preference readMePref = findPreference(Preferences.KEY_ReadMe);
        readMePref.setOnPreferenceClickListener(new OnPreferenceClickListener()
        {                
            public boolean onPreferenceClick(Preference preference)
            {                            
                showDialog(DIALOG_READ_ME);
                // Returning true marks the click as handled.
                return true;
            }
        });
        
        
        ////////////////////////////////////////////////////////////
        // Set app version name to info
        Preference application = findPreference(Preferences.KEY_ExtensionVersion);
        // If the own package is not found, the exception is swallowed and the version summary
        // keeps whatever the layout gave it.
        try
        {
            // Flags 0 asks only for basic package data, which already includes versionName.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            application.setSummary(version);
        }
        catch (PackageManager.NameNotFoundException e) { }
        
        ////////////////////////////////////////////////////////////
        // Set pro/free version name to info
        Preference smartWatch = findPreference(Preferences.KEY_HiitVersion);
        // The watch and phone versions are fixed text appended to localized labels, not values
        // read at run time.
        smartWatch.setSummary(getString(R.string.smart_watch_version) + " 3.0" );//NON-NLS
        
        Preference phone = findPreference(Preferences.KEY_HiitProVersion);
        phone.setSummary(getString(R.string.phone_version) + " 3.0 PRO" );//NON-NLS
                
        ////////////////////////////////////////////////////////////
        // SETUP CHECK BOXES       
        CheckBoxPreference vibrateCheckbox = (CheckBoxPreference) findPreference(Preferences.KEY_Vibrate);
        // Setting each box from the readers makes an unset key show as checked, matching their
        // true default.
        vibrateCheckbox.setChecked(HiitExtensionSettings.vibrate(this));
        
        CheckBoxPreference keepScreenOnCheckbox = (CheckBoxPreference) findPreference(Preferences.KEY_KeepScreenOn);
        keepScreenOnCheckbox.setChecked(HiitExtensionSettings.keepScreenOn(this));
        
        CheckBoxPreference changeExerciseBackgroundCheckbox = (CheckBoxPreference) findPreference(Preferences.KEY_ChangeExerciseBackground);
        changeExerciseBackgroundCheckbox.setChecked(HiitExtensionSettings.changeExerciseBackground(this));
        
        CheckBoxPreference autoCloseNavigationMenuCheckbox = (CheckBoxPreference) findPreference(Preferences.KEY_autoCloseMenu);
        autoCloseNavigationMenuCheckbox.setChecked(HiitExtensionSettings.autoCloseNavigationMenu(this));      
    }    
    
    /**
     * The framework calls this the first time showDialog is used with an id and keeps the returned
     * dialog for later calls. For an unknown id it logs a warning and returns null, so no dialog
     * appears.
     */
    protected Dialog onCreateDialog(int id)
    {    	
        Dialog dialog = null;
        switch (id) 
        {
            case DIALOG_READ_ME:
                dialog = createReadMeDialog();
                break;
                
            default:
                Log.w(HiitLog.TAG, "Not a valid dialog id: " + id);//NON-NLS
        }
        return dialog;
    }
    
    private Dialog createReadMeDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.read_me_text)
               .setTitle(R.string.read_me_title)
               .setIcon(android.R.drawable.ic_dialog_info)
               .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
               {
                   public void onClick(DialogInterface dialog, int id) 
                   {                       
                        // Cancelling closes the dialog; because the activity manages it, the next
                        // read-me click shows it again.
                        dialog.cancel();
                   }
               });
        return builder.create();
    }
}
