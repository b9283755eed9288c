/*
 * Builds CIN requests for the user's card and avatar, and routes the replies to a
 * CardBrokerListener. Static factories each call getRequest with a method byte (1 or 15) and one
 * of the EVENT_ numbers. The overridden onResponseOk and onRespNotOk read the event back with
 * getEvent, branch first on the request's method and then on the event, and call the matching
 * listener callback. Both handlers cast _listener to CardBrokerListener, so whatever listener the
 * broker holds must implement that interface. Several handlers reread headers that the factories
 * wrote into the request, so the header numbers on the two sides must stay in step.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.obvalin.enterprise.addin.log.Trace;

import java.util.ArrayList;
import java.util.List;

public class CardBroker extends BaseBroker
{
    /**
     * Callbacks get the finished transaction, so a listener can read any request or response
     * header these arguments don't cover.
     */
    public interface CardBrokerListener extends BaseBrokerListener
    {
        public void onDeleteAvatarResult(boolean isok, CinTransaction res);
        public void onUploadAvatarResult(boolean isok, CinTransaction res, String fileName);
        public void onUpdateCardOk(CinTransaction res, CinBody body, long version);
        public void onUpdateCardFailed(CinTransaction res, String errmsg);
        public void onGetCardFailed(CinTransaction res, long userid);
        /**
         * isuserdefaultdata is true only when the request carried header 7, which takeCard adds
         * when needHisVersion is true.
         */
        public void onGetCardOk(CinTransaction res, long userid, long version, boolean validuser, byte[] data, boolean isuserdefaultdata);
        public void onGetManyCardOk(CinTransaction res, List<CinBody> data);
        public void onGetManyCardFailed(CinTransaction res);
        public void onGetAvatarThumbResult(CinTransaction res, long userId, String portraitId, int retcode, byte[] data, String jpegTimeStamp);
        public void onSeekCard(CinTransaction res);
        public void onSeekCardFailed(CinTransaction res);
        public void updataLabel(CinTransaction res);
        public void updataLabelFailed(CinTransaction res);
    }

    /**
     * Header tags for the fields inside the card message that updateCard serializes into the
     * request body.
     */
    public static final byte HEADER_RCS_ID = (byte)0x40;
    public static final byte HEADER_PHONE_NUMBER = (byte)0x41;
    public static final byte HEADER_RCS_NAME = (byte)0x42;
    public static final byte HEADER_RCS_MOOD = (byte)0x43;
    public static final byte HEADER_RCS_EXPRESSION = (byte)0x44;
    public static final byte HEADER_RCS_GENDER = (byte)0x45;
    public static final byte HEADER_RCS_PORTRAIT_ID = (byte)0x46;
    public static final byte HEADER_RCS_EMAIL = (byte)0x55;
    public static final byte HEADER_RCS_MAIL_ADDR = (byte)0x56;
    public static final byte HEADER_RCS_MAIL_CODE = (byte)0x57;
    public static final byte HEADER_EXT_SYSID = (byte)0x50;
    public static final byte HEADER_REALNAME = (byte)0x58;
    public static final byte HEADER_EXT_SYS_EMAIL = (byte)0x59;
    public static final byte HEADER_ACOUNT = (byte)0x60;
    public static final byte HEADER_USER_TYPE = (byte)0x61;
    public static final byte HEADER_USER_LEVEL = (byte)0x62;
    public static final byte HEADER_USERNUM = (byte)0x63;
    public static final byte HEADER_REMARK = (byte)0x64;
    public static final byte HEADER_CARD_TYPE = (byte)0x65;
    public static final byte HEADER_CARD_NUM = (byte)0x66;
    public static final byte HEADER_ADDRESS = (byte)0x67;
    public static final byte HEADER_LABEL = (byte)0x68;
    public static final byte HEADER_EXT_01 = (byte)0x69;
    public static final byte HEADER_EXT_02 = (byte)0x70;
    public static final byte HEADER_EXT_03 = (byte)0x71;
    public static final byte HEADER_EXT_04 = (byte)0x72;
    public static final byte HEADER_EXT_05 = (byte)0x73;
    public static final byte HEADER_COMPANY = (byte)0x74;
    public static final byte HEADER_DEPARTMENT_INFO = (byte)0x75;
    public static final byte HEADER_POSITION = (byte)0x76;
    public static final byte HEADER_GEOG_POSINFO = (byte)0x77;
    /**
     * 性别定义:
     */
    public static final int GENER_FEMALE = 0x0;
    /**
     * Values for updateCard's rcsGender argument; any negative value leaves the gender header out.
     */
    public static final int GENER_MALE = 0x1;
    public static final int GENER_UNKNOWN = 0x2;/*未知*/

    /**
     * Dispatch checks the request method before the event, so an event number only has to be
     * unique within its method: EVENT_TAKE_CARD is only matched under method 15, and the others
     * here under method 1, except EVENT_TAKE_MANY_CARD.
     */
    static public final int EVENT_TAKE_CARD = 1;
    static public final int EVENT_DOWNLOAD_AVATAR_THUMB = 10;
    static public final int EVENT_UPDATE_CARD = 8;
    static public final int EVENT_UPLOAD_PORTRAIT_INDEX = 9;
    static public final int EVENT_DLETE_AVATAR = 17;
    static public final int EVENT_TAKE_MANY_CARD = 3;
    static public final int EVENT_SEEK_CARD = 150;
    static public final int EVENT_UPDATA_LABEL = 149;

    // 内部使用的事件
    static public final int INNER_EVENT_UPLOAD_AVATAR = 126;
    static public final int INNER_EVENT_DOWNLOAD_AVATAR = 127;

    /**
     * Passes needHisVersion false, so no header 7 is sent and onGetCardOk reports
     * isuserdefaultdata as false.
     */
    public static CinRequest takeCard(long userId, long version){
    	return takeCard(userId, version, false);
    }
    
    public static CinRequest takeCard(long userId, long version, boolean needHisVersion)
    {
        CinRequest req = getRequest((byte) 15, EVENT_TAKE_CARD);

        // Header 2 must hold userId, because both handlers read it back from the request to name
        // the user in the callback.
        addHeader(req, (byte) 2, userId);
        addHeader(req, (byte) 21, version);
        // Only the presence of header 7 is tested later, not its value of 1.
        if (needHisVersion)
        	addHeader(req, (byte) 7, 1L);
        return req;
    }

    @Override
    public void onRespNotOk(byte method, CinTransaction res)
    {
        // Events that match no branch fall through silently, and no callback fires.
        int evt = getEvent(res);

        if (res.request().getMethod() == 1){
            if (evt == EVENT_DOWNLOAD_AVATAR_THUMB){
                handleAvatarThumbResult(res, null);
            }else if (evt == EVENT_UPDATE_CARD){
                String err = getErrMsg(res);
                ((CardBrokerListener)_listener).onUpdateCardFailed(res, err);
            }else if(evt == EVENT_UPLOAD_PORTRAIT_INDEX){
                // Header 21 is the uniquename written by uploadAvatar; a null or empty name means
                // no upload callback at all.
                String uniquename = res.request().getHeader((byte) 21).getString();
                if (uniquename != null && !uniquename.isEmpty())
                    ((CardBrokerListener)_listener).onUploadAvatarResult(false, res, uniquename);
            }else if(evt == EVENT_DLETE_AVATAR){
                ((CardBrokerListener)_listener).onDeleteAvatarResult(false, res);
            }else if(evt == EVENT_SEEK_CARD){
            	
            	((CardBrokerListener)_listener).onSeekCardFailed(res);
            }else if(evt == EVENT_UPDATA_LABEL){
            	
            	((CardBrokerListener)_listener).updataLabelFailed(res);
            }
        }
        else if (res.request().getMethod() == 15){
            if (evt == EVENT_TAKE_CARD){
                // The user id comes from the request's header 2, not from the failed response.
                long userId = getLong(res.request(), (byte) 2);
                ((CardBrokerListener)_listener).onGetCardFailed(res, userId);
            }else if(evt == EVENT_TAKE_MANY_CARD){
                ((CardBrokerListener)_listener).onGetManyCardFailed(res);
            }
        }
    }

    @Override
    public void onResponseOk(CinTransaction res, CinResponse resp)
    {
        int evt = getEvent(res);

        if (res.request().getMethod() == 1)
        {
            if (evt == EVENT_UPDATE_CARD)
            {
                // The request body passed along is the serialized card message from updateCard, so
                // the listener sees exactly the fields that were sent.
                long version = getLong(resp, (byte) 21);
                ((CardBrokerListener)_listener).onUpdateCardOk(res, res.request().getBody(), version);
            }else if (evt == EVENT_UPLOAD_PORTRAIT_INDEX){
                String uniquename = res.request().getHeader((byte) 21).getString();
                if (uniquename != null && !uniquename.isEmpty())
                    ((CardBrokerListener)_listener).onUploadAvatarResult(true, res, uniquename);
            }else if(evt == EVENT_DOWNLOAD_AVATAR_THUMB){
                // The response body is itself a serialized CinMessage, which
                // handleAvatarThumbResult parses.
                byte[] buf = res.response().getBody().getValue();
                handleAvatarThumbResult(res, buf);
            }else if(evt == EVENT_DLETE_AVATAR){
                ((CardBrokerListener)_listener).onDeleteAvatarResult(true, res);
            }else if(evt == EVENT_SEEK_CARD){
            	
            	((CardBrokerListener)_listener).onSeekCard(res);
            }else if(evt == EVENT_UPDATA_LABEL){
            	
            	((CardBrokerListener)_listener).updataLabel(res);
            }
        }
        else if (res.request().getMethod() == 15)
        {
            if (evt == EVENT_TAKE_CARD)
            {
                long version = getLong(resp, (byte) 21);
                long userId = getLong(res.request(), (byte) 2);
                // Any value of response header 19 other than 1 yields false.
                boolean validUser = getLong(resp, (byte) 19) == 1L;

                // data stays null when the response has no body, and the listener must accept
                // that.
                byte[] data = null;
                if (resp.getBody() != null)
                    data = resp.getBody().getValue();

                if (data != null)
                	Trace.T("takecard value" + data);
                else {
                	Trace.T("takecard value is null");
                }

                boolean isuserdefaultdata = res.request().containsHeader((byte) 7);

                ((CardBrokerListener)_listener).onGetCardOk(res, userId, version, validUser, data, isuserdefaultdata);
            }
            else if (evt == EVENT_TAKE_MANY_CARD)
            {
                // Starts as an empty list so that onGetManyCardOk never receives null when the
                // response has no bodies.
                List<CinBody> bodys = new ArrayList<CinBody>();

                if (resp.getBodys() != null)
                    bodys = resp.getBodys();

                ((CardBrokerListener)_listener).onGetManyCardOk(res, bodys);
            }
        }
    }

    /**
     * On success the response body is parsed as a message whose header 1 gives userId, header 2
     * the portraitId string and header 3 the retcode, with its body as the image data. In both
     * cases the last callback argument is header 2 of the request's own body message, the
     * timestamp getAvatarThumb put there.
     */
    private void handleAvatarThumbResult(CinTransaction res, byte[] body){
        // A null body, as passed from onRespNotOk, is reported with no portraitId and no data.
        if (body != null){
            // Needs a request body, and every request built by getAvatarThumb has one.
            CinHeader reqHeader = CinMessageReader.parse(res.request().getBody().getValue()).getHeader((byte) 2);
            String uniquename = reqHeader != null ? reqHeader.getString() : null;

            CinMessage message = CinMessageReader.parse(body);
            long userId = message.getHeader((byte) 1).getInt64();
            String oldIndex = message.getHeader((byte) 2).getString();
            int retcode = (int)message.getHeader((byte) 3).getInt64();
            byte[] data = message.getBody().getValue();
            ((CardBrokerListener)_listener).onGetAvatarThumbResult(
                    res,
                    userId,
                    oldIndex,
                    retcode,
                    data,
                    uniquename);
        } else {
            // On failure the user id comes from the outer request header 2, retcode is -1 and
            // portraitId and data are null.
            CinHeader reqHeader = CinMessageReader.parse(res.request().getBody().getValue()).getHeader((byte) 2);
            ((CardBrokerListener)_listener).onGetAvatarThumbResult(
                    res,
                    getLong(res.request(), (byte) 2),
                    null,
                    -1,
                    null,
                    reqHeader != null ? reqHeader.getString() : null);
        }
    }

    /**
     * Passes needHisVersion false, so header 7 is not added.
     */
    public static CinRequest takeManyCard(List<Long> vector, long startUserId, long count)
    {
    	return takeManyCard(vector, startUserId, count, false);
    }
    
    public static CinRequest takeManyCard(List<Long> vector, long startUserId, long count, boolean needHisVersion)
    {
        CinRequest req = getRequest((byte) 15, EVENT_TAKE_MANY_CARD);

        addHeader(req, (byte) 2, startUserId);
        
        // Each id becomes its own repeated header 22; an empty list adds none, and a null list
        // throws in this loop.
        for(Long userid : vector)
            addHeader(req, (byte) 22, userid.longValue());
        
        addHeader(req, (byte) 21, count);
        if (needHisVersion)
        	addHeader(req, (byte) 7, 1L);
        return req;
    }
    
    /**
     * The user id goes into outer header 2, read on failure, and into header 1 of the body
     * message.
     */
    public static CinRequest getAvatarThumb(long userId, String oldJpegTimeStamp){
        CinRequest req = getRequest((byte) 1, EVENT_DOWNLOAD_AVATAR_THUMB);

        req.addHeader(new CinHeader((byte) 2, userId));

        CinMessage cmsg = new CinMessage((byte) 1);
        addHeader(cmsg, (byte) 1, userId);
        // With a null timestamp the body message has no header 2, and the thumbnail callback later
        // reports jpegTimeStamp as null.
        if (oldJpegTimeStamp != null)
            addHeader(cmsg, (byte) 2, oldJpegTimeStamp);
        req.addBody(cmsg.toBytes());

        return req;

    }
   

    public static CinRequest seekCard(long versionId ,String seektime, String updataState)
    {
    	CinRequest requ = getRequest((byte) 1, EVENT_SEEK_CARD);
    	
    	// The same versionId fills both header 1 and header 2.
    	addHeader(requ, (byte) 1, versionId);
    	addHeader(requ, (byte) 2, versionId);
    	addHeader(requ, (byte) 18, seektime);
    	// Header 32 is sent only for a non-empty updataState; null and "" both leave it out.
    	if (updataState != null && !updataState.isEmpty())
    	{
    		
    		addHeader(requ, (byte) 32, updataState);
		}
    	
        return requ;
    }
    
    public static CinRequest updataLabel(long versionId ,long userId, long lableId, String lableName, String updateNmImage)
    {
    	CinRequest requ = getRequest((byte) 1, EVENT_UPDATA_LABEL);
    	
    	addHeader(requ, (byte) 1, versionId);
    	addHeader(requ, (byte) 2, userId);
    	addHeader(requ, (byte) 10, lableId);
    	// A null lableName omits header 23, but updateNmImage is always passed to addHeader for
    	// header 18.
    	if (lableName != null)
    	{
    		addHeader(requ, (byte) 23, lableName);
		}
    	
    	addHeader(requ, (byte) 18, updateNmImage);
    	
    	return requ;
    }
    
    /**
     * Each field is written only when set: strings when non-null, expression and gender when >= 0,
     * and user level when non-zero. So rcsGender GENER_FEMALE (0) is still sent, -1 omits it, and
     * tradeUserLevel 0 omits the level header.
     */
    public static CinRequest updateCard(
            String rcsNiceName,
            String rcsMood,
            int rcsExpression,
            int rcsGender,
            String rcsEmail,
            String rcsMail,
            String rcsMailCode,
            String sysid,
            String userRealName,
            String userSysEmail,
            String tradeAcount,
            String tradeUserType,
            long tradeUserLevel,
            String tradeUserNum,
            String tradeRemark,
            String cardType,
            String cardNum,
            String address,
            String userDefined01,
            String userDefined02,
            String userDefined03,
            String userDefined04,
            String userDefined05,
            String company,
            String departmentInfo,
            String position,
            String geogPosInfo){
        CinRequest req = getRequest((byte) 1, EVENT_UPDATE_CARD);

        CinMessage contact = new CinMessage((byte) 1);

        if (rcsNiceName != null) addHeader(contact, HEADER_RCS_NAME, rcsNiceName);
        if (rcsMood != null) addHeader(contact, HEADER_RCS_MOOD, rcsMood);
        if (rcsExpression >= 0) addHeader(contact, HEADER_RCS_EXPRESSION, rcsExpression);
        if (rcsGender >= 0) addHeader(contact, HEADER_RCS_GENDER, rcsGender);
        if (rcsEmail != null) addHeader(contact, HEADER_RCS_EMAIL, rcsEmail);
        if (rcsMail != null) addHeader(contact, HEADER_RCS_MAIL_ADDR, rcsMail);
        if (rcsMailCode != null) addHeader(contact, HEADER_RCS_MAIL_CODE, rcsMailCode);
        if (sysid != null) addHeader(contact, HEADER_EXT_SYSID, sysid);
        if (userRealName != null) addHeader(contact, HEADER_REALNAME, userRealName);
        if (userSysEmail != null) addHeader(contact, HEADER_EXT_SYS_EMAIL, userSysEmail);
        if (tradeAcount != null) addHeader(contact, HEADER_ACOUNT, tradeAcount);
        if (tradeUserType != null) addHeader(contact, HEADER_USER_TYPE, tradeUserType);
        if (tradeUserLevel != 0) addHeader(contact, HEADER_USER_LEVEL, tradeUserLevel);
        if (tradeUserNum != null) addHeader(contact, HEADER_USERNUM, tradeUserNum);
        if (tradeRemark != null) addHeader(contact, HEADER_REMARK, tradeRemark);
        if (cardType != null) addHeader(contact, HEADER_CARD_TYPE, cardType);
        if (cardNum != null) addHeader(contact, HEADER_CARD_NUM, cardNum);
        if (address != null) addHeader(contact, HEADER_ADDRESS, address);
        if (userDefined01 != null) addHeader(contact, HEADER_EXT_01, userDefined01);
        if (userDefined02 != null) addHeader(contact, HEADER_EXT_02, userDefined02);
        if (userDefined03 != null) addHeader(contact, HEADER_EXT_03, userDefined03);
        if (userDefined04 != null) addHeader(contact, HEADER_EXT_04, userDefined04);
        if (userDefined05 != null) addHeader(contact, HEADER_EXT_05, userDefined05);
        if (company != null) addHeader(contact, HEADER_COMPANY, company);
        if (departmentInfo != null) addHeader(contact, HEADER_DEPARTMENT_INFO, departmentInfo);
        if (position != null) addHeader(contact, HEADER_POSITION, position);
        if (geogPosInfo != null) addHeader(contact, HEADER_GEOG_POSINFO, geogPosInfo);

        // The whole card goes in the body as one serialized message; onResponseOk hands this body
        // back through onUpdateCardOk.
        req.addBody(contact.toBytes());
        return req;
    }

    /**
     * Header 21 carries uniquename, which both handlers read back and pass to
     * onUploadAvatarResult, or skip the callback when it is empty.
     */
    public static CinRequest uploadAvatar(String uniquename, int retcode, byte[] body){
        CinRequest req = getRequest((byte) 1, EVENT_UPLOAD_PORTRAIT_INDEX);
        addHeader(req, (byte) 22, retcode);
        addHeader(req, (byte) 21, uniquename);
        req.addBody(body);
        return req;
    }
    /**
     * Carries no headers or body; the event number alone marks the request.
     */
    public static CinRequest deleteAvatar(){
        return getRequest((byte) 1, EVENT_DLETE_AVATAR);
    }
}
