/*
 * Shows one prepaid product's details and lets the user pick a quantity from 1 to 5, accept the
 * terms and continue to the application screen. onCreate reads the PayAfterBean, the product type
 * and the product from the launching Intent and appends this class to the bean's class list.
 * initView then fills the views; the icon and the intro picture come not from the product but from
 * the shared ImageUtil.largeImage map, under the keys iconImage and image. The click handlers
 * change the count, fold the description and terms sections, or build a PrepaidApplyEnvelope for
 * PrepaidCardApplicationActivity. The activity stays registered on the default EventBus from
 * onCreate to onDestroy, so a PayOrderEvent finishes it.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talmetec.R;
import com.talmetec.event.PayOrderEvent;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.response.PrepaidProductInfoResponse;
import com.talmetec.model.service.PrepaidApplyEnvelope;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.data.PrepaidCardApplicationActivity;
import com.talmetec.utils.Base64;
import com.talmetec.utils.ImageUtil;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.rey.material.widget.CheckBox;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 服务详情
 */
public class PaymentServiceDetailActivity extends CommonTitleActivity {

    @BindView(R.id.iv_service_icon)
    AppCompatImageView serviceIcon;
    @BindView(R.id.tv_service_name)
    TextView serviceName;
    @BindView(R.id.tv_service_summary)
    TextView tv_service_summary;
    @BindView(R.id.tv_discount_price)
    TextView discountPrice;
    @BindView(R.id.tv_price)
    TextView price;

    @BindView(R.id.tv_count)
    TextView count;
    @BindView(R.id.iv_count_subtract_btn)
    AppCompatImageView subBtn;
    @BindView(R.id.iv_count_add_btn)
    AppCompatImageView addBtn;

    @BindView(R.id.ll_description)
    LinearLayout descriptionView;
    @BindView(R.id.tv_service_intro)
    TextView serviceIntro;
    @BindView(R.id.iv_service_intro)
    SubsamplingScaleImageView imageServiceIntro;

    @BindView(R.id.tv_term)
    TextView serviceTerm;
    @BindView(R.id.checkbox_term)
    CheckBox termCheckbox;
    @BindView(R.id.iv_product_more)
    AppCompatImageView productMore;
    @BindView(R.id.iv_term_more)
    AppCompatImageView termMore;

