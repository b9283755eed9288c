package com.icbc.oisc.imlite.center;

/**
 * Receives data-change callbacks from DataMonitor; those sent through _notifyDataListener run on
 * the main thread.
 */
public interface DataListener {

	/**
	 * 回调方法
	 * @param dataType 数据类型 {@link DataMonitor#DATA_TYPE_CARD_FRIEND }
	 * @param operationType  操作类型 {@link DataMonitor#ACT_TYPE_OPERATION_DELETE}
	 * @param data 数据
	 */
	public void onUpdateData(int dataType, int operationType, Object data);

	/**
	 * 注销listener 相关operate调这个回坡
	 * */
	void onReleaseListener();
}
