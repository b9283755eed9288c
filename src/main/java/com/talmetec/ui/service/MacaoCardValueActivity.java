/*
 * Lets the user enter and confirm a prepaid number, then checks the phone and the SIM card before
 * the number is sent for validation. submit() requires both entries to match. mWalletReload then
 * checks, in order, that the device has NFC hardware, that NFC is on, that the SIM card can be
 * read and that a suitable MP app is installed, before the presenter validates the number. The SIM
 * read fills the card fields and latestTrans through SwpSimService and SwpSimOperate. That service
 * is created lazily, reused across reads and released in onSwpSimFail or onDestroy. The answer
 * returns through onValidatePrepNumResult or onSearchError, and each closes the loading dialog and
 * shows a message.
 */
package com.talmetec.ui.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.service.MacaoCardValueContract;
import com.talmetec.model.response.ValidatePrepdNumEnvelope;
import com.talmetec.presenter.service.MacaoCardValuePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.StringUtils;
import com.alrovel.rechargeEasy.entity.TransRecordEntity;
import com.mp.mp_swp_sim.SwpSimCallbackListener;
import com.mp.mp_swp_sim.SwpSimOperate;
import com.mp.mp_swp_sim.SwpSimService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MacaoCardValueActivity extends CommonTitleActivity implements SwpSimCallbackListener, MacaoCardValueContract.View {

    @BindView(R.id.et_prepaid_number)
    EditText prepaidNumber;
    @BindView(R.id.et_confirm_number)
    EditText confrimNumber;

    private MacaoCardValuePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_macao_card_value);
        presenter = new MacaoCardValuePresenter(this, ((CTMApplication) getApplication()).getCommonElements());
    }

    @Override
    protected void onDestroy() {
        // NoClassDefFoundError is caught because the SIM classes may be absent at run time;
        // destruction of the activity still goes on.
        try {
            if (swpSimService != null) {
                swpSimService.destroy();
                swpSimService = null;
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The max MOP balance that is allowed when reloading card
     */
    public static final double MAX_MP_BALANCE = 999.9;
    /**
     * The min MOP amount that is allowed for reloading card
     */
    public static final double MIN_MP_DEDUCT = 0.1;
    public static final String MP_APP_PKG_NAME = "com.alrovel.rechargeEasy";

    /**
     * Compared with >=, so an installed versionCode of 3 passes and one of 2 does not.
     */
    public static final int MP_APP_MIN_VERSION_CODE = 3;

    private List<String> infactMoney = null;
    private String cardNo; // 获取卡唯一序列號
    private String cardValidDate; // 获取卡有效期
    private String cardType; // 获取卡類型
    private String queryTime;
    private List<TransRecordEntity> recordList = new ArrayList<>(); // 获取卡操作記錄
    /**
     * Holds one map per transaction row, keyed tradeDate, amount and reqType, or a single
     * placeholder row when the card has no records.
     */
    private ArrayList<Map<String, Object>> latestTrans = new ArrayList<>();
    private String curLogicNo; // 获取卡邏輯編號
    private SwpSimService swpSimService;

    // 按钮。確認交易
    @OnClick(R.id.btn_submit)
    void submit() {
        String prepaidStr = prepaidNumber.getText().toString();
        String confrimStr = confrimNumber.getText().toString();
        // Checks run in order. An empty number shows the prepaid hint; after that, an empty or
        // differing confirmation shows the confirm hint. The match is exact, so "123" and "123 "
        // differ.
        if (StringUtils.isEmpty(prepaidStr)) {
            showMessage(getString(R.string.prepaid_card_number));
        } else if (StringUtils.isEmpty(confrimStr) || !prepaidStr.equals(confrimStr)) {
            showMessage(getString(R.string.confirm_prepaid_card_number));
        } else {
            mWalletReload();
        }
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_prepaid_reload_add_macao_card);
    }

    /**
     * Reports only whether the device has NFC hardware, whether or not it is switched on.
     */
    private boolean supportNFC(PackageManager mPackageManager) {
        // 验证NFC功能
        if (mPackageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
            // 支援NFC
            return true;
        } else {
            // 不支援NFC
            return false;
        }
    }

    /**
     * Check if NFC is enable
     *
     * @param mNfcManager
     * @return boolean
     */
    private boolean enableNFC(NfcManager mNfcManager) {
        // Stays false both when there is no default adapter and when the adapter exists but is
        // switched off.
        boolean nfcEnable = false;
        // 验证NFC模块state
        NfcAdapter mNfcAdapter = mNfcManager.getDefaultAdapter();
        if (mNfcAdapter != null) {
            if (mNfcAdapter.isEnabled()) {
                // NFC功能已经打开
                nfcEnable = true;
            }
        }
        return nfcEnable;
    }

    private void initSwpSimService() {
        // Creates the service once and reuses it. If construction fails with a missing class or a
        // security error, the field stays null, and resolveSwpSimSearchCard treats that as
        // unsupported.
        try {
            if (swpSimService == null) {
                System.out.println("----Init SwpSimService----");
                swpSimService = new SwpSimService(getApplicationContext(), MacaoCardValueActivity.this, 1);
            }
        } catch (NoClassDefFoundError | SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * search card from mobile device memory
     *
     * @param context context used to read resources
     * @return boolean
     */
    private boolean resolveSwpSimSearchCard(Context context) {
        // Clears the balance and the records first, so a failed read does not leave the previous
        // card's balance or records behind.
        infactMoney = null;
        recordList = new ArrayList<>();

        try {
            // instantiate the implementation of the command utility class
            // according to the transmission mode selected
            initSwpSimService();
            if (swpSimService == null) {
                showMessage(context.getResources().getString(R.string.msg_mac_pass_not_support_openmobileapi));
                return false;
            }

            // read balance and card details from the SIM card
            infactMoney = SwpSimOperate.getBlance(swpSimService.getLogicalChannel());
            cardNo = SwpSimOperate.getCardNo();
            curLogicNo = SwpSimOperate.getCurLogicNo();
            // Assumes a raw value of at least eight characters and inserts slashes after the
            // fourth and sixth, so "ABCDEFGH" becomes "ABCD/EF/GH". A shorter value throws and
            // ends in the read-failure message below.
            cardValidDate = SwpSimOperate.getCardValidDate().subSequence(0, 4) + "/"
                    + SwpSimOperate.getCardValidDate().substring(4, 6) + "/"
                    + SwpSimOperate.getCardValidDate().substring(6, 8);
            cardType = SwpSimOperate.getCardType();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            queryTime = sdf.format(new Date());
            latestTrans = new ArrayList<>();
            // 获取卡操作記錄
            recordList = SwpSimOperate.getRecord(swpSimService.getLogicalChannel());

            // put records in list
            if (recordList.size() > 0) {
                for (int i = 0; i < recordList.size(); i++) {
                    TransRecordEntity entity = recordList.get(i);
                    Map<String, Object> item = new HashMap<>();
                    // Joins the date and the time, with the 上午 and 下午 markers rewritten as AM and
                    // PM.
                    item.put("tradeDate", entity.getTranDate() + " " + entity.getTranTime().replaceAll("上午", "AM").replaceAll("下午", "PM"));
                    item.put("amount", context.getResources().getString(R.string.mac_pass_card_trans_mop)
                            + " " + entity.getTranMoney());

                    String transactionType;
                    // A "-" symbol marks a deduction, and any other symbol is shown as a recharge.
                    // A null symbol throws and is reported as a read failure.
                    if (entity.getSymbol().equals("-"))
                        transactionType = context.getResources().getString(R.string.mac_pass_card_trans_deduct);
                    else
                        transactionType = context.getResources().getString(R.string.mac_pass_card_trans_recharge);

                    item.put("reqType", transactionType);
                    latestTrans.add(item);
                }
            } else { // no history of deduct and reload
                // With no records, one row carries the empty-history text in tradeDate and empty
                // strings in the other keys, so the list still has an entry.
                Map<String, Object> item = new HashMap<>();
                item.put("tradeDate", context.getResources().getString(R.string.mac_pass_card_trans_empty));
                item.put("isSubmit", "");
                item.put("reqType", "");
                item.put("transNumber", "");
                item.put("amount", "");
                latestTrans.add(item);
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            showMessage(context.getResources().getString(R.string.msg_mac_pass_fail_read_sim));
            return false;
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            showMessage(context.getResources().getString(R.string.msg_mac_pass_not_support_openmobileapi));
            return false;
        }
    }

    /**
     * validate if the installed mp is correct or not
     *
     * @param packages <code>List&lt;PackageInfo></code>: packages installed on the phone
     * @return boolean
     */
    private boolean validMPapp(List<PackageInfo> packages) {
        // Stops at the first package whose name matches MP_APP_PKG_NAME, ignoring case, and
        // returns true only if that package's versionCode reaches MP_APP_MIN_VERSION_CODE.
        // Packages with a null versionName are skipped, even one with a matching name.
        boolean mpAppInstalled = false;
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.versionName == null)
                continue;

            if (packageInfo.packageName.equalsIgnoreCase(MP_APP_PKG_NAME)) {
                if (packageInfo.versionCode >= MP_APP_MIN_VERSION_CODE) {
                    mpAppInstalled = true;
                }

                break;
            }
        }
        return mpAppInstalled;
    }

    /**
     * To check if the numeric input is valid
     *
     * @param str <code>String</code> number to be validated
     * @return boolean
     */
    private boolean validateNumbericInput(String str) {
        // Returns true only for text Integer.parseInt accepts. Empty text, letters, decimals and
        // values past the int range, such as "2147483648", all give false.
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * to reload the balance
     */
    private void mWalletReload() {
        NfcManager mNfcManager = (NfcManager) this.getSystemService(Context.NFC_SERVICE);
        PackageManager mPackageManager = this.getPackageManager();

        // The installed-package list is fetched before any check, though it is used only after the
        // SIM read succeeds.
        List<PackageInfo> packages = mPackageManager.getInstalledPackages(0);
        if (!supportNFC(mPackageManager)) {
            showMessage(getResources().getString(R.string.msg_mac_pass_not_support_nfc));
        } else if (!enableNFC(mNfcManager)) {
            showMessage(getResources().getString(R.string.msg_mac_pass_not_enable_nfc));
        } else if (resolveSwpSimSearchCard(getBaseContext())) {
            if (!validMPapp(packages)) {
                showMessage(getResources().getString(R.string.msg_mac_pass_install_mp_app));
            } else {
                // The loading dialog stays up until onValidatePrepNumResult or onSearchError
                // dismisses it.
                showLoadingDialog(getString(R.string.msg_searching));
                presenter.validatePrepdNum(prepaidNumber.getText().toString());
            }
        }
    }

    private void cfmSettleByMP() {

    }

    @Override
    public void onSwpSimSuccess(int actionCodeId) {

    }

    @Override
    public void onSwpSimFail(int actionCodeId) {
        // Releasing the service here makes the next SIM read build a new one through
        // initSwpSimService.
        try {
            if (swpSimService != null) {
                swpSimService.destroy();
                swpSimService = null;
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSearchError(final String error) {
        dismissLoadingDialog();
        showMessage(error);
    }

    @Override
    public void onValidatePrepNumResult(ValidatePrepdNumEnvelope.Return res) {
        dismissLoadingDialog();
        showMessage(res.getMessage());
    }
}
