/*
 * Stores settings and session data through static methods over the private "SYS" SharedPreferences
 * file. The start payload and the user are kept as Gson JSON and also cached in static fields;
 * search history and hot searches are string sets; the download and install switches are booleans.
 * login and updateUser post an OnUserChangeEvent on the default EventBus after saving. Readers
 * check the static copy, then the stored JSON, and last build a new empty object.
 */
package com.peldevia.gamebox.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.data.model.BootInfo;
import com.peldevia.gamebox.data.model.Start;
import com.peldevia.gamebox.data.model.UserInfo;
import com.peldevia.gamebox.event.OnUserChangeEvent;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class AppPrefs {

    /**
     * These static copies are set by saveStart and saveUser, and getStart and getUser return them
     * first.
     */
    public static Start startInfo;
    public static UserInfo userInfo;
    public static BootInfo bootInfo;

    public static boolean isLoggedIn() {
        return getUser().getSession() != null;
    }

    public static void login(UserInfo userInfo) {
        // The user is saved before the event is posted, so subscribers that call getUser already
        // see the new user.
        saveUser(userInfo);
        EventBus.getDefault().post(new OnUserChangeEvent(userInfo, OnUserChangeEvent.CHANGE_TYPE.login));
    }



    public static void updateUser(UserInfo userInfo) {
        saveUser(userInfo);
        EventBus.getDefault().post(new OnUserChangeEvent(userInfo, OnUserChangeEvent.CHANGE_TYPE.update));
    }

    private static void saveUser(UserInfo userInfo) {
        // The memory copy is set even to null, but only a non-null user is written, so saving null
        // makes the next getUser reload the last stored JSON.
        AppPrefs.userInfo = userInfo;
        if (userInfo != null) {
            prefs().edit().putString("SF_USER", gson().toJson(userInfo)).apply();
        }
    }

    public static void saveStart(Start start){
        startInfo = start;
        if (start != null) {
            prefs().edit().putString("SF_START", gson().toJson(start)).apply();
        }
    }

    public static Start getStart(){
        if (startInfo != null) {
            return startInfo;
        } else {
            String json = prefs().getString("SF_START", null);
            if (!StringUtils.isEmpty(json)) {
                try {
                    // The parsed value is not put into startInfo, so each call made while it is
                    // null parses the stored JSON again; bad JSON is printed and the method
                    // returns an empty Start.
                    return gson().fromJson(json, Start.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new Start();
        }
    }

    public static UserInfo getUser() {
        if (userInfo != null) {
            return userInfo;
        } else {
            String json = prefs().getString("SF_USER", null);
            if (!StringUtils.isEmpty(json)) {
                try {
                    // Uses the same lookup order as getStart: memory, then stored JSON, then a new
                    // UserInfo.
                    return gson().fromJson(json, UserInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new UserInfo();
        }
    }

    public static ArrayList<String> getSearchHistory(){
        HashSet<String> search = (HashSet<String>) prefs().getStringSet("SF_SEARCH_HISTORY", new HashSet<String>());
        ArrayList<String> searchHistory = new ArrayList<>();
        // List order follows HashSet iteration, not the order in which the history was saved.
        searchHistory.addAll(search);
        return searchHistory;
    }

    public static void saveSearchHistory(ArrayList<String> searchHistory){
        // Duplicates collapse here: saving [a, b, a] stores just a and b.
        HashSet<String> search = new HashSet<>();
        search.addAll(searchHistory);
        prefs().edit().putStringSet("SF_SEARCH_HISTORY", search).apply();
    }

    public static ArrayList<String> getHotSearch(){
        HashSet<String> search = (HashSet<String>) prefs().getStringSet("SF_HOT_SEARCH", new HashSet<String>());
        ArrayList<String> hotSearch = new ArrayList<>();
        hotSearch.addAll(search);
        return hotSearch;
    }

    public static void saveHotSearch(ArrayList<String> searchHistory){
        HashSet<String> search = new HashSet<>();
        search.addAll(searchHistory);
        prefs().edit().putStringSet("SF_HOT_SEARCH", search).apply();
    }

    private static SharedPreferences prefs() {
        // Every key lives in the private "SYS" file, so AppContext.context must be set before
        // any call here.
        return AppContext.context.getSharedPreferences("SYS", Context.MODE_PRIVATE);
    }

    private static Gson gson() {
        // Builds a new default Gson on each call.
        return new Gson();
    }

    public static void setWifiDownload(boolean wifiDownload) {
        prefs().edit().putBoolean("SF_WIFI_DOWNLOAD", wifiDownload).apply();
    }

    public static boolean isWifiDownload() {
        // Returns true until setWifiDownload is first called; isAutoInstall behaves the same way.
        return prefs().getBoolean("SF_WIFI_DOWNLOAD", true);
    }

    public static void setAutoInstall(boolean autoInstall) {
        prefs().edit().putBoolean("SF_AUTO_INSTALL", autoInstall).apply();
    }

    public static boolean isAutoInstall() {
        return prefs().getBoolean("SF_AUTO_INSTALL", true);
    }

}
