/*
 * Device environment check. check takes an activity, a strategy string and a DialogCallback, and
 * the check and dialog steps run through JniLib1717145506. The strategy constants are named
 * not-allow, alert and ignore, and DialogCallback.onContinue is how the caller resumes.
 * RootChecker offers a static isRoot, and its private helpers look for a test-keys build tag and
 * for an su binary in fixed system directories.
 */
package com.icbc.pay.common.utils;

import android.app.Activity;
import android.os.Build;

import com.fort.andJni.JniLib1717145506;
import com.icbc.pay.language.utils.LanguageUtils;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * Desc : 终端环境检测工具类
 **/
public class CheckRootUtil {

    public static final String TYPE_NOT_ALLOW = "0";
    public static final String TYPE_ALERT = "1";
    public static final String TYPE_IGNORE = "2";

    private String strategy;

    private CheckRootUtil(String strategy) {
        JniLib1717145506.cV(this, strategy, 193);
    }

    public static void check(Activity activity, String strategy, DialogCallback callback) {
        JniLib1717145506.cV(activity, strategy, callback, 194);
    }

    /**
     * 环境检测开始
     *
     * @param activity
     * @param callback 回调
     */
    private void checkRoot(Activity activity, DialogCallback callback) {
        JniLib1717145506.cV(this, activity, callback, 195);
    }

    /**
     * 越狱弹窗
     *
     * @param activity
     * @param callback
     */
    private void showDialog(Activity activity, String text, DialogCallback callback) {
        JniLib1717145506.cV(this, activity, text, callback, 196);
    }

    public interface DialogCallback {
        void onContinue();
    }

    /**
     * Language-request listener with a SoftReference field for the activity, so a pending request
     * does not stop the activity from being collected; subclasses put the follow-up work in next.
     */
    public abstract static class CheckRootAfterReqLanguage implements LanguageUtils.Listener {
        private SoftReference<Activity> mActivity;

        public CheckRootAfterReqLanguage(Activity activity) {
            JniLib1717145506.cV(this, activity, 191);
        }

        @Override
        public void isSuccess(boolean b, String message) {
            JniLib1717145506.cV(this, b, message, 190);
        }

        public abstract void next();
    }


    public static class RootChecker {

        /**
         * <p>
         * 检测类的唯一入口，对外提供当前设备是否越狱的API
         * </p>
         *
         * @return true代表越狱，false代表没有越狱
         */
        public static boolean isRoot() {
            return new RootChecker().isDeviceRooted();
        }

        private RootChecker() {
        }

        /**
         * 如果该标记存在，则说明Android系统不是官方正式发布的系统，很可能被Root过，存在安全隐患
         */
        private boolean containTestKey() {
            // Build.TAGS can be null, hence the null check; a build signed with test keys has
            // test-keys in this string.
            String buildTags = Build.TAGS;
            return buildTags != null && buildTags.contains("test-keys");
        }

        /**
         * 如果在五个目录下面找到su命令，则认为已Root，存在安全隐患
         */
        private boolean findSUCommand() {
            // Only checks whether a file named su exists in each of these five directories, and
            // the first match returns true. An exception from File.exists, such as a
            // SecurityException, is printed and the method returns false.
            String[] rootPathArray = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
            try {
                for (String path : rootPathArray) {
                    String suFile = path + "su";
                    if (new File(suFile).exists()) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        private boolean isDeviceRooted() {
            return JniLib1717145506.cZ(this, 192);
        }

    }

}
