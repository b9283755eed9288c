package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getContactNumber (JsonCtmService).
 */
public class GetContactNumberResponse extends BaseResponse {
    private List<ServiceInfo> servList;

    public List<ServiceInfo> getServList() {
        return servList;
    }

    public static class ServiceInfo {
        private String serviceNumber;

        public String getServiceNumber() {
            return serviceNumber;
        }
    }
}
