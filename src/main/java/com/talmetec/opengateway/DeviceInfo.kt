package com.talmetec.opengateway

/**
 * 设备信息值对象
 *
 * 线程安全：不可变对象
 *
 * @property deviceId 设备唯一标识
 * @property deviceName 设备名称
 */
data class DeviceInfo(
    val deviceId: String,
    val deviceName: String
)
