/*
 * Tracks one file inside an upload task: its path and name, its byte size, the bytes sent so far,
 * a state code using the task's STATE_ constants, and its server path. The owning task sums these
 * lengths for progress and reads each state to decide whether it is over or failed.
 */
package com.android.api.upload;

import java.io.Serializable;

public class Part implements Serializable {

	private AbstractUploadTask resource = null;
	private String filePath;
	private String fileName;
	/**文件大小**/
	private long size = -1;
	private long curLength = 0;
	private int state = -1;
	private String serverPath = "";

	public Part(String filePath, String fileName) {
		this.filePath = filePath;
		this.fileName = fileName;
	}
	
	public Part(AbstractUploadTask res, String filePath, String fileName) {
		this.filePath = filePath;
		this.fileName = fileName;
		resource = res;
	}
	
	/**
	 * Example: a 100-byte part at 60 is unfinished. While size is still -1, a fresh part at 0
	 * already counts as finished.
	 */
	public boolean isPartFinished() {
		return curLength >= size;
	}
	public String getServerPaht() {
		return serverPath;
	}
	public void setServerPaht(String _serverPaht) {
		this.serverPath = _serverPaht;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Part[");
		builder.append("path:");
		builder.append(filePath);
		builder.append("size:");
		builder.append(size);
		builder.append("|");
		builder.append("]");
		return builder.toString();
	}

	public long getSize() {
		return size;
	}

	public long getCurLength() {
		return curLength;
	}

	public void setCurLength(long curLength) {
		this.curLength = curLength;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public AbstractUploadTask getResource() {
		return resource;
	}

	public void setResource(AbstractUploadTask resource) {
		this.resource = resource;
	}

	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * Clears progress and state for a new attempt, but keeps size, paths and serverPath.
	 */
	public void reset() {
		curLength = 0;
		state = -1;
	}
	
}
