/*
 * Wraps a SharedPreferences file and a request-parameter map that both come from the caller.
 * isFirstLaunch reads and sets a flag in the preferences. fillParams writes the stored user's
 * session into the map in place, so whoever holds the map sees the change.
 */
package com.peldevia.gamebox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldevia.gamebox.data.model.UserInfo;
import com.peldevia.gamebox.data.prefs.AppPrefs;

import java.util.Map;

/**
 * Knows whether the app runs for the first time, and puts the signed-in user's session into the
 * request parameters.
 */
public class SessionStore {

    private static final String KEY_LAUNCHED = "launched";

    private final SharedPreferences sp;
    private final Map<String, String> params;

    public SessionStore(SharedPreferences sp, Map<String, String> params) {
        this.sp = sp;
        this.params = params;
    }

    /**
     * True only on the first call after install.
     */
    public boolean isFirstLaunch() {
        // The flag is set on the first call, so every later call returns false, in this process or
        // later ones; apply writes it asynchronously.
        boolean first = !sp.getBoolean(KEY_LAUNCHED, false);
        if (first) {
            sp.edit().putBoolean(KEY_LAUNCHED, true).apply();
        }
        return first;
    }

    public void fillParams(Context context) {
        UserInfo user = AppPrefs.getUser();
        // With no stored user or no session, the map is not touched.
        if (user != null && user.getSession() != null) {
            params.put("session", user.getSession());
        }
    }
}
