/*
 * Shows the discovery groups as a vertical list. onCreate picks the shared-data channel from the
 * host: HomeMainShareData when hosted by MainActivity, otherwise a plain ActivityShareData whose
 * messages this fragment observes itself. The presenter is built with this view and that channel.
 * doAction asks it to query all discovery groups, and it hands the result back through
 * showDiscoveryList, which replaces the adapter contents. An empty-list view is attached to the
 * adapter in initView.
 */
package com.talmetec.home.page.discovery;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talmetec.common.base.BuddyMainParentFragment;
import com.talmetec.common.databinding.CommonIncludeListEmptyBinding;
import com.talmetec.common.db.model.BuddyDiscoveryGroup;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.adapter.DiscoverGroupAdapter;
import com.talmetec.home.databinding.HomeFragmentDiscoveryBinding;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.page.MainActivity;
import com.talmetec.home.presenter.DiscoveryPresenter;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BuddyMainParentFragment<HomeFragmentDiscoveryBinding> implements DiscoveryPresenter.View {
    /**
     * The adapter is created at construction with an empty list, so it already exists when
     * initView attaches it and when showDiscoveryList fills it.
     */
    private final DiscoverGroupAdapter discoverGroupAdapter = new DiscoverGroupAdapter(new ArrayList<>());
    private DiscoveryPresenter discoveryPresenter;
    private ActivityDataBus.ActivityShareData shareData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under MainActivity the host's HomeMainShareData is reused and its messages are not
        // observed here. In any other host the generic share data is used, and
        // observeDefaultMessage is registered only in that branch.
        if(mContext instanceof MainActivity){
            shareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        }else {
            shareData = ActivityDataBus.getData(mContext, ActivityDataBus.ActivityShareData.class);
            observeDefaultMessage(shareData);
        }

        // The presenter is created in onCreate, and doAction checks it for null before querying,
        // so a query is only sent once onCreate has run.
        discoveryPresenter = new DiscoveryPresenter(this,shareData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_discovery;
    }

    @Override
    protected void initView() {
        mViewBinding.appbar.hideLeft();
        mViewBinding.appbar.setTitle(LR.string.buddyAppDiscover_title);
        mViewBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));


        // The empty view is inflated with no parent and attachToRoot false, so its root can be
        // handed to the adapter as a detached view.
        CommonIncludeListEmptyBinding listEmptyBinding = DataBindingUtil.inflate(getLayoutInflater(), com.talmetec.common.R.layout.common_include_list_empty, null, false);
        discoverGroupAdapter.setEmptyView(listEmptyBinding.getRoot());
        mViewBinding.rvList.setAdapter(discoverGroupAdapter);
    }

    @Override
    protected void initListener() {

    }



    @Override
    protected void initObserve() {

    }

    @Override
    protected void doAction() {
        super.doAction();
        if (discoveryPresenter != null) {
            discoveryPresenter.queryAllDiscovery();
        }
    }

    @Override
    public void showDiscoveryList(List<BuddyDiscoveryGroup> buddyDiscoveryGroupList) {
        // Replaces the adapter's whole list with the presenter's result instead of appending to
        // it.
        discoverGroupAdapter.setNewInstance(buddyDiscoveryGroupList);
    }
}
