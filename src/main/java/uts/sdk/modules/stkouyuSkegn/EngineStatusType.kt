package uts.sdk.modules.stkouyuSkegn

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Status codes are plain numbers; EngineStatus in Index.kt uses 1 and 2.
 */
open class EngineStatusType (
    // 未初始化
    @JsonNotNull
    var UNINITIALIZED:Number,
    // 已初时化
    @JsonNotNull
    var INITIALIZED:Number
): UTSObject()
