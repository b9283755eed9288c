/*
 * Answers Flutter calls on the "com.talmetec/permission" channel about photo access. It reports
 * how many of the two photo read permissions are held, asks the user for them, and lists stored
 * image file paths. "photoPermission" replies at once. "photo" stores its Result and is answered
 * later from onRequestPermissionsResult, after the system dialog closes. The Activity comes from
 * the ActivityAware callbacks, which also register this object as the permission-result listener,
 * so every call needs an attached Activity.
 */
package com.talmetec.common.flutter.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talmetec.common.utils.LogUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;

/**
 * 权限检查扫描照片
 */
public class PermissionPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener, ActivityAware, PluginRegistry.RequestPermissionsResultListener {
    /**
     * Holds the Result of the latest "photo" or "loadImage" call. Both answer through it later, so
     * each new one of them replaces the one still waiting.
     */
    MethodChannel.Result result;
    /**
     * Set on attach and on reattach; every branch of onMethodCall reads it, directly or through
     * its helpers.
     */
    private Activity activity;

    MethodChannel methodChannel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "com.talmetec/permission");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Only the deferred calls overwrite the stored Result; "photoPermission" replies through
        // its own argument and leaves any pending Result in place.
        if (!"photoPermission".equals(call.method)) {
            this.result = result;
        }
        LogUtil.e("PermissionPlugin method ："+call.method);
        switch (call.method) {
            case "photoPermission":
                int state = getPhotoPermission();
                result.success(state);

                break;
            case "photo":
                // onRequestPermissionsResult matches request code 0. Both permissions go into one
                // request, so the reply counts them together.
                activity.requestPermissions(new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, 0);
                break;
            case "loadImage":
                loadImage();
                break;
        }
    }
    /**
     * Counts how many of READ_MEDIA_IMAGES and READ_MEDIA_VISUAL_USER_SELECTED are granted, giving
     * 0, 1 or 2; for example, holding only the selected-photos permission gives 1.
     */
    private int getPhotoPermission(){
        int reuslt = 0;
        int READ_MEDIA_IMAGES = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);
        if(PackageManager.PERMISSION_GRANTED == READ_MEDIA_IMAGES){
            reuslt += 1;
        }

        int READ_MEDIA_VISUAL_USER_SELECTED = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        if(PackageManager.PERMISSION_GRANTED == READ_MEDIA_VISUAL_USER_SELECTED){
            reuslt += 1;
        }
        LogUtil.e("getPhotoPermission : "+reuslt);
        return reuslt;
    }


    /**
     * Queries every external image in MediaStore with no filter or sort order. It answers the
     * stored Result with the DATA column of each row as a string. A null cursor yields an empty
     * list rather than an error.
     */
    private void loadImage() {
        LogUtil.e("loadImage " +(PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)));
        ArrayList<String> images = new ArrayList<>();
        String imagePath;
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long aLong = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, aLong);
                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                images.add(imagePath);
            }
            cursor.close();
        }
        result.success(images);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        return false;
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
        // This registration routes the dialog outcome of "photo" back to this plugin; reattach
        // registers again on the new binding.
        binding.addRequestPermissionsResultListener(this);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
        binding.addRequestPermissionsResultListener(this);
    }

    @Override
    public void onDetachedFromActivity() {

    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        LogUtil.e("onRequestPermissionsResult "+ requestCode);
        // Only request code 0, the one "photo" uses, is answered; returning false leaves the event
        // open to other listeners.
        if (requestCode == 0) {
            result.success(allPermissionGranted(grantResults));
        }
        return false;
    }

    /**
     * Counts the entries equal to PERMISSION_GRANTED, so grants of {GRANTED, DENIED} give 1, on
     * the same 0 to 2 scale as getPhotoPermission.
     */
    private int allPermissionGranted(int[] grantResults) {
        int num = 0;
        for (int result : grantResults) {
            LogUtil.e("allPermissionGranted "+ result);
            if (result == PackageManager.PERMISSION_GRANTED) {
                num++;
            }
        }
        LogUtil.e("allPermissionGranted : "+num);
        return num;
    }
}
