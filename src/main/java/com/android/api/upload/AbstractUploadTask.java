/*
 * Holds one upload job: a list of file Parts, an optional text payload, store fields and a type
 * code. Progress is derived from the parts: getUploadedSize sums their sent bytes, and
 * getTotalSize inflates the file total so the files make up 95% of it. Task state may become
 * finished or failed only once every part already reports that same state, and updateTaskFinished,
 * isTaskOver and isTaskFailed read part states under the task's lock. Parts default to an empty
 * list and are replaced by buildParts or setParts. Tasks sort in descending string order of
 * inspection time.
 */
package com.android.api.upload;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AbstractUploadTask implements Serializable, Comparable<AbstractUploadTask> {
	private ArrayList<String> serverPaths;
	
	/**
	 * Starts at RETRY_COUNT (10); this class only stores it.
	 */
	private int retry = RETRY_COUNT;

	/**
	 * -1 means no type: getTaskName(int) then yields an empty string, and hasInspectionResult
	 * returns true.
	 */
	private int type = -1;

	public ArrayList<String> getServerPaths() {
		return serverPaths;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setServerPaths(ArrayList<String> serverPaths) {
		this.serverPaths = serverPaths;
	}
	public static final int RETRY_COUNT = 10;
	public static final int STATE_STARTED = 0;
	public static final int STATE_CONNECTING = 1;
	public static final int STATE_UPLOADING = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_FINISHED = 4;
	public static final int STATE_FAILED = 5;
	public static final int TEXT_PER = 5;
	
	public static final int UPLOAD_TYPE_FENXIAO = 0;
	public static final int UPLOAD_TYPE_SEC_CHENLIE = 1;
	public static final int UPLOAD_TYPE_SHOUYIN = 2;
	public static final int UPLOAD_TYPE_EA_CHENLIE = 3;
	public static final int UPLOAD_TYPE_EA_CUXIAO = 4;
	public static final int UPLOAD_TYPE_EA_SHOW = 5;
	
	private boolean textFinished = false;

	protected String uuid = null;

	protected int state = -1;

	private boolean finished = false;

	protected long size = -1;

	protected long uploadedSize = 0;
	/**
	 * Base that getUploadedSize adds to the parts' current lengths.
	 */
	private long lastUploadedSize = 0;

	protected ArrayList<Part> parts = new ArrayList<Part>();

	protected String uploadText;
	protected String storeId;
	protected String storeCity;
	protected String storeName;

	private String memo;
	protected String getTaskName() {
		return "";
	}

	protected String getProgress() {
		return "";
	}

	protected String buildParams() {
		return "";
	}

	public AbstractUploadTask() {
		uuid = UUID.randomUUID().toString();
	}

	public AbstractUploadTask(String uuid) {
		this.uuid = uuid;
	}
	public void addServerPaths(String url){
		if(serverPaths == null) serverPaths = new ArrayList<String>();
		serverPaths.add(url);
	}
	/**
	 * Sums each part's sent bytes; a null list gives 0.
	 */
	public long getCurLength() {
		long curLen = 0;
		if (parts != null)
			for (Part part: parts) {
				curLen += part.getCurLength();
			}
		return curLen;
	}

	public long getTotalSize() {
		long totalSize = 0;
		if (parts != null && parts.size() > 0) {
			for (Part part: parts) {
				totalSize += part.getSize();
			}
			// Example: parts totalling 950 bytes report 950 * 5 / 95 + 950 = 1000.
			return progressStrategy(totalSize);
		}
		else if (!TextUtils.isEmpty(uploadText)) {
			// With no parts, the total is the text's byte length in the platform default charset;
			// with neither parts nor text it is 0.
			totalSize = uploadText.getBytes().length;
			return totalSize;
		}

		return 0;
	}

	/**
	 * Adds 5/95 of the total, so the input is 95% of the result; the literal 5 has the same value
	 * as TEXT_PER. Integer division truncates, so 100 gives 100 + 5 = 105.
	 */
	public static long progressStrategy(long totalSize) {
		return  totalSize * 5 / (100 - 5) + totalSize;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public List<Part> getParts() {
		return parts;
	}

	public void setParts(ArrayList<Part> parts) {
		this.parts = parts;
	}

	public int getState() {
		return state;
	}

	/**
	 * Any non-terminal state is accepted outright. FINISHED or FAILED is accepted only if every
	 * part already has it: parts in FINISHED and FAILED block both. Any other value is silently
	 * ignored.
	 */
	public void setState(int state) {
		boolean can = false;
		if (state == STATE_STARTED || state == STATE_CONNECTING
				|| state == STATE_UPLOADING || state == STATE_PAUSED) {
			can = true;
		}
		else if (state == STATE_FINISHED || state == STATE_FAILED) {
			can = true;
			// Reached only for terminal states, and needs parts to be non-null.
			for (Part part: parts) {
				if (part.getState() != state) {
					can = false;
					break;
				}
			}
		}
		if (can) {
			this.state = state;
		}
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
	 * Returns true only on the first call that finds all parts finished; later calls return false
	 * because finished is already set. An empty part list counts as finished.
	 */
	public synchronized boolean updateTaskFinished() {
		if (finished)
			return false;

		// Set optimistically, then cleared if any part is still short of its size.
		finished = true;
		for (Part part: parts) {
			if (!part.isPartFinished()) {
				finished = false;
				break;
			}
		}
        return finished;
	}

	public boolean isTextFinished() {
		return textFinished;
	}

	public void setTextFinished(boolean textFinished) {
		this.textFinished = textFinished;
	}
	/**
	 * Depends only on textFinished; part states play no part.
	 */
	public boolean isAllFinished(){
		if(textFinished) return true;
		return false;
	}
	/**
	 * True when every part is FINISHED or FAILED, including when there are no parts.
	 */
	public synchronized boolean isTaskOver() {
		for (Part part: parts) {
			int partState = part.getState();
			if (partState == STATE_FAILED || partState == STATE_FINISHED) {
				continue;
			}
			return false;
		}

		return true;
	}

	/**
	 * True only when all parts are terminal and at least one failed; an empty list gives false,
	 * and one part still uploading gives false at once.
	 */
	public synchronized boolean isTaskFailed() {
		boolean failed = false;
		for (Part part: parts) {
			if (part.getState() == STATE_FAILED) {
				failed = true;
			}
			else if (part.getState() == STATE_FINISHED) {

			}
			else {
				return false;
			}
		}

		return failed;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * Once the text is finished, the stored value is returned frozen. Otherwise it is recomputed,
	 * e.g. a base of 300 plus parts at 200 and 50 gives 550, and that result is cached.
	 */
	public long getUploadedSize() {
		if (textFinished) {
			return uploadedSize;
		}

		uploadedSize = lastUploadedSize + getCurLength();
		return uploadedSize;
	}

	public void setUploadedSize(long uploadedSize) {
		this.uploadedSize = uploadedSize;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public long getLastUploadedSize() {
		return lastUploadedSize;
	}

	public void setLastUploadedSize(long lastUploadedSize) {
		this.lastUploadedSize = lastUploadedSize;
	}

	public String getUploadText() {
		return uploadText;
	}

	public void setUploadText(String uploadText) {
		this.uploadText = uploadText;
	}

	public String getStoreCity() {
		return storeCity;
	}

	public void setStoreCity(String storeCity) {
		this.storeCity = storeCity;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public ArrayList<String> getLocalPaths() {
		if (parts == null) {
			return null;
		}
		ArrayList<String> paths = new ArrayList<String>();
		for (Part p: parts) {
			// 已经上传过的图片不用再上传
			if (p.getState() != STATE_FINISHED)
				paths.add(p.getFilePath());
		}
		return paths;
	}

	/**
	 * Builds a part for each path whose file exists and silently skips the rest. It then replaces
	 * the task's parts, even when the new list is empty. Null input returns null and leaves parts
	 * unchanged.
	 */
	public ArrayList<Part> buildParts(ArrayList<String> filePaths) {

		if (filePaths != null) {
			ArrayList<Part> parts = new ArrayList<Part>();
			for (String filePath: filePaths) {
				File file = new File(filePath);
				if (file.exists()) {
					Part aPart = new Part(this, filePath, file.getName());
					// The size is taken from disk now, and isPartFinished later compares against
					// it.
					aPart.setSize(file.length());
					parts.add(aPart);
				}
			}
			setParts(parts);
			return parts;
		}

		return null;
	}

	/**
	 * Only the EA_SHOW type returns false; an unset type of -1 returns true.
	 */
	public boolean hasInspectionResult() {
		return type != UPLOAD_TYPE_EA_SHOW;
	}

	public int getRetry() {
		return retry;
	}

	public void setRetry(int retry) {
		this.retry = retry;
	}
	/**
	 * Maps the type code to a fixed label wrapped in brackets; an unmatched code gives an empty
	 * string.
	 */
	public String getTaskName(int type){
		StringBuffer buffer = new StringBuffer();
		String name="";
		if(type==UPLOAD_TYPE_FENXIAO)name = "分销巡检";
		else if(type==UPLOAD_TYPE_SEC_CHENLIE)name = "二次陈列巡检";
		else if(type==UPLOAD_TYPE_SHOUYIN)name = "收银台巡检";
		else if(type==UPLOAD_TYPE_EA_CUXIAO)name = "促销折扣巡检";
		else if(type==UPLOAD_TYPE_EA_CHENLIE)name = "陈列活动巡检";
		else if(type==UPLOAD_TYPE_EA_SHOW)name = "EA查看";
		if (!TextUtils.isEmpty(name))  buffer.append("[").append(name).append("]");
		return buffer.toString();
	}
	private String inspectionTimeStr;//巡检时间
	private boolean check;//是否已经检查

	public String getInspectionTimeStr() {
		return inspectionTimeStr;
	}

	public void setInspectionTimeStr(String inspectionTimeStr) {
		this.inspectionTimeStr = inspectionTimeStr;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
	@Override
	public int compareTo(AbstractUploadTask task) {
		// The negation gives descending lexicographic order. Both tasks need a non-null
		// inspectionTimeStr.
		return -inspectionTimeStr.compareTo(task.getInspectionTimeStr());
	}
}
