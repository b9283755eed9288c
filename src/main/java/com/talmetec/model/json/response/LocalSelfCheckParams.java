/*
 * Holds one self-check report as six strings with getters only, and implements Serializable, so
 * the whole object can be stored and read back as one value.
 */
package com.talmetec.model.json.response;

import java.io.Serializable;

/**
 * A network self-check report kept in preferences (SharedPreferencesUtils.getSelfCheckParams)
 * until it can be sent: the values DetectionPresenter.updateSelfCheckInfo sends.
 */
public class LocalSelfCheckParams implements Serializable {

    /**
     * Fixed at 1, so a stored report still deserializes after compatible class changes; changing
     * it makes older stored reports unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String address;
    private String address2;
    private String customerName;
    private String contactNo;
    private String reportText;
    private String message;

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getReportText() {
        return reportText;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Prints every field in quotes, the customer name and contact number included; a null
        // field shows as 'null' inside its quotes.
        return "LocalSelfCheckParams{" +
                "address='" + address + '\'' +
                ", address2='" + address2 + '\'' +
                ", customerName='" + customerName + '\'' +
                ", contactNo='" + contactNo + '\'' +
                ", reportText='" + reportText + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
