/*
 * An immutable holder set once through its constructor; the Drawable is stored as given, not
 * copied.
 */
package com.talmetec.data;

import android.graphics.drawable.Drawable;

/** One promotion entry: its title, description and picture. */
public class PromoItem {
    private final String title;
    private final String description;
    private final Drawable image;

    public PromoItem(String title, String description, Drawable image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getImage() {
        return image;
    }
}
