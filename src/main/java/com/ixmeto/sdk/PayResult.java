/*
 * Holds one payment outcome that is handed to the integrating app as JSON: pay type, a unified
 * result code, a message and an integration mode. Each transfor method maps one channel's native
 * code onto the shared code set and returns this. Calls therefore chain as setPayType, then a code
 * mapper, then transforMessage, then build. transforMessage reads payType, so setPayType must run
 * first. build also dismisses the pay view through BocAasPayManager before it serialises the
 * fields with Gson.
 */
package com.ixmeto.sdk;

import android.text.TextUtils;

import com.google.gson.Gson;

public class PayResult {

    //Payment method WECHAT ALIPAY
    private String payType;
    //Result message
    private String message;
    //Payment response code
    private String resultCode;
    //Integration mode: Polymeric or Payment
    private String mode;
    //Description of the integration mode
    private String accessMethod;


    public String getPayType() {
        return payType;
    }

    /**
     * transforMessage reads payType, so set it before that call; otherwise the message starts with
     * "null:".
     */
    public PayResult setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PayResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getAccessMethod() {
        return accessMethod;
    }

    /**
     * Private, so accessMethod can only be set through setMode.
     */
    private void setAccessMethod(String accessMethod) {
        this.accessMethod = accessMethod;
    }

    public String getResultCode() {
        return resultCode;
    }

    public PayResult setResultCode(String resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    /**
     * wechat payment
     * @param code -2 cancel
     *             -4 failed
     *             0 sucess
     * @return
     */
    public PayResult transforWeChatResultCode(int code) {
        // 0 maps to "2000", -2 to "4004", -4 to "1005", -99 to "4006" and -5 to "4010". There is
        // no default, so any other code, such as -1, leaves resultCode as it was.
        switch (code) {
            case 0: {
                this.resultCode = "2000";
                break;
            }
            case -2: {
                this.resultCode = "4004";
                break;
            }
            case -4: {
                this.resultCode = "1005";
                break;
            }
            case -99: {
                this.resultCode = "4006";
                break;
            }
            case -5:
                this.resultCode = "4010";
                break;

        }
        return this;
    }


    /**
     * alipay
     * @param code
     * @return 9000            success
     * 8000            bank service exceptino
     * 4000               order payment failed
     * 5000               duplicated request
     * 6001               cancel
     * 6002               bank connect error
     * 6004               unknow
     */
    public PayResult transforAlipayResultCode(String code) {
        // With no default, an unlisted code leaves resultCode unchanged; "5000" and "6004" both
        // give "4009". The code must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (code) {
            case "9000": {
                this.resultCode = "2000";
                break;
            }
            case "8000": {
                this.resultCode = "4201";
                break;
            }
            case "4000": {
                this.resultCode = "4005";
                break;
            }
            case "5000": {
                this.resultCode = "4009";
                break;
            }
            case "6001": {
                this.resultCode = "4004";
                break;
            }
            case "6002": {
                this.resultCode = "4202";
                break;
            }

            case "6004":
                this.resultCode = "4009";
                break;

        }
        return this;
    }

    public boolean isNotInstallApp(){
        // True only when resultCode is "4006". Several mappers produce that code, for example
        // WeChat -99, TAIFUNGPAY -2 and -3, LUSO "1002" and BOC "999999".
        return TextUtils.equals(this.resultCode,"4006");
    }

