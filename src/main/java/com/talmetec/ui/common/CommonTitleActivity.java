package com.talmetec.ui.common;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.ui.common.base.AppBaseActivity;

/**
 * Base of the screens with the common title bar: the title, the back button with the name of the
 * screen to go back to, a share button and a text action. The bar's views are bound from the
 * screen's layout once it is set (CommonTitleActivity_ViewBinding), and setTitle then gives the
 * bar its text. Back closes the screen.
 */
public abstract class CommonTitleActivity extends AppBaseActivity {

    @BindView(R.id.tv_title)
    protected TextView titleBar;

    @BindView(R.id.ib_share)
    protected AppCompatImageView shareBtn;

    @BindView(R.id.tv_back_name)
    protected TextView backName;

    @BindView(R.id.tv_title_func)
    protected TextView titleFunc;

    private Unbinder unbinder;

    /** Gives the title bar its text; runs once the layout is set and bound. */
    public abstract void setTitle();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
        setTitle();
    }

    @OnClick(R.id.ib_back)
    void onBackClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
