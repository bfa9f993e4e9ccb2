/*
 * Carries the settings and callbacks for engine initialization as a typed UTS object. Every
 * setting is nullable and defaults to null, so callers pass only what they need. userId and the
 * three callbacks have no defaults and must always be supplied.
 */
package uts.sdk.modules.stkouyuSkegn

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class InitEngineOption (
    /**
     * 初始化的引擎类型
     */
    var engineType: String? = null,
    /**
     * 识别的语言类别
     */
    var languages: UTSArray<String>? = null,
    /**
     * 服务地址
     */
    var serverAddress: String? = null,
    var sdkCfgAddr: String? = null,
    /**
     * 连接超时时间
     */
    var connectTimeout: Number? = null,
    /**
     * 服务超时时间
     */
    var serverTimeout: Number? = null,
    /**
     * 资源路径
     */
    var nativeResourcePath: String? = null,
    var nativeCNResourcePath: String? = null,
    /**
     * 启用VAD
     */
    var isVADEnabled: Boolean? = null,
    /**
     * 启用SDK日志
     */
    var isSDKLogEnabled: Boolean? = null,
    /**
     * 日志级别
     */
    var logLevel: Number? = null,
    /**
     * 自动检测网络
     */
    var autoDetectNetwork: Boolean? = null,
    /**
     * provisionPath
     */
    var provisionPath: String? = null,
    /**
     * 输出日志
     */
    var isOutputLog: Boolean? = null,
    var customized_avaudiosession: Boolean? = null,
    /**
     * app key
     */
    var appKey: String? = null,
    /**
     * secret key
     */
    var secretKey: String? = null,
    // 用户id
    @JsonNotNull
    var userId: String,

    /**
     * 初始化开始回调
     */
    var onStart: () -> Unit,
    /**
     * 初始化成功回调
     */
    var onSuccess: () -> Unit,

    /**
     * 初始化失败回调
     */
    var onFailed: (String) -> Unit,
): UTSObject()
