/*
 * Lets the user pick a shop and opens TicketStatusActivity with the chosen TicketShop. onCreate
 * registers on the default EventBus and sets up the list. It then either shows a no-network dialog
 * whose button closes the screen, or shows a loading dialog and asks a CTMShopInfoPresenter for
 * shop data. The contract callbacks showCTMShopInfo and onSearchError each dismiss the loading
 * dialog and switch between the list and the no-data view. The shops field holds the converted
 * entries that row taps index into, and any TicketEvent on the bus closes the screen.
 */
package com.talmetec.ui.ticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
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

public class ChoseShopActivity extends CommonTitleActivity implements CTMShopInfoContract.View {
    /**
     * Intent extra key under which the tapped TicketShop is passed to TicketStatusActivity.
     */
    public static final String SHOP_INFO             = "shop_info";
    public static final String SELECT_SHOP_ID        = "SELECT_SHOP_ID";
    public static final String CTM_SHOP_LIST         = "CTM_SHOP_LIST";
    public static final int TYPE_SELECT_RESULT = 101;

    @BindView(R.id.rv_service_list)
    RecyclerView  shopLists;
    @BindView(R.id.no_data)
    LinearLayout noDataView;

    /**
     * Refilled by showCTMShopInfo and handed to the adapter, so a row position indexes the same
     * shop here.
     */
    ArrayList<TicketShop> shops = new ArrayList<>();
    private TicketShopAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        // Registered before the request is made, so a TicketEvent posted while this screen is
        // alive finishes it; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();

        // The presenter lives only in this local variable; setPresenter ignores what it receives.
        CTMShopInfoContract.Presenter presenter = new CTMShopInfoPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // Without a network no request is sent, and the dialog's button finishes the activity.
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
        sendGAEvent("Query Ticket Status", "Load");
    }

    public void initView() {
        adapter = new TicketShopAdapter();
        shopLists.setAdapter(adapter);
        shopLists.setHasFixedSize(true);
        shopLists.setLayoutManager(new LinearLayoutManager(this));

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ChoseShopActivity.this, TicketStatusActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                // position is used directly as an index into shops, so it must match the order in
                // which shops was given to the adapter.
                intent.putExtra(SHOP_INFO, shops.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_ticket_retail);
    }

    @Override
    public void setPresenter(CTMShopInfoContract.Presenter presenter) {

    }

    @Override
    public String getResString(int stringId) {
        return getString(stringId);
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        // A failed search shows the no-data view in place of the list; the message argument is not
        // displayed.
        noDataView.setVisibility(View.VISIBLE);
        shopLists.setVisibility(View.GONE);
    }

    @Override
    public void showCTMShopInfo(List<CTMShopInfoResponse.ShopListBean> shopListBeans) {
        // Cleared first, so a repeated result replaces the earlier shops rather than appending to
        // them.
        shops.clear();
        // A null or empty result is handled like an error: the no-data view is shown and the list
        // is hidden.
        if (shopListBeans != null && shopListBeans.size() > 0) {
            for (int i = 0; i < shopListBeans.size(); i++) {
                TicketShop shop = new TicketShop();
                shop.setShopId(shopListBeans.get(i).getShopId());
                shop.setName(shopListBeans.get(i).getShopName());
                shop.setAddress(shopListBeans.get(i).getShopAddr());
                shops.add(shop);
            }
            adapter.setShops(shops);
            adapter.notifyDataSetChanged();
            noDataView.setVisibility(View.GONE);
            shopLists.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            shopLists.setVisibility(View.GONE);
        }
        // Dismissed on both branches, after the visible views have been switched.
        dismissLoadingDialog();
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
