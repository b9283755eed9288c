/*
 * Keeps per-participant state for a video session: user id and name, a window id, the layout that
 * shows the video and whether this side is the caller. It only stores these values and exposes
 * them through getters and setters.
 */
package com.obvalin.teatalk.model;

import android.widget.LinearLayout;

public class VideoSessionModel {
    /**
     * A new model counts as the caller until setCaller(false) is called.
     */
    private boolean isCaller = true ;
    private long userId;
    private int videoWindowsId;
    private String userName;
    private LinearLayout videoWindow;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isCaller() {
        return isCaller;
    }

    public void setCaller(boolean caller) {
        isCaller = caller;
    }

    public int getVideoWindowsId() {
        return videoWindowsId;
    }

    public void setVideoWindowsId(int videoId) {
        this.videoWindowsId = videoId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public LinearLayout getVideoWindow() {
        return videoWindow;
    }

    public void setVideoWindow(LinearLayout videoWindow) {
        this.videoWindow = videoWindow;
    }
}
