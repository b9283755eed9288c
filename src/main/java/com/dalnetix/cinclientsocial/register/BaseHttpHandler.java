/*
 * Runs one HTTP request against a server and reports the outcome through a listener. A subclass
 * fills `_url` (and optionally `_requestBody` and `_userAgent`), the caller sets the listener, and
 * then calls `handle()` for GET or `handlePost()` for POST. `handle()` Base64-decodes the response
 * body, parses it as a `CinMessage`, and either passes it to `handleOk(CinMessage)` or turns the
 * failure into a numeric error string. `dealWithFailed` is the hook through which subclasses take
 * over failure reporting. The listener must be set before either call, because every failure path
 * calls it without a null check.
 */
package com.dalnetix.cinclientsocial.register;

import android.text.TextUtils;

import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.http.HttpClient;
import com.dalnetix.http.common.HttpResponseReceived;
import com.dalnetix.http.message.HttpMethod;
import com.dalnetix.http.message.HttpRequest;
import com.dalnetix.http.message.HttpResponse;
import com.dalnetix.util.CinBase64;

import java.net.ConnectException;
import java.net.URL;
import java.nio.ByteBuffer;

public abstract class BaseHttpHandler {
  /**
   * Filled by a subclass `buildUrl`; `new URL` runs outside the try block, so a null or malformed
   * value throws to the caller instead of reaching the listener.
   */
  protected String _url;
  protected String _userAgent;
  /**
   * Attached whenever it is non-null, including on GET requests.
   */
  protected byte[] _requestBody;
  /**
   * Subclasses cast this to their own listener interface, so it must implement that interface or
   * the callback throws `ClassCastException`.
   */
  protected BaseHttpListener _listener;
  
  public void setListener(BaseHttpListener listener)
  {
    _listener = listener;
  }
  
  /*URL*/
  //验证或获取密码
  protected static final String URL_CHECKPWD="http://%s/checkpwd?cver=android_%s&id=%s&rd=%s&dev=%s&na=%s&lv=%d";
  //获取验证码
  protected static final String URL_GET_SMS_CODE="http://%s/getrandomcodeforregister?cver=android_%s&id=%s&lv=%d";
  /**
   * The `_WITH_PIC` templates add the picture code id and the picture code after the level; `%d`
   * needs an int argument, or `String.format` throws.
   */
  protected static final String URL_GET_SMS_CODE_WITH_PIC="http://%s/getrandomcodeforregister?cver=android_%s&id=%s&lv=%d&pid=%s&pc=%s";

  /**
   * Unlike most templates here, this one takes no `cver` or `lv` values, only the host and two
   * values.
   */
  protected static final String URL_GET_SMS_CODE_BY_ID_AND_NUM="http://%s/getrandomcodeforforget?na=%s&cid=%s";

  //获取重置密码验证码
  protected static final String URL_GET_SMS_CODE_RESET_PWD="http://%s/getrandomcodeforchangepwd?cver=android_%s&id=%s&lv=%d";
  protected static final String URL_GET_SMS_CODE_RESET_PWD_WITH_PIC="http://%s/getrandomcodeforchangepwd?cver=android_%s&id=%s&lv=%d&pid=%s&pc=%s";
  //重置密码
  protected static final String URL_RESET_PWD="http://%s/resetpwd?cver=android_%s&id=%s&rd=%s&p=%s&lv=%d";
  //注册
  protected static final String URL_REGISTER="http://%s/registeruserbytoken?cver=android_%s&id=%s&rd=%s&dev=%s&na=%s&lv=%d";
  //获取导航
  protected static final String URL_GET_NAV="http://%s/nav/nav?cver=android_%s&id=%s&lv=%d&rver=%d";
  // 检查版本更新
  protected static final String URL_CHECK_UPDATE="http://%s/nav/checkversion?cver=android_%s&id=%s&lv=%d";
  
