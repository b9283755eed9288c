/*
 * Collects diagnostic data about QR-code scans into one shared instance so it can later be copied
 * into a feedback request. A record session starts with startRecord, which creates a fresh
 * ParamBean and empties the message log and the backup buffer. During the session, write,
 * writeBackupField and the prepareDataOf* methods fill in values, and prepareDataOfOther adds
 * device and network details and copies the logged messages into the bean. addRequestParam then
 * copies non-empty bean fields into a parameter map by matching the field name. stopRecord empties
 * the log and buffer again and drops the bean.
 */
package com.icbc.pay.common.utils;

import android.content.Context;
import android.os.Build;

import androidx.arch.core.util.Function;

import com.google.gson.Gson;
import com.icbc.pay.common.manager.UserStatusManager;
import com.icbc.pay.function.enucion.util.IMLiteUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

/**
 * 二维码反馈 Helper。
 */
public final class QRCodeFeedbackHelper {

    /**
     * 表示这个field有哪些东西
     */
    public enum Type {
        /**
         * Entries are stored in the log under name(), so renaming a constant changes the key that
         * read looks up.
         */
        IM_MESSAGE,
        REQUEST_ERROR_MESSAGE
    }

    /**
     * Keyed by Type name, so it holds at most one message per type, and a later write overwrites
     * an earlier one; clearRecord replaces the whole table.
     */
    private Hashtable<String, String> log = new Hashtable<>(2);
    private final Gson gson = new Gson();
    /**
     * Null outside a startRecord/stopRecord session; every prepareDataOf* method and
     * addRequestParam does nothing while it is null.
     */
    private ParamBean data;
    private StringBuffer backupField; //只加不减 —— 反馈字段backup中的内容，将包含多次二维码扫描操作的错误信息

    /**
     * The holder class is initialised only on the first call, and JVM class initialisation
     * guarantees a single instance even under concurrent first calls.
     */
    public static QRCodeFeedbackHelper getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        static final QRCodeFeedbackHelper instance = new QRCodeFeedbackHelper();
    }

    private QRCodeFeedbackHelper() {
    }

    /**
     * Leaves data untouched, so the bean's card, card list and device fields survive a clear.
     */
    public void clearRecord() {
        log = new Hashtable<>();
        backupField = new StringBuffer();
    }

    public void startRecord() {
        data = new ParamBean();
        clearRecord();
    }

    /**
     * Has an effect only after startRecord. If any getter throws, the remaining assignments are
     * skipped and the fields already set keep their values.
     */
    public void prepareDataOfOther(Context context) {
        try {
            if (data != null) {
                data.IP = NetworkStatusUtil.getInstance().getIP(context);
                data.DNS = NetworkStatusUtil.getInstance().getDNS(context);
                data.cisno = UserStatusManager.encCISNo;
                data.phoneModel = Build.MODEL + " Android " + Build.VERSION.RELEASE;
                data.version = "3.0";
                data.deviceid = SystemUtil.getDeviceId(context);
                data.ieu = OperateSharePreferences.getInstance().getString("lang_icbc");
                // Produces a 14-digit local timestamp from year to second, or "" if formatting
                // fails.
                data.phoneTime = getCurrentTime("yyyyMMddHHmmss");
                data.constantLinkStatus = IMLiteUtil.getSingleton().getConnStatus();
                data.netstat = NetworkStatusUtil.getInstance().getNetWorkTypeIncludeWIFI(context);
                data.IMID = String.valueOf(UserStatusManager.IMUserId);
                // Either message is null when nothing was written for that type since the last
                // clear.
                data.errMsg = read(Type.REQUEST_ERROR_MESSAGE);
                data.cmMsg = read(Type.IM_MESSAGE);
                data.backup = backupField == null ? "" : backupField.toString(); //只加不减 —— 反馈字段backup中的内容，将包含多次二维码扫描操作的错误信息
            }
        } catch (Exception e) {
            //只给反馈使用，吃掉异常即可
        }
    }

    private String getCurrentTime(String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(System.currentTimeMillis());
        } catch (Exception e) {
            return "";
        }
    }

    public void addRequestParam(HashMap<String, String> param) {
        if (data != null) {
            data.addRequestParam(param);
        }
    }

    public void prepareDataOfCard(String cardNo) {
        // Only the first non-null card number is kept; a null argument leaves the field empty, so
        // a later call can still set it.
        if (data != null && data.cardno == null) {   //记录第一次扫码到的卡号
            data.cardno = cardNo;
        }
    }

    /**
     * The function may be applied twice, once for the null check and once to store the value, so
     * it should return the same result each time.
     */
    public void prepareDataOfCardList(Function<Gson, String> convertFunction) {
        if (convertFunction .apply( gson) == null ) {
            return  ;
        }
        if (data != null && data.cardlist == null) { //记录第一次返回的卡列表
            data.cardlist = convertFunction.apply(gson);
        }
    }

    public String read(Type type) {
        return log.get(type.name());
    }

    /**
     * The buffer and log are recreated rather than nulled, so write and writeBackupField still
     * store values after a stop.
     */
    public void stopRecord() {
        clearRecord();
        data = null;
    }

    /**
     * Hashtable rejects null, so a null message throws NullPointerException.
     */
    public void write(Type type, String message) {
        log.put(type.name(), message);
    }

    //只加不减 —— 反馈字段backup中的内容，将包含多次二维码扫描操作的错误信息
    public void writeBackupField(String errorInfo) {
        if (backupField == null) {
            return;
        }
        // Every entry is followed by a semicolon, e.g. "A" then "B" gives "A;B;".
        backupField.append(errorInfo).append(";");
    }

    /**
     * Fields are read by name through reflection in addRequestParam, so their names must equal the
     * request parameter keys exactly, including case.
     */
    private static class ParamBean {
        String ieu; //语言
        String DNS; //手机dns服务器
        String cisno; //客户号
        String backup; //保留字段上传手机扫码发生错误得类型

        String phoneModel; //手机型号
        String version;
        String cardno; //扫出来的卡号信息
        String cardlist; //卡列表
        String errMsg; //请求错误信息
        String IP; //客户端的ip地址
        String phoneTime; //客户端发起请求时的手机当前系统时间
        String constantLinkStatus; //长连接状态
        String netstat; //网络类型
        String IMID; // im userid
        String deviceid;
        String cmMsg; //IM消息

        /**
         * Returns null for an unknown name, a non-String value or any reflection failure.
         */
        private String getFieldValue(String fieldName) {
            try {
                Field field = this.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(this);
                if (value instanceof String) {
                    return (String) value;
                }
            } catch (Exception e) {}
            return null;
        }

        /**
         * Only keys already in the map can change: a key whose matching field is null or empty, or
         * has no matching field, keeps its original value. For example, with the map {cardno:"",
         * amount:"5"}, only cardno is replaced, and only when the bean has a card number.
         * Replacing values for existing keys during the keySet loop is not a structural change, so
         * the iteration stays valid.
         */
        public void addRequestParam(HashMap<String, String> param) {
            for (String key : param.keySet()) {
                String field = getFieldValue(key);
                if (field != null && field.length() != 0) { //用同名字段的非空值填充参数
                    param.put(key, field);
                }
            }
        }
    }
}
