/*
 * Defines an activity base with a toolbar (title, back button, optional right image button) above
 * one fragment container. initView binds the toolbar, sets the title from getToolsBarTitle, and
 * adds getTransFragment to the container only when the container is empty. The back button calls
 * an optional listener and then always finishes the activity. addFragment and removeTopFragment
 * change that container without a back stack, committing even after state is saved.
 */
package com.icbc.oisc.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.icbc.oisc.R;

public abstract class BaseToolbarActivity extends BaseActivity {

    private TextView title;
    protected FragmentManager mFragmentManager;
    private View.OnClickListener backButtonListener;
    private View.OnClickListener navRightButtonListener;
    private int resource;
    private ImageView settingViewButton;

    @Override
    protected int getLayoutId() {
        return R.layout.base_toolbar_activity;
    }

    @Override
    protected void initView() {
        settingViewButton = findViewById(R.id.setting_view);
        // The right button is set up only here, so setRightImageResource must run before initView;
        // a later call just updates the stored value.
        if (resource != 0) {
            settingViewButton.setVisibility(View.VISIBLE);
            settingViewButton.setImageResource(getResource());
            settingViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setNavRightButtonListener may be
                    // called before or after initView.
                    if (navRightButtonListener == null)
                        return;
                    navRightButtonListener.onClick(settingViewButton);
                }
            });
        }
        title = (TextView) findViewById(R.id.tv_title);
        mFragmentManager = getSupportFragmentManager();
        View backButton = findViewById(R.id.back_layout);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backButtonListener != null)
                    backButtonListener.onClick(backButton);
                // finish runs whether or not a back listener was set, so the listener can observe
                // the press but not cancel it.
                BaseToolbarActivity.this.finish();
            }
        });
        title.setText(getToolsBarTitle());

        // getTransFragment is called up to twice here; if it builds a new fragment each call, the
        // checked and the added instances differ.
        if (getTransFragment() == null || mFragmentManager == null) {
            throw new NullPointerException(" getTransFragment()==null||mFragmentManager==null ");
        }

        // After recreation, the fragment manager restores the earlier fragment, so this check
        // stops a second copy from being added.
        if (mFragmentManager.findFragmentById(R.id.base_toolbar_fl_container) == null) {
            mFragmentManager.beginTransaction().add(R.id.base_toolbar_fl_container, getTransFragment()).commitAllowingStateLoss();
        }

    }

    public int getResource() {
        return resource;
    }

    public void setRightImageResource(int resource) {
        this.resource = resource;
    }

    public abstract String getToolsBarTitle();

    public abstract Fragment getTransFragment();

    public void setBackButtonListener(View.OnClickListener backButtonListener) {
        this.backButtonListener = backButtonListener;
    }

    public void setNavRightButtonListener(View.OnClickListener navRightButtonListener) {
        this.navRightButtonListener = navRightButtonListener;
    }


    public void addFragment(Fragment fragment) {
        // No addToBackStack, so these transactions cannot be popped; the toolbar back button
        // always finishes the activity.
        mFragmentManager.beginTransaction().add(R.id.base_toolbar_fl_container, fragment).commitAllowingStateLoss();
    }

    public void removeTopFragment(Fragment fragment) {
        mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Writes to the toolbar TextView, so it only works after initView has bound title.
     */
    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }
}
