/*
 * Holds the status, result and memo of a payment. It is either filled field by field through the
 * setters or parsed from Alipay's semicolon-separated answer; toString writes it back in that same
 * format.
 */
package com.pelsaro.pay.sdk.base;

import android.text.TextUtils;

/**
 * The result of a Macau pay, MPay, Alipay or WeChat payment: resultStatus 9000 is paid, 6001
 * cancelled, 6002 a network error, 6004 unknown. The String constructor reads Alipay's answer,
 * "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult() {
    }

    public PayResult(String rawResult) {
        // An empty or null answer leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // "resultStatus" must be tested before "result", because it also starts with "result"
            // and would otherwise be read with the wrong key.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    /**
     * Takes the text between "key={" and the last "}". For "resultStatus={9000}" the prefix
     * "resultStatus={" is 14 characters and the last brace is at 18, giving substring(14, 18) =
     * "9000".
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
