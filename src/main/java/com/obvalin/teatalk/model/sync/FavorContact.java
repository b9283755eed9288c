/*
 * Mutable record of a favorited number with its database id, md5 value and status code.
 */
package com.obvalin.teatalk.model.sync;

public class FavorContact
{
    /**
     * 数据库中的id
     */
    public int id;

    /**
     * 收藏的号码
     */
    public String mobile;

    /**
     * 收藏号码的md5值
     */
    public String md5;

    /**
     * 该收藏号码对应的状态
     */
    public int status;

}
