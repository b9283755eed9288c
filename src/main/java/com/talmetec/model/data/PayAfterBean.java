/*
 * Serializable holder pairing an int type with a list of Class objects. The list starts empty
 * rather than null, but setClses can replace it with any list, null included.
 */
package com.talmetec.model.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayAfterBean implements Serializable {
    private int type;
    private List<Class<?>> clses = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Class<?>> getClses() {
        return clses;
    }

    public void setClses(List<Class<?>> clses) {
        this.clses = clses;
    }

    @Override
    public String toString() {
        return "PayAfterBean{" +
                "type=" + type +
                ", clses=" + clses +
                '}';
    }
}
