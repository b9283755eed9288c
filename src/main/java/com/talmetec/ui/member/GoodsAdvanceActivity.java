/*
 * Runs an advanced merchant search screen. A bottom popup of region and category pickers opens on
 * the first window focus change. Its confirm callback stores the chosen region and category ids
 * and starts a search through the presenter, and the search button later reuses those stored ids
 * with the typed keyword. Results arrive in showGoodsSearch or onSearchError, which fill a list of
 * merchant names or show a message, then close the loading dialog. Tapping a result opens
 * FavorableDetailActivity with the stored category id and the merchant name.
 */
package com.talmetec.ui.member;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.member.GoodsSearchContract;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.model.json.response.MerchantBySearchResponse;
import com.talmetec.presenter.member.GoodsSearchPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonListAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级搜索
 */

public class GoodsAdvanceActivity extends CommonTitleActivity implements GoodsSearchContract.View, GoodsAdvanceWindow.IPopWindowComfirmOrCancelInterface {

    @BindView(R.id.et_search)
    EditText searchTxt;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.iv_delete)
    ImageView deleteBtn;

    private RecyclerView mRecycler;
    private CommonListAdapter mAdapter;
    private TextView noDataView;


    private GoodsSearchPresenter presenter;
    /**
     * Filter ids from the last popup confirm. Both stay empty strings until the first confirm and
     * are sent unchanged with every search.
     */
    private String MerchantTypeId = "";
    private String RegId = "";
    /**
     * Set on the first window focus change so the filter popup opens by itself only once; nothing
     * resets it.
     */
    private boolean flag = false;

    @OnClick(R.id.iv_delete)
    void onDeleteClicked() {
        // Clearing the text makes the watcher hide the button; the explicit hide below also covers
        // a field that was already empty.
        if (!TextUtils.isEmpty(searchTxt.getText().toString()))
            searchTxt.setText("");
        deleteBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_title_func)
    void onScreenClicked() {
        showWindow();
    }

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        String searchKeyWord = searchTxt.getText().toString();
        // An empty keyword starts nothing here, unlike onComfirm, which searches even with an
        // empty keyword.
        if (StringUtils.isEmpty(searchKeyWord)) return;
        showLoadingDialog(getResString(R.string.msg_searching));
        presenter.getGoodsSearch(MerchantTypeId, RegId, searchKeyWord);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_advance);
        titleFunc.setText(getResString(R.string.msg_screen));

        // The list and the no-data view are built in code and stacked in the container; noDataView
        // is added first, so the list is layered above it in the frame.
        mRecycler = new RecyclerView(this);
        mAdapter = new CommonListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 2 px gap above every row, which works as a divider.
                outRect.set(0, 2, 0, 0);
            }
        });
        mRecycler.setAdapter(mAdapter);

        noDataView = getNoDataView();
        noDataView.setVisibility(View.GONE);

        flContainer.addView(noDataView);
        flContainer.addView(mRecycler);

        // The presenter is created here directly, so setPresenter has nothing to store.
        presenter = new GoodsSearchPresenter(this, ((CTMApplication) getApplication()).getCommonElements());

        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The delete button is visible only while the field holds text.
                if (charSequence.length() > 0) {
                    deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    deleteBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus change whatever hasFocus is. A popup needs an attached window,
        // which onCreate does not yet have, so the first display waits for this callback.
        if (!flag) {
            showWindow();
            flag = true;
        }
    }

    private void showWindow() {
        // Each call builds a new popup whose pickers start at index 0, so earlier choices are not
        // shown as selected again.
        GoodsAdvanceWindow menuWindow = new GoodsAdvanceWindow(this);
        menuWindow.showAtLocation((View) findViewById(R.id.rl_goods_advance_root),
                Gravity.BOTTOM, 0, 0);

        menuWindow.setOnComfirmOrCancelClicked(this);
    }

    @Override
    public void setPresenter(GoodsSearchContract.Presenter presenter) {

    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_member_advance_search));
    }

    @Override
    public String getResString(int resourceId) {
        return getString(resourceId);
    }

    @Override
    public void showGoodsSearch(MerchantBySearchResponse bean) {
        // A null or empty list shows a message, clears the previous results and shows noDataView.
        if (bean.getMerchantList() != null&&bean.getMerchantList().size()>0) {
            // Only the merchant name is copied into each row; the click handler reads it back from
            // the adapter.
            List<CommonListItem> items = new ArrayList<>();
            for (int i = 0; i < bean.getMerchantList().size(); i++) {
                CommonListItem item = new CommonListItem();
                item.setName(bean.getMerchantList().get(i).getMerchant_name());
                items.add(item);
            }
            // The listener reads MerchantTypeId when a row is tapped, not when the search ran, and
            // takes the name from the adapter's current items at that position.
            mAdapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(GoodsAdvanceActivity.this, FavorableDetailActivity.class);
                    intent.putExtra("MERCHANT_TYPE_ID", MerchantTypeId);
                    intent.putExtra("MERCHANT_NAME", mAdapter.getItems().get(position).getName());
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivity(intent);
                }
            });
            mAdapter.setItems(items);
            mAdapter.notifyDataSetChanged();
            noDataView.setVisibility(View.GONE);
        } else {
            mAdapter.setItems(new ArrayList<CommonListItem>());
            mAdapter.notifyDataSetChanged();
            noDataView.setVisibility(View.VISIBLE);
            showMessage(getString(R.string.msg_no_offer));
        }
        // Reached after both branches, so the dialog opened by onSearchClicked or onComfirm is
        // closed either way.
        dismissLoadingDialog();
    }

    @Override
    public void onSearchError(String msg) {
        dismissLoadingDialog();
        showMessage(msg);
    }

    @Override
    public void onComfirm(String regionId, String catId) {

        // The ids are stored before searching so a later search-button press reuses this filter.
        MerchantTypeId = catId;
        RegId = regionId;

        String merchantKeyWord = searchTxt.getText().toString();
        if (TextUtils.isEmpty(merchantKeyWord)) merchantKeyWord = "";

        showLoadingDialog(getResString(R.string.msg_searching));
        presenter.getGoodsSearch(MerchantTypeId, RegId, merchantKeyWord);

    }

    @Override
    public void onCancel() {
        // Cancel in the popup closes the whole screen, not just the popup.
        finish();
    }
}
