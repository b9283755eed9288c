/*
 * Static logging helpers, including a timestamp formatter and shared settings, under the folder
 * name "sdk"; the private constructor prevents instances.
 */
package com.torteto;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * 日志工具类
 */
public class IMLog {
    public static final String FolderName = "sdk";



    private IMLog() {
    }

    /**
     * 格式化时间为 yyyy-MM-dd HH:mm:ss.SSS形式
     */
    public static String formatDateYY_MM_DD_HH_MM_SS_SSS(long time) {
        // A new SimpleDateFormat is built on each call because one instance is not safe to share
        // across threads; the default time zone and locale apply.
        SimpleDateFormat formatYY_MM_DD_HH_MM_SS_SSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return formatYY_MM_DD_HH_MM_SS_SSS.format(time);
    }

    public static void file(final String  log) {

    }


    /**
     * 可选开启打印日志到本地文件
     */
    public static final boolean OPEN_LOG_WRITE_FILE = false;




    /**
     * sdk日志保存的文件缓存
     */
    public static HashMap<String, File> mCacheFileMap = new HashMap<>();




}
