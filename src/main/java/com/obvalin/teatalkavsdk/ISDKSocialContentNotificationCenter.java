package com.obvalin.teatalkavsdk;

import android.os.Bundle;

import com.obvalin.teatalk.model.social.BaseComment;

/**
 * Contract for posting and clearing notifications of social-circle content (comments, praises,
 * mentions); setContext supplies the lookups.
 */
public interface ISDKSocialContentNotificationCenter {
	  void notify(BaseComment comment);
	  void reloadMsgSetting();
	  void setContext(ISDKNotificationContext pCtx);
	  String getToken();
	  void setTokenParam(Bundle params);
	  void setMainProcessInFront(boolean bInFront);
	  void clearNotification();
}
