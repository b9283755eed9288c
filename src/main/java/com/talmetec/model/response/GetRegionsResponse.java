/*
 * Typed reply model in which BasePortalResponse carries a list of DataBean regions as its data,
 * and each region nests its countries as NationalListBean entries. The beans have getters only, so
 * nothing here changes a reply once it has been read.
 */
package com.talmetec.model.response;

import com.talmetec.common.model.common.response.BasePortalResponse;

import java.util.List;

/**
 * Reply of getRegions (JsonCtmService): the roaming regions, each with its name and its countries
 * (DataRoamingRepository, the roaming package search).
 */
public class GetRegionsResponse extends BasePortalResponse<List<GetRegionsResponse.DataBean>> {

    public static class DataBean {
        /**
         * The countries of this region, in the order the reply lists them; the getter hands back
         * this same list.
         */
        private List<NationalListBean> nationalList;
        /**
         * The region's own names use the same field names as a country's, so the two levels differ
         * only by nesting.
         */
        private String nationalNameEn;
        private String nationalNameTw;
        private String regionCode;

        public List<NationalListBean> getNationalList() {
            return nationalList;
        }

        public String getNationalNameTw() {
            return nationalNameTw;
        }

        public String getNationalNameEn() {
            return nationalNameEn;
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
