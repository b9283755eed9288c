/*
 * Shows a search box and a list of Wi-Fi categories, and opens LocationSelectActivity either with
 * the typed text or with the tapped category. onCreateView binds the views, sets up the listeners
 * and the list, then builds a WifiAdvanceSearchPresenter with this fragment as its view. The first
 * onResume after that asks the presenter for the categories. The categories arrive through
 * showWifiLifeCate, which turns each entry into a list item, and a failure message arrives through
 * onSearchError as a toast. onDestroyView releases the bindings and calls the presenter's cancel.
 */
package com.talmetec.ui.wifi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.contract.wifi.WifiAdvanceSearchContract;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.model.json.response.GetWifiLifeCateNameResponse;
import com.talmetec.presenter.wifi.WifiAdvanceSearchPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonListAdapter;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AdvanceQueryFragment extends Fragment implements WifiAdvanceSearchContract.View {
    @BindView(R.id.et_search)
    EditText searchName;
    @BindView(R.id.iv_delete)
    ImageView deleteBtn;
    @BindView(R.id.rv_advances)
    RecyclerView advances;
    @BindView(R.id.advance_no_data)
    LinearLayout noDataView;
    @BindView(R.id.tv_no_data_hint)
    TextView noData;

    private CommonListAdapter adapter;
    /**
     * Cleared after the first onResume, so the categories are requested only once per created
     * view.
     */
    private boolean isFirst = true;
    private ProgressDialog loadingDialog;
    private WifiAdvanceSearchPresenter wifiAdvanceSearchPresenter;
    /**
     * Passed as CAT_ID when searching by typed text, in place of a category id taken from the
     * list.
     */
    public final static String NO_CAT_ID = "NO_CAT_ID";

    Unbinder unbinder;

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        search();
    }

    @OnClick(R.id.iv_delete)
    void onDeleteClicked() {
        // Clearing non-empty text fires the TextWatcher, which hides the button itself; the hide
        // below also covers text that was already empty.
        if (!TextUtils.isEmpty(searchName.getText().toString())) {
            searchName.setText("");
        }
        deleteBtn.setVisibility(View.GONE);
    }

    private void search() {
        String searchNameStr = searchName.getText().toString();
        // The typed text is sent as is, so an empty box still opens the location screen with an
        // empty SEARCH_NAME.
        Intent searchIntent = new Intent(getActivity(), LocationSelectActivity.class);
        searchIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        searchIntent.putExtra("AREA_NAME", getString(R.string.msg_member_advance_search));
        searchIntent.putExtra("CAT_ID", NO_CAT_ID);
        searchIntent.putExtra("SEARCH_NAME", searchNameStr);
        startActivity(searchIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_advance_query, container, false);
        // Binding must come before initView, which reads searchName, advances and deleteBtn; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        initView();
        // Reset here so each newly created view loads the categories again on its first resume,
        // even when the fragment instance is reused.
        isFirst = true;
        // The application context is cast to CTMApplication to get the shared elements the
        // presenter needs; any other Application class would throw ClassCastException.
        wifiAdvanceSearchPresenter = new WifiAdvanceSearchPresenter(this, ((CTMApplication)getContext().getApplicationContext()).getCommonElements());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Categories are only loaded on the first resume
        if(isFirst) {
            // The dialog is shown only when non-null; the request below does not depend on it.
            if(wifiAdvanceSearchPresenter!=null && loadingDialog!=null){
                loadingDialog.show();
            }
            if(wifiAdvanceSearchPresenter!=null){
                wifiAdvanceSearchPresenter.getWifiLifeCate();
            }
        }
        isFirst = false;
    }

    private void initView() {
        searchName.setHint(R.string.msg_search_wifi_nearby);
        searchName.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ENTER press (ACTION_DOWN) triggers a search and is consumed; the
                // matching ACTION_UP and all other keys return false and get normal handling.
                if ((keyCode == KeyEvent.KEYCODE_ENTER)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    search();
                    return true;
                }
                return false;
            }
        });

        searchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button shows whenever the field holds at least one character and hides
                // at zero, including after setText("").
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

        adapter = new CommonListAdapter();
        advances.setLayoutManager(new LinearLayoutManager(getActivity()));
        advances.setHasFixedSize(true);
        advances.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each row gets 20 px on the left, right and bottom and none on top, so rows sit
                // 20 px apart.
                outRect.set(20, 0, 20, 20);
            }
        });
        advances.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Views are released before the presenter is cancelled and before super runs; after this
        // the bound view fields are null.
        unbinder.unbind();
        if(wifiAdvanceSearchPresenter!=null){
            wifiAdvanceSearchPresenter.cancel("Get Wi-Fi Life Category");
        }
        super.onDestroyView();
    }

    @Override
    public void setPresenter(WifiAdvanceSearchContract.Presenter presenter) {

    }

    @Override
    public String getResString(int stringId) {
        return getString(stringId);
    }

    @Override
    public void onSearchError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWifiLifeCate(List<GetWifiLifeCateNameResponse.CatListBean> results) {
        List<CommonListItem> list = new ArrayList<>();
        // results must not be null, since the for-each would throw; an empty list leaves the
        // adapter with no items.
        for (GetWifiLifeCateNameResponse.CatListBean result : results) {
            CommonListItem commonListItem = new CommonListItem();
            commonListItem.setName(result.getCatalogName());
            commonListItem.setInfo(result.getLifeCid());
            list.add(commonListItem);
        }
        // The listener reads adapter.getItems() at click time, so pos maps into the list set below
        // rather than a captured copy.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(getActivity(), LocationSelectActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                intent.putExtra("AREA_NAME", adapter.getItems().get(pos).getName());
                // For a category, AREA_NAME is its catalog name and CAT_ID is the item's info,
                // which holds the category's life cid.
                intent.putExtra("CAT_ID", adapter.getItems().get(pos).getInfo());
                startActivity(intent);
            }
        });
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }
}
