package com.talmetec.flutter_buddy_one_click_auth

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import com.talmetec.opengateway.AuthCallback
import com.talmetec.opengateway.OpenGatewaySDK
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Flutter 插件：提供原生能力
 * 1. 获取 Android 系统版本
 * 2. SIM 卡一键认证（含超时控制）
 */
class FlutterBuddyOneClickAuthPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {

  companion object {
    /**
     * Must equal the channel name used on the Dart side, or calls never reach onMethodCall.
     */
    private const val CHANNEL_NAME = "flutter_buddy_one_click_auth"
    // 方法参数名常量
    private const val ARG_MAX_WAIT_MS = "maxWaitMS"
    private const val ARG_CLIENT_ID = "clientId"
    private const val ARG_REDIRECT_URL = "redirectUrl"
    private const val ARG_STATE = "state"
    /**
     * These keys must match the map keys the Dart side sends.
     */
    private const val ARG_TRACE_ID = "ogTraceId"
    // 默认超时时间（若参数缺失则生效）
    private const val DEFAULT_TIMEOUT_MS = 3000L
    // 默认SDK配置（若参数缺失则生效）
    private const val DEFAULT_CLIENT_ID = "buddy-dev-test"
    /**
     * Defaults apply when the key is absent, null, or holds a non-String value.
     */
    private const val DEFAULT_REDIRECT_URL = "ctmbuddy://oneclickauth"
  }

  // Flutter 与 Android 通信通道
  private lateinit var channel: MethodChannel
  // 应用上下文
  private var context: Context? = null
  // 当前可用Activity（传给SDK认证，生命周期随Activity重建更新）
  private var currentActivity: Activity? = null
  // 延迟初始化：主线程异步Handler
  private val mainHandler: Handler by lazy { HandlerCompat.createAsync(Looper.getMainLooper()) }


