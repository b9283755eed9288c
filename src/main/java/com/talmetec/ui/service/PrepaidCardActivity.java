/*
 * Lists the prepaid card products on sale at the current time and opens the detail screen for the
 * one tapped. onCreate starts a PrepaidCardPresenter request while a loading dialog shows; the
 * presenter answers through showPrepaidProductInfo or onSearchError. formatData keeps the products
 * whose date window covers the current time. It turns each one into a Service row for
 * ServiceItemAdapter and records the product itself in mShownProducts at the same index. A tap
 * stores the product's Base64 images in the shared ImageUtil.largeImage map and launches
 * PaymentServiceDetailActivity with the product, the PayAfterBean and the PREPAID_CARD type, and a
 * PayOrderEvent on the EventBus finishes this screen.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.hotsale.PrepaidCardContract;
import com.talmetec.event.PayOrderEvent;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.response.PrepaidProductInfoResponse;
import com.talmetec.model.service.Service;
import com.talmetec.presenter.hotsale.PrepaidCardPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.service.adapter.ServiceItemAdapter;
import com.talmetec.utils.ImageUtil;
import com.talmetec.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 预付卡场景
 */

public class PrepaidCardActivity extends CommonTitleActivity implements PrepaidCardContract.View {

    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;
    private ServiceItemAdapter adapter;
    /**
     * Created here with type 1 and this class in its list, then passed to each detail screen that
     * is opened.
     */
    private PayAfterBean payAfterBean = new PayAfterBean();
    private PrepaidProductInfoResponse mPrepaidProductInfoEnvelope;
    /**
     * Kept index-aligned with the adapter's service list, so the position from a click selects the
     * matching product.
     */
    private List<PrepaidProductInfoResponse.PrepaidProductList> mShownProducts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        setTitle();
        EventBus.getDefault().register(this);
        payAfterBean.setType(1);
        payAfterBean.getClses().add(PrepaidCardActivity.class);

        // Dismissed in showPrepaidProductInfo or onSearchError, whichever the presenter calls.
        showLoadingDialog(getString(R.string.msg_loading));

        // 获取数据
        PrepaidCardPresenter searchPresenter = new PrepaidCardPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        searchPresenter.getPrepaidProductInfo("2");

        // 设置适配器
        adapter = new ServiceItemAdapter(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PrepaidCardActivity.this, PaymentServiceDetailActivity.class);

                // saveLargeImage runs at tap time, so the map holds the images of the product
                // tapped last when the detail screen reads them.
                intent.putExtra("prepaidProductInfo", saveLargeImage(mShownProducts.get(position)));
                intent.putExtra("payAfter", payAfterBean);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                intent.putExtra("type","PREPAID_CARD");

                startActivity(intent);
            }
        });
        serviceList.setAdapter(adapter);
        serviceList.setHasFixedSize(true);
        serviceList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_buy_prepaid_card));
    }

    @Override
    public void showPrepaidProductInfo(PrepaidProductInfoResponse prepaidProductInfoEnvelope) {
        // 展示
        this.mPrepaidProductInfoEnvelope = prepaidProductInfoEnvelope;
        List<Service> serviceList = new ArrayList<>();
        // A fresh list is started on each response, so indexes restart at 0 and stay aligned with
        // the new service list.
        mShownProducts = new ArrayList<>();
        formatData(prepaidProductInfoEnvelope, serviceList);

        adapter.setServices(serviceList);

        dismissLoadingDialog();
    }

    /**
     * Puts the product's icon and picture Base64 into the shared map under iconImage and image. It
     * returns a new product that holds only the fields set here, without the images, so the Base64
     * strings stay out of the Intent extra.
     */
    private PrepaidProductInfoResponse.PrepaidProductList saveLargeImage(PrepaidProductInfoResponse.PrepaidProductList entity) {
        ImageUtil.largeImage.put("iconImage", entity.getIconImageBase64());
        ImageUtil.largeImage.put("image", entity.getImageBase64());
        PrepaidProductInfoResponse.PrepaidProductList prepaidProduct = new PrepaidProductInfoResponse.PrepaidProductList();
        prepaidProduct.setDescription(entity.getDescription());
        prepaidProduct.setEndTime(entity.getEndTime());
        prepaidProduct.setDiscount(entity.getDiscount());
        prepaidProduct.setExpiryInterval(entity.getExpiryInterval());
        prepaidProduct.setPrice(entity.getPrice());
        prepaidProduct.setTerms(entity.getTerms());
        prepaidProduct.setProductId(entity.getProductId());
        prepaidProduct.setProductName(entity.getProductName());
        prepaidProduct.setCategory(entity.getCategory());
        prepaidProduct.setStartTime(entity.getStartTime());
        prepaidProduct.setSummary(entity.getSummary());
        return prepaidProduct;
    }

    /**
     * Fills serviceList and mShownProducts together. A product is kept when the current time is at
     * or after its parsed start date and before its parsed end date plus one day. So a product
     * whose end date is the current day is still listed for the rest of that day.
     */
    private void formatData(PrepaidProductInfoResponse prepaidProductInfoEnvelope, List<Service> serviceList) {
        List<PrepaidProductInfoResponse.PrepaidProductList> prepaidProductList = prepaidProductInfoEnvelope.getPrepaidProductList();
        long currentTimeMillis = System.currentTimeMillis();
        for (PrepaidProductInfoResponse.PrepaidProductList prepaidProduct : prepaidProductList) {
            if (currentTimeMillis >= StringUtils.getStringToDate(prepaidProduct.getStartTime(), "yyyy-MM-dd")
                    && currentTimeMillis < StringUtils.getStringToDate(prepaidProduct.getEndTime(), "yyyy-MM-dd") + TimeUnit.DAYS.toMillis(1)) {
                Service service = new Service();
                service.setName(prepaidProduct.getProductName());
                service.setDescription(prepaidProduct.getSummary());
                service.setImageBase64(prepaidProduct.getIconImageBase64());
                service.setDiscount(prepaidProduct.getDiscount());
                service.setPrice(prepaidProduct.getPrice());
                serviceList.add(service);
                mShownProducts.add(prepaidProduct);
            }
        }
    }

    @Override
    public void setPresenter(PrepaidCardContract.Presenter presenter) {

    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void onSearchError(String content) {
        dismissLoadingDialog();
        showMessage(content);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * when paid success, finish this activity
     * @param payOrderEvent
     */
    @Subscribe
    public void isPaidOrder(PayOrderEvent payOrderEvent) {
        finish();
    }
}
