/*
 * Mutable holder for one favorite item. It has two constructors that fill two separate groups of
 * fields: one a person-and-text set with an attached File, the other a media set with format, raw
 * bytes, checksum and version. Fields outside the chosen constructor, plus the link, download path
 * and source type, are filled only by setters. The class also defines static image-format and
 * image-type constants with matching static getters.
 */
package com.dalnetix.chatrecord;

import java.io.File;

public class Favoriteacontent {
	private long favoritUserId;//id

	private String favoritVoip;
	
	private String favoritName;//姓名
	
	private String favoritTitle;//标题
	
	private String favoritText;
	
	private String favoritFlth;
	
	private String favoritContext;
	
	private String favoritThumb;
	
	private String favoritDateTime;//时间
	
	private File file;
	
	/**
	 * The constructor and setFormat store any int. The class defines PNG_FORMAT, JPG_FORMAT and
	 * GIF_FORMAT (2, 1, 0) for this field.
	 */
	private int format;
	
	private String description;
	
	private String comment;
	
	/**
	 * The array is stored and returned by reference, so changes made through getData or to the
	 * array passed in are seen by every holder.
	 */
	private byte[] data;
	
	private String filename;
	
	private long favoriteType;
	
	private long fileSize;
	
	private String md5;
	
	private long fileTime;
	
	/**
	 * Compared against THUMB_ImageType (0) and IMAGE_ImageType (1). The default of 0 is the same
	 * as THUMB_ImageType.
	 */
	private int imageType;
	
	private long favoriteId;
	
	private long favoriteVersion;
	
	public static final int PNG_FORMAT = 2;
	
	public static final int JPG_FORMAT = 1;
	
	public static final int GIF_FORMAT = 0;
	
	public static final int THUMB_ImageType = 0;
	
	public static final int IMAGE_ImageType = 1;
	
	/**
	 * Has no constructor parameter. It is filled only through setDownloadPath.
	 */
	private String downloadPath;

	
	private long sourceType;
	
	public String getDownloadPath() {
		return downloadPath;
	}

	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}
	
	public void setSourceType(long sourceType) {
		this.sourceType = sourceType;
	}

	public long getSourceType() {
		return sourceType;
	}
	
	public String getFavorit_text() {
		return favoritText;
	}

	public void setFavorit_text(String favoritText) {
		this.favoritText = favoritText;
	}
	
	public String getFavorit_thumb() {
		return favoritThumb;
	}

	public void setFavorit_thumb(String favoritThumb) {
		this.favoritThumb = favoritThumb;
	}

	/**
	 * The accessor names use underscore forms that differ from the field names, so callers must
	 * use these exact spellings.
	 */
	public String getFavorit_link() {
		return favoritLink;
	}

	public void setFavorit_link(String favoritLink) {
		this.favoritLink = favoritLink;
	}

	/**
	 * Declared after its accessors, which Java allows. Neither constructor sets it.
	 */
	private String favoritLink;
	
	public long getFavoriteId() {
		return favoriteId;
	}

	public void setFavoriteId(long favoriteId) {
		this.favoriteId = favoriteId;
	}

	public long getFavoriteVersion() {
		return favoriteVersion;
	}

	public void setFavoriteVersion(long favoriteVersion) {
		this.favoriteVersion = favoriteVersion;
	}

	/**
	 * Leaves every field at 0, false or null.
	 */
	public Favoriteacontent() {
		super();
	}

	/**
	 * Fields outside this group keep their defaults. For example, format stays 0, the same value
	 * as GIF_FORMAT, so an unset format cannot be told from GIF by value.
	 */
	public Favoriteacontent(long favoritUserId,
			String favoritVoip, 
			String favoritName,
			String favoritTitle,
			String favoritFlth,
			String favoritContext,
			String favoritDateTime,File file
			) {
		super();
		this.favoritUserId = favoritUserId;
		this.favoritVoip = favoritVoip;
		
		this.favoritName=favoritName;
		this.favoritTitle=favoritTitle;
		this.favoritFlth=favoritFlth;
		this.favoritContext=favoritContext;
		this.favoritDateTime=favoritDateTime;
		this.file=file;

	}
	
	/**
	 * The person fields and file stay null and favoritUserId stays 0 when this constructor is
	 * used.
	 */
	public Favoriteacontent(int format,String description,
			String comment,byte[] data,String filename,
			long favoriteType,long fileSize,
			String md5,long fileTime,int imageType,
			long favoriteId,long favoriteVersion) {
		super();
		this.format = format;
		this.description = description;
		this.comment = comment;
		this.data = data;
		this.filename=filename;
		this.favoriteType=favoriteType;
		this.fileSize=fileSize;
		this.md5=md5;
		this.fileTime=fileTime;
		this.imageType=imageType;
		this.favoriteId=favoriteId;
		this.favoriteVersion=favoriteVersion;

	}
	
	public long getFavorit_userId() {
		return favoritUserId;
	}

	public void setFavorit_userId(long favoritUserId) {
		this.favoritUserId = favoritUserId;
	}

	public String getFavorit_voip() {
		return favoritVoip;
	}

	public void setFavorit_voip(String favoritVoip) {
		this.favoritVoip = favoritVoip;
	}
	
	public String getFavorit_name() {
		return favoritName;
	}

	public void setFavorit_name(String favoritName) {
		this.favoritName = favoritName;
	}
	
	public String getFavorit_title() {
		return favoritTitle;
	}

	public void setFavorit_title(String favoritTitle) {
		this.favoritTitle = favoritTitle;
	}
	
	public String getFavorit_flth() {
		return favoritFlth;
	}

	public void setFavorit_flth(String favoritFlth) {
		this.favoritFlth = favoritFlth;
	}
	
	public String getFavorit_context() {
		return favoritContext;
	}

	public void setFavorit_context(String favoritContext) {
		this.favoritContext = favoritContext;
	}
	
	public String getFavorit_date_time() {
		return favoritDateTime;
	}

	public void setFavorit_date_time(String favoritDateTime) {
		this.favoritDateTime = favoritDateTime;
	}
	
	public int getFormat() {
		return format;
	}

	public void setFormat(int format) {
		this.format = format;
	}

	/**
	 * These are the only accessors for the description field.
	 */
	public String getDescoription() {
		return description;
	}

	public void setDescoription(String description) {
		this.description = description;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
	
	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	public long getFavoriteType() {
		return favoriteType;
	}

	public void setFavoriteType(long favoriteType) {
		this.favoriteType = favoriteType;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public long getFile_time() {
		return fileTime;
	}

	public void setFile_time(long fileTime) {
		this.fileTime = fileTime;
	}

	public int getImage_type() {
		return imageType;
	}

	public void setImage_type(int imageType) {
		this.imageType = imageType;
	}
	
	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
	
	
	
	/**
	 * These static getters return the constants above and do not depend on any instance.
	 */
	public static int getPngFormat() {
		return PNG_FORMAT;
	}

	public static int getJpgFormat() {
		return JPG_FORMAT;
	}

	public static int getGifFormat() {
		return GIF_FORMAT;
	}

	public static int getThumbImagetype() {
		return THUMB_ImageType;
	}

	public static int getImageImagetype() {
		return IMAGE_ImageType;
	}
	
	/**
	 * Delegates to Object, so the result is the class name and hash code, with no field contents.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	
	
}
