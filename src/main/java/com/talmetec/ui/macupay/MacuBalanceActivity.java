/*
 * Shows a stored balance read from the phone's SIM over NFC. initView first checks that the device
 * supports NFC and that it is switched on, and finishes the screen with a message if either check
 * fails. Otherwise it creates an SwpSimService whose callback reads the balance, card number and
 * valid date through SwpSimOperate. It then fills the bound text views and stamps the query time.
 * Read errors show a message and close the screen, and the service is destroyed after each
 * callback.
 */
package com.talmetec.ui.macupay;

import android.content.Context;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.NFCUtils;
import com.alrovel.rechargeEasy.entity.MPException;
import com.mp.mp_swp_sim.SwpSimCallbackListener;
import com.mp.mp_swp_sim.SwpSimOperate;
import com.mp.mp_swp_sim.SwpSimService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MacuBalanceActivity extends CommonTitleActivity {

    /**
     * These view fields are package-visible so that the binding class in this package can assign
     * them directly.
     */
    @BindView(R.id.tv_mac_card_no)
    TextView cardNoTxt;
    @BindView(R.id.tv_mac_balance)
    TextView balanceTxt;
    @BindView(R.id.tv_valid_date)
    TextView validDateTxt;
    @BindView(R.id.tv_query_time)
    TextView queryTimeTxt;
    @BindView(R.id.rv_mac_record)
    RecyclerView macRecords;
    /**
     * Created in initView only while null; the failure callback resets it to null so that a later
     * initView builds a fresh one.
     */
    SwpSimService swpSimService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_macu_balance);
        initView();
    }

    /**
     * The checks return right after finish() so that no SIM service is created for a screen that
     * is closing.
     */
    private void initView() {
        NfcManager nfcManager = (NfcManager) getSystemService(Context.NFC_SERVICE);
        if (!NFCUtils.supportNFC(getPackageManager())) {
            showMessage(getString(R.string.msg_mac_pass_not_support_nfc));
            finish();
            return;
        } else if (!NFCUtils.enableNFC(nfcManager)) {
            showMessage(getString(R.string.msg_mac_pass_not_enable_nfc));
            finish();
            return;
        }

        if (swpSimService == null) {
            swpSimService = new SwpSimService(this,
                    new SwpSimCallbackListener() {
                        @Override
                        public void onSwpSimSuccess(int result) {
                            // Only result 1 triggers the reads; any other success value skips
                            // straight to destroy below.
                            if (result == 1) {
                                try {
                                    List<String> list = SwpSimOperate.getBlance(swpSimService.getLogicalChannel());
                                    String cardNo = SwpSimOperate.getCardNo();
                                    SwpSimOperate.getCurLogicNo();
                                    String validDate = SwpSimOperate.getCardValidDate();
                                    // Splits the first eight characters 4/2/2 with slashes, e.g.
                                    // "12345678" becomes "1234/56/78".
                                    validDate = validDate.subSequence(0, 4) + "/" + validDate.substring(4, 6) + "/" + validDate.substring(6, 8);
                                    SwpSimOperate.getCardType();
                                    SwpSimOperate.getRecord(swpSimService.getLogicalChannel());
                                    cardNoTxt.setText(cardNo);
                                    // The first entry of the returned list is what is shown as the
                                    // balance.
                                    balanceTxt.setText(list.get(0));
                                    validDateTxt.setText(validDate);
                                    // The time shown is the device's local clock when the read
                                    // finished, not a value from the card.
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                    Date date = new Date();
                                    queryTimeTxt.setText(formatter.format(date));
                                } catch (MPException e) {
                                    showMessage(e.getErrCode() + e.getMessage());
                                    e.printStackTrace();
                                    Log.i("獲取餘額錯誤", e.getMessage());
                                    showMessage(getString(R.string.msg_mac_pass_fail_read_sim));
                                    finish();
                                } catch (NoClassDefFoundError e) {
                                    showMessage(getString(R.string.msg_mac_pass_not_support_openmobileapi));
                                    finish();
                                }
                            }
                            // Runs for every success callback, including after either catch
                            // branch.
                            swpSimService.destroy();
                        }

                        @Override
                        public void onSwpSimFail(int result) {
                            swpSimService.destroy();
                            swpSimService = null;
                            showMessage("失败了");
                        }
                    }, 1);
        }
    }

    /**
     * Left empty, so this screen sets no title of its own.
     */
    @Override
    public void setTitle() {

    }
}
