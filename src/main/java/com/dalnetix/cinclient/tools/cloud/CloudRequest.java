package com.dalnetix.cinclient.tools.cloud;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * One cloud transfer: what to do (Request), in which store (Group), the file name on the server and
 * the local path (for a download, the folder the file goes to; for an upload, the file itself, or
 * none when the data is given in memory). Chips hold the 40 KB pieces in their order.
 */
public class CloudRequest {

	public enum Request {
		UPLOAD, ADDQUOTE, UPDATE, DELETE, DOWNLOAD, CHECKINFO
	}

	public enum Group {
		SOCIAL(1), SAVE(2);

		private final int value;

		Group(int value) {
			this.value = value;
		}

		public int toValue() {
			return value;
		}
	}

	public enum State {
		START(1), PAUSE(2), STOP(3), FINISH(4);

		private final int value;

		State(int value) {
			this.value = value;
		}

		public int toValue() {
			return value;
		}
	}

	private final Request request;
	private final Group group;
	private String filename;
	private String newfilename;
	private final String path;
	private byte[] data;
	private String md5;
	private long length;
	private long nowLength;
	private long uploadtime;
	private volatile int state;
	private final LinkedHashMap<String, byte[]> chip = new LinkedHashMap<String, byte[]>();

	public CloudRequest(Request request, Group group, String filename, String path) {
		this.request = request;
		this.group = group;
		this.filename = filename;
		this.path = path;
		if (request == Request.UPLOAD || request == Request.UPDATE) {
			File file = path == null ? null : new File(path);
			if (file != null && file.isFile()) {
				length = file.length();
			}
		}
	}

	/**
	 * An upload of bytes held in memory.
	 */
	public CloudRequest(Request request, Group group, String filename, byte[] data) {
		this(request, group, filename, (String) null);
		this.data = data;
		this.length = data == null ? 0 : data.length;
	}

	public Request getRequest() {
		return request;
	}

	/**
	 * The store's number, as header 45 carries it.
	 */
	public long getGroup() {
		return group.toValue();
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getNewfilename() {
		return newfilename;
	}

	public void setNewfilename(String newfilename) {
		this.newfilename = newfilename;
	}

	public String getPath() {
		return path;
	}

	public byte[] getData() {
		return data;
	}

	public String getMD5() {
		return md5;
	}

	public void setMD5(String md5) {
		this.md5 = md5;
	}

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public long getNowLength() {
		return nowLength;
	}

	public void setNowLength(long nowLength) {
		this.nowLength = nowLength;
	}

	public long getUploadtime() {
		return uploadtime;
	}

	public void setUploadtime(long uploadtime) {
		this.uploadtime = uploadtime;
	}

	public int getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state.toValue();
	}

	public LinkedHashMap<String, byte[]> getChip() {
		return chip;
	}
}
