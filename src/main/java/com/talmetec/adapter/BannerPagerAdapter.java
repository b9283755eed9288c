/*
 * Provides ViewPager pages for banner items. Each page is a new ImageView stretched to fill,
 * showing the item's drawable, and a tap opens the item's URL through MainActivity.openUrl. Pages
 * are created and removed on demand, and the page view itself serves as the key object.
 */
package com.talmetec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.talmetec.MainActivity;
import com.talmetec.data.BookItem;

import java.util.ArrayList;

/** The home banners: one picture a page; a tap opens the banner's link. */
public class BannerPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<BookItem> items;

    public BannerPagerAdapter(Context context, ArrayList<BookItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the ImageView itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BookItem item = items.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageDrawable(item.getDrawable());
        // The BookItem is kept as the view's tag, so code holding only the view can find its
        // banner.
        image.setTag(item);
        // The listener captures the final item, so each page opens its own banner's link.
        image.setOnClickListener(v -> MainActivity.openUrl(item.getUrl()));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages the pager has dropped leave the container. Without this, views would pile up as
        // the user swipes.
        container.removeView((View) object);
    }
}
