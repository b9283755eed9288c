/*
 * Holds only public static final String constants, grouped by the comments between them, with no
 * methods or state. Each is a compile-time constant, so its value is copied into any class that
 * uses it, and a changed value reaches that class only when it is recompiled. Several names share
 * one value: "title" is used by four constants, "msgid" and "type" by three each, and "url",
 * "description" and "questionid" by two each. Equality checks cannot tell those names apart, and
 * two of them cannot label cases in one switch.
 */
package com.icbc.oisc.datastruct;

public class XMLTemplateConstants {

	/**
	 * A contains or endsWith check for "text" also matches "publictext" and "cmtext"; only equals
	 * separates them.
	 */
	public static final String ICBC_PUBLICTEXT_TEXT = "text";

	public static final String ICBC_PUBLICTEXT = "publictext";

	public static final String ICBC_STANDARD_TYPE = "stdmsg";

	public static final String ICBC_RISKE = "riskevaluate";

	/**
	 * "bonus" is a prefix of "bonusid" and "bonusnotify", so a startsWith test on it matches all
	 * three.
	 */
	public static final String ICBC_REDGIFT = "bonus";

	public static final String ICBC_PAYPROOF = "payproof";

	/**
	 * Mixed case matters here because equals is case-sensitive, and "notice" from ICBC_MATTER is a
	 * prefix of this value.
	 */
	public static final String ICBC_NOTICE_TYPE = "noticeWithoutPush";
	public static final String ICBC_NOTICE_CONTENT = "msgText";

	public static final String ICBC_REDGIFT_TYPE = "type";

	public static final String ICBC_REDGIFT_BLESS = "bless";

	public static final String ICBC_REDGIFT_PRODUCER = "producer";

	public static final String ICBC_REDGIFT_COINSUMER = "consumer";

	public static final String ICBC_REDGIFT_VALIDTIME = "validtime";

	public static final String ICBC_REDGIFT_FINISHFLAG = "finishFlag";
	public static final String ICBC_REDGIFT_BONUSID = "bonusid";

	// 邀请参加员工理财说明
	public final static String ICBC_INVESTLIST = "investlist";

	public static final String ICBC_NANECARD_AREA = "area";

	public static final String ICBC_EVALUATION = "evaluation";

	public static final String ICBC_NOTIFY_REDGIFT = "bonusnotify";

	public static final String PUBLIC_ACCOUNT_MENU_RECORD = "record";

	// 文本空消息
	public static final String ICBC_NOSUPPORT = "notsupport";

	/**
	 * Same string as ICBC_AISERVICE_MSGID and ICBC_CLICK_MSGID.
	 */
	public static final String ICBC_NOSUPPORT_MSGID = "msgid";

	// 推荐行E空消息
	public static final String ICBC_COMMON_RECOMMEND = "recommend";

	public static final String ICBC_COMMON_RECOMMEND_NEW = "marketing";

	// AI机器人服务
	// 机器人服务标识
	public static final String ICBC_CMAISERVICE_SERVERFLAG = "serverFlag";
	// 机器人服务消息
	public static final String ICBC_AISERVICE = "aiservice"; // 机器人服务标识
	/**
	 * "cmaiservice" ends with "aiservice", so only an exact match keeps the two service tags
	 * apart.
	 */
	public static final String ICBC_MANAGER_AISERVICE = "cmaiservice"; // 机器人客服服务标识
	public static final String ICBC_AISERVICE_MSGID = "msgid";
	/**
	 * Same string as ICBC_CLICK_QUESTIONID.
	 */
	public static final String ICBC_AISERVICE_QUERSTIONID = "questionid";
	public static final String ICBC_AISERVICE_QUESTION = "question";
	public static final String ICBC_AISERVICE_ANSWERS = "answers";
	public static final String ICBC_AISERVICE_ANSWER = "answer";
	public static final String ICBC_AISERVICE_MATCHSCORE = "matchscore";
	public static final String ICBC_AISERVICE_TRANSMANAGER = "transmanager";
	public static final String ICBC_AISERVICE_TRANSHUMAN = "transhuman";
	public static final String ICBC_AISERVICE_FEEDBACK = "feedback";
	public static final String ICBC_AISERVICE_ATTACHMENT = "attachment";

