/*
 * Decodes GIF files into android.graphics.Movie objects and records, per session key, the message
 * UUIDs that have been added. One eagerly built instance is shared through getInstance. The
 * session map is a plain HashMap with no locking.
 */
package com.obvalin.teatalk.manager;

import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;

import com.obvalin.teatalk.model.chat.EmoticonBean;

import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class MovieManager {
	/**
	 * LruCache's default sizeOf counts one per entry, so this limit counts entries, not bytes.
	 */
	private static LruCache<String, Movie> cache = new LruCache<String, Movie>(1024 * 1024);
	private static MovieManager mInstance = new MovieManager();
	private HashMap<String, ArrayList<String>> sessionMessages = new HashMap<String, ArrayList<String>>();
	private GifParseListener listener = null;
	private Handler handler = null;
	public static MovieManager getInstance() {
		return mInstance;
	}

	private MovieManager() {
		handler = new Handler(Looper.getMainLooper());
	}

	public interface GifParseListener {
		public void parseOK(EmoticonBean em);
	}
	public void setListener(GifParseListener listener) {
		this.listener = listener;
	}
	
	public void clearCache() {
		cache.evictAll();
	}

	/**
	 * Reads the whole file into memory before decoding it; a missing file returns null, and the
	 * stream is closed in finally on every path.
	 */
	public Movie getGif(String path) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			byte[] btInfo = readStream(fis);
			return Movie.decodeByteArray(btInfo, 0, btInfo.length);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * Copies until read returns -1; an IOException is swallowed, and the bytes read up to that
	 * point are returned, possibly none.
	 */
	private static byte[] readStream(InputStream inStream) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream(1024);
		byte[] buffer = new byte[1024];
		int len = -1;
		try {
			while((len = inStream.read(buffer)) >= 0) {
				outStream.write(buffer, 0, len);
			}
		} catch (IOException e) {
		}
		return outStream.toByteArray();
	}

	/**
	 * An unknown session key returns false instead of a lookup on a missing list.
	 */
	public boolean containsSession(String sessionKey, String messageUuid) {
		if (sessionMessages.containsKey(sessionKey)) {
			ArrayList<String> messages = sessionMessages.get(sessionKey);
			return messages.contains(messageUuid);
		} else {
			return false;
		}
	}
	
	/**
	 * A UUID is stored once per session, so repeated adds of the same message leave one entry.
	 */
	public void add(String sessionKey, String messageUuid) {
		if (sessionMessages.containsKey(sessionKey)) {
			ArrayList<String> messages = sessionMessages.get(sessionKey);
			if (!messages.contains(messageUuid)) {
				messages.add(messageUuid);
			}
			sessionMessages.put(sessionKey, messages);
		} else {
			ArrayList<String> tmpList = new ArrayList<String>();
			tmpList.add(messageUuid);
			sessionMessages.put(sessionKey, tmpList);
		}
	}

	public void removeMessageArrayBySessionId(String sessionKey) {
		if (sessionMessages.containsKey(sessionKey)) {
			sessionMessages.remove(sessionKey);
		}
	}

}
