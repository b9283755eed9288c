/*
 * Builds every SDK folder path from one root and creates the folders on request. updateRootName
 * must run first: until then every path is null and createDir makes nothing. The avatar file names
 * are built on DIR_AVATAR and AVATAR_THUMB.
 */
package com.obvalin.teatalk.config;

import android.content.Context;

import java.io.File;

/**
 * The SDK's folders under RCS_ROOT, the app's external files folder named by updateRootName. Each
 * DIR_ path ends with a separator.
 */
public class DirectoryBuilder {

	public static String ROOT_NAME;
	public static String RCS_ROOT;
	public static String DIR_IMAGE;
	public static String DIR_VOICE;
	public static String DIR_FILE;
	public static String DIR_EMOTICON;
	public static String DIR_EMOTICON_DETAIL;
	public static String DIR_EMOTICON_SINGLE;
	public static String DIR_EMOTICON_THUMB;
	public static String DIR_SOCIAL_COVER;
	public static String DIR_SOCIAL_IMG;
	public static String FUNNY_VIDEO_DIR;
	public static String AVATAR_THUMB;
	public static String DIR_AVATAR;

	public static void updateRootName(Context context, String rootName) {
		ROOT_NAME = rootName;
		File base = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable; the app's internal
		// files folder is used instead.
		if (base == null) {
			base = context.getFilesDir();
		}
		// A later call replaces every path, so files already written stay under the old root.
		RCS_ROOT = new File(base, rootName).getAbsolutePath() + File.separator;
		DIR_IMAGE = RCS_ROOT + "image" + File.separator;
		DIR_VOICE = RCS_ROOT + "voice" + File.separator;
		DIR_FILE = RCS_ROOT + "file" + File.separator;
		DIR_EMOTICON = RCS_ROOT + "emoticon" + File.separator;
		DIR_EMOTICON_DETAIL = DIR_EMOTICON + "detail" + File.separator;
		DIR_EMOTICON_SINGLE = DIR_EMOTICON + "single" + File.separator;
		DIR_EMOTICON_THUMB = DIR_EMOTICON + "thumb" + File.separator;
		DIR_SOCIAL_COVER = RCS_ROOT + "social" + File.separator + "cover" + File.separator;
		DIR_SOCIAL_IMG = RCS_ROOT + "social" + File.separator + "image" + File.separator;
		FUNNY_VIDEO_DIR = RCS_ROOT + "video" + File.separator;
		DIR_AVATAR = RCS_ROOT + "avatar" + File.separator;
		AVATAR_THUMB = DIR_AVATAR + "thumb" + File.separator;
	}

	public static void createDir() {
		for (String dir : new String[] { RCS_ROOT, DIR_IMAGE, DIR_VOICE, DIR_FILE, DIR_EMOTICON, DIR_EMOTICON_DETAIL,
				DIR_EMOTICON_SINGLE, DIR_EMOTICON_THUMB, DIR_SOCIAL_COVER, DIR_SOCIAL_IMG, FUNNY_VIDEO_DIR, DIR_AVATAR,
				AVATAR_THUMB }) {
			// A path is null only before updateRootName. mkdirs makes any missing parents, and its
			// result is ignored.
			if (dir != null) {
				new File(dir).mkdirs();
			}
		}
	}

	/**
	 * A user's avatar file for the given version (key), the thumbnail or the full picture.
	 */
	public static String getAvatarFullFileName(long userId, String version, boolean thumb) {
		// Example: user 42, version v3 and thumb true give AVATAR_THUMB + "42_v3.jpg"; a null
		// version is written as "null".
		return (thumb ? AVATAR_THUMB : DIR_AVATAR) + userId + "_" + version + ".jpg";
	}
}