    private Button login;
    /**
     * Read from the payAfter extra and passed on to the application screen, with this class added
     * to its class list in onCreate.
     */
    private PayAfterBean payAfterBean;
    /**
     * Product kind from the type extra; onImmediatelyHandle maps PREPAID_CARD to category 2 and
     * WIFI_CARD to 1.
     */
    private String type;
    private PrepaidProductInfoResponse.PrepaidProductList prepaidProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_service_detail);
        // Registering here and unregistering in onDestroy keeps isPaidOrder active for the whole
        // life of the screen.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        payAfterBean = (PayAfterBean) intent.getSerializableExtra("payAfter");
        // Adds this screen to the bean's class list before the bean is forwarded, so later screens
        // receive it with this class included.
        payAfterBean.getClses().add(PaymentServiceDetailActivity.class);
        type = intent.getStringExtra("type");
        prepaidProduct = (PrepaidProductInfoResponse.PrepaidProductList) intent.getSerializableExtra("prepaidProductInfo");

        // initView reads prepaidProduct, so it must run after the extras are read.
        initView();
    }

    /**
     * set icon, name, price, summary
     */
    private void initView() {
        // The list screen fills the shared map just before it launches this one; a null or empty
        // icon entry falls back to the launcher icon.
        if (ImageUtil.largeImage.get("iconImage") != null && !TextUtils.isEmpty(ImageUtil.largeImage.get("iconImage"))) {
            Glide.with(this).load(Base64.decode(ImageUtil.largeImage.get("iconImage"))).into(serviceIcon);
        } else {
            Glide.with(this).load(R.mipmap.ic_buddy_launcher).into(serviceIcon);
        }
        serviceName.setText(prepaidProduct.getProductName());
        tv_service_summary.setText(prepaidProduct.getSummary());
        // Both strings are parsed as integers, and the old price is struck through only when a
        // discount exists and is lower. For example, discount 80 and price 100 show 80 and a
        // struck-out 100, while a discount of 100 or more puts only the price into the discount
        // view.
        if (prepaidProduct.getDiscount()!=null&&Integer.valueOf(prepaidProduct.getDiscount())<Integer.valueOf(prepaidProduct.getPrice())) {
            price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountPrice.setText(String.format(getString(R.string.msg_sale_price), prepaidProduct.getDiscount()));
            price.setText(String.format(getString(R.string.msg_sale_price), prepaidProduct.getPrice()));
        } else {
            discountPrice.setText(String.format(getString(R.string.msg_sale_price), prepaidProduct.getPrice()));
        }
        // The quantity starts at 1, which is the lower bound kept by the count handlers.
        count.setText("1");

        // With no intro picture in the map, the text view is shown instead. It holds the product
        // description or, when that is null or empty, a default string.
        if (ImageUtil.largeImage.get("image") == null || "".equals(ImageUtil.largeImage.get("image"))) {
            if (prepaidProduct.getDescription() != null && !TextUtils.isEmpty(prepaidProduct.getDescription())) {
                serviceIntro.setText(prepaidProduct.getDescription());
                imageServiceIntro.setVisibility(View.GONE);
                serviceIntro.setVisibility(View.VISIBLE);
            }else {
                serviceIntro.setText(getString(R.string.msg_service_description));
                imageServiceIntro.setVisibility(View.GONE);
                serviceIntro.setVisibility(View.VISIBLE);
            }
        } else {
            // The picture is decoded from Base64, and its minimum scale is set to screen width
            // over bitmap width. For example, 1080 / 540 gives 2.0; the float cast keeps any
            // fraction.
            int width = getWindowManager().getDefaultDisplay().getWidth();
            byte[] decoded = Base64.decode(ImageUtil.largeImage.get("image"));
            Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            int bitmapWidth = bitmap.getWidth();
            //计算缩放比例
            imageServiceIntro.setMinimumScaleType(3);
            imageServiceIntro.setMinScale((float) width / bitmapWidth);
            // 设置bitmap
            imageServiceIntro.setImage(ImageSource.bitmap(bitmap));
            imageServiceIntro.setVisibility(View.VISIBLE);
            serviceIntro.setVisibility(View.GONE);
        }

        serviceTerm.setText(prepaidProduct.getTerms());
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.detail));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Lowers the count by one but never below 1. Leaving 5 restores the active add icon, and going
     * from 2 to 1 swaps in the default subtract icon, mirroring onCountAddClicked.
     */
    @OnClick(R.id.iv_count_subtract_btn)
    void onCountSubClicked() {
        Integer integer = Integer.valueOf(String.valueOf(count.getText()));
        if (integer > 1) {
            if (integer == 5) {
                addBtn.setImageResource(R.drawable.ic_add_btn);
            } else if (integer == 2) {
                subBtn.setImageResource(R.drawable.ic_default_subtract_btn);
            }
            count.setText(String.valueOf(integer - 1));
        }
    }

    /**
     * Raises the count by one but never above 5. Leaving 1 sets the active subtract icon, and
     * going from 4 to 5 sets the default add icon. The count is parsed back from the TextView, so
     * that text must stay a plain integer.
     */
    @OnClick(R.id.iv_count_add_btn)
    void onCountAddClicked() {
        Integer integer = Integer.valueOf(String.valueOf(count.getText()));
        if (integer < 5) {
            if (integer == 1) {
                subBtn.setImageResource(R.drawable.ic_subtract_btn);
            } else if (integer == 4) {
                addBtn.setImageResource(R.drawable.ic_default_add_btn);
            }
            count.setText(String.valueOf(integer + 1));
        }
    }

    @OnClick(R.id.checkbox_term)
    void onCheckBoxClicked() {
    }

    /**
     * Toggles the description section; the arrow is rotated to 270 while open and to 90 while
     * closed.
     */
    @OnClick(R.id.iv_product_more)
    void onProductMoreClicked() {
        if (descriptionView.getVisibility() == View.VISIBLE) {
            descriptionView.setVisibility(View.GONE);
            productMore.setRotation(90);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            productMore.setRotation(270);
        }
    }

    /**
     * Same toggle as onProductMoreClicked, applied to the terms text.
     */
    @OnClick(R.id.iv_term_more)
    void onTermMore() {
        if (serviceTerm.getVisibility() == View.VISIBLE) {
            serviceTerm.setVisibility(View.GONE);
            termMore.setRotation(90);
        } else {
            serviceTerm.setVisibility(View.VISIBLE);
            termMore.setRotation(270);
        }
    }

    /**
     * Goes on only when the terms box is checked and otherwise shows a reminder dialog. The
     * envelope takes the product's name, both prices, id and expiry interval plus the current
     * count; a type other than the two known ones leaves the category unset.
     */
    @OnClick(R.id.immediately_handle)
    void onImmediatelyHandle() {
        if (termCheckbox.isChecked()) {
            PrepaidApplyEnvelope prepaidApplyEnvelope = new PrepaidApplyEnvelope();
            prepaidApplyEnvelope.setProductName(prepaidProduct.getProductName());
            prepaidApplyEnvelope.setDiscountPrice(prepaidProduct.getDiscount());
            prepaidApplyEnvelope.setPrice(prepaidProduct.getPrice());
            prepaidApplyEnvelope.setCount(String.valueOf(count.getText()));
            prepaidApplyEnvelope.setProductId(prepaidProduct.getProductId());
            prepaidApplyEnvelope.setExpiryInterval(prepaidProduct.getExpiryInterval());
            if ("PREPAID_CARD".equals(type)) {
                prepaidApplyEnvelope.setCategory("2");
            } else if ("WIFI_CARD".equals(type)) {
                prepaidApplyEnvelope.setCategory("1");
            }
            // Forwarding the PayAfterBean lets the next screen receive the class list built so
            // far.
            Intent intent = new Intent(this, PrepaidCardApplicationActivity.class);
            intent.putExtra("prepaidApplyOne", prepaidApplyEnvelope);
            intent.putExtra("payAfter", payAfterBean);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            startActivity(intent);
        } else {
            showMessageDialog(getString(R.string.msg_sbuspn_fbb_accept_tc_remind), null);
        }
    }

    /**
     * when paid success, finish this activity
     *
     * @param payOrderEvent
     */
    @Subscribe
    public void isPaidOrder(PayOrderEvent payOrderEvent) {
        finish();
    }
}
