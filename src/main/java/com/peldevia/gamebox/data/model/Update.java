/*
 * Pairs an update value with the details of that update, read from the update and update_info
 * keys.
 */
package com.peldevia.gamebox.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Update {
    @SerializedName("update_info")
    private UpdateInfo updateInfo;

    @Expose
    private Long update;

    public Long getUpdate() {
        return update;
    }

    public void setUpdate(Long update) {
        this.update = update;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }
}
