/*
 * Thin wrappers that forward file paths unchanged to the utilcode file helpers: read a file into a
 * string, test existence, list a directory, ensure a directory, delete.
 */
package com.zenmeno.commonlib.utils;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.util.List;

public class FileUtils {
    /**
     * 读文件为字符串
     */
    public static String readFile2String(String filePath) {
        return FileIOUtils.readFile2String(filePath);
    }

    public static boolean isFileExists(String filePath) {
        return com.blankj.utilcode.util.FileUtils.isFileExists(filePath);
    }

    public static List<File> listFilesInDir(String dir) {
        return com.blankj.utilcode.util.FileUtils.listFilesInDir(dir);
    }

    public static boolean createOrExistsDir(String dirPath) {
        // True when the directory already exists or was created.
        return com.blankj.utilcode.util.FileUtils.createOrExistsDir(dirPath);
    }

    public static boolean delete(String filePath) {
        return com.blankj.utilcode.util.FileUtils.delete(filePath);
    }
}
