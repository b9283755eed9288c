/*
 * Answers Wi-Fi and device queries from Flutter over a BasicMessageChannel that uses
 * StandardMessageCodec. Each message is a map whose "method" entry chooses the query. The reply is
 * a map for the connected network, the scan list or the device info, and a boolean for Wi-Fi
 * enablement. The scan list reuses the connected-network map for the entry that matches its SSID
 * and BSSID. Every query reads from the WifiManager obtained through the application context
 * stored at engine attach.
 */
package com.talmetec.common.flutter.plugins;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.talmetec.common.utils.sc.DnsUtil;
import com.talmetec.common.utils.sc.MacUtil;
import com.talmetec.common.utils.sc.WifiUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiPlugin implements FlutterPlugin, BasicMessageChannel.MessageHandler {


    /**
     * Application context from the engine binding. The WifiManager is looked up through it.
     */
    private Context mContext;

    private BasicMessageChannel mBasicMessageChannel;


    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        mContext = flutterPluginBinding.getApplicationContext();
        init(flutterPluginBinding.getBinaryMessenger());
    }

    private void init(BinaryMessenger binaryMessenger) {
        mBasicMessageChannel = new BasicMessageChannel<>(binaryMessenger, "com.talmetec/wifi_plugin", StandardMessageCodec.INSTANCE);
        mBasicMessageChannel.setMessageHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }

    @Override
    public void onMessage(@Nullable Object message, @NonNull BasicMessageChannel.Reply reply) {
        // The message must be a map with a non-null String under "method", because switching on a
        // null String throws NullPointerException.
        Map<String, Object> map = (Map<String, Object>) message;
        String method = (String) map.get("method");
        switch (method) {
            case "connectWifiInfo":
                reply.reply(getCurrentWifi(true));
                break;
            case "wifiList":
                reply.reply(getWifiList());
                break;
            case "wifiEnable":
                reply.reply(NetworkUtils.getWifiEnabled());
                break;
            case "deviceInfo":
                reply.reply(getDeviceInfo());
                break;
        }
    }

    /**
     * Builds the map for the network the device is connected to. Passing false skips the scan
     * lookup for channel width, which getWifiList does because it fills that field from each scan
     * result itself.
     */
    private Map<String, Object> getCurrentWifi(boolean isCheckWifiChannelWidth) {
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Map<String, Object> mapData = new HashMap<>();
        WifiInfo info = wifiManager.getConnectionInfo();
        // getSSID wraps UTF-8 names in double quotes, for example "\"Home\"" becomes Home.
        // Removing the quotes lets the name be compared with ScanResult.SSID, which has none.
        mapData.put("wifiName", info.getSSID().replace("\"", ""));
        mapData.put("wifiRssi", info.getRssi());
        // The access point's BSSID goes under "macAddress". Together with wifiName it identifies
        // the connected network among scan results.
        mapData.put("macAddress", info.getBSSID());
        mapData.put("ipAddress", WifiUtil.formatToWifiIp(info.getIpAddress()));
        mapData.put("id", WifiUtil.formatToIp(info.getNetworkId()));
        mapData.put("wifiLinkSpeed", info.getLinkSpeed());
        // The tx and rx link speed getters exist only from API 29, so on older devices these keys
        // are missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mapData.put("txLinkSpeedMbps", info.getTxLinkSpeedMbps());
            mapData.put("rxLinkSpeedMbps", info.getRxLinkSpeedMbps());
        }
        mapData.put("wifiFrequency", info.getFrequency());
        // These fields are all derived from the frequency through WifiUtil, and ssidChannel and
        // wifiChannel always hold the same value.
        mapData.put("wifiVelocity", WifiUtil.getGHzByFrequency(info.getFrequency()));
        mapData.put("ssidChannel", WifiUtil.getChannel(info.getFrequency()));
        mapData.put("wifiChannel", WifiUtil.getChannel(info.getFrequency()));
        mapData.put("wifiWirelessStandard", WifiUtil.getWirelessStandard(info.getFrequency()));
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // The router address is the gateway from the current DHCP lease.
        mapData.put("routerIp", WifiUtil.formatToIp(dhcpInfo.gateway));
        mapData.put("distance", WifiUtil.getDistance(info.getFrequency(), info.getRssi()));

        // getWifiList copies this flag into the matching scan entry, which is how that entry is
        // marked as connected.
        mapData.put("currentConnect", true);


        if (isCheckWifiChannelWidth) {
            // "20" is kept when no scan result matches both the SSID and the BSSID, for example
            // when the scan list does not yet include the connected access point.
            mapData.put("wifiChannelWidth", "20");
            // Take the channel width from the scan result of the connected network
            List<ScanResult> wifiList = wifiManager.getScanResults();
            // The first match wins; the break stops the search.
            for (int i = 0; i < wifiList.size(); i++) {
                ScanResult scanResult = wifiList.get(i);
                if (scanResult.SSID.equals(mapData.get("wifiName")) && scanResult.BSSID.equals(mapData.get("macAddress"))) {
                    mapData.put("wifiChannelWidth", WifiUtil.getChannelWidthStr(scanResult.channelWidth));
                    break;
                }
            }
        }
        return mapData;
    }


    /**
     * Returns {"wifiList": [...]} with one entry for each scan result that has a non-empty SSID,
     * so networks with a hidden name are left out. The entry matching the connected network
     * carries the full connection map, and the others are built from scan data alone.
     */
    private Map<String, Object> getWifiList() {
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> wifiList = wifiManager.getScanResults();
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> currentMapData = getCurrentWifi(false);
        for (ScanResult result : wifiList) {
            if (result.SSID != null && !TextUtils.isEmpty(result.SSID)) {
                Map<String, Object> mapData = new HashMap<>();
                // Both SSID and BSSID must match, so another access point with the same name is
                // listed as not connected.
                if (result.SSID.equals(currentMapData.get("wifiName")) && result.BSSID.equals(currentMapData.get("macAddress"))) {
                    mapData.putAll(currentMapData);
                } else {
                    mapData.put("wifiName", result.SSID);
                    // ScanResult.level is the signal strength in dBm, the same unit as
                    // WifiInfo.getRssi.
                    mapData.put("wifiRssi", result.level);
                    mapData.put("macAddress", result.BSSID);
                    // ScanResult carries no link speed, so a fixed 54 is reported for networks
                    // that are not connected.
                    mapData.put("wifiLinkSpeed", 54);
                    mapData.put("ssidChannel", WifiUtil.getChannel(result.frequency));
                    mapData.put("wifiChannel", WifiUtil.getChannel(result.frequency));
                    mapData.put("wifiFrequency", result.frequency);
                    mapData.put("currentConnect", false);
                    mapData.put("wifiVelocity", WifiUtil.getGHzByFrequency(result.frequency));
                }
                // Channel width comes from this scan result even for the connected entry, which is
                // why getCurrentWifi(false) can skip its own lookup.
                mapData.put("wifiChannelWidth", WifiUtil.getChannelWidthStr(result.channelWidth));
                mapData.put("wifiWirelessStandard", WifiUtil.getWirelessStandard(result.frequency));
                mapData.put("capabilities", result.capabilities);
                list.add(mapData);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("wifiList", list);
        return data;
    }

    /**
     * Collects the phone's brand and model, its IP address from the DHCP info, and its MAC and DNS
     * values from the helper utilities.
     */
    private Map<String, Object> getDeviceInfo() {
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.getConnectionInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("mobileBrand", Build.BRAND);
        map.put("mobileModel", Build.MODEL);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // DhcpInfo.ipAddress is the device's own address packed into an int, which formatToIp
        // turns into text.
        map.put("mobileIpAddress", WifiUtil.formatToIp(dhcpInfo.ipAddress));

        map.put("mobileMacAddress", MacUtil.getMac());
        map.put("mobileDns", DnsUtil.getDnsFromIp(mContext));

        return map;
    }

}