    /**
     * mpay
     * @param code 9000 sucess
     *             4000 fail
     *             6001 cancel
     * @return
     */
    public PayResult transforMpayResultCode(String code) {
        // This mapping has a default, so every code sets resultCode. "1000", "0001", "4044" and
        // "4004" all collapse to "4002", and an unlisted code such as "7000" becomes "4009".
        switch (code) {
            case "1000": {
                this.resultCode = "4002";
                break;
            }
            case "5000": {
                this.resultCode = "4009";
                break;
            }
            case "4000": {
                this.resultCode = "4005";
                break;
            }
            case "6002": {
                this.resultCode = "4009";//Status unknown
                break;
            }
            case "6001": {
                this.resultCode = "4004";
                break;
            }
            case "0001": {
                this.resultCode = "4002";
                break;
            }
            case "4044":
                this.resultCode = "4002";
                break;
            case "4004": {
                this.resultCode = "4002";
                break;
            }
            case "9000": {
                this.resultCode = "2000";
                break;
            }
            case "4006": {
                this.resultCode = "4006";
                break;
            }
            default:
                this.resultCode = "4009";
                break;
        }
        return this;
    }

    /**
     * TAIFUNGPAY
     * @param code   0 sucess
     *               -1 cancel
     *               -2 fail
     *               -3 check fail
     *               -4 unknow
     * @return
     */
    public PayResult transforTFBPayResultCode(int code) {
        // -2 and -3 both map to "4006" and -1 to "4008". Any other int, such as -5, gives "4009",
        // so resultCode is always set.
        switch (code) {
            case 0: {
                this.resultCode = "2000";
                break;
            }

            case -2: {
                this.resultCode = "4006";
                break;
            }
            case -3: {
                this.resultCode = "4006";
                break;
            }
            case -4: {
                this.resultCode = "4002";
                break;
            }
            case -1:
                this.resultCode = "4008";
                break;

            default:
                this.resultCode = "4009";
                break;

        }
        return this;
    }

    /**
     * LUSO
     * @param code 0000 sucess
     *             1001 fail
     *             1002 no install app
     *             1003 cancel
     *             1004 duplicated pay
     *             1005 duplicated pay
     *             2001 unknow
     *             2002 timeout
     *             2003 parameter error
     * @return
     */
    public PayResult transforLusoPayResultCode(String code) {
        // "1004" and "1005" map to different codes, "4005" and "4007". Any unlisted code falls to
        // the default "4009".
        switch (code) {
            case "0000": {
                this.resultCode = "2000";
                break;
            }
            case "1001": {
                this.resultCode = "4202";
                break;
            }
            case "1002": {
                this.resultCode = "4006";
                break;
            }
            case "1003": {
                this.resultCode = "4008";
                break;
            }
            case "1004": {
                this.resultCode = "4005";
                break;
            }
            case "1005": {
                this.resultCode = "4007";
                break;
            }
            case "2001": {
                this.resultCode = "4009";
                break;
            }
            case "2002": {
                this.resultCode = "4201";
                break;
            }
            case "2003": {
                this.resultCode = "4002";
                break;
            }
            default:
                this.resultCode = "4009";
        }
        return this;
    }


    /**
     * Boc
     * @param code 999999
     *             999997
     *             999998
     *             000000
     * @return
     */
    public PayResult transforBocPayResultCode(String code) {
        // The empty default leaves resultCode as it was for unlisted codes. "999996" also has a
        // case and maps to "4008".
        switch (code) {
            case "999999": {
                this.resultCode = "4006";
                break;
            }
            case "999997": {
                this.resultCode = "4002";
                break;
            }
            case "999998": {
                this.resultCode = "3004";
                break;
            }
            case "000000": {
                this.resultCode = "2000";
                break;
            }
            case "999996": {
                this.resultCode = "4008";
                break;
            }
            default:
                break;
        }
        return this;
    }

    /**
     * UEPAY
     * @param code 00 sucess
     *             01 fail
     *             02 timeout
     *             4002 unknow
     *             4006 no install app
     * @return
     */
    public PayResult transforUePAYResultCode(String code) {
        // Only "00", "01", "4002" and "4006" have cases; any other code, such as "02", becomes
        // "4009".
        switch (code) {
            case "00": {
                this.resultCode = "2000";
                break;
            }
            case "01": {
                this.resultCode = "4004";
                break;
            }

            case "4002": {
                this.resultCode = "4002";
                break;
            }
            case "4006": {
                this.resultCode = "4006";
                break;
            }

            default:
                this.resultCode = "4009";
        }
        return this;
    }

