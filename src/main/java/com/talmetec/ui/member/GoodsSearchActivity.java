/*
 * Lists the merchant categories beside a keyword box, and both lead to GoodsTypeDetailActivity. A
 * category tap sends that category's id with an empty region and keyword. The search button sends
 * the typed keyword with "ALL" as type and region. Category ids come from the same id table the
 * advanced-search popup uses, shifted by one because its first slot belongs to the "all" choice.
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
import com.talmetec.model.common.CommonListItem;
import com.talmetec.model.wsdl.GetMerchantBySearch;
import com.talmetec.ui.common.CommonListAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家搜索
 */
public class GoodsSearchActivity extends CommonTitleActivity {

    @BindView(R.id.rv_goods_type)
    RecyclerView goodsType;

    @BindView(R.id.et_search)
    EditText searchTxt;

    @BindView(R.id.iv_delete)
    ImageView deleteBtn;

    /**
     * Intent extra keys for the detail screen; the advanced search passes the same
     * MERCHANT_TYPE_ID and MERCHANT_NAME strings as literals.
     */
    public static final String SEARCH_KEY_WORD = "SEARCH_KEY_WORD";
    public static final String MERCHANT_TYPE_ID = "MERCHANT_TYPE_ID";
    public static final String MERCHANT_REG_Id = "MERCHANT_REG_Id";
    public static final String MERCHANT_NAME = "MERCHANT_NAME";

    private CommonListAdapter adapter;

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        String searchKeyWord = searchTxt.getText().toString();
        // An empty keyword starts nothing.
        if (StringUtils.isEmpty(searchKeyWord)) return;
        Intent searchIntent = new Intent(this, GoodsTypeDetailActivity.class);
        searchIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        // A keyword search is not narrowed by category or region, so "ALL" is sent for both.
        searchIntent.putExtra(MERCHANT_TYPE_ID, "ALL");
        searchIntent.putExtra(MERCHANT_REG_Id, "ALL");
        searchIntent.putExtra(SEARCH_KEY_WORD, searchKeyWord);
        startActivity(searchIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        adapter = new CommonListAdapter();

        String[] goodsTypeTitle = getResources().getStringArray(R.array.msg_member_year_offer_cat);
        List<CommonListItem> lists = new ArrayList<>();
        for (int i = 0; i < goodsTypeTitle.length; i++) {
            CommonListItem item = new CommonListItem();
            item.setName(goodsTypeTitle[i]);
            // Slot 0 of the id table belongs to the "all" choice, so row i takes slot i+1; the
            // first category, i=0, gets the id at index 1. The table must hold at least one more
            // entry than the category array.
            item.setInfo(GetMerchantBySearch.YEAR_OFFER_CAT_ID[i + 1] + "");
            lists.add(item);
        }

        goodsType.setLayoutManager(new LinearLayoutManager(this));
        // Tells the list that its own size does not depend on its contents, so content changes
        // skip a relayout of the list itself.
        goodsType.setHasFixedSize(true);
        goodsType.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 20 px gap above every row.
                outRect.set(0, 20, 0, 0);
            }
        });
        adapter.setItems(lists);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent toDetail = new Intent(GoodsSearchActivity.this, GoodsTypeDetailActivity.class);
                toDetail.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                // The row name becomes the detail title and its stored id the type filter; region
                // and keyword go as empty strings rather than "ALL", unlike the keyword search.
                toDetail.putExtra("TITLE_NAME", adapter.getItems().get(position).getName());
                toDetail.putExtra(MERCHANT_TYPE_ID, adapter.getItems().get(position).getInfo());
                toDetail.putExtra(MERCHANT_REG_Id, "");
                toDetail.putExtra(SEARCH_KEY_WORD, "");
                startActivity(toDetail);
            }
        });
        goodsType.setAdapter(adapter);

        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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

    @OnClick(R.id.iv_delete)
    void onDeleteClicked() {
        // Clearing the text makes the watcher hide the button; the explicit hide also covers a
        // field that was already empty.
        if (!TextUtils.isEmpty(searchTxt.getText().toString()))
            searchTxt.setText("");
        deleteBtn.setVisibility(View.GONE);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_member_goods_type_search));
    }
}
