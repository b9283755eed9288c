/*
 * Handles enterprise requests (email binding and queries, deletion, departments, enterprise and
 * profile downloads) and turns their replies into EnterprizeBrokerListener callbacks. sendRequest
 * stamps each outgoing request with the listener's id in header 1 unless one is already there, so
 * the listener has to be set before anything is sent. onResponseOk and onRespNotOk switch on the
 * event and call one handle method per event. Each handler pulls values out of the response with
 * getters that tolerate a missing message or header and fall back to null, -1 or a default chosen
 * by the caller.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;

public class EnterprizeBroker extends BaseBroker
{
	/**
	 * 查询是否存在
	 */
	public static final byte EVENT_ENTERPRIZE_QUERY_EMAIL_BINDING = 1;
	public static final byte ENTERPRIZE_TEST = (byte)114;
	public static final byte ENTERPRIZE_RESTORE = (byte)115;
	/**
	 * 增
	 */
	public static final byte EVENT_ENTERPRIZE_BIND_EMAIL = 3;
	public static final byte ENTERPRIZE_DB_OPER_ADD = 1;
	/**
	 * 改
	 */
	public static final byte ENTERPRIZE_DB_OPER_MODIFY = 2;
	/**
	 * 检查删除相关
	 */
	public static final byte EVENT_ENTERPRIZE_QUERY_FOR_DELETE = 4;
	public static final byte EVENT_ENTERPRIZE_DELETE = 5;
	public static final byte ENTERPRIZE_DB_OPER_DELETE = 3;
	/**
	 * 部门挂接
	 */
	public static final byte EVENT_ENTERPRIZE_ADD_DEPT = 7;
	public static final byte EVENT_ENTERPRIZE_JOIN_DEPT = 6;
	/**
	 * 下载企业基本信息
	 */
	public static final byte EVENT_ENTERPRIZE_DOWNLOAD_INNER = 113;
	public static final byte EVENT_ENTERPRIZE_DOWNLOAD_BYVERSION = 80;
	public static final byte EVENT_ENTERPRIZE_DOWNLOAD_PROFILE = 81;
	public static final byte ENTERPRIZE_FETCH_PROFILE = 116;
	/**
	 * 查询是否在部门中
	 */
	public static final byte EVENT_ENTERPRIZE_QUERY_IN_DEPT = 82;
	
	public static final byte EVENT_NOTIFY_JOIN_INVITE = 17;
	
	public interface EnterprizeBrokerListener extends BaseBrokerListener
	{
		/**
		 * Supplies the id that sendRequest writes into header 1 of each request that lacks one.
		 */
		long get_from_id();
		
		void onBindEmailOK(CinTransaction tran);
		void onBindEmailFailed(CinTransaction tran, int errorCode, String errorMsg);

		void onQueryEmailOk(CinTransaction tran, String email, String domain, long id);
		void onQueryEmailFailed(CinTransaction tran, String domain, int errorCode, String errorMsg);
		
		void onDownloadEnterprizeOk(long enterprizeId, boolean hasMore, ArrayList<CinBody> bodys);
		void onDownloadEnterprizeFailed(int errorCode);
		
		void onQueryDelEMailOK(boolean del_yes, boolean canDel, String userName);
		void onQueryDelEMailFailed(int ErrorCode);
		
		void onDelEmailOK();
		void onDelEmailFailed(int ErrorCode, String errMsg);
	
		void onAddDeptOK(long pid);
		void onAddDeptFailed(int ErrorCode, String errMsg);
		
		void onJoinDeptOK();
		void onJoinDeptFailed(int ErrorCode, String errMsg);

		void onDownloadProfileOK(long pid, long deptid,
				String name, String domain, String siteurl,
				String telnum, String desc, String picurl,
				byte version);
		void onDownloadProfileFailed(long pid,int ErrorCode, String errMsg);
		
		void onQueryInDetp(boolean inDept);	//check if I am in dept.
	}

	@Override
	public void sendRequest(CinRequest req) {
		// A header 1 set by the caller is kept; only when it is absent is the listener's
		// get_from_id value added before the request goes out.
		CinHeader pid = req.getHeader((byte) 1);
		if (pid == null) {
			req.addHeader(new CinHeader((byte) 1,((EnterprizeBrokerListener)_listener).get_from_id()));
		}
		super.sendRequest(req);
	}

	@Override
	public void onRespNotOk(byte respCode, CinTransaction tran) {
		// Events with no case, such as EVENT_ENTERPRIZE_DOWNLOAD_INNER or
		// EVENT_NOTIFY_JOIN_INVITE, produce no callback. Handlers receive tran.response(), which
		// the getters below accept even when null.
		int event = getEvent(tran);
		
		switch (event) {
		case EVENT_ENTERPRIZE_BIND_EMAIL:
			handleBindEmailFailed(tran, tran.response());
			break;
		case EVENT_ENTERPRIZE_QUERY_EMAIL_BINDING:
			handleQueryEmailFailed(tran, tran.response());
			break;
		case EVENT_ENTERPRIZE_DOWNLOAD_BYVERSION:
			this.handleDownloadEnterprizeFailed(tran, tran.response());
			break;
		case EVENT_ENTERPRIZE_DELETE:
			this.handleDelEmailFailed(tran, tran.response());
			break;
		case EVENT_ENTERPRIZE_QUERY_FOR_DELETE:
			this.handleQueryDelEmailFailed(tran, tran.response());
			break;
		case EVENT_ENTERPRIZE_ADD_DEPT:
			this.handleAddDeptFailed(tran, tran.response());
			break;
		case EVENT_ENTERPRIZE_JOIN_DEPT:
			this.handleJoinDeptFailed(tran, tran.response());
			break;
		case EVENT_ENTERPRIZE_DOWNLOAD_PROFILE:
			this.handleDownloadProfileFailed(tran, tran.response());
			break;
		case EVENT_ENTERPRIZE_QUERY_IN_DEPT:
			this.handleQueryInDeptFailed(tran, tran.response());
			break;
		}
	}

	@Override
	public void onResponseOk(CinTransaction tran, CinResponse resp) {
		// This is the same event-to-handler table as in onRespNotOk, so a new event needs a case
		// in both.
		int event = getEvent(tran);
		switch (event) {
		case EVENT_ENTERPRIZE_BIND_EMAIL:
			handleBindEmailOk(tran, resp);
			break;
		case EVENT_ENTERPRIZE_QUERY_EMAIL_BINDING:
			handleQueryEmailOk(tran, resp);
			break;
		case EVENT_ENTERPRIZE_DOWNLOAD_BYVERSION:
			this.handleDownloadEnterprizeOk(tran, resp);
			break;
		case EVENT_ENTERPRIZE_DELETE:
			this.handleDelEmailOk(tran, resp);
			break;
		case EVENT_ENTERPRIZE_QUERY_FOR_DELETE:
			this.handleQueryDelEmailOk(tran, resp);
			break;
		case EVENT_ENTERPRIZE_ADD_DEPT:
			this.handleAddDeptOk(tran, resp);
			break;
		case EVENT_ENTERPRIZE_JOIN_DEPT:
			this.handleJoinDeptOk(tran, resp);
			break;
		case EVENT_ENTERPRIZE_DOWNLOAD_PROFILE:
			this.handleDownloadProfileOk(tran, resp);
			break;
		case EVENT_ENTERPRIZE_QUERY_IN_DEPT:
			this.handleQueryInDeptOk(tran, resp);
			break;
		}
	}
	
	/**
	 * Returns null when the message or header is absent, so callbacks can receive null strings.
	 */
	String getHeaderString(CinMessage msg, byte cinHeader)
	{
		if (msg == null)
			return null;
		CinHeader h = msg.getHeader(cinHeader);
		if (h == null)
			return null;
		return h.getString();
	}
	/**
	 * Callers choose the fallback: -1 for the queried id and 0 for department and profile ids.
	 */
	long getHeaderLong(CinMessage msg, byte cinHeader, long defaultValue)
	{
		if (msg != null)
		{
			CinHeader h = msg.getHeader(cinHeader);
			if (h != null)
				return h.getInt64();
		}
		return defaultValue;
	}
	
	/**
	 * Returns -1 when the message or header is missing, so listeners see -1 as the error code when
	 * the server sent none. Only the first byte of the header value is read, so a code above 127
	 * comes back negative.
	 */
	byte getHeaderByte(CinMessage msg, byte cinHeader)
	{
		if (msg == null)
			return -1;
		CinHeader h = msg.getHeader(cinHeader);
		if (h == null)
			return -1;
		return h.getValue()[0];
	}


	void handleBindEmailOk(CinTransaction tran, CinResponse resp)
	{
		((EnterprizeBrokerListener)_listener).onBindEmailOK(tran);
	}

	
	void handleBindEmailFailed(CinTransaction tran, CinResponse resp)
	{
		// The error code comes from header 19 and the message from header 23 of the response; they
		// fall back to -1 and null when missing.
		byte errcode = getHeaderByte(resp, (byte) 19);
		String errMsg = getHeaderString(resp, (byte) 23);
		((EnterprizeBrokerListener)_listener).onBindEmailFailed(tran, errcode, errMsg);
	}

	void handleQueryEmailOk(CinTransaction tran, CinResponse resp)
	{
		String domain = getHeaderString(resp, (byte) 18);
		// The id defaults to -1 when header 22 is missing. The email comes from request header 25
		// because the response is not read for it.
		long id = getHeaderLong(resp, (byte) 22, -1);
		String email = getHeaderString(tran.request(),(byte) 25);
		
		((EnterprizeBrokerListener)_listener).onQueryEmailOk(tran, email, domain, id);
	}

	void handleQueryEmailFailed(CinTransaction tran, CinResponse resp)
	{
		String errMsg = getHeaderString(resp, (byte) 23);
		String email = getHeaderString(tran.request(),(byte) 25);
		
		// The byte widens to int with its sign kept, so a missing code arrives as -1.
		int errorCode = getHeaderByte(resp, (byte) 19);
		((EnterprizeBrokerListener)_listener).onQueryEmailFailed(tran, email, errorCode, errMsg);
	}

	void handleDownloadEnterprizeOk(CinTransaction tran, CinResponse resp)
	{
		long ver = getLong(resp, (byte) 21);
		long flag = getLong(resp, (byte) 10);
		// Only a flag of exactly 1 means more data follows; any other value gives false.
		boolean hasMore = (flag == 1);
	
		((EnterprizeBrokerListener)_listener).onDownloadEnterprizeOk(ver, hasMore, resp.getBodys());
	}

	void handleDownloadEnterprizeFailed(CinTransaction tran, CinResponse resp)
	{
		byte errcode = getHeaderByte(resp, (byte) 19);
		((EnterprizeBrokerListener)_listener).onDownloadEnterprizeFailed(errcode);
	}
	
	void handleQueryDelEmailOk(CinTransaction tran, CinResponse resp)
	{
		// Each flag is read as one byte, where 1 means true and 0 or a missing header (-1) means
		// false.
		byte ismanager = getHeaderByte(resp,(byte) 10);
		byte hasMembers = getHeaderByte(resp,(byte) 22);
		String domains = getHeaderString(resp,(byte) 23);
		((EnterprizeBrokerListener)_listener).onQueryDelEMailOK(ismanager==1,hasMembers==1,domains);
	}

	void handleQueryDelEmailFailed(CinTransaction tran, CinResponse resp)
	{
		byte errcode = getHeaderByte(resp, (byte) 19);
		((EnterprizeBrokerListener)_listener).onQueryDelEMailFailed(errcode);
	}

	void handleDelEmailOk(CinTransaction tran, CinResponse resp)
	{
		((EnterprizeBrokerListener)_listener).onDelEmailOK();
	}

	void handleDelEmailFailed(CinTransaction tran, CinResponse resp)
	{
		byte errcode = getHeaderByte(resp, (byte) 19);
		String reason = getHeaderString(resp, (byte) 23);
		((EnterprizeBrokerListener)_listener).onDelEmailFailed(errcode, reason);
	}
	
	void handleAddDeptOk(CinTransaction tran, CinResponse resp)
	{
		long dept = getHeaderLong(resp, (byte) 22, 0);
		((EnterprizeBrokerListener)_listener).onAddDeptOK(dept);
	}

	void handleAddDeptFailed(CinTransaction tran, CinResponse resp)
	{
		byte errcode = getHeaderByte(resp, (byte) 19);
		// No reason header is read for this failure, so the listener gets an empty string.
		String reason = "";
		((EnterprizeBrokerListener)_listener).onAddDeptFailed(errcode, reason);
	}

	void handleJoinDeptOk(CinTransaction tran, CinResponse resp)
	{
		((EnterprizeBrokerListener)_listener).onJoinDeptOK();
	}
	
	void handleDownloadProfileOk(CinTransaction tran, CinResponse resp)
	{
		// The error code is read on success as well and is passed as the last argument of
		// onDownloadProfileOK.
		byte errcode = getHeaderByte(resp, (byte) 19);
		long deptId = getHeaderLong(resp,(byte) 21,0);

		// The profile fields come from a message nested in the response body. Without a body they
		// stay null and only pid and deptId are filled.
		CinBody body = resp.getBody();
		CinMessage msg = null;
		String name = null;
		String domain = null;
		String siteurl = null;
		String telnum = null;
		String desc = null;
		String pic = null;
		long pid = 0;
		if (body != null)
		{
			msg = CinHelper.parseMsgFromBody(body);
			name = getHeaderString(msg,(byte) 65);
			domain = getHeaderString(msg,(byte) 66);
			siteurl = getHeaderString(msg,(byte) 67);
			telnum = getHeaderString(msg,(byte) 68);
			desc = getHeaderString(msg,(byte) 69);
			pic = getHeaderString(msg,(byte) 70);
			// pid is read from response header 2 in both branches and defaults to 0.
			pid = getHeaderLong(resp, (byte) 2, 0);
		} else {
			pid = getHeaderLong(resp, (byte) 2, 0);
		}
		((EnterprizeBrokerListener)_listener).onDownloadProfileOK(pid, deptId, 
				name, domain,siteurl,telnum,desc,pic, errcode);
	}

	void handleQueryInDeptOk(CinTransaction tran, CinResponse resp)
	{
		((EnterprizeBrokerListener)_listener).onQueryInDetp(true);
	}

	void handleQueryInDeptFailed(CinTransaction tran, CinResponse resp)
	{
		((EnterprizeBrokerListener)_listener).onQueryInDetp(false);
	}

	void handleDownloadProfileFailed(CinTransaction tran, CinResponse resp)
	{
		byte errcode = getHeaderByte(resp, (byte) 19);
		// On failure pid is read from response header 1 rather than header 2, with default 0, and
		// the message is empty.
		long pid = getHeaderLong(resp,(byte) 1,0);
		((EnterprizeBrokerListener)_listener).onDownloadProfileFailed(pid, errcode, "");
	}

	void handleJoinDeptFailed(CinTransaction tran, CinResponse resp)
	{
		// Only the error code is taken from the response; the message passed on is empty.
		byte errcode = getHeaderByte(resp, (byte) 19);
		((EnterprizeBrokerListener)_listener).onJoinDeptFailed(errcode, "");
	}
}