  // 获取图形验证码
  protected static final String URL_GET_PIC_CODE="http://%s/getpiccode?cver=android_%s&id=%s";
  // 校验图形验证码
  protected static final String URL_CHECK_RANDOM_PIC_CODE="http://%s/checkgetrandompiccode?id=%s&pid=%s&pc=%s";

  // 获取随机图形验证码
  protected static final String URL_GET_RANDOM_PIC_CODE="http://%s/getrandompiccode?cver=android_%s";
  
  // 寄存业务-申请号码
  protected static final String IDAM_REGISTER_BY_ID="http://%s/registeruserbyidamid?id=%s&pwd=%s&rd=%s&na=%s&dev=%s&lv=%d";
  protected static final String IDAM_REGISTER_BY_ID_WITH_CODE="http://%s/registeruserbyidamid?id=%s&pwd=%s&rd=%s&na=%s&dev=%s&pid=%s&pc=%s&lv=%d";
  // 寄存业务-校验号码
  protected static final String IDAM_VERIFY_ID="http://%s/verifyidamid?id=%s&dev=%s&lv=%d";
  // 寄存业务-获得密码表
  protected static final String IDAM_GET_PUBLIC_KEY="http://%s/getpublickeyforidam?id=%s&key=%s&dev=%s&lv=%d";
  // 寄存业务-绑定号码
  protected static final String IDAM_BIND_ID="http://%s/bindidamid?id=%s&pwd=%s&uid=%s&token=%s&dev=%s&lv=%d";
  // 寄存业务-创建帐号
  protected static final String IDAM_CREATE_ID="http://%s/createidamid?id=%s&key=%s&mo=%s&em=%s&dev=%s&lv=%d";
  // 寄存业务-寄存用户改密码
  protected static final String IDAM_CHANGE_PWD="http://%s/changeidampwd?id=%s&dev=%s&opwd=%s&npwd=%s&lv=%d";
  // 寄存业务-发送动态码
  protected static final String IDAM_SEND_OTP="http://%s/sendidamotp?id=%s&key=%s&dev=%s&lv=%d";
  // 寄存业务-重置密码
  protected static final String IDAM_RESET_PWD="http://%s/resetidampwd?id=%s&pwd=%s&otp=%s&key=%s&dev=%s&lv=%d";
  
  /**
   * The error string is a numeric code such as "4001", a "4021:" prefix followed by the response
   * body text, or null.
   */
  public interface BaseHttpListener{
    public void onHandleFailed(String errorString);
  }
  
  /**
   * POST variant: it adds User-Agent only when `_userAgent` is non-empty and hands the raw
   * response body to `handleOk(ByteBuffer)` without parsing or checking it.
   */
  public void handlePost() throws Exception
  {
    URL url = new URL(_url);
    HttpRequest request = new HttpRequest(HttpMethod.POST,url);
    if (_requestBody != null) {
      request.addBody(_requestBody);
    }

    if (!TextUtils.isEmpty(_userAgent)) {
      request.addHeader("User-Agent", _userAgent);
    }
    
    try {
      HttpClient.getInstance().sendRequest(request, new HttpResponseReceived(){
        @Override
        public void onTimeout(HttpRequest aRequest) {
          // Passing null lets a subclass hook recognise a timeout; the default hook returns true,
          // so the listener gets "4001".
          if (dealWithFailed(null)) {
            _listener.onHandleFailed(Integer.toString(4001));
          }
        }
        
        @Override
        public void onResponseReceived(HttpResponse aResponse) {
          ByteBuffer responseBody = aResponse.getBody();

          handleOk(responseBody);
        }

      });
     
    }catch(Exception e){
      // Only exceptions thrown synchronously by `sendRequest` land here: a `ConnectException`
      // becomes "4002" and anything else "4003".
      e.printStackTrace();
      if (e instanceof ConnectException) {
        _listener.onHandleFailed(Integer.toString(4002));
      }
      else {
        _listener.onHandleFailed(Integer.toString(4003));
      } 
    }
  }
  
