package com.talmetec.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class SaveEAPConfig {
    final String INT_ENTERPRISEFIELD_NAME = "";
    private WifiConfiguration newWifiConfig;


    private static final String INT_EAP = "";

    private static final String INT_PASSWORD = "";

    private static final String INT_IDENTITY = "";

    private static final String INT_PRIVATE_KEY = "";

    private static final String INT_PHASE2 = "";

    private static final String INT_CA_CERT = "";

    private static final String INT_CLIENT_CERT = "";

    private static final String INT_ANONYMOUS_IDENTITY = "";

    public void saveEAPConfig(Activity context, String password,
                              String certificateText) {

        WifiConfiguration config = new WifiConfiguration();

        Field wcefAnonymousId = null, wcefCaCert = null, wcefClientCert = null, wcefEap = null,
                wcefIdentity = null, wcefPassword = null, wcefPhase2 = null, wcefPrivateKey = null;

        config.SSID = "";
        config.priority = 40;
        config.hiddenSSID = true;
        config.allowedKeyManagement.clear();
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
        config.allowedGroupCiphers.clear();
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        config.allowedPairwiseCiphers.clear();
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        config.allowedProtocols.clear();
        config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

        try {

            Class<?> weClass = null; // here will be the EnterpriseField class
            Class<?>[] wcClasses = WifiConfiguration.class.getClasses(); // retrieving classes which are inside WifiConfiguration

            for (Class<?> wcClass : wcClasses) { // will loop through all the classes inside the WifiConfiguration class
                // will need only the EnterpriseField one
                if (wcClass.getName().equals(INT_ENTERPRISEFIELD_NAME)) { // if we got here the EnterpriseField was found
                    weClass = wcClass; // setting up the EnterpriseField
                    break; // break from the for loop
                }
            }

            boolean noEnterpriseFieldType = weClass == null; // the enterprise attributes are only set when the EnterpriseField class exists

            Field[] wcefFields = WifiConfiguration.class.getFields(); // getting the list of fields in the WifiConfiguration class
            for (Field wcefField : wcefFields) { // starting to loop through them
                String fieldName = wcefField.getName(); // we getting the field name
                if (fieldName.equals(INT_ANONYMOUS_IDENTITY)) {
                    wcefAnonymousId = wcefField; // record the field in the correspondent variable
                } else if (fieldName.equals(INT_CA_CERT)) {
                    wcefCaCert = wcefField; // record the field in the correspondent variable
                } else if (fieldName.equals(INT_CLIENT_CERT)) {
                    wcefClientCert = wcefField; // record the field in the correspondent variable
                } else if (fieldName.equals(INT_EAP)) {
                    wcefEap = wcefField; // record the field in the correspondent variable
                } else if (fieldName.equals(INT_IDENTITY)) {
                    System.out.println("wcefIdentity:" + wcefField);
                    wcefIdentity = wcefField; // record the field in the correspondent variable
                } else if (fieldName.equals(INT_PASSWORD)) {
                    wcefPassword = wcefField; // record the field in the correspondent variable
                } else if (fieldName.equals(INT_PHASE2)) {
                    wcefPhase2 = wcefField; // record the field in the correspondent variable
                } else if (fieldName.equals(INT_PRIVATE_KEY)) {
                    wcefPrivateKey = wcefField; // record the field in the correspondent variable
                }
            }

            // will need the "setValue" method that is used to setup the Enterprise fields
            Method wcefSetValue = null; // the method itself
            if (!noEnterpriseFieldType) {
                Method[] wcefMethods = weClass.getMethods(); // getting the methods from the EnterpriseField class
                for (Method wcefMethod : wcefMethods) { // looping through them
                    String methodName = wcefMethod.getName(); // getting the method name
                    if (methodName.trim().equals("setValue")) { // looking for the method named "setValue"
                        wcefSetValue = wcefMethod; // store the method so we can use it later
                    }
                }
            }

            if (!noEnterpriseFieldType) {
                // Now we start to configure the Enterprise attributes for PEAP

                // setting.. wcEnterprise.eap = "PEAP"
                wcefSetValue.invoke(wcefEap.get(config), "PEAP");

                // setting wcEnterprise.phase2 = "" -> none
                wcefSetValue.invoke(wcefPhase2.get(config), "");

                // wcEnterprise.anonymous_identity = ""
                wcefSetValue.invoke(wcefAnonymousId.get(config), "");

                // wcEnterprise.ca_cert = "" -> none
                if (wcefCaCert.get(config)!=null) {
                    wcefSetValue.invoke(wcefCaCert.get(config), "");
                }
                // wcEnterprise.identity = certificateText
                wcefSetValue.invoke(wcefIdentity.get(config), certificateText);

                // wcEnterprise.password = password
                wcefSetValue.invoke(wcefPassword.get(config), password);

            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // now we add the finished conf
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiManager.setWifiEnabled(true);

            wifiManager.addNetwork(config);
            // we retrieve the networks
            List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration network : networks) {
                if (network.SSID != null && network.SSID.equals("\"CTM-WIFI-AUTO\"")) {
                    wifiManager.disconnect();
                    wifiManager.enableNetwork(network.networkId, true);
                    wifiManager.reconnect();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        newWifiConfig = config;
    }


    /**
     * 設定企業網路 (PEAP)，並於等待後啟用
     */
    @SuppressLint("NewApi")
    public void saveEnterpriseEAPConfig(Activity context, String password,
                              String certificateText){
        WifiEnterpriseConfig enterpriliseConf = null;

        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.SSID = "\"CTM-WIFI-AUTO\"";
        wifiConfig.priority = 40;
        wifiConfig.hiddenSSID = true;
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfig.allowedProtocols.clear();
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

        enterpriliseConf = new WifiEnterpriseConfig();
        enterpriliseConf.setIdentity(certificateText);
        enterpriliseConf.setPassword(password);
        enterpriliseConf.setEapMethod(WifiEnterpriseConfig.Eap.PEAP);
        wifiConfig.enterpriseConfig = enterpriliseConf;

        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        waitingWifiTurnOn(context, wifiManager, wifiConfig);

        newWifiConfig = wifiConfig;
    }


    /**
     * 等待5秒後，於UI執行緒啟用設定
     */
    public void waitingWifiTurnOn(final Activity activity, final WifiManager wifiManager, final WifiConfiguration selectedConfig){
        final Thread thread = new Thread(new Runnable(){
            @Override
            public void run(){
                long now = System.currentTimeMillis();
                long future = now + 5000;
                long remaining = future;
                while (System.currentTimeMillis() < future ) {
                    remaining = (future - System.currentTimeMillis());
                    if (remaining % 1000 == 0){
                        System.out.println((remaining/1000) + " seconds remaining." );
                    }
                }
                activity.runOnUiThread(new Runnable(){
                    @Override
                    public void run(){
                        enableWifiConfig(wifiManager, selectedConfig);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * 加入並啟用網路設定，然後儲存
     * @param wifiManager
     * @param connectedConf
     */
    private void enableWifiConfig(WifiManager wifiManager, WifiConfiguration connectedConf){
        int netId =  wifiManager.addNetwork(connectedConf);
        Log.d("WifiPreference", "1 add Network returned " + netId );
        boolean s = wifiManager.enableNetwork(connectedConf.networkId, false);
        Log.d("WifiPreference", "enableNetwork returned " + s );
        s = wifiManager.enableNetwork(netId, true);
        Log.d("WifiPreference", "1 enableNetwork returned " + s );
        boolean c = wifiManager.saveConfiguration();
        Log.d("WifiPreference", "Save configuration returned " + c );
    }

    public WifiConfiguration getNewWifiConfig() {
        return newWifiConfig;
    }

    public void setNewWifiConfig(WifiConfiguration newWifiConfig) {
        this.newWifiConfig = newWifiConfig;
    }

}
