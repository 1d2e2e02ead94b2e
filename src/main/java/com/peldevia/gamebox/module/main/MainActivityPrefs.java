/*
 * Assigns the SharedPreferences that MainActivity.onVestReady uses for its display counter; as a
 * class in the same package, it can write that protected field.
 */
package com.peldevia.gamebox.module.main;

import android.content.SharedPreferences;

public final class MainActivityPrefs {
	public static void setPreferences(MainActivity mainActivity, SharedPreferences preferences) {
		mainActivity.preferences = preferences;
	}
}
