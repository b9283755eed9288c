package com.talmetec.model.hotsale;

/**
 * A card of the plan lists (postpaid, prepaid, other): its name, icon and type badge, both as
 * drawable resource ids.
 */
public class SaleModel {
    private String name;
    private int iconResId;
    private int typeResId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getTypeResId() {
        return typeResId;
    }

    public void setTypeResId(int typeResId) {
        this.typeResId = typeResId;
    }
}
