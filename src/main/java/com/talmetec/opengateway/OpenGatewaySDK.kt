/*
 * Gets an authorization code for an app without a password, in two steps against a gateway whose
 * settings can be swapped. First a JSON POST to the init endpoint returns an access token. Then a
 * GET to the authorize endpoint is sent over a cellular session, and its redirects are followed by
 * hand until one lands on the caller's redirect URL. auth starts each exchange as a coroutine,
 * stores its Job in a concurrent map under a fresh UUID and returns that ID at once, so the result
 * reaches the caller only through the callback on the main thread. The network steps run on the IO
 * dispatcher in this order: callAuthorizeProcess, then callInitApi, then callAuthorizeApi, which
 * hands the matching Location to parseCodeAndState, and each step raises OpenGatewayException with
 * its own error code.
 */
package com.talmetec.opengateway

import android.content.Context
import java.net.URI
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * OpenGateway SDK 主类
 *
 * 提供 Android 应用免密手机号换 Token 认证能力，入口为 [auth]：
 * 传入手机号时使用号码校验 scope，不传手机号时使用 QuickLogin 一键登录 scope。
 *
 * 可通过 [configure] 切换运行环境，默认使用 PROD 配置。
 *
 * 单次认证调用流程：
 * ```
 * 1. 参数校验（clientId / redirectUrl 非空）
 * 2. 调用 /sdk/v1/init 初始化接口获取 accessToken
 *    - 传递 phoneNumber：随请求上送手机号
 *    - 不传 phoneNumber：走 QuickLogin 一键授权流程
 * 3. 调用 /v1/authorize 授权接口，在蜂窝网络上发起请求
 *    - 内联处理重定向逻辑，静默执行
 *    - 重定向地址以 redirectUrl 为前缀时，截取 query 中的 code/state
 * 4. 返回 (code, state) 给调用方
 * ```
 *
 * @see AuthCallback
 */
object OpenGatewaySDK {

    // ============================================================
    // 常量
    // ============================================================
    private const val INIT_PATH = "/sdk/v1/init"
    private const val AUTHORIZE_PATH = "/v1/authorize"
    /**
     * Sent as the "version" field of the init request body, next to the platform name.
     */
    private const val VERSION = "1.0.2"
    private const val PLATFORM = "Android"
    /**
     * Used when a non-blank phone number is passed; the init body then carries the number as well.
     */
    private const val SCOPE_PHONE_VERIFY = "openid dpv:FraudPreventionAndDetection NumberVerification:verify"
    /**
     * Used when phoneNumber is null or blank, the same test that leaves the number out of the init
     * body.
     */
    private const val SCOPE_QUICK_LOGIN = "openid dpv:quickLogin NumberVerification:device-phone-number"
    /**
     * Compared as a string with the init response's "code"; any other value, including a missing
     * code read as "", ends the flow.
     */
    private const val SUCCESS_CODE = "10000"

    // ============================================================
    // 全局配置（调用 configure() 后生效，默认 PROD）
    // ============================================================
    // @Volatile 确保多线程可见性，避免指令重排序导致读取到部分写入的值
    @Volatile
    var config: SDKConfig = SDKConfig.fromEnv("prod")
        /**
         * Only configure can replace the config, so every caller sees one shared setting for all
         * later requests.
         */
        private set

    // @Volatile 确保多线程可见性，避免指令重排序导致读取到部分写入的值
    @Volatile
    internal var debugMode: Boolean = false  // 调试模式，由 auth 参数传入

    /**
     * A getter rather than a stored value, so each URL build reads whatever config is current at
     * that moment.
     */
    private val BASE_URL: String get() = config.baseUrl

    /**
     * 配置 SDK 生效环境
     *
     * @param config SDK 配置对象
     */
    fun configure(config: SDKConfig) {
        this.config = config
    }

    // ============================================================
    // 协程作用域
    // ============================================================
    private val sdkScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // ============================================================
    // 认证请求 Job 管理
    // ============================================================
    /**
     * 认证请求 Job 映射，requestId -> Job
     */
    private val authJobMap = ConcurrentHashMap<String, Job>()

