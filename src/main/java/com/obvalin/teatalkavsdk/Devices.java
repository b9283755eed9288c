package com.obvalin.teatalkavsdk;

import android.content.IntentFilter;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.DeviceAdminBroker;
import com.dalnetix.cinclientsocial.entity.DeviceInfo;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.model.sync.TContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 已登录设备管理
 */
public class Devices {
	private static Devices instance;
	private Devices(){
	

	}
	/** SDK不需要开放该方法 */	
	protected static void initialize() {

		// instance stays null until initialize() runs, so init() returns null before that.
		instance = new Devices();
		

	}
	public static Devices init(){
		return instance;
	}
	/**
	 * 
	 * 查询登录设备信息
	 * 
	 * @param r 查询结果回调，为null时不查询
	 */
	public void getLoginDeviceinfo(LoginDeviceInfoResult r) {
		// A null callback skips the query entirely, so no receiver is registered.
		if(r == null)
			return;
		
		new LoginDeviceInfoImpl().requestDeviceInfo(r);

	}
	/**
	 * One instance per query; it keeps the callback until the matching broadcast arrives.
	 */
	private class LoginDeviceInfoImpl {

		List<DeviceInfo> deviceInfos;
		LoginDeviceInfoResult r;
		private SDKReceiver receiver = new SDKReceiver(){

			@Override
			public void onAddAction(IntentFilter filter) {
				filter.addAction("NOTIFY_TAKE_DEVICE_INFO");
				
			}

			@Override
			public void onReceive(String action, int errorCode, Bundle b) {

				// Only this action with code 1048579 delivers the list; any other code yields an
				// empty list. Either way the receiver unregisters.
				if (action.equals("NOTIFY_TAKE_DEVICE_INFO")) {
					if (errorCode == 1048579)
						deviceInfos = DeviceAdminBroker.parseDeviceList(b.getByteArray("content"));
					else
						deviceInfos = new ArrayList<DeviceInfo>();
					r.onResult(deviceInfos);
					unregReceiver();
				}
			}};
				void requestDeviceInfo(LoginDeviceInfoResult r) {

					// The receiver is registered before the request goes out, so a fast reply
					// cannot arrive unheard.
					receiver.regReceiver();
					this.r = r;
					TContact self = RCSAppContext.getInstance().getSelfContact();
					// With no self contact nothing is sent; the receiver unregisters and an empty list is returned.
					if(self != null)
						RCSAppContext.getInstance().getAidlManager().sendCinMessage(
								DeviceAdminBroker.takeClientInfo(self.getUserId()));
					else {
						receiver.unregReceiver();
						r.onResult(new ArrayList<DeviceInfo>());
					}
				}

			}

			/**
			 * 登录设备情况查询结果回调
			 *
			 */
			public interface LoginDeviceInfoResult {
				void onResult(List<DeviceInfo> deviceInfos);
			}

}
