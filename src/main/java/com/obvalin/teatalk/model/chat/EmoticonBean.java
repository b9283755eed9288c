/*
 * Describes one emoticon in a package: the full file, its thumbnail icon, sizes and download
 * state. The four-argument constructor parses a CinBody into a CinMessage and fills the ids, sizes
 * and local paths from its headers. isFileReady and isThumbReady check that a file exists on disk
 * and that its length matches the expected size.
 */
package com.obvalin.teatalk.model.chat;

import android.text.TextUtils;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;

import java.io.File;

public class EmoticonBean {
    /**
     * status and thumbStatus start at 0, which equals EMOTICON_UNKNOW; their setters accept any
     * int.
     */
    public static final int EMOTICON_UNKNOW = 0;
    
    public static final int EMOTICON_COMPLETE = 2;
    
    public static final int EMOTICON_DOWNLOADING = 1;
    
    public static final int EMOTICON_DOWNLOAD_FAILED = 3;
    
    private int id = 0;
    
    public static final String SINGLE_EMOTICON_KEY = "-1";
    
    private long packageId = 0;
    
    private int width = 0;
    
    private int height = 0;
    
    private int status = 0;
    
    private int thumbStatus = 0;
    
    private String path = null;
    
    private String iconId;
    
    private int iconSize;
    
    private String iconPath = null;
    
    private boolean isLocal = false;
    
    private String packageToken;
    
    private String fileId;
    
    private int fileSize;
    
    private int currentSize = 0;
    
    public EmoticonBean() {}
    
    /**
     * Each path is built by plain string joining with no separator added. For example, path "/e/"
     * and iconId "a1" give iconPath "/e/a1". The 64-bit header values are cast to int, so anything
     * above Integer.MAX_VALUE wraps around.
     */
    public EmoticonBean(long packageId, String path, CinBody body, String packageToken) {
        this.packageId = packageId;
        this.packageToken = packageToken;
        CinMessage message = CinMessageReader.parse(body.getValue());
        // header 1: icon id, 2: file id, 4/5: width/height, 6: icon size, 7: file size
        iconId = message.getHeader((byte) 1).getString();
        iconPath = path + iconId;
        fileId = message.getHeader((byte) 2).getString();
        this.path = path + fileId;
        width = (int) message.getHeader((byte) 4).getInt64();
        height = (int) message.getHeader((byte) 5).getInt64();
        iconSize = (int) message.getHeader((byte) 6).getInt64();
        fileSize = (int) message.getHeader((byte) 7).getInt64();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    
    public int getThumbStatus() {
        return thumbStatus;
    }

    public void setThumbStatus(int status) {
        this.thumbStatus = status;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public String getPath() {
        return path;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    public String getIconPath() {
        return iconPath;
    }
    
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getPackageToken() {
        return packageToken;
    }

    public void setPackageToken(String packageToken) {
        this.packageToken = packageToken;
    }
    
    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }
    
    /**
     * Returns true only if path is non-empty, the file exists, and its length equals fileSize
     * exactly. For example, 500 bytes on disk with fileSize 1024 gives false, and so does a file
     * longer than expected.
     */
    public boolean isFileReady() {
        if (TextUtils.isEmpty(this.path)) {
            return false;
        }
        File file = new File(this.path);
        if(!file.exists()) {
            return false;
        }
        return (file.length()==this.fileSize);
    }
    
    /**
     * Applies the same rule to the thumbnail: iconPath must be non-empty and the file must exist
     * with a length equal to iconSize.
     */
    public boolean isThumbReady() {
        if (TextUtils.isEmpty(this.iconPath)) {
            return false;
        }
        File file = new File(this.iconPath);
        if(!file.exists()) {
            return false;
        }
        return (file.length()==this.iconSize);
    }

}
