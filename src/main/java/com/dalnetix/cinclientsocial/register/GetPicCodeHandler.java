/*
 * Requests a picture code for a user: the user id is Base64-encoded into the URL, and on success
 * the listener gets the code id from header 1 and the image bytes from the body.
 */
package com.dalnetix.cinclientsocial.register;

import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.util.CinBase64;

public class GetPicCodeHandler extends BaseHttpHandler {
  
  public interface GetPicCodeListener extends BaseHttpListener{
    public void onGetPicCodeOK(String randomCodeId, byte[] picCode);
  }
  
  public void buildUrl(String host, String version, String userId)
  {
    this._url = String.format(URL_GET_PIC_CODE, host, version, CinBase64.encode(userId.getBytes()));
  }
  
  @Override
  public void handleOk(CinMessage message) {
    // Header 1 and the body are read without presence checks, so a success message is expected to
    // carry both.
    String randomCodeId = message.getHeader((byte) 1).getString();
    byte[] piccode = message.getBody().getValue();
    ((GetPicCodeListener)_listener).onGetPicCodeOK(randomCodeId, piccode);
  }
  
}
