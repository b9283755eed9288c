package com.obvalin.teatalkavsdk;

import android.os.Bundle;

import com.obvalin.teatalk.model.social.SocialContactNotify;

/**
 * Contract for posting and clearing notifications of friend requests and acceptances;
 * setContext supplies the lookups.
 */
public interface ISDKSocialFriendsNotificationCenter {
	  void notify(SocialContactNotify notify, int unReadCount);
	  void reloadMsgSetting();
	  void setContext(ISDKNotificationContext pCtx);
	  String getToken();
	  void setTokenParam(Bundle params);
	  void setMainProcessInFront(boolean bInFront);
	  void clearNotification();
}
