/*
 * Routes a merchant payment into the bank's app or into an in-app H5 page, keeping all request
 * state on one singleton. pay stores the context and params, then scans installed packages for the
 * bank app; if the app is present and new enough, the server creates a session and the app is
 * launched with it. If the app is missing or too old, a dialog offers its store page or, on
 * cancel, an H5 check whose reply picks a session-backed page or a direct page that receives the
 * merchant params.
 */
package com.example.sdklibrary.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.sdklibrary.activity.H5PayActivity;
import com.example.sdklibrary.bean.CheckH5Bean;
import com.example.sdklibrary.bean.CheckInfoBean;
import com.example.sdklibrary.net.HttpCallback;
import com.example.sdklibrary.net.OkHttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 银行app中转SDK
 */
public class PayHelper {

    private static PayHelper instance;
    /**
     * Set by each pay call and read by every later callback, dialog and intent. A second pay
     * before the first finishes sends the first flow's results to the new context.
     */
    private Context context;

    /**
     * 商户传入的支付参数
     */
    private HashMap<String, Object> params;

    /**
     * sessionId, areaCode and ieu are copied from a successful session reply and from params, then
     * read by launchBankApp.
     */
    private String sessionId;
    private String areaCode;
    private String ieu;
    private String bankPackage;
    /**
     * Set from the H5 check's sendURL and used as the page URL when the session path opens
     * H5PayActivity.
     */
    private String h5Url;

    /**
     * Compared with the installed versionCode after Integer.parseInt, so it must stay a plain
     * decimal integer.
     */
    private String minVersion="10300";
    /**
     * Default server root; each request appends a /servlet/ path to it, and setIpAndPort replaces
     * it.
     */
    private String baseUrl = "http://203.0.113.10:10222";

    private PayHelper() {
        params = new HashMap<>();

    }

    private void checkBankApp(){

        //1.检查app是否已经安装,以及版本是否符合要求
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        boolean bankAppFound = false;
        // Stops at the first installed package whose name equals the bank app's package and hands
        // its versionCode to checkVersion.
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            String pName = packageInfo.packageName;
            if ("com.icbc.mobile.abroadbank".equals(pName)) {
                bankAppFound = true;
                bankPackage = packageInfo.packageName;
                checkVersion(packageInfo.versionCode, packageInfo.packageName);
                break;
            }
        }

