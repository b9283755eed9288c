/*
 * Holds the media fields of a chat message (thumbnail, file, origin image, voice text, location
 * and share details) and converts them to and from a binary message of tagged headers in
 * setMultimedia and getMultimedia. Each field is written under one tag number and read back from
 * the same tag, so the two methods must change together. The other methods check that local files
 * exist with the expected byte length and build default storage paths. They also request downloads
 * through the current session; before each request they set file status 2 and save the message.
 * playAudio combines the readiness check, the download request and playback on the shared
 * VoiceAction player.
 */
package com.obvalin.teatalk.model.chat;

import android.content.Context;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.lang.CommonUtils;
import com.android.api.utils.lang.FileUtils;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.feiliao.utils.media.voice.IVoiceChatPlayerEventListener;
import com.obvalin.feiliao.utils.media.voice.OpenCoreAmr;
import com.obvalin.feiliao.utils.media.voice.VoiceAction;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.model.NetworkState;
import com.obvalin.teatalkavsdk.IDNumberPair;
import com.obvalin.teatalkavsdk.IMControl;

import java.io.File;

/**
 * @desc 多媒体消息，重写setMultimedia方法进行二进制处理
 */

public class MessageMultiple extends MessageBase{

    /**
     * 以下是转化的转态值
     */
    /**
     * 未转化状态
     */
    public static final int VoiceToStringStatus_UnTrans = 0;
    /**
     * 转化中状态
     */
    public static final int VoiceToStringStatus_TransIng = 1;
    /**
     * 转化成功状态
     */
    public static final int VoiceToStringStatus_TransSuccess = 2;
    /**
     * 转化失败
     */
    public static final int VoiceToStringStatus_TransFailed = 3;
    /**
     * 缩略图地址
     */
    private String thumbPath              = null;
    /**
     * 高清文件本地地址
     */
    private String mFilePath                 = null;
    /**
     * 高清文件大小
     */
    private int mFileSize;
    /** 语音转文本的内容 */
    private String toStringContent      = null;
    /** 文件名 */
    private String fileName             = null;
    /**
     * Stored as an int on the wire under tag 11; isListen treats any non-zero value as true,
     * setListen(boolean) writes only 0 or 1, and setListen(int) stores the value as given.
     */
    private int listen                  = 0;
    
    /** 缩略图Id */
    private String thumbId             = null;
    /**
     * Serialized under tag 30 only when non-null; nothing else in this class reads it.
     */
    private String imageId             = null;
    /** 高清图片本地ID */
    private String mFileId                 = null;
    /** 原图ID */
    private String originId            = null;
    
    /** 原图地址 */
    private String originPath           = null;
    /** 原图大小 */
    private int originSize;
    /** 缩略图大小 */
    private int thumbFileSize;
    /** 当单为图片上传的时候，是基于原图还是缩略图 */
    private boolean update;
    /** 进度 */
    public int mProgress                  = 0;
    /** 纬度 */
    protected long mLatitude                 = 0;
    /** 经度 */
    protected long mLongitude                = 0;
    
    /** 音频的长度 */
    private int totalTime               = 0;
    /**
     * 语音转文本的状态
     */
    public int mToStringStatus = VoiceToStringStatus_UnTrans;
    
    /**
     * -1 marks an unset rate: getMultimedia omits tag 21 while it is negative, and playAudio and
     * getSafeTotalTime fall back to 4 in that case.
     */
    private int rate                    = -1;
    /**
     * Written under tag 24 only when non-zero; the reader narrows the 64-bit header value to a
     * byte, keeping its low 8 bits.
     */
    private byte shareType;

    private String title; //标题
    private String fileType;//文件类型
    private String shareFrom;//分享来源
    private String shareContent;//摘要
    private String url;//url
    /**
     * Kept as a full long, while the other sizes in this class are narrowed to int when parsed.
     */
    private long size;//文件字节大小

