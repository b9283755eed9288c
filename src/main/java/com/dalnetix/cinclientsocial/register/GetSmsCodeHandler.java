/*
 * Requests SMS verification codes through several URL builders: registration or password reset
 * (each with or without a picture code), a forget flow, and a separate registration endpoint.
 * Whichever `buildUrl` ran last decides the request that `handle()` sends. On success the listener
 * gets an optional string from header 23. Two failure methods are reported through dedicated
 * callbacks instead of the base error string.
 */
package com.dalnetix.cinclientsocial.register;

import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.util.CinBase64;

public class GetSmsCodeHandler extends BaseHttpHandler {
  
  public interface GetSmsCodeListener extends BaseHttpListener{
    public void onGetSmsCodeOK(String recommendString);
    public void onPicCodeCheckError(String verifycation);
    public void onNeedVerifycation(String randomCodeId, byte[] verifyCode);
  }
  
  public void buildUrl(String host, String version, boolean isResetPwd, String userId, int lv)
  {
    // `isResetPwd` selects the reset-password endpoint instead of the registration endpoint; both
    // templates take the same four values.
    String url = isResetPwd?URL_GET_SMS_CODE_RESET_PWD:URL_GET_SMS_CODE;
    
    this._url = String.format(url,
                              host, version,
                              CinBase64.encode(userId.getBytes()),
                              lv);
  }
  
  /**
   * `userName` fills `na` and `userId` fills `cid`, both Base64-encoded.
   */
  public void buildUrl(String host, String userName, String userId)
  {
    this._url = String.format(URL_GET_SMS_CODE_BY_ID_AND_NUM,host,CinBase64.encode(userName.getBytes()),CinBase64.encode(userId.getBytes()));
  }

  /**
   * This endpoint has no template constant: `userId` goes to `id` and `userName` to `cid`, and it
   * sends no `cver` or `lv`.
   */
  public void buildUrlForReg(String host, String userId, String userName)
  {
    this._url = String.format("http://%s/getrandomcodeforbankregister?id=%s&cid=%s",host,CinBase64.encode(userId.getBytes()),CinBase64.encode(userName.getBytes()));
  }
  
  /**
   * Same endpoint choice as the four-value overload, with the Base64-encoded picture code id and
   * picture code appended.
   */
  public void buildUrl(String host, String version, boolean isResetPwd, String userId, int lv,String piccodeid,String piccode)
  {
    String url = isResetPwd?URL_GET_SMS_CODE_RESET_PWD_WITH_PIC:URL_GET_SMS_CODE_WITH_PIC;
    
    this._url = String.format(url,
                              host, version,
                              CinBase64.encode(userId.getBytes()),
                              lv,
                              CinBase64.encode(piccodeid.getBytes()),
                              CinBase64.encode(piccode.getBytes()));
  }
  
  @Override
  public void handleOk(CinMessage message) {
    // Stays null when header 23 is absent, so the listener can receive null on success.
    String recommendString = null;
    if (message.containsHeader((byte) 23)) {
      recommendString = message.getHeader((byte) 23).getString();
    }
    ((GetSmsCodeListener)_listener).onGetSmsCodeOK(recommendString);
  }
  
  @Override
  protected boolean dealWithFailed(CinMessage message) {
    // A null message means a timeout; it falls through to return true, so the base class reports
    // "4001".
    if (message != null) {
      if (message.isMethod((byte) -122)) {
        // Method -122 asks for picture verification: the code id comes from header 1 and the image
        // bytes from the body, both read without checks.
        String randomCodeId = message.getHeader((byte) 1).getString();
        byte[] verifyCode = message.getBody().getValue();
        ((GetSmsCodeListener)_listener).onNeedVerifycation(randomCodeId, verifyCode);
        return false;
      }
      else if (message.isMethod((byte) -127)) {
        ((GetSmsCodeListener)_listener).onPicCodeCheckError(message.getBody() != null ? message.getBody().getString() : null);
        return false;
      }
    }
    // Any other failure method returns true, so the base class's error string reaches
    // `onHandleFailed`.
    return true;
  }
}