        // Reached only when no package matched; a found app continues through checkVersion inside
        // the loop.
        if (!bankAppFound) {
            showInstallHint();
            return;
        }

    }

    /**
     * With minVersion "10300", a versionCode of 10300 or above creates a session and launches the
     * app, while 10299 shows the upgrade dialog.
     */
    private void checkVersion(int version, String name) {

        if (version >= Integer.parseInt(this.minVersion)) {
            requestSession(name);
        } else {
            showUpgradeHint();
        }

    }

    private void requestBankSession(CheckH5Bean beans) {

        requestSessionWithType(params, bankPackage, 1);

    }

    private void requestSession(String pkg) {

        requestSessionWithType(params, pkg, 0);

    }

    /**
     * @param params 数据
     * @param type   0为启动银行app，1为H5
     */
    private void requestSessionWithType(final HashMap<String, Object> params, final String bankPackage, final int type) {
        // Posts the merchant params to the session servlet. The callback runs on the handler's
        // thread, so toasts and startActivity are called there.
        OkHttpUtils.getInstance().doPost("" + baseUrl + "/servlet/AsynCreateSessionServlet", null, params, new HttpCallback() {
            @Override
            public void result(int code, String result) {
                // A null result comes from a transport failure, which OkHttpUtils reports as -1,
                // and shows the same order-error toast as a rejected reply.
                if (result != null) {
                    CheckInfoBean beans = null;
                    try {
                        beans = new Gson().fromJson(result, CheckInfoBean.class);
                    } catch (JsonSyntaxException e) {
                        Logger.e(e, "parse session reply");
                    }
                    if (beans != null && "0".equals(beans.getTranErrorCode())) {
                        sessionId = beans.getSessionId();
                        // The merchant's areaCode and ieu values must be Strings or absent, since
                        // these casts throw ClassCastException on any other type.
                        areaCode = (String) params.get("areaCode");
                        ieu = (String) params.get("ieu");
                        // Type 1 opens H5PayActivity with the stored h5Url and the new session;
                        // type 0 launches the bank app with the same session values.
                        if (type == 1) {
                            //H5需要sessionId
                            Intent intent = new Intent(context, H5PayActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("loadUrl", h5Url);
                            intent.putExtra("sessionId", sessionId);
                            intent.putExtra("areaCode", areaCode);
                            intent.putExtra("ieu", ieu);
                            context.startActivity(intent);
                        } else {
                            launchBankApp();
                        }

                    } else {
                        //提示个错误
                        Toast.makeText(context, "订单信息有误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "订单信息有误", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * 提示安装银行app
     */
    private void showInstallHint() {
        //提示安装
        showDialog("您尚未安装工商银行手机客户端或者版本过低，请前往应用商店下载");
    }

    private void startH5Pay(CheckH5Bean beans) {

        Intent intent = new Intent(context, H5PayActivity.class);

        // Joins every merchant param as key=value& in HashMap order, with values appended as they
        // are. For example, {a=1, b=2} gives "a=1&b=2&" or "b=2&a=1&", always with a trailing
        // ampersand.
        Set<String> strings = params.keySet();
        StringBuffer sb = new StringBuffer();
        for (String s : strings) {
            sb.append(s).append("=").append(params.get(s)).append("&");
        }

        intent.putExtra("loadUrl", beans.getSendURL());
        intent.putExtra("data", sb.toString());
        intent.putExtra("type", "0");
        context.startActivity(intent);
    }

    /**
     * 显示提示框
     *
     * @param note 提示语
     */
    private void showDialog(String note) {
        // The negative button falls back to the H5 check; the positive button opens the bank app's
        // store listing through ACTION_VIEW.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(note);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //查询是否是H5
                queryH5Status();

            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.icbc.mobile.abroadbank");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * 提示升级银行app
     */
    private void showUpgradeHint() {
        //提示升级
        showDialog("您尚未安装工商银行手机客户端或者版本过低，请前往应用商店下载");
    }

    private void queryH5Status() {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("opName", "OpayH5CheckOp");
        hashMap.put("areaCode", params.get("areaCode"));
        // Asks the no-session servlet whether H5 payment is available for the merchant's areaCode,
        // using a small map of its own instead of the full merchant params.
        OkHttpUtils.getInstance().doPost("" + baseUrl + "/servlet/AsynAjaxNoSessionServlet", null, hashMap, new HttpCallback() {
            @Override
            public void result(int code, String result) {
                if (result != null) {
                    CheckH5Bean beans = null;
                    try {
                        beans = new Gson().fromJson(result, CheckH5Bean.class);
                    } catch (JsonSyntaxException e) {
                        Logger.e(e, "parse H5 status reply");
                    }
                    // A null result, an unparseable reply or a missing sendURL ends the flow
                    // silently, with no toast or dialog.
                    if (beans != null && beans.getSendURL() != null) {
                        String isAvailableH5 = beans.getIsAvailableH5();
                        h5Url = beans.getSendURL();
                        // An isAvailableH5 of "1" takes the session path (type 1); anything else
                        // opens sendURL directly with the merchant data (type "0").
                        if ("1".equals(isAvailableH5)) {
                            //获取sessionId后进入H5
                            requestBankSession(beans);
                        } else {
                            startH5Pay(beans);
                        }
                    }
                }
            }
        });


    }


    /**
     * Starts the bank app's starter activity by explicit component. FLAG_ACTIVITY_NEW_TASK lets
     * startActivity work when the stored context is not an Activity.
     */
    private void launchBankApp() {
        ComponentName componentName = new ComponentName("com.icbc.mobile.abroadbank",
                "com.icbc.mobile.abroadbank.starter.CommonClientStarter");

        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("areaCode", areaCode);
        intent.putExtra("ieu", ieu);
        context.startActivity(intent);

    }

    public static PayHelper getInstance() {
        if (instance == null) {
            synchronized (PayHelper.class) {
                if (instance == null) {
                    instance = new PayHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Throws on a null context or null params, then stores both and starts the installed-app
     * check. Everything after that is asynchronous or driven by the dialog.
     */
    public void pay(Context context, HashMap<String, Object> params) {

        if (context == null) {
            throw new RuntimeException("context not null");
        }

        if (params == null) {
            throw new RuntimeException("params not null");
        }

        if (context != null && params != null) {
            Logger.d(params.toString(), "商户传入参数");
            this.context = context;
            this.params = params;
            checkBankApp();
        }
    }

    public void setIpAndPort(String baseUrl) {

        this.baseUrl = baseUrl;

    }
}
