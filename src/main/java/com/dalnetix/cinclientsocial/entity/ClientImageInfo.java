/*
 * Describes an image as three files (main, thumbnail and optional original), each with an id, a
 * size and a local path, and converts it to a CinBody in two forms. toBody and parseFromBody carry
 * only ids, sizes and the file name in headers 1 to 7. toBody4Blob and parseFromBlob add the local
 * paths and the two statuses, so a locally stored copy keeps its download state. The isReady
 * methods compare a local file's length with the recorded size to decide whether the file is fully
 * present.
 */
package com.dalnetix.cinclientsocial.entity;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;

import java.io.File;

public class ClientImageInfo {
	//image files
	private String mFileId;
	private String mFilePath;
	private int mFileSize;
	//file's origin image file
	private String originId;
	private String originPath;
	private int originSize;
	// status of file
	private int mFileStatus = 0;
	
	private String fileName;
	
	//file's thumb image file
	private String thumbId;
	private String thumbPath;
	private int thumbSize;
	private int mThumbStatus = 0;
	
	public ClientImageInfo() {
	}

	/**
	 * Origin fields, paths and statuses keep their defaults here; the image counts as an original
	 * only after setOriginId.
	 */
	public ClientImageInfo(String fileId, int fileSize, String fileName,String thumbId,int thumbSize) {
		this.mFileId = fileId;
		this.mFileSize = fileSize;
		this.fileName = fileName;
		
		this.thumbId = thumbId;
		this.thumbSize = thumbSize;
		
	}
	
	public void setFilePath(String filePath)
	{
		mFilePath = filePath;
	}
	
	public void setThumbPath(String thumbPath)
	{
		this.thumbPath = thumbPath;
	}
	
	// local paths and statuses are stored in headers 123..127 on top of the attribute message
	public CinBody toBody4Blob()
	{
		// Starts from the same headers as toBody, so the blob form is a superset that
		// parseFromBlob reads with the same parseFields.
		CinMessage tempMsg = buildMessage();
		
		tempMsg.addHeader(new CinHeader((byte) 127, thumbPath));
		tempMsg.addHeader(new CinHeader((byte) 126, mFilePath));
		
		tempMsg.addHeader(new CinHeader((byte) 125, originPath));
		// Statuses go in as int headers and come back through getInt64 with a cast to int.
		tempMsg.addHeader(new CinHeader((byte) 124, mThumbStatus));
		tempMsg.addHeader(new CinHeader((byte) 123, mFileStatus));
		
		return new CinBody(tempMsg.toBytes());
	}
	
	public void parseFromBlob(CinBody body)
	{
		// Unlike parseFromBody, this parses the body's raw value directly with CinMessageReader.
		CinMessage tempMsg = CinMessageReader.parse(body.getValue());
		
		parseFields(tempMsg);
		
		for (CinHeader header : tempMsg.getHeaders())
		{
			switch (header.getType()) {
			case 126:
				mFilePath = header.getString();
				break;
			case 123:
				mFileStatus = (int) header.getInt64();
				break;
			case 125:
				originPath = header.getString();
				break;
			case 127:
				thumbPath = header.getString();
				break;
			case 124:
				mThumbStatus = (int) header.getInt64();
				break;
			}
		}
	}
	
	public CinBody toBody() {
		CinMessage tempMsg = buildMessage();
		return new CinBody(tempMsg.toBytes());
	}

	/**
	 * Adds all seven headers every time, even when the origin fields were never set.
	 */
	private CinMessage buildMessage() {
		CinMessage tempMsg = new CinMessage((byte) 1);
		
		tempMsg.addHeader(new CinHeader((byte) 1, mFileId));
		tempMsg.addHeader(new CinHeader((byte) 2, mFileSize));
		tempMsg.addHeader(new CinHeader((byte) 3, fileName));
		
		tempMsg.addHeader(new CinHeader((byte) 4, thumbId));
		tempMsg.addHeader(new CinHeader((byte) 5, thumbSize));
		
		tempMsg.addHeader(new CinHeader((byte) 6, originId));
		tempMsg.addHeader(new CinHeader((byte) 7, originSize));
		

		
		return tempMsg;
	}
	
