/*
 * Shows a two-entry menu, new application and service details, for the roaming plan chosen on the
 * previous screen, whose localized title arrives in the ROAMING_DAY extra. setListItem finishes
 * the detail-page URLs with a language code, fills the adapter and installs one click handler. The
 * handler first checks whether ROAMING_DAY equals the one-day title, then branches on position.
 * Position 0 starts an application after login and product-type checks, and position 1 opens a web
 * view on the matching detail URL. The ROAMING_CARD_TYPE extra chooses between prepaid and
 * postpaid rules and pages, and is passed on to the next screen.
 */
package com.talmetec.ui.data;

import android.content.Intent;
import android.view.View;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestManager;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.FirebaseUtils;

import java.util.ArrayList;
import java.util.List;

public class DataRoamingPassportActivity extends CommonListActivity {

    /**
     * The order fixes the positions the click handler tests: 0 is new application and 1 is service
     * details.
     */
    static final int[] names = new int[] {
            R.string.title_new_apply,
            R.string.title_service_detail
    };
    /**
     * The code tests only for "prepaid"; any other value, or a missing extra, follows the postpaid
     * path.
     */
    public static final String ROAMING_CARD_TYPE = "ROAMING_CARD_TYPE";

    /**
     * These URLs end in "lang=" and are completed in setListItem, which appends to them, so they
     * are whole only after it has run.
     */
    private String oneRoamDetailUrl = RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/application/roamingApplication/rdp?lang=";
    private String fifteenRoamDetailUrl = RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/application/roamingApplication/rvp?lang=";
    private String prepaidFifteenRoamDetailUrl = RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/application/roamingApplication/prepaidRvp?lang=";
    @Override
    public void setListItem() {
        // A language of "C" selects zh_cn; any other value, including null, selects en_US.
        if ("C".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
            oneRoamDetailUrl += "zh_cn";
            fifteenRoamDetailUrl += "zh_cn";
            prepaidFifteenRoamDetailUrl += "zh_cn";
        } else {
            oneRoamDetailUrl += "en_US";
            fifteenRoamDetailUrl += "en_US";
            prepaidFifteenRoamDetailUrl += "en_US";
        }
        List<CommonListItem> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // The second value is empty because clicks are routed by position, not by item data.
            list.add(new CommonListItem(getString(names[i]), ""));
        }
        adapter.setItems(list);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This compares against a localized string, so the extra must come from the same
                // resource in the same locale. Any other value, including the fifteen-day title
                // that DataRoamingServiceActivity sends, takes the else branch.
                if (getString(R.string.title_data_roaming_one_day).equals(getIntent().getStringExtra(DataRoamingServiceActivity.ROAMING_DAY))) {
                    if (position == 0) {
                        if (!((CTMApplication) getApplication()).isLogin()) {
                            startActivity(new Intent(DataRoamingPassportActivity.this, LoginActivity.class).putExtra("BACK_TITLE_NAME", getString(R.string.msg_back)));
                            // A user who is not logged in goes to the login screen and must tap
                            // again afterwards.
                            return;
                        }
                        // Only MOB_PSTPD, NOTFOUND or NA may open the one-day application; any
                        // other type sees a hint dialog.
                        if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD
                                || ((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.NOTFOUND
                                || ((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.NA) {
                            startActivityWithBack(DataPassportOneActivity.class);
                        } else {
                            showMessageDialog(getString(R.string.msg_hint), getString(R.string.app_disable), null, false);
                        }
                    } else {
                        startActivity(new Intent(DataRoamingPassportActivity.this, CommonWebViewActivity.class)
                                .putExtra("BACK_TITLE_NAME", getString(R.string.msg_back))
                                .putExtra("WEB_TITLE", getString(R.string.title_data_roaming_one_day))
                                .putExtra("WEB_URL", oneRoamDetailUrl));
                    }
                } else {
                    if (position == 0) {
                        if (!((CTMApplication) getApplication()).isLogin()) {
                            startActivity(new Intent(DataRoamingPassportActivity.this, LoginActivity.class).putExtra("BACK_TITLE_NAME", getString(R.string.msg_back)));
                            return;
                        }
                        // Example: with card type "prepaid" and product MOB_PSTPD, the not-allowed
                        // message is shown and nothing opens.
                        if ("prepaid".equals(getIntent().getStringExtra(ROAMING_CARD_TYPE))) {
                            if (((CTMApplication) getApplication()).getCommonElements().getProductType() != CommonElements.ProductType.MOB_PREPD) {
                                showConfirmMessage(getString(R.string.msg_subspn_roam_data_prepaid_not_allowed));
                                return;
                            }
                        }
                        // Any other type goes ahead; NOTFOUND and NA get no screen and no message.
                        // With the postpaid card type there is no MOB_PREPD check.
                        if (((CTMApplication) getApplication()).getCommonElements().getProductType() != CommonElements.ProductType.NOTFOUND
                                && ((CTMApplication) getApplication()).getCommonElements().getProductType() != CommonElements.ProductType.NA
                        ) {
                            FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "15日數據漫遊組合 (2GB)->新申請");
                            // The card type is forwarded so the next screen can apply the same
                            // prepaid or postpaid choice.
                            startActivity(new Intent(DataRoamingPassportActivity.this, DataPassportFifteenActivity.class)
                                    .putExtra("BACK_TITLE_NAME", getString(R.string.msg_back)).putExtra(ROAMING_CARD_TYPE, getIntent().getStringExtra(ROAMING_CARD_TYPE)));
                        }
                    } else {
                        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "15日數據漫遊組合 (2GB)->服務詳情");
                        startActivity(new Intent(DataRoamingPassportActivity.this, CommonWebViewActivity.class)
                                .putExtra("BACK_TITLE_NAME", getString(R.string.msg_back))
                                .putExtra("WEB_TITLE", getString(R.string.title_service_detail))
                                .putExtra("WEB_URL", "prepaid".equals(getIntent().getStringExtra(ROAMING_CARD_TYPE))?prepaidFifteenRoamDetailUrl:fifteenRoamDetailUrl));
                    }
                }
            }
        });
        // Redraws the list after its items have been replaced.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle() {
        // The title is the plan name passed by the caller; it is empty if the extra is missing.
        titleBar.setText(getIntent().getStringExtra(DataRoamingServiceActivity.ROAMING_DAY));
    }
}
