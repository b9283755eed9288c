/*
 * Models the reply listing mini theatre booking time frames. Gson fills a list of entries, each
 * holding a time string, an active count, a slot value and an enable value.
 */
package com.talmetec.model.json.response;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GetMiniTheatreBookingResponse extends BaseResponse {

    /**
     * Null when the JSON has no timeFrame key, so callers must check before iterating.
     */
    @Expose
    private List<TimeFrameBean> timeFrame;

    public List<TimeFrameBean> getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(List<TimeFrameBean> timeFrame) {
        this.timeFrame = timeFrame;
    }

    public static class TimeFrameBean {
        @Expose
        private Integer activecount;
        private Integer enable;
        @Expose
        private String time;
        @Expose
        private Integer slot;

        /**
         * Returns a boxed Integer that is null when the key was absent. Unboxing it into an int
         * then throws a NullPointerException.
         */
        public Integer getActivecount() {
            return activecount;
        }

        /**
         * Takes a primitive int, so this setter can never store null, although Gson can leave the
         * field null by writing it directly.
         */
        public void setActivecount(int activecount) {
            this.activecount = activecount;
        }

        public Integer getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public Integer getSlot() {
            return slot;
        }

        public void setSlot(Integer slot) {
            this.slot = slot;
        }
    }
    
}
