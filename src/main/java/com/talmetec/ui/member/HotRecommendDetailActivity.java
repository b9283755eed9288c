/*
 * Shows one hot promotion as a full image and uses its title as the screen title. onCreate passes
 * the EVENT_ID extra from HotRecommendActivity to HotRecommendDetailPresenter and opens a loading
 * dialog, which showHotRecommendDetail or onSearchError later closes.
 */
package com.talmetec.ui.member;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.member.HotRecommendDetailContract;
import com.talmetec.model.json.response.ImagePromotionResponse;
import com.talmetec.presenter.member.HotRecommendDetailPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.Base64;

import java.util.List;

public class HotRecommendDetailActivity extends CommonTitleActivity
        implements HotRecommendDetailContract.View {
    private HotRecommendDetailPresenter presenter;

    @BindView(R.id.iv_hot_recommend_detail)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_recommend_detail);
        presenter = new HotRecommendDetailPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        Intent intent = getIntent();
        String eventId = intent.getStringExtra(HotRecommendActivity.EVENT_ID);
        presenter.getHotRecommendDetail(eventId);
        showLoadingDialog(getResString(R.string.msg_searching));
    }

    @Override
    public void setTitle() {
    }

    @Override
    public void setPresenter(HotRecommendDetailContract.Presenter presenter) { }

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
    public void showHotRecommendDetail(List<ImagePromotionResponse.PromotionListBean> response) {
        // Only the first promotion is used; a null or empty list leaves the image and title
        // untouched but still closes the dialog.
        if (response != null && response.size() > 0) {
            ImagePromotionResponse.PromotionListBean promotionList = response.get(0);
            // Image data arrives as Base64 text and is decoded to bytes, then to a Bitmap;
            // BitmapFactory returns null for bytes it cannot decode, which leaves the view without
            // an image.
            byte[] imageBytes = Base64.decode(promotionList.getImage_data());
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
                    imageBytes.length);
            imageView.setImageBitmap(bitmap);
            titleBar.setText(promotionList.getImageTitle());
        }
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelAll();
    }
}
