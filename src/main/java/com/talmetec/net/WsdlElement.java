package com.talmetec.net;

/**
 * One child element of a SOAP request body: its name, its value and its position among the
 * elements (WsdlNode.order).
 */
public class WsdlElement {

    private final String name;
    private final Object value;
    private final int order;

    public WsdlElement(String name, Object value, int order) {
        this.name = name;
        this.value = value;
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public int getOrder() {
        return order;
    }
}
