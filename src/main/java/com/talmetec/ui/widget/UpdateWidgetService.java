/*
 * Runs as a foreground service that keeps every CTMWidget instance in step with the user's usage
 * balances. On creation it registers a receiver for refresh, login, logout, language and setting
 * broadcasts, then draws the widget once. With no saved guid the widget shows a login prompt; with
 * one it shows a loading state and asks a CTMWidgetPresenter for the usage of the current mobile
 * number. The presenter answers through the contract's view methods, whose prepaid and postpaid
 * handlers rebuild the shared dataUsageModels list in display-name order. showData then renders
 * one or two tiles chosen by saved indexes, and each redraw replaces the whole widget with a fresh
 * RemoteViews.
 */
package com.talmetec.ui.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.widget.RemoteViews;

import com.talmetec.R;
import com.talmetec.contract.widget.CTMWidgetContract;
import com.talmetec.model.home.adapter.DataUsageModel;
import com.talmetec.model.json.response.DataUsageResponse;
import com.talmetec.model.json.response.GetMobileFreeUnitsBalancesResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.presenter.widget.CTMWidgetPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.AccountFragment;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.home.HomeFragment;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateWidgetService  extends Service implements CTMWidgetContract.View {

    /**
     * Routes the broadcasts registered in onCreate. The refresh action reloads through init, and
     * the setting action only redraws from the models already held. Every other registered action
     * (login, logout, language) runs initWidget, which chooses between the login prompt and a
     * reload.
     */
    class UpdateWidgetBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UPDATE_WIDGET_ACTION.equals(action)) {
                init();
            }else if("com.widgetdev.update.widget.setting".equals(action)){
                CommonElements commonElements=((CTMApplication)getApplication()).getCommonElements();
                // Prepaid, postpaid and any other product type all redraw with showData, which
                // uses whichever data was loaded last, as recorded in isPrepaid.
                if(commonElements.getProductType() == CommonElements.ProductType.MOB_PREPD){
                    showData();
                }else if(commonElements.getProductType() == CommonElements.ProductType.MOB_PSTPD){
                    showData();
                }else {
                    showData();
                }
            } else {
                initWidget();
            }

        }
    }

    /**
     * Balance strings are compared case-insensitively to UNLIMITED_TYPE to detect unlimited
     * values; UNLIMITED is the text shown in their place.
     */
    public static final String UNLIMITED_TYPE = "UNLIMITED";
    public static final String UNLIMITED = "unlimited";
    public static final String ACTION = "com.talmetec.ui.widget.UpdateWidgetService";
    /**
     * Action of the widget's refresh broadcast: registered in onCreate and carried by the refresh
     * PendingIntents built in initWidget and showData.
     */
    public static String UPDATE_WIDGET_ACTION = "com.widgetdev.update.widget";
    private UpdateWidgetBroadcastReceiver receiver;
    /**
     * Indexed by the tile order passed to updateView and parallel to unitsBalancesResId, so one
     * order picks the icon here and the name there.
     */
    private final int[] imageResId = { R.drawable.ic_widget_mobile_data, R.drawable.ic_widget_wifi,
            R.drawable.ic_widget_voice, R.drawable.ic_widget_flash, R.drawable.ic_widget_video, R.drawable.ic_widget_own_video };

    private final int[] unitsBalancesResId = { R.string.flow_data, R.string.wifi, R.string.voice, R.string.flash,
            R.string.basic_video, R.string.one_of_us_video };
    /**
     * Refilled by the presenter callbacks and read by showData. The saved tile orders index into
     * this list, so its order must follow the display-name arrays.
     */
    private List<DataUsageModel> dataUsageModels = new ArrayList<>();
    /**
     * Set by whichever callback filled dataUsageModels last; it decides whether updateView hides
     * the used and total rows.
     */
    private boolean isPrepaid;

    @Override
    public IBinder onBind(Intent intent) {

        // Binding is not supported, and any bind request throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }
    @Override
    public void onCreate() {
        System.out.println("onCreate走了一次了====");
        // Registered here and unregistered in onDestroy. The same action string is used by the
        // refresh button's broadcast, so the button always reaches this receiver. Only the app
        // sends these broadcasts (the refresh button's PendingIntent is the app's own), so the
        // receiver is not exported where the platform supports that flag (API 26 and later).
        receiver = new UpdateWidgetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATE_WIDGET_ACTION);
        // Login and logout broadcasts lead to initWidget, which re-checks the guid and switches
        // between the login prompt and the data view.
        intentFilter.addAction(LoginActivity.IS_LOGIN);
        intentFilter.addAction(AccountFragment.UNLOGIN);
        intentFilter.addAction("com.talmetec.setlanguage");
        intentFilter.addAction("com.widgetdev.update.widget.setting");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        // Draws the first state at once: the login prompt without a guid, or the loading view plus
        // a usage request with one.
        initWidget();
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel, so a low-importance channel is created first
        // and the notification is built against its id with only a small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
            String channelId = "com.talmetec.updateWidget";
            String channelName = "driver";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("description");
            channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            notification = new Notification.Builder(this, channelId).setSmallIcon(R.mipmap.ic_notification).build();
        } else {
            notification = new Notification.Builder(this).setSmallIcon(R.mipmap.ic_notification).build();
        }
        // Must come after channel creation, because the notification names that channel; it runs
        // the service in the foreground under notification id 1.
        startForeground(1, notification);
    }
    /**
     * Sets the static tile titles, then picks the widget state from the saved guid. A non-empty
     * guid starts a reload through init and wires the refresh view. Otherwise the login prompt is
     * shown, and its button opens MainActivity.
     */
    private void initWidget() {
        String guid = SharedPreferencesUtils.getGuid(this);
        System.out.println("走了一次了====");
        RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.ctmwidget);

        remoteViews.setTextViewText(R.id.tv_data_available_title, getString(R.string.mobile_data_available));
        remoteViews.setTextViewText(R.id.tv_data_used_title, getString(R.string.msg_used));
        remoteViews.setTextViewText(R.id.tv_data_all_title, getString(R.string.msg_total));
        remoteViews.setTextViewText(R.id.tv_data_available_right_title, getString(R.string.mobile_data_available));
        remoteViews.setTextViewText(R.id.tv_data_used_right_title, getString(R.string.msg_used));
        remoteViews.setTextViewText(R.id.tv_data_all_right_title, getString(R.string.msg_total));


        // A null or empty guid counts as logged out.
        if (guid != null && guid.length() > 0) {
            init();
            Intent active = new Intent(UPDATE_WIDGET_ACTION);
            // Request codes 2 and 1 keep the refresh and login PendingIntents apart.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one; from Android 12 a
            // PendingIntent must also say whether it is mutable.
            PendingIntent pendingIntentRefresh = PendingIntent.getBroadcast(this, 2, active, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.widget_refresh, pendingIntentRefresh);
        } else {
            // Clears the refresh click so a logged-out widget cannot start a reload; of the four
            // state views, only the unlogin one stays visible.
            remoteViews.setOnClickPendingIntent(R.id.widget_refresh, null);
            remoteViews.setViewVisibility(R.id.tv_load_error, View.GONE);
            remoteViews.setViewVisibility(R.id.ll_loading_view, View.GONE);
            remoteViews.setViewVisibility(R.id.ll_login_state, View.GONE);
            remoteViews.setViewVisibility(R.id.ll_unlogin_state, View.VISIBLE);
            Intent intentMian = new Intent();
            intentMian.putExtra("jump_login", "com.talmetec.ui.account.LoginActivity");
            // The explicit component targets MainActivity in the app's package, and the jump_login
            // extra holds the login activity's class name as a string.
            intentMian.setComponent(new ComponentName("com.talmetec","com.talmetec.ui.home.MainActivity"));
            PendingIntent pendingIntentLogin = PendingIntent.getActivity(this, 1, intentMian, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.tv_login_btn, pendingIntentLogin);
        }
        // Targets the provider's component name rather than a widget id, so every CTMWidget
        // instance receives the same views.
        ComponentName componentName = new ComponentName(this, CTMWidget.class);
        AppWidgetManager.getInstance(this).updateAppWidget(componentName, remoteViews);
    }
    @Override
    public void showPrepaidDataUsage(DataUsageResponse.UsageInfo usageInfo) {
        // Prepaid is flagged before rebuilding, so the showData call at the end hides the used and
        // total rows.
        isPrepaid = true;
        // Clearing first makes each response replace the earlier list rather than extend it.
        dataUsageModels.clear();
        // Builds one entry per display name, in display-name order. For each name it takes the
        // first model whose package name matches, ignoring case. If no model matches, a
        // placeholder is added on reaching the last model. Example: names [A, B] and models [a, c]
        // give [a, placeholder for B]. An empty response adds nothing.
        for (String disPlayName : HomeFragment.data_prep_display_name) {
            for (int i = 0; i < usageInfo.getDataUsageModels().size(); i++) {
                if (disPlayName.equalsIgnoreCase(usageInfo.getDataUsageModels().get(i).getPackageName())) {
                    dataUsageModels.add(usageInfo.getDataUsageModels().get(i));
                    break;
                } else if (!disPlayName.equalsIgnoreCase(usageInfo.getDataUsageModels().get(i).getPackageName())) {
                    if (i == usageInfo.getDataUsageModels().size() - 1) {
                        // The placeholder carries the display name and "0" available, plus the
                        // overall current balance.
                        DataUsageModel dataUsageModel = new DataUsageModel();
                        dataUsageModel.setPackageName(disPlayName);
                        dataUsageModel.setAvailableTotalBalance("0");
                        dataUsageModel.setCurrentBalance(usageInfo.getCurrentBalance());
                        dataUsageModels.add(dataUsageModel);
                    }
                }
            }
        }
        showData();
    }



    /**
     * Empty body: the widget keeps whatever state it last showed.
     */
    @Override
    public void dataUsageError(String exception) {

    }


    @Override
    public void prepaidDataUsageError(String exception) {

    }

    @Override
    public void showDataUsage(GetMobileFreeUnitsBalancesResponse.FreeUnitInfo freeUnitInfo) {
        // Postpaid counterpart of showPrepaidDataUsage over data_posp_display_name; placeholders
        // here are marked not prepaid and carry "0" for total, used and available.
        isPrepaid = false;
        dataUsageModels.clear();
        for (String disPlayName : HomeFragment.data_posp_display_name) {
            for (int i = 0; i < freeUnitInfo.getDataUsageModels().size(); i++) {
                if (disPlayName.equalsIgnoreCase(freeUnitInfo.getDataUsageModels().get(i).getPackageName())) {
                    dataUsageModels.add(freeUnitInfo.getDataUsageModels().get(i));
                    break;
                } else if (!disPlayName.equalsIgnoreCase(freeUnitInfo.getDataUsageModels().get(i).getPackageName())) {
                    if (i == freeUnitInfo.getDataUsageModels().size() - 1) {
                        DataUsageModel dataUsageModel = new DataUsageModel();
                        dataUsageModel.setPrepaid(false);
                        dataUsageModel.setTotalFreeUnits("0");
                        dataUsageModel.setUsedFreeUnits("0");
                        dataUsageModel.setAvailableTotalBalance("0");
                        dataUsageModel.setPackageName(freeUnitInfo.getDataUsageModels().get(i).getPackageName());
                        dataUsageModels.add(dataUsageModel);
                    }
                }
            }
        }
        showData();
    }


    /**
     * Empty body: init builds its own presenter for each load, so none is stored here.
     */
    @Override
    public void setPresenter(CTMWidgetContract.Presenter presenter) {

    }

    /**
     * Fills one tile for the balance at index order: the icon and name come from the parallel
     * arrays, then values are formatted by kind. Order 0 is data and uses the flow unit with
     * formatDoubleKeepOne; the other orders go through decideValue. Prepaid tiles show only the
     * available value and hide the used and total groups, while postpaid tiles show all three.
     * Example: "Unlimited" in any field is shown as "unlimited" followed by the unit.
     */
    private void updateView(boolean isPrepaid, RemoteViews remoteViews, int groupDataUsedId, int groupDataAllId, int imageData, int tvDataName, int tvDataAvailable, int tvDataUsed, int tvDataAll, int order, DataUsageModel dataUsageModel) {

        String unit = null;
        remoteViews.setImageViewResource(imageData, imageResId[order]);
        remoteViews.setTextViewText(tvDataName, getResString(unitsBalancesResId[order]));
        switch (order) {
            case 0:
                unit = getString(R.string.msg_flow_unit);
                if (isPrepaid) {
                    remoteViews.setViewVisibility(groupDataUsedId, View.GONE);
                    remoteViews.setViewVisibility(groupDataAllId, View.GONE);

                    // The unlimited check runs before parsing because that word would not parse as
                    // a double.
                    if (isUnlimited(dataUsageModel.getAvailableTotalBalance())) {
                        remoteViews.setTextViewText(tvDataAvailable, UNLIMITED + unit);
                    } else {
                        double avail = Double.parseDouble(String.valueOf(dataUsageModel.getAvailableTotalBalance()));
                        remoteViews.setTextViewText(tvDataAvailable, StringUtils.formatDoubleKeepOne(avail) + unit);
                    }
                } else {
                    remoteViews.setViewVisibility(groupDataUsedId, View.VISIBLE);
                    remoteViews.setViewVisibility(groupDataAllId, View.VISIBLE);
                    if (isUnlimited(dataUsageModel.getAvailableTotalBalance())) {
                        remoteViews.setTextViewText(tvDataAvailable, UNLIMITED + unit);
                    } else {
                        double avail = Double.parseDouble(String.valueOf(dataUsageModel.getAvailableTotalBalance()));
                        remoteViews.setTextViewText(tvDataAvailable, StringUtils.formatDoubleKeepOne(avail) + unit);
                    }
                    if (isUnlimited(dataUsageModel.getUsedFreeUnits())) {
                        remoteViews.setTextViewText(tvDataUsed, UNLIMITED + unit);
                    } else {
                        double used = Double.parseDouble(String.valueOf(dataUsageModel.getUsedFreeUnits()));
                        remoteViews.setTextViewText(tvDataUsed, StringUtils.formatDoubleKeepOne(used) + unit);
                    }
                    if (isUnlimited(dataUsageModel.getTotalFreeUnits())) {
                        remoteViews.setTextViewText(tvDataAll, UNLIMITED + unit);
                    } else {
                        double all = Double.parseDouble(String.valueOf(dataUsageModel.getTotalFreeUnits()));
                        remoteViews.setTextViewText(tvDataAll, StringUtils.formatDoubleKeepOne(all) + unit);
                    }
                }
                break;
            // Cases 1 to 4 and 6 set the minute unit and fall through, with no break, into case 5.
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                unit = getString(R.string.msg_minute_unit);
            case 5:
                // Only order 5 reaches here without a unit set
                if (unit == null)
                    unit = getString(R.string.msg_strip_unit);

                // Same prepaid and postpaid split as order 0, but each value goes through
                // decideValue.
                if (isPrepaid) {
                    remoteViews.setViewVisibility(groupDataUsedId, View.GONE);
                    remoteViews.setViewVisibility(groupDataAllId, View.GONE);
                    remoteViews.setTextViewText(tvDataAvailable, decideValue(dataUsageModel.getAvailableTotalBalance()) + unit);
                } else {
                    remoteViews.setViewVisibility(groupDataUsedId, View.VISIBLE);
                    remoteViews.setViewVisibility(groupDataAllId, View.VISIBLE);
                    remoteViews.setTextViewText(tvDataAvailable, decideValue(dataUsageModel.getAvailableTotalBalance()) + unit);
                    remoteViews.setTextViewText(tvDataUsed, decideValue(dataUsageModel.getUsedFreeUnits()) + unit);
                    remoteViews.setTextViewText(tvDataAll, decideValue(dataUsageModel.getTotalFreeUnits()) + unit);
                }
                break;
        }
    }

    /**
     * Redraws from dataUsageModels without fetching, and does nothing while no model is loaded.
     * The left tile uses the first saved order and the right tile, which appears only when a
     * second order is saved, uses the second; each order is also the list index.
     */
    private void showData() {
        if (dataUsageModels.isEmpty()) {
            return;
        }
        ComponentName componentName = new ComponentName(this, CTMWidget.class);
        RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.ctmwidget);
        remoteViews.setTextViewText(R.id.tv_data_available_title, getString(R.string.mobile_data_available));
        remoteViews.setTextViewText(R.id.tv_data_used_title, getString(R.string.msg_used));
        remoteViews.setTextViewText(R.id.tv_data_all_title, getString(R.string.msg_total));
        remoteViews.setTextViewText(R.id.tv_data_available_right_title, getString(R.string.mobile_data_available));
        remoteViews.setTextViewText(R.id.tv_data_used_right_title, getString(R.string.msg_used));
        remoteViews.setTextViewText(R.id.tv_data_all_right_title, getString(R.string.msg_total));
        // Request code 2 with the same action as in initWidget yields the same PendingIntent,
        // which FLAG_UPDATE_CURRENT refreshes in place.
        PendingIntent pendingIntentRefresh = PendingIntent.getBroadcast(this, 2, new Intent(UPDATE_WIDGET_ACTION), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.widget_refresh, pendingIntentRefresh);


        // The saved order from getOneBalances serves as both the tile order and the list index, so
        // dataUsageModels must have more entries than that value.
        updateView(isPrepaid, remoteViews, R.id.ll_data_used, R.id.ll_data_all, R.id.image_data, R.id.tv_data_name, R.id.tv_data_available, R.id.tv_data_used, R.id.tv_data_all, SharedPreferencesUtils.getOneBalances(this), dataUsageModels.get(SharedPreferencesUtils.getOneBalances(this)));

        if (SharedPreferencesUtils.containsTwo(this)) {
            updateView(isPrepaid, remoteViews, R.id.ll_data_used2, R.id.ll_data_all2, R.id.image_data2, R.id.tv_data_name2, R.id.tv_data_available2, R.id.tv_data_used2, R.id.tv_data_all2, SharedPreferencesUtils.getTwoBalances(this), dataUsageModels.get(SharedPreferencesUtils.getTwoBalances(this)));
            remoteViews.setViewVisibility(R.id.rl_right_view, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.line_view, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.rl_right_view, View.GONE);
            remoteViews.setViewVisibility(R.id.line_view, View.GONE);
        }

        // Shows the data layout and hides the login prompt, loading and error views, replacing
        // whatever state init or onSearchError left.
        remoteViews.setViewVisibility(R.id.ll_login_state, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.ll_unlogin_state, View.GONE);
        remoteViews.setViewVisibility(R.id.ll_loading_view, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_load_error, View.GONE);
        AppWidgetManager.getInstance(this).updateAppWidget(componentName, remoteViews);

    }

    private boolean isUnlimited(String value) {
        // Calling equalsIgnoreCase on the constant returns false for a null value instead of
        // throwing.
        return UNLIMITED_TYPE.equalsIgnoreCase(value);
    }


    private String decideValue(String value) {
        // Any value that is not unlimited is parsed with Double.valueOf, so a non-numeric string
        // throws NumberFormatException here.
        return isUnlimited(value) ? UNLIMITED : StringUtils.formatNum(Double.valueOf(value));
    }

    /**
     * Shows only the loading view, then asks a fresh presenter for the usage of the saved current
     * mobile number, passing this service as the view that receives the result.
     */
    private void init() {
        final RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.ctmwidget);

        ComponentName componentName = new ComponentName(this, CTMWidget.class);
        remoteViews.setViewVisibility(R.id.tv_load_error, View.GONE);
        remoteViews.setViewVisibility(R.id.ll_login_state, View.GONE);
        remoteViews.setViewVisibility(R.id.ll_unlogin_state, View.GONE);
        remoteViews.setViewVisibility(R.id.ll_loading_view, View.VISIBLE);
        AppWidgetManager.getInstance(this).updateAppWidget(componentName, remoteViews);
        // A new presenter, built from the application's common elements, is created on every load;
        // none is kept between loads.
        CTMWidgetPresenter ctmWidgetPresenter = new CTMWidgetPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        String phone = SharedPreferencesUtils.getCurrentMobile(this);
        ctmWidgetPresenter.getUsage(phone);

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the service.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String exception) {
        // Replaces the widget so that only the error message is visible, with the data, login and
        // loading views hidden.
        final RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.ctmwidget);
        ComponentName componentName = new ComponentName(this, CTMWidget.class);
        remoteViews.setViewVisibility(R.id.tv_load_error, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.ll_login_state, View.GONE);
        remoteViews.setViewVisibility(R.id.ll_unlogin_state, View.GONE);
        remoteViews.setViewVisibility(R.id.ll_loading_view, View.GONE);
        AppWidgetManager.getInstance(this).updateAppWidget(componentName, remoteViews);
        System.out.println("加載錯誤走了一次了====");
    }
    /**
     * Built in onCreate for startForeground and kept for the life of the service.
     */
    Notification notification =null;
}
