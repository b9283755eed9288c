/*
 * Process-wide singleton that fans data-change events out to registered DataListener objects.
 * Callers add and remove listeners in a strong list, then call one of the notify methods. When
 * IMCore.getInstance() is non-null, the event becomes an in-app broadcast through BroadcastHelper.
 * Otherwise _notifyDataListener posts one onUpdateData call per listener to the main thread. clear
 * calls onReleaseListener on each non-null listener and empties the list.
 */
package com.icbc.oisc.imlite.center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.imlite.core.BroadcastHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * @ClassName DataMonitor
 * @Description 数据类型监听器
 */
public class DataMonitor {


	/**
	 * 网络数据类型
	 */
	public static final int DATA_TYPE_NETWORK = 1;

	/** 名片夹类型数据类型 */
	public static final int DATA_TYPE_CARD_FRIEND = 51;

	/** 推荐通讯录类型数据类型 */
	public static final int DATA_TYPE_BUDDY_RECOMMAND = 53;

	/** talking data事件回调 */
    public static final int DATA_TYPE_APP_LOGON_LOGOFF = 25+1024*1024;

	/** 昵称实名签约回调 */
	public static final int DATA_TYPE_APP_ICBC_LOGON = 88+1;

	/** 用户名片回调 */
	public static final int DATA_TYPE_USER_CARD = 68;

	/** 语音信息更新回调 */
	public static final int DATA_TYPE_VOICE_MESSAGE = 69;

	/** 名片夹同步回调 */
	public static final int DATA_TYPE_DIFF_CONTACT = 70;


	/** 从其他设备登录回调 */
	public static final int DATA_TYPE_NOTIFY_TYPE_KICK = 96;

	/** 用户账号无效回调 */
	public static final int DATA_TYPE_NOTIFY_TYPE_KICK_OFF = 97;


	/**
	 * 操作类型 更新
	 */
	public static final int ACT_TYPE_OPERATION_UPDATE = 1024 * 1024 + 1;

	/**
	 * 操作类型 删除
	 */
	public static final int ACT_TYPE_OPERATION_DELETE = 1024 * 1024 + 2;

	/**
	 * 操作类型 新的好友消息
	 */
	public static final int ACT_TYPE_OPERATION_NEWFRIEND = 1024 * 1024 + 6;



	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed
	 * instance to other threads.
	 */
	private static volatile DataMonitor mInstance;

	/**
	 * 主线程的handler
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Strong references. A listener stays here until unregisterListener or clear removes it.
	 */
	private List<DataListener> mDataList = new ArrayList<DataListener>();
	private Vector<WeakReference<DataListener>> mDataListeners = new Vector<WeakReference<DataListener>>();

	private DataMonitor() {

	}

	/**
	 * The unsynchronized null check avoids locking once the instance exists. The second check
	 * inside the lock stops two racing threads from each creating one.
	 */
	public static DataMonitor getInstance() {
		if (mInstance == null) {
			synchronized (DataMonitor.class) {
				if (mInstance == null) {
					mInstance = new DataMonitor();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Adds listener only once: a listener already present by equals is ignored, so registering the
	 * same object twice leaves a single entry. A null listener passes the duplicate check and is
	 * added; _notifyDataListener drops null entries when it reaches them.
	 */
	public void registerDataListener(DataListener listener) {

		if (mDataList == null) {
			mDataList = new ArrayList<DataListener>();
		}

		for (int i = 0; i < mDataList.size(); i++) {

			if (mDataList.get(i) != null && mDataList.get(i).equals(listener)) {
				return;
			}
		}
		mDataList.add(listener);
	}

	/**
	 * Removes the first entry equal to listener and stops. Because registration rejects
	 * duplicates, there is at most one such entry. A null listener or an empty list is a no-op.
	 */
	public void unregisterListener(DataListener listener) {

		if (listener == null || mDataList == null || mDataList.size() == 0) {

			return;

		} else {

			for (int i = 0; i < mDataList.size(); i++) {
				if (mDataList.get(i) != null && mDataList.get(i).equals(listener)) {
					mDataList.remove(i);
					return;
				}
			}

		}
	}

	public void notifyDataListener(int dataType, int operationType, Object data) {
		// The IMCore check chooses the path. A live core sends a broadcast with notify type 0 that
		// carries only the dataType and operationType extras. With no core, the event goes
		// straight to local listeners with data included.
		if (IMCore.getInstance()!=null) {

			Intent intentSession = new Intent();
			intentSession.putExtra("dataType", dataType);
			intentSession.putExtra("operationType", operationType);

			Bundle bundle = new Bundle();
			intentSession.putExtras(bundle);
			BroadcastHelper.notifyEvent(0,
					intentSession);
		} else {
			_notifyDataListener(dataType, operationType, data);
		}


	}

	/**
	 * Routing is the same as notifyDataListener, but the broadcast uses notify type 5 and puts
	 * data in the extras under "message". data must therefore be Serializable, or the cast throws
	 * ClassCastException.
	 */
	public void notifyContactDataListener(int dataType, int operationType, Object data) {

		if (IMCore.getInstance() != null) {

			Intent intentSession = new Intent();
			intentSession.putExtra("dataType", dataType);
			intentSession.putExtra("operationType", operationType);

			Bundle bundle = new Bundle();
			bundle.putSerializable("message", (Serializable) data);

			intentSession.putExtras(bundle);
			BroadcastHelper.notifyEvent(5,
					intentSession);
		} else {
			_notifyDataListener(dataType, operationType, data);
		}
	}

	/**
	 * @param dataType
	 *            数据类型
	 * @param operationType
	 *            操作类型
	 * @param data
	 *            数据
	 */
	public void _notifyDataListener(int dataType, int operationType, Object data) {
		// Each listener gets its own Runnable on the main-thread handler, so onUpdateData runs
		// later. The Runnable holds the listener, so a listener removed after posting still
		// receives that event.
		for (int i = 0; i < mDataList.size(); i++) {

			final DataListener dataListener = mDataList.get(i);
			if (dataListener != null) {
				try {
					final int type = dataType;
					final int operation = operationType;
					final Object message = data;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							dataListener.onUpdateData(type, operation, message);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				// Example: for the list [A, null, B], at i=1 the null is removed and B shifts to
				// index 1. The decrement brings i to 0 and the loop increment returns it to 1, so
				// B is not skipped.
				mDataList.remove(i);
				// 删除后下一个元素移到当前位置
				i--;
			}

		}
	}
	
	
	


	/**
	 * Calls onReleaseListener synchronously on the calling thread, then empties the list;
	 * listeners must register again to get further events.
	 */
	public void clear(){

		if(mDataList==null || mDataList.size()<0){
            return;
        }else{

            for (DataListener listener : mDataList) {
                if (listener != null) {
                    listener.onReleaseListener();
                }
            }
            mDataList.clear();
        }
	}
	
	
}
