/*
 * Fetches the navigation configuration and turns the response into the values the listener needs.
 * `handleOk` takes the domain from the message's From field and the name and password from headers
 * 7 and 8. `GetNavInfo` copies the remaining headers into fields by header type, and builds a
 * region list from the message bodies when a positive region version is present.
 */
package com.dalnetix.cinclientsocial.register;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.util.CinBase64;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;

public class GetNavHandler extends BaseHttpHandler {
  /**
   * A plain holder filled once by its constructor; a field stays null when its header type does
   * not appear.
   */
  public static class GetNavInfo
  {
    public GetNavInfo(CinMessage message)
    {
      currentRegionVersion = 0;
      // Header types that are not listed are ignored, and a repeated type overwrites the earlier
      // value with the later one.
      for (CinHeader header : message.getHeaders()) {
        switch (header.getType()) {
		      case -3:
		        webpathAuthorizeUrl =  header.getString();
		        break;
		        
		      case -7:
		        groupAuthorizeUrl =  header.getString();
		        break;
		        
		      case 80:
		      	publicListUrl =  header.getString();
		        break;
		      
		      case -6:
		      	groupHistoryMsgUrl =  header.getString();
		        break;
		        
		      case 11:
		        pwdPattern =  header.getString();
		        break;
		        
		      case 12:
		        appCenterUrl =  header.getString();
		        break;
		      
		      case 13:
		        channelUrl =  header.getString();
		        break;
		        
		      case 9:
		      	baseQRUrl = header.getString();
		      	break;
		      	
		      case 21:
		        downloadUrl =  header.getString();
		        break;
		        
		      case 22:
		        downloadDetailUrl =  header.getString();
		        break;
		        
		      case 23:
		      	invitationUrl = header.getString();
		        break;
		        
		      case 24:
		      	faqUrl = header.getString();
		        break;

		      case 25:
		      	agreementUrl = header.getString();
		        break;
		        
		      case 26:
		        crashUrl =  header.getString();
		        break;
		        
		      case 27:
		        // Read as int64; it also gates the region parsing below, so a value of 0 or less
		        // leaves `currentRegions` null.
		        currentRegionVersion =  header.getInt64();
		        break;
		        
		      case 28:
		        publicPlatformHistoryMessageUrl =  header.getString();
		        break;
        }
      }
      
      // Each body is parsed as a nested message, and every non-empty header string from it is
      // appended in order. Null bodies, unparsable bodies and null headers are skipped.
      if (currentRegionVersion > 0 && message.getBodys() != null) {
        currentRegions = new ArrayList<String>();
        for (CinBody body : message.getBodys()) {
          if (body != null) {
            CinMessage tempMessage = CinHelper.parseMsgFromBody(body);
            if (tempMessage != null && tempMessage.getHeaders() != null) {
              for (CinHeader header : tempMessage.getHeaders()) {
                if (header != null) {
                  String str = header.getString();
                  if (str != null && str.length() > 0) {
                    currentRegions.add(str);
                  }
                }
              }
            }
          }
        }
      }
    }
    public String groupAuthorizeUrl;
    public String publicListUrl;
    public String webpathAuthorizeUrl;
    public String groupHistoryMsgUrl;
    public String pwdPattern;
    public String appCenterUrl;
    public String channelUrl;
    public String crashUrl;
    public String downloadUrl;
    public String downloadDetailUrl;
    public String invitationUrl;
    public String faqUrl;
    public String agreementUrl;
    public String publicPlatformHistoryMessageUrl;
    /**
     * Null unless the region version is positive and the message has bodies; it can be empty when
     * no nested header carries text.
     */
    public ArrayList<String> currentRegions;
    public String baseQRUrl;
    
    public long currentRegionVersion=0;
  }
  
  public interface GetNavListener extends BaseHttpListener{
    public void onGetNavOK(String domian, String name, String passwd, GetNavInfo info);
  }
  
  public void buildUrl(String host,String version,String userId,int lv,long clientVersion)
  {
    // With a null or empty `userId` the `id` parameter is left out, giving a URL with only `cver`,
    // `lv` and `rver`.
    if (userId != null && userId.length() > 0) {
      this._url = String.format(URL_GET_NAV,host,version,CinBase64.encode(userId.getBytes()),lv,clientVersion);
    }
    else {
      this._url = String.format("http://%s/nav/nav?cver=android_%s&lv=%d&rver=%d",host,version,lv,clientVersion);
    }
    
  }
  
  @Override
  public void handleOk(CinMessage message) {
    // From and headers 7 and 8 are read without presence checks, unlike the optional headers in
    // `GetNavInfo`.
    String domain = message.From.getString();
    String name = message.getHeader((byte) 7).getString();
    String passwd = message.getHeader((byte) 8).getString();
    
    GetNavInfo info = new GetNavInfo(message);
    
    ((GetNavListener)_listener).onGetNavOK(domain,name,passwd,info);
  }
}
