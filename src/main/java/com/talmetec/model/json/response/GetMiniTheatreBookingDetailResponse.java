/*
 * Models a mini theatre booking detail reply as two Gson-filled lists of booking records, one
 * active and one inactive. Each record holds show time, show date, customer name, status and
 * creation date as strings.
 */
package com.talmetec.model.json.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMiniTheatreBookingDetailResponse extends BaseResponse {
    /**
     * Either list is null if its key is missing from the JSON, so both need a null check before
     * use.
     */
    @Expose
    private List<RecordListBean> activeRecordList;
    @Expose
    private List<RecordListBean> inactiveRecordList;

    public List<RecordListBean> getActiveRecordList() {
        return activeRecordList;
    }

    public void setActiveRecordList(List<RecordListBean> activeRecordList) {
        this.activeRecordList = activeRecordList;
    }

    public List<RecordListBean> getInactiveRecordList() {
        return inactiveRecordList;
    }

    public void setInactiveRecordList(List<RecordListBean> inactiveRecordList) {
        this.inactiveRecordList = inactiveRecordList;
    }

    /**
     * Plain Gson target with no constructor, so Gson creates records through the implicit
     * no-argument one.
     */
    public static class RecordListBean {
        @Expose
        private String showTime;
        @Expose
        private String showDate;
        @Expose
        private String customerName;
        /**
         * Filled from the JSON key status and stored under the Java name statusX.
         */
        @Expose
        @SerializedName("status")
        private String statusX;
        private String createDate;

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
