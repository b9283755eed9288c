/*
 * Builds the intent that starts SchemeActivity, putting the input under the extra key
 * SchemeActivity.initView checks first. The result code that activity sets, 1030, is not passed
 * on, so callers only learn that it closed.
 */
package com.talmetec.common.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义ActivityResultContract，用于启动SchemeActivity。
 */
public class SchemeActivityResultContract extends ActivityResultContract<String, String> {
    /**
     * 创建启动SchemeActivity的Intent，并将输入的字符串作为额外信息传入。
     *
     * @param context 上下文
     * @param input   输入的字符串
     * @return 启动SchemeActivity的Intent
     */
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, String input) {
        // 创建一个Intent，指向SchemeActivity，并将输入的字符串作为额外信息放入Intent中
        return new Intent(context, SchemeActivity.class)
                .putExtra(Uri.class.getSimpleName(), input);
    }

    /**
     * 不解析返回内容，始终返回空字符串。
     */
    @Override
    public String parseResult(int resultCode, @Nullable Intent intent) {
        return "";
    }
}
