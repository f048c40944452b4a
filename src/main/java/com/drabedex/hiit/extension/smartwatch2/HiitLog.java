/*
 * Holds the log tag that ExtensionReceiver uses for debug messages.
 */
package com.drabedex.hiit.extension.smartwatch2;

public class HiitLog {
    public static final String TAG = "HIIT_Watch";
}
