/*
 * Computes each marker's screen position itself, from the view's zoom level, centre and size with
 * Mercator math, rather than asking the map for a projection. Items are added with addItem. Both
 * draw and onTap walk the same list through toPixels, so a marker and its tap area are found from
 * one position.
 */
package com.talmetec.common;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop markers on a map: each item is drawn with the marker, its foot on the item's point, and
 * a tap near one shows its title and snippet (the shop's name and hours) in a dialog.
 */
public class LocationOverlay extends Overlay {
    private static final int TAP_RADIUS = 24;
    private final List<OverlayItem> items = new ArrayList<OverlayItem>();
    private final Drawable marker;
    private final Context context;

    public LocationOverlay(Drawable marker, Context context) {
        this.marker = marker;
        this.context = context;
        // For example, a 20x30 marker gets bounds (-10, -30, 10, 0), putting its bottom centre at
        // the origin that draw translates to.
        marker.setBounds(-marker.getIntrinsicWidth() / 2, -marker.getIntrinsicHeight(),
                marker.getIntrinsicWidth() / 2, 0);
    }

    public void addItem(OverlayItem item) {
        items.add(item);
    }

    public int size() {
        return items.size();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // Nothing is painted in the shadow pass, so each marker is drawn once per frame.
        if (shadow) {
            return;
        }
        for (OverlayItem item : items) {
            Point p = toPixels(item.getPoint(), mapView);
            // save and restore undo the translation, so each marker is offset from the view
            // origin, not from the previous marker.
            canvas.save();
            canvas.translate(p.x, p.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        Point tap = toPixels(point, mapView);
        for (OverlayItem item : items) {
            Point p = toPixels(item.getPoint(), mapView);
            // A square hit box of 24 px each way: a tap at (110, 190) hits an item at (100, 200).
            // The first match in insertion order wins.
            if (Math.abs(p.x - tap.x) <= TAP_RADIUS && Math.abs(p.y - tap.y) <= TAP_RADIUS) {
                new AlertDialog.Builder(context).setTitle(item.getTitle()).setMessage(item.getSnippet())
                        .setPositiveButton(android.R.string.ok, null).show();
                return true;
            }
        }
        // false lets the map or other overlays handle the tap.
        return false;
    }

    /** Where a point lies on the map view: Mercator tiles of 256 pixels at its zoom, about its centre. */
    static Point toPixels(GeoPoint point, MapView mapView) {
        // At zoom z the world is 256·2^z pixels wide, e.g. 4096 at zoom 4.
        double scale = 256 * Math.pow(2, mapView.getZoomLevel());
        GeoPoint center = mapView.getMapCenter();
        double dx = (mercatorX(point) - mercatorX(center)) * scale;
        double dy = (mercatorY(point) - mercatorY(center)) * scale;
        return new Point((int) Math.round(mapView.getWidth() / 2.0 + dx), (int) Math.round(mapView.getHeight() / 2.0 + dy));
    }

    private static double mercatorX(GeoPoint point) {
        // Longitude -180..180 degrees maps to 0..1, so 0 degrees gives 0.5.
        return (point.getLongitudeE6() / 1E6 + 180) / 360;
    }

    private static double mercatorY(GeoPoint point) {
        double sin = Math.sin(Math.toRadians(point.getLatitudeE6() / 1E6));
        // The equator gives 0.5 and northern points give smaller values, so y grows downward like
        // screen coordinates.
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
