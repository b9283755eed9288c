/*
 * Asks the server whether a newer client version exists. A success message carrying header 21
 * means an update is available, with the download URL in header 22. A failure message with method
 * -127 can instead signal a forced update.
 */
package com.dalnetix.cinclientsocial.register;

import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.util.CinBase64;

public class CheckUpdateHandler extends BaseHttpHandler {
  
  public interface CheckUpdateListener extends BaseHttpListener{
    /**
     * 是否有新版本可以升级
     * @param hasUpdate
     * @param downloadUrl
     */
    public void onCheckUpdateResult(boolean hasUpdate, String downloadUrl);
    /**
     * 强制的升级提示
     * @param downloadUrl
     */
    public void onForceUpdate(String downloadUrl);
  }
  
  public void buildUrl(String host,String userid,int lv,String version)
  {
    // The argument order differs from the parameter order: `version` fills `cver`, the encoded
    // user id fills `id`, and `lv` fills the level.
    this._url = String.format(URL_CHECK_UPDATE, host,version,CinBase64.encode(userid.getBytes()),lv);
  }
  
  @Override
  public void handleOk(CinMessage message) {
    // Header 21 only signals that an update exists; the URL passed on is read from header 22.
    if (message.containsHeader((byte) 21)) {
      ((CheckUpdateListener)_listener).onCheckUpdateResult(true, message.getHeader((byte) 22).getString());
    }
    else {
      ((CheckUpdateListener)_listener).onCheckUpdateResult(false, null);
    }

  }
  
  @Override
  protected boolean dealWithFailed(CinMessage message) {
    // A method -127 failure never falls through to base reporting: it triggers `onForceUpdate`
    // only when header 21 is present, and otherwise it is silently absorbed.
    if (message != null && message.isMethod((byte) -127)) {
      if (message.containsHeader((byte) 21)) {
        ((CheckUpdateListener)_listener).onForceUpdate(message.getHeader((byte) 22).getString());
      }
      return false;
    }
    return super.dealWithFailed(message);
  }
}
