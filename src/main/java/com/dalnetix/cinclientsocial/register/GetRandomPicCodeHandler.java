/*
 * Fetches a random picture code that is not tied to a user. On success the listener receives the
 * code id from header 1, the code from header 2 and the image bytes from the body. The
 * four-argument `buildUrl` instead targets the picture-code check URL.
 */
package com.dalnetix.cinclientsocial.register;

import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.util.CinBase64;

public class GetRandomPicCodeHandler extends BaseHttpHandler {
  
  public interface GetRandomPicCodeListener extends BaseHttpListener{
    public void onGetPicCodeOK(String picCodeId, String picCode, byte[] picData);
  }
  
  public void buildUrl(String host, String version)
  {
    this._url = String.format(URL_GET_RANDOM_PIC_CODE, host, version);
  }
  
  /**
   * The value passed as `version` is Base64-encoded into the template's `id` slot, followed by the
   * encoded picture code id and picture code.
   */
  public void buildUrl(String host, String version, String picCodeId, String picCode)
  {
    this._url = String.format(URL_CHECK_RANDOM_PIC_CODE, host, CinBase64.encode(version.getBytes()), CinBase64.encode(picCodeId.getBytes()), CinBase64.encode(picCode.getBytes()));
  }
  
  @Override
  public void handleOk(CinMessage message) {
    // Headers 1 and 2 and the body are all read without presence checks.
    String picCodeId = message.getHeader((byte) 1).getString();
    String picCode = message.getHeader((byte) 2).getString();
    byte[] piccode = message.getBody().getValue();
    ((GetRandomPicCodeListener)_listener).onGetPicCodeOK(picCodeId, picCode, piccode);
  }
  
}
