/*
 * Appends timestamped log lines to a text file under the app's external files directory, but only
 * while the client's tracer is a CinDebugTracer. logInFile sends the line to the tracer and then
 * down through writeln, write and writeToFile. writeToFile is synchronized and reopens the file in
 * append mode for every entry, closing it after each write. The file name is fixed once per
 * process, so each run writes a new file.
 */
package com.dalnetix.cinclient.service;

import android.content.Context;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.android.api.utils.lang.TimeUtils;
import com.obvalin.teatalk.application.CoreContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class IMLog {
	/**
	 * Timestamp taken at class initialisation, so every entry of one process goes to the same
	 * file.
	 */
	static final String FILENAME = "chatim_"+System.currentTimeMillis();
	static File logDir = null;
	static File logFile = null;
	static OutputStreamWriter logWriter = null;
	
	/**
	 * 写日志到文件
	 * @param tag
	 * @param log
	 */
	public static void logInFile(String tag, String log){
		CinTracer _tracer = CinClient.getTracer();
		// Nothing is traced or written unless the tracer is the debug kind.
		if (_tracer != null && _tracer instanceof CinDebugTracer){
			_tracer.info(tag + " : " + log);
			writeln(tag + " : " + log);
		}
	}
	
	private static void writeln(String log) {
		// write also appends a CRLF, so each entry ends in two.
		write(log + "\r\n");
	}
	
	private static void write(String log){
		// Prefixes the entry with the current time formatted by TimeUtils.
		log = TimeUtils.formatDate(System.currentTimeMillis()) + ":  " + log + "\r\n";
		writeToFile(""+log);
	}
	
	private static synchronized void writeToFile(String log) {
		Context context = CoreContext.getInstance().getContext();
		// Without an app context the entry is dropped.
		if (context == null) return;
		String dirPath = context.getExternalFilesDir("")+"/chatim/connlogs/";
		logDir = new File(dirPath);
		// Goes on if the directory exists, can be created or is a directory; otherwise the entry
		// is dropped.
		if(logDir.exists() || logDir.mkdirs() || logDir.isDirectory()){
			String httpUrLPath = dirPath + FILENAME + ".txt";
			logFile = new File(httpUrLPath);
		}else {
			return;
		}
		try {
			// Appends in UTF-8, so earlier entries in the same file are kept.
			logWriter = new OutputStreamWriter(
					new FileOutputStream(logFile, true), "utf-8");
		} catch (UnsupportedEncodingException e) {
			try {
				logWriter.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			try {
				if (logWriter != null) logWriter.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			e.printStackTrace();
			return;
		}
		
		try {
			// Flushes and closes after every entry, so no stream stays open between calls.
			logWriter.write(log);
			logWriter.flush();
			logWriter.close();
		} catch (IOException e) {
			try {
				logWriter.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			e.printStackTrace();
		}
	}
	
}
