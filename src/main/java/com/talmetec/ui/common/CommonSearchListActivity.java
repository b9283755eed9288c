/*
 * Base for search screens: it sets a shared layout, reports the screen to Firebase Analytics and
 * builds the result RecyclerView around a CommonListAdapter. Subclasses supply setClickListener
 * and setItems. onCreate calls them in that order after the adapter exists but before it is
 * attached to the list.
 */
package com.talmetec.ui.common;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class CommonSearchListActivity extends CommonTitleActivity {
    @BindView(R.id.et_search_content)
    protected EditText searchContent;
    @BindView(R.id.rv_result_list)
    protected RecyclerView resultList;

    protected CommonListAdapter adapter;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search_list);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The concrete subclass's full class name is reported as the screen name, with "Load" as
        // the screen-class override.
        String className = this.getClass().getName();
        mFirebaseAnalytics.setCurrentScreen(this, className, "Load");

        adapter = new CommonListAdapter();
        setClickListener();
        setItems();
        //OPTIMIZE: 優化RecyclerView效能
        resultList.setHasFixedSize(true);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each result gets 20 px of space on the left, top and right, and none below.
                outRect.set(20,20,20,0);
            }
        });
        resultList.setAdapter(adapter);
    }

    public abstract void setItems();
    public abstract void setClickListener();
}
