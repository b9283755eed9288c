/*
 * Holds the User-Agent and URL that IMHttpRequestManager reads when it builds a request, with
 * chainable setters, plus the enum of request kinds that the manager stores.
 */
package com.icbc.oisc.network.func;

public class IMHttpCommonParameter {

    String mUserAgent="";
    String mUrl="";

    public String getUserAgent() {
        return mUserAgent;
    }

    public IMHttpCommonParameter setUserAgent(String mUserAgent) {
        this.mUserAgent = mUserAgent;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public IMHttpCommonParameter setUrl(String mUrl) {
        this.mUrl = mUrl;
        return this;
    }

    public static enum IMHttpRequestType{
        Get_Normal,
        Get_MIMSEncypt,
        Post_Normal,
        Post_MIMSEncypt
    }

}
