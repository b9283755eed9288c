package com.talmetec.opengateway

/**
 * 设备信息提供者接口
 *
 * 定义设备信息获取的契约，支持依赖注入和测试
 */
interface IDeviceInfoProvider {
    /**
     * 获取设备信息
     *
     * @return 设备信息，如果获取失败则返回包含默认值的 DeviceInfo
     */
    val deviceInfo: DeviceInfo
}
