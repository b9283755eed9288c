package com.icbc.pay.function.aggregated.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An aggregated-pay order as the cashier shows it: amount and currency, its detail lines, the
 * payment methods offered (payMethod "0" e-Pay, "1" PayNow, "2" card) and the server session.
 */
public class AggregatedInfo implements Serializable {

    private String sessionId;
    private String orderAmt;
    private String orderCurr;
    private String tips;
    private ArrayList<OrderInfo> orderInfos;
    private ArrayList<Payment> payments;

    public String getSessionId() {
        return sessionId;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public String getOrderCurr() {
        return orderCurr;
    }

    public String getTips() {
        return tips;
    }

    public ArrayList<OrderInfo> getOrderInfos() {
        return orderInfos;
    }

    public ArrayList<Payment> getPayments() {
        return payments;
    }

    /** One detail line of the order. */
    public static class OrderInfo implements Serializable {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    /** One payment method offered for the order. */
    public static class Payment implements Serializable {
        private String payMethod;
        private String title;
        private String url;
        private boolean seleted;

        public String getPayMethod() {
            return payMethod;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isSeleted() {
            return seleted;
        }

        public void setSeleted(boolean seleted) {
            this.seleted = seleted;
        }
    }
}
