/*
 * Interprets server return codes. It maps each code to a localised message from the language pack,
 * detects maintenance and re-login, and turns failures into exceptions. isSuccess is the core: it
 * returns true only for SUCCESS, but first throws for the maintenance code and for any non-success
 * code that has a usable message. The maintenance case also opens the maintenance screen as a side
 * effect. checkPortalCode adds an allow-list of codes that skip every check, and gives a generic
 * error when isSuccess returns false without throwing.
 */
package com.talmetec.common.net;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.model.home.CreateCalendarResponse;
import com.talmetec.common.utils.PlaceholderReplaceUtil;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

/**
 * PortalReturnCode
 * 服务器返回码
 */
public class PortalReturnCode {

    public static final String SUCCESS                  = "10000000";

    public static final String RE_LOGIN_1                = "00010011";  //用户需要重新登录
    public static final String RE_LOGIN_2                = "00010012";  //用户需要重新登录
    public static final String INIT_RE_LOGIN_1           = "95010114";  //用户需要重新登录
    public static final String INIT_RE_LOGIN_2           = "95010111";  //用户需要重新登录
    public static final String INIT_RE_LOGIN_3           = "95010112";  //用户需要重新登录
    public static final String INIT_RE_LOGIN_4           = "95010113";  //用户需要重新登录
    public static final String INIT_RE_LOGIN_5           = "95010128";  //用户需要重新登录

    public static final String CommonReturnMsgKey = "buddyAbnormal";

    /**
     * Used by both isSuccess and isCheckReLogin, so a code added here changes both.
     */
    private static final String[] RE_LOGIN_CODES = new String[]{RE_LOGIN_1, RE_LOGIN_2, INIT_RE_LOGIN_1, INIT_RE_LOGIN_2, INIT_RE_LOGIN_3, INIT_RE_LOGIN_4, INIT_RE_LOGIN_5};


    public static boolean isSuccess(CreateCalendarResponse response) throws Exception {
        return isSuccess(response.getCode(), response.getMessage());
    }

    public static boolean isSuccess(BasePortalResponse response) throws Exception {
        return isSuccess(response.getCode(), response.getMessage());
    }

    public static boolean isSuccess(String code, String message) throws Exception {
        // A null or empty code returns false with no navigation and no exception.
        if (code == null || code.isEmpty()) {
            return false;
        }
        //判断语言包是否有更标准的返回文案
        String msg = castMsgContent(code,message);
        //判断是否需要维护
        if (isCheck(code, "99999999")) {
            // Falls back to the network-error text when no message is available.
            String title = CodeUtils.isNotEmpty(msg)?msg: GR.string.buddyCommon_tipNetworkConnectionError;
            ARouterUtils.globalStart("/common/ActivitySystemMaintenance").withString("title",title).navigation(AppUtils.getActivity());
            throw new SystemMaintenanceException("");
        }
        // isCheck compares the code untrimmed, while the success test trims it.
        if (CodeUtils.isNotEmpty(msg) && !SUCCESS.equals(code.trim())) {
            if (isCheck(code, RE_LOGIN_CODES)) {
                throw new ReLoginException(code, msg);
            } else {
                throw new RequestErrorException(code,msg);
            }
        }
        // Reached only when the message is empty or the code is the success code; for example
        // "10000000 " trims to SUCCESS and returns true.
        try {
            return SUCCESS.equals(code.trim());
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isCheck(BasePortalResponse response, String ... checks) {
        return isCheck(response.getCode(), checks);
    }

    /**
     * Exact, case-sensitive matching; a null checks array or a null code gives false.
     */
    public static boolean isCheck(String code, String ... checks) {
        if (checks != null) {
            for (String check : checks) {
                if (check.equals(code)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isCheckReLogin(BasePortalResponse response){
        return isCheck(response,RE_LOGIN_CODES);
    }

    /**
     * Looks up the code under buddyAbnormal. A template containing %s is formatted with the server
     * content, for example "Error: %s" with "timeout" becomes "Error: timeout", before twoTextPHR
     * runs. With no language pack, or an empty result, the server content is returned unchanged.
     */
    public static String castMsgContent(String code, String content) {
        String changedMessage = "";
        JSONObject languageRs = BuddyApplication.getInstance().getLanguage().getJsonObject();
        if (languageRs != null) {
            JSONObject commonRs = languageRs.getJSONObject(CommonReturnMsgKey);
            if (commonRs != null) {
                String tmpMessage = commonRs.getString(code);
                if (CodeUtils.isNotEmpty(tmpMessage) && tmpMessage.contains("%s"))
                    tmpMessage = String.format(tmpMessage, content);
                changedMessage = PlaceholderReplaceUtil.twoTextPHR(tmpMessage, content);
            }
        } else {
            changedMessage = content;
        }
        if (CodeUtils.isEmpty(changedMessage)) {
            changedMessage = content;
        }
        return changedMessage;
    }

    /**
     * Codes in checks skip all validation, including maintenance and re-login handling.
     */
    public static void checkPortalCode(String code, String message, String... checks) throws Exception {
        boolean isCheck = false;
        if (checks != null) {
            for (String check : checks) {
                if (check.equals(code)) {
                    isCheck = true;
                    break;
                }
            }
        }
        if (!isCheck) {
            if (!isSuccess(code, message)) {
                // isSuccess has already thrown whenever the mapped message was non-empty, so this
                // handles non-success codes with no usable message. An empty message, or one
                // containing "JSON", is replaced by the generic error text.
                if (CodeUtils.isEmpty(message) || message.contains("JSON")) {
                    throw new RequestErrorException(code, GR.string.buddyCommon_tipCommonError);
                } else {
                    throw new RequestErrorException(code, message);
                }
            }
        }
    }

    public static void checkPortalCode(BasePortalResponse response, String... checks) throws Exception {
        checkPortalCode(response.getCode(),response.getMessage(), checks);
    }

    /**
     * Reads the "code" and "message" keys straight from the raw JSON object.
     */
    public static void checkPortalCode(JSONObject jsonResponse, String... checks) throws Exception {
        checkPortalCode(jsonResponse.getString("code"), jsonResponse.getString("message"), checks);
    }
}
