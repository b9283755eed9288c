package com.talmetec.model.service;

/**
 * A value-added service as the service purchase list shows it (AddingValuePresenter).
 */
public class AddingValue {
    private String icon;
    private String name;
    private int serviceId;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }
}
