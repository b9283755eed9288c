/*
 * Reads a card's number, type, date, serial, balance and transaction history through the SIM
 * service held by MainActivity. The results go into static fields that outlive any instance, so
 * loadCardData must run before anything reads them. It rebuilds displayRows as one map per
 * transaction, or as a single placeholder map when there are none. Three static helpers check for
 * the NFC feature, whether NFC is on, and whether a recharge app with a high enough version is
 * installed.
 */
package com.talmetec;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import com.card.reader.CardReader;
import com.wallet.api.model.Transaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AlroVelActivity extends Activity {

    public static String queryTime;
    public static String cardType;
    public static String cardDate;
    public static String cardSerial;
    public static String cardNumber;

    /**
     * Only element 0 is read, as the balance string. It is null after a failed read.
     */
    public static List balanceInfo = null;
    public static List transactionList = new ArrayList();
    /**
     * Each map has the keys tradeDate, amount and reqType. The one exception is the placeholder
     * row built for an empty history.
     */
    public static ArrayList displayRows = new ArrayList<HashMap<String, String>>();
    public static HashMap summaryMap = new HashMap<String, String>();

    public static boolean loadCardData(Context context) {

        boolean loadResult = true;

        // Balance and transactions are cleared before reading, so a failed read leaves null and an
        // empty list instead of the previous card's values.
        balanceInfo = null;
        transactionList = new ArrayList();

        try {

            MainActivity.initSwpSimService();

            balanceInfo = CardReader.readBalance(MainActivity.swpSimService.getChannel());
            cardNumber = CardReader.getCardNumber();
            cardType = CardReader.getCardType();
            // The raw value needs at least eight characters in year-month-day order, so 12345678
            // becomes 1234/56/78. A shorter value throws and lands in the Exception handler, which
            // returns false.
            cardDate = CardReader.getCardDate().subSequence(0, 4) + "/" + CardReader.getCardDate().substring(4, 6) + "/" + CardReader.getCardDate().substring(6, 8);
            cardSerial = CardReader.getCardSerial();

            // Get query time
            queryTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());

            displayRows = new ArrayList<HashMap<String, String>>();

            transactionList = CardReader.readTransactions(MainActivity.swpSimService.getChannel());

            String displayText = "卡號:" + cardNumber + " " + cardType + " " + cardDate + " " + cardSerial;
            String balanceText = "餘額:" + (String) balanceInfo.get(0);

            if (transactionList.size() > 0) {
                for (int i = 0; i < transactionList.size(); i++) {
                    Transaction transConsumption = (Transaction) transactionList.get(i);
                    HashMap<String, String> displayHashMap = new HashMap<String, String>();
                    // Joins the date and time and replaces the two time-of-day markers with AM and
                    // PM.
                    displayHashMap.put("tradeDate",
                            transConsumption.getDate() + " " +
                                    transConsumption.getTime().replaceAll("上午", "AM").replaceAll("下午","PM"));
                    displayHashMap.put("amount",
                            context.getResources().getString(R.string.mac_pass_card_trans_mop) +
                            " " + transConsumption.getAmount());
                    // A sign of "-" is labelled a deduction. Any other sign is labelled a
                    // recharge.
                    if (transConsumption.getSign().equals("-"))
                        displayHashMap.put("reqType",
                                context.getResources().getString(R.string.mac_pass_card_trans_deduct));
                    else
                        displayHashMap.put("reqType",
                                context.getResources().getString(R.string.mac_pass_card_trans_recharge));
                    displayRows.add(displayHashMap);
                }
            }
            else {
                    // With no transactions, one row is still added. It carries the empty-history
                    // message in tradeDate and blanks in the other keys, so the list shows text
                    // instead of nothing.
                    HashMap<String, String> displayHashMap = new HashMap<String, String>();
                    displayHashMap.put("tradeDate", context.getResources().getString(R.string.mac_pass_card_trans_empty));
                    displayHashMap.put("isSubmit", "");
                    displayHashMap.put("reqType", "");
                    displayHashMap.put("transNumber", "");
                    displayHashMap.put("amount", "");
                    displayRows.add(displayHashMap);

            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
            MainActivity.showToast(context.getResources().getString(R.string.msg_mac_pass_fail_read_sim));
            loadResult = false;
        }
        catch (NoClassDefFoundError ncd) {
            ncd.printStackTrace();
            MainActivity.showToast(context.getResources().getString(R.string.msg_mac_pass_not_support_openmobileapi));
            loadResult = false;
        }

        return loadResult;

    }

    public static boolean hasNfcFeature(PackageManager packageManager) {
        return packageManager.hasSystemFeature("android.hardware.nfc");
    }

    public static boolean isNfcEnabled(NfcManager nfcManager) {
        NfcAdapter adapter = nfcManager.getDefaultAdapter();
        // getDefaultAdapter returns null when the device has no NFC adapter, so the null check
        // must come before isEnabled.
        return adapter != null && adapter.isEnabled();
    }

    // Checks for the first matching recharge app with a usable version.
    public static boolean hasRechargeApp(List packageInfoList) {
        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo packageInfo = (PackageInfo) packageInfoList.get(i);
            // An entry with a null versionName is skipped even when its name matches, so a later
            // entry can still decide. The name comparison ignores case.
            if (packageInfo.versionName == null
                    || !packageInfo.packageName.equalsIgnoreCase("com.alrovel.rechargeEasy")) {
                continue;
            }

            // A versionCode of 3 or more gives true. A code of 2 gives false at once, without
            // checking later entries.
            return packageInfo.versionCode >= 3;
        }

        return false;
    }

}
