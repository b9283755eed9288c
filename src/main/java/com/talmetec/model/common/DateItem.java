package com.talmetec.model.common;

import java.util.Locale;

import jsc.kit.wheel.base.IWheel;

/**
 * A year (field 0), month (1) or day (2) of the date picker's wheels: the number, shown as it is
 * for a year and with two digits for a month or day.
 */
public class DateItem implements IWheel {
    private final int field;
    private final int value;

    public DateItem(int field, int value) {
        this.field = field;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String showText() {
        return field == 0 ? String.valueOf(value) : String.format(Locale.US, "%02d", value);
    }
}
