/*
 * Plain holder for one notification: its type codes, a single message or a list of messages, extra
 * data in a Bundle and a key string, with no behavior of its own.
 */
package com.obvalin.teatalk.model;

import android.os.Bundle;

import com.dalnetix.cinclientsocial.entity.MessageBase;

import java.util.List;

public class NotifyEntity {
    /***
     * 通知类型
     */
    public int notifyType;

    /***
     * 通知session 类型
     */
    public int sessionType;

    /***
     * 消息
     */
    public MessageBase message;

    /***
     * 消息集合 
     */
    public  List<MessageBase> messages;

    /***
     * 通知附加数据
     */
    public Bundle bundle;

    /***
     * 通知 key
     */
    public String notifyKey;


}
