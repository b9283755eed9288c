/*
 * Wraps the blankj PermissionUtils request API. Each permission method requests one group of
 * runtime permissions and forwards the library's FullCallback results to the caller's
 * PermissionCallback. The storage request picks its permission set by Android version, and from
 * API 34 on it reports partial media access as granted.
 */
package com.talmetec.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.talmetec.common.BuddyApplication;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class PermissionUtils {



    //打开应用详情设置界面
    public static void launchAppDetailsSettings(){
        // Opens this app's details page in system settings, where the user can change permissions
        // that were denied forever.
        com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings();
    }


    //相机权限
    public static void permissionCamera(ActivityDataBus.ActivityShareData shareData, PermissionCallback callback){
        // Results pass through unchanged, and the callback is invoked without a null check.
        com.blankj.utilcode.util.PermissionUtils.permission(Manifest.permission.CAMERA).callback(new com.blankj.utilcode.util.PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                callback.onGranted(permissionsGranted);
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                callback.onDenied(permissionsDeniedForever,permissionsDenied);
            }
        }).request();
    }

    // 存储
    public static void permissionStorage(ActivityDataBus.ActivityShareData shareData, PermissionCallback callback){
        com.blankj.utilcode.util.PermissionUtils andPermissionUtils;
        // From API 34 the user can grant partial photo and video access, held as
        // READ_MEDIA_VISUAL_USER_SELECTED, so all three permissions are requested together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            andPermissionUtils = com.blankj.utilcode.util.PermissionUtils.permission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VIDEO);
            // 检查权限是否已经授予
            if (ActivityCompat.checkSelfPermission(BuddyApplication.getInstance(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    == PackageManager.PERMISSION_GRANTED) {
                // When partial access is already held, onGranted receives an empty list and no
                // request is made, so the user is not asked again.
                List<String> list = new ArrayList<>();
                callback.onGranted(list);
                return;
            }
        }else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU){
            andPermissionUtils = com.blankj.utilcode.util.PermissionUtils.permission(Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VIDEO);
        }else {
            andPermissionUtils = com.blankj.utilcode.util.PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        andPermissionUtils.callback(new com.blankj.utilcode.util.PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                callback.onGranted(permissionsGranted);
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                // 34 及以上只有 3 个权限全部被拒绝时才回调
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // permissionsDenied also holds those denied forever, so denial is reported
                    // only when all three permissions are denied; otherwise some access was
                    // granted and onGranted is called with an empty list.
                    if (3 == permissionsDenied.size() || 3 == permissionsDeniedForever.size()) {
                        callback.onDenied(permissionsDeniedForever, permissionsDenied);
                    } else {
                        callback.onGranted(new ArrayList<>());
                    }
                }else{
                    callback.onDenied(permissionsDeniedForever, permissionsDenied);
                }
            }
        }).request();
    }

    //定位权限
    public static void permissionLocation(ActivityDataBus.ActivityShareData shareData, PermissionCallback callback){
        // Fine and coarse location are requested together, and both result lists are forwarded as
        // the library reports them.
        com.blankj.utilcode.util.PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION).callback(new com.blankj.utilcode.util.PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                callback.onGranted(permissionsGranted);
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                callback.onDenied(permissionsDeniedForever,permissionsDenied);
            }
        }).request();
    }

    //calendar
    public static void permissionCalendar(ActivityDataBus.ActivityShareData shareData, PermissionCallback callback){
        com.blankj.utilcode.util.PermissionUtils.permission(Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR).callback(new com.blankj.utilcode.util.PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                callback.onGranted(permissionsGranted);
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                callback.onDenied(permissionsDeniedForever,permissionsDenied);
            }
        }).request();
    }
    // 通知权限
    public static void permissionPostNotifications(ActivityDataBus.ActivityShareData shareData, PermissionCallback callback){
        // Among the request methods here, only this one checks for a null callback, and it then
        // returns without requesting the permission.
        if (callback==null)return;
        com.blankj.utilcode.util.PermissionUtils.permission(Manifest.permission.POST_NOTIFICATIONS).callback(new com.blankj.utilcode.util.PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                callback.onGranted(permissionsGranted);
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                callback.onDenied(permissionsDeniedForever,permissionsDenied);

            }
        }).request();
    }

    public static boolean isGrantedPostNotifications(){
        // Reports the current grant state only and does not start a request.
        return com.blankj.utilcode.util.PermissionUtils.isGranted(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Mirrors the library's FullCallback signature. Callers should not assume permissionsGranted
     * is non-empty, because the storage request passes an empty list for partial media access on
     * API 34 and above.
     */
    public interface PermissionCallback {
        void onGranted(@NonNull List<String> permissionsGranted);
        void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied);
    }
}
