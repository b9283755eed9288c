/*
 * Lists queue tickets from a reply. Each ticket carries its shop, service, ticket number, creation
 * time, period start and push unit bounds. All values are strings, including isExpired and the
 * push units, so callers compare or parse them themselves.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getQSMyTicket (JsonCtmService).
 */
public class QSMyTicketResponse extends BaseResponse {
    private List<TicketListBean> ticketList;

    public List<TicketListBean> getTicketList() {
        return ticketList;
    }

    public static class TicketListBean {
        /**
         * A string, not a boolean; nothing here tests or converts its value.
         */
        private String isExpired;
        /**
         * Min and max arrive as separate strings, and nothing here checks that min does not exceed
         * max.
         */
        private String maxPushUnit;
        private String minPushUnit;
        private String periodStart;
        private String serviceName;
        private String serviceType;
        private String shopId;
        private String shopName;
        private String ticketCreateTime;
        private String ticketId;
        private String ticketNumber;

        public String getMaxPushUnit() {
            return maxPushUnit;
        }

        public String getMinPushUnit() {
            return minPushUnit;
        }

        public String getPeriodStart() {
            return periodStart;
        }

        public String getTicketId() {
            return ticketId;
        }

        public String getTicketNumber() {
            return ticketNumber;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getTicketCreateTime() {
            return ticketCreateTime;
        }

        public String getIsExpired() {
            return isExpired;
        }
    }
}