    /**
     * Fields keep their declared defaults until setMultimedia or the setters fill them.
     */
    protected MessageMultiple() {}

    /**
     * 功能:设置多媒体
     * 这个方法 ，就是消息的二进制表现
     * @param mulinfo
     */
    @Override
    public void setMultimedia(byte[] mulinfo) {
    	// Each header is dispatched by its type tag. If a tag appears twice, the last value wins,
    	// and unknown tags are ignored by the default branch. A field whose tag is missing keeps
    	// the value it already had, so its declared default survives, for example rate stays -1.
    	CinMessage msg = CinMessageReader.parse(mulinfo);
        for (CinHeader header : msg.getHeaders()) {
            switch (header.getType()) {
            case 1:
                thumbPath = header.getString();
                break;

            case 2:
                mFilePath = header.getString();
                break;

            case 3:
                // The (int) cast keeps the low 32 bits, so a 64-bit value above Integer.MAX_VALUE
                // wraps; the same applies to the other int fields read here.
                mFileSize = (int) header.getInt64();
                break;

            case 6:
                fileName = header.getString();
                break;

            case 7:
                mToStringStatus = (int) header.getInt64();
                break;

            case 8:
                toStringContent = header.getString();
                break;

            case 10:
                totalTime = (int) header.getInt64();
                break;

            case 11:
                listen = (int) header.getInt64();
                break;

            case 12:
                mFileId = header.getString();
                break;

            case 13:
                thumbId = header.getString();
                break;

            case 14:
                thumbFileSize = (int) header.getInt64();
                break;

            case 16:
                mLongitude = header.getInt64();
                break;

            case 17:
                mLatitude = header.getInt64();
                break;

            case 19:
                originId = header.getString();
                break;

            case 20:
                originSize = (int) header.getInt64();
                break;

            case 21:
                rate = (int) header.getInt64();
                break;

            case 22:
                originPath = header.getString();
                break;
            case 24:
                shareType = (byte)header.getInt64();
                break;
            case 25:
                title = header.getString();
                break;
            case 26:
                fileType = header.getString();
                break;
            case 27:
                size = header.getInt64();
                break;
            case 28:
                url = header.getString();
                break;
            case 29:
                shareContent = header.getString();
                break;
            case 30:
                imageId = header.getString();
                break;
            case 31:
                shareFrom = header.getString();
                break;
            default:
                break;
            }
        }
    }

    @Override
    public byte[] getMultimedia() {
    	// Tags 1 to 14 are always written, whatever their values; the later ones are conditional,
    	// so an unset field leaves no header and the reader keeps its own default. Example: with
    	// rate still -1 no tag 21 is written, and parsing these bytes leaves the receiver's rate
    	// at -1.
    	CinMessage msg = new CinMessage((byte) 2);
        msg.addHeader(new CinHeader((byte) 1, thumbPath));
        msg.addHeader(new CinHeader((byte) 2, mFilePath));
        msg.addHeader(new CinHeader((byte) 3, mFileSize));
        msg.addHeader(new CinHeader((byte) 6, fileName));
        msg.addHeader(new CinHeader((byte) 7, mToStringStatus));
        msg.addHeader(new CinHeader((byte) 8, this.toStringContent));
        msg.addHeader(new CinHeader((byte) 10, totalTime));
        msg.addHeader(new CinHeader((byte) 11, listen));
        msg.addHeader(new CinHeader((byte) 12, mFileId));
        msg.addHeader(new CinHeader((byte) 13, thumbId));
        msg.addHeader(new CinHeader((byte) 14, thumbFileSize));
        // Zero and negative coordinates are not written, so a reader parsing these bytes keeps its
        // own value for them.
        if (mLongitude > 0) {
            msg.addHeader(new CinHeader((byte) 16, mLongitude));
        }
        if (mLatitude > 0) {
            msg.addHeader(new CinHeader((byte) 17, mLatitude));
        }
        // originId gates all three origin headers: while it is null, originPath and originSize are
        // not written even if they are set.
        if (originId != null) {
            msg.addHeader(new CinHeader((byte) 19, this.originId));
            msg.addHeader(new CinHeader((byte) 22, this.originPath));
            msg.addHeader(new CinHeader((byte) 20, this.originSize));
        }
        if (rate >= 0) {
            msg.addHeader(new CinHeader((byte) 21, rate));
        }
        if (shareType != 0) {
            msg.addHeader(new CinHeader((byte) 24, shareType));
        }
        if (title != null) {
            msg.addHeader(new CinHeader((byte) 25, title));
        }
        // A size of 0 is left out, so it cannot be told apart from an absent size after parsing.
        if (size != 0) {
            msg.addHeader(new CinHeader((byte) 27, size));
        }
        if (url != null) {
            msg.addHeader(new CinHeader((byte) 28, url));
        }
        // Tag 26 comes after 27 and 28 here; the order does not matter to setMultimedia, which
        // switches on each header's type.
        if (fileType != null) {
            msg.addHeader(new CinHeader((byte) 26, fileType));
        }
        if (shareContent != null) {
            msg.addHeader(new CinHeader((byte) 29, shareContent));
        }
        if(imageId != null){
        	msg.addHeader(new CinHeader((byte) 30, imageId));
        }
        if(shareFrom != null){
        	msg.addHeader(new CinHeader((byte) 31, shareFrom));
        }
        return msg.toBytes();
    }
    
