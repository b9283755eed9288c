/*
 * Lets the user pick a country from a name list passed in the launching intent, searching by
 * case-insensitive substring, and returns the chosen name and its id as the activity result. The
 * intent carries two parallel lists of names and ids. shownNames tracks whichever list the adapter
 * currently shows, so a click position maps to the right name. The id is then found by locating
 * that name in the full list and reading the same index of the id list.
 */
package com.talmetec.ui.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.data.adapter.AreaListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountryActivity extends CommonTitleActivity {
    /**
     * Extra keys under which the caller reads the chosen country name and id from the result
     * intent.
     */
    public static final String COUNTRY_RESULT = "COUNTRY_RESULT";
    public static final String COUNTRY_ID_RESULT = "COUNTRY_ID_RESULT";

    @BindView(R.id.rv_result_list)
    RecyclerView serviceList;
    @BindView(R.id.et_search_content)
    EditText editText;
    @BindView(R.id.btn_search)
    Button searchBtn;
    @BindView(R.id.tv_no_data)
    TextView noData;

    private AreaListAdapter adapter;

    private List<String> countryNames;
    /**
     * Reused across searches and cleared at the start of each one.
     */
    private List<String> searchResult = new ArrayList<>();
    /**
     * Always points at the list the adapter was last given, either the full list or searchResult,
     * so click positions are resolved against what is on screen.
     */
    private List<String> shownNames;

    @OnClick(R.id.btn_search)
    void onSearchClicked(){
        search();
    }

    private void search(){
        String content = editText.getText().toString().trim();
        // An empty or all-space query restores the full list and shows it again.
        if (TextUtils.isEmpty(content)) {
            noData.setVisibility(View.GONE);
            serviceList.setVisibility(View.VISIBLE);
            adapter.setItems(countryNames);
            shownNames = countryNames;
            return;
        }

        searchResult.clear();
        for (String country : countryNames) {
            // Both sides are lowercased, so the query "AN" matches "Japan" and "Canada" alike.
            if (country.toLowerCase().contains(content.toLowerCase())) {
                searchResult.add(country);
            }
        }

        if (searchResult.size() > 0) {
            noData.setVisibility(View.GONE);
            serviceList.setVisibility(View.VISIBLE);
            adapter.setItems(searchResult);
            shownNames = searchResult;
        } else {
            noData.setVisibility(View.VISIBLE);
            serviceList.setVisibility(View.GONE);
            noData.setText(R.string.msg_no_find_countrys);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search_list);

        editText.setHint(R.string.msg_country_city);
        adapter = new AreaListAdapter();
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setHasFixedSize(true);

        countryNames = getIntent().getStringArrayListExtra("COUNTRY_LIST");
        // Must be parallel to the name list, with the id at index i belonging to the name at index
        // i.
        final List<String> cids = getIntent().getStringArrayListExtra("COUNTRY_ID_LIST");
        adapter.setItems(countryNames);
        shownNames = countryNames;

        serviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 2, 0, 0);
            }
        });
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                String name = shownNames.get(position);
                intent.putExtra(COUNTRY_RESULT, name);
                // indexOf returns the first match, so duplicate names all map to the first one's
                // id. With names [A, B, C] and ids [1, 2, 3], a search for "c" shows [C], so
                // position 0 gives C, its index is 2, and the returned id is 3.
                intent.putExtra(COUNTRY_ID_RESULT, cids.get(countryNames.indexOf(name)));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        serviceList.setAdapter(adapter);

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press runs one search, and
                // returning true keeps the key from reaching the field.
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
        titleBar.setText(R.string.title_country_city);
    }


}
