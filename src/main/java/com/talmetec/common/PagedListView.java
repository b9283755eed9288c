package com.talmetec.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talmetec.R;

/**
 * A list page of the first-generation app: a search bar (edt_search, btn_search) on the given bar
 * background (0 for none), the list, and a "load more" footer that the screen shows while more
 * pages of results remain.
 */
public class PagedListView extends LinearLayout {
    private final View searchBar;
    private final ListView listView;
    private final View loadMoreView;

    public PagedListView(Context context, int barBackground) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        searchBar = inflater.inflate(R.layout.paged_list_search_bar, this, false);
        if (barBackground != 0) {
            searchBar.setBackgroundResource(barBackground);
        }
        addView(searchBar);
        listView = new ListView(context);
        loadMoreView = inflater.inflate(R.layout.paged_list_load_more, listView, false);
        loadMoreView.setVisibility(View.GONE);
        listView.addFooterView(loadMoreView, null, false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public ListView getListView() {
        return listView;
    }

    public View getLoadMoreView() {
        return loadMoreView;
    }

    public View getSearchBar() {
        return searchBar;
    }

    public EditText getSearchBox() {
        return (EditText) searchBar.findViewById(R.id.edt_search);
    }

    public Button getSearchButton() {
        return (Button) searchBar.findViewById(R.id.btn_search);
    }
}