    public long getLongitude() {
        return mLongitude;
    }

    public void setLongitude(long longitude) {
        this.mLongitude = longitude;
    }

    public long getLatitude() {
        return mLatitude;
    }

    public void setLatitude(long latitude) {
        this.mLatitude = latitude;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalTime() {
        return totalTime;
    }
    
    /**
     * 功能:RCS语音转文本，获取语音转文本的内容
     */
    public String GetToStringContent() {
        return this.toStringContent;
    }

    /**
     * 功能:语音转文本，设置文本内容
     * 
     * @param s
     *            文本内容
     */
    public void SetToStringContent(String s) {
        this.toStringContent = s;
    }
    
    /**
     * 是否下载失败(只针对接收)
     */
    public boolean isDownloadFialed() {
        // File status and direction come from the base class; the result is true only when both
        // equal 1.
        return (mFileStatus == 1) && (mDirection == 1) ? true : false;
    }

    /**
     * 功能:音频消息是否已读，包括已读、未读两个状态
     * 
     * @return true 已读，false 未读
     */
    @Override
    public boolean isListen() {
        return listen != 0;
    }

    @Override
    public void setListen(boolean isListen) {
        this.listen = isListen ? 1 : 0;
    }

    public void setListen(int isListen) {
        this.listen = isListen;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setFileId(String mFileId) {
        this.mFileId = mFileId;
    }

    public String getThumbId() {
        return thumbId;
    }

    public void setThumbId(String thumbId) {
        this.thumbId = thumbId;
    }

    public int getThumbFileSize() {
        return thumbFileSize;
    }

    public void setThumbFileSize(int thumbFileSize) {
        this.thumbFileSize = thumbFileSize;
    }

    /** 计算传输进度百分比 */
    public int calcProgress() {
        // When update is set and the base type is 2, progress counts the file and origin bytes
        // together. Example: mFileSize 300, originSize 700 and mProgress 500 give 100 * 500 / 1000
        // = 50. Otherwise only mFileSize is the denominator. The float arithmetic keeps 100 *
        // mProgress from overflowing int, and the cast truncates toward zero.
        if (update && mType == 2) {
            return (int) (100.0f * mProgress / (mFileSize + originSize));
        }
        else {
            return (int) (100.0f * mProgress / mFileSize);
        }
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public int getFileSize() {
        return mFileSize;
    }

    public void setFileSize(int fileSize) {
        this.mFileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** 原图id */
    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }
    
    public String getOriginPath() {
        return originPath;
    }
    
    public void setOriginPath(String path) {
        this.originPath = path;
    }

    public int getOriginSize() {
        return originSize;
    }

    public void setOriginSize(int originSize) {
        this.originSize = originSize;
    }
    
    /** 是否有原图 */
    public boolean hasOriginImage() {
        // TextUtils.isEmpty is true for both null and "", so either value means there is no origin
        // image.
        return (!TextUtils.isEmpty(originId));
    }
    
    /** 缩略图文件是否存在 */
    public boolean thumbFileExist() {
        // Checks only that the file exists, not its length; isThumbReady also compares the length.
        return (!CinHelper.isEmpty(thumbPath) && new File(thumbPath).exists());
    }

    /** 高清图文件是否存在 */
    public boolean hdFileExist() {
        return (!CinHelper.isEmpty(mFilePath) && new File(mFilePath).exists());
    }
    
    /** 设置缩略图地址 */
    public void setDefaultThumbPath() {
        // thumbPath stays unchanged when hasThumb() is false.
        if (this.hasThumb()) {
            thumbPath = getDefaultThumbPath(thumbId);
        }
    }

    public static String getDefaultThumbPath(String thumbId) {
        // Example: thumbId "a1" gives DIR_IMAGE + "a1.jpg"; getDefaultOriginPath uses the same
        // directory and naming.
        return DirectoryBuilder.DIR_IMAGE + thumbId + ".jpg";
    }
    
    public static String getDefaultOriginPath(String originId) {
        return DirectoryBuilder.DIR_IMAGE + originId + ".jpg";
    }
    
    /** 设置原图地址 */
    public void setDefaultOriginPath() {
        originPath = getDefaultOriginPath(originId);
    }
    
    public void setUpdate(boolean flag) {
        update = flag;
    }

    /**
     * The directory is chosen by sourceType. Type 3 gives DIR_VOICE plus the bare fileId with no
     * extension. Types 4, 5 and 17 give DIR_FILE plus the file name, which first goes through
     * FileUtils.getFileName against DIR_FILE when isRead is true. Every other type gives DIR_IMAGE
     * + fileId + ".jpg". Example: sourceType 3 and fileId "v9" give DIR_VOICE + "v9".
     */
    public static String getDefaultFilePath(boolean isRead, int sourceType, String fileId, String fileName) {
        // 语音的默认路径根据fileid创建
        String fPath = "";
        if (sourceType == 3) {
            fPath = DirectoryBuilder.DIR_VOICE + fileId;
        }
        else if (sourceType == 4 || sourceType == 5 || sourceType == 17) {
            String fileString = fileName;
            if (isRead) {
                fileString = FileUtils.getFileName(DirectoryBuilder.DIR_FILE, fileName);
            }
            fPath = DirectoryBuilder.DIR_FILE + fileString;
        }
        else {
            // 默认路径根据fileid创建
            fPath = DirectoryBuilder.DIR_IMAGE + fileId + ".jpg";
        }
        return fPath;
    }
    
    /** 设置高清文件地址 */
    public void setDefaultFilePath(boolean isRead) {
        // The base-class mType is passed as sourceType, so the message type picks the directory.
        mFilePath = getDefaultFilePath(isRead, mType, mFileId, fileName);
    }
    
    /** * 原图是否准备好？ */
    public boolean isOriginReady() {
        // Ready means a non-empty path, an existing file and a length exactly equal to originSize;
        // a file of any other length counts as not ready.
        if (TextUtils.isEmpty(originPath)) {
        	Trace.T("mOriginPath is empty");
            return false;
        }
        File fl = new File(originPath);
        if (!fl.exists()) {
        	Trace.T("exists is not");
            return false;
        }
        else {
            long length = fl.length();
            if (length != this.originSize) {
                Trace.T("length is equal");
                return false;
            }
            else {
                return true;
            }
        }
    }
    
    /** * 文件是否准备好？ */
    public boolean isFileReady() {
        // Same test as isOriginReady, against mFilePath and mFileSize; downloadAudio, playAudio
        // and requestDownloadImage rely on it to decide whether to download.
        if (TextUtils.isEmpty(mFilePath)) {
        	Trace.T("mFilePath is empty");
            return false;
        }
        File fl = new File(mFilePath);
        if (!fl.exists()) {
            Trace.T("fl.exists() is not exists");
            return false;
        }
        else {
            long length = fl.length();
            if (length != this.mFileSize) {
                Trace.T("fl.length() is not equal");
                return false;
            }
            else {
                return true;
            }
        }
    }
    
    /** 缩略图是否准备好？ */
    public boolean isThumbReady() {
        // Same test against thumbPath and thumbFileSize, without logging.
        if (TextUtils.isEmpty(thumbPath)) {
            return false;
        }
        File fl = new File(thumbPath);
        if (!fl.exists()) {
            return false;
        }
        else {
            long length = fl.length();
            if (length != this.thumbFileSize) {
                return false;
            }
            else {
                return true;
            }
        }
    }
    
    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getRate() {
        return rate;
    }

    @Override
    public String getFromID() {
        // The sender id from getFrom() is mapped to a number through the IDNumberPair singleton.
        return IDNumberPair.inst().get_number_by_id(this.getFrom());
    }

    public void requestDownloadThumb() {
    	// Thumb status 2 or 4 stops a repeat request. Status 2 is set before the download call, so
    	// a second call returns here while the first request is pending. Without a current session
    	// nothing is requested and the status does not change.
    	if(getThumbStatus() == 4 || getThumbStatus() == 2){
    		return;
    	}
    	RCSSession curSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
    	if(curSession != null){
    		Trace.T();
    		setThumbStatus(2);
    		RCSAppContext.getInstance().getAidlManager().downloadMsgFile(curSession.getSessionId(), getMessageId(), 1, 0);
    	}
    }
    
    /**
     * Uses the shared image directory when an SD card is present; otherwise it uses an
     * RCS/image/thumb folder under the app's internal files directory. Both results end with a
     * separator, so callers append the file name directly.
     */
    static String getThumbDirectory(Context context) {
        String tempDir = "";
        if (CommonUtils.hasSDCard()) {
            tempDir = DirectoryBuilder.DIR_IMAGE;
        }
        else {
            tempDir = context.getFilesDir().getPath() + File.separator + "RCS" + File.separator + "image" + File.separator
                    + "thumb" + File.separator;
        }
        return tempDir;
    }

    public void requestDownloadImage() {
    	MessageMultiple msg = this;
    	String filePath = msg.getFilePath();
        RCSSession curSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        if(curSession == null){
        	Trace.T("error session null");
        	return;
        }
        if (filePath == null || filePath.isEmpty()) {
        	// A missing path is filled with the thumb directory plus fileId + ".jpg" and saved
        	// before the readiness checks, so isFileReady below tests the new path.
        	filePath = MessageMultiple.getThumbDirectory(RCSAppContext.getInstance().getContext()) + msg.getFileId() + ".jpg";
            msg.setFilePath(filePath);
            RCSAppContext.getInstance().getMessageManager().updateMessage(msg, curSession.getSessionId());
        }
        // Nothing is requested when the origin is ready or absent and the file is either ready or
        // already downloading.
        if((!msg.hasOriginImage() || msg.isOriginReady()) && (msg.isFileReady() || msg.getFileStatus() == 2)){
        	return;
        }
        // The status is saved before the request, so anything that reads the stored message sees
        // status 2; this call passes 2 as the third argument, where requestDownloadThumb passes 1
        // and requestDownloadOriginImage passes 3.
        msg.setFileStatus(2);
        RCSAppContext.getInstance().getMessageManager().updateMessage(msg, curSession.getSessionId());
    	RCSAppContext.getInstance().getAidlManager().downloadMsgFile(curSession.getSessionId(), getMessageId(), 2, 0);
    }

    public int getSafeTotalTime() {
        // A stored time of 0 is treated as unknown. The value from
        // OpenCoreAmr.computePeriodInMillisec is computed from the local file, using the rate or 4
        // when the rate is negative, divided by 1000 with integer truncation (2500 gives 2), and
        // cached through setTotalTime. A computed 0 is cached as 0, so the next call computes it
        // again.
        int t = getTotalTime();
        if (t == 0) {
            int rate = getRate();
            t = OpenCoreAmr.computePeriodInMillisec(rate >= 0 ? rate : 4,
                    getFilePath()) / 1000;
            setTotalTime(t);
        }
        return t;
    }

    public void downloadAudio() {
    	RCSSession curSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        if(curSession == null){
        	Trace.T("error session null");
        	return;
        }
        // A file that is already ready is not requested again, unlike downloadVideo and
        // downloadFile; status 2 or 4 also blocks a new request.
        if(!isFileReady() && getFileStatus() != 2 && getFileStatus() != 4){
            setFileStatus(2);
            RCSAppContext.getInstance().getMessageManager().updateMessage(this, curSession.getSessionId());
            RCSAppContext.getInstance().getAidlManager().downloadMsgFile(curSession.getSessionId(), getMessageId(), 2, -1);
        }
    }
    
    public void downloadAudio(IMControl.PendingAudioPlayDelegate delegate) {
        RCSSession curSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        if (curSession == null) {
            Trace.T("error session null");
            return;
        }
        // Status 4 returns before the delegate is registered with IMControl.
        if(getFileStatus() == 4){
        	Trace.T("error file not exist");
        	return;
        }
        // On a new download the delegate is added to IMControl's pending plays before the request
        // is sent. If status 2 is already set, the delegate is only added to the pending list. If
        // the file is already ready, nothing is registered or played here.
        if (!isFileReady() && (getFileStatus() != 2)) {
            setFileStatus(2);
            RCSAppContext.getInstance().getMessageManager().updateMessage(this, curSession.getSessionId());
            IMControl.inst().addPendingPlay(curSession.getSessionId(), this.getMessageId(), delegate);
            RCSAppContext.getInstance().getAidlManager().downloadMsgFile(curSession.getSessionId(), getMessageId(),
                    2, -1);
            return;
        }
        if (getFileStatus() == 2) {
            IMControl.inst().addPendingPlay(curSession.getSessionId(), this.getMessageId(), delegate);
        }
    }
    
    public void downloadVideo() {
        RCSSession curSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        if(curSession == null){
            Trace.T("error session null");
            return;
        }
        // Skips file status 2 or 4 and direction-0 messages whose message status is 5 or 3; when
        // no network is available it returns without changing the status.
        if(getFileStatus() == 2 || getFileStatus() == 4
                || ((getDirection() == 0) && (getMsgStatus() == 5 || getMsgStatus() == 3))){
            return;
        }
        if(!NetworkState.isNetworkAvailable(RCSAppContext.getInstance().getContext()))
            return;
        setFileStatus(2);
        RCSAppContext.getInstance().getMessageManager().updateMessage(this, curSession.getSessionId());
        RCSAppContext.getInstance().getAidlManager().downloadMsgFile(curSession.getSessionId(), getMessageId(), 2, -1);
    }

    public void downloadFile() {
        RCSSession curSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        if(curSession == null){
            Trace.T("error session null");
            return;
        }
        // Builds a path from DIR_FILE, fileId and the extension of fileName, including the dot.
        // Example: fileName "a.pdf" and fileId "x" give DIR_FILE + "x.pdf". A name with no dot
        // leaves the path empty.
        if(TextUtils.isEmpty(this.getFilePath())){
            int i = this.getFileName().lastIndexOf(".");
            if(i > -1){
                String t = this.getFileName().substring(i);
                this.setFilePath(DirectoryBuilder.DIR_FILE + this.getFileId() + t);
                RCSAppContext.getInstance().getMessageManager().updateMessage(this, curSession.getSessionId());
            }
        }
        // Uses the same skip rules as downloadVideo but has no network check.
        if(getFileStatus() == 2 || getFileStatus() == 4
                || ((getDirection() == 0)&& (getMsgStatus() == 5  || getMsgStatus() == 3))){
            return;
        }
        setFileStatus(2);
        RCSAppContext.getInstance().getMessageManager().updateMessage(this, curSession.getSessionId());
        RCSAppContext.getInstance().getAidlManager().downloadMsgFile(curSession.getSessionId(), getMessageId(), 2, -1);
    }

    public boolean playAudio(IVoiceChatPlayerEventListener listener) {
        final RCSSession curSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        int defaultRate = 4;
        // There are three outcomes. A file that is not ready and not at status 2 or 4 starts a
        // download and returns false. A ready file is played and returns true. Any other state
        // returns false. A missing session blocks only the download branch; playback goes ahead
        // without one.
        if(!isFileReady() && (getFileStatus() != 2)&& getFileStatus() != 4){
            if(curSession == null){
                Trace.T("error session null");
                return false;
            }
            setFileStatus(2);
            RCSAppContext.getInstance().getMessageManager().updateMessage(this, curSession.getSessionId());
            RCSAppContext.getInstance().getAidlManager().downloadMsgFile(curSession.getSessionId(), getMessageId(), 2, -1);
            Trace.T("error begin download");
            return false;
        }else if(isFileReady()){
            // For direction 1, the first play marks the message as listened and saves it; without
            // a session the flag is not set, so a later play tries again.
            if(getDirection() == 1){
                if(!isListen()){
                    if(curSession == null){
                        Trace.T("error session null for setRead");
                    }else{
                        this.setListen(true);
                        RCSAppContext.getInstance().getMessageManager().updateMessage(this, curSession.getSessionId());
                    }
                }
            }
            VoiceAction mAction = VoiceAction.getInstance();
            // Playback on the shared VoiceAction instance is stopped before the listener is
            // replaced, so the old listener is not reused for the new file.
            if(mAction.isPlaying()){
                mAction.StopPlay(true);
            }
            mAction.setPlayerListener(listener);
            mAction.startPlay(this.getFilePath(), this.getRate() >= 0 ? this.getRate() : defaultRate);
            Trace.T();
            return true;
        }else{
            Trace.T("not ready");
        	return false;
        }
    }

    public void stopAudio() {
        // VoiceAction is a shared instance, so this stops whatever it is playing, which may belong
        // to another message.
        VoiceAction.getInstance().StopPlay(true);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	public String getShareFrom() {
		return shareFrom;
	}
	public void setShareFrom(String shareFrom) {
		this.shareFrom = shareFrom;
	}

	public byte getShareType() {
		return shareType;
	}

	public void setShareType(byte shareType) {
		this.shareType = shareType;
	}

	public void requestDownloadOriginImage() {
        // Unlike requestDownloadImage, this requests whenever an origin id exists, without
        // checking readiness or status 2, and passes 3 as the request kind; without an origin id,
        // at most the default file path is filled in.
        String filePath = this.getFilePath();
        RCSSession curSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        if(curSession == null){
            Trace.T("error session null");
            return;
        }
        if (filePath == null || filePath.isEmpty()) {
            filePath = MessageMultiple.getThumbDirectory(RCSAppContext.getInstance().getContext()) + this.getFileId() + ".jpg";
            this.setFilePath(filePath);
            RCSAppContext.getInstance().getMessageManager().updateMessage(this, curSession.getSessionId());
        }
        if(this.hasOriginImage()) {
            this.setFileStatus(2);
            RCSAppContext.getInstance().getMessageManager().updateMessage(this, curSession.getSessionId());
            RCSAppContext.getInstance().getAidlManager().downloadMsgFile(curSession.getSessionId(), getMessageId(), 3, 0);
        }
    }
}
