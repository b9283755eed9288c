/*
 * Holds a list of contact records, each a customer name, contact number and email address, all
 * strings with getters only. The list is null when the reply has no infoList.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getContactInfoByService (JsonCtmService).
 */
public class UpdateContactResponse extends BaseResponse {
    private List<ContactInfo> infoList;

    public List<ContactInfo> getInfoList() {
        return infoList;
    }

    public static class ContactInfo {
        private String contactNo;
        private String custName;
        private String emailAddress;

        public String getCustName() {
            return custName;
        }

        public String getContactNo() {
            return contactNo;
        }

        public String getEmailAddress() {
            return emailAddress;
        }
    }
}
