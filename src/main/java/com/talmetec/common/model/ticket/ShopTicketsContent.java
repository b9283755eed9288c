/*
 * Pairs one shop's details with a list of per-ticket-type queue entries. ShopInfoBean holds the
 * shop's id, name, address, hours and ticket time window. TicketInfoBean holds the current and
 * newest ticket numbers, the ticket id and name, and a wait count. Both nested classes are static,
 * so they can be built and filled without an outer instance. Every value is a string, including
 * times and counts.
 */
package com.talmetec.common.model.ticket;

import java.util.List;

public class ShopTicketsContent {

    /**
     * currentTicket : 当前票号
     * newTicket : 最新票号
     * ticketName : 票种名称
     * waitCount : 当前可见等待人数
     */

    private ShopInfoBean shopInfo;
    /**
     * Null until set, and the getter returns this same list rather than a copy.
     */
    private List<TicketInfoBean> ticketInfo;

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public List<TicketInfoBean> getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(List<TicketInfoBean> ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    /**
     * Shop-level details. Time values are plain strings whose format is not fixed here.
     */
    public static class ShopInfoBean {

        private String chargeableTime;
        private String officeHours;
        private String shopAddresses;
        private String shopId;
        private String shopName;
        /**
         * ticketStart, ticketEnd and ticketTime are stored independently; nothing here checks that
         * the start comes before the end.
         */
        private String ticketEnd;
        private String ticketStart;
        private String ticketTime;

        public String getChargeableTime() {
            return chargeableTime;
        }

        public void setChargeableTime(String chargeableTime) {
            this.chargeableTime = chargeableTime;
        }

        public String getOfficeHours() {
            return officeHours;
        }

        public void setOfficeHours(String officeHours) {
            this.officeHours = officeHours;
        }

        public String getShopAddresses() {
            return shopAddresses;
        }

        public void setShopAddresses(String shopAddresses) {
            this.shopAddresses = shopAddresses;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTicketEnd() {
            return ticketEnd;
        }

        public void setTicketEnd(String ticketEnd) {
            this.ticketEnd = ticketEnd;
        }

        public String getTicketStart() {
            return ticketStart;
        }

        public void setTicketStart(String ticketStart) {
            this.ticketStart = ticketStart;
        }

        public String getTicketTime() {
            return ticketTime;
        }

        public void setTicketTime(String ticketTime) {
            this.ticketTime = ticketTime;
        }
    }

    /**
     * One queue entry for a single ticket type, identified by ticketId.
     */
    public static class TicketInfoBean {

        /**
         * The gap between currentTicket and newTicket is not computed here; waitCount arrives as a
         * separate value rather than being derived from them.
         */
        private String currentTicket;
        private String newTicket;
        private String ticketId;
        private String ticketName;
        /**
         * Text, not a number, so it must be parsed before any arithmetic.
         */
        private String waitCount;

        public String getCurrentTicket() {
            return currentTicket;
        }

        public void setCurrentTicket(String currentTicket) {
            this.currentTicket = currentTicket;
        }

        public String getNewTicket() {
            return newTicket;
        }

        public void setNewTicket(String newTicket) {
            this.newTicket = newTicket;
        }

        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public String getTicketName() {
            return ticketName;
        }

        public void setTicketName(String ticketName) {
            this.ticketName = ticketName;
        }

        public String getWaitCount() {
            return waitCount;
        }

        public void setWaitCount(String waitCount) {
            this.waitCount = waitCount;
        }
    }
}
