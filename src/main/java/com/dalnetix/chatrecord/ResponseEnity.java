/*
 * Result object that ChatRecordUpDown passes to UpAndDownLoadListener.onSuccess. The event field
 * names the operation, and only the fields that operation's reply branch sets are filled. The rest
 * stay 0 or null, so readers must check event before trusting a field.
 */
package com.dalnetix.chatrecord;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseEnity implements Serializable{
	private int event;
	/**
	 * Set for GETBACKUPFILELIST with one FileInfos per nested reply body. The list may be empty.
	 */
	private ArrayList<FileInfos> fileInfo;
	private long fileGroup;

	
	private long isReachQuota; 
	
	private long backupID;
	
	private long backupDate;
	
	private long backupSize;
	
	private long clientType;
	
	/**
	 * Holds header 36 of the file-list reply as received.
	 */
	private long isFinished ;

	/**
	 * For ADDBACKUP, copied from the response's header 1.
	 */
	private long from;

	private long callID;
	
	private String cseq;
	
	private String fileID;

	/**
	 * GETFILEINFO sets this only when it equals 1. UPLOADFILEINFO copies header 35 whatever its
	 * value.
	 */
	private long isExsit;
	
	private long isFull;
	
	private String fileName;
	private long fileSize;
	/**
	 * Raw reply body for DOWNLOADFILECLIP. The array is kept by reference.
	 */
	private byte[] fileClip;
	
	public int getEvent() {
		return event;
	}

	public void setEvent(int event) {
		this.event = event;
	}

	public ArrayList<FileInfos> getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(ArrayList<FileInfos> fileInfo) {
		this.fileInfo = fileInfo;
	}

	public long getFileGroup() {
		return fileGroup;
	}

	public void setFileGroup(long fileGroup) {
		this.fileGroup = fileGroup;
	}

	public long getIsReachQuota() {
		return isReachQuota;
	}

	public void setIsReachQuota(long isReachQuota) {
		this.isReachQuota = isReachQuota;
	}

	public long getBackupID() {
		return backupID;
	}

	public void setBackupID(long backupID) {
		this.backupID = backupID;
	}

	public long getBackupDate() {
		return backupDate;
	}

	public void setBackupDate(long backupDate) {
		this.backupDate = backupDate;
	}

	public long getBackupSize() {
		return backupSize;
	}

	public void setBackupSize(long backupSize) {
		this.backupSize = backupSize;
	}

	public long getClientType() {
		return clientType;
	}

	public void setClientType(long clientType) {
		this.clientType = clientType;
	}

	public long getIsFinished() {
		return isFinished;
	}

	public void setIsFinished(long isFinished) {
		this.isFinished = isFinished;
	}

	public long getFrom() {
		return from;
	}

	public void setFrom(long from) {
		this.from = from;
	}

	public long getCallID() {
		return callID;
	}

	public void setCallID(long callID) {
		this.callID = callID;
	}

	public String getCseq() {
		return cseq;
	}

	public void setCseq(String cseq) {
		this.cseq = cseq;
	}

	public String getFileID() {
		return fileID;
	}

	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

	public long getIsExsit() {
		return isExsit;
	}

	public void setIsExsit(long isExsit) {
		this.isExsit = isExsit;
	}

	public long getIsFull() {
		return isFull;
	}

	public void setIsFull(long isFull) {
		this.isFull = isFull;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public byte[] getFileClip() {
		return fileClip;
	}

	public void setFileClip(byte[] fileClip) {
		this.fileClip = fileClip;
	}

}
