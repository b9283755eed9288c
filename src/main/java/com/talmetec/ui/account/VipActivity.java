/*
 * Shows the user's VIP card. onCreate puts up a loading dialog and asks a VipPresenter for the
 * card info, and the presenter replies through showVipInfo or onSearchError. Either path dismisses
 * the loading dialog. A network-error message also closes the screen once its dialog is confirmed.
 */
package com.talmetec.ui.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.account.VipContract;
import com.talmetec.model.json.response.VIPCardInfoResponse;
import com.talmetec.presenter.account.VipPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.StringUtils;

public class VipActivity extends CommonTitleActivity implements VipContract.View{
    @BindView(R.id.iv_vip_card) ImageView vipCard;
    @BindView(R.id.tv_vip_name) TextView vipName;
    @BindView(R.id.tv_vip_number) TextView vipNumber;
    @BindView(R.id.tv_valid_date) TextView validDate;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // The presenter is created inline and not stored in a field, and setPresenter keeps
        // nothing.
        showLoadingDialog(getString(R.string.msg_loading));
        (new VipPresenter(this, ((CTMApplication)getApplication()).getCommonElements())).getVipInfo();
    }

    @Override
    public void setPresenter(VipContract.Presenter presenter) {

    }

    @Override public void setTitle() {
        titleBar.setText(R.string.title_vip);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        if (getString(R.string.msg_net_error).equals(message)) {
            showMessageDialog(message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
        } else {
            showMessage(message);
        }
    }

    @Override
    public void showVipInfo(VIPCardInfoResponse response) {
        // A null response only removes the loading dialog and leaves the card views unfilled.
        if (response == null) {
            dismissLoadingDialog();
            return;
        }
        vipName.setText(response.getVipName());
        vipNumber.setText(response.getCardNo());
        // The expiry date is parsed with the pattern dd/MM/yyyy HH:mm:ss and shown as yyyy/MM/dd.
        // This drops the time and puts the year first.
        String dateText = StringUtils.getTime(StringUtils.getStringToDate(response.getExpiryDate(), "dd/MM/yyyy HH:mm:ss"), "yyyy/MM/dd");
        validDate.setText(dateText);
        // The card image is the same drawable for every response, whatever the card data says.
        vipCard.setImageResource(R.drawable.ic_bonus_membercard_no1club);
        dismissLoadingDialog();
    }
}
