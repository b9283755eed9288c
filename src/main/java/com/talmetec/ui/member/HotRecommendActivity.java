/*
 * Lists hot promotions for the current member's tier and opens HotRecommendDetailActivity for a
 * tapped entry. onCreate reads the tier number from the application's member-point response and
 * asks HotRecommendPresenter for promotions. The reply arrives in showHotRecommend, which turns
 * each promotion into a RecommendInfo for HotRecommendAdapter, or in onSearchError. Both replies
 * close the loading dialog that onCreate opens. The event id of a tapped row travels to the detail
 * screen under EVENT_ID.
 */
package com.talmetec.ui.member;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.member.HotRecommendContract;
import com.talmetec.model.json.response.ImagePromotionByTierResponse;
import com.talmetec.model.member.RecommendInfo;
import com.talmetec.presenter.member.HotRecommendPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.member.adapter.HotRecommendAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotRecommendActivity extends CommonTitleActivity
        implements HotRecommendContract.View {

    /**
     * Extra key shared with HotRecommendDetailActivity, which reads the event id under this key.
     */
    public static final String EVENT_ID = "EVENT_ID";
    @BindView(R.id.rv_service_list)
    RecyclerView recommendList;
    private HotRecommendPresenter presenter;
    private HotRecommendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        presenter = new HotRecommendPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // Requires the application to already hold a member-point response; the tier number
        // decides which promotions are fetched.
        String tierSeqNum = ((CTMApplication) getApplication()).getUsingMemberPointResponse().getTierSeqNum();
        presenter.getHotRecommend(tierSeqNum);
        initView();
        showLoadingDialog(getResString(R.string.msg_searching));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning from the detail screen records another load.
        sendGAEvent("Hottest Offer","Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_hot_recommend));
    }

    @Override
    public void setPresenter(HotRecommendContract.Presenter presenter) { }

    public void initView() {
        adapter = new HotRecommendAdapter(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(HotRecommendActivity.this,
                                HotRecommendDetailActivity.class);
                intent.putExtra("BACK_TITLE_NAME", HotRecommendActivity.this.getString(R.string.msg_back));
                // The event id is read from the adapter's current list at click time.
                intent.putExtra(EVENT_ID, adapter.getRecommendInfos().get(pos).getEventId());
                HotRecommendActivity.this.startActivity(intent);
            }
        });
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        recommendList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 2-pixel gap below each row.
                outRect.set(0, 0, 0, 2);
            }
        });
        recommendList.setHasFixedSize(true);
        recommendList.setAdapter(adapter);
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
    public void showHotRecommend(ImagePromotionByTierResponse response) {
        List<RecommendInfo> recommendInfos = new ArrayList<>();
        // Title, image data and event id are copied from each promotion in order, so positions in
        // the adapter match the response list.
        for (int i = 0; i < response.getPromotionList().size(); i++) {
            RecommendInfo recommendInfo = new RecommendInfo();
            recommendInfo.setName(response.getPromotionList().get(i)
                    .getImageTitle());
            recommendInfo.setImageData(response.getPromotionList().get(i)
                    .getImage_data());
            recommendInfo.setEventId(response.getPromotionList().get(i)
                    .getEvent_id());
            recommendInfos.add(recommendInfo);
        }
        adapter.setRecommendInfos(recommendInfos);
        adapter.notifyDataSetChanged();
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelAll();
    }
}
