/*
 * Lists shops and opens GetTicketActivity for the tapped shop, passing its id, open hour and pay
 * hour. onCreate registers on the default EventBus, sets up the adapter and its tap handler, and
 * then either shows a no-network dialog that closes the screen or shows a loading dialog and
 * requests shop info from a CTMShopInfoPresenter. showCTMShopInfo converts each entry into a
 * TicketShop and replaces the adapter's list. onSearchError shows the error message instead. Any
 * TicketEvent on the bus finishes the screen.
 */
package com.talmetec.ui.ticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.ticket.CTMShopInfoContract;
import com.talmetec.event.TicketEvent;
import com.talmetec.model.json.response.CTMShopInfoResponse;
import com.talmetec.model.ticket.TicketShop;
import com.talmetec.presenter.ticket.CTMShopInfoPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.ticket.adapter.TicketShopAdapter;
import com.talmetec.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoseTicketShopActivity extends CommonTitleActivity implements CTMShopInfoContract.View {
    @BindView(R.id.rv_service_list)
    RecyclerView shopLists;

    private TicketShopAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        EventBus.getDefault().register(this);
        adapter = new TicketShopAdapter();
        shopLists.setAdapter(adapter);
        shopLists.setHasFixedSize(true);
        shopLists.setLayoutManager(new LinearLayoutManager(this));
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ChoseTicketShopActivity.this, GetTicketActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                // Shop data is read back from the adapter's own list by row position, so this
                // activity keeps no separate copy.
                intent.putExtra("SHOP_ID", adapter.getShops().get(position).getShopId());
                intent.putExtra("OPEN_HOUR", adapter.getShops().get(position).getOpenHour());
                intent.putExtra("PAY_HOUR", adapter.getShops().get(position).getPayHour());
                startActivity(intent);
            }
        });
        // The presenter is held only in this local variable; setPresenter ignores its argument.
        CTMShopInfoContract.Presenter presenter = new CTMShopInfoPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // Without a network no request is made, and the dialog's button finishes the activity.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            showMessageDialog(getString(R.string.msg_no_net), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
        } else {
            showLoadingDialog(getString(R.string.msg_searching));
            presenter.getCTMShopInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("Draw Queue Ticket", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_ticket_get_ticket));
    }

    @Override
    public void setPresenter(CTMShopInfoContract.Presenter presenter) {

    }

    @Override
    public void showCTMShopInfo(List<CTMShopInfoResponse.ShopListBean> shopListBeans) {
        // Dismissed before the conversion runs, unlike ChoseShopActivity, which dismisses it last.
        dismissLoadingDialog();
        ArrayList<TicketShop> shops = new ArrayList<>();
        // This screen has no no-data view, so an empty result simply shows no rows.
        for (int i = 0; i < shopListBeans.size(); i++) {
            TicketShop shop = new TicketShop();
            shop.setShopId(shopListBeans.get(i).getShopId());
            shop.setName(shopListBeans.get(i).getShopName());
            shop.setAddress(shopListBeans.get(i).getShopAddr());
            // Pay and open hours are copied because the row tap passes them on to
            // GetTicketActivity.
            shop.setPayHour(shopListBeans.get(i).getPaymentHour());
            shop.setOpenHour(shopListBeans.get(i).getOpenHour());
            shops.add(shop);
        }
        // A new list is built on each call, so an earlier result is replaced rather than extended.
        adapter.setShops(shops);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getResString(int stringId) {
        return getString(stringId);
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        // The error is shown as a message, and the list keeps whatever it showed before.
        showMessage(message);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onTicketSuccess(TicketEvent event) {
        finish();
    }
}
