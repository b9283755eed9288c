package com.talmetec.wheel;

/** The items of a wheel: a list of texts. */
public class StringWheelAdapter {
    private final String[] items;

    public StringWheelAdapter(String[] items) {
        this.items = items == null ? new String[0] : items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }
}
