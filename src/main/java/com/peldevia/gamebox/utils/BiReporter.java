package com.peldevia.gamebox.utils;

import com.baidu.mobstat.StatService;
import com.peldevia.common.text.AppContext;

/**
 * The app's analytics reporter: a game's download and install steps go out as statistics events
 * named by the step, labelled with the game id.
 */
public class BiReporter {

    public static void reportEvent(int id, String action) {
        StatService.onEvent(AppContext.context, action, String.valueOf(id));
    }
}
