/*
 * Gson data model for an appointments reply. The top-level object holds two independent arrays,
 * "TicketAppointment" and "LoyaltyAppointment", whose elements are flat records of String fields.
 * Both list fields default to null, so a reply that omits either key leaves that getter returning
 * null rather than an empty list. The element types are inner (non-static) classes, so each
 * instance belongs to an enclosing GetMyAppointmentResponse.
 */
package com.talmetec.model.json.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMyAppointmentResponse extends BaseResponse {


    /**
     * The JSON keys are capitalised ("TicketAppointment", "LoyaltyAppointment") and match only
     * that exact spelling. The explicit null means an absent key yields null, not an empty list.
     */
    @Expose
    @SerializedName("TicketAppointment")
    private List<TicketAppointment> ticketAppointment = null;
    @Expose
    @SerializedName("LoyaltyAppointment")
    private List<LoyaltyAppointment> loyaltyAppointment = null;

    public List<TicketAppointment> getTicketAppointment() {
        return ticketAppointment;
    }

    public void setTicketAppointment(List<TicketAppointment> ticketAppointment) {
        this.ticketAppointment = ticketAppointment;
    }

    public List<LoyaltyAppointment> getLoyaltyAppointment() {
        return loyaltyAppointment;
    }

    public void setLoyaltyAppointment(List<LoyaltyAppointment> loyaltyAppointment) {
        this.loyaltyAppointment = loyaltyAppointment;
    }

    /**
     * For a reply with one ticket and no loyalty key this prints
     * "GetMyAppointmentResponse{ticketAppointment=[TicketAppointment{...}],
     * loyaltyAppointment=null}".
     */
    @Override
    public String toString() {
        return "GetMyAppointmentResponse{" +
                "ticketAppointment=" + ticketAppointment +
                ", loyaltyAppointment=" + loyaltyAppointment +
                '}';
    }

    /**
     * Not static, so constructing one directly needs an enclosing response, as in response.new
     * LoyaltyAppointment().
     */
    public class LoyaltyAppointment {

        /**
         * All six fields are Strings. appointmentDate and appointmentTimePeriod are kept as raw
         * text, with no date or time format checked here.
         */
        @Expose
        @SerializedName("appointmentId")
        private String appointmentId;
        @Expose
        @SerializedName("natureDesc")
        private String natureDesc;
        @Expose
        @SerializedName("servType")
        private String servType;
        @Expose
        @SerializedName("shopName")
        private String shopName;
        @Expose
        @SerializedName("appointmentDate")
        private String appointmentDate;
        @Expose
        @SerializedName("appointmentTimePeriod")
        private String appointmentTimePeriod;

        public String getAppointmentId() {
            return appointmentId;
        }

        public void setAppointmentId(String appointmentId) {
            this.appointmentId = appointmentId;
        }

        public String getNatureDesc() {
            return natureDesc;
        }

        public void setNatureDesc(String natureDesc) {
            this.natureDesc = natureDesc;
        }

        public String getServType() {
            return servType;
        }

        public void setServType(String servType) {
            this.servType = servType;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getAppointmentDate() {
            return appointmentDate;
        }

        public void setAppointmentDate(String appointmentDate) {
            this.appointmentDate = appointmentDate;
        }

        public String getAppointmentTimePeriod() {
            return appointmentTimePeriod;
        }

        public void setAppointmentTimePeriod(String appointmentTimePeriod) {
            this.appointmentTimePeriod = appointmentTimePeriod;
        }

        /**
         * Values are quoted even when null, so an absent field shows as 'null'.
         */
        @Override
        public String toString() {
            return "LoyaltyAppointment{" +
                    "appointmentId='" + appointmentId + '\'' +
                    ", natureDesc='" + natureDesc + '\'' +
                    ", servType='" + servType + '\'' +
                    ", shopName='" + shopName + '\'' +
                    ", appointmentDate='" + appointmentDate + '\'' +
                    ", appointmentTimePeriod='" + appointmentTimePeriod + '\'' +
                    '}';
        }
    }

    /**
     * Shares only shopName with LoyaltyAppointment; the two arrays have different field sets and
     * are never merged here. Like LoyaltyAppointment, it is an inner class tied to an outer
     * response instance.
     */
    public class TicketAppointment {
        @Expose
        @SerializedName("ticketId")
        private String ticketId;
        @Expose
        @SerializedName("ticketNumber")
        private String ticketNumber;
        @Expose
        @SerializedName("serviceName")
        private String serviceName;
        @Expose
        @SerializedName("serviceType")
        private String serviceType;
        @Expose
        @SerializedName("shopName")
        private String shopName;
        /**
         * creationTime stays the raw JSON string; no parsing or time zone handling happens in this
         * class.
         */
        @Expose
        @SerializedName("creationTime")
        private String creationTime;

        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public String getTicketNumber() {
            return ticketNumber;
        }

        public void setTicketNumber(String ticketNumber) {
            this.ticketNumber = ticketNumber;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        @Override
        public String toString() {
            return "TicketAppointment{" +
                    "ticketId='" + ticketId + '\'' +
                    ", ticketNumber='" + ticketNumber + '\'' +
                    ", serviceName='" + serviceName + '\'' +
                    ", serviceType='" + serviceType + '\'' +
                    ", shopName='" + shopName + '\'' +
                    ", creationTime='" + creationTime + '\'' +
                    '}';
        }
    }
}
