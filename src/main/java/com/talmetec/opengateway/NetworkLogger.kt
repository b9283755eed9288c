/*
 * Formats HTTP request, response, redirect and error reports as framed text blocks and writes them
 * to Logcat under one tag. Each logging call returns early unless OpenGatewaySDK.debugMode is on
 * and logLevel is not NONE. logLevel then decides whether headers and bodies are added. The two
 * extract functions turn an HttpURLConnection's request properties and response header fields into
 * maps of the types that logRequest and logResponse take. logLevel is a plain shared var that
 * every call reads.
 */
package com.talmetec.opengateway

import android.util.Log
import org.json.JSONObject
import java.net.HttpURLConnection

/**
 * 网络请求响应日志工具
 *
 * 用于打印网络请求的详细信息，包括：
 * - 请求 URL、方法、请求头、请求体
 * - 响应状态码、响应头、响应体
 * - 请求耗时、错误信息
 * - 重定向信息
 */
internal object NetworkLogger {

    private const val TAG = "OpenGatewaySDK"

    /**
     * 日志级别
     */
    enum class LogLevel {
        /**
         * 不打印日志
         */
        NONE,

        /**
         * 只打印基本信息（URL、方法、状态码）
         */
        BASIC,

        /**
         * 打印基本信息 + 请求/响应头
         */
        HEADERS,

        /**
         * 打印所有信息（包括请求/响应体）
         */
        BODY
    }

    /**
     * 当前日志级别（默认为 BODY）
     */
    var logLevel: LogLevel = LogLevel.BODY

    /**
     * 记录请求信息
     */
    fun logRequest(
        method: String,
        url: String,
        headers: Map<String, String> = emptyMap(),
        body: String? = null
    ) {
        // The check runs on every call, so a change to debugMode or logLevel applies from the next
        // log line onward.
        if (!OpenGatewaySDK.debugMode || logLevel == LogLevel.NONE) return

        val separator = "═".repeat(60)
        val sb = StringBuilder()

        sb.appendLine()
        sb.appendLine(separator)
        sb.appendLine("➤ REQUEST")
        sb.appendLine(separator)

        // 基本信息
        sb.appendLine("Method: $method")
        sb.appendLine("URL: $url")
        // Prints the raw epoch-millisecond timestamp without formatting.
        sb.appendLine("Time: ${System.currentTimeMillis()}")

        // 请求头
        if (logLevel >= LogLevel.HEADERS && headers.isNotEmpty()) {
            // This is reached only at HEADERS or BODY, because enum >= compares declaration order;
            // an empty map prints no Headers section.
            sb.appendLine("\nHeaders:")
            headers.forEach { (key, value) ->
                sb.appendLine("  $key: $value")
            }
        }

        // 请求体
        if (logLevel >= LogLevel.BODY && !body.isNullOrEmpty()) {
            sb.appendLine("\nBody:")
            // A body that parses as a JSON object is re-indented; arrays and plain text are
            // printed unchanged.
            sb.appendLine(formatJson(body))
        }

        sb.appendLine(separator)

        Log.d(TAG, sb.toString())
    }

    /**
     * 记录响应信息
     */
    fun logResponse(
        url: String,
        statusCode: Int,
        statusMessage: String,
        headers: Map<String, List<String>> = emptyMap(),
        body: String? = null,
        duration: Long
    ) {
        if (!OpenGatewaySDK.debugMode || logLevel == LogLevel.NONE) return

        val separator = "═".repeat(60)
        val sb = StringBuilder()

        sb.appendLine()
        sb.appendLine(separator)
        sb.appendLine("➤ RESPONSE")
        sb.appendLine(separator)

        // 基本信息
        sb.appendLine("URL: $url")
        sb.appendLine("Status Code: $statusCode")
        sb.appendLine("Status Message: $statusMessage")
        sb.appendLine("Duration: ${duration}ms")

        // 响应头
        if (logLevel >= LogLevel.HEADERS && headers.isNotEmpty()) {
            sb.appendLine("\nHeaders:")
            headers.forEach { (key, values) ->
                values.forEach { value ->
                    sb.appendLine("  $key: $value")
                }
            }
        }

        // 响应体
        if (logLevel >= LogLevel.BODY && !body.isNullOrEmpty()) {
            sb.appendLine("\nBody:")
            sb.appendLine(formatJson(body))
        }

        sb.appendLine(separator)

        val message = sb.toString()

        // 根据状态码选择日志级别
        when {
            // The log priority follows the status code: 204 gives debug, 302 gives info and 404
            // gives warn. Anything outside 200–499, including 1xx, 5xx or negative values, gives
            // error.
            statusCode in 200..299 -> Log.d(TAG, message)  // 成功
            statusCode in 300..399 -> Log.i(TAG, message)   // 重定向
            statusCode in 400..499 -> Log.w(TAG, message)   // 客户端错误
            else -> Log.e(TAG, message)                      // 其他（服务器错误等）
        }
    }

