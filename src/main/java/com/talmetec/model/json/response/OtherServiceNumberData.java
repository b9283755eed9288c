/*
 * Reply data of getAllByServiceNumber: a BasePortalResponse whose DataBean holds two reserved
 * numbers, exposed through getters only.
 */
package com.talmetec.model.json.response;

import com.talmetec.common.model.common.response.BasePortalResponse;

/**
 * Reply of getAllByServiceNumber (JsonCtmService).
 */
public class OtherServiceNumberData extends BasePortalResponse<OtherServiceNumberData.DataBean> {
    /**
     * Has no setters or constructor arguments, so both fields stay null unless something outside
     * this class fills them.
     */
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
