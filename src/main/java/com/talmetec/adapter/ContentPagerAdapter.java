/*
 * Provides ViewPager pages from a list of image file paths. Each page decodes its file into a
 * zoomable TouchImageView when the pager creates it, and removes the view when it is destroyed.
 */
package com.talmetec.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.talmetec.view.touchimageview.TouchImageView;

import java.util.List;

/** An issue's pages, one zoomable picture a page, read from their files as they are shown. */
public class ContentPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List pages;

    public ContentPagerAdapter(Context context, List pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView image = new TouchImageView(context);
        // Each entry is turned into a path with String.valueOf. If decodeFile cannot read the
        // file, it returns null and the page stays blank.
        image.setImageBitmap(BitmapFactory.decodeFile(String.valueOf(pages.get(position))));
        // The page is added to fill the pager in both directions.
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity marks the page.
        return view == object;
    }
}
