/*
 * Runs the points-and-gifts menu screen, which has a label for the chosen points type, five
 * tappable entries and a bottom advertisement banner. A tap on the wish-list entry or the
 * gift-exchange entry records the choice in openWishList, shows a loading dialog and asks
 * GetMaintenStatusPresenter for a status. The view callbacks then finish that flow:
 * showGiftMaintenStatus closes the dialog and opens GiftListActivity with the flag, and
 * onSearchError closes it and shows the message. The points type returns from PointsTypeActivity
 * through onActivityResult. The banner is filled from a sticky GetLoyaltyPromotionResponse event
 * delivered through EventBus.
 */
package com.talmetec.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talmetec.R;
import com.talmetec.contract.gift.GiftChangeContract;
import com.talmetec.contract.home.MaintenStatusContract;
import com.talmetec.db.entity.ExchangeGift;
import com.talmetec.model.gift.GiftZipResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetLoyaltyPromotionResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetWishListResponse;
import com.talmetec.model.json.response.GiftCategoryResponse;
import com.talmetec.presenter.gift.GiftChangePresenter;
import com.talmetec.presenter.home.GetMaintenStatusPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.ImageUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PointsGiftActivity extends CommonTitleActivity implements GiftChangeContract.View, MaintenStatusContract.View {
    private GiftChangePresenter presenter;
    @BindView(R.id.tv_points_type)
    TextView pointsType;
    @BindView(R.id.bottom_ads)
    Banner bottom_ads;
    private GetLoyaltyPromotionResponse response;
    private GetMaintenStatusPresenter getMaintenStatusPresenter;
    /**
     * Records which entry started the current status request; showGiftMaintenStatus reads it to
     * decide which list GiftListActivity opens with.
     */
    private boolean openWishList = false;
    /**
     * Request code that onActivityResult matches to recognise a result coming back from
     * PointsTypeActivity.
     */
    public static final int TYPE_SELECT_RESULT = 101;
    /**
     * Extra key under which the selected type's display text is returned.
     */
    public static final String TYPE_SELECT = "type_select";
    public static final String CATEGORYLIST = "CATEGORYLIST";
    /**
     * Extra keys for the gift list and the category handed to GiftListActivity when a banner entry
     * is tapped.
     */
    public static final String GIFTLIST = "GIFTLIST";
    public static final String GIFTLIST_CATEGORY = "GIFTLIST_CATEGORY";

    @OnClick(R.id.ll_points_type)
    void onPointsTypeClicked() {
        Intent intent = new Intent(this, PointsTypeActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivityForResult(intent, TYPE_SELECT_RESULT);
    }

    @OnClick(R.id.ll_wish_list)
    void onWishClicked() {
        // The flag must be set before the request, because the status reply reads it; a tap on the
        // other entry before that reply arrives overwrites it.
        openWishList = true;
        showLoadingDialog(getString(R.string.msg_loading));
        // Both entries send the same request with the same value, 800; only openWishList tells
        // them apart.
        getMaintenStatusPresenter.getMaintenStatus(800);
    }

    @OnClick(R.id.ll_gift_exchange)
    void onGiftExchangeClicked() {
        openWishList = false;
        showLoadingDialog(getString(R.string.msg_loading));
        getMaintenStatusPresenter.getMaintenStatus(800);
    }

    @OnClick(R.id.ll_my_buddy_qp)
    void onMyBuddyQpClicked() {
        startActivityWithBack(MyBuddyActivity.class);
    }

    @OnClick(R.id.ll_change_record)
    void onChangeRecordClicked() {
        startActivityWithBack(ChangeRecordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_gift);
        regisEventBus();
        // Default label until a type is picked on PointsTypeActivity.
        pointsType.setText(getString(R.string.msg_member_points_mobile_phone));
        getMaintenStatusPresenter = new GetMaintenStatusPresenter(this, ((CTMApplication)getApplication()).getCommonElements());
        // Banner pages advance every 5000 ms once the banner is started in onEvent.
        bottom_ads.setDelayTime(5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for this screen's own request code with RESULT_OK updates the label; a
        // cancelled pick keeps the previous text.
        if (requestCode == TYPE_SELECT_RESULT && resultCode == RESULT_OK) {
            String selectType = data.getStringExtra(TYPE_SELECT);
            pointsType.setText(selectType);
        }
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_points_gift));
        setOtherMemberLogout();
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void setPresenter(GiftChangeContract.Presenter presenter) {

    }

    @Override
    public void showGiftList(List<ExchangeGift> giftList) {

    }

    @Override
    public void showGiftCategory(List<GiftCategoryResponse.CategoryListBean> categotyList) {

    }

    @Override
    public void showGiftWishList(List<GetWishListResponse.WishListBean> wishList) {

    }

    @Override
    public void updateGiftListStatusSuccess() {

    }

    @Override
    public void checkRedeemCtlLmtReqSuccess(GiftZipResponse giftZipResponse) {

    }

    @Override
    public void createGiftWishListSuccess() {

    }

    @Override
    public void isCheckLoyaltyMemberSuccess(GetMemberPointsResponse memberPointsResponse) {

    }

    @Override
    public void showLoyaltyPromotion(GetLoyaltyPromotionResponse response) {

    }

    @Override
    public void showMobileMaintenStatus(BaseResponse response) {

    }

    @Override
    public void showInterMaintenStatus(BaseResponse response) {

    }

    @Override
    public void onSearchError(String message) {
        // Error path of the same request: the dialog opened on tap is closed before the message is
        // shown.
        dismissLoadingDialog();
        showConfirmMessage(message);
    }

    @Override
    public void showGiftMaintenStatus(BaseResponse response) {
        // Closes the loading dialog opened by either menu entry, logs an analytics event through
        // FirebaseUtils, and opens GiftListActivity with OPEN_WISH_LIST set from the last tap; the
        // response content itself is not inspected.
        dismissLoadingDialog();
        FirebaseUtils.getInstance().sendSearchEvent("進入菜單","我的最愛");
        Intent intent = new Intent(PointsGiftActivity.this, GiftListActivity.class);
        intent.putExtra("OPEN_WISH_LIST", openWishList);
        startActivity(intent);
    }

    /**
     * As a sticky subscriber this method also receives the most recent GetLoyaltyPromotionResponse
     * posted before the activity registered, not only the ones posted later.
     */
    @Subscribe(sticky = true)
    public void onEvent(GetLoyaltyPromotionResponse response) {
        final List<GetLoyaltyPromotionResponse.BPRedemption> redemptionList = response.getBPRedemption();
        // A null or empty redemption list hides the banner entirely instead of showing an empty
        // one.
        if (redemptionList == null || redemptionList.size() == 0) {
            bottom_ads.setVisibility(View.GONE);
            return;
        } else {
            // images holds one base64 image string per redemption entry, in the same order, so a
            // banner position indexes both lists; for example, position 2 shows the third entry's
            // image and opens that entry's gifts.
            List<String> images = new ArrayList<>();
            for (GetLoyaltyPromotionResponse.BPRedemption bpRedemption : redemptionList) {
                images.add(bpRedemption.getImage_data());
            }
            bottom_ads.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Each path is one of those base64 strings; it is decoded to a Bitmap here,
                    // and Glide then draws it into the page's ImageView.
                    Bitmap bitmap = ImageUtil.base64ToBitmap((String) path);
                    Glide.with(getApplicationContext()).load(bitmap).into(imageView);
                }
            }).setImages(images).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A tap opens GiftListActivity only if the entry has a non-empty gift list or
                    // a non-null category; an entry with an empty list and no category ignores the
                    // tap.
                    if ((redemptionList.get(position).getGiftList() != null && redemptionList.get(position).getGiftList().size() != 0) || redemptionList.get(position).getCategory() != null) {
                        Intent intent = new Intent(activity, GiftListActivity.class);
                        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                        intent.putParcelableArrayListExtra(GIFTLIST,redemptionList.get(position).getGiftList());
                        intent.putExtra(GIFTLIST_CATEGORY,redemptionList.get(position).getCategory());
                        startActivity(intent);
                    }
                }
            }).start();
        }
    }
}
