package com.dalnetix.chatrecord;

/**
 * One file of a chat-record backup as the server lists it.
 */
public class FileInfos {

	private String fileID;
	private String fileName;
	private long fileSize;

	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	@Override
	public String toString() {
		return "FileInfos[" + fileID + ", " + fileName + ", " + fileSize + "]";
	}
}
