// Stand-in for Baidu DuMix AR (com.baidu.ar, an AR engine: a host no registry serves): the app's
// credentials for the AR cloud.
package com.baidu.ar.bean;

public class DuMixARConfig {
    private static String appId;
    private static String apiKey;
    private static String secretKey;

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setAPIKey(String key) {
        apiKey = key;
    }

    public static void setSecretKey(String key) {
        secretKey = key;
    }
}
