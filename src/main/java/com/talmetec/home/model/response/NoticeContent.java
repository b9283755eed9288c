/*
 * Wraps one list of PortalNoticeBean entries under the name list; it stays null until set.
 */
package com.talmetec.home.model.response;

import java.util.List;

public class NoticeContent {

    private List<PortalNoticeBean> list;

    public List<PortalNoticeBean> getList() {
        return list;
    }

    public void setList(List<PortalNoticeBean> list) {
        this.list = list;
    }
}
