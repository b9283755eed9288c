/*
 * Holds a list of available time slots together with a message and a status string. Each slot
 * carries a quota, a description and an id, all as text that is stored and returned unchanged.
 */
package com.talmetec.model.json.response;

import java.util.List;

@SuppressWarnings("unused")
public class GetEAAvailableTimeResponse {

    private String message;
    private String status;
    private List<AvailableTimeListBean> availableTimeList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<AvailableTimeListBean> getAvailableTimeList() {
        return availableTimeList;
    }

    public void setAvailableTimeList(List<AvailableTimeListBean> availableTimeList) {
        this.availableTimeList = availableTimeList;
    }

    @SuppressWarnings("unused")
    public static class AvailableTimeListBean {

        /**
         * Quota is kept as text, so comparing quotas needs parsing first: as strings, "10" sorts
         * before "9".
         */
        private String quota;
        private String timeSlotDes;
        /**
         * The id stays a string, so leading zeros such as "07" are kept as given, and "07" and "7"
         * compare as unequal.
         */
        private String timeSlotId;

        public String getQuota() {
            return quota;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public String getTimeSlotDes() {
            return timeSlotDes;
        }

        public void setTimeSlotDes(String timeSlotDes) {
            this.timeSlotDes = timeSlotDes;
        }

        public String getTimeSlotId() {
            return timeSlotId;
        }

        public void setTimeSlotId(String timeSlotId) {
            this.timeSlotId = timeSlotId;
        }
    }
}
