/*
 * JSON-object form of PlayOption: path and onTick may stay null, while reading an unset lateinit
 * callback throws.
 */
package uts.sdk.modules.stkouyuSkegn

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class PlayOptionJSONObject : UTSJSONObject() {
    var path: String? = null

    // onStart 回调为播放开始
    lateinit var onStart: UTSCallback

    lateinit var onStartFail: UTSCallback

    lateinit var onPlayEnd: UTSCallback

    var onTick: UTSCallback? = null
}
