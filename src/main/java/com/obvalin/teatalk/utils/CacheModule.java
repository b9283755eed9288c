package com.obvalin.teatalk.utils;

import android.content.Context;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存管理器
 */
public class CacheModule {
	public static int MASK_MENORY_ONLY = 1;
	/** 文件系统 */
	public static int MASK_FILE_SYSTEM = 0x00000002;
	private static CacheModule instance;
	protected static final int HARD_CACHE_CAPACITY = 20;
	// Soft cache for entries kicked out of hard cache
	private static ConcurrentHashMap<String, SoftReference<Object>> softCache = new ConcurrentHashMap<String, SoftReference<Object>>();

	/**
	 * Access-ordered map (third argument true): every get or put moves the key to the tail, so the
	 * head is always the least recently used entry.
	 */
	private HashMap<String, Object> hardCache = new LinkedHashMap<String, Object>(
			HARD_CACHE_CAPACITY / 2, 0.75f, true) {
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
			// Runs after each insert. The 21st distinct key pushes the eldest entry out, so the
			// hard cache never holds more than 20 entries; evicted values stay reachable only
			// softly.
			if (size() > HARD_CACHE_CAPACITY) {
				// Entries push-out of hard reference cache are transferred to soft reference cache
				softCache.put(eldest.getKey(), new SoftReference<Object>(eldest.getValue()));
				return true;
			} else
				return false;
		}
	};
	private Context context;

	private CacheModule(Context context) {
		this.context = context;
	}

	public static CacheModule getInstance(Context context) {
		if (instance == null) {
			instance = new CacheModule(context);
		}
		if (instance.context == null) {
			instance.context = context;
		}
		return instance;
	}

	/**
	 * 文件系统缓存已不再支持，始终返回 null
	 */
	@Deprecated
	public byte[] getCotentFormFileSystem(String name, String extension) {
		return null;
	}

	/**
	 * 
	 * @param key
	 * @return Object or null
	 */
	public Object getObjectFromMenory(String key) {
		Object obj = null;

		// First try the hard reference cache
		synchronized (hardCache) {
			obj = hardCache.get(key);
			if (obj != null) {
				// Entry found in hard cache.
				// Move element to first position, so that it is removed last
				hardCache.remove(key);
				hardCache.put(key, obj);
				return obj;
			}
		}

		// Then try the soft reference cache

		SoftReference<Object> objReference = softCache.get(key);
		if (objReference != null) {
			obj = objReference.get();
			if (obj != null) {
				return obj;
			} else {
				// The garbage collector has cleared the value, so the stale key is dropped and
				// later lookups miss at once.
				softCache.remove(key);
			}
		}
		return null;
	}

	/**
	 * 文件系统缓存已不再支持，不做任何操作
	 */
	@Deprecated
	public void putContentToFileSystem(String key, String extension, byte[] data) {
	}

	/**
	 * 持久设置到内存
	 * 
	 * @param key
	 * @param obj
	 */
	public void putObjectToMemory(String key, Object obj) {
		// Null values are ignored, so a null result from getObjectFromMenory always means "not
		// cached".
		if (obj != null)
			synchronized (hardCache) {
				hardCache.put(key, obj);
			}
	}

	/**
	 * 根据指定的key 判断缓存是否存在
	 */
	public boolean containsKey(String key) {

		boolean containKey = false;
		// Even get reorders an access-ordered map, so it is read under the same lock as writes.
		synchronized (hardCache) {
			if (hardCache.get(key) != null) {
				return true;
			}
		}
		SoftReference<Object> objReference = softCache.get(key);
		if (objReference != null && objReference.get() != null) {
			return true;
		}
		return containKey;
	}

	/**
	 * 删除指定key的缓存
	 * 
	 * @param key
	 */
	public void deleteObjectFromMemory(String key) {
		synchronized (hardCache) {
			hardCache.remove(key);
		}
		softCache.remove(key);
	}

	/**
	 * 清空所有缓存
	 */
	public void deleteObjectFromMemory() {
		if (hardCache != null)
			synchronized (hardCache) {
				hardCache.clear();
			}
		if (softCache != null)
			softCache.clear();
	}

}
