/*
 * Sends HTTP POST and GET requests over a specific Android Network, which it obtains by turning
 * ConnectivityManager.requestNetwork into a suspending call with a timeout. doPost and
 * non-cellular doGet wait for any validated internet network through getAvailableNetwork. doGet
 * with forceCellular runs inside withCellularSession, which keeps the cellular request registered
 * while the block runs and releases it in a finally block. Every request carries common headers
 * built from the device info provider. Failures surface as OpenGatewayException, with code
 * "110003" unless a server error body supplies its own code.
 */
package com.talmetec.opengateway

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 网络管理类
 */
class NetworkManager(
    private val context: Context,
    private val config: SDKConfig = SDKConfig(),
    private val deviceInfoProvider: IDeviceInfoProvider? = null
) {

    companion object {
        // HTTP 头常量
        private const val HEADER_DEVICE_ID = "Device-Id"
        /**
         * The device name value is sent under the "Device-Type" header name, so changing this
         * constant changes what the server receives.
         */
        private const val HEADER_DEVICE_NAME = "Device-Type"
        private const val HEADER_APP_STATE = "App-State"
        private const val HEADER_TRACE_ID = "Og-Trace-Id"
    }

    /**
     * 获取设备信息提供者（支持测试时注入）
     */
    private fun getDeviceInfoProvider(): IDeviceInfoProvider {
        // An injected provider takes precedence; otherwise the shared DeviceInfoProvider instance
        // is used, and it is created from context on first use.
        return deviceInfoProvider ?: (DeviceInfoProvider.getInstanceOrNull() ?: DeviceInfoProvider.initialize(context))
    }

    /**
     * 构建公共Header列表
     * @param traceId 跟踪ID
     * @param state 状态值，可选
     */
    private fun buildCommonHeaders(traceId: String, state: String? = null): Map<String, String> {
        // Device info is read on every call, so headers reflect the provider's values at request
        // time rather than at construction.
        val deviceInfo = getDeviceInfoProvider().deviceInfo
        return buildMap {
            put(HEADER_DEVICE_ID, deviceInfo.deviceId)
            put(HEADER_DEVICE_NAME, deviceInfo.deviceName)
            // A null or blank state leaves out App-State entirely instead of sending an empty
            // header.
            state?.let { if (it.isNotBlank()) put(HEADER_APP_STATE, it) }  // 使用 HEADER_APP_STATE
            put(HEADER_TRACE_ID, traceId)
        }
    }

    /**
     * 应用公共Header到HTTP连接
     */
    private fun applyCommonHeaders(connection: HttpURLConnection, traceId: String, state: String?) {
        // Both callers apply these before writing the body or reading the response, because
        // HttpURLConnection refuses request properties once it is connected.
        buildCommonHeaders(traceId, state).forEach { (name, value) ->
            connection.setRequestProperty(name, value)
        }
    }

    /**
     * Resolved when the instance is constructed, so the context must already provide the
     * connectivity service at that point.
     */
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Used by postDelayed in requestNetwork, so it is interpreted as milliseconds. The same value
     * bounds every network wait, cellular or not.
     */
    val timeoutMillis: Long = config.networkRequestTimeout

    /**
     * 在蜂窝网络会话中执行操作
     * 使用 try-finally 保证网络回调的注册和释放在同一作用域内
     */
    suspend fun <T> withCellularSession(block: suspend (Network) -> T): T {
        // 获取蜂窝网络
        val cellular = try {
            // Cancellation is rethrown untouched so coroutine cancellation propagates.
            // OpenGatewayException from requestNetwork (unavailable or timeout) also passes
            // through as is, and only other exceptions are wrapped with code 110003.
            getCellularNetwork()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (e is OpenGatewayException) throw e
            throw OpenGatewayException("110003", "获取移动网络失败: ${e.message ?: "未知错误"}", e)
        }

        // 使用 try-finally 保证网络回调的注册和释放在同一作用域内
        return try {
            // The callback stays registered for the whole block, which keeps the cellular request
            // alive. Any use of the network must therefore finish before the block returns.
            block(cellular.network)
        } finally {
            // 在同一作用域内释放网络回调
            try {
                // Runs whether the block returns, throws, or is cancelled, so the cellular request
                // is never left registered after the session.
                connectivityManager.unregisterNetworkCallback(cellular.callback)
                Log.d("NetworkManager", "withCellularSession: 已注销移动网络回调")
            } catch (e: Exception) {
                // A failed unregister is only logged, so it never replaces the block's result or
                // its exception.
                Log.e("NetworkManager", "withCellularSession: 注销移动网络回调失败: ${e.message}")
            }
        }
    }

    /**
     * 数据类，用于携带Network和NetworkCallback
     */
    private data class NetworkWithCallback(
        val network: Network,
        val callback: ConnectivityManager.NetworkCallback
    )

    /**
     * 通用的网络请求方法
     * 统一处理网络回调注册、超时、取消等逻辑
     * 
     * @param networkRequest 网络请求配置
     * @param validateNetwork 网络验证函数，返回true表示网络可用，返回false表示需要继续等待
     * @param errorMessage 错误消息
     * @param returnCallback 是否返回包含callback的数据类（用于需要保持callback的场景）
     * @return 在协程恢复点，根据returnCallback参数返回Network或NetworkWithCallback类型
     */
    private suspend fun requestNetwork(
        networkRequest: NetworkRequest,
        validateNetwork: (Network) -> Boolean = { true },
        errorMessage: String = "网络不可用",
        returnCallback: Boolean = false
    ): Any = suspendCancellableCoroutine { continuation ->
        val completed = AtomicBoolean(false)
        // The handler only drives the timeout. Network callbacks are registered without a handler
        // and are not guaranteed to run on the main thread, so the completed flag must be atomic.
        val handler = Handler(Looper.getMainLooper())

        // Marks the request finished, drops the pending timeout and releases the request. Only the
        // onUnavailable path uses it.
        fun cleanup(callback: NetworkCallback) {
            completed.set(true)
            handler.removeCallbacksAndMessages(null)
            connectivityManager.unregisterNetworkCallback(callback)
        }

        val networkCallback = object : NetworkCallback() {
            override fun onAvailable(network: Network) {
                // The plain get skips validation once finished. compareAndSet then ensures that
                // only one of onAvailable, onUnavailable, the timeout or cancellation resumes the
                // continuation, because resuming twice throws. A network that fails validation is
                // ignored, and waiting continues until another onAvailable or the timeout.
                if (!completed.get() && validateNetwork(network) && completed.compareAndSet(false, true)) {
                    Log.d("NetworkManager", "networkCallback:onAvailable")
                    // Cancels the pending timeout so it cannot fire after success.
                    handler.removeCallbacksAndMessages(null)
                    // With returnCallback the request stays registered and the caller owns
                    // unregistering it, as withCellularSession does. Otherwise the request is
                    // released before the Network handle is returned.
                    if (returnCallback) {
                        // 回调保持注册，由调用方负责注销
                        continuation.resume(NetworkWithCallback(network, this))
                    } else {
                        connectivityManager.unregisterNetworkCallback(this)
                        continuation.resume(network)
                    }
                }
            }

            // Losing the network after resumption is not reported here; later I/O on that network
            // fails instead.
            override fun onLost(network: Network) {
                // 网络丢失时的处理（当前为空实现）
            }

            override fun onUnavailable() {
                if (completed.compareAndSet(false, true)) {
                    Log.d("NetworkManager", "networkCallback:onUnavailable")
                    cleanup(this)
                    continuation.resumeWithException(
                        OpenGatewayException("110003", errorMessage)
                    )
                }
            }
        }

        // Registered before the timeout is posted. If onAvailable wins this race, the later
        // timeout finds completed already true and does nothing.
        connectivityManager.requestNetwork(networkRequest, networkCallback)

        // With timeoutMillis = 5000, if no accepted network arrives within 5 s, the request is
        // released and the caller gets "110003" with a timeout message.
        val timeoutRunnable = Runnable {
            if (completed.compareAndSet(false, true)) {
                connectivityManager.unregisterNetworkCallback(networkCallback)
                continuation.resumeWithException(
                    OpenGatewayException("110003", "网络请求超时")
                )
            }
        }

        handler.postDelayed(timeoutRunnable, timeoutMillis)

        // Only runs when the coroutine is cancelled before resumption. It stops the timeout and
        // unregisters, so the request does not outlive a cancelled caller.
        continuation.invokeOnCancellation {
            completed.set(true)
            handler.removeCallbacksAndMessages(null)
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    /**
     * 获取蜂窝网络
     * 使用 ConnectivityManager.requestNetwork 请求蜂窝网络
     */
    private suspend fun getCellularNetwork(): NetworkWithCallback {
        // Requires cellular transport with internet capability but no validation, so the first
        // cellular network offered is accepted.
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // The cast holds because returnCallback = true makes requestNetwork resume with
        // NetworkWithCallback.
        return requestNetwork(
            networkRequest = networkRequest,
            validateNetwork = { true }, // 蜂窝网络不需要额外验证
            errorMessage = "移动网络不可用",
            returnCallback = true
        ) as NetworkWithCallback
    }

    /**
     * 获取可用网络（不强制使用蜂窝网络）
     * 用于 doPost 等不需要强制蜂窝网络的场景
     */
    private suspend fun getAvailableNetwork(): Network {
        // 创建网络请求，不指定传输类型
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // No transport is specified, so the system may offer Wi-Fi or cellular. A network whose
        // capabilities are null, for example because it is already gone, is rejected. The cast
        // matches returnCallback = false.
        return requestNetwork(
            networkRequest = networkRequest,
            // 只接受已通过连通性验证的网络
            validateNetwork = { network ->
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
            },
            errorMessage = "无可用网络（WiFi或移动网络均未连接）",
            returnCallback = false
        ) as Network
    }

    /**
     * POST 请求
     * 网络获取失败、HTTP响应码 ≠ 200 或响应Body包含错误信息时抛出 OpenGatewayException
     * @param state 如果提供则添加到 App-State header
     */
    suspend fun doPost(urlString: String, jsonBody: JSONObject, traceId: String, state: String? = null): JSONObject = withContext(Dispatchers.IO) {
        // Timing starts before network acquisition, so logged durations include the wait for a
        // network. Failures from getAvailableNetwork happen outside the try and propagate without
        // logError or disconnect.
        val startTime = System.currentTimeMillis()
        
        // 获取可用网络
        val network = getAvailableNetwork()

        val url = URL(urlString)
        // Opening through Network binds the connection to that network regardless of the process
        // default.
        val connection = network.openConnection(url) as HttpURLConnection

        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.doInput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            connection.setRequestProperty("Accept", "application/json")
            connection.connectTimeout = config.connectTimeout.toInt()
            connection.readTimeout = config.readTimeout.toInt()

            // 设置公共 headers
            applyCommonHeaders(connection, traceId, state)

            // 记录请求日志
            NetworkLogger.logRequest(
                method = "POST",
                url = urlString,
                headers = NetworkLogger.extractRequestHeaders(connection),
                body = jsonBody.toString()
            )

            // 发送请求体
            connection.outputStream.use { os ->
                OutputStreamWriter(os, Charsets.UTF_8).use { writer ->
                    writer.write(jsonBody.toString())
                    // The writer and stream are closed before responseCode is read, which
                    // completes the request body.
                    writer.flush()
                }
            }

            // Reading responseCode sends the request if needed and blocks until the status line
            // arrives, bounded by the connect and read timeouts.
            val responseCode = connection.responseCode
            val responseMessage = connection.responseMessage ?: ""
            val duration = System.currentTimeMillis() - startTime

            // 读取响应内容（同时用于日志记录）
            val inputStream = if (responseCode == 200) {
                connection.inputStream
            } else {
                connection.errorStream
            }
            val responseText = inputStream?.bufferedReader(Charsets.UTF_8)?.use { reader ->
                reader.readText()
            } ?: ""

            // 记录响应日志
            NetworkLogger.logResponse(
                url = urlString,
                statusCode = responseCode,
                statusMessage = responseMessage,
                headers = NetworkLogger.extractResponseHeaders(connection),
                body = responseText,
                duration = duration
            )

            // 返回 JSONObject（解析后的数据）
            if (responseCode == 200) {
                // The 200 body must be a JSON object. Otherwise JSONException is caught below,
                // logged through logError and wrapped as 110003.
                JSONObject(responseText)
            } else {
                // 尝试从错误响应JSON中提取code和error字段
                val errorJson = try {
                    JSONObject(responseText)
                } catch (e: Exception) {
                    // A non-JSON error body yields an empty object, so optString returns "" and
                    // the default 110003 error is used.
                    JSONObject() // 解析失败时使用空对象
                }
                val responseErrorCode = errorJson.optString("code")
                val responseErrorMessage = errorJson.optString("error")
                val responseMessage = errorJson.optString("message")
                // Example: a body {"code":"4001","error":"bad","message":"x"} throws code 4001
                // with the message "bad,\nx,\nURL: ...". A missing error or message field appears
                // as an empty segment.
                if(responseErrorCode.isNotEmpty()) {
                    throw OpenGatewayException(
                        responseErrorCode,
                        responseErrorMessage + ",\n" + responseMessage + ",\nURL: $urlString"
                    )
                } else {
                    // 没有错误信息，使用默认错误码
                    throw OpenGatewayException(
                        "110003",
                        "POST请求失败，响应码: $responseCode（URL: $urlString，errorBody:$responseText）"
                    )
                }
            }
        } catch (e: OpenGatewayException) {
            // 直接抛出 OpenGatewayException，不进行包装
            throw e
        } catch (e: Exception) {
            // Only unexpected exceptions reach logError; HTTP error responses were already
            // recorded through logResponse before being thrown.
            NetworkLogger.logError(
                url = urlString,
                error = e,
                duration = System.currentTimeMillis() - startTime
            )
            throw OpenGatewayException(
                "110003",
                "POST请求异常: ${e.message ?: "无详细信息"}（URL: $urlString）",
                e
            )
        } finally {
            // Disconnects on every outcome, including rethrown OpenGatewayException.
            connection.disconnect()
        }
    }

    /**
     * GET 请求
     * 支持重定向处理和蜂窝网络强制切换
     *
     * @param urlString 请求 URL
     * @param params 查询参数
     * @param followRedirect 是否跟随重定向
     * @param forceCellular 是否强制切换到蜂窝网络
     * @param traceId 追踪ID
     * @param state 如果提供则添加到 App-State header
     * @return RedirectResult 包含响应内容和重定向标志
     */
    suspend fun doGet(
        urlString: String,
        params: Map<String, String>,
        followRedirect: Boolean = false,
        forceCellular: Boolean = false,
        traceId: String,
        state: String? = null
    ): RedirectResult = withContext(Dispatchers.IO) {
        // The cellular session covers only this single request. Following a returned redirect on
        // cellular needs another doGet with forceCellular.
        if (forceCellular) {
            // 在蜂窝网络会话中执行，结束后释放网络回调
            withCellularSession { network ->
                doGetOnNetwork(network, urlString, params, followRedirect, true, traceId, state)
            }
        } else {
            // The network's request was already released inside requestNetwork, so nothing is held
            // here.
            val network = getAvailableNetwork()
            doGetOnNetwork(network, urlString, params, followRedirect, false, traceId, state)
        }
    }

    /**
     * 在指定网络上执行 GET 请求
     * @param state 如果提供则添加到 App-State header
     */
    suspend fun doGetOnNetwork(
        network: Network,
        urlString: String,
        params: Map<String, String>,
        followRedirect: Boolean = false,
        forceCellular: Boolean = false,
        traceId: String,
        state: String? = null
    ): RedirectResult = withContext(Dispatchers.IO) {
        // The forceCellular argument only appears in the exception message; the network is always
        // the one the caller passes.
        val startTime = System.currentTimeMillis()
        
        // 构建完整 URL
        val fullUrlString = buildUrlWithParams(urlString, params)
        val url = URL(fullUrlString)
        val connection = network.openConnection(url) as HttpURLConnection

        try {
            connection.requestMethod = "GET"
            // When true, HttpURLConnection follows redirects itself but not across protocols, so
            // the 3xx branch is still reachable.
            connection.instanceFollowRedirects = followRedirect
            connection.setRequestProperty("Accept", "application/json")
            connection.connectTimeout = config.connectTimeout.toInt()
            connection.readTimeout = config.readTimeout.toInt()

            // 设置公共 headers
            applyCommonHeaders(connection, traceId, state)

            // 记录请求日志
            NetworkLogger.logRequest(
                method = "GET",
                url = fullUrlString,
                headers = NetworkLogger.extractRequestHeaders(connection)
            )

            val responseCode = connection.responseCode
            val responseMessage = connection.responseMessage ?: ""
            val duration = System.currentTimeMillis() - startTime

            // Unlike doPost, the body is returned as a raw string without JSON parsing.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val response = connection.inputStream.bufferedReader(Charsets.UTF_8).use { reader ->
                    reader.readText()
                }
                
                // 记录响应日志
                NetworkLogger.logResponse(
                    url = fullUrlString,
                    statusCode = responseCode,
                    statusMessage = responseMessage,
                    headers = NetworkLogger.extractResponseHeaders(connection),
                    body = response,
                    duration = duration
                )
                
                RedirectResult(response, false)
            } else if (responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                responseCode == HttpURLConnection.HTTP_SEE_OTHER
            ) {
                // 处理重定向
                val redirectUrl = connection.getHeaderField("Location")
                // The Location value is returned as sent, possibly relative, without resolving it
                // against fullUrlString. Codes 307 and 308 are not in this list and end up in the
                // error branch.
                if (!redirectUrl.isNullOrEmpty()) {
                    NetworkLogger.logRedirect(fullUrlString, redirectUrl, responseCode)
                    RedirectResult(redirectUrl, true)
                } else {
                    // The response is logged before the throw, which is why the catch below skips
                    // logError for OpenGatewayException.
                    NetworkLogger.logResponse(
                        url = fullUrlString,
                        statusCode = responseCode,
                        statusMessage = responseMessage,
                        headers = NetworkLogger.extractResponseHeaders(connection),
                        body = null,
                        duration = duration
                    )
                    throw OpenGatewayException("110003", "重定向URL为空（URL: $fullUrlString）")
                }
            } else {
                // 读取错误响应内容用于日志记录
                val errorBody = connection.errorStream?.bufferedReader(Charsets.UTF_8)?.use { reader ->
                    reader.readText()
                } ?: ""
                
                // 记录响应日志
                NetworkLogger.logResponse(
                    url = fullUrlString,
                    statusCode = responseCode,
                    statusMessage = responseMessage,
                    headers = NetworkLogger.extractResponseHeaders(connection),
                    body = errorBody,
                    duration = duration
                )
                
                // 尝试从错误响应JSON中提取code和error字段
                val errorJson = try {
                    JSONObject(errorBody)
                } catch (e: Exception) {
                    JSONObject() // 解析失败时使用空对象
                }
                val errorCode = errorJson.optString("code")
                val errorMessage = errorJson.optString("error")
                val message = errorJson.optString("message")

                // Same rule as doPost: a non-empty "code" in the error JSON becomes the exception
                // code, and otherwise 110003 is used together with the raw body.
                if(errorCode.isNotEmpty()){
                    throw OpenGatewayException(
                        errorCode,
                        errorMessage + ",\n" + message + ",\nURL: $fullUrlString"
                    )
                } else {
                    // 没有错误信息，使用默认错误码
                    throw OpenGatewayException(
                        "110003",
                        "GET请求失败，响应码: $responseCode（URL: $fullUrlString，errorBody:$errorBody）"
                    )
                }
            }
        } catch (e: OpenGatewayException) {
            // 直接抛出 OpenGatewayException，不进行包装
            throw e
        } catch (e: Exception) {
            NetworkLogger.logError(
                url = fullUrlString,
                error = e,
                duration = System.currentTimeMillis() - startTime
            )
            throw OpenGatewayException(
                "110003",
                "GET请求异常: ${e.message ?: "无详细信息"}（URL: $fullUrlString，forceCellular: $forceCellular）",
                e
            )
        } finally {
            // Runs after the redirect branch too, so the caller only receives the URL string,
            // never an open connection.
            connection.disconnect()
        }
    }

    /**
     * 构建带参数的URL（仅对参数值进行编码）
     */
    private fun buildUrlWithParams(baseUrl: String, params: Map<String, String>): String {
        // With no parameters, the base URL is used unchanged, even if it already ends in "?".
        if (params.isEmpty()) {
            return baseUrl
        }

        // Keys are inserted verbatim and only values are form-encoded, in the map's iteration
        // order. Example: {"a":"x y","b":"1&2"} gives "a=x+y&b=1%262".
        val queryString = params.entries.joinToString("&") { (key, value) ->
            val encodedValue = URLEncoder.encode(value, "UTF-8")
            "$key=$encodedValue"
        }

        return if (baseUrl.contains("?")) {
            "$baseUrl&$queryString"
        } else {
            "$baseUrl?$queryString"
        }
    }

    /**
     * 重定向结果
     */
    data class RedirectResult(
        val result: String,
        val isRedirect: Boolean
    )
}
