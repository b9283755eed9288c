/*
 * Static factories that build the parameter maps for an account-info lookup. Three of them differ
 * only in the fixed serviceType code they put next to serviceNumber and govIdLast. The fourth puts
 * the account number under two account keys and sets no serviceType. Each call returns a fresh,
 * mutable HashMap that the caller owns.
 */
package com.talmetec.model.bill.request;

import java.util.HashMap;
import java.util.Map;

public class GetAccountInfoBean {

    /**
     * Fixed string joining an HTTP method and a path; none of the factories below read it.
     */
    public final static String API_NAME = "GET /n/person/situation/account/info";

    public static Map<String, String> createMobileBean(String accountNumber, String govIdLast) {
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceType", "8006");
        map.put("serviceNumber", accountNumber);
        map.put("govIdLast", govIdLast);
        return map;
    }

    public static Map<String, String> createInternetBean(String accountNumber, String govIdLast) {
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceType", "503");
        map.put("serviceNumber", accountNumber);
        map.put("govIdLast", govIdLast);
        return map;
    }

    public static Map<String, String> createFixedLineBean(String accountNumber, String govIdLast) {
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceType", "501");
        map.put("serviceNumber", accountNumber);
        map.put("govIdLast", govIdLast);
        return map;
    }

    /**
     * The one accountNumber argument fills both accountNumber and accountNumberMop, so the two
     * entries always hold the same value.
     */
    public static Map<String, String> createAccountBean(String accountNumber, String govIdLast) {
        HashMap<String, String> map = new HashMap<>();
        map.put("accountNumber", accountNumber);
        map.put("accountNumberMop", accountNumber);
        map.put("govIdLast", govIdLast);
        return map;
    }
}