    /**
     * ICBC
     * 4002 unknow
     * 4006 no install app
     * @param code
     * @return
     */
    public PayResult transforICBCResultCode(String code) {
        // "4002", "4006" and "4201" pass through unchanged, and every other code becomes "4009".
        switch (code) {
            case "4002": {
                this.resultCode = "4002";
                break;
            }
            case "4006": {
                this.resultCode = "4006";
                break;
            }
            case "4201": {
                this.resultCode = "4201";
                break;
            }

            default:
                this.resultCode = "4009";
        }
        return this;
    }

    /**
     * BNU
     * Y         已付款 paid
     * N         已取消 cancel
     * UNKNOW    未知
     * @param code
     * @return
     */
    public PayResult transforBNUResultCode(String code) {
        // "Y" maps to "2000" and "N" to "4005". "UNKNOW" has no case, so it reaches the default
        // and becomes "4009".
        switch (code) {
            case "Y": {
                this.resultCode = "2000";
                break;
            }
            case "N": {
                this.resultCode = "4005";
                break;
            }
            case "4002": {
                this.resultCode = "4002";
                break;
            }
            case "4006": {
                this.resultCode = "4006";
                break;
            }

            default:
                this.resultCode = "4009";
                break;
        }
        return this;
    }

    /**
     * EMOP
     * PR00 success
     * PR09 no pay
     * PR01 cancel
     * PR02 dealing
     * @param code
     * @return
     */
    public PayResult transforEmopResultCode(String code){
        // The empty check runs before the switch, so a null or empty code gives "4002" instead of
        // throwing NullPointerException.
        if(TextUtils.isEmpty(code)){
            this.resultCode = "4002";
            return this;
        }
        // "PR02" maps to "4201", the code EmopPayEntryActivity reports through payDealing.
        // Unlisted codes give "4002", the same as an empty code.
        switch (code){
            case "PR00":{
                resultCode = "2000";
                break;
            }
            case "PR09":{
                resultCode = "4004";
                break;
            }case "PR01":{
                resultCode = "4005";
                break;
            }case "PR02":{
                resultCode = "4201";
                break;
            }default:{
                resultCode = "4002";
            }
        }
        return this;
    }

    public String getMode() {
        return mode;
    }

    public PayResult setMode(String mode) {
        this.mode = mode;
        // Only "Polymeric" and "Payment" set accessMethod, each to its Chinese description; other
        // modes leave accessMethod unchanged. mode must be non-null, because a switch on a null
        // String throws NullPointerException.
        switch (mode) {
            case "Polymeric": {
                setAccessMethod("聚合模式");
                break;
            }
            case "Payment": {
                setAccessMethod("收银台模式");
                break;
            }
            default:
                break;
        }
        return this;
    }



    /**
     * Builds "payType:otherCode" and appends "_msg" when msg is non-empty. Pay type "EMOPPAY",
     * code "4201" and msg "x" give "EMOPPAY:4201_x"; with a null or empty msg the result is
     * "EMOPPAY:4201".
     */
    public PayResult transforMessage(String msg, String otherCode) {
        if (TextUtils.isEmpty(msg)) {
            this.message = payType + ":" + otherCode;
            return this;
        }
        this.message = payType + ":" + otherCode + "_" + msg;
        return this;
    }


    /**
     * make result json for notify to developer
     * @return
     */
    public String build() {
        // Each build call dismisses the pay view before the JSON is made, so building a result
        // also closes that view.
        BocAasPayManager.manager.dismissPayView();
        Gson gson = new Gson();
        // Gson writes the five fields by name. A default Gson leaves out null fields, such as mode
        // when setMode was never called.
        return gson.toJson(this);
    }
}
