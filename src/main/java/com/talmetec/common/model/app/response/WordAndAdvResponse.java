/*
 * Pairs a list of popular words with a list of QueryAdvTypeContent items. Both lists are null
 * until set.
 */
package com.talmetec.common.model.app.response;

import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.model.home.PopularWord;

import java.util.List;

public class WordAndAdvResponse {

    /**
     * 获取广告接口返回的json有是否显示热词
     */

    private List<PopularWord> popularWords;
    /**
     * 所有广告数据
     */
    private List<QueryAdvTypeContent> list;

    public List<PopularWord> getPopularWords() {
        return popularWords;
    }

    public void setPopularWords(List<PopularWord> popularWords) {
        this.popularWords = popularWords;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this response.
     */
    public List<QueryAdvTypeContent> getList() {
        return list;
    }

    public void setList(List<QueryAdvTypeContent> list) {
        this.list = list;
    }
}
