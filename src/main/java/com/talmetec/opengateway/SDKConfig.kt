package com.talmetec.opengateway

/**
 * SDK配置数据类
 *
 * 包含运行环境、超时配置、最大重定向次数
 */
data class SDKConfig(
    val baseUrl: String = "https://sit.opengateway.example/naas", // 运行环境
    val connectTimeout: Long = 30_000,    // 连接超时(ms)
    val readTimeout: Long = 30_000,       // 读取超时(ms)
    val maxRedirects: Int = 10,           // 最大重定向次数
    val networkRequestTimeout: Long = 30_000  // 网络请求超时(ms)
) {
    /**
     * Each preset overrides only baseUrl. Timeouts stay at 30 000 ms and maxRedirects at 10.
     */
    companion object {
        /**
         * Get development environment configuration
         */
        fun dev() = SDKConfig(
            baseUrl = "http://203.0.113.10:9302"
        )

        /**
         * Get SIT environment configuration
         */
        fun sit() = SDKConfig(
            baseUrl = "https://sit.opengateway.example/naas"
        )

        /**
         * Get UAT environment configuration
         */
        fun uat() = SDKConfig(
            baseUrl = "https://prod.opengateway.example/naas"
        )

        /**
         * Get production environment configuration
         */
        fun prod() = SDKConfig(
            baseUrl = "https://prod.opengateway.example/naas"
        )

        /**
         * Get environment configuration from environment name
         *
         * @param env Environment name: dev/sit/uat/prod
         * @return SDKConfig for the specified environment
         */
        fun fromEnv(env: String): SDKConfig {
            // Matching ignores case, so "PROD" selects prod(). Any unrecognised name, including an
            // empty string, returns sit() instead of throwing.
            return when (env.lowercase()) {
                "dev" -> dev()
                "sit" -> sit()
                "uat" -> uat()
                "prod" -> prod()
                else -> sit()
            }
        }
    }
}
