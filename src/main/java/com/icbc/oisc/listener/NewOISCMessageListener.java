/*
 * Receives newly arrived messages as one list per notification call.
 */
package com.icbc.oisc.listener;

import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;

import java.util.List;

/**
 * 新消息到来时的通知
 * 
 */
public interface NewOISCMessageListener {
	void newOISCMessageReceive(List<OISCMessageBean> messageList);
}
