/*
 * Wraps a Bundle of extras, either fresh and empty or taken from an intent, which gives null when
 * it carries none.
 */
package com.drabedex.hiit;

import android.content.Intent;
import android.os.Bundle;

public final class ScreenState {
	private final String screenOnKey     = "Hiit_IsScreenOn";
	private final String screenLockedKey = "Hiit_IsScreenLocked";

	public Bundle extras;

	public ScreenState() {
		extras = new Bundle();
	}

	public ScreenState(Intent intent) {
		extras = intent.getExtras();
	}
}
