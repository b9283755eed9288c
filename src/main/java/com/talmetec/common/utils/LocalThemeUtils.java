/*
 * Keeps theme packages as unpacked folders in a themeFiles subfolder of the app's internal files
 * directory: one folder per theme hash, plus a localAssets folder for the bundled theme. SPUtils
 * holds two kinds of state. One is the hash of the theme in use, which getFullPath() and
 * getJsonPath() read. The other is a boolean flag per hash that marks a package as downloaded. The
 * two check methods take a server package description and return it or null, and
 * checkThemeInfoIfNeedDown may also re-extract an already downloaded zip. Both public unzip
 * methods pass their stream to the private unzip routine, which writes entries below the target
 * folder.
 */
package com.talmetec.common.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.model.app.down.BaseThemeZipInfo;
import com.talmetec.common.utils.down.DownloadManager;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LocalThemeUtils {


    public static final String DEFAULT_THEME_NAME = "localAssets";
    /**
     * Starts with a separator so it can be appended straight to getFilesDir(), giving
     * <files>/themeFiles.
     */
    private static final String dirPath = File.separator + "themeFiles";


    private static String getFilesDirPath() {
        return BuddyApplication.getInstance().getFilesDir() + dirPath;
    }

    /**
     * 列出 getFilesDirPath 文件夹下的子文件和子文件夹
     * @return 文件和文件夹的 List<File>
     */
    public static List<File> listFilesInDir() {
        return FileUtils.listFilesInDir(getFilesDirPath());
    }

    /**
     * 获取当前使用主题的完整路径。
     *
     * @return 当前使用主题的完整路径
     */
    public static String getFullPath() {
        // Resolves the folder of the theme in use from the hash stored in SPUtils; after
        // unzipFromAssets this is <files>/themeFiles/localAssets.
        return BuddyApplication.getInstance().getFilesDir() + dirPath + File.separator + SPUtils.getBuddyUsedThemeHash();
    }
    public static String getFullPath(String apkName) {
        return BuddyApplication.getInstance().getFilesDir() + dirPath + File.separator + apkName;
    }


    public static String getJsonPath() {
        // Same folder as getFullPath(), pointing at the BuddyService-info.json file inside the
        // extracted theme.
        return BuddyApplication.getInstance().getFilesDir() + dirPath + File.separator + SPUtils.getBuddyUsedThemeHash() + File.separator + "BuddyService-info.json";
    }

    /**
     * 判断是否需要下载主题包，需要时返回传入的 info，否则返回 null。
     *
     * 「需要下载」定义为同时满足以下 3 个条件：
     * 1. 版本兼容（当前应用版本号 >= 包最小支持版本号）
     * 2. 包不是默认包，或者包的上传时间不早于固定时间点
     * 3. 包不在使用中（当前使用的主题 ID != 该包的主题 ID）
     *
     * 若该包已被标记为已下载，则在解压后的文件不完整时重新解压，并返回 null。
     *
     * @param info 包基础信息对象
     * @return 需要下载时返回 info，否则返回 null
     */
    public static BaseThemeZipInfo checkThemeInfoIfNeedDown(BaseThemeZipInfo info ) {

        // A package without a theme hash has no folder name or flag key, so it is never offered
        // for download.
        if (CodeUtils.isEmpty(info.getThemeHash())){
            return null;
        }
        // 1. 版本兼容判断：当前应用版本号 >= 最小的可用版本号
        if (!(Integer.parseInt(AppUtils.getAppVersionCode(BuddyApplication.getInstance())) >= info.getMinAndroidVersionCode())) {
            return null;
        }

        // 2. 是默认包 并且 上传时间早于固定时间点 时不需要下载
        if (info.isDefault() && 1773917566539L > info.getUploadDate()) {
            return null;
        }

        // 3. 当前包的主题 ID 等于正在使用的主题 ID，就代表不需要下载
        if (BuddyApplication.getInstance().getThemeSettingFile().getResourceBundleId().equals(info.getThemeHash())) {
            return null;
        }

        // The flag keyed by the hash is true once the package is known to be downloaded;
        // unzipFromFile clears it when the zip is gone, which makes this method return info again
        // on the next check.
        if (SPUtils.getBoolean(info.getThemeHash(), false)) {
            List<File> files = FileUtils.listFilesInDir(getFullPath(info.getThemeHash()));
            // An extracted folder counts as complete only when it holds exactly 3 top-level
            // entries; any other count, or an empty or missing folder, triggers re-extraction from
            // the downloaded zip.
            if (CodeUtils.isEmpty(files)
            ||files.size() != 3){
                // 解压
                try {
                    unzipFromFile(info.getThemeHash());
                } catch (IOException e) {
                    // Extraction errors are only logged; the method still returns null, so no
                    // download starts for a package already flagged as downloaded.
                    BuddyLogsUtils.e(e);
                }
            }
            return null;
        }
        return info;
    }


    /**
     * 判断是否有更新包，有时返回传入的 info，否则返回 null。
     *
     * 「有更新」定义为版本兼容（当前应用版本号 >= 包最小支持版本号），并且满足以下任一条件：
     * 1. 包是默认包，并且上传时间不早于固定时间点
     * 2. 包不是默认包，并且当前时间在有效期内（不含起止时间）
     *
     * @param info 包基础信息对象
     * @return 有更新时返回 info，否则返回 null
     */
    public static BaseThemeZipInfo checkThemeInfoIfChange(BaseThemeZipInfo info ) {
        if (CodeUtils.isEmpty(info.getThemeHash())){
            return null;
        }
        // 1. 版本兼容判断：当前应用版本号 >= 最小的可用版本号
        if (!(Integer.parseInt(AppUtils.getAppVersionCode(BuddyApplication.getInstance())) >= info.getMinAndroidVersionCode())) {
            return null;
        }


        // 2. 默认包：上传时间不早于固定时间点；非默认包：当前时间在有效期内
        boolean b1 = info.isDefault() && 1773917566539L <= info.getUploadDate();
        // Both bounds are strict and use the package's own getNow(), not the device clock: with
        // start 100 and end 200, a now of 100 or 200 gives false and a now of 150 gives true.
        boolean b2 = !info.isDefault() && info.getNow() > info.getStartTime() && info.getNow() < info.getEndTime();

        if (b1
        || b2){
            return info;
        }

        return null;

    }

    /**
     * 解压内置资源中的主题包到默认主题文件夹，并将默认主题记为当前使用的主题。
     */
    public static void unzipFromAssets(Context context,String apkName) throws IOException {

        String fullPath = getFullPath(DEFAULT_THEME_NAME);
        // unzip closes the asset stream; if extraction throws, the exception propagates and the
        // used-theme hash below is not written.
        unzip(context.getAssets().open(apkName), fullPath);


        SPUtils.writeBuddyUsedThemeHash(DEFAULT_THEME_NAME);

    }


    /**
     * 解压下载目录中的主题包到对应的主题文件夹。
     */
    public static void unzipFromFile(String apkName ) throws IOException {

        String fullPath = getFullPath(apkName);
        // 解压
        if (FileUtils.createOrExistsDir(fullPath)){

            // The downloaded zip is expected in the download folder with the theme hash as its
            // file name, the same name used for the extraction folder.
            File file = new File(DownloadManager.downDirPath, apkName);
            if (FileUtils.isFileExists(file.getPath())){
                LogUtils.d("zip存在");
                unzip(new FileInputStream(file), fullPath);
            }else {
                // 不存在zip 标记
                SPUtils.put(apkName,false);
            }
        }


    }

    /**
     * 解压给定的 zip 输入流到指定文件夹。
     *
     * @param path 解压缩后的目标文件夹
     * @throws IOException 如果解压过程发生错误
     */
    private static void unzip(InputStream in, String path) throws IOException {
        String fullPath = path;
        // The trailing separator stops a sibling folder that shares a prefix, such as
        // themeFiles/abcX for root themeFiles/abc, from passing the check below.
        String canonicalRoot = new File(fullPath).getCanonicalPath() + File.separator;
        // 输出
        File myTempFile;
        byte[] buffer = new byte[1024];
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(in));

        ZipEntry entry;
        BufferedOutputStream os = null;
        try {
        while ((entry = zipInputStream.getNextEntry()) != null) {

            String entryName = entry.getName();

            myTempFile = new File(fullPath, entryName);
            // 跳过解压路径超出目标文件夹的条目
            if (!myTempFile.getCanonicalPath().startsWith(canonicalRoot)) {
                continue;
            }
            if (!entry.isDirectory()) {
                // 创建父文件夹
                File parentDir = myTempFile.getParentFile();
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }

                // 解压文件
                os = new BufferedOutputStream(new FileOutputStream(myTempFile));
                try {
                int count;
                // ZipInputStream.read returns -1 at the end of the current entry, not the whole
                // archive, so this loop copies exactly one entry before getNextEntry moves on.
                while ((count = zipInputStream.read(buffer)) !=  -1) {
                    os.write(buffer, 0, count);
                }
                os.flush();
                } finally {
                os.close();
                }
            } else {
                // 创建文件夹
                myTempFile.mkdirs();
            }
            LogUtils.d(myTempFile.getAbsolutePath());
        }
        } finally {
        // Closing the ZipInputStream also closes the input stream the caller passed in.
        zipInputStream.close();
        }
    }

}
