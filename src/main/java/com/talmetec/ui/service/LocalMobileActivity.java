/*
 * Shows a list of number categories and a name search box, and opens MobileCallActivity for either
 * a typed name or a tapped category. onCreate builds the presenter and the list, then either
 * blocks with an offline dialog or asks the presenter for the catalog. The presenter answers
 * through showCatalog or onSearchError, and both close the loading dialog opened before the
 * request. The search button and the Enter key both go through search(), while a text watcher
 * keeps the clear button visible only while the box holds text.
 */
package com.talmetec.ui.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.contract.service.LocalMobileContract;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.presenter.service.LocalMobilePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonListAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalMobileActivity extends CommonTitleActivity implements LocalMobileContract.View {

    @BindView(R.id.et_search_content)
    EditText orgName;
    @BindView(R.id.rv_info_list)
    RecyclerView typeList;
    @BindView(R.id.iv_delete)
    ImageView deleteBtn;

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        search();
    }

    /**
     * Builds the name search request. Only a zero-length string is refused, so a keyword of spaces
     * still passes. A search always sends CAT_ID "ALL" with the typed text in SEARCH_NAME, while a
     * category tap sends the category code and no SEARCH_NAME.
     */
    private void search() {
        String keyword = orgName.getText().toString();
        if (keyword.isEmpty()) {
            showMessage(getString(R.string.hint_enter_org_shop));
            return;
        }
        Intent intent = new Intent(this, MobileCallActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("TITLE_INFO", getString(R.string.local_number_query));
        intent.putExtra("CAT_ID", "ALL");
        intent.putExtra("SEARCH_NAME", keyword);
        startActivity(intent);
    }

    /**
     * Empties the box and hides the clear button. The text watcher would hide the button anyway
     * once the text became empty, but the explicit call also covers a box that was already empty.
     */
    @OnClick(R.id.iv_delete)
    void onDeleteClicked() {
        if (!TextUtils.isEmpty(orgName.getText().toString())) {
            orgName.setText("");
        }
        deleteBtn.setVisibility(View.GONE);
    }

    private CommonListAdapter adapter;
    private LocalMobilePresenter presenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_service);
        ButterKnife.bind(this);
        // The presenter must exist before the catalog request below, since that request's answer
        // comes back into this view through showCatalog or onSearchError.
        presenter = new LocalMobilePresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        initView();

        // With no network the catalog is not requested. The dialog cannot be cancelled, so its
        // confirm button, which finishes the activity, is the only way out.
        if (NetWorkUtil.noHaveNet(this)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.msg_hint);
            builder.setMessage(getString(R.string.msg_no_net));
            builder.setNegativeButton(R.string.msg_confirm, (dialog, which) -> finish());
            builder.setCancelable(false);
            builder.create().show();
        } else {
            // The loading dialog opened here stays up until showCatalog or onSearchError dismisses
            // it.
            showLoadingDialog(getResString(R.string.msg_searching));
            presenter.getDirCatalogAllIcc();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("Local Mobile Number Enquiry", "Load");
    }

    private void initView() {
        orgName.setHint(R.string.hint_enter_org_shop);
        // Enter is handled on key down only: the soft keyboard is hidden and then search() runs.
        // Returning true consumes the event, while the key-up event and every other key fall
        // through with false.
        orgName.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    if (im.isActive()) {
                        im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                }
                search();
                return true;
            }
            return false;
        });
        adapter = new CommonListAdapter();
        typeList.setLayoutManager(new LinearLayoutManager(this));
        typeList.setHasFixedSize(true);
        // Adds a 20-pixel gap below every row; the top and sides stay at zero.
        typeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 20);
            }
        });
        typeList.setAdapter(adapter);
        orgName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button tracks the text length, shown for one or more characters and
                // hidden at zero.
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

    @Override
    public void setPresenter(LocalMobileContract.Presenter presenter) {
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.local_number_query);
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    /**
     * Copies only each bean's name into a list item, in the same order, so a tapped position
     * indexes straight back into catListBeans for its name and code. An empty list leaves no rows
     * but still closes the loading dialog.
     */
    @Override
    public void showCatalog(final List<DictionaryBean> catListBeans) {
        List<CommonListItem> items = new ArrayList<>();
        for (DictionaryBean catListBean : catListBeans) {
            CommonListItem item = new CommonListItem();
            item.setName(catListBean.getName());
            items.add(item);
        }
        adapter.setItems(items);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(LocalMobileActivity.this, MobileCallActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                // The tapped category's name becomes the next screen's title, and its code is sent
                // in place of "ALL".
                intent.putExtra("TITLE_INFO", catListBeans.get(position).getName());
                intent.putExtra("CAT_ID", catListBeans.get(position).getCode());
                startActivity(intent);
            }
        });
        adapter.notifyDataSetChanged();
        dismissLoadingDialog();
    }

    /**
     * Called when the catalog request fails; the loading dialog is closed before the error text is
     * shown.
     */
    @Override
    public void onSearchError(final String error) {
        dismissLoadingDialog();
        showMessage(error);
    }
}
