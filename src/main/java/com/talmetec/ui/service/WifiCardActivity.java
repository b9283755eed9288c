/*
 * Lists the prepaid products that are on sale right now and opens a detail screen for the one
 * tapped. onCreate prepares the pay-after data, shows a loading dialog, asks the presenter for
 * product info and sets up the list. The presenter answers through showPrepaidProductInfo or
 * onSearchError, and both close the dialog. formatData keeps the on-sale products in two parallel
 * lists: services for the adapter and shownProducts for clicks. Any PayOrderEvent received between
 * onCreate and onDestroy closes the screen.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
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

public class WifiCardActivity extends CommonTitleActivity implements PrepaidCardContract.View{
    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;
    private ServiceItemAdapter adapter;
    /**
     * Passed as the "payAfter" extra on every item click. onCreate sets its type to 1 and adds
     * this activity class to its class list before any click can happen.
     */
    private PayAfterBean payAfterBean = new PayAfterBean();
    /**
     * Holds the latest response given to showPrepaidProductInfo.
     */
    private PrepaidProductInfoResponse mPrepaidProductInfoEnvelope;
    // products shown in the list, in the same order as the adapter items
    private List<PrepaidProductInfoResponse.PrepaidProductList> shownProducts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        // Paired with the unregister in onDestroy. While registered, isPaidOrder receives
        // PayOrderEvent posts.
        EventBus.getDefault().register(this);
        payAfterBean.setType(1);
        payAfterBean.getClses().add(WifiCardActivity.class);

        // Whichever presenter callback runs, showPrepaidProductInfo or onSearchError, dismisses
        // this dialog.
        showLoadingDialog(getString(R.string.msg_loading));
        // The presenter reports back through this activity's PrepaidCardContract.View methods. It
        // is kept only in this local variable, because setPresenter stores nothing.
        PrepaidCardPresenter presenter = new PrepaidCardPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // showPrepaidProductInfo calls adapter.setServices, so the adapter created below must
        // exist by the time the response is delivered.
        presenter.getPrepaidProductInfo("1");

        adapter = new ServiceItemAdapter(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes shownProducts, which formatData fills in step with the
                // adapter's services, so row n maps to product n. The product goes through
                // saveLargeImage first, so this extra carries a copy without the base64 images.
                startActivity(new Intent(WifiCardActivity.this, PaymentServiceDetailActivity.class)
                        .putExtra("prepaidProductInfo",
                                saveLargeImage(shownProducts.get(position)))
                        .putExtra("payAfter", payAfterBean)
                        .putExtra("BACK_TITLE_NAME", getString(R.string.msg_back))
                        .putExtra("type", "WIFI_CARD"));
            }
        });
        serviceList.setAdapter(adapter);
        serviceList.setHasFixedSize(true);
        serviceList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_wifi_passport));
    }

    @Override
    public void showPrepaidProductInfo(PrepaidProductInfoResponse response) {
        // shownProducts is cleared before formatData refills it. A second response therefore
        // replaces the old entries rather than appending, and the indexes stay aligned with the
        // new services list.
        mPrepaidProductInfoEnvelope = response;
        List<Service> services = new ArrayList<>();
        shownProducts.clear();
        formatData(response, services);
        adapter.setServices(services);
        dismissLoadingDialog();
    }

    /**
     * Puts the product's two base64 images into the shared static ImageUtil.largeImage map under
     * "iconImage" and "image", overwriting the entries from the previous click. It returns a new
     * product with the ten other fields copied. The intent extra therefore holds no image data,
     * and the images are reachable only through that map.
     */
    private PrepaidProductInfoResponse.PrepaidProductList saveLargeImage(PrepaidProductInfoResponse.PrepaidProductList prepaidProductList) {
        ImageUtil.largeImage.put("iconImage", prepaidProductList.getIconImageBase64());
        ImageUtil.largeImage.put("image", prepaidProductList.getImageBase64());
        PrepaidProductInfoResponse.PrepaidProductList prepaidProductList1 = new PrepaidProductInfoResponse.PrepaidProductList();
        prepaidProductList1.setDescription(prepaidProductList.getDescription());
        prepaidProductList1.setEndTime(prepaidProductList.getEndTime());
        prepaidProductList1.setDiscount(prepaidProductList.getDiscount());
        prepaidProductList1.setExpiryInterval(prepaidProductList.getExpiryInterval());
        prepaidProductList1.setPrice(prepaidProductList.getPrice());
        prepaidProductList1.setProductId(prepaidProductList.getProductId());
        prepaidProductList1.setProductName(prepaidProductList.getProductName());
        prepaidProductList1.setCategory(prepaidProductList.getCategory());
        prepaidProductList1.setStartTime(prepaidProductList.getStartTime());
        prepaidProductList1.setSummary(prepaidProductList.getSummary());
        return prepaidProductList1;
    }

    /**
     * Converts the products that are currently on sale into services.
     * @param data
     * @param lists
     */
    private void formatData(PrepaidProductInfoResponse data, List<Service> lists) {
        // Each product whose date window contains the current time becomes one Service and is also
        // appended to shownProducts. If getPrepaidProductList returns null, the loop throws a
        // NullPointerException.
        List<PrepaidProductInfoResponse.PrepaidProductList> prepaidProductLists  = data.getPrepaidProductList();
        //if the product is not expiry
        long nowDate = System.currentTimeMillis();
        for (PrepaidProductInfoResponse.PrepaidProductList datum : prepaidProductLists) {
            //get the expiry date from date
            long startDate = StringUtils.getStringToDate(datum.getStartTime(), "yyyy-MM-dd");
            long endDate = StringUtils.getStringToDate(datum.getEndTime(), "yyyy-MM-dd");
            // The start is inclusive. The end is pushed one day (86,400,000 ms) later, so a
            // product whose end time parses to E stays listed until just before E + 86,400,000.
            if(nowDate >= startDate && nowDate < endDate + TimeUnit.DAYS.toMillis(1)) {
                Service service = new Service();
                service.setName(datum.getProductName());
                service.setDescription(datum.getSummary());
                service.setImageBase64(datum.getIconImageBase64());
                service.setDiscount(datum.getDiscount());
                service.setPrice(datum.getPrice());
                lists.add(service);
                // Added in the same branch as lists.add, so both lists keep the same length and
                // order.
                shownProducts.add(datum);
            }
        }
    }

    @Override
    public String getResString(@StringRes int resId) {
        return getString(resId);
    }

    @Override
    public void setPresenter(PrepaidCardContract.Presenter presenter) {

    }

    @Override
    public void onSearchError(String message) {
        // The dialog is closed before the message is shown, so the message is not left behind a
        // spinner.
        dismissLoadingDialog();
        showMessage(message);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no PayOrderEvent is delivered while the activity
        // is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any PayOrderEvent ends this screen, whatever its contents. With no thread mode given,
     * EventBus delivers it on the posting thread.
     */
    @Subscribe
    public void isPaidOrder(PayOrderEvent payOrderEvent) {
        finish();
    }
}
