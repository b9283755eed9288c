/*
 * Receives incoming message objects, messages delivered as strings, and send-state changes for a
 * message.
 */
package com.icbc.oisc.listener;

import com.icbc.oisc.datastruct.messageBean.MessageBase;

public interface OnMessageListener {
    /* 收到消息 */
    void onMessageReceived(MessageBase msg);

    /* 收取到工行消息 */
    void onICBCMessageReceived(String icbcMessage);

    void onMessageSendState(MessageBase msg);
}
