/*
 * Shows the social card: two icon taps and a remove action, all forwarded to one optional
 * OnSocialViewClickedListener inside a swipe layout. The constructor inflates the layout into the
 * parent, binds the views and installs the remove handler. getFacebookPageURL picks a link based
 * on whether the Facebook app is installed and on its version. Call destroy last.
 */
package com.talmetec.ui.home.card;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.widget.SwipeMenuLayout;

public class SocialView {
  /**
   * These are the only inputs getFacebookPageURL combines into the link it returns.
   */
  private static final String FACEBOOK_URL = "https://www.facebook.com/ExamplePage";
  private static final String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";
  private static final String FACEBOOK_PAGE_NAME = "ExamplePage";
  private Unbinder unbinder;
  @BindView(R.id.tv_social_remove)
  TextView deleteView;
  @BindView(R.id.sm_social)
  SwipeMenuLayout socialView;

  private Context context;
  private String faceBookUrl;
  public OnSocialViewClickedListener onSocialViewClickedListener;


  public interface OnSocialViewClickedListener {
    void onWechatClicked();

    void onFaceBookClicked();

    void onDeleteClicked();
  }

  /**
   * Wired by the binding class through a debouncing listener, so a rapid double tap reaches the
   * listener once.
   */
  @OnClick(R.id.iv_facebook)
  void onFaceBookClicked() {
    if (onSocialViewClickedListener != null) {
      onSocialViewClickedListener.onFaceBookClicked();
    }
  }

  @OnClick(R.id.iv_wechat)
  void onWechatClicked() {
    if (onSocialViewClickedListener != null) {
      onSocialViewClickedListener.onWechatClicked();
    }
  }

  public void setOnSocialViewListener(OnSocialViewClickedListener onSocialViewClickedListener) {
    this.onSocialViewClickedListener = onSocialViewClickedListener;
  }

  public void setDeleteClickListener(View.OnClickListener clickListener) {
    deleteView.setOnClickListener(clickListener);
  }

  /**
   * Installs the remove handler that reports onDeleteClicked. setDeleteClickListener replaces it.
   */
  public SocialView(Context context, ViewGroup viewGroup) {
    View root = LayoutInflater.from(context).inflate(R.layout.item_home_social, viewGroup);
    unbinder = ButterKnife.bind(this, root);
    this.context = context;

    deleteView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onSocialViewClickedListener != null) {
          onSocialViewClickedListener.onDeleteClicked();
        }
      }
    });
  }

  public void disable() {
    socialView.quickClose();
    socialView.setVisibility(View.GONE);
  }

  public void enable() {
    socialView.setVisibility(View.VISIBLE);
  }

  /**
   * If the Facebook app package is installed, its version code picks the link: at or above the
   * threshold, a facewebmodal link wrapping FACEBOOK_URL; below it, a page link built from
   * FACEBOOK_PAGE_ID. If the package is not found, the plain FACEBOOK_URL is returned.
   */
  public String getFacebookPageURL(Context context) {
    PackageManager packageManager = context.getPackageManager();
    try {
      int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
      if (versionCode >= 3002850) {
        return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
      } else {
        return "fb://page/" + FACEBOOK_PAGE_ID;
      }
    } catch (PackageManager.NameNotFoundException e) {
      return FACEBOOK_URL;
    }
  }

  /**
   * After this, the bound fields and the context are null, so later calls that touch the views
   * throw.
   */
  public void destroy() {
    unbinder.unbind();
    context = null;
  }

}
