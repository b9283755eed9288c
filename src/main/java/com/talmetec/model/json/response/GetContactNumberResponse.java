/*
 * Lists service numbers, each wrapped in a ServiceInfo holding one number string; both the reply
 * class and ServiceInfo implement Serializable.
 */
package com.talmetec.model.json.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getContactNumber (JsonCtmService).
 */
public class GetContactNumberResponse extends BaseResponse implements Serializable {
    private List<ServiceInfo> servList;

    public List<ServiceInfo> getServList() {
        return servList;
    }

    /**
     * One entry per number; the getter returns the string as stored, null until set.
     */
    public static class ServiceInfo implements Serializable {
        private String serviceNumber;

        public String getServiceNumber() {
            return serviceNumber;
        }
    }
}
