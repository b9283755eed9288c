/*
 * Builds device-administration requests (client info, kicking other devices, QR-code logon check
 * and allow) and routes their replies to a DeviceAdminListener. Replies are dispatched first on
 * the request's method (7, 1 or 15) and then on its event. A new request kind therefore needs a
 * builder here and a matching branch in both onResponseOk and onRespNotOk. parseDeviceList stands
 * apart from the reply flow: it decodes a raw message into one DeviceInfo per body.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cinclientsocial.entity.DeviceInfo;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdminBroker extends BaseBroker
{
	/**
	 * Each event is paired with one method code in the builders below: 2 with 15, 8 with 7, and 12
	 * and 13 with 1.
	 */
	static final public byte EVENT_CLIENT_DEVICE_INFO = 2; 
	static final public byte EVENT_KICK_OTHER_DEVICES = 8;
	static final public byte EVENT_SERVICE_QRCODE_CHECK = 12;
	static final public byte EVENT_SERVICE_QRCODE_ALLOW_LOGON = 13;
	
	public interface DeviceAdminListener extends BaseBrokerListener
	{
		void onTakeClientInfoOk(byte[] body);
		void onTakeClientInfoFailed();
		void onKickOtherDeviceOk(String deviceToken);
		void onKickOtherDeviceFailed(String deviceToken, CinTransaction tran);
		void onQRRegCheckOk(String qrToken, String infoFromRequest);
		void onQRRegCheckFailed();
		void onQRRegCheckAleadyScanned();
		void onQRRegAllowOk();
		void onQRRegAllowFailed();
	}
	
	
	public static CinRequest takeClientInfo(long userId)
	{
		CinRequest req = getRequest((byte) 15, 2L);
		addHeader(req, (byte) 2, userId);
		return req;
	}
	
	public static CinRequest kickOtherDevice(String deviceToken)
	{
		CinRequest req = getRequest((byte) 7, 8L);
		addHeader(req, (byte) 20, deviceToken);
		return req;
	}
	
	public static CinRequest checkCredentialFromQRCode(String qrToken, String deviceToken, String userToken)
	{
		CinRequest req = getRequest((byte) 1, 12L);
		addHeader(req, (byte) 18, deviceToken);
		addHeader(req, (byte) 22, userToken);
		// The QR token is sent as raw bytes in header 9, while the device and user tokens go in as
		// strings.
		addHeader(req, (byte) 9, CinHelper.toByteArray(qrToken));
		return req;
	}
	
	public static CinRequest allowLogon(String deviceToken, String userToken)
	{
		CinRequest req = getRequest((byte) 1, 13L);
		addHeader(req, (byte) 18, deviceToken);
		addHeader(req, (byte) 22, userToken);
		return req;
	}
	
	@Override
	public void onResponseOk(CinTransaction tran, CinResponse resp)
	{	
		// The method is checked before the event, so each event value is only looked at inside the
		// method it was sent with.
		if (tran.request().isMethod((byte) 7))
		{
			if (tran.request().isEvent(EVENT_KICK_OTHER_DEVICES))
			{
				String deviceToken = getString(tran.request(), (byte) 20);
				((DeviceAdminListener)_listener).onKickOtherDeviceOk(deviceToken);
			}
		}
		else if (tran.request().isMethod((byte) 1))
		{
			// Events for method 1 other than 12 and 13 fall through the switch with no callback.
			int event = getEvent(tran);
			switch (event)
			{
			case EVENT_SERVICE_QRCODE_CHECK:
			{
				String qrToken = tran.request().getHeader((byte) 18).getString();
				String infoFromRequest = tran.request().getHeader((byte) 22).getString();
				((DeviceAdminListener)_listener).onQRRegCheckOk(qrToken, infoFromRequest);
				break;
			}
			case EVENT_SERVICE_QRCODE_ALLOW_LOGON:
				((DeviceAdminListener)_listener).onQRRegAllowOk();
				break;
			}
		}
		else if (tran.request().isMethod((byte) 15))
		{
			if (tran.request().isEvent(EVENT_CLIENT_DEVICE_INFO))
			{
				((DeviceAdminListener)_listener).onTakeClientInfoOk(resp.toBytes());
			}
		}
	}

	@Override
	public void onRespNotOk(byte respCode, CinTransaction tran)
	{
		if (tran.request().isMethod((byte) 7))
		{
			if (tran.request().isEvent(EVENT_KICK_OTHER_DEVICES))
			{
				String errMsg = getErrMsg(tran);
				((DeviceAdminListener)_listener).onKickOtherDeviceFailed(errMsg, tran);
			}
		}
		else if (tran.request().isMethod((byte) 1))
		{
			int event = getEvent(tran);
			switch (event)
			{
			case EVENT_SERVICE_QRCODE_CHECK:
			{
				boolean aleadyScanned = false;
				// Response code -127 is singled out as already scanned; a null response or any
				// other code is reported as a plain check failure.
				if (tran.response() != null && tran.response().isResponseCode((byte) -127))
				{
					aleadyScanned = true;
				}
				if (aleadyScanned)
					((DeviceAdminListener)_listener).onQRRegCheckAleadyScanned();
				else
					((DeviceAdminListener)_listener).onQRRegCheckFailed();
				break;
			}
			case EVENT_SERVICE_QRCODE_ALLOW_LOGON:
				((DeviceAdminListener)_listener).onQRRegAllowFailed();
				break;
			}
		}
		else if (tran.request().isMethod((byte) 15))
		{
			if (tran.request().isEvent(EVENT_CLIENT_DEVICE_INFO))
			{
				((DeviceAdminListener)_listener).onTakeClientInfoFailed();
			}
		}
	}
	
	public static List<DeviceInfo> parseDeviceList(byte[] body)
	{
		// Each body of the parsed message becomes one DeviceInfo, in body order; a message with no
		// bodies gives an empty list.
		CinMessage msg = CinMessageReader.parse(body);
		List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
		for (CinBody b : msg.getBodys())
		{
			DeviceInfo device = new DeviceInfo();
			device.parseFromBody(b);
			devices.add(device);
		}
		return devices;
	}

}
