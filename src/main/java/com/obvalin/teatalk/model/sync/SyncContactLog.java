/*
 * Mutable contact-sync log entry holding serialized contact bytes, their md5 key and a status such
 * as synced or deleted.
 */
package com.obvalin.teatalk.model.sync;

/**
 * 联系人同步Log
 * 
 *
 */
public class SyncContactLog
{

    /**
     * 已同步到服务器
     */
    public static final int STATUS_SYNC_SERVER = 1;
    /**
     * 已删除
     */
    public static final int STATUS_DELETED = 2;

    /**
     * 数据库的id
     */
    public int id;
    /**
     * rawId
     */
    public long rowId;

    /**
     * 联系人序列化的md5 key
     */
    public String md5;

    /**
     * 序列化后的联系人...
     */
    public byte[] value;

    // 状态,已同步到服务器，已删除....
    public int status;

    /**
     * Sets every field except rowId, which stays 0 until assigned.
     */
    public SyncContactLog(int id, String md5, byte[] value, int status)
    {
        super();
        this.id = id;
        this.md5 = md5;
        this.value = value;
        this.status = status;
    }

    /**
     * Leaves all fields at their defaults (0 or null) for the caller to fill.
     */
    public SyncContactLog()
    {
        super();
    }

}
