package com.talmetec.b;

import com.talmetec.api.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bill of a service number: enquiry type 0 is the logged-in customer's own bill, 1 the bill of
 * a number and identity document typed in. The answer gives the account ("accountNo",
 * "accountType" R for residential, "servNo"), "amount", "dueDate", "issueDate", "prevBillAmount",
 * "overdueDays" and the payment QR code's content "qrContent".
 */
public class BillInfo extends ApiRequest {
    private ServiceType serviceType;
    private int enquiryType;
    private final Account account = new Account();

    public BillInfo(ServiceType serviceType, int enquiryType) {
        super(enquiryType);
        this.serviceType = serviceType;
        this.enquiryType = enquiryType;
    }

    @Override
    public String getOperation() {
        return enquiryType == 1 ? "enquireBill" : serviceType == ServiceType.MOB_PREPD ? "getPrepaidBalance" : "getMyBill";
    }

    @Override
    public void parse(JSONObject json) throws JSONException {
        super.parse(json);
        if (json.has("servType")) {
            try {
                serviceType = ServiceType.valueOf(json.getString("servType"));
            } catch (IllegalArgumentException e) {
                // the kind asked for stays
            }
        }
        enquiryType = json.optInt("enquiryType", enquiryType);
        account.accountNo = json.optString("accountNo");
        String type = json.optString("accountType", "R");
        account.accountType = type.length() > 0 ? type.charAt(0) : 'R';
        account.servNo = json.optString("servNo");
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public int getEnquiryType() {
        return enquiryType;
    }

    public Account getAccount() {
        return account;
    }

    public double getAmount() {
        return response.optDouble("amount", 0);
    }

    public String getAmountText() {
        return getField("amount");
    }

    public String getDueDate() {
        return getField("dueDate");
    }

    public String getIssueDate() {
        return getField("issueDate");
    }

    public String getPrevBillAmount() {
        return getField("prevBillAmount");
    }

    public int getOverdueDays() {
        return response.optInt("overdueDays", 0);
    }

    public String getQrContent() {
        return getField("qrContent");
    }

    /** The account a bill is of. */
    public static class Account {
        String accountNo = "";
        char accountType = 'R';
        String servNo = "";

        public String getAccountNo() {
            return accountNo;
        }

        public char getAccountType() {
            return accountType;
        }

        public String getServNo() {
            return servNo;
        }
    }
}
