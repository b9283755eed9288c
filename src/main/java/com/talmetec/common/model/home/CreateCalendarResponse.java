/*
 * Carries a calendar result as a code, a message and four independent lists: two of DueDateBean
 * (data and dueDateList), one of CalendarEvent and one of ContactEndBean. Fields are read and
 * written directly, and lists are held by reference and start as null. Due-date entries keep their
 * dates as long values while contact-end entries keep them as strings, so moving a date between
 * the two needs an explicit conversion.
 */
package com.talmetec.common.model.home;

import com.talmetec.common.utils.calendar.CalendarEvent;

import java.util.List;

public class CreateCalendarResponse {

    /**
     * code and message are plain strings; nothing here interprets code, so any success test is
     * left to the caller.
     */
    private String code;
    private String message;
    /**
     * data and dueDateList share a type but are separate fields. Setting one leaves the other
     * untouched, so a caller must read whichever one the producer filled.
     */
    private List<DueDateBean> data;
    private List<DueDateBean> dueDateList;
    private List<CalendarEvent> eventList;
    private List<ContactEndBean> contactEndList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DueDateBean> getData() {
        return data;
    }

    public void setData(List<DueDateBean> data) {
        this.data = data;
    }

    public List<CalendarEvent> getEventList() {
        return eventList;
    }

    public void setEventList(List<CalendarEvent> eventList) {
        this.eventList = eventList;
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
     * All five fields are strings with no parsing, so alertDate and the start and end dates can
     * hold any text and are not checked for order.
     */
    public static class ContactEndBean {
        private String alertDate;
        private String calTitle;
        private String remark;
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

    /**
     * id and the three date fields are primitives. An entry that never had them set reports 0
     * rather than null, so a caller cannot tell a missing value from zero.
     */
    public static class DueDateBean {

        private int id;
        private String calTitle;
        private String remark;
        /**
         * Start and end are stored separately and not compared here, so an entry whose end comes
         * before its start is accepted as is.
         */
        private long payDueStartDate;
        private long payDueEndDate;
        private long alertDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getPayDueStartDate() {
            return payDueStartDate;
        }

        public void setPayDueStartDate(long payDueStartDate) {
            this.payDueStartDate = payDueStartDate;
        }

        public long getPayDueEndDate() {
            return payDueEndDate;
        }

        public void setPayDueEndDate(long payDueEndDate) {
            this.payDueEndDate = payDueEndDate;
        }

        public long getAlertDate() {
            return alertDate;
        }

        public void setAlertDate(long alertDate) {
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
    }
}