    /**
     * 记录重定向信息
     */
    fun logRedirect(
        fromUrl: String,
        toUrl: String,
        responseCode: Int
    ) {
        if (!OpenGatewaySDK.debugMode || logLevel == LogLevel.NONE) return

        val separator = "─".repeat(60)
        val sb = StringBuilder()

        sb.appendLine()
        sb.appendLine(separator)
        sb.appendLine("➤ REDIRECT ($responseCode)")
        sb.appendLine(separator)
        sb.appendLine("From: $fromUrl")
        sb.appendLine("To: $toUrl")
        sb.appendLine(separator)

        Log.i(TAG, sb.toString())
    }

    /**
     * 记录错误信息
     */
    fun logError(
        url: String,
        error: Throwable,
        duration: Long
    ) {
        if (!OpenGatewaySDK.debugMode || logLevel == LogLevel.NONE) return

        val separator = "═".repeat(60)
        val sb = StringBuilder()

        sb.appendLine()
        sb.appendLine(separator)
        sb.appendLine("➤ ERROR")
        sb.appendLine(separator)
        sb.appendLine("URL: $url")
        sb.appendLine("Duration: ${duration}ms")
        sb.appendLine("Error: ${error.javaClass.simpleName}")
        sb.appendLine("Message: ${error.message}")
        sb.appendLine("\nStack Trace:")
        // stackTraceToString includes any causes, and the trace is printed at every level except
        // NONE.
        sb.appendLine(error.stackTraceToString())
        sb.appendLine(separator)

        Log.e(TAG, sb.toString())
    }

    /**
     * 格式化 JSON 字符串（美化输出）
     */
    private fun formatJson(json: String): String {
        // toString(2) indents by two spaces, so {"a":1} becomes three lines. Any parse failure
        // returns the input string as it was.
        return try {
            val jsonObject = JSONObject(json)
            jsonObject.toString(2)
        } catch (e: Exception) {
            // 如果解析失败，返回原字符串
            json
        }
    }

    /**
     * 从 HttpURLConnection 中提取请求头信息
     */
    fun extractRequestHeaders(connection: HttpURLConnection): Map<String, String> {
        // Entries with a null key or an empty value list are skipped, and several values are
        // joined, so [a, b] becomes "a, b". This must run before the connection is established,
        // because requestProperties throws IllegalStateException after that.
        val headers = mutableMapOf<String, String>()

        // 获取请求头，跳过空值列表
        connection.requestProperties.forEach { (key, value) ->
            if (key != null && value!!.isNotEmpty()) {
                headers[key] = value.joinToString(", ")
            }
        }

        return headers
    }

    /**
     * 从 HttpURLConnection 中提取响应头信息
     *
     * 按索引遍历响应头，遇到空的头名称时结束（索引 0 的状态行除外）
     */
    fun extractResponseHeaders(connection: HttpURLConnection): Map<String, List<String>> {
        // mutableMapOf is a LinkedHashMap, so header names keep the server's casing and the order
        // in which each first appears.
        val headers = mutableMapOf<String, List<String>>()

        var index = 0
        while (true) {
            // Index 0 with a null key is the status line and is skipped. Otherwise iteration stops at
            // the first index whose key is null. The value at that index is not read, and entries
            // after it are never visited.
            val key = connection.getHeaderFieldKey(index) ?: if (index == 0) { index++; continue } else return headers
            val value = connection.getHeaderField(index)
            // Repeated names accumulate: two Set-Cookie fields give one key with a two-element
            // list, which logResponse prints as two lines.
            headers[key] = headers.getOrDefault(key, emptyList()) + value
            index++
        }
    }
}
