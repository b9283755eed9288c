package com.talmetec.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.utils.SPUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.text.DecimalFormat;

/**
 * Constants shared by the app's modules.
 */
public class C {

    /** Whole numbers with thousands separators, e.g. 12,345. */
    public static final DecimalFormat thousandFormat = new DecimalFormat("#,##0");

    /** Thousands separators and two decimals, e.g. 12,345.60. */
    public static final DecimalFormat thousandDecimalFormat = new DecimalFormat("#,##0.00");

    /** The HKTVmall merchant, whose web login the app keeps in cookies. */
    public static final Merchant HKTVMALL_C = new Merchant("HKTVMALL");

    /**
     * A merchant whose login the Flutter side saves (MerchantPlugin, saveMerchantLoginInfo); its
     * site address is the merchantUrl of that saved login, null until one is saved.
     */
    public static final class Merchant {
        private final String merchantCode;

        Merchant(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getMerchantUrl() {
            String info = SPUtils.getMerchantLoginInfo();
            if (CodeUtils.isEmpty(info)) {
                return null;
            }
            try {
                JSONObject login = JSON.parseObject(info);
                return login == null ? null : login.getString("merchantUrl");
            } catch (Exception e) {
                return null;
            }
        }
    }
}
