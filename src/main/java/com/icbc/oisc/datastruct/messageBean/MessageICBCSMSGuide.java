/*
 * A notice message bean that stores guide and notice fields, menu, detail and button lists, and
 * the pre-serialized JSON text for those lists, and turns them into a JSON string by joining
 * strings. Both formatters start from the fields, with null read as empty. If origMessage is not
 * empty, they parse it and let its "message" object override busstype, content and contentNew.
 * They then add each list's pre-built JSON text only when that list is non-empty. Callers must
 * keep each list and its matching new...Info string in step. uploadIsGuideClosed is the one method
 * that writes the object through the DAO.
 */
package com.icbc.oisc.datastruct.messageBean;

import android.text.TextUtils;

import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Message bean for notice messages; every instance carries the fixed content type set in the
 * constructor.
 */
public class MessageICBCSMSGuide extends MessageBase {
    /**
     * 余额变动
     */
    public static final String ICBC_BUSS_TYPE_YEBDTX = "1";
    /**
     * 信用卡还款提醒
     */
    public static final String ICBC_BUSS_TYPE_XYKHKTX = "2";
    public static final String ICBC_BUSS_TYPE_LCCPXPTX = "3";
    public static final String ICBC_BUSS_TYPE_LCCPJZTX = "4";
    /**
     * 我的理财产品消息提醒
     */
    public static final String ICBC_BUSS_TYPE_WDLCCPXXTX = "5";
    public static final String ICBC_BUSS_TYPE_SRYHZSLCCPXXTX = "6";
    /**
     * 国际收支交易消息提示
     */
    public static final String ICBC_BUSS_TYPE_GJSJYXXTS = "7";
    /**
     * 国际收支待提交提醒
     */
    public static final String ICBC_BUSS_TYPE_GJSDJTX = "8";
    /**
     * 基金净值提醒
     */
    public static final String ICBC_BUSS_TYPE_JJJZTX = "9";
    /**
     * 我的基金消息提醒
     */
    public static final String ICBC_BUSS_TYPE_WDJJXXTX = "10";
    /**
     * Stored and returned as is; neither formatter reads it, since both always write msgtype
     * "icbcnotice".
     */
    private String messageType;
    private String bussType;
    private String isGuide;
    private String content;
    /**
     * Kept apart from the local jsonString in the formatters, which return their result without
     * storing it here.
     */
    private String jsonString;
    /**
     * Written into the JSON as a quoted number string, so the default 0 appears as "0".
     */
    private int isguideclosed = 0;
    /**
     * Starts empty so the formatters' size check works before any menu is added; the JSON for
     * these menus comes from newMenuInfo, not from this list.
     */
    private ArrayList<MenuInfo> menuInfoList = new ArrayList<MenuInfo>();
    /**
     * 原始报文
     */
    private String origMessage = "";
    /**
     * 新的MenuInfo字符串
     */
    private String newMenuInfo;
    /**
     * 详细信息字段
     */
    private ArrayList<Detail_ICBC> detail_icbcList = new ArrayList<>();
    /**
     * 详细信息字段
     */
    private String jsonStringForDetails;
    private String foot;
    /**
     * Only its size is read when formatting; the button JSON itself is taken from newButtonsInfo.
     */
    private List<Buttons_ICBC> buttons_icbcs = new ArrayList<>();
    private String newDetailsInfo;
    private String newButtonsInfo;
    private String jsonStringForButtons;
    /**
     * Only the second formatter reads this field; the first starts contentNew empty and fills it
     * only from origMessage.
     */
    private String contentnew;
    private String contentnew2;
    // 版本号
    private String version;
    // 副标题
    private String subtitle;
    // 热点
    private String hotspot;

    /**
     * Passes the fixed content type 5 to the base setter, whatever session is given.
     */
    public MessageICBCSMSGuide(SendMessageSessionBase sessionBase) {
        super(sessionBase);
        setMessageContentType(5);
    }

    public String getNewMenuInfo() {
        return newMenuInfo;
    }

