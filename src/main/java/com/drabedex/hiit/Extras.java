/*
 * Wraps a Bundle, either a new empty one or an intent's extras.
 */
package com.drabedex.hiit;

import android.content.Intent;
import android.os.Bundle;

public final class Extras {
	public Bundle extras;

	public Extras() {
		extras = new Bundle();
	}

	public Extras(Intent intent) {
		extras = intent.getExtras();
	}
}
