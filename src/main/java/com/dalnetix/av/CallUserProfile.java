/*
 * Describes one participant in a call: user id, substitute user id, media type, call status, the
 * SurfaceView showing their video, and flags for screen sharing, creation and video display. It
 * can be parcelled or copied with clone. The parcel path writes through ParcelUtils in the same
 * field order that the Parcel constructor reads.
 */
package com.dalnetix.av;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.SurfaceView;

import java.io.Serializable;

/**
 * Only userId, substituteUserId, mediaType and callStatus survive parcelling; clone also keeps videoView.
 * openScreenShare, hasCreate and showVideo fall back to false.
 */
public class CallUserProfile implements Parcelable, Serializable, Cloneable {
    private long userId;
    
    /**
     * Must be set before writeToParcel, which calls getValue on it.
     */
    private RongCallCommon.CallStatus callStatus;
    
    private RongCallCommon.CallMediaType mediaType;
    private SurfaceView videoView;

    /**
     * 参回：获取 isOpenScreenShare
     *
     * @return 返回 isOpenScreenShare
     */
        public boolean isOpenScreenShare() {
        return openScreenShare;
    }

    /**
     * 参提：设置 isOpenScreenShare
     *
     * @param openScreenShare
     */
        public void setOpenScreenShare(boolean openScreenShare) {
        this.openScreenShare = openScreenShare;
    }

    private boolean openScreenShare = false;

    public boolean isHasCreate() {
        return hasCreate;
    }

    public void setHasCreate(boolean hasCreate) {
        this.hasCreate = hasCreate;
    }

    /**
     * Public as well as exposed through isHasCreate and setHasCreate, so it can be changed without
     * the setter.
     */
    public boolean hasCreate = false;

    /**
     * 参回：获取 substituteUserId
     *
     * @return 返回 substituteUserId
     */
        public long  getSubstituteUserId() {
        return substituteUserId;
    }

    /**
     * 参提：设置 substituteUserId
     *
     * @param substituteUserId
     */
        public void setSubstituteUserId(long substituteUserId) {
        this.substituteUserId = substituteUserId;
    }

    /**
     * Defaults to 0 when never set and is parcelled right after userId.
     */
    private long substituteUserId = 0;

    /**
     * 参回：获取 isShowVideo
     *
     * @return 返回 isShowVideo
     */
        public boolean  isShowVideo() {
        return showVideo;
    }

    /**
     * 参提：设置 isShowVideo
     *
     * @param showVideo
     */
        public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    private boolean showVideo = false;

    public CallUserProfile(){

    }

    public CallUserProfile(Parcel in) {
        // Reads follow the writing order: userId, substituteUserId, media type value, status
        // value, then one value for the view.
        userId = ParcelUtils.readLongFromParcel(in).longValue();
        substituteUserId = ParcelUtils.readLongFromParcel(in).longValue();
        // The stored ints are turned back into enums with each enum's valueOf(int), matching the
        // getValue ints written in writeToParcel.
        mediaType = RongCallCommon.CallMediaType.valueOf(ParcelUtils.readIntFromParcel(in).intValue());
        callStatus = RongCallCommon.CallStatus.valueOf(ParcelUtils.readIntFromParcel(in).intValue());
        // writeToParcel always writes null in this slot, so after unparcelling the view is null.
        videoView  = (SurfaceView) in.readValue(SurfaceView.class.getClassLoader());
    }

    /**
     * 参回：获取 userId
     *
     * @return 返回 userId
     */
        public long getUserId() {
        return userId;
    }

    /**
     * 参提：设置 userId
     *
     * @param userId
     */
        public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * 参回：获取 videoView
     *
     * @return 返回 videoView
     */
        public SurfaceView getVideoView() {
        return videoView;
    }

    /**
     * 参提：设置 videoView
     *
     * @param videoView
     */
        public void setVideoView(SurfaceView videoView) {
        this.videoView = videoView;
    }

    /**
     * 参回：获取 callStatus
     *
     * @return 返回 callStatus
     */
        public RongCallCommon.CallStatus getCallStatus() {
        return callStatus;
    }

    /**
     * 参提：设置 callStatus
     *
     * @param callStatus
     */
        public void setCallStatus(RongCallCommon.CallStatus callStatus) {
        this.callStatus = callStatus;
    }

    /**
     * 参回：获取 mediaType
     *
     * @return 返回 mediaType
     */
        public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    /**
     * 参提：设置 mediaType
     *
     * @param mediaType
     */
        public void  setMediaType(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, Long.valueOf(userId));
        ParcelUtils.writeToParcel(dest, Long.valueOf(substituteUserId));
        // mediaType and callStatus must be non-null here, since getValue is called on each; the
        // ints go in the order the constructor reads them.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(mediaType.getValue()));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(callStatus.getValue()));
        // Keeps the slot count aligned with the constructor's readValue without putting the view
        // into the parcel.
        dest.writeValue(null);
    }


    @Override
        public CallUserProfile clone() {
        // Builds a new instance through setters instead of super.clone, so the copy shares the
        // same enum values and the same view object.
        CallUserProfile temp = new CallUserProfile();
        temp.setCallStatus(this.callStatus);
        temp.setMediaType(this.mediaType);
        temp.setUserId(this.userId);
        temp.setSubstituteUserId(this.substituteUserId);
        temp.setVideoView(this.videoView);
        return temp;
    }

    /**
     * Android rebuilds profiles through this creator, which delegates to the Parcel constructor.
     */
    public static final Creator<CallUserProfile>  CREATOR = new Creator<CallUserProfile>() {

        @Override
        public CallUserProfile createFromParcel(Parcel source) {
            return new CallUserProfile(source);
        }

        @Override
        public CallUserProfile[] newArray(int size) {
            return new CallUserProfile[size];
        }
    };
}
