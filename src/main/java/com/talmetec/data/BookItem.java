package com.talmetec.data;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Map;

/**
 * One item the server lists with a picture: a banner, a promotion, a magazine issue or a
 * merchant offer. The picture comes as image bytes; url is what a tap opens.
 */
public class BookItem {
    private String id = "";
    private String title = "";
    private String description = "";
    private String url = "";
    private byte[] imageData;

    public BookItem() {
    }

    /** An item from a record of the server's answer (id, title, desc, url, imageData in Base64). */
    public static BookItem fromMap(Map record) {
        BookItem item = new BookItem();
        item.id = text(record, "id");
        item.title = text(record, "title");
        item.description = text(record, "desc");
        item.url = text(record, "url");
        String image = text(record, "imageData");
        if (image.length() > 0) {
            item.imageData = android.util.Base64.decode(image, android.util.Base64.DEFAULT);
        }
        return item;
    }

    private static String text(Map record, String key) {
        Object value = record.get(key);
        return value == null ? "" : value.toString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    /** The picture as a drawable, or null when the item has none. */
    public Drawable getDrawable() {
        if (imageData == null) {
            return null;
        }
        return new BitmapDrawable(null, BitmapFactory.decodeByteArray(imageData, 0, imageData.length));
    }
}
