/*
 * Typed view handle for the gift_fragment_gift_list layout: it exposes text, edit, image, list and
 * layout views, a DropDownMenu, a MarqueeView and an included title bar binding. It holds two
 * bindable Booleans, mIsNoData and mIsShowWishList, whose abstract setters a concrete subclass
 * implements and reads back when it rebinds. Static inflate overloads create the layout through
 * DataBindingUtil, and bind overloads wrap an existing view. Overloads without a component fall
 * back to the default component.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.widget.DropDownMenu;
import com.talmetec.widget.MarqueeView;

public abstract class GiftFragmentGiftListBinding extends ViewDataBinding {
    /**
     * Decides in the subclass which of rvGift and layoutNoData is visible. Null is treated as
     * false.
     */
    @Bindable
    protected Boolean mIsNoData;
    /**
     * Chooses in the subclass the drawable of ivSearch and the text color of tvWishListCount. Null
     * is treated as false.
     */
    @Bindable
    protected Boolean mIsShowWishList;
    @NonNull
    public final DropDownMenu ddmSearch;
    @NonNull
    public final EditText etSearchContent;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final FrameLayout layoutNoData;
    @NonNull
    public final LinearLayout layoutWish;
    @NonNull
    public final LinearLayout llSearchBar;
    @NonNull
    public final MarqueeView mMarqueeView;
    @NonNull
    public final RelativeLayout rlCustomerInfo;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final RecyclerView rvGift;
    /**
     * Binding of the included title bar layout rather than a plain view. Its own bindings run as
     * part of this binding's pass.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final TextView tvCustomName;
    @NonNull
    public final TextView tvCustomNameLabel;
    @NonNull
    public final TextView tvExpired;
    @NonNull
    public final TextView tvExpiredLabel;
    @NonNull
    public final TextView tvGiftSearchNone;
    @NonNull
    public final TextView tvPoints;
    @NonNull
    public final TextView tvPointsLabel;
    @NonNull
    public final TextView tvPointsType;
    @NonNull
    public final TextView tvPointsTypeLabel;
    @NonNull
    public final TextView tvWishListCount;

    /**
     * Keeps every found view as a final field. The long parameter list must match, position by
     * position, the order in which the subclass passes the slots of its bindings array.
     */
    protected GiftFragmentGiftListBinding(DataBindingComponent component, View root_, int localFieldCount, DropDownMenu ddmSearch,
            EditText etSearchContent, ImageView ivDelete, ImageView ivSearch, FrameLayout layoutNoData, LinearLayout layoutWish,
            LinearLayout llSearchBar, MarqueeView mMarqueeView, RelativeLayout rlCustomerInfo, RelativeLayout rlRoot, RecyclerView rvGift,
            LayoutTitleBarBinding titleBar, TextView tvCustomName, TextView tvCustomNameLabel, TextView tvExpired,
            TextView tvExpiredLabel, TextView tvGiftSearchNone, TextView tvPoints, TextView tvPointsLabel, TextView tvPointsType,
            TextView tvPointsTypeLabel, TextView tvWishListCount) {
        super(component, root_, localFieldCount);
        this.ddmSearch = ddmSearch;
        this.etSearchContent = etSearchContent;
        this.ivDelete = ivDelete;
        this.ivSearch = ivSearch;
        this.layoutNoData = layoutNoData;
        this.layoutWish = layoutWish;
        this.llSearchBar = llSearchBar;
        this.mMarqueeView = mMarqueeView;
        this.rlCustomerInfo = rlCustomerInfo;
        this.rlRoot = rlRoot;
        this.rvGift = rvGift;
        this.titleBar = titleBar;
        // Makes this binding the container of the title bar binding, so the title bar's rebind
        // requests are routed through this binding's pass.
        setContainedBinding(this.titleBar);
        this.tvCustomName = tvCustomName;
        this.tvCustomNameLabel = tvCustomNameLabel;
        this.tvExpired = tvExpired;
        this.tvExpiredLabel = tvExpiredLabel;
        this.tvGiftSearchNone = tvGiftSearchNone;
        this.tvPoints = tvPoints;
        this.tvPointsLabel = tvPointsLabel;
        this.tvPointsType = tvPointsType;
        this.tvPointsTypeLabel = tvPointsTypeLabel;
        this.tvWishListCount = tvWishListCount;
    }

    /**
     * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setIsNoData(@Nullable Boolean isNoData);

    @Nullable
    public Boolean getIsNoData() {
        return mIsNoData;
    }

    /**
     * Implemented by the subclass with its own dirty bit, so changing it rebinds only the views
     * that depend on it.
     */
    public abstract void setIsShowWishList(@Nullable Boolean isShowWishList);

    @Nullable
    public Boolean getIsShowWishList() {
        return mIsShowWishList;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned view.
     */
    @NonNull
    public static GiftFragmentGiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GiftFragmentGiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (GiftFragmentGiftListBinding) DataBindingUtil.inflate(inflater, R.layout.gift_fragment_gift_list, root, attachToRoot, component);
    }

    @NonNull
    public static GiftFragmentGiftListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GiftFragmentGiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the returned root is unattached and the caller adds it.
        return (GiftFragmentGiftListBinding) DataBindingUtil.inflate(inflater, R.layout.gift_fragment_gift_list, null, false, component);
    }

    public static GiftFragmentGiftListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated gift_fragment_gift_list view instead of inflating a new one.
     */
    public static GiftFragmentGiftListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (GiftFragmentGiftListBinding)bind(component, view, R.layout.gift_fragment_gift_list);
    }
}
