/*
 * Holds a search response split into two lists, the matching games and the matching gift packages,
 * each read back through a plain getter.
 */
package com.peldevia.gamebox.data.model;

import com.peldevia.gamebox.data.download.DlApk;

import java.util.List;

public class SearchResultResp {
    /**
     * Reuses the download model for each found game, so search hits carry the same data as
     * downloadable entries.
     */
    private List<DlApk> games;
    private List<Giftpackage> giftpackages;

    public List<DlApk> getGames() {
        return games;
    }

    public void setGames(List<DlApk> games) {
        this.games = games;
    }

    public List<Giftpackage> getGiftpackages() {
        return giftpackages;
    }

    public void setGiftpackages(List<Giftpackage> giftpackages) {
        this.giftpackages = giftpackages;
    }
}
