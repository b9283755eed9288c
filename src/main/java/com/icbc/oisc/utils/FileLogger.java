/*
 * Appends timestamped lines to a text file under the app's files directory, keeping one
 * OutputStreamWriter open in static fields between calls. write and writeLogsInFile share _osw,
 * _targetFile, _folder and isopen. While isopen is false, the next call builds its path, deletes
 * any file already there and opens a fresh UTF-8 writer; once it is true, both writeFile overloads
 * skip that step and write to the current _osw. Only write sets isopen, so each writeLogsInFile
 * call recreates its own file until a write call succeeds, after which its text goes to the
 * connection log.
 */
package com.icbc.oisc.utils;

import com.icbc.oisc.application.IMApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class FileLogger {
    /**
     * Taken once when the class loads, so every reopen in the same process targets the same file
     * name.
     */
    static final String FILENAME = ("icbcimlite_" + System.currentTimeMillis());
    static final String FOLDER = "/icbcimlite/connlogs/";
    static final String SUFFIX = ".txt";
    static final String TAG = "file";
    static OutputStreamWriter _osw = null;
    static File _targetFile = null;
    static File _folder = null;
    static boolean isopen = false;

    public static void writeln(String message) {
        write(message + "\r\n");
    }

    public static void write(String message) {
        // Each line gets formatDate's timestamp and a CRLF, and writeln adds a second CRLF,
        // leaving a blank line.
        writeFile("" + (DateUtils.formatDate(System.currentTimeMillis()) + ":  " + message + "\r\n"));
        // Set after a write that leaves _osw usable, so later calls skip the open step and reuse _osw.
        // If opening or writing failed, _osw is null and the next call opens the file again.
        isopen = _osw != null;
    }

    private static void writeFile(String text) {
        if (!isopen) {
            String path = IMApp.getInstance().getApplicationContext().getFilesDir().getPath() + FOLDER;
            _folder = new File(path);
            // Goes on if the folder exists, was just created, or is a directory after mkdirs
            // failed. Otherwise the text is dropped.
            if (!(_folder.exists() || _folder.mkdirs() || _folder.isDirectory())) {
                return;
            }
            path = path + FILENAME + SUFFIX;
            _targetFile = new File(path);
            if (_targetFile.exists()) {
                // Because of this delete, append mode below starts on an empty file, and earlier
                // lines are lost on every reopen.
                _targetFile.delete();
            }
            // Closes any writer left from the other overload or an earlier open before replacing
            // it.
            if (_osw != null) {
                try {
                    _osw.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                _osw = null;
            }
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(_targetFile, true), "utf-8");
                _osw = outputStreamWriter;
            } catch (UnsupportedEncodingException e) {
                // After either failure _osw stays null, so the write step below is skipped and the
                // message is lost.
                isopen = false;
                try {
                    if (_osw != null) {
                        _osw.close();
                    }
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                isopen = false;
                try {
                    if (_osw != null) {
                        _osw.close();
                    }
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                e.printStackTrace();
            }
        }
        try {
            if (_osw != null) {
                _osw.write(text);
                // Flushing each message keeps the file current even if the writer is never closed.
                _osw.flush();
            }
        } catch (IOException e) {
            isopen = false;
            try {
                if (_osw != null) {
                    _osw.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            // Nulling the writer makes write compute isopen as false, so the next call reopens the
            // file.
            _osw = null;
            e.printStackTrace();
        }
    }

    public static void writeLogsInFile(String fileName, String text) {
        writeFile(fileName, text + "\r\n");
    }

    private static void writeFile(String fileName, String text) {
        String path;
        if (!isopen) {
            // Uses its own folder and the caller's fileName, but shares the writer and isopen with
            // the connection log.
            path = IMApp.getInstance().getApplicationContext().getFilesDir().getPath() + "/icbcim/token/";
            _folder = new File(path);
            if (!(_folder.exists() || _folder.mkdirs() || _folder.isDirectory())) {
                return;
            }
            path = path + fileName + SUFFIX;
            _targetFile = new File(path);
            if (_targetFile.exists()) {
                _targetFile.delete();
            }
            if (_osw != null) {
                try {
                    _osw.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                _osw = null;
            }
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(_targetFile, true), "utf-8");
                _osw = outputStreamWriter;
            } catch (UnsupportedEncodingException | FileNotFoundException e) {
                isopen = false;
                try {
                    if (_osw != null) {
                        _osw.close();
                    }
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                e.printStackTrace();
            }
        }
        try {
            if (_osw != null) {
                _osw.write(text);
                _osw.flush();
            }
        } catch (IOException e) {
            isopen = false;
            try {
                _osw.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
