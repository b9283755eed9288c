/*
 * Supplies one DeviceInfo per process, built from the Android ID secure setting and Build.MODEL,
 * with "unknown" substituted when either is blank or missing. The companion holds a single
 * instance: initialize creates it on the first call, wrapping the application context, and
 * getInstance and getInstanceOrNull read it afterwards. The DeviceInfo is built on the first
 * deviceInfo read and reused from then on, so later changes to those settings are not picked up.
 */
package com.talmetec.opengateway

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * 设备信息提供者
 *
 * 单一职责：只负责获取设备信息
 *
 * 线程安全：
 * - 所有公共方法都是线程安全的
 * - 使用延迟初始化和不可变对象
 * - 异常安全：获取设备信息时发生异常返回默认值
 */
class DeviceInfoProvider(
    private val context: Context
) : IDeviceInfoProvider {

    /**
     * 缓存的不可变 DeviceInfo
     *
     * 使用延迟初始化确保只创建一次
     */
    private val cachedDeviceInfo: DeviceInfo by lazy {
        // Kotlin's default lazy is synchronized, so concurrent first reads still build exactly one
        // DeviceInfo.
        DeviceInfo(
            deviceId = obtainDeviceId(),
            deviceName = obtainDeviceName()
        )
    }

    override val deviceInfo: DeviceInfo
        get() = cachedDeviceInfo

    /**
     * 获取设备唯一标识
     *
     * @return 设备ID，如果获取失败则返回默认值
     */
    private fun obtainDeviceId(): String {
        // A null Android ID, a blank one, and any exception thrown by the lookup all end up as
        // "unknown".
        return try {
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )?.ifBlank { null } ?: DEFAULT_UNKNOWN
        } catch (e: Exception) {
            // 获取失败，返回默认值
            DEFAULT_UNKNOWN
        }
    }

    /**
     * 获取设备名称
     *
     * @return 设备名称，如果获取失败则返回默认值
     */
    private fun obtainDeviceName(): String {
        return Build.MODEL?.ifBlank { null } ?: DEFAULT_UNKNOWN
    }

    companion object {
        private const val DEFAULT_UNKNOWN = "unknown"
        private const val DEVICE_TYPE_ANDROID = "Android"

        /**
         * 单例实例
         *
         * 使用双重检查锁定确保线程安全
         */
        @Volatile
        private var instance: DeviceInfoProvider? = null

        /**
         * 初始化设备信息提供者（线程安全）
         *
         * @param context Application Context
         * @return 单例实例
         */
        fun initialize(context: Context): DeviceInfoProvider {
            // Double-checked locking: the unlocked read returns quickly once the instance is set,
            // and the second read inside the lock stops two racing first callers from each
            // creating an instance. Later calls ignore their context argument.
            return instance ?: synchronized(this) {
                instance ?: DeviceInfoProvider(context.applicationContext).also {
                    instance = it
                }
            }
        }

        /**
         * 获取实例（必须先调用 initialize）
         *
         * @return 单例实例
         * @throws IllegalStateException 如果未初始化
         */
        fun getInstance(): DeviceInfoProvider {
            return instance ?: throw IllegalStateException(
                "DeviceInfoProvider 未初始化，请先调用 initialize(context)"
            )
        }

        /**
         * 获取可选实例
         *
         * @return 单例实例，如果未初始化则返回 null
         */
        fun getInstanceOrNull(): DeviceInfoProvider? {
            return instance
        }
    }
}
