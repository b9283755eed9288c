/*
 * Declares the notification side of the SDK: message notifications, read replies, token handling,
 * foreground state and clearing, with context supplied through setContext.
 */
package com.obvalin.teatalkavsdk;

import android.os.Bundle;

import com.dalnetix.cinclientsocial.entity.MessageBase;

public interface ISDKMessageNotificationCenter {
	  void notify(MessageBase msg, int groupId);
	  void onReadReplyRecved(long to_user_id);
	  void reloadMsgSetting();
	  void setContext(ISDKNotificationContext pCtx);
	  String getToken();
	  void setTokenParam(Bundle params);
	  void setMainProcessInFront(boolean bInFront);
	  void clearNotification();
}
