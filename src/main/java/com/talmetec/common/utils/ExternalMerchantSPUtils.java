/*
 * A singleton, created on first use, over the "ExternalMerchant" preferences file, storing one
 * string per rgtToken key; getTokenJson parses that string as a JSON object. deleteAll reads each
 * stored value's merchantUrl and expires that site's cookies before wiping the file.
 */
package com.talmetec.common.utils;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.Iterator;
import java.util.Map;

public class ExternalMerchantSPUtils {

  private static ExternalMerchantSPUtils INSTANCE;
  public com.blankj.utilcode.util.SPUtils spUtils = com.blankj.utilcode.util.SPUtils.getInstance("ExternalMerchant");

  /**
   * synchronized so that threads calling it at the same time for the first time still create only
   * one instance.
   */
  public static synchronized ExternalMerchantSPUtils getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new ExternalMerchantSPUtils();
    }

    return INSTANCE;
  }

  private ExternalMerchantSPUtils() {
  }

  public void putToken(String rgtToken, String token){
    this.spUtils.put(rgtToken,token);
  }

  public String getToken(String rgtToken){
    return this.spUtils.getString(rgtToken,"");
  }

  public JSONObject getTokenJson(String rgtToken) {
    return JSON.parseObject(this.spUtils.getString(rgtToken,""));
  }


  public void deleteAll() {
    Map<String,?> maps = this.spUtils.getAll();
    Iterator<String> iterator = maps.keySet().iterator();
    while (iterator.hasNext()) {
      String key = iterator.next();
      String value = this.spUtils.getString(key, "");
      if(CodeUtils.isNotEmpty(value)) {
        String merchantUrl = JSON.parseObject(this.spUtils.getString(key, "")).getString("merchantUrl");
        if(CodeUtils.isNotEmpty(merchantUrl)) {
          // A host h becomes the domain ".h" with path "/", which covers cookies set for that host
          // and its subdomains.
          CookiesUtil.deleteCookies(merchantUrl, "." + Uri.parse(merchantUrl).getHost(), "/");
        }
      }
    }
    // Cleared only after the loop, because the merchant URLs come from the entries being removed.
    this.spUtils.clear();
  }


}
