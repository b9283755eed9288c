/*
 * Holds the metadata and local download state of one emoticon package. Its fields are filled from
 * protocol headers by one of three parse methods, or through setters. It works out where the
 * package's thumbnail, panel and detail images live on disk from the package key. It also appends
 * downloaded blocks to the package file, skipping blocks whose bytes are already there. Equality
 * and hashing use a fixed subset of the fields, and two of those, status and block index, change
 * as a download goes on.
 */
package com.obvalin.teatalk.model;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.obvalin.teatalk.config.DirectoryBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EmoticonPackageBean {

    /**
     * Block length used to count the blocks already on disk when no block size has been set. It is
     * public and not final, so any code can change it, and that changes how appendPkgFileData
     * counts blocks.
     */
    public static int DEFAULT_BLOCK_SIZE = 10240;

    /**
     * Status codes stored in currentStatus, from 0 for the default state through 9 for a failed
     * install. Codes 1 to 6 cover downloading and 7 to 9 cover installing.
     */
    public static final int EMOTICON_PACKAGE_STATUS_DEFAULT = 0;
    /**
     * down load
     */
    public static final int EMOTICON_PACKAGE_STATUS_WAIT_DOWNLOAD = 1;
    public static final int EMOTICON_PACKAGE_STATUS_DOWNLOADING = 2;
    public static final int EMOTICON_PACKAGE_STATUS_DOWNLOADPAUSE = 3;
    public static final int EMOTICON_PACKAGE_STATUS_DOWNLOADSUCCESS = 4;
    public static final int EMOTICON_PACKAGE_STATUS_DOWNLOADFAILD = 5;
    public static final int EMOTICON_PACKAGE_STATUS_FOR_UPDATAS = 6;
    /**
     * install
     */
    public static final int EMOTICON_PACKAGE_STATUS_INSTALLATION = 7;
    public static final int EMOTICON_PACKAGE_STATUS_INSTALL_COMPLETE = 8;
    public static final int EMOTICON_PACKAGE_STATUS_INSTALL_FAILD = 9;

    /**
     * Header type codes. parseFromGetInfo matches every one of them, and parseFromGetList and
     * parseFromGetOrderdList use a few. Each code maps to exactly one field.
     */
    public static final byte HEADER_KEY = 1;
    public static final byte HEADER_TOKEN = 2;
    public static final byte HEADER_VERSION = 3;
    public static final byte HEADER_SEQUENCE = 4;
    public static final byte HEADER_NAME = 5;
    public static final byte HEADER_DEVELOPER = 6;
    public static final byte HEADER_DESCRIPTION = 7;
    public static final byte HEADER_FILE_SIZE = 8;
    public static final byte HEADER_PRICE = 9;
    public static final byte HEADER_PAY_TYPE = 10;
    public static final byte HEADER_STATUS = 11;
    public static final byte HEADER_THUMB_ID = 12;
    public static final byte HEADER_THUMB_SIZE = 13;
    public static final byte HEADER_DESC_IMAGE_ID = 14;
    public static final byte HEADER_DESC_IMAGE_SIZE = 15;

    /** package key */
    private long key;

    /** package name */
    private String name;

    /** package description */
    private String description;

    /** notice package is mine or others */
    private boolean isMine;

    /** package token */
    private String token;

    /** package version */
    private long version;

    /** limit sequence */
    private long sequence;

    /** local limit sequence */
    private int localSequence = 0;

    /** file size of package */
    private long fileSize;

    /** package price */
    private String price;

    /** developers */
    private String developers;

    /** package status */
    private int currentStatus = EMOTICON_PACKAGE_STATUS_DEFAULT;

    /** down load progress */
    private int progress = 0;

    /** notice package is create by new version */
    private boolean isNew;

    /** one package index */
    private int packageIndex = 0;

    /** block size */
    private int blocksize;

    /** one package path */
    private String packagePath;

    /** thumb path */
    private String thumbPath = null;

    /** detail image progress */
    private int descProgress = 0;

    /**
     * Thumbnail id and size. parseFromGetInfo fills them from HEADER_THUMB_ID and
     * HEADER_THUMB_SIZE, or the setters do.
     */
    private String thumbId;
    private int thumbSize;

    /** detail image temp id */
    private String descImageId;

    /** detail image size */
    private int descImageSize;

    /** the flag of package is order populer or lately */
    private boolean isOrdered;

    /** panel north path */
    private String panelNorthPath = null;

    /** panel select path **/
    private String panelSelectPath = null;

    /** emotion detail image path*/
    private String descImgPath = null;
    /**
     * panel thumb path
     */
    private String panelThumbPath = null;

    /** pay type */
    private String payType;

    /**
     * Upload flag, read and written only through hasUpload and setHasUpload.
     */
    private boolean hasUploaded = false;

    /**
     * Raw image bytes, stored as the array references passed to setThumb and setPanelImage.
     */
    private byte[] thumbData;
    private byte[] panelImageData;

    /**
     * get limit sequence
     */
    public long getSequence() {
        return sequence;

    }

    /**
     * set limit sequence
     * 
     * @param sequence
     */
    public void setSequence(long sequence) {
        this.sequence = sequence;

    }

    /**
     * get local limit sequence
     */
    public int getLocalSequence() {
        return localSequence;
    }

    /**
     * set local limit sequence
     * 
     * @param localSequence
     */
    public void setLocalSequence(int localSequence) {
        this.localSequence = localSequence;
    }

    /**
     * get version
     * 
     * @return
     */
    public long getPackageVersion() {
        return version;
    }

    /**
     * set version
     * 
     * @param version
     */
    public void setPackageVersion(long version) {
        this.version = version;

    }

    /**
     * get progress
     */
    public int getProgress() {
        return progress;
    }

    /**
     * set progress
     * 
     * @param progress
     */
    public void setProgress(int progress) {
        this.progress = progress;

    }

    /**
     * has uploaded
     * 
     * @return
     */
    public boolean hasUpload() {
        return hasUploaded;
    }

    /**
     * set has uploaded flag
     * 
     * @param hasUploaded
     */
    public void setHasUpload(boolean hasUploaded) {
        this.hasUploaded = hasUploaded;
    }

    /**
     * get current status
     */
    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * can download
     * 
     * @return
     */
    public boolean canDownLoad() {
        return false;
    }

    /**
     * has down load
     * 
     * @return
     */
    public boolean hasDownLoad() {
        return true;
    }

    /**
     * is downloading
     * 
     * @return
     */
    public boolean isDownLoading() {
        return false;
    }

    /**
     * has installed
     * 
     * @return
     */
    public boolean hasInstalled() {
        return false;
    }

    /**
     * Returns 0 when no package path is set. When the file at that path is missing or empty, it
     * also resets the stored index to 0, so a download whose file was deleted or is empty starts
     * again from the first block. When the file has content, the stored index comes back
     * unchanged.
     */
    public int getPackageIndex() {
        if (packagePath == null) {
            return 0;
        }
        File file = new File(packagePath);
        if (!file.exists()) {
            packageIndex = 0;
        } else if (file.length() == 0) {
            packageIndex = 0;
        }
        return packageIndex;
    }

    public void setPackageIndex(int packageIndex) {
        this.packageIndex = packageIndex;
    }

    public int getBlocksize() {
        return blocksize;
    }

    public void setBlocksize(int blocksize) {
        this.blocksize = blocksize;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Package id.
     */
    public long getPackageId() {
        return key;
    }

    /**
     * Package Id
     * 
     * @param key
     */
    public void setPackageId(long key) {
        this.key = key;
    }

    /**
     * Package size
     * 
     * @return
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * Package size
     * 
     * @param fileSize
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Package price
     * 
     * @return
     */
    public String getPrice() {
        return price;
    }

    /**
     * Package price
     * 
     * @param price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Package name
     */
    public String getPackageName() {
        return name;
    }

    /**
     * set package name
     * 
     * @param name
     */
    public void setPackageName(String name) {
        this.name = name;
    }

    /**
     * Authentication token
     * 
     * @return
     */
    public String getToken() {
        return token;
    }

    /**
     * Authentication token
     * 
     * @param token
     */
    public void setToken(String token) {
        this.token = token;

    }

    /**
     * Package description
     * 
     * @return
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Package author
     * 
     * @return
     */
    public String getDevelopers() {
        return developers;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    /**
     * Falls back to the path built from the key whenever no explicit path has been set. The
     * fallback is worked out on each call and never stored, so changing the key later changes the
     * result.
     */
    public String getThumbPath() {
        if (thumbPath == null) {
            return getThumbPath(key);
        }
        return thumbPath;
    }

    /**
     * For example, id 42 gives DIR_EMOTICON_THUMB followed by "42.png".
     */
    public static String getThumbPath(long id) {
        return DirectoryBuilder.DIR_EMOTICON_THUMB + id + ".png";
    }

    /**
     * Default for getPanelNorthPath. It sits in the thumbnail directory with the suffix
     * "_nor.png".
     */
    public static String getNormalPath(long id) {
        return DirectoryBuilder.DIR_EMOTICON_THUMB + id + "_nor.png";
    }

    /**
     * Default for getPanelSelectPath. It sits in the thumbnail directory with the suffix
     * "_sel.png".
     */
    public static String getSelectPath(long id) {
        return DirectoryBuilder.DIR_EMOTICON_THUMB + id + "_sel.png";
    }

    /**
     * Detail images sit in a separate directory and use ".jpg", unlike the ".png" thumbnails.
     */
    public static String getDescImgPath(long id) {
        return DirectoryBuilder.DIR_EMOTICON_DETAIL + id + ".jpg";
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /**
     * As with getThumbPath, null means no override, and the key-derived detail path is returned
     * instead.
     */
    public String getDescImgPath() {
        if (descImgPath == null) {
            return getDescImgPath(key);
        }
        return descImgPath;
    }

    public void setDescImgPath(String descImgPath) {
        this.descImgPath = descImgPath;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isOrdered() {
        return isOrdered;
    }

    public void setOrdered(boolean isOrdered) {
        this.isOrdered = isOrdered;
    }

    public int getDescProgress() {
        return descProgress;
    }

    public void setDescProgress(int descProgress) {
        this.descProgress = descProgress;
    }

    /**
     * Returns the "_nor.png" path for the current key until an explicit path is set.
     */
    public String getPanelNorthPath() {
        if (panelNorthPath == null) {
            return getNormalPath(key);
        }
        return panelNorthPath;
    }

    public void setPanelNorthPath(String panelNorthPath) {
        this.panelNorthPath = panelNorthPath;
    }

    /**
     * Returns the "_sel.png" path for the current key until an explicit path is set.
     */
    public String getPanelSelectPath() {
        if (panelSelectPath == null) {
            return getSelectPath(key);
        }
        return panelSelectPath;
    }

    public void setPanelSelectPath(String panelSelectPath) {
        this.panelSelectPath = panelSelectPath;
    }

    /**
     * Unlike the other path getters, this one has no key-based fallback and returns null until
     * set.
     */
    public String getPanelThumbPath() {
        return panelThumbPath;
    }

    public void setPanelThumbPath(String panelThumbPath) {
        this.panelThumbPath = panelThumbPath;
    }

    public String getPackagePath() {
        return packagePath;
    }

    public void setPackagePath(String packagePath) {
        this.packagePath = packagePath;
    }

    public boolean isMy() {
        return isMine;
    }

    public void setMy(boolean isMine) {
        this.isMine = isMine;
    }

    /**
     * Walks every header in message order. Header types it does not know are ignored, and fields
     * whose header is absent keep their earlier values. When a type repeats, the last one wins.
     */
    public void parseFromGetInfo(CinMessage cinMsg) {
        for (CinHeader header : cinMsg.getHeaders()) {
            switch (header.getType()) {
            case HEADER_KEY:
                this.key = header.getInt64();
                break;
            case HEADER_TOKEN:
                this.token = header.getString();
                break;
            case HEADER_VERSION:
                this.version = header.getInt64();
                break;
            case HEADER_SEQUENCE:
                this.sequence = header.getInt64();
                break;
            case HEADER_NAME:
                this.name = header.getString();
                break;
            case HEADER_DEVELOPER:
                this.developers = header.getString();
                break;
            case HEADER_DESCRIPTION:
                this.description = header.getString();
                break;
            case HEADER_FILE_SIZE:
                this.fileSize = header.getInt64();
                break;
            case HEADER_PRICE:
                this.price = header.getString();
                break;
            case HEADER_PAY_TYPE:
                this.payType = header.getString();
                break;
            case HEADER_STATUS:
                // The status header needs at least one byte. A first byte of 1 sets isNew, and any
                // other value clears it.
                byte[] values = header.getValue();
                this.isNew = values[0] == 1 ? true : false;
                break;
            case HEADER_THUMB_ID:
                this.thumbId = header.getString();
                break;
            case HEADER_THUMB_SIZE:
                // The 64-bit value is narrowed to int, so sizes beyond the int range lose their
                // high bits.
                this.thumbSize = (int) header.getInt64();
                break;
            case HEADER_DESC_IMAGE_ID:
                this.descImageId = header.getString();
                break;
            case HEADER_DESC_IMAGE_SIZE:
                this.descImageSize = (int) header.getInt64();
                break;
            }
        }
    }

    /**
     * Reads only key, version and sequence. Name, token, size and the image ids are left as they
     * were.
     */
    public void parseFromGetList(CinMessage cinMsg) {
        for (CinHeader header : cinMsg.getHeaders()) {
            switch (header.getType()) {
            case HEADER_KEY:
                this.key = header.getInt64();
                break;
            case HEADER_VERSION:
                this.version = header.getInt64();
                break;
            case HEADER_SEQUENCE:
                this.sequence = header.getInt64();
                break;
            }
        }
    }

    /**
     * Looks up the three headers directly by type instead of looping over them, so it expects all
     * three to be present in the message.
     */
    public void parseFromGetOrderdList(CinMessage cinMsg) {
        this.key = cinMsg.getHeader(HEADER_KEY).getInt64();
        this.token = cinMsg.getHeader(HEADER_TOKEN).getString();
        this.version = cinMsg.getHeader(HEADER_VERSION).getInt64();
    }

    public void setThumb(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public void setPanelImage(byte[] panelImageData) {
        this.panelImageData = panelImageData;
    }
    
    /**
     * Creates the file if needed and finds how many complete blocks it already holds. Any position
     * at or below the last of those blocks is treated as written. New data is always appended at
     * the end of the file whatever its position, so blocks must arrive in order. Returns false
     * only when an IOException occurs.
     */
    public boolean appendPkgFileData(int position, byte[] data) {
        File file = new File(this.packagePath);
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            long fileLength = file.length();
            // block already written
            if (fileLength != 0 && (fileLength / (this.blocksize != 0 ? this.blocksize : DEFAULT_BLOCK_SIZE) - 1) >= position) {
                return true;
            }

            // Append mode keeps the blocks already on disk, and the new data goes after them.
            fos = new FileOutputStream(file, true);
            fos.write(data);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed on every path. A failure to close is only printed and does not
            // change the returned result.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fos = null;
            }
        }
        return true;
    }

    /**
     * Mixes the same ten fields that equals compares, using multiplier 31. Because currentStatus
     * and packageIndex change during a download, the hash of one bean changes as it progresses.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + currentStatus;
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        result = prime * result + ((developers == null) ? 0 : developers.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (isNew ? 1231 : 1237);
        // Folds the 64-bit key into 32 bits by XOR-ing its high half into its low half. fileSize
        // and version are folded the same way below.
        result = prime * result + (int) (key ^ (key >>> 32));
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        // Reads the packageIndex field directly. It does not call getPackageIndex, so the file on
        // disk is not checked here.
        result = prime * result + packageIndex;
        result = prime * result + (int) (fileSize ^ (fileSize >>> 32));
        result = prime * result + ((token == null) ? 0 : token.hashCode());
        result = prime * result + (int) (version ^ (version >>> 32));
        return result;
    }

    /**
     * Two beans are equal when status, description, developers, isNew, key, name, packageIndex,
     * fileSize, token and version all match. Paths, price, progress, sequence, pay type and image
     * ids are not compared, and null strings match only null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain bean.
        if (getClass() != obj.getClass()) {
            return false;
        }
        EmoticonPackageBean other = (EmoticonPackageBean) obj;
        if (currentStatus != other.currentStatus) {
            return false;
        }
        if (description == null) {
            if (other.description != null) {
                return false;
            }
        } else if (!description.equals(other.description)) {
            return false;
        }
        if (developers == null) {
            if (other.developers != null) {
                return false;
            }
        } else if (!developers.equals(other.developers)) {
            return false;
        }
        if (isNew != other.isNew) {
            return false;
        }
        if (key != other.key) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (packageIndex != other.packageIndex) {
            return false;
        }
        if (fileSize != other.fileSize) {
            return false;
        }
        if (token == null) {
            if (other.token != null) {
                return false;
            }
        } else if (!token.equals(other.token)) {
            return false;
        }
        if (version != other.version) {
            return false;
        }
        return true;
    }

    public String getDescImageId() {
        return descImageId;
    }

    public int getDescImageSize() {
        return descImageSize;
    }

    public String getThumbId() {
        return thumbId;
    }

    public int getThumbSize() {
        return thumbSize;
    }

    public void setThumbId(String thumbId) {
        this.thumbId = thumbId;
    }

    public void setThumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
    }

    public void setDescImageId(String popularDecsImageId) {
        this.descImageId = popularDecsImageId;
    }

    public void setDescImageSize(int popularDecsImageSize) {
        this.descImageSize = popularDecsImageSize;
    }
}
