package com.talmetec.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A titled group of fibre broadband other charges: rows of a "name" and a "value". */
public class ChargeGroup {
    private final String title;
    private final List<Map<String, String>> items = new ArrayList<Map<String, String>>();

    public ChargeGroup(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<Map<String, String>> getItems() {
        return items;
    }

    public void addItem(Map<String, String> item) {
        items.add(item);
    }
}
