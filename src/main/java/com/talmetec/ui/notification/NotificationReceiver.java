/*
 * Receives a broadcast and, when it carries a non-empty Room extra, opens
 * LoadAdvertisementActivity with that Room and, if it is present and non-empty, its offerId. Any
 * other broadcast is dropped. The work runs synchronously in each onReceive call, and nothing is
 * kept between broadcasts.
 */
package com.talmetec.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talmetec.ui.home.LoadAdvertisementActivity;
import com.talmetec.utils.StringUtils;

public class NotificationReceiver extends BroadcastReceiver {
    public static final int REQUEST_CODE = 202;

    public static final String ONCEDATASERVICE = "OnceDataService";
    public static final String REPEATDATASERVICE = "RepeatDataService";
    public static final String LOCALDATASERVICE = "LocalDataService";
    public static final String DATALOCKSERVICE = "DataLockService";
    public static final String DATAROAMINGSERVICE = "DataRoamingService";
    public static final String APPLYONLINE = "ApplyOnline";
    public static final String SPPRECIATIONSERVICE = "SppreciationService";
    public static final String GIFTCHANGELIST = "GigeChangeList";
    public static final String MYINTEGRAL = "MyIntegral";
    public static final String BIRTHDAYOFFER = "Birthdayoffer";
    public static final String CREDITCARDVALUE = "CreditCardValue";
    public static final String YEARBENEFIT = "YearBenefit";
    public static final String MYCOUPON = "MyCoupon";
    public static final String GIFTCONTACTINFO = "GiftContactInfo";
    public static final String AUTORDPSERVICE = "AutoRdpService";
    public static final String CO_MEMBER_SHIP = "MyMembership";
    public static final String MYBILL = "MyBill";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only logged; whether the app is in the foreground does not change the routing below.
        Log.i("app是否或者", StringUtils.isAppForeground(context, "com.talmetec") + "");


        // An intent with no extras at all is ignored before any lookup, so a bare broadcast starts
        // nothing.
        if (bundle == null) {
            return;
        }
        String room = intent.getStringExtra("Room");
        // Room decides whether a page opens: a null or "" value ends the call with no activity
        // started.
        if (room != null && !TextUtils.isEmpty(room)) {
            Intent notification = new Intent(context, LoadAdvertisementActivity.class);
            // a receiver's context has no task of its own to start the page in
            notification.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notification.putExtra("Room", room);

            // offerId is optional. For example, Room "a" with offerId "" starts the page with Room
            // only, while offerId "7" is passed on as well.
            String offerId = intent.getStringExtra("offerId");
            if (offerId != null && !TextUtils.isEmpty(offerId)) {
                notification.putExtra("offerId", offerId);
            }

            context.startActivity(notification);
        }
    }

}
