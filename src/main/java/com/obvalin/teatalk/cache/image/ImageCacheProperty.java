/*
 * Holds a version string and a target type for a cached image; ImageCache queues instances under a
 * target key only when the version is non-empty.
 */
package com.obvalin.teatalk.cache.image;

public class ImageCacheProperty {
    public static final int CACHE_TARGET_TYPE_UNKNOW = 0;
    public static final int CACHE_TARGET_TYPE_RCS = 1;
    public static final int CACHE_TARGET_TYPE_SYS = 2;

    /**
     * Defaults to UNKNOW, but the constructor always overwrites it.
     */
    private int targetType = CACHE_TARGET_TYPE_UNKNOW;
    private String targetVersion = null;

    private String targetVerionKey;

    public ImageCacheProperty(String targetVersion, int targetType) {
        this.targetType = targetType;
        this.targetVersion = targetVersion;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public String getTargetVerionKey() {
        return targetVerionKey;
    }
}
