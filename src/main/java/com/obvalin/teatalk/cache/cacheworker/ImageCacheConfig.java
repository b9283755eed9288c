/*
 * Supplies image cache settings: a root path from DirectoryBuilder, a default decode size of 480
 * by 800, a thumbnail byte limit, and a map from cache-type constants to subdirectory names.
 */
package com.obvalin.teatalk.cache.cacheworker;

import com.obvalin.teatalk.cache.image.AbsImageParamsConfig;
import com.obvalin.teatalk.config.DirectoryBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageCacheConfig extends AbsImageParamsConfig
{
	public static final int CACHE_TYPE_SYS = 0;

	public static final int CACHE_TYPE_RCS = 1;

	/**
	 * 网络请求类: http请求
	 */
	public static final int CACHE_TYPE_HTTP_REQUEST = 11;

	/**
	 * Each value starts and ends with File.separator so it can sit between a root path and a file
	 * name; types SYS and HTTP_REQUEST both map to the same avatar folder.
	 */
	private Map<Integer, String> dirMap;
	private int imageWidth = 480;
	private int imageHeight = 800;
	private String rootPath = DirectoryBuilder.RCS_ROOT;
	
	/**
	 * 70 * 1024 = 71680 bytes.
	 */
	private int thumbnailMaxBytes = 70 * 1024;

	public ImageCacheConfig() {
		dirMap = new HashMap<Integer, String>();
		dirMap.put(CACHE_TYPE_SYS, File.separator + "avatar"
				+ File.separator);
		dirMap.put(CACHE_TYPE_RCS, File.separator
				+ DirectoryBuilder.AVATAR_THUMB + File.separator);
		dirMap.put(CACHE_TYPE_HTTP_REQUEST, File.separator
				+ "avatar" + File.separator);
	}
	
	@Override
	public String getCacheRootPath() {
		return rootPath;
	}
	
	@Override
	public int getImageWidth() {
		return imageWidth;
	}

	@Override
	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	@Override
	public int getImageHeight() {
		return imageHeight;
	}

	@Override
	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}
	
	@Override
	public int getThumbnailMaxBytes() {
		return thumbnailMaxBytes;
	}

	@Override
	public Map<Integer, String> getDirMap() {
		return dirMap;
	}
}