    /**
     * 认证接口
     *
     * 传入 [phoneNumber] 使用号码校验 scope，不传 [phoneNumber] 走 QuickLogin 一键授权。
     *
     * @param context     应用 Context，用于获取蜂窝网络（必传）
     * @param clientId    应用 Client ID（必传）
     * @param redirectUrl 回调地址（必传，如 https://app.example/callback）
     * @param traceId     链路追踪 ID（必传）
     * @param state       防篡改随机码（可为空）
     * @param debug       调试模式，默认 false（可选）
     * @param phoneNumber 待认证手机号（可选）
     *                    - 传入：使用号码校验流程
     *                    - 不传：走 QuickLogin 一键授权流程
     * @param callback    认证结果回调（必传）
     *
     * @return requestId 请求ID
     *
     * @see configure
     * @see AuthCallback
     * @see releaseAllRequests
     */
    @JvmOverloads
    fun auth(
        context: Context,
        clientId: String,
        redirectUrl: String,
        traceId: String,
        state: String?,
        debug: Boolean = false,
        phoneNumber: String? = null,
        callback: AuthCallback
    ): String {
        // The ID keys the job map and is returned to the caller before any network work has run.
        val requestId = UUID.randomUUID().toString()
        val job = sdkScope.launch {
            try {
                // The debug flag is written into the single shared field each time a request
                // starts.
                debugMode = debug
                // Parameter checks also run inside this call, so a blank clientId or redirectUrl
                // reaches onFailed with 110001 or 110002 instead of being thrown from auth.
                val (code, resultState) = callAuthorizeProcess(
                    context = context,
                    clientId = clientId,
                    redirectUrl = redirectUrl,
                    traceId = traceId,
                    state = state,
                    phoneNumber = phoneNumber
                )
                // The scope already runs on Main; this switch makes sure the callback runs on the
                // main thread after the IO work returns.
                withContext(Dispatchers.Main) {
                    callback.onSuccess(code, resultState)
                }
            } catch (e: CancellationException) {
                // 取消请求回调
                withContext(NonCancellable + Dispatchers.Main) {
                    // NonCancellable lets this switch to Main run even though the job is already
                    // cancelled; without it, the failure callback could not be delivered.
                    callback.onFailed("-500", "认证请求已取消: ${e.message ?: "主动取消"}")
                }
            } catch (e: OpenGatewayException) {
                withContext(Dispatchers.Main) {
                    // SDK errors pass their own code and message to the caller unchanged.
                    callback.onFailed(e.errorCode, e.message)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Anything not raised as an SDK error is reported under one fixed code, with
                    // the original message appended.
                    callback.onFailed("110003", "未知错误: ${e.message}")
                }
            } finally {
                // 清理已完成或取消的 Job
                authJobMap.remove(requestId)
            }
        }
        // The job is stored under its ID so releaseAllRequests can reach it; the job's finally
        // block removes the entry again when it ends.
        authJobMap[requestId] = job
        return requestId
    }

    /**
     * 取消所有认证请求
     */
    fun releaseAllRequests() {
        // Iterating a ConcurrentHashMap does not throw while finished jobs remove their own
        // entries at the same time.
        authJobMap.values.forEach { job ->
            if (job.isActive) job.cancel()
        }
        authJobMap.clear()
    }

    // ============================================================
    // 核心流程
    // ============================================================

