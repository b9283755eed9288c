/*
 * Shows one internet plan's details and leads on to an online application once the terms box is
 * ticked. onCreate reads the plan from the launching Intent and fills in the name, the first
 * feature and the feature list. It then starts two presenter requests, one for other charges and
 * one for terms. dismissCount makes the loading dialog close only after both answers arrive. Three
 * arrow icons each switch one section between visible and gone. The apply button shows a dialog
 * whose button moves on only when the checkbox is ticked.
 */
package com.talmetec.ui.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.service.InternetPlanDetailContract;
import com.talmetec.model.json.response.GetFBBOtherChargeInfoResponse;
import com.talmetec.model.json.response.GetFBBPlanInfoResponse;
import com.talmetec.presenter.service.InternetPlanDetailPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.service.adapter.InternetPlanOfferAdapter;
import com.rey.material.widget.CheckBox;

import java.net.URLDecoder;
import java.util.List;

public class InternetPlanDetailActivity extends CommonTitleActivity implements InternetPlanDetailContract.View {


    /**
     * Bundle key for the Parcelable plan. InternetPlanActivity puts the plan under this key when
     * it starts this screen.
     */
    public static final String PLAN_INFO = "PLAN_INFO";

    @BindView(R.id.iv_service_icon)
    AppCompatImageView serviceIcon;

    @BindView(R.id.tv_plan_name)
    TextView planName;

    @BindView(R.id.expenses_label)
    TextView expenseLabel;

    @BindView(R.id.tv_expenses)
    TextView expense;

    @BindView(R.id.rv_offer_list)
    RecyclerView offerList;

    @BindView(R.id.tv_other_cost)
    TextView otherCost;

    @BindView(R.id.tv_term)
    TextView serviceTerm;

    @BindView(R.id.checkbox_term)
    CheckBox termCheckbox;

    @BindView(R.id.iv_offer_more)
    AppCompatImageView offerMore;

    @BindView(R.id.iv_other_cost_more)
    AppCompatImageView otherCostMore;

    @BindView(R.id.iv_term_more)
    AppCompatImageView termMore;

    /**
     * A collapsed section shows its arrow at 90 degrees and an expanded one at 270. The other two
     * toggles follow the same pattern.
     */
    @OnClick(R.id.iv_offer_more)
    void onOfferMore() {
        if (offerList.getVisibility() == View.VISIBLE) {
            offerList.setVisibility(View.GONE);
            offerMore.setRotation(90);
        } else {
            offerList.setVisibility(View.VISIBLE);
            offerMore.setRotation(270);
        }
    }

    @OnClick(R.id.iv_other_cost_more)
    void onOtherCostMore() {
        if (otherCost.getVisibility() == View.VISIBLE) {
            otherCost.setVisibility(View.GONE);
            otherCostMore.setRotation(90);
        } else {
            otherCost.setVisibility(View.VISIBLE);
            otherCostMore.setRotation(270);
        }
    }

    @OnClick(R.id.iv_term_more)
    void onTermMore() {
        if (serviceTerm.getVisibility() == View.VISIBLE) {
            serviceTerm.setVisibility(View.GONE);
            termMore.setRotation(90);
        } else {
            serviceTerm.setVisibility(View.VISIBLE);
            termMore.setRotation(270);
        }
    }

    @OnClick(R.id.immediately_handle)
    void onImmediatelyHandle() {
        // The message is chosen by the checkbox state at the moment the button is pressed.
        String message = getString(R.string.msg_internet_plan_read_term);
        if (!termCheckbox.isChecked()) {
            message = getString(R.string.msg_internet_plan_read_term_confirm);
        }
        showMessageDialog(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The checkbox is read again when the dialog button is pressed, not when the
                // dialog opened, so ticking it in between still counts.
                if (termCheckbox.isChecked()) {
                    Intent intent = new Intent(InternetPlanDetailActivity.this, ApplyOnlineActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("TITLE_KEY", "1");
                    startActivity(intent);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    private InternetPlanDetailPresenter presenter;

    private InternetPlanOfferAdapter adapter;

    /**
     * Counts the presenter callbacks still expected. The first of showOtherCharges and
     * showTermAndCondition to arrive sees 1, skips dismissing and leaves 0. The second sees 0,
     * dismisses and leaves -1. Either order works.
     */
    private int dismissCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_plan_detail);
        serviceIcon.setImageResource(R.drawable.ic_data_pack);
        Bundle bundle = getIntent().getExtras();
        // Requires the PLAN_INFO extra, because getExtras returns null when the Intent carries no
        // extras.
        GetFBBPlanInfoResponse.PlanListBean info = bundle.getParcelable(PLAN_INFO);
        planName.setText(info.getPlanName());
        // The plan must have at least one feature. The first one supplies the headline label and
        // value, and the full list, that first one included, goes to the offer adapter.
        expenseLabel.setText(info.getFeatureList().get(0).getFeatureName() + ":");
        expense.setText(info.getFeatureList().get(0).getDisplayValue());
        adapter = new InternetPlanOfferAdapter();
        adapter.setItems(info.getFeatureList());
        offerList.setNestedScrollingEnabled(false);
        offerList.setHasFixedSize(true);
        offerList.setLayoutManager(new LinearLayoutManager(this));
        offerList.setAdapter(adapter);
        // The dialog opens before either request starts, so whichever callback arrives second
        // finds it showing.
        showLoadingDialog(getResString(R.string.msg_searching));
        presenter = new InternetPlanDetailPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        presenter.getOtherCharges();
        presenter.getTermAndCondition();
    }

    @Override
    public void setPresenter(InternetPlanDetailContract.Presenter presenter) {
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_internet_plan_detail));
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void onSearchError(String message) {
        // Closes the loading dialog at once, whatever the value of dismissCount.
        dismissLoadingDialog();
        showMessage(message);
    }

    @Override
    public void showOtherCharges(List<GetFBBOtherChargeInfoResponse.FeatureTitleListBean> result) {
        if (dismissCount < 1) {
            dismissLoadingDialog();
        }
        dismissCount--;
        String charges = "";
        // Builds one block per title: the title line, then each charge on its own indented line.
        // For example, title Install with charge Fee / 100 gives "Install\n    Fee    100\n". An
        // empty result leaves the text empty.
        for (GetFBBOtherChargeInfoResponse.FeatureTitleListBean item : result) {
            charges = charges + item.getFeatureTitle() + "\n";
            for (GetFBBOtherChargeInfoResponse.FeatureTitleListBean.FeatureListBean charge : item.getFeatureList()) {
                charges = charges + "    " + charge.getFeatureName() + "    " + charge.getDisplayValue() + "\n";
            }
        }
        otherCost.setText(charges);
    }

    @Override
    public void showTermAndCondition(String tnc) {
        if (dismissCount < 1) {
            dismissLoadingDialog();
        }
        dismissCount--;
        // Turns percent-escapes back into characters and '+' into spaces before display. The
        // one-argument URLDecoder.decode uses the platform default encoding.
        serviceTerm.setText(URLDecoder.decode(tnc));
    }
}