	public static final String ICBC_STATEMENT = "statement";

	public static final String ICBC_SALARY = "salary";

	public static final String ICBC_MATTER = "notice";

	public static final String ICBC_MATTER_SOURCE = "source";

	public static final String ICBC_MATTER_TITLE = "title";
	public static final String ICBC_MATTER_REMARK = "remark";

	public static final String ICBC_REPAYMENT = "repayment";

	/**
	 * video消息类型
	 * 
	 */
	public static final String ICBC_VIDEO = "VideoType";

	// 党校学费缴纳
	public static final String ICBC_PARTY_SCHOOL_PAYMENT = "payfees";

	// 图文消息
	public static final String ICBC_IMAGE_TEXT_NEWS = "news";
	// 图文消息文章数组
	public static final String ICBC_IMAGE_TEXT_ARTICLES = "articles";
	// 图文消息标题
	public static final String ICBC_IMAGE_TEXT_TITLE = "title";
	// 图文消息描述
	public static final String ICBC_IMAGE_TEXT_DESCRIPTION = "description";
	// 图文消息url
	public static final String ICBC_IMAGE_TEXT_URL = "url";
	// 图文消息picurl
	public static final String ICBC_IMAGE_TEXT_PICURL = "picurl";

	public static final String ICBC_IMAGE_TEXT_SHARE_FORWARD_FLAG = "isAllowSendToOther";

	public static final String ICBC_IMAGE_TEXT_ATTACH_ID = "attachid";

	public static final String ICBC_IMAGE_TEXT_ATTACH_NO = "attachno";

	public static final String ICBC_PUBLICTEXT_RESULTFLAG = "resultFlag";

	// 短信中的subTitle
	public static final String ICBC_SMS_SUBTITLE = "subtitle";

	public static final String ICBC_PUBLICTEXT_SERVERUSERID = "serverUserId";

	public static final String ICBC_PUBLICTEXT_OSTYPE = "ostype";

	public static final String ICBC_PUBLICTEXT_CLIENTVERSION = "clientversion";

	public static final String ICBC_PUBLICTEXT_CLIENTTYPE = "clienttype";

	/**
	 * Same string as ICBC_MATTER_TITLE, ICBC_IMAGE_TEXT_TITLE and ICBC_LINK_TITLE.
	 */
	public static final String ICBC_LOCATION_TITLE = "title";

	public static final String ICBC_LOCATION_ADDRESS = "address";

	public static final String ICBC_LOCATION_LONGITUDE = "longitude";

	public static final String ICBC_LOCATION_LATITUDE = "latitude";

	public static final String ICBC_LOCATION_IMAGE = "image";

	/**
	 * Same string as ICBC_IMAGE_TEXT_URL, and ICBC_LINK_DESCRIPTION below shares its value with
	 * ICBC_IMAGE_TEXT_DESCRIPTION.
	 */
	public static final String ICBC_LINK_URL = "url";

	public static final String ICBC_LINK_TITLE = "title";

	public static final String ICBC_LINK_DESCRIPTION = "description";

	public static final String ICBC_LINK_TYPE = "linktype";

	public static final String ICBC_LINK_IMAGE_TEXT_ATTACH_ID = "imagetextattachid";

	public static final String ICBC_LINK_IMAGE_TEXT_ATTACH_NO = "imagetextattachno";

	// 属性：new_msg_type
	public static final String ICBC_LINK_NEW_MSG_TYPE = "new_msg_type";

	public static final String ICBC_LINK = "link";

	public static final String ICBC_LINK_IMAGEURL = "imageurl";

	public static final String ICBC_LINK_IMAGETHUMBDATA = "imagethumbdata";

	public static final String ICBC_LINK_BUSINESS_DATA = "businessdata";

	public static final String ICBC_LINK_SOURCE_USER = "sourceuser";

	public static final String ICBC_LINK_BUSINESS_TYPE = "businesstype";

	public static final String ICBC_LOCATION = "location";

