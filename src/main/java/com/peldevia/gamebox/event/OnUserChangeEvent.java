/*
 * Carries a user change through the app. It pairs the UserInfo involved with a CHANGE_TYPE that
 * says which kind of change happened, and both are fixed at construction and read back through the
 * getters.
 */
package com.peldevia.gamebox.event;

import com.peldevia.gamebox.data.model.UserInfo;

public class OnUserChangeEvent {
    CHANGE_TYPE changeType;
    private UserInfo userInfo;

    public enum CHANGE_TYPE {
        login,update,loignOut,notifyMineLoad
    }

    public OnUserChangeEvent(UserInfo userInfo, CHANGE_TYPE value) {
        this.changeType = value;
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public CHANGE_TYPE getChangeType() {
        return changeType;
    }

    @Override
    public String toString() {
        return "UserChangeEvent{" +
                "mType=" + changeType +
                ", mUserInfo=" + userInfo +
                '}';
    }
}
