package com.talmetec.model;

/** A choice of a picker: what it shows (toString) and what it stands for (getValue). */
public class OperatorItem {
    private final String label;
    private final Object value;

    public OperatorItem(String label, Object value) {
        this.label = label;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return label;
    }
}