	public static final String ICBC_NAMECARD = "namecard";

	public static final String ICBC_NAMECARD_USERTYPE = "usertype";

	public static final String ICBC_NAMECARD_ORGNAME = "orgname";

	public static final String ICBC_NAMECARD_USERID = "userid";

	public static final String ICBC_NAMECARD_NICKNAME = "nickname";

	public static final String ICBC_NAMECARD_INFO = "info";

	public static final String ICBC_CLICK_CLICK = "click";

	public static final String ICBC_CLICK_EVENTCODE = "eventcode";

	public static final String ICBC_CLICK_EVENTDATA = "eventdata";

	/**
	 * Shares "msgid" with the not-supported and AI-service groups.
	 */
	public static final String ICBC_CLICK_MSGID = "msgid";

	public static final String ICBC_CLICK_MSGTYPE = "event";

	public static final String ICBC_CLICK_QUESTIONID = "questionid";

	/**
	 * "type" is also the value of ICBC_REDGIFT_TYPE and ICBC_SMS_DETAILS_TYPE.
	 */
	public static final String ICBC_CLICK_TYPE = "type";

	// 工行短信增强
	public static final String ICBC_SMS_MESSAGE_TYPE = "msgtype";

	public static final String ICBC_SMS_BUTTONS = "buttons";

	public static final String ICBC_SMS_HOTSPOT = "hotspot";

	public static final String ICBC_SMS_DETAILS = "details";

	public static final String ICBC_SMS_VERSION = "version";

	public static final String ICBC_SMS_FOOT = "foot";

	/**
	 * Differs from ICBC_SMS_GUIDE_CONTENT_NEW both in case and in the trailing digit, so neither
	 * matches the other.
	 */
	public static final String ICBC_SMS_CONTENTNEW2 = "contentnew2";

	/**
	 * Like the four constants after it, this names a value that follows ICBC_SMS_BUTTONS in this
	 * group.
	 */
	public static final String ICBC_SMS_BUTTONS_DESC = "desc";

	public static final String ICBC_SMS_BUTTONS_IMG = "img";

	public static final String ICBC_SMS_BUTTONS_HREF = "href";

	public static final String ICBC_SMS_BUTTONS_ISFUNC = "isFunc";

	public static final String ICBC_SMS_BUTTONS_VER = "ver";

	/**
	 * The detail constants share "type" with other groups, while "key", "value" and "no" appear
	 * only here.
	 */
	public static final String ICBC_SMS_DETAILS_KEY = "key";

	public static final String ICBC_SMS_DETAILS_VALUE = "value";

	public static final String ICBC_SMS_DETAILS_NO = "no";

	public static final String ICBC_SMS_DETAILS_TYPE = "type";

	// 更多场景引导
	public static final String ICBC_SMS_GUIDE_CONTENT_NEW = "contentNew";

	/**
	 * "content" is a prefix of both "contentNew" and "contentnew2".
	 */
	public static final String ICBC_SMS_GUIDE_CONTENT = "content";

	public static final String ICBC_SMS_GUIDE_IS_GUIDE = "isguide";

	public static final String ICBC_SMS_GUIDE_IS_GUIDE_CLOSED = "isguideclosed";

	public static final String ICBC_SMS_GUIDE_ORIG_MSG = "origMsg";

	public static final String ICBC_SMS_GUIDE_MENU_INFO = "menuInfo";

	public static final String ICBC_SMS_GUIDE_MENU_NAME = "menuName";

	public static final String ICBC_SMS_GUIDE_BUSS_TYPE = "busstype";

	public static final String ICBC_SMS_GUIDE_MENU_URL = "menuUrl";

	/**
	 * Contains "notice", the value of ICBC_MATTER, so a contains check matches both.
	 */
	public static final String ICBC_SMS_GUIDE_NOTICE = "icbcnotice";

	public static final String ICBC_SMS_GUIDE_FORWARD_CONTENT = "forwardcontent";

	/**
	 * Ends with "text", like ICBC_PUBLICTEXT_TEXT's value.
	 */
	public static final String ICBC_MANAGER_PUBLICTEXT = "cmtext";

}
