package com.icbc.oisc.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the message centre: its directories, and the bytes of images, thumbnails and voice
 * clips.
 */
public class FileUtils {

    /** Makes the directory and its parents when absent; true when it is there afterwards. */
    public static boolean prepareDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] getByteArrayByFile(File file) {
        try {
            return read(file);
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] getBytes(String path) throws IOException {
        return read(new File(path));
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static void saveByteToFile(File file, byte[] data) {
        try {
            write(file, data);
        } catch (IOException e) {
            IMLog.e("FileUtils", "saveByteToFile " + file + ": " + e.getMessage());
        }
    }

    /** Saves the bitmap as a JPEG at the path. */
    public static void saveByteToData(Context context, Bitmap bitmap, String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        write(new File(path), out.toByteArray());
    }

    private static byte[] read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            prepareDir(parent.getPath());
        }
        OutputStream out = new FileOutputStream(file);
        try {
            if (data != null) {
                out.write(data);
            }
        } finally {
            out.close();
        }
    }
}
