/*
 * Shows the detail page for one package offer passed in the serializable "packageInfo" extra: its
 * name, summary, price, description and terms. The icon and the intro image come as Base64 strings
 * from the static ImageUtil.largeImage map under the keys "iconImage" and "image" and are decoded
 * into bitmaps. A missing icon falls back to a default drawable, and a missing intro image falls
 * back to text. onCreate must read the extra before initView runs, because initView uses
 * packageInfoListBean for every text field.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.Base64;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.ImageUtil;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.rey.material.widget.CheckBox;

public class HmvodServiceDetailActivity extends CommonTitleActivity {
    @BindView(R.id.iv_service_icon)
    AppCompatImageView serviceIcon;
    @BindView(R.id.tv_service_name)
    TextView serviceName;
    @BindView(R.id.tv_service_summary)
    TextView tv_service_summary;
    @BindView(R.id.tv_price)
    TextView price;
    @BindView(R.id.tv_discount_price)
    TextView discountPrice;
    @BindView(R.id.tv_resend_joox)
    TextView resendJoox;
    @BindView(R.id.tv_service_intro)
    TextView serviceIntro;
    @BindView(R.id.tv_term)
    TextView serviceTerm;
    @BindView(R.id.ll_description)
    LinearLayout descriptionView;
    @BindView(R.id.iv_product_more)
    AppCompatImageView productMore;
    @BindView(R.id.iv_term_more)
    AppCompatImageView termMore;
    @BindView(R.id.iv_service_intro)
    SubsamplingScaleImageView imageServiceIntro;
    @BindView(R.id.checkbox_term)
    CheckBox termCheckbox;
    private PackageAndOfferInfoResponse.PackageInfoListBean packageInfoListBean;
    @BindView(R.id.layout_email)
    LinearLayout layout_email;
    @BindView(R.id.et_mail)
    EditText et_mail;
    private Intent intent;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        intent = getIntent();
        packageInfoListBean = (PackageAndOfferInfoResponse.PackageInfoListBean) intent.getSerializableExtra("packageInfo");
        initView();
    }


    private void initView() {


        // TextUtils.isEmpty treats null as empty, so an absent or blank icon string shows the
        // default drawable.
        if (!TextUtils.isEmpty(ImageUtil.largeImage.get("iconImage"))) {
            byte[] decodedBytes = Base64.decode(ImageUtil.largeImage.get("iconImage"));
            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            serviceIcon.setImageBitmap(decodedBitmap);
        } else {
            serviceIcon.setImageResource(R.drawable.ic_list_default_icon);
        }

        serviceName.setText(packageInfoListBean.getOfferName());
        tv_service_summary.setText(packageInfoListBean.getOfferSummary());
        // The discount is shown only when it is present and lower than the price as integers. With
        // discount "80" and price "100", discountPrice shows 80 and price shows 100 struck
        // through. With a null discount or a discount of "100", discountPrice shows the regular
        // price and the price view keeps its layout text.
        if (packageInfoListBean.getDiscount() != null && Integer.valueOf(packageInfoListBean.getDiscount()) < Integer.valueOf(packageInfoListBean.getPrice())) {
            // OR-ing keeps the paint's existing flags and only adds the strike-through.
            price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountPrice.setText(String.format(getString(R.string.msg_sale_price), packageInfoListBean.getDiscount()));
            price.setText(String.format(getString(R.string.msg_sale_price), packageInfoListBean.getPrice()));
        } else {
            discountPrice.setText(String.format(getString(R.string.msg_sale_price), packageInfoListBean.getPrice()));
        }
        // The intro follows a fixed order: the image, then the offer's own description, then a
        // generic default string; exactly one of the two intro views ends up visible.
        if (ImageUtil.largeImage.get("image") != null && !TextUtils.isEmpty(ImageUtil.largeImage.get("image"))) {
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth(); // width of the screen
            byte[] decodedBytes = Base64.decode(ImageUtil.largeImage.get("image"));
            Bitmap b = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            int imageW = b.getWidth();
            imageServiceIntro.setMinimumScaleType(3);
            // Minimum scale is screen width divided by bitmap width, so at full zoom-out the image
            // spans the screen width; a 540-pixel-wide image on a 1080-pixel screen gets 2.0, and
            // a 2160-pixel one gets 0.5.
            imageServiceIntro.setMinScale((float) screenWidth / (float) imageW);
            imageServiceIntro.setImage(ImageSource.bitmap(b));
            imageServiceIntro.setVisibility(View.VISIBLE);
            serviceIntro.setVisibility(View.GONE);
        } else if (packageInfoListBean.getOfferDescription() != null && !TextUtils.isEmpty(packageInfoListBean.getOfferDescription())) {
            serviceIntro.setText(packageInfoListBean.getOfferDescription());
            imageServiceIntro.setVisibility(View.GONE);
            serviceIntro.setVisibility(View.VISIBLE);
        } else {
            serviceIntro.setText(getString(R.string.msg_service_description));
            imageServiceIntro.setVisibility(View.GONE);
            serviceIntro.setVisibility(View.VISIBLE);
        }

        serviceTerm.setText(packageInfoListBean.getTerms());
    }


    @Override
    public void setTitle() {
        // The title comes from the caller's "title" extra rather than from resources.
        String title = getIntent().getStringExtra("title");
        titleBar.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends an analytics event with two fixed labels each time the screen resumes.
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "hmvod電影星級組合服務");
    }
}
