/*
 * Holds the list of auto-pay binding applications: account, application number, status code and
 * apply date as a long. The class has no setters, so the list is only filled from outside when the
 * reply is deserialized.
 */
package com.talmetec.model.bill;

import java.util.List;

/**
 * Reply of getPortalOrderList (JsonCtmService).
 */
public class AutoPayBindHistoryResponse {
    /**
     * Null until a reply fills it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String accountNumber;
        private long applyDate;
        private String applyNumber;
        private int applyStatus;

        public int getApplyStatus() {
            return applyStatus;
        }

        public String getApplyNumber() {
            return applyNumber;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public long getApplyDate() {
            return applyDate;
        }
    }
}
