/*
 * Wraps the profile in a nested object, so callers go through getCustomerProfile first; that
 * getter returns null when no profile was set, and then the nickname and picture cannot be
 * reached.
 */
package com.talmetec.model.json.response;

/**
 * Reply with the customer profile shown on the account page (AccountContract).
 */
public class CustomerInfoResponse extends BaseResponse {
    private CustomerProfile customerProfile;

    public CustomerProfile getCustomerProfile() {
        return customerProfile;
    }

    public static class CustomerProfile {
        private String nickName;
        private String profilePicture;

        public String getNickName() {
            return nickName;
        }

        public String getProfilePicture() {
            return profilePicture;
        }
    }
}
