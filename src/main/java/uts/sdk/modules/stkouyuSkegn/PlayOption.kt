package uts.sdk.modules.stkouyuSkegn

import io.dcloud.uts.UTSObject

/**
 * 点播传入的多个回调
 */
open class PlayOption (
    // 需要开始播放的文件
    var path: String? = null,

    // onStart 回调为播放开始
    var onStart: () -> Unit,

    // onStartFail 回调为播放开始失败，失败原因在参数里面
    var onStartFail: (String) -> Unit,

    // onPlayEnd 回调为播放结束
    var onPlayEnd: () -> Unit,
    // onTick 回调为播放中的时间，有两个参数
    var onTick: ((Number, Number) -> Unit)? = null,
): UTSObject()
