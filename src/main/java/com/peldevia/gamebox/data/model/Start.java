/*
 * Carries the startup payload: an ad, the game type and game version filter lists, size filters,
 * URL prefixes and the current user. Each field is mapped from the JSON key named in its
 * annotation.
 */
package com.peldevia.gamebox.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Start {
    @SerializedName("ad")
    private Ad ad;
    @SerializedName("game_type")
    private List<GameType> gameType;
    /**
     * The game_version key is read into GameCategory items, so version filters share that type.
     */
    @SerializedName("game_version")
    private List<GameCategory> gameVersion;
    /**
     * The Java name urlPreFix differs from its key, so only the annotation links it to url_prefix.
     */
    @SerializedName("url_prefix")
    private UrlPrefix urlPreFix;
    @SerializedName("size")
    private List<SizeFilter> size;
    /**
     * Gson fills this field directly by default, so UserInfo's setters and their change
     * notifications do not run while parsing.
     */
    @SerializedName("user")
    private UserInfo startUser;

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public List<GameType> getGameType() {
        return gameType;
    }

    public void setGameType(List<GameType> gameType) {
        this.gameType = gameType;
    }

    public List<GameCategory> getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(List<GameCategory> gameVersion) {
        this.gameVersion = gameVersion;
    }

    public UrlPrefix getUrlPreFix() {
        return urlPreFix;
    }

    public void setUrlPreFix(UrlPrefix urlPreFix) {
        this.urlPreFix = urlPreFix;
    }

    public List<SizeFilter> getSize() {
        return size;
    }

    public void setSize(List<SizeFilter> size) {
        this.size = size;
    }

    public UserInfo getStartUser() {
        return startUser;
    }

    public void setStartUser(UserInfo startUser) {
        this.startUser = startUser;
    }
}
