/*
 * Holds a response with status, message and two lists of calendar entries. DueDateBean and
 * ContactEndBean both keep an alert date, a title and a remark, and each adds its own start and
 * end date pair. Every date is plain text, so this class does no parsing, time-zone handling or
 * format checking.
 */
package com.talmetec.model.json.response;

import java.util.List;

public class CreateCalendarResponse {
    private String status;
    private String message;
    /**
     * Both lists start null and stay null unless their setters assign them, so code that iterates
     * over them needs a null check.
     */
    private List<DueDateBean> dueDateList;
    private List<ContactEndBean> contactEndList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DueDateBean> getDueDateList() {
        return dueDateList;
    }

    public void setDueDateList(List<DueDateBean> dueDateList) {
        this.dueDateList = dueDateList;
    }

    public List<ContactEndBean> getContactEndList() {
        return contactEndList;
    }

    public void setContactEndList(List<ContactEndBean> contactEndList) {
        this.contactEndList = contactEndList;
    }

    /**
     * Entry whose window runs from payDueStartDate to payDueEndDate; nothing here checks that the
     * start comes before the end or that alertDate falls within the window.
     */
    public static class DueDateBean {
        private String alertDate;
        private String calTitle;
        private String remark;
        /**
         * Start and end are independent strings; an entry may have one set without the other.
         */
        private String payDueStartDate;
        private String payDueEndDate;


        public String getAlertDate() {
            return alertDate;
        }

        public void setAlertDate(String alertDate) {
            this.alertDate = alertDate;
        }

        public String getCalTitle() {
            return calTitle;
        }

        public void setCalTitle(String calTitle) {
            this.calTitle = calTitle;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPayDueStartDate() {
            return payDueStartDate;
        }

        public void setPayDueStartDate(String payDueStartDate) {
            this.payDueStartDate = payDueStartDate;
        }

        public String getPayDueEndDate() {
            return payDueEndDate;
        }

        public void setPayDueEndDate(String payDueEndDate) {
            this.payDueEndDate = payDueEndDate;
        }
    }

    /**
     * Same shape as DueDateBean, but its window is held in conEndStartDate and conEndEndDate; the
     * two classes share no supertype, so code that handles both must treat them separately.
     */
    public static class ContactEndBean {
        private String alertDate;
        private String calTitle;
        private String remark;
        /**
         * Kept independent of conEndEndDate; setting one does not touch the other.
         */
        private String conEndStartDate;
        private String conEndEndDate;



        public String getAlertDate() {
            return alertDate;
        }

        public void setAlertDate(String alertDate) {
            this.alertDate = alertDate;
        }

        public String getCalTitle() {
            return calTitle;
        }

        public void setCalTitle(String calTitle) {
            this.calTitle = calTitle;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getConEndStartDate() {
            return conEndStartDate;
        }

        public void setConEndStartDate(String conEndStartDate) {
            this.conEndStartDate = conEndStartDate;
        }

        public String getConEndEndDate() {
            return conEndEndDate;
        }

        public void setConEndEndDate(String conEndEndDate) {
            this.conEndEndDate = conEndEndDate;
        }
    }
}
