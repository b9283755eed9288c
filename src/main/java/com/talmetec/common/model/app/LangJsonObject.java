/*
 * Wraps a JSON object with a "language" section and a "dictionary" section, where each dictionary
 * key holds a JSON array of entries with a code and a name. getDictionaryValue turns a code into
 * its name by calling getDictionaryList to parse the array for a key, then scanning it in order.
 */
package com.talmetec.common.model.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.utils.logs.BuddyLogsUtils;

import java.util.List;

public class LangJsonObject {

    private final String DICTIONARY_KEY = "dictionary";
    private final String LANG_KEY = "language";

    private final JSONObject jsonObject;

    public LangJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public LangJsonObject(String content) {
        jsonObject = JSON.parseObject(content);
    }

    /**
     * Returns the name of the first entry whose code equals code, or null if none matches. A null
     * list or a null code raises an exception, which is caught and logged, so the result is null.
     */
    public String getDictionaryValue(String key, String code) {
        try {
            this.jsonObject.getJSONObject(DICTIONARY_KEY);
            List<DictionaryBean> list = getDictionaryList(key);
            for (DictionaryBean i : list) {
                if (code.equals(i.getCode())) {
                    return i.getName();
                }
            }
        } catch (Exception e) {
            BuddyLogsUtils.e(e);
        }
        return null;
    }

    /**
     * Returns the whole wrapped object, both sections, and not a copy.
     */
    public JSONObject getAllJsonObject() { // 里面包含 语言部分和字典部分

        return jsonObject;
    }

    /**
     * Returns only the "language" section.
     */
    public JSONObject getJsonObject() {
        return jsonObject.getJSONObject(LANG_KEY);
    }

    /**
     * Parses the array stored under key in the dictionary section into DictionaryBean items. A
     * missing dictionary section or a parse error is logged and gives null, so callers must check
     * for null.
     */
    public List<DictionaryBean> getDictionaryList(String key) {
        try {
            return JSONArray.parseArray(jsonObject.getJSONObject(DICTIONARY_KEY).getString(key), DictionaryBean.class);
        } catch (Exception e) {
            BuddyLogsUtils.e(e);
            return null;
        }
    }
}