    /**
     * SDK认证接口的核心执行流程
     *
     * @return Pair<code, state> 认证结果
     */
    private suspend fun callAuthorizeProcess(
        context: Context,
        clientId: String,
        redirectUrl: String,
        traceId: String,
        state: String?,
        phoneNumber: String?
    ): Pair<String, String> = withContext(Dispatchers.IO) {

        // 1. 参数校验
        validateParams(clientId, redirectUrl)

        val packageName = context.packageName
        // A fresh NetworkManager is built for each call from the config current at that moment.
        val networkManager = NetworkManager(context, config)

        // 待认证手机号（传入则使用号码校验，否则使用QuickLogin一键授权）
        val targetPhoneNumber = phoneNumber

        // 2. 调用initapi获取 accessToken
        val accessToken = callInitApi(networkManager, packageName, clientId, targetPhoneNumber, traceId, state)

        // 3. 调用authorize接口
        return@withContext callAuthorizeApi(
            networkManager = networkManager,
            clientId = clientId,
            redirectUrl = redirectUrl,
            accessToken = accessToken,
            traceId = traceId,
            state = state,
            phoneNumber = targetPhoneNumber
        )
    }

    /**
     * 参数校验
     */
    private fun validateParams(
        clientId: String,
        redirectUrl: String
    ) {
        if (clientId.isBlank()) throw OpenGatewayException("110001", "clientId不能为空")
        if (redirectUrl.isBlank()) throw OpenGatewayException("110002", "redirectUrl不能为空")
    }

    /**
     * 调用init接口
     *
     * @return accessToken
     */
    private suspend fun callInitApi(
        networkManager: NetworkManager,
        packageName: String,
        clientId: String,
        phoneNumber: String?,
        traceId: String,
        state: String?
    ): String {
        try {
            // Milliseconds since the epoch, sent as a string in the "timeStamp" field.
            val timeStamp = System.currentTimeMillis().toString()

            val requestData = JSONObject().apply {
                put("packageName", packageName)
                put("appClientId", clientId)
                put("platform", PLATFORM)
                put("version", VERSION)
                put("timeStamp", timeStamp)
                // 仅在传入手机号时上送
                if (!phoneNumber.isNullOrBlank()) {
                    put("phoneNumber", phoneNumber)
                }
            }

            val url = BASE_URL + INIT_PATH
            // traceId and state go to doPost alongside the body, not inside the JSON.
            val response = networkManager.doPost(url, requestData, traceId, state)

            // optString gives "" for a missing "code", so a response without one is treated as a
            // failure.
            val resultCode = response.optString("code")
            if (resultCode != SUCCESS_CODE) {
                val error = buildString {
                    append("${response.optString("error")},\n")
                    append("${response.optString("message")},\n")
                    append("URL: $url")
                }
                // The server's own result code becomes the error code, so non-SDK codes can reach
                // onFailed.
                throw OpenGatewayException(resultCode, error)
            }

            val data = response.optJSONObject("data")
            // The token is null only when "data" is missing; an empty value is caught by the blank
            // check below.
            val accessToken = data?.optString("accessToken")

            if (accessToken == null) {
                throw OpenGatewayException("110004", "初始化成功但未返回accessToken")
            }
            if (accessToken.isBlank()) {
                throw OpenGatewayException("110004", "初始化成功但accessToken为空")
            }
            return accessToken
        } catch (e: OpenGatewayException) {
            // 透传SDK自定义的初始化失败异常
            throw e
        } catch (e: Exception) {
            // Other exceptions are wrapped under 110004 with the cause kept; SDK errors are
            // re-thrown above so their codes survive.
            throw OpenGatewayException("110004", "初始化接口调用失败: ${e.message}", e)
        }
    }

