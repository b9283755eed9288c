package com.talmetec.model.json.response;

/**
 * Reply of getAllByServiceNumber (JsonCtmService).
 */
public class OtherServiceNumberData extends BaseResponse {
    public static class DataBean {
        private String chinaReservedNumber;
        private String hkReservedNumber;

        public String getHkReservedNumber() {
            return hkReservedNumber;
        }

        public String getChinaReservedNumber() {
            return chinaReservedNumber;
        }
    }
}
