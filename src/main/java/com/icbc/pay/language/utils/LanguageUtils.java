/*
 * Loads a list of translatable fields from the asset file transList.json and sends them to a
 * LanguageLoader, caching the default text for each field in a static map. reqPostLanguageJsonData
 * reads the asset through getTransListJsonData and parses it into a TransListBean. It then fills
 * dictMap and builds one packed request string for getLanguageValue. After a successful load it
 * stores the current lang_icbc preference in isHavaLanguage, so a later call for the same language
 * reports success without reading the asset again. getTrans reads dictMap by key.
 */
package com.icbc.pay.language.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.common.utils.JsonUtils;
import com.icbc.pay.common.utils.Logger;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.language.bean.TransList;
import com.icbc.pay.language.bean.TransListBean;
import com.icbc.pay.language.loader.LanguageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class LanguageUtils {
    /**
     * Keys are "_" followed by a field position, and values start as the asset's desc text. The
     * map is static, so every getTrans caller shares it; each load overwrites existing keys and
     * never removes entries.
     */
    public static Map<String, String> dictMap = new HashMap<>();
    /**
     * Holds the lang_icbc preference value seen at the last successful load. It stays null until
     * the first success, so the first call goes on to read the asset.
     */
    private static String isHavaLanguage;

    /**
     * 获取assets文件夹下的多语言匹配的字段JSON文件
     */
    @SuppressWarnings({"TryFinallyCanBeTryWithResources", "ResultOfMethodCallIgnored"})
    public static String getTransListJsonData(Context context, String fileName) {
        // Joins all lines of the asset with no separator, because readLine drops line terminators;
        // JSON parsing does not need them.
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        InputStream inputStream = null;
        InputStreamReader streamReader = null;
        try {
            AssetManager assets = context.getResources().getAssets();
            inputStream = assets.open(fileName);
            streamReader = new InputStreamReader(inputStream);
            bf = new BufferedReader(streamReader);
            String line;

            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Returning "" makes reqPostLanguageJsonData skip the load; the finally block still
            // runs and closes whatever was opened.
            return "";
        } finally {
            // Closes the outermost reader first; BufferedReader.close also closes the streams it
            // wraps, so the later closes act on streams already closed.
            try {
                if (bf != null) {
                    bf.close();
                }
                if (streamReader != null) {
                    streamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 根据获取多语言列表信息进行访问，得到多语言信息，并缓存
     */

    public static void reqPostLanguageJsonData(Context context, Listener listener) {
        Logger.e("LanguageUtils", "isHavaLanguage = " + isHavaLanguage);
        // The shortcut applies only when a listener is given; with a null listener the return is
        // not reached and the asset is loaded again.
        if (!TextUtils.isEmpty(isHavaLanguage) && (isHavaLanguage.equals(OperateSharePreferences.getInstance().getString(OperateSharePreferences.getInstance().lang_icbc)))) {
            Logger.e("LanguageUtils", "listener.onSuccess..........");
            if (listener != null) {
                listener.isSuccess(true, "");
                return;
            }
        }
        // If the asset could not be read or is empty, the method returns without calling the
        // listener.
        String transList = getTransListJsonData(context, "transList.json");
        if (!TextUtils.isEmpty(transList)) {
            TransListBean transListBean = JsonUtils.fromJson(transList, TransListBean.class);
            // A null bean means the JSON did not parse, reported as failure with reason "数据错误".
            if (transListBean == null) {
                if (listener != null) {
                    listener.isSuccess(false, "数据错误");
                }
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (TransList transList1 : transListBean.transList) {
                // 位置与翻译值的关系
                stringBuilder.append(transList1.dataName).append("_").append(transList1.appendcolon).append("_").append(transList1.position).append("|");
                // The default desc is stored under "_" + position, so callers of getTrans must use
                // that underscore form. For example, an entry with dataName "amount", appendcolon
                // "1" and position "3" adds "amount_1_3|" to the request and puts its desc under
                // "_3".
                dictMap.put("_" + transList1.position, transList1.desc);
            }
            // The listener is told the outcome only through these callbacks, not when this method
            // returns.
            new LanguageLoader().getLanguageValue(stringBuilder.toString(), new BaseLoader.Listener() {
                @Override
                public void onSuccess(String jsonString) {
                    // The language is recorded only on success, so a failed load is tried again on
                    // the next call.
                    isHavaLanguage = OperateSharePreferences.getInstance().getString(OperateSharePreferences.getInstance().lang_icbc);
                    if (listener != null) {
                        Logger.e("LanguageUtils", "onSuccess.onSuccess.onSuccess");
                        listener.isSuccess(true, "");
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (listener != null) {
                        // The failure reason combines the loader's message and code.
                        listener.isSuccess(false, "多语言失败：" + msg + "code:" + code);
                    }
                }
            });
        }
    }

    /**
     * Returns null when the key is absent; keys carry a leading "_", as in "_3".
     */
    public static String getTrans(String dataName) {
        return dictMap.get(dataName);
    }

    public static String getTrans(String dataName, String defValue) {
        String value = getTrans(dataName);
        // A missing key or an empty value both yield defValue; for example, getTrans("_3",
        // "Amount") returns "Amount" when "_3" is not mapped.
        return TextUtils.isEmpty(value) ? defValue : value;
    }


    /**
     * The callback takes the result and a reason; the reason is "" on success.
     */
    public interface Listener {
        void isSuccess(boolean result, String reason);
    }
}
