/*
 * Device-level helpers. One builds an identifier by joining the IMEI with the Bluetooth MAC
 * address, one hides the soft keyboard on the UI thread, and one reads the Bluetooth adapter name
 * with a fixed fallback.
 */
package com.icbc.pay.common.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemUtil {
    /**
     * 获取唯一标识符：设备IMEI + 蓝牙mac地址
     */
    public static String getDeviceId(Context mContext) {
        // Despite its name, this holds the IMEI from the telephony service, or "" when it is
        // unavailable.
        String androidId = "";
        String bluetoothMac = "";
        TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = telManager.getDeviceId();
            androidId = imei != null ? imei : "";
        } catch (SecurityException e) {
            Logger.e(e);
        }
        try {
            BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null && manager.getAdapter() != null) {
                bluetoothMac = manager.getAdapter().getAddress();
            }
        } catch (SecurityException e) {
            Logger.e(e);
        }
        // Each part is "" when it could not be read, so the result can be the IMEI alone, the MAC
        // alone, or empty. Only SecurityException is caught in the two reads.
        return androidId + bluetoothMac;
    }

    /**
     * 功能描述：关闭键盘事件
     */
    public static void hideInput(final Activity activity) {
        // Posting to the UI thread lets this be called from any thread; the keyboard is hidden
        // later, not before the method returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // peekDecorView returns null when the window has no decor view yet; nothing is
                // hidden in that case.
                View view = activity.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * 获取设备名称，优先使用蓝牙名称，找不到就用默认值
     */
    public static String getDeviceName(Context context) {
        // Any exception, including a missing Bluetooth service, falls back to the fixed name
        // below, as does an empty adapter name.
        try {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = manager.getAdapter();
            if (mBluetoothAdapter != null && !TextUtils.isEmpty(mBluetoothAdapter.getName())) {
                return mBluetoothAdapter.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "My Phone";
    }

}