    public void setNewMenuInfo(String newMenuInfo) {
        this.newMenuInfo = newMenuInfo;
    }

    public String getOrigMessage() {
        return origMessage;
    }

    public void setOrigMessage(String origMessage) {
        this.origMessage = origMessage;
    }

    public String getNewDetailsInfo() {
        return newDetailsInfo;
    }

    public void setNewDetailsInfo(String newDetailsInfo) {
        this.newDetailsInfo = newDetailsInfo;
    }

    public ArrayList<Detail_ICBC> getDetail_icbcList() {
        return detail_icbcList;
    }

    /**
     * Both formatters call size() on this list, so passing null here makes them throw.
     */
    public void setDetail_icbcList(ArrayList<Detail_ICBC> detail_icbcList) {
        this.detail_icbcList = detail_icbcList;
    }

    public String getJsonStringForDetails() {
        return jsonStringForDetails;
    }

    public void setJsonStringForDetails(String jsonStringForDetails) {
        this.jsonStringForDetails = jsonStringForDetails;
    }

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public List<Buttons_ICBC> getButtons_icbcs() {
        return buttons_icbcs;
    }

    /**
     * Must not be null, because both formatters call size() on it.
     */
    public void setButtons_icbcs(List<Buttons_ICBC> buttons_icbcs) {
        this.buttons_icbcs = buttons_icbcs;
    }

    public String getNewButtonsInfo() {
        return newButtonsInfo;
    }

    public void setNewButtonsInfo(String newButtonsInfo) {
        this.newButtonsInfo = newButtonsInfo;
    }

    public String getJsonStringForButtons() {
        return jsonStringForButtons;
    }

    public void setJsonStringForButtons(String jsonStringForButtons) {
        this.jsonStringForButtons = jsonStringForButtons;
    }

    public String getContentnew() {
        return contentnew;
    }

    public void setContentnew(String contentnew) {
        this.contentnew = contentnew;
    }

    public String getContentnew2() {
        return contentnew2;
    }