  /**
   * GET variant: it sends no User-Agent header, and the response is treated as a Base64-encoded
   * `CinMessage`.
   */
  public void handle() throws Exception
  {
    URL url = new URL(_url);
    HttpRequest request = new HttpRequest(HttpMethod.GET,url);
    if (_requestBody != null) {
      request.addBody(_requestBody);
    }

    try {
      HttpClient.getInstance().sendRequest(request, new HttpResponseReceived(){
        @Override
        public void onTimeout(HttpRequest aRequest) {
          // Catches exceptions from the subclass hook or the listener, so they do not propagate
          // out of the timeout callback.
          try {
            if (dealWithFailed(null)) {
              _listener.onHandleFailed(Integer.toString(4001));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        
        @Override
        public void onResponseReceived(HttpResponse aResponse) {
          ByteBuffer responseBody = aResponse.getBody();

          // The body is Base64 text; it is decoded first and then parsed into a message.
          CinMessage msg = CinMessageReader.parse(CinBase64.decode(responseBody));

          // Only a message whose method byte equals -128 counts as success; every other message
          // takes the failure path below.
          if (msg.isMethod((byte) -128)) {
            handleOk(msg);
          }
          else {
            String errorString = null;
            // Body text takes precedence over the response-code mapping: a body of "x" yields
            // "4021:x", and the code table below is then skipped.
            if (msg.getBody() != null) {
              errorString = "4021:" + msg.getBody().getString();
            }
            // map server response codes to client error codes
            if (errorString == null && msg instanceof CinResponse) {
              CinResponse response = (CinResponse)msg;
              if (response.isResponseCode((byte) -127)) {
                errorString = Integer.toString(4010);
              }
              else if (response.isResponseCode((byte) -126)) {
                errorString = Integer.toString(4011);
              }
              else if (response.isResponseCode((byte) -125)) {
                errorString = Integer.toString(4012);
              }
              else if (response.isResponseCode((byte) -3)) {
                errorString = Integer.toString(4013);
              }
              else if (response.isResponseCode((byte) -122)) {
                errorString = Integer.toString(4014);
              }
              else if (response.isResponseCode((byte) -124)) {
                errorString = Integer.toString(4015);
              }
              else if (response.isResponseCode((byte) -123)) {
                errorString = Integer.toString(4016);
              }
              else if (response.isResponseCode((byte) -78)) {
                errorString = Integer.toString(4017);
              }
              else if (response.isResponseCode((byte) -79)) {
                errorString = Integer.toString(4018);
              }
              else if (response.isResponseCode((byte) -80)) {
                errorString = Integer.toString(4019);
              }
              else if (response.isResponseCode((byte) -2)) {
                errorString = Integer.toString(4020);
              }
              // A mapped code goes straight to the listener and the subclass hook is not
              // consulted.
              if (errorString != null) {
                _listener.onHandleFailed(errorString);
                return;
              }
              // For an unmapped code the hook decides; if it returns true, the listener receives
              // null.
              if (dealWithFailed(msg)) {
                _listener.onHandleFailed(errorString);
              }
            }
            else if (dealWithFailed(msg)) {
              _listener.onHandleFailed(errorString);
            }
          }
        }

      });
     
    }catch(Exception e){
      e.printStackTrace();
      if (e instanceof ConnectException) {
        _listener.onHandleFailed(Integer.toString(4002));
      }
      else {
        _listener.onHandleFailed(Integer.toString(4003));
      } 
    }
  }
  
  /**
   * Returns true to have the base class report the failure. Overrides return false once they have
   * notified the listener themselves. The message is null on a timeout.
   */
  protected boolean dealWithFailed(CinMessage message) {
    return true;
  }
  
  /**
   * The default does nothing; only `handlePost()` calls this overload.
   */
  public void handleOk(ByteBuffer responseBody) {
    
  }
  
  /**
   * Called by `handle()` only for messages whose method byte is -128.
   */
  public abstract void handleOk(CinMessage message);
}