    /**
     * 调用authorize接口，并在同一蜂窝网络上跟随重定向
     *
     * @return Pair<code, state> 认证结果
     */
    private suspend fun callAuthorizeApi(
        networkManager: NetworkManager,
        clientId: String,
        redirectUrl: String,
        accessToken: String,
        traceId: String,
        state: String?,
        phoneNumber: String?
    ): Pair<String, String> {
        try {
            val scope = if (!phoneNumber.isNullOrBlank()) {
                SCOPE_PHONE_VERIFY
            } else {
                SCOPE_QUICK_LOGIN
            }

            val queryParams = mutableMapOf(
                "access_token" to accessToken,
                "client_id" to clientId,
                "response_type" to "code",
                "redirect_uri" to redirectUrl,
                // 根据是否传递手机号选择 scope
                "scope" to scope
            )
            // State is added only when non-blank, so the server never sees an empty state
            // parameter.
            if (!state.isNullOrBlank()) {
                queryParams["state"] = state
            }

            // 在同一个蜂窝网络上完成完整的请求+重定向循环
            val authResult = networkManager.withCellularSession { network ->
                var currentUrl = BASE_URL + AUTHORIZE_PATH
                // Caps the number of requests: with 3, at most three GETs are sent, and 0 or less
                // sends none and goes straight to the error below.
                val maxRedirects = config.maxRedirects

                for (i in 0 until maxRedirects) {
                    // The first request sends the authorize URL with the query map; later ones
                    // send the Location as it stands, because the map has been cleared.
                    val redirectResult = networkManager.doGetOnNetwork(
                        network = network,
                        urlString = currentUrl,
                        params = queryParams,
                        followRedirect = false,  // 手动处理重定向
                        forceCellular = true,
                        traceId = traceId,
                        state = state
                    )

                    if (redirectResult.isRedirect) {
                        // For a redirect, result holds the Location value that the next step
                        // checks.
                        val location = redirectResult.result
                        // 命中 redirectUrl 前缀，截取 code/state
                        if (location.startsWith(redirectUrl)) {
                            return@withCellularSession parseCodeAndState(location)
                        }

                        // 清空 query 参数，后续跳转直接用 location 当作 URL
                        queryParams.clear()
                        // Later hops use the absolute Location as given; no base URL is joined to
                        // it.
                        currentUrl = location
                    } else {
                        // A non-redirect answer ends the flow at once, and its content is put into
                        // the message.
                        throw OpenGatewayException(
                            "110005", "授权流程异常，未收到预期的重定向响应,返回信息：${redirectResult.result}"
                        )
                    }
                }

                throw OpenGatewayException("110005", "授权失败，超过最大重定向次数")
            }

            return authResult
        } catch (e: OpenGatewayException) {
            // 透传SDK自定义的授权失败异常
            throw e
        } catch (e: Exception) {
            throw OpenGatewayException("110005", "授权接口调用失败: ${e.message}", e)
        }
    }

    /**
     * 解析回调 URL 中的 code 和 state
     * 当检测到重定向 URL 以 redirectUrl 开头时调用
     *
     * @return Pair<code, state>
     */
    private fun parseCodeAndState(url: String): Pair<String, String> {
        try {
            // A URL with no query gives "", which splits to one empty part and then fails the code
            // check with 110005.
            val queryString = URI(url).rawQuery ?: ""
            val params = queryString.split("&").associate {
                // Splitting on the first "=" only keeps any "=" inside the value. A part with no
                // "=" is read as "". Keys are not URL-decoded. Example:
                // "code=a%20b&state=x" gives code "a b", state "x".
                val (key, value) = it.split("=", limit = 2).let { parts -> 
                    if (parts.size == 2) parts[0] to URLDecoder.decode(parts[1], "UTF-8") else parts[0] to ""
                }
                // associate keeps the last value when a key repeats, so "code=a&code=b" yields
                // "b".
                key to value
            }

            // 检查是否有授权错误
            val errorCode = params["error"].orEmpty()
            val errorDescription = params["error_description"].orEmpty()
            // The error parameter is checked before code, so an error redirect fails even when it
            // also carries a code.
            if (errorCode.isNotEmpty()) {
                throw OpenGatewayException("110005", "授权失败: $errorCode，原因: $errorDescription")
            }

            val code = params["code"].orEmpty()
            // A missing state comes back as "", not null, so onSuccess always gets a string.
            val state = params["state"].orEmpty()

            if (code.isEmpty()) {
                throw OpenGatewayException("110005", "解析授权参数失败: code 参数为空")
            }

            return code to state
        } catch (e: OpenGatewayException) {
            throw e
        } catch (e: Exception) {
            // Failures in URI parsing or decoding, such as bad percent escapes, are reported under
            // 110005 with the cause kept.
            throw OpenGatewayException("110005", "解析授权参数失败: ${e.message}", e)
        }
    }

}
