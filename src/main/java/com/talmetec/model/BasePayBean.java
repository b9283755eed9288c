/*
 * Shared base for the pay request beans, holding the payment channel, schema, terminal type and
 * total amount.
 */
package com.talmetec.model;

import java.io.Serializable;

public class BasePayBean implements Serializable {

        /**
         * The fields are protected so that subclass constructors, such as those of AccountPayBean
         * and TopUpPayBean, can assign totalPayAmount directly.
         */
        protected String payChannel;
        protected String schema;
        protected String terminalType;
        /**
         * Reads as 0.0 when never set.
         */
        protected double totalPayAmount;

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public double getTotalPayAmount() {
        return totalPayAmount;
    }

    public void setTotalPayAmount(double totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }
}