	private void parseFields(CinMessage tempMsg)
	{
		for (CinHeader header : tempMsg.getHeaders()) {
			switch (header.getType()) {
			case 1:
				mFileId = header.getString();
				break;
			case 3:
				fileName = header.getString();
				break;
			case 2:
				// Sizes are held as int, so the cast keeps only the low 32 bits of the 64-bit
				// header value.
				mFileSize = (int)header.getInt64();
				break;
			case 4:
				thumbId = header.getString();
				break;
			case 5:
				thumbSize = (int)header.getInt64();
				break;
			case 6:
				originId = header.getString();
				break;
			case 7:
				originSize = (int)header.getInt64();
				break;
			}
		}
	}

	public void parseFromBody(CinBody body) {
		CinMessage tempMsg = CinHelper.parseMsgFromBody(body);
		parseFields(tempMsg);
	}

	public String getFileId() {
		return mFileId;
	}

	
	public String getFilePath() {
		return mFilePath;
	}

	public int getFileSize() {
		return mFileSize;
	}

	public String getThumbId() {
		return thumbId;
	}
	
	public String getThumbPath() {
		return thumbPath;
	}

	public int getThumbSize() {
		return thumbSize;
	}

	public String getFileName() {
		return fileName;
	}
	
	public boolean isOrigin()
	{
		// An original exists when originId is non-empty by CinHelper.isEmpty, whatever originPath
		// or originSize hold.
		return !CinHelper.isEmpty(originId);
	}
	
	public String getOriginId() {
		return originId;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
	}

	public String getOriginPath() {
		return originPath;
	}

	public void setOriginPath(String originPath) {
		this.originPath = originPath;
	}

	public int getOriginSize() {
		return originSize;
	}

	public void setOriginSize(int originSize) {
		this.originSize = originSize;
	}

	public int getFileStatus() {
		return mFileStatus;
	}

	public void setFileStatus(int fileStatus) {
		this.mFileStatus = fileStatus;
	}

	public int getThumbStatus() {
		return mThumbStatus;
	}

	public void setThumbStatus(int thumbStatus) {
		this.mThumbStatus = thumbStatus;
	}
	
	public boolean isThumbReady()
	{
		if(CinHelper.isEmpty(thumbPath))
		{
			return false;
		}
		File file = new File(thumbPath);
		if(!file.exists())
		{
			return false;
		}
		// A file counts as ready only when its length equals the expected size: with thumbSize
		// 2048, a partial file of 1024 bytes gives false.
		return file.length() == thumbSize;
	}
	
	public boolean isFileReady()
	{
		// Besides null and blank paths, the literal text "null" also counts as no path.
		if(mFilePath == null || "".equals(mFilePath.trim()) || "null".equals(mFilePath))
		{
			return false;
		}
		File file = new File(mFilePath);
		if(!file.exists())
		{
			return false;
		}
		
		return file.length() == mFileSize;
	}
	
	public boolean isOriginReady()
	{
		if(CinHelper.isEmpty(originPath))
		{
			return false;
		}
		File file = new File(originPath);
		if(!file.exists())
		{
			return false;
		}
		// If originSize was never set it is 0, so only an empty file at originPath would match.
		return file.length() == originSize;
	}
	
	public void setThumbId(String thumbId) {
		this.thumbId = thumbId;
	}

	public void setThumbSize(int thumbSize) {
		this.thumbSize = thumbSize;
	}

	public void setFileId(String fileId) {
		this.mFileId = fileId;
	}

	public void setFileSize(int fileSize) {
		this.mFileSize = fileSize;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
