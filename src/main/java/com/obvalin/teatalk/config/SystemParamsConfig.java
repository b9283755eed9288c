/*
 * Holds fixed settings for the app: version strings, environment identifiers, feature toggles,
 * client constants and tables of server addresses per environment. The ENV_* values are positions
 * into the three address arrays, so those arrays keep the same order, with each index belonging to
 * one environment. env_key is the only field that can change and starts at 1, the value of
 * ENV_OFFICIAL.
 */
package com.obvalin.teatalk.config;

public class SystemParamsConfig {
    public static final String VERSION_ID = "1.0.0";//Version
    public static final String VERSION_DATE_CODE = "1.0.5.0609";
    public static int env_key = 1;
    public static final int ENV_TEST = 0;
    public static final int ENV_OFFICIAL = 1;
    public static final int ENV_19 = 2;
    public static final int ENV_AVTEST = 3;
    public static final int ENV_POC = 4;
    public static final int ENV_AMAZON = 5;
    public static final int ENV_MALAYSIA = 6;
    public static final int ENV_INDIA_TRIAL = 7;
    public static final int ENV_VIETNAM = 8;

    /**
     * TOGGLE_ON and TOGGLE_OFF are named aliases for true and false, used below when a flag is set
     * through them.
     */
    public static final boolean TOGGLE_ON = true;
    public static final boolean TOGGLE_OFF = false;
    public static final boolean TOGGLE_CRASH_UPLOAD = true;
    public static final boolean TOGGLE_CRASH_BROSWER = false;

    public static final String TEATALKKEY = "teatalkpassword";
    public static final boolean NEED_BURIED_POINT = true;
    public static final int ABILITY = 1;
    public static final int CLIENT_TYPE = 2;
    public static final String ACTION_PREFIX = "com.obvalin.teatalk.";
    public static final String DEAULT_REGION_ABBR= "cn";
    public static final long CHANNEL_ID = 100001;
    public static final int DB_VERSION = 6;   //数据库版本
    public static final long DEFAULT_THEME_ID = 0;
    public static final boolean TOGGLE_AV_PACKAGE_COUNT_FOR_TEST = false;

    public static final String DEFAULT_AGREEMENT_URL = "http://203.0.113.4:8080/condition/conditions.html";

    public static final boolean CIN_CLIENT_TRACE = true;


    // indexed by the ENV_* constants
    public static final String[] NAV_ADDRESS_ARRAY = new String[] {
        "10.10.206.147:8084",
        "203.0.113.1:8084",
        "203.0.113.2:8084",
        "203.0.113.3:8010",
        "192.168.1.110:8084",
        "203.0.113.4:8000",
        "203.0.113.5:8085",
        "203.0.113.6:8090",
        "203.0.113.8:8300",
        "203.0.113.9:8090"
    };
    /**
     * Kept in the same index order as NAV_ADDRESS_ARRAY; each row uses the same host as the NAV
     * entry at that index, with a different port.
     */
    public static final String[] ACP_ADDRESS_ARRAY = new String[] {
            "10.10.206.147:8086",
            "203.0.113.1:8086",
            "203.0.113.2:8086",
            "203.0.113.3:8081",
            "192.168.1.110:8086",
            "203.0.113.4:8020",
            "203.0.113.5:8081",
            "203.0.113.6:8082",
            "203.0.113.8:8060",
            "203.0.113.9:8082"
    };
    /**
     * Same index order again; the default endpoint below reads its entry from this array.
     */
    public static final String[] SERVER_IPENDPOINT_ARRAY = new String[] {
        "10.10.206.147:8085",
        "203.0.113.1:8085",
        "203.0.113.2:8085",
        "203.0.113.3:8080",
        "192.168.1.110:8085",
        "203.0.113.4:8010",
        "203.0.113.5:8080",
        "203.0.113.7:8081",
        "203.0.113.8:8000",
        "203.0.113.9:8081"
    };

    /**
     * Resolved once when the class initializes, so it stays the entry at index 1 even if env_key
     * is changed later.
     */
    public static final String DEAULT_SERVER_IPENDPOINT
            = SERVER_IPENDPOINT_ARRAY[ENV_OFFICIAL];

    public static final boolean JIO_DRIVE_OPEN = TOGGLE_ON;
}
