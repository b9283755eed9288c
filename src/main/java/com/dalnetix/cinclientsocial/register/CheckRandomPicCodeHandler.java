/*
 * Submits a picture code for checking: the user id, picture id and picture code are each
 * Base64-encoded into the check URL. A success simply notifies the listener, and failures follow
 * the base class's default reporting.
 */
package com.dalnetix.cinclientsocial.register;

import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.util.CinBase64;
import com.obvalin.enterprise.addin.log.Trace;

public class CheckRandomPicCodeHandler extends BaseHttpHandler {
  
  public interface CheckRandomPicCodeListener extends BaseHttpListener{
    public void onCheckPicCodeOK();
  }
  
  public void buildUrl(String host, String userId, String picId, String picCode)
  {
    this._url = String.format(URL_CHECK_RANDOM_PIC_CODE, host, CinBase64.encode(userId.getBytes()), CinBase64.encode(picId.getBytes()), CinBase64.encode(picCode.getBytes()));
  }
  
  @Override
  public void handleOk(CinMessage message) {
    Trace.T();
    ((CheckRandomPicCodeListener)_listener).onCheckPicCodeOK();
  }
  
}
