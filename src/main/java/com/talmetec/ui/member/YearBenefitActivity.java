/*
 * Screen for year-round member offers. onCreate first checks for a member. If there is neither a
 * member id in the application's common elements nor a stored other-member service number, a
 * dialog either sends the user to MemberVipLoginActivity or closes the screen. Otherwise, for tier
 * "2" or no tier, it sets up a list and asks a HotRecommendPresenter for that tier's promotions,
 * which come back through showHotRecommend or onSearchError. Three buttons log an analytics event
 * and open the goods search, advanced search or nearby-shop screen; the nearby one opens only
 * after location permission is granted.
 */
package com.talmetec.ui.member;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.talmetec.R;
import com.talmetec.contract.member.HotRecommendContract;
import com.talmetec.model.json.response.ImagePromotionByTierResponse;
import com.talmetec.model.member.RecommendInfo;
import com.talmetec.presenter.member.HotRecommendPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.member.adapter.HotRecommendAdapter;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class YearBenefitActivity extends CommonTitleActivity implements HotRecommendContract.View{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created only on the tier branch of onCreate; showHotRecommend dereferences it.
     */
    private HotRecommendAdapter adapter;
    private HotRecommendPresenter presenter;

    @OnClick(R.id.tv_goods_search)
    void onGoodsTypeSearchClicked() {
        // Logs a search event with two fixed labels through FirebaseUtils, then opens the search
        // screen with back navigation.
        FirebaseUtils.getInstance().sendSearchEvent("\u6309\u5546\u5e97\u985e\u5225\u641c\u7d22", "\u5168\u5e74\u8457\u6578\u512a\u60e0");
        startActivityWithBack(GoodsSearchActivity.class);
    }

    @OnClick(R.id.btn_advance_search)
    void onAdvanceSearchClicked() {
        FirebaseUtils.getInstance().sendSearchEvent("\u9032\u5165\u9032\u968e\u641c\u5c0b", "\u5168\u5e74\u8457\u6578\u512a\u60e0");
        startActivityWithBack(GoodsAdvanceActivity.class);
    }

    @OnClick(R.id.btn_nearby_shop)
    void nearByShopClicked() {
        FirebaseUtils.getInstance().sendPermissionEvent("\u7372\u53d6\u4f4d\u7f6e\u6b0a\u9650", "\u7372\u53d6\u4f4d\u7f6e\u6b0a\u9650");
        // Requests fine location at runtime. The nearby screen opens only from onGranted with a
        // non-empty granted list; any denial shows a message dialog instead.
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        if (permissionsGranted.size() != 0) {
                            FirebaseUtils.getInstance().sendSearchEvent("\u67e5\u770b\u9644\u8fd1\u5546\u5e97", "\u5168\u5e74\u8457\u6578\u512a\u60e0");
                            startActivityWithBack(NearbyMerchantsActivity.class);
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        showMessageDialog(getString(R.string.msg_no_location), null, false);
                    }
                })
                .request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_benefit);
        // The user counts as a member if either the member id or the stored other-member service
        // number is non-empty. The prompt appears only when both are empty.
        if (TextUtils.isEmpty(((CTMApplication) getApplication()).getCommonElements().getMemberId()) && StringUtils.isEmpty(SharedPreferencesUtils.getOtherMemberServNumber(YearBenefitActivity.this))) {
            showMessageDialog(getString(R.string.mas_account_no_merber), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(YearBenefitActivity.this, MemberVipLoginActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    // TARGET_OPEN_PAGE "YEAR" goes to the login screen, and finish() removes this
                    // activity so it is not left beneath that screen.
                    intent.putExtra("TARGET_OPEN_PAGE", "YEAR");
                    startActivity(intent);
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining the prompt closes this screen, so no list or request is set up for
                    // a non-member.
                    finish();
                }
            });
        } else {
            String tierSeqNum = ((CTMApplication) getApplication()).getUsingMemberPointResponse().getTierSeqNum();
            // A null tier is handled like tier "2", and both load promotions. Any other tier hides
            // the list and requests nothing, so the loading dialog is never shown on that path.
            if (tierSeqNum == null || tierSeqNum.equals("2")) {
                adapter = new HotRecommendAdapter(this);
                adapter.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(YearBenefitActivity.this, HotRecommendDetailActivity.class);
                        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                        // The event id is taken from the adapter's current list at the tapped
                        // position, so the detail page matches the row shown.
                        intent.putExtra("EVENT_ID", adapter.getRecommendInfos().get(position).getEventId());
                        startActivity(intent);
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Leaves a 2 px gap under each row and none on the other sides.
                        outRect.set(0, 0, 0, 2);
                    }
                });
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                // showHotRecommend or onSearchError dismisses this loading dialog once the
                // presenter replies.
                showLoadingDialog(getResString(R.string.msg_searching));
                // The presenter is built here with the application's common elements rather than
                // supplied through setPresenter.
                presenter = new HotRecommendPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
                presenter.getHotRecommend(tierSeqNum);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the "Load" analytics event each time the screen returns to the foreground, not
        // only on first creation.
        sendGAEvent("Year-round Offer", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_hole_year_benefit));
    }

    @Override
    public void setPresenter(HotRecommendContract.Presenter presenter) {

    }

    @Override
    public void showHotRecommend(ImagePromotionByTierResponse imagePromotionByTierResponse) {
        // Copies the title, image data and event id of each promotion into a RecommendInfo in
        // reply order, so adapter positions match the reply. For example, three promotions produce
        // three rows.
        List<RecommendInfo> infos = new ArrayList<>();
        for (int i = 0; i < imagePromotionByTierResponse.getPromotionList().size(); i++) {
            RecommendInfo info = new RecommendInfo();
            info.setName(imagePromotionByTierResponse.getPromotionList().get(i).getImageTitle());
            info.setImageData(imagePromotionByTierResponse.getPromotionList().get(i).getImage_data());
            info.setEventId(imagePromotionByTierResponse.getPromotionList().get(i).getEvent_id());
            infos.add(info);
        }
        adapter.setRecommendInfos(infos);
        adapter.notifyDataSetChanged();
        dismissLoadingDialog();
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void onSearchError(String message) {
        // On error, the loading dialog closes and the message is shown; the list keeps whatever it
        // already showed.
        dismissLoadingDialog();
        showMessage(message);
    }
}