    public void setContentnew2(String contentnew2) {
        this.contentnew2 = contentnew2;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getHotspot() {
        return hotspot;
    }

    public void setHotspot(String hotspot) {
        this.hotspot = hotspot;
    }

    /**
     * Inner (non-static) class, so instances are created through an outer message, as in
     * message.new Detail_ICBC().
     */
    public class Detail_ICBC {
        private String No;
        private String key;
        private String type;
        private String value;

        public String getNo() {
            return No;
        }

        public void setNo(String no) {
            No = no;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Inner class like Detail_ICBC; its instances need an enclosing MessageICBCSMSGuide.
     */
    public class Buttons_ICBC {
        private String desc;
        private String isFunc;
        private String href;
        private String ver;
        private String img;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIsFunc() {
            return isFunc;
        }

        public void setIsFunc(String isFunc) {
            this.isFunc = isFunc;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Builds the notice JSON without version, subtitle, hotspot or contentnew2. Example: bussType
     * "1", isGuide "1", closed 0, content "hi", foot "{}", no origMessage and empty lists give
     * {"msgtype":"icbcnotice","message":{"busstype":"1","isguide":"1","isguideclosed":"0","content":"hi","contentNew":"","foot":{}}}.
     */
    public String formatMsgToJsonString() {
        String  jsonString = "";
        String msgtype = "icbcnotice";
        String muSBusstype = getBussType() == null ? "" : getBussType();
        String muSIsGuide = getIsGuide() == null ? "" : getIsGuide();
        String muSContent = getContent() == null ? "" : getContent();
        String muSContentNew = "";
        String muSFoot = getFoot() == null ? "" : getFoot();
        int muSIsGuideClosed = getIsGuideClosed();
        // origMessage defaults to "", so the parse below is skipped unless a raw message was set.
        String extendedField = getOrigMessage();
        if (!TextUtils.isEmpty(extendedField)) {
            try {
                // Only keys that are present and non-null replace the field values; a missing
                // "message" object leaves all fields in place.
                JSONObject jObject = new JSONObject(extendedField);
                JSONObject jMessage;
                if (!jObject.isNull("message")) {
                    jMessage = jObject.getJSONObject("message");
                    if ((!jMessage.isNull("busstype"))) {
                        muSBusstype = jMessage.getString("busstype");
                    }
                    if ((!jMessage.isNull("content"))) {
                        muSContent = jMessage.getString("content");
                    }
                    if ((!jMessage.isNull("contentNew"))) {
                        muSContentNew = jMessage.getString("contentNew");
                    }
                }
            } catch (Exception e) {
                // A malformed origMessage is only printed, and formatting goes on with whatever
                // values were set before the failure.
                e.printStackTrace();
            }
        }
        // Every value except foot is wrapped in quotes; foot is placed bare, so it must already
        // hold JSON text such as an object.
        jsonString = "{" +
                "\"msgtype\":" +
                "\"" + msgtype + "\"" + "," +
                "\"message\":" +
                "{" +
                "\"busstype\":" +
                "\"" + muSBusstype + "\"" + "," +
                "\"isguide\":" +
                "\"" + muSIsGuide + "\"" + "," +
                "\"isguideclosed\":" +
                "\"" + muSIsGuideClosed + "\"" + "," +
                "\"content\":" +
                "\"" + muSContent + "\"" + "," +
                "\"contentNew\":" +
                "\"" + muSContentNew + "\"" + "," +
                "\"foot\":" +
                "" + muSFoot + "";
        // Each optional key is added only when its list has entries, and its value is the
        // pre-built string, not a serialization of the list.
        if ((getMenuInfoListSize() > 0)) {
            jsonString += ",\"menuInfo\":";
            jsonString += getNewMenuInfo();
        }
        if (getDetail_icbcList().size() > 0) {
            jsonString += ",\"details\":";
            jsonString += getNewDetailsInfo();
        }
        if (getButtons_icbcs().size() > 0) {
            jsonString += ",\"buttons\":";
            jsonString += getNewButtonsInfo();
        }
        // Closes the inner "message" object and then the outer object.
        jsonString += "}}";
        return jsonString;
    }

    /**
     * Same flow as the other formatter, plus version, subtitle, hotspot and contentnew2, and
     * caller defaults for an empty content or busstype.
     */
    public String formatMsgToJsonString(String  defaultContent, String  defaultBusstype) {
        String  jsonString = "";
        String msgtype = "icbcnotice";
        String muSBusstype = getBussType() == null ? "" : getBussType();
        String muSIsGuide = getIsGuide() == null ? "" : getIsGuide();
        String muSContent = getContent() == null ? "" : getContent();
        // Unlike the other formatter, contentNew starts from the contentnew field and is only
        // replaced when origMessage has its own contentNew.
        String muSContentNew = getContentnew() == null ? "" : getContentnew();
        String muSFoot = getFoot() == null ? "" : getFoot();
        String muSVersion = getVersion() == null ? "" : getVersion();
        String muSSubtitle = getSubtitle() == null ? "" : getSubtitle();
        String muSHotspot = getHotspot() == null ? "" : getHotspot();
        String muSContentnew2 = getContentnew2() == null ? "" : getContentnew2();
        int muSIsGuideClosed = getIsGuideClosed();
        String extendedField = getOrigMessage();
        if (!TextUtils.isEmpty(extendedField)) {
            try {
                JSONObject jObject = new JSONObject(extendedField);
                JSONObject jMessage;
                if (!jObject.isNull("message")) {
                    jMessage = jObject.getJSONObject("message");
                    if ((!jMessage.isNull("busstype"))) {
                        muSBusstype = jMessage.getString("busstype");
                    }
                    if ((!jMessage.isNull("content"))) {
                        muSContent = jMessage.getString("content");
                    }
                    if ((!jMessage.isNull("contentNew"))) {
                        muSContentNew = jMessage.getString("contentNew");
                    }
                }
            } catch (Exception e) {
                // On a parse failure, the values read from the fields stay, and the defaults below
                // still apply.
                e.printStackTrace();
            }
        }
        // Defaults are applied after the origMessage override, so they win only when both the
        // field and origMessage give nothing. Example: content null and origMessage content ""
        // give defaultContent.
        if(TextUtils.isEmpty(muSContent)){
            muSContent = defaultContent;
        }

        // Example: bussType null, no busstype in origMessage and defaultBusstype "9" give
        // "busstype":"9".
        if (TextUtils.isEmpty(muSBusstype)){
            muSBusstype = defaultBusstype;
        }

        jsonString = "{" +
                "\"msgtype\":" +
                "\"" + msgtype + "\"" + "," +
                "\"message\":" +
                "{" +
                "\"busstype\":" +
                "\"" + muSBusstype + "\"" + "," +
                "\"isguide\":" +
                "\"" + muSIsGuide + "\"" + "," +
                "\"isguideclosed\":" +
                "\"" + muSIsGuideClosed + "\"" + "," +
                "\"content\":" +
                "\"" + muSContent + "\"" + "," +
                "\"contentNew\":" +
                "\"" + muSContentNew + "\"" + "," +
                "\"version\":" +
                "\"" + muSVersion + "\"" + "," +
                "\"subtitle\":" +
                "\"" + muSSubtitle + "\"" + "," +
                "\"hotspot\":" +
                "\"" + muSHotspot + "\"" + "," +
                "\"contentnew2\":" +
                "\"" + muSContentnew2 + "\"";
        // An empty foot is written as a quoted string, otherwise it is raw JSON
        if (TextUtils.isEmpty(muSFoot)){
            jsonString += ","+"\"foot\":" +
                    "\"" + muSFoot + "\"";
        }else {
            // Example: foot {"a":1} is written as "foot":{"a":1}, while an empty foot becomes
            // "foot":"".
            jsonString += ","+"\"foot\":" + muSFoot;
        }

        // The list checks and the closing braces match the other formatter, so both give the same
        // tail for the same lists.
        if ((getMenuInfoListSize() > 0)) {
            jsonString += ",\"menuInfo\":";
            jsonString += getNewMenuInfo();
        }
        if (getDetail_icbcList().size() > 0) {
            jsonString += ",\"details\":";
            jsonString += getNewDetailsInfo();
        }
        if (getButtons_icbcs().size() > 0) {
            jsonString += ",\"buttons\":";
            jsonString += getNewButtonsInfo();
        }
        jsonString += "}}";
        return jsonString;
    }

    public int getIsGuideClosed() {
        return isguideclosed;
    }

    public void setIsGuideClosed(int isguideclosed) {
        this.isguideclosed = isguideclosed;
    }

    /**
     * Returned as long; the formatters only compare it with zero to decide whether to add
     * menuInfo.
     */
    public long getMenuInfoListSize() {
        return menuInfoList.size();
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getBussType() {
        return bussType;
    }

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }

    public String getIsGuide() {
        return isGuide;
    }

    public void setIsGuide(String isGuide) {
        this.isGuide = isGuide;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<MenuInfo> getMenuInfoList() {
        return menuInfoList;
    }

    /**
     * Must not be null, since getMenuInfoListSize calls size() on it.
     */
    public void setMenuInfoList(ArrayList<MenuInfo> menuInfoList) {
        this.menuInfoList = menuInfoList;
    }

    /**
     * Inner class whose fields start as empty strings, so its getters return "" until they are
     * set.
     */
    public class MenuInfo {
        public String getForwardcontent() {
            return forwardcontent;
        }

        public void setForwardcontent(String forwardcontent) {
            this.forwardcontent = forwardcontent;
        }

        private String menuName = "";
        private String menuUrl = "";
        private String forwardcontent = "";

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuUrl() {
            return menuUrl;
        }

        public void setMenuUrl(String menuUrl) {
            this.menuUrl = menuUrl;
        }
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    /**
     * Sets the flag before calling the DAO, so the saved message carries the new isguideclosed
     * value.
     */
    public void uploadIsGuideClosed(int isGuideClosed) {
        setIsGuideClosed(isGuideClosed);
        SessionAndMessageDAO.getInstance().updateMessage(this);
    }
}
