/*
 * Mirrors InitEngineOption field for field as a UTSJSONObject subclass, so the same initialization
 * settings can arrive as a JSON-style object. Optional settings default to null. userId and the
 * callbacks are lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package uts.sdk.modules.stkouyuSkegn

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

/**
 * Unlike InitEngineOption, the callbacks are typed as UTSCallback, so this class does not fix how
 * many arguments they take or their types.
 */
open class InitEngineOptionJSONObject : UTSJSONObject() {
    /**
     * 初始化的引擎类型
     */
    var engineType: String? = null
    /**
     * 识别的语言类别
     */
    var languages: UTSArray<String>? = null
    /**
     * 服务地址
     */
    var serverAddress: String? = null
    var sdkCfgAddr: String? = null
    /**
     * 连接超时时间
     */
    var connectTimeout: Number? = null
    /**
     * 服务超时时间
     */
    var serverTimeout: Number? = null
    /**
     * 资源路径
     */
    var nativeResourcePath: String? = null
    var nativeCNResourcePath: String? = null
    /**
     * 启用VAD
     */
    var isVADEnabled: Boolean? = null
    /**
     * 启用SDK日志
     */
    var isSDKLogEnabled: Boolean? = null
    /**
     * 日志级别
     */
    var logLevel: Number? = null
    /**
     * 自动检测网络
     */
    var autoDetectNetwork: Boolean? = null
    /**
     * provisionPath
     */
    var provisionPath: String? = null
    /**
     * 输出日志
     */
    var isOutputLog: Boolean? = null

    /**
     * customized_avaudiosession keeps the same underscore name as the field in InitEngineOption.
     */
    var customized_avaudiosession: Boolean? = null
    /**
     * app key
     */
    var appKey: String? = null
    /**
     * secret key
     */
    var secretKey: String? = null
    // 用户id
    lateinit var userId: String

    /**
     * 初始化开始回调
     */
    lateinit var onStart: UTSCallback
    /**
     * 初始化成功回调
     */
    lateinit var onSuccess: UTSCallback

    /**
     * 初始化失败回调
     */
    lateinit var onFailed: UTSCallback
}
