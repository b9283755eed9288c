/*
 * Builds a vertical title bar by inflating a data-bound layout with a left icon, a title, a right
 * icon or text and a free tool slot, configured from the buddyBar XML attributes. The constructor
 * reads and recycles the attributes, applies the XML background, inflates the children, and tints
 * icons and title with the theme's text colour string. It then tries to replace the background
 * with the theme's header image file. Public methods only change the bound child views afterwards.
 * Any theme colour that fails to parse is ignored, so the view keeps its own colours.
 */
package com.talmetec.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.R;
import com.talmetec.common.Theme_C;
import com.talmetec.common.databinding.CommonIncludeAppbarBinding;
import com.talmetec.common.utils.LocalThemeUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.io.File;

/**
 * 抬头bar
 */
public class BuddyAppBar extends LinearLayout {

    /**
     * Drawable from the bar_bg attribute; null when the attribute is absent, in which case the
     * layout's own background is kept.
     */
    private final Drawable background;
    private final Drawable leftIcon;
    private final Drawable rightIcon;
    /**
     * Starts from the bar_title attribute and is overwritten by setTitle.
     */
    private String title;
    private final int titleColor;

    /**
     * Holds the inflated common_include_appbar children; every public method reaches the child
     * views through it.
     */
    private final CommonIncludeAppbarBinding binding;

    public BuddyAppBar(Context context) {
        this(context, null);
    }

    public BuddyAppBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuddyAppBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors chain here with null attributes and zero style values. The XML
     * background is applied before the theme image so that a decodable header image overrides it.
     */
    public BuddyAppBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.buddyBar);
        background = typedArray.getDrawable(R.styleable.buddyBar_bar_bg);
        leftIcon = typedArray.getDrawable(R.styleable.buddyBar_left_icon);
        rightIcon = typedArray.getDrawable(R.styleable.buddyBar_right_icon);
        titleColor = typedArray.getColor(R.styleable.buddyBar_bar_title_color, Color.WHITE);
        CharSequence textTitle = typedArray.getText(R.styleable.buddyBar_bar_title);
        title = textTitle == null ? null : textTitle.toString();
        // Recycled only after every attribute has been read, because a recycled TypedArray must
        // not be read again.
        typedArray.recycle();
        if (background != null) {
            setBackground(background);
        }
        // attachToRoot is true, so the layout's views become children of this bar in vertical
        // order.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_include_appbar, this, true);
        if (leftIcon != null) {
            binding.ivLeft.setVisibility(VISIBLE);
            binding.ivLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            binding.ivLeft.setImageDrawable(leftIcon);
            // If the theme colour string cannot be parsed, the exception is dropped and the icon
            // keeps its original colours.
            try {
                binding.ivLeft.setImageTintList(ColorStateList.valueOf(Color.parseColor(Theme_C.Color.color_text_power)));
            } catch (Exception ignored) {
            }
        }
        if (rightIcon != null) {
            // Reuses the public setter so the right icon gets the same visibility, scale type and
            // tint whether it comes from XML or from code.
            setRightIcon(rightIcon);
        }

        // The title gets the H3 bold typography first, then the theme colour.
        Theme_C.ThemeViewAdapter.buddyTypography(binding.tvTitle, Theme_C.Typography.head_H3BoldText);
        setThemeTextColor(binding.tvTitle);
        // Without a bar_title attribute, the title text from the inflated layout stays as it is.
        if (title != null) {
            binding.tvTitle.setText(title);
        }
        try {
            // A null anywhere in this chain ends in the catch block, leaving the background set
            // earlier.
            String imgHeaderDefaultBg = BuddyApplication.getInstance().getThemeBean().getPics().getBackGround().getImg_HeaderDefaultBg();
            // A relative name is placed under the local theme directory. For example, "bg.png"
            // becomes the full theme path plus separator plus "bg.png". A path that already starts
            // with that directory is left unchanged.
            if (CodeUtils.isNotEmpty(imgHeaderDefaultBg) && !imgHeaderDefaultBg.startsWith(LocalThemeUtils.getFullPath())) {
                imgHeaderDefaultBg = LocalThemeUtils.getFullPath() + File.separator + imgHeaderDefaultBg;
            }
            // decodeFile returns null when the file cannot be decoded; the current background is
            // then kept.
            Bitmap bitmap = BitmapFactory.decodeFile(imgHeaderDefaultBg);
            if (bitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                setBackground(drawable);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Shared by the title and the right text, so both follow the same theme colour and fail the
     * same way on a bad colour string.
     */
    void setThemeTextColor(TextView view) {
        try {
            view.setTextColor(Color.parseColor(Theme_C.Color.color_text_power));
        } catch (Exception ignored) {
        }
    }

    /**
     * Each call shows the icon and reapplies the theme tint, so a new drawable is tinted like the
     * XML one.
     */
    public void setRightIcon(Drawable icon) {
        binding.ivRight.setVisibility(VISIBLE);
        binding.ivRight.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        binding.ivRight.setImageDrawable(icon);
        try {
            binding.ivRight.setImageTintList(ColorStateList.valueOf(Color.parseColor(Theme_C.Color.color_text_power)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Only shows the text view; an already visible right icon is not hidden.
     */
    public void setRightText(String rightText) {
        binding.tvRight.setVisibility(VISIBLE);
        binding.tvRight.setText(rightText);
        setThemeTextColor(binding.tvRight);
    }

    public void setTitle(String text) {
        title = text;
        binding.tvTitle.setText(title);
    }

    /**
     * TextView.setTextSize(float) treats the value as scaled pixels (sp).
     */
    public void setTitleSize(float size) {
        binding.tvTitle.setTextSize(size);
    }

    /**
     * Replaces anything already in the tool slot. The new view fills the slot and is vertically
     * centred.
     */
    public void setDiyView(View v) {
        binding.flTools.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        binding.flTools.addView(v, layoutParams);
    }

    public void setLeftIconListener(OnClickListener listener) {
        binding.ivLeft.setOnClickListener(listener);
    }

    /**
     * One listener serves both the right icon and the right text, so either view triggers the same
     * action.
     */
    public void setRightIconListener(OnClickListener listener) {
        binding.ivRight.setOnClickListener(listener);
        binding.tvRight.setOnClickListener(listener);
    }


    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }


    public void hideLeft() {
        binding.ivLeft.setVisibility(GONE);
    }

    /**
     * Makes the icon visible even if no left icon was ever set.
     */
    public void showLeft() {
        binding.ivLeft.setVisibility(VISIBLE);
    }

    public void hideRight() {
        binding.ivRight.setVisibility(GONE);
        binding.tvRight.setVisibility(GONE);
    }

    /**
     * Clicks only when the icon is VISIBLE; when it is hidden or GONE the registered listener is
     * not run.
     */
    public void performClickLeft() {
        if (binding.ivLeft.getVisibility() == VISIBLE) {
            binding.ivLeft.performClick();
        }
    }
}
