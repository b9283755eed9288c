/*
 * Shows merchants that match a search key within one merchant type and region, and opens a detail
 * screen when a merchant is tapped. onCreate reads the type, region and optional keyword from the
 * launching Intent, fills the search box, and sends a first query through GoodsSearchPresenter.
 * The search button repeats the query with the typed text. The presenter answers through
 * showGoodsSearch or onSearchError, and both close the loading dialog opened before each request.
 * MerchantTypeId and RegId are set once in onCreate and reused by every later search and by the
 * item click.
 */
package com.talmetec.ui.member;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

public class GoodsTypeDetailActivity extends CommonTitleActivity implements GoodsSearchContract.View {
    /**
     * Intent extra key for the title text; setTitle falls back to a default string when this extra
     * is missing or empty.
     */
    public static final String TITLE_NAME = "TITLE_NAME";

    @BindView(R.id.rv_goods_type)
    RecyclerView lists;
    @BindView(R.id.et_search)
    EditText    searchTxt;
    @BindView(R.id.iv_delete)
    ImageView   deleteBtn;

    private GoodsSearchPresenter presenter;

    private CommonListAdapter adapter;

    /**
     * Set from the MERCHANT_TYPE_ID extra, sent with every search, and forwarded to
     * FavorableDetailActivity on item click.
     */
    private String MerchantTypeId;

    private String RegId;

    /**
     * Clears the query only when there is text, then hides the clear button in either case.
     */
    @OnClick(R.id.iv_delete)
    void onDeleteClicked() {
        if (!TextUtils.isEmpty(searchTxt.getText().toString())) {
            searchTxt.setText("");
        }
        deleteBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        String searchKey = searchTxt.getText().toString();
        // An empty query is dropped before the loading dialog opens, so no dialog is left waiting
        // for a reply that was never requested.
        if (StringUtils.isEmpty(searchKey))
            return;
        showLoadingDialog(getResString(R.string.msg_searching));
        presenter.getGoodsSearch(MerchantTypeId, RegId, searchKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, since searchTxt and lists refer to views in it.
        setContentView(R.layout.activity_goods_search);
        Intent intent = getIntent();
        MerchantTypeId = intent.getStringExtra("MERCHANT_TYPE_ID");
        RegId = intent.getStringExtra("MERCHANT_REG_Id");
        String searchKey = intent.getStringExtra("SEARCH_KEY_WORD");
        if (!StringUtils.isEmpty(searchKey)) {
            searchTxt.setText(searchKey);
        }
        initList();
        presenter = new GoodsSearchPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        showLoadingDialog(getResString(R.string.msg_searching));
        // Unlike onSearchClicked, this first query is sent even when the keyword extra is absent
        // or empty.
        presenter.getGoodsSearch(MerchantTypeId, RegId, searchKey);
        // The watcher is attached after the prefilled setText, so that text does not toggle
        // deleteBtn; the button's starting visibility comes from the layout.
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    deleteBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initList() {
        adapter = new CommonListAdapter();
        lists.setHasFixedSize(true);
        lists.setLayoutManager(new LinearLayoutManager(this));
        lists.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 2-pixel gap above every row, including the first.
                outRect.set(0, 2, 0, 0);
            }
        });
        lists.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        Intent intent = getIntent();
        String titleName = intent.getStringExtra(TITLE_NAME);
        if (StringUtils.isEmpty(titleName)) {
            titleBar.setText(getString(R.string.msg_member_goods_type_search));
        } else {
            titleBar.setText(titleName);
        }
    }

    @Override
    public void onSearchError(String error) {
        dismissLoadingDialog();
        showMessage(error);
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void showGoodsSearch(MerchantBySearchResponse response) {
        List<CommonListItem> list = new ArrayList<>();
        // Only each merchant's name is copied into the rows; the other response fields are not
        // kept.
        for (int i = 0; i < response.getMerchantList().size(); i++) {
            CommonListItem item = new CommonListItem();
            item.setName(response.getMerchantList().get(i).getMerchant_name());
            list.add(item);
        }
        // The listener reads the name from the adapter's items at click time, so a tap after a
        // later search opens the merchant now shown at that position.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(GoodsTypeDetailActivity.this,
                        FavorableDetailActivity.class);
                intent.putExtra("MERCHANT_TYPE_ID", MerchantTypeId);
                intent.putExtra("MERCHANT_NAME", adapter.getItems().get(pos).getName());
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                startActivity(intent);
            }
        });
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelAll();
    }

    @Override
    public void setPresenter(GoodsSearchContract.Presenter presenter) { }
}
