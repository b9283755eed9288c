/*
 * The portal's answer to a WeChat pay order: retCode and retMsg report how the order went, and
 * returnObj nests the prepay values, so fastjson fills the outer and inner classes through their
 * setters from one reply.
 */
package com.talmetec.common.model.pay;

/**
 * The portal's WeChat pay order: retCode "200" with the prepay fields in returnObj, from which
 * the app builds its PayReq.
 */
public class WechatPayResponse {
    private String retCode;
    private String retMsg;
    private ReturnObj returnObj;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public ReturnObj getReturnObj() {
        return returnObj;
    }

    public void setReturnObj(ReturnObj returnObj) {
        this.returnObj = returnObj;
    }

    /**
     * Static, so fastjson can create it without an outer instance; each field keeps one value for
     * the WeChat SDK's pay request and is copied across as the portal sent it.
     */
    public static class ReturnObj {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String packValue;
        private String noncestr;
        /**
         * Held as a String, so fastjson keeps the digits the portal sent with no numeric
         * conversion.
         */
        private String timestamp;
        /**
         * The signature is checked against the other values, so none of them should be changed
         * between this reply and the pay request.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackValue() {
            return packValue;
        }

        public void setPackValue(String packValue) {
            this.packValue = packValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
