package com.talmetec.model.response;

import java.util.List;

/**
 * The roaming regions and their countries (DataRoamingRepository).
 */
public class GetRegionsResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<NationalListBean> nationalList;
        private String regionCode;

        public List<NationalListBean> getNationalList() {
            return nationalList;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public static class NationalListBean {
            private String nationalCode;
            private String nationalNameEn;
            private String nationalNameTw;

            public String getNationalNameTw() {
                return nationalNameTw;
            }

            public String getNationalNameEn() {
                return nationalNameEn;
            }

            public String getNationalCode() {
                return nationalCode;
            }
        }
    }
}
