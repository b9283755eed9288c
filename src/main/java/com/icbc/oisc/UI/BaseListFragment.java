/*
 * Provides a fragment that shows a single RecyclerView list and swaps it with an empty-state
 * layout. onCreateView inflates the fixed layout, stores the activity, and binds the list in
 * initView with a LinearLayoutManager oriented by getOrientation and the adapter from getAdapter.
 * It then calls initData with the arguments, or the saved state when there are none. showEmptyData
 * and showData toggle between the two views. onDestroyView hands cleanup to cleanData.
 */
package com.icbc.oisc.UI;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icbc.oisc.R;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.manager.H5Manager;

public abstract class BaseListFragment extends Fragment {

    protected Activity mActivity;

    private RecyclerView baseRecyclerView;

    private RecyclerView.Adapter adapter;

    private ViewGroup layout_no_data;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_list_fragment, null, false);
        mActivity = getActivity();
        initView(view);
        // Arguments win, and when there are none, saved state is passed, which itself can be null.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = savedInstanceState;
        }
        initData(bundle);
        return view;
    }

    protected void initView(View rootView) {
        baseRecyclerView = rootView.findViewById(R.id.base_recycler_view);
        layout_no_data = rootView.findViewById(R.id.layout_no_data);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(getOrientation());

        baseRecyclerView.setLayoutManager(linearLayoutManager);
        baseRecyclerView.setAdapter(getAdapter());
    }

    protected abstract void initData(Bundle bundle);

    protected abstract void cleanData();

    public abstract RecyclerView.Adapter createAdapter();

    public void showEmptyData(boolean showButton) {
        baseRecyclerView.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
        //自定义的消息接收按钮控制
        if (Constants.isBalanceChangedOpen && showButton) {
            ((TextView) layout_no_data.findViewById(R.id.tv_empty_data)).
                    setText("定制余额变动提醒，及时接收动账通知");
            layout_no_data.findViewById(R.id.card_page_button).setVisibility(View.VISIBLE);
            layout_no_data.findViewById(R.id.card_page_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the button opens the web page through the shared H5Manager.
                    H5Manager.getInstance().startH5Page();
                }
            });
        }
    }

    public void showData() {
        layout_no_data.setVisibility(View.GONE);
        baseRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Subclasses can override this to return LinearLayoutManager.HORIZONTAL.
     */
    protected int getOrientation() {
        return LinearLayoutManager.VERTICAL;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cleanData();
    }

    protected RecyclerView getRecycleView() {
        return baseRecyclerView;
    }

    protected RecyclerView.Adapter getAdapter() {
        // The adapter is kept in a field, so the same instance is reused when the view is
        // recreated; createAdapter runs again only if it returned null.
        if (adapter == null) {
            adapter = createAdapter();
        }
        return adapter;
    }
}
