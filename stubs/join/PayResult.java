/*
 * TEMPORARY JOIN for the lead to drop on merge: the bank and pay SDK part (issue 10) brings the
 * real class; this file holds only the members the start chain calls, so that it compiles before
 * that part is on main. It sits in stubs/join/ so that the SDK packages' excludes do not catch it.
 */
package com.pelsaro.pay.sdk.base;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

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
}
