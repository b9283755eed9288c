/*
 * Nests two levels: the reply holds a list of counters, and each counter, with its shop name,
 * status, period and message, holds a list of ticket statuses per service. Code reading queue
 * state walks counterList, then each counter's ticketStatus. Every value is a string, numbers
 * included, and either list can be null when absent.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getQSCounterInfo (JsonCtmService).
 */
public class QSCounterInfoResponse extends BaseResponse {
    private List<CounterListBean> counterList;

    public List<CounterListBean> getCounterList() {
        return counterList;
    }

    public static class CounterListBean {
        private String message;
        private String periodEnd;
        private String periodStart;
        private String shopName;
        private String status;
        /**
         * Null when a counter carries no ticket data, so check it before iterating.
         */
        private List<CounterListBean.TicketStatusBean> ticketStatus;

        public String getShopName() {
            return shopName;
        }

        public List<CounterListBean.TicketStatusBean> getTicketStatus() {
            return ticketStatus;
        }

        public String getStatus() {
            return status;
        }

        public String getPeriodStart() {
            return periodStart;
        }

        public String getPeriodEnd() {
            return periodEnd;
        }

        public String getMessage() {
            return message;
        }

        public static class TicketStatusBean {
            private String currentNumber;
            private String lastCallTicket;
            private String serviceID;
            private String serviceName;
            /**
             * Queue figures such as waitAhead and currentNumber are strings. Integer.parseInt
             * throws NumberFormatException on a blank or non-numeric value.
             */
            private String waitAhead;

            public String getServiceID() {
                return serviceID;
            }

            public String getWaitAhead() {
                return waitAhead;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getLastCallTicket() {
                return lastCallTicket;
            }

            public String getCurrentNumber() {
                return currentNumber;
            }
        }
    }
}
