/*
 * Checks and requests Android runtime permissions for an Activity, with a distinct request code
 * per feature so the host's result callback can tell which request returned. Each request method
 * first checks with hasPermission. It returns true when everything is already granted; otherwise
 * it starts a system request and returns false, and the caller must wait for the result callback.
 * The storage, album and notification paths choose their permissions by SDK level: 34 and above,
 * exactly 33, and below 33.
 */
package com.icbc.pay.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限 工具
 *
 * PermissionUtils
 */
public class PermissionUtils {
    /**
     * Request codes are consecutive from 0x1111: camera, then location +1, notifications +2,
     * storage +3 and album +4. They must stay distinct so results can be told apart.
     */
    public final static int CODE_CAMERA = 0x1111;
    public final static int FINE_LOCATION = CODE_CAMERA + 1;
    /**
     * Android 13 上发推送/通知Notification
     */
    public static final int POST_NOTIFICATIONS = CODE_CAMERA + 2;
    /**
     * Android 13 以下，申请读写本地存储文件
     */
    public static final int EXTERNAL_STORAGE = CODE_CAMERA + 3;
    /**
     * 申请读取本地图库图片
     */
    public static final int ALBUM_READ = CODE_CAMERA + 4;
    /**
     * 获取权限
     */
    public static void getPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 创建多个权限请求，一起执行
     */
    public static void requestPermission(Activity activity, int requestCode, String... permissions) {
        // Makes the same call as getPermission but takes the permissions as varargs after the
        // request code.
        ActivityCompat.requestPermissions(activity,
                permissions,
                requestCode);
    }
    /**
     * 需要的权限是否已经具备,Activity判断权限
     */
    public static boolean hasPermission(Activity context, String... permissions) {
        // Returns false at the first permission that is not granted; an empty list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 需要的权限是否已经具备 非Activity判断权限方法 Application
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限-CAMERA
     */
    public static boolean requestCameraPermission(Activity activity) {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        if (!hasPermission(activity, permissions)) {
            getPermission(activity, permissions, CODE_CAMERA);
            return false;
        }
        return true;
    }

    /**
     * 申请位置信息权限
     */
    public static boolean requestLocationPermission(Activity activity) {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        if (!hasPermission(activity, permissions)) {
            getPermission(activity, permissions, FINE_LOCATION);
            return false;
        }
        return true;
    }

    /**
     * 申请本地文件读写权限
     */
    public static boolean requestExternalPermission(Activity activity) {
        // The null check comes before the SDK check, so a null activity returns false even on SDK
        // 33 and above.
        if (activity == null) return false;
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // On SDK 33 and above this returns true without checking or requesting anything.
        if (Build.VERSION.SDK_INT >= 33) {
            //Android 13及以上不申请此权限
            return true;
        }
        if (!hasPermission(activity, permissions)) {
            getPermission(activity, permissions, EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    /**
     * 申请本地图库图片读权限
     */
    public static boolean requestReadAlbumPermission(Activity activity) {
        if (activity == null) return false;
        if (Build.VERSION.SDK_INT >= 34) {
            //Android 14及以上，同时申请读取本地图库图片和仅选择部分图片两个权限
            String[] permissions = new String[] {
                    Manifest.permission.READ_MEDIA_IMAGES
            };
            // If full image access is already granted this returns true. Otherwise it requests
            // both permissions, so the user can grant access to selected photos only.
            if (hasPermission(activity, permissions)) return true;
            permissions = new String[] {
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            };
            getPermission(activity, permissions, ALBUM_READ);
            return false;
        } else if (Build.VERSION.SDK_INT == 33) {
            String[] permissions = new String[] {
                    Manifest.permission.READ_MEDIA_IMAGES
            };
            if (hasPermission(activity, permissions)) return true;
            getPermission(activity, permissions, ALBUM_READ);
            return false;
        }
        // Below SDK 33, album access depends on READ_EXTERNAL_STORAGE.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (hasPermission(activity, permissions)) return true;
        getPermission(activity, permissions, ALBUM_READ);
        return false;
    }
    /**
     * 判断app是否申请了读取本地图库权限成功,
     * Android 14及以上，用户仅选择部分图片也属于授权成功
     */
    public static boolean isRequestReadAlbumPermissionSuccess(Activity activity) {
        // On SDK 34 and above, access to selected photos only counts as success. After a partial
        // grant, requestReadAlbumPermission would still see READ_MEDIA_IMAGES missing and request
        // again, so use this method to read the result.
        if (Build.VERSION.SDK_INT >= 34) {
            String[] permissions = new String[] {
                    Manifest.permission.READ_MEDIA_IMAGES
            };
            if (hasPermission(activity, permissions))   return true;
            permissions = new String[] {
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            };
            return hasPermission(activity, permissions);
        } else if (Build.VERSION.SDK_INT == 33) {
            String[] permissions = new String[] {
                    Manifest.permission.READ_MEDIA_IMAGES
            };
            return hasPermission(activity, permissions);
        }
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        return hasPermission(activity, permissions);
    }
    /**
     * 申请通知权限
     */
    public static boolean requestNotificationPermission(Activity activity) {
        if (activity == null) return false;
        String[] permissions = new String[]{
                Manifest.permission.POST_NOTIFICATIONS
        };
        // Below SDK 33 this returns true without checking, because POST_NOTIFICATIONS is a runtime
        // permission only from SDK 33 on.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!hasPermission(activity, permissions)) {
                getPermission(activity, permissions, POST_NOTIFICATIONS);
                return false;
            }
        }
        return true;
    }
}
