/*
 * Checks an account by sending a Base64-encoded user id and verification code in a GET URL. On
 * success it passes the region version from header 19 to the listener, or 0 when that header is
 * absent. On failure it reports through its own `dealWithFailed`.
 */
package com.dalnetix.cinclientsocial.register;

import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.util.CinBase64;
import com.obvalin.enterprise.addin.log.Trace;

public class CheckAccountHandler extends BaseHttpHandler {
  
  public interface CheckAccountListener extends BaseHttpListener{
    public void onCheckAccountOK(long responseRegionVersion);
  }
  
  public void buildUrl(String host, String userId, String verificationCode)
  {
    // This URL is built inline rather than from a base-class template; `Trace.T` logs the finished
    // URL.
    this._url = String.format("http://%s/checkacount?na=%s&cid=%s", host,CinBase64.encode(userId.getBytes()),CinBase64.encode(verificationCode.getBytes()));
    Trace.T(_url);
  }
  
  @Override
  public void handleOk(CinMessage message) {
    long rver = 0;
    
    if (message.containsHeader((byte) 19)){
  	  rver = message.getHeader((byte) 19).getInt64();
    }
    
    ((CheckAccountListener)_listener).onCheckAccountOK(rver);

  }

  @Override
  protected boolean dealWithFailed(CinMessage message) {
    // On a timeout the message is null, so this returns true and the base class reports "4001".
    // For method -127 it reports the body text and returns false. For any other message it reports
    // null here and still returns true, so the base class then calls the listener again.
    if (message != null) {
      if (message.isMethod((byte) -127)) {
        String errorString = null;
        if (message.getBody() != null) {
          errorString = message.getBody().getString();
        }
        ((CheckAccountListener)_listener).onHandleFailed(errorString);
        return false;
      }
      //默认处理失败
      ((CheckAccountListener)_listener).onHandleFailed(null);
    }
    return true;
  }
}
