/*
 * Plain response holder that groups a game with its related lists of activity entries, liked games
 * and news items; unlike the observable models, its setters only assign and notify nobody.
 */
package com.peldevia.gamebox.data.model;

import com.peldevia.gamebox.data.download.DlApk;

import java.util.List;

public class GameDetailResp {
    private DlApk game;
    /**
     * Each list stays null if it was never set, so callers should check before iterating.
     */
    private List<ActivityInfo> activitys;
    private List<DlApk> likes;
    private List<GameNews> news;

    public DlApk getGame() {
        return game;
    }

    public void setGame(DlApk game) {
        this.game = game;
    }

    public List<ActivityInfo> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<ActivityInfo> activitys) {
        this.activitys = activitys;
    }

    public List<DlApk> getLikes() {
        return likes;
    }

    public void setLikes(List<DlApk> likes) {
        this.likes = likes;
    }

    public List<GameNews> getNews() {
        return news;
    }

    public void setNews(List<GameNews> news) {
        this.news = news;
    }
}
