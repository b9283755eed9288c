package com.obvalin.teatalk.cache.image;

import java.util.Map;

/**
 * Where the image cache keeps its files and how large it decodes them: the cache root, the
 * directory of each cache type under it, the decode size and the thumbnail limit.
 */
public abstract class AbsImageParamsConfig
{
	public abstract String getCacheRootPath();

	public abstract int getImageWidth();

	public abstract void setImageWidth(int imageWidth);

	public abstract int getImageHeight();

	public abstract void setImageHeight(int imageHeight);

	public abstract int getThumbnailMaxBytes();

	public abstract Map<Integer, String> getDirMap();
}
