/*
 * Holds the views of the fragment_cards_capture layout together with one bindable Boolean,
 * notCard, which a subclass turns into view visibility. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with this layout id, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). Callers first get an instance from inflate
 * or bind and then call setNotCard to switch the screen's mode, while getNotCard returns the last
 * value set.
 */
package com.taltador.lib.pnr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltador.lib.pnr.R;

public abstract class FragmentCardsCaptureBinding extends ViewDataBinding {
    public final Button btnCapture;
    public final TextView btnName;
    public final ConstraintLayout clCapture;
    public final FrameLayout flMask;
    public final ImageView imgDotted;
    public final ImageView imgDotted2;
    public final ImageView ivBack;
    @Bindable
    protected Boolean mNotCard;
    public final PreviewView textureView;
    public final TextView tvHint1;
    public final TextView tvHint2;
    public final TextView tvTitle;

    /**
     * Receives views the subclass has already located; _localFieldCount is handed to
     * ViewDataBinding as the number of observed fields.
     */
    protected FragmentCardsCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCapture, TextView btnName, ConstraintLayout clCapture, FrameLayout flMask, ImageView imgDotted, ImageView imgDotted2, ImageView ivBack, PreviewView textureView, TextView tvHint1, TextView tvHint2, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCapture = btnCapture;
        this.btnName = btnName;
        this.clCapture = clCapture;
        this.flMask = flMask;
        this.imgDotted = imgDotted;
        this.imgDotted2 = imgDotted2;
        this.ivBack = ivBack;
        this.textureView = textureView;
        this.tvHint1 = tvHint1;
        this.tvHint2 = tvHint2;
        this.tvTitle = tvTitle;
    }

    public Boolean getNotCard() {
        return this.mNotCard;
    }

    public static FragmentCardsCaptureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCardsCaptureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if this layout's binding class is this type or a subclass of it.
        return (FragmentCardsCaptureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cards_capture, root, attachToRoot, component);
    }

    public static FragmentCardsCaptureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCardsCaptureBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return (FragmentCardsCaptureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cards_capture, null, false, component);
    }

    public static FragmentCardsCaptureBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCardsCaptureBinding bind(View view, Object component) {
        // Wraps a view that was already inflated from fragment_cards_capture instead of inflating
        // a new one.
        return (FragmentCardsCaptureBinding) bind(component, view, R.layout.fragment_cards_capture);
    }

    /**
     * Implementations store the value and schedule a rebind that updates the views.
     */
    public abstract void setNotCard(Boolean notCard);
}
