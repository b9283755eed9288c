/*
 * Shows one promotion image for the current member tier. onCreate reads the tier sequence number
 * from the application's member point response, asks the presenter for that tier's promotions and
 * shows a loading dialog. The presenter answers through onSearchError, which shows the message, or
 * showExclusiveGift, which turns the first promotion's Base64 image into a bitmap. Both callbacks
 * close the loading dialog, and onDestroy cancels pending requests.
 */
package com.talmetec.ui.member;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.member.ExclusiveGiftContract;
import com.talmetec.model.json.response.ImagePromotionByTierResponse;
import com.talmetec.presenter.member.ExclusiveGiftPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.Base64;
import com.talmetec.utils.FirebaseUtils;

public class ExclusiveGiftActivity extends CommonTitleActivity implements ExclusiveGiftContract.View {

    @BindView(R.id.iv_exclusive_gift)
    ImageView imageView;
    private ExclusiveGiftPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_gift);
        presenter = new ExclusiveGiftPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        String id = ((CTMApplication) getApplication()).getUsingMemberPointResponse().getTierSeqNum();
        presenter.getExclusiveGift(id);
        showLoadingDialog(getResString(R.string.msg_searching));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics events are sent on every resume, not only on first creation, so returning
        // to this screen counts again.
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單","獨享禮遇");
        sendGAEvent("Exclusive Privilege", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_exclusive_gift));
    }

    @Override
    public void onSearchError(String error) {
        dismissLoadingDialog();
        showMessage(error);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void showExclusiveGift(ImagePromotionByTierResponse imagePromotionByTierResponse) {
        dismissLoadingDialog();
        // Only the first promotion is shown, so the response is expected to hold at least one. Its
        // text is Base64-decoded into raw image bytes, and BitmapFactory builds the bitmap from
        // those bytes.
        byte[] bytes = Base64.decode(imagePromotionByTierResponse.getPromotionList().get(0).getImage_data());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelAll();
    }

    @Override
    public void setPresenter(ExclusiveGiftContract.Presenter presenter) {

    }
}
