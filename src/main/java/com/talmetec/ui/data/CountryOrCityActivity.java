/*
 * Shows a list of country or city names passed in the launching intent and filters it by
 * case-insensitive substring search. The query runs from the search button or the Enter key. An
 * empty query restores the full list, and no match hides the list behind a not-found message. Only
 * the display changes here; no result is returned to the caller.
 */
package com.talmetec.ui.data;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.data.adapter.CountryOrCityAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountryOrCityActivity extends CommonTitleActivity {

    @BindView(R.id.rv_result_list)
    RecyclerView serviceList;
    @BindView(R.id.et_search_content)
    EditText editText;
    @BindView(R.id.btn_search)
    Button searchBtn;
    @BindView(R.id.tv_no_data)
    TextView noData;

    private CountryOrCityAdapter adapter;

    /**
     * The full list from the intent, which every search filters and an empty query restores.
     */
    private List<String> countrys;
    /**
     * Reused across searches and cleared at the start of each one.
     */
    private List<String> searchResult = new ArrayList<>();

    @OnClick(R.id.btn_search)
    void onSearchClicked(){
        search();
    }

    private void search(){
        String content = editText.getText().toString().trim();
        // An empty or all-space query shows the full list again.
        if (TextUtils.isEmpty(content)) {
            noData.setVisibility(View.GONE);
            serviceList.setVisibility(View.VISIBLE);
            adapter.setItems(countrys);
            return;
        }

        searchResult.clear();
        for (String country : countrys) {
            // Both sides are lowercased, so the query "PAR" matches "Paris" and "Paraguay" alike.
            if (country.toLowerCase().contains(content.toLowerCase())) {
                searchResult.add(country);
            }
        }

        if (searchResult.size() > 0) {
            noData.setVisibility(View.GONE);
            serviceList.setVisibility(View.VISIBLE);
            adapter.setItems(searchResult);
        } else {
            noData.setVisibility(View.VISIBLE);
            serviceList.setVisibility(View.GONE);
            noData.setText(R.string.msg_no_find_countrys);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search_list);

        editText.setHint(R.string.msg_country_city);
        adapter = new CountryOrCityAdapter();
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 20 pixels of space below every row.
                outRect.set(0, 0, 0, 20);
            }
        });
        serviceList.setHasFixedSize(true);
        serviceList.setAdapter(adapter);

        // The names arrive under the extra key "countrys".
        countrys = getIntent().getStringArrayListExtra("countrys");
        adapter.setItems(countrys);
        adapter.notifyDataSetChanged();

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press runs one search, and
                // returning true consumes the key.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                    }
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_use_count_city);
    }
}