  /**
   * Flutter 引擎初始化时调用（插件注册）
   * @param flutterPluginBinding 插件绑定对象，包含二进制通信器和上下文
   */
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // 初始化上下文（用applicationContext避免内存泄漏）
    context = flutterPluginBinding.applicationContext
    // 初始化通信通道（与Flutter侧通道名称一致）
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, CHANNEL_NAME)
    // 注册通道消息回调（接收Flutter发送的方法调用）
    channel.setMethodCallHandler(this)
  }

  /**
   * Flutter 引擎销毁时调用（插件注销）
   * @param binding 插件绑定对象
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // 1. 解除通道回调，避免内存泄漏
    channel.setMethodCallHandler(null)
    // 2. 释放上下文引用
    context = null
    // 3. 清空主线程Handler消息（避免延迟任务残留）
    mainHandler.removeCallbacksAndMessages(null)
  }


  /**
   * 插件附着到 Activity 时调用
   * @param binding Activity生命周期绑定对象
   */
  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    // 保存当前Activity用于SDK认证
    currentActivity = binding.activity
  }

  /**
   * 配置变更导致 Activity 分离时调用（如横竖屏切换）
   */
  override fun onDetachedFromActivityForConfigChanges() {
    // 配置变更后Activity会重建，临时清空引用避免异常
    currentActivity = null
  }

  /**
   * 配置变更重建 Activity 后重新附着时调用（如横竖屏切换）
   * @param binding 新Activity的绑定对象
   */
  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    // 更新为重建后的新Activity
    currentActivity = binding.activity
  }

  /**
   * Activity 彻底分离时调用
   */
  override fun onDetachedFromActivity() {
    // 彻底清空Activity引用，避免内存泄漏
    currentActivity = null
  }


  /**
   * 处理 Flutter 侧的方法调用（通信入口）
   * @param call 方法调用对象（包含方法名和参数）
   * @param result 结果回调（用于返回成功/失败结果给Flutter）
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    // Any method name not listed here replies notImplemented, which the Dart side receives as
    // MissingPluginException.
    when (call.method) {
      // 方法1：获取Android系统版本
      "getPlatformVersion" -> handleGetPlatformVersion(result)
      // 方法2：SIM卡一键认证
      "getSIMAuth" -> handleSimAuth(call, result)
      // 其他未定义方法
      else -> result.notImplemented()
    }
  }

  /**
   * 处理获取 Android 系统版本请求
   * @param result 结果回调（返回版本字符串给Flutter）
   */
  private fun handleGetPlatformVersion(result: Result) {
    // Build.VERSION.RELEASE is the user-visible version string, e.g. "14" gives "Android 14".
    result.success("Android ${Build.VERSION.RELEASE}")
  }

  /**
   * 处理 SIM 卡一键认证请求（核心方法）
   * 包含：Activity校验、参数解析、超时控制、SDK调用、结果回调
   * @param call 方法调用对象（包含认证参数）
   * @param result 结果回调（返回认证结果/错误信息给Flutter）
   */
  private fun handleSimAuth(call: MethodCall, result: Result) {
    // -------------------------- 1. 校验 Activity 有效性 --------------------------
    // 若无Activity，无法执行SDK认证，直接返回notImplemented
    val activity = currentActivity ?: run {
      // No timeout is posted on this path, so this is the only reply for the call.
      result.notImplemented()
      LogUtils.w("当前无可用Activity，无法执行SIM认证")
      return
    }

    // -------------------------- 2. 解析 Flutter 传递的参数 --------------------------
    // 参数不是Map时按空Map处理
    val args = call.arguments as? Map<*, *> ?: emptyMap<Any?, Any?>()
    // 2.1 解析超时参数（maxWaitMS，缺失则用默认值）
    val maxWaitMS = getLongArg(args, ARG_MAX_WAIT_MS, DEFAULT_TIMEOUT_MS)
    // 2.2 解析SDK基础配置（clientId、redirectUrl，缺失用默认值）
    val clientId = getStringArg(args, ARG_CLIENT_ID, DEFAULT_CLIENT_ID)
    val redirectUrl = getStringArg(args, ARG_REDIRECT_URL, DEFAULT_REDIRECT_URL)
    // 2.3 解析可选参数（state可为null，ogTraceId缺失时为空字符串）
    val state = getStringArgOrNull(args, ARG_STATE)
    // A missing or non-String trace id is passed as an empty string, never null.
    val ogTraceId = getStringArgOrNull(args, ARG_TRACE_ID) ?: ""

    // -------------------------- 3. 状态锁：避免回调和超时重复执行 --------------------------
    // 原子布尔值：false=未处理，true=已处理
    val isHandled = AtomicBoolean(false)

    // -------------------------- 4. 定义超时任务 --------------------------
    val timeoutRunnable = Runnable {
      // 仅当未处理时，执行超时逻辑
      if (isHandled.compareAndSet(false, true)) {
        // Runs on the main thread after maxWaitMS. Timeout, failure and the catch path race on
        // isHandled, so only the first of them replies to the Result.
        LogUtils.d("SIM认证超时（${maxWaitMS}ms），执行失败逻辑")
        // 4.1 释放所有正在进行的认证请求
        OpenGatewaySDK.releaseAllRequests()
        // 4.2 返回超时错误给Flutter
        result.error("-500", "SIM认证超时（${maxWaitMS}ms），主動取消", null)
      }
    }

    // 启动超时任务（在主线程延迟执行）
    mainHandler.postDelayed(timeoutRunnable, maxWaitMS)

    // -------------------------- 5. 调用 SDK 执行 SIM 认证 --------------------------
    try {
      // 5.1 构建SDK回调（处理成功/失败）
      val authCallback = createAuthCallback(state, isHandled, timeoutRunnable, result)

      // 5.2 调用SDK认证方法（第7个参数使用SDK默认值）
      OpenGatewaySDK.auth(
        activity,       // 当前Activity
        clientId,       // 客户端ID
        redirectUrl,    // 认证后的回调地址
        ogTraceId,      // 链路追踪ID
        state,          // 认证状态标识
        true,
        callback = authCallback    // SDK认证结果回调
      )
    } catch (e: Exception) {
      // 5.3 捕获SDK调用异常
      handleAuthException(isHandled, timeoutRunnable, result, e)
    }
  }


  /**
   * 创建 SDK 认证回调（处理成功/失败逻辑）
   * @param state 认证状态标识（用于校验回调合法性）
   * @param isHandled 状态锁（确保结果只返回一次）
   * @param timeoutRunnable 超时任务（需移除，避免重复执行）
   * @param result 结果回调（返回给Flutter）
   * @return 实现SDK接口的回调对象
   */
  private fun createAuthCallback(
    state: String?,
    isHandled: AtomicBoolean,
    timeoutRunnable: Runnable,
    result: Result
  ): AuthCallback {
    // The callback may fire after the timeout has already replied. Each path claims isHandled
    // before it touches the Result or the pending timeout.
    return object : AuthCallback {
      /**
       * 认证成功回调
       * @param code 认证授权码
       * @param resultState 返回的状态标识（需与请求时一致）
       */
      override fun onSuccess(code: String?, resultState: String?) {
        val claimed = isHandled.compareAndSet(false, true)
        // 未处理且状态一致（state非空）时返回授权码
        if (claimed && state != null && state == resultState) {
          // 移除超时任务（避免超时后重复返回结果）
          mainHandler.removeCallbacks(timeoutRunnable)
          // The code is returned only when the request state was non-null and equals the returned
          // state. A null request state never yields the code.
          LogUtils.d("SIM认证成功")
          // 结果回调成功（code为空时返回空字符串，避免Flutter侧空指针）
          result.success(code ?: "")
        } else if (claimed) {
          // 未处理但状态不一致时，返回空结果
          result.success("")
        }
      }

      /**
       * 认证失败回调
       * @param errorCode SDK定义的错误码
       * @param errorMsg 错误描述（便于排查问题）
       */
      override fun onFailed(errorCode: String?, errorMsg: String?) {
        // 锁检测：若未处理，标记为已处理并继续执行
        if (isHandled.compareAndSet(false, true)) {
          // 移除超时任务（避免超时后重复返回结果）
          mainHandler.removeCallbacks(timeoutRunnable)
          // A null errorMsg is logged as the literal text "null". A null errorCode is sent to
          // Flutter as "UNKNOWN_ERROR".
          LogUtils.d("SIM认证失败，code: $errorCode, desc: ${errorMsg ?: "null"}")
          // 结果回调失败（错误码/描述为空时用默认值，避免Flutter侧空指针）
          result.error(
            errorCode ?: "UNKNOWN_ERROR",    // 错误码（避免空指针）
            errorMsg ?: "SIM认证失败，未获取到具体错误信息",  // 错误描述
            null                    // 无额外数据
          )
        }
      }
    }
  }

  /**
   * 处理 SDK 调用过程中的异常
   * @param isHandled 状态锁
   * @param timeoutRunnable 超时任务
   * @param result 结果回调
   * @param e 捕获的异常
   */
  private fun handleAuthException(
    isHandled: AtomicBoolean,
    timeoutRunnable: Runnable,
    result: Result,
    e: Exception
  ) {
    // If the timeout has already replied, the exception is neither logged nor reported.
    if (isHandled.compareAndSet(false, true)) {
      mainHandler.removeCallbacks(timeoutRunnable)
      // e.message can be null, which renders as "null" in the error text.
      LogUtils.e("SIM认证执行异常", e)
      // 返回"未知错误"给Flutter（包含详细异常信息）
      result.error("UNKNOWN_ERROR", "SIM认证执行异常，${e.message}", null)
    }
  }


  /**
   * 安全解析 Long 类型的方法参数（避免类型转换异常）
   * @param args 方法调用的参数
   * @param key 参数名
   * @param defaultValue 缺失时的默认值
   * @return 解析后的Long值
   */
  private fun getLongArg(args: Map<*, *>, key: String, defaultValue: Long): Long {
    // Flutter delivers Dart ints as Integer or Long, so Number accepts both. For example, 5000
    // becomes 5000L, 2500.7 truncates to 2500, and the string "5000" falls back to 3000.
    return try {
      // 类型安全转换：取值并转Number，最后转Long
      args[key] as? Number ?: defaultValue
    } catch (e: Exception) {
      // The safe cast never throws, so this branch only covers the map lookup itself.
      LogUtils.w("解析参数[$key]失败，使用默认值[$defaultValue]", e)
      defaultValue
    }.toLong()
  }

  /**
   * 安全解析 String 类型的方法参数（带默认值）
   * @param args 方法调用的参数
   * @param key 参数名
   * @param defaultValue 缺失时的默认值
   * @return 解析后的String值（非空）
   */
  private fun getStringArg(args: Map<*, *>, key: String, defaultValue: String): String {
    return try {
      // A number or other non-String value is replaced by the default, as is an explicit null.
      args[key] as? String ?: defaultValue
    } catch (e: Exception) {
      LogUtils.w("解析参数[$key]失败，使用默认值[$defaultValue]", e)
      defaultValue
    }
  }


  /**
   * 安全解析 String 类型的方法参数（可能为null）
   * @param args 方法调用的参数
   * @param key 参数名
   * @return 解析后的String值（可能为null）
   */
  private fun getStringArgOrNull(args: Map<*, *>, key: String): String? {
    return try {
      // A value that is absent, null or not a String yields null.
      args[key] as? String
    } catch (e: Exception) {
      LogUtils.w("解析参数[$key]失败，返回null", e)
      null
    }
  }
}
