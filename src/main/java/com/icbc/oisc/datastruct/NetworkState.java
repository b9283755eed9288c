/*
 * Keeps the current connection state and network type as byte codes, with a name lookup for the
 * type and an equality test for each state. A new instance starts unconnected with no network
 * type.
 */
package com.icbc.oisc.datastruct;

import com.icbc.oisc.imlite.center.DataMonitor;

public class NetworkState {
	// 请内聚网络变化迭代标示
	public static final byte NETWORK_STATE_BAD = -1;
	public static final byte NETWORK_STATE_UNCONNECT = 0;
	public static final byte NETWORK_STATE_CONNECTING = 1;
	public static final byte NETWORK_STATE_CONNECTED = 2;

	private byte mState = NETWORK_STATE_UNCONNECT;

	public static final byte NETWORK_TYPE_NULL = 0;
	public static final byte NETWORK_TYPE_GPRS = 1;
	public static final byte NETWORK_TYPE_WIFI = 2;

	private static final String[] networkTypeArray = { "null", "gprs", "wifi" };
	private byte mType = NETWORK_TYPE_NULL;

	public void setNetWorkState(byte state) {
		mState = state;
	}

	public void setNetWorkStateAndRefreshUI(byte netWorkState) {
		// Unlike setNetWorkState, this setter also calls notifyData after storing the state.
		mState = netWorkState;
		notifyData();
	}

	public void notifyData() {
	}

	public byte getNetworkState() {
		return mState;
	}

	public void setNetWorkType(byte type) {
		mType = type;
	}

	public byte getNetworkType() {
		return mType;
	}

	public String getNetworkTypeString() {
		// Indexes the name array by type, so the array order must match the NETWORK_TYPE_
		// constants, and a type outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		return networkTypeArray[mType];
	}

	public boolean isNetworkConnected() {
		// Each test is an exact match, so a state byte other than the four constants makes all
		// four tests false.
		return mState == NETWORK_STATE_CONNECTED;
	}

	public boolean isNetworkUnConnected() {
		return mState == NETWORK_STATE_UNCONNECT;
	}

	public boolean isNetworkConnecting() {
		return mState == NETWORK_STATE_CONNECTING;
	}

	public boolean isNetworkBad() {
		return mState == NETWORK_STATE_BAD;
	}

	private Runnable updateRunnable = new Runnable() {
		@Override
		public void run() {
			DataMonitor.getInstance().notifyDataListener(1, 1048577, null);

		}

	};
}
