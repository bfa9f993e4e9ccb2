/*
 * Defines the status codes (1 uninitialized, 2 initialized) and creates Skegn instances,
 * optionally registered with the JavaScript bridge.
 */
package uts.sdk.modules.stkouyuSkegn

import io.dcloud.uts.UTSBridge

/**
 * skegn 引擎状态
 */
val EngineStatus : EngineStatusType = EngineStatusType(
    UNINITIALIZED = 1,
    INITIALIZED = 2,
)


/**
 * 创建一个skegn实例
 */
fun NewSkegn(): Skegn {
    return SkegnImpl()
}


fun NewSkegnByJs() : Int {
    return UTSBridge.registerJavaScriptClassInstance(SkegnByJsProxy(NewSkegn()))
}
