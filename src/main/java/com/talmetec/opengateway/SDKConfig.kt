package com.talmetec.opengateway

/**
 * SDK配置数据类
 *
 * 包含运行环境、超时配置、最大重定向次数
 */
data class SDKConfig(
    val baseUrl: String = serverUrl("sit"), // 运行环境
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
         * The OpenGateway server of an environment comes from a setting, not from the code: the
         * system property "buddy.openGateway.ENV" (ENV one of dev, sit, prod; uat uses the prod
         * server), else "buddy.openGateway", else this machine.
         */
        private fun serverUrl(env: String): String =
            System.getProperty("buddy.openGateway.$env")?.takeIf { it.isNotEmpty() }
                ?: System.getProperty("buddy.openGateway")?.takeIf { it.isNotEmpty() }
                ?: "http://127.0.0.1:8080/naas"

        /**
         * Get development environment configuration
         */
        fun dev() = SDKConfig(
            baseUrl = serverUrl("dev")
        )

        /**
         * Get SIT environment configuration
         */
        fun sit() = SDKConfig(
            baseUrl = serverUrl("sit")
        )

        /**
         * Get UAT environment configuration
         */
        fun uat() = SDKConfig(
            baseUrl = serverUrl("prod")
        )

        /**
         * Get production environment configuration
         */
        fun prod() = SDKConfig(
            baseUrl = serverUrl("prod")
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
