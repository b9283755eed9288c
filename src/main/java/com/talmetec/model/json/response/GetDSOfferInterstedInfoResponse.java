/*
 * Groups offer entries by category. The response holds a message, a status and a list of
 * categories. Each category holds a name and a list of entries, and each entry holds five strings:
 * offer_db, offer_label, extra_db, extra_label and detail_link. Nothing is parsed or checked,
 * since values go in through setters and come out through getters unchanged. The toString methods
 * nest, so printing the response prints each category and, inside it, each of its entries.
 */
package com.talmetec.model.json.response;

import java.util.List;

@SuppressWarnings("unused")
public class GetDSOfferInterstedInfoResponse {

    private String message;
    private String status;
    /**
     * Null until set. The list reference is stored and returned as is, so a change made through it
     * by one holder is seen by every other holder.
     */
    private List<CateListBean> cateList;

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

    public List<CateListBean> getCateList() {
        return cateList;
    }

    public void setCateList(List<CateListBean> cateList) {
        this.cateList = cateList;
    }

    /**
     * Relies on List.toString, which calls CateListBean.toString for each element, and that in
     * turn prints its entries. A null cateList prints as cateList=null, and an empty one prints as
     * cateList=[].
     */
    @Override
    public String toString() {
        return "GetDSOfferInterstedInfoResponse{" +
                "message='" + message + '\'' +
                ", status='" + status + '\'' +
                ", cateList=" + cateList +
                '}';
    }

    public static class CateListBean {

        private String cateName;
        private List<DsListBean> dsList;

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public List<DsListBean> getDsList() {
            return dsList;
        }

        public void setDsList(List<DsListBean> dsList) {
            this.dsList = dsList;
        }

        @Override
        public String toString() {
            return "CateListBean{" +
                    "cateName='" + cateName + '\'' +
                    ", dsList=" + dsList +
                    '}';
        }

        /**
         * Field names keep their underscores, and the accessors follow them, so getOffer_db
         * returns offer_db and getDetail_link returns detail_link.
         */
        public static class DsListBean {

            private String offer_db;
            private String offer_label;
            private String extra_db;
            private String extra_label;
            private String detail_link;


            public String getOffer_db() {
                return offer_db;
            }

            public void setOffer_db(String offer_db) {
                this.offer_db = offer_db;
            }

            public String getOffer_label() {
                return offer_label;
            }

            public void setOffer_label(String offer_label) {
                this.offer_label = offer_label;
            }

            public String getExtra_db() {
                return extra_db;
            }

            public void setExtra_db(String extra_db) {
                this.extra_db = extra_db;
            }

            public String getExtra_label() {
                return extra_label;
            }

            public void setExtra_label(String extra_label) {
                this.extra_label = extra_label;
            }

            /**
             * Includes detail_link even though its accessors are declared below this method, so
             * all five fields appear in the output.
             */
            @Override
            public String toString() {
                return "DsListBean{" +
                        "offer_db='" + offer_db + '\'' +
                        ", offer_label='" + offer_label + '\'' +
                        ", extra_db='" + extra_db + '\'' +
                        ", extra_label='" + extra_label + '\'' +
                        ", detail_link='" + detail_link + '\'' +
                        '}';
            }

            public String getDetail_link() {
                return detail_link;
            }

            public void setDetail_link(String detail_link) {
                this.detail_link = detail_link;
            }
        }
    }
}
