/*
 * Holds the same recording settings as StartRecordOption, but as a UTSJSONObject subclass with
 * mutable properties instead of constructor arguments. Each callback is typed as UTSCallback
 * rather than as a Kotlin function type. Nothing is set on construction, so a caller fills the
 * fields after creating the object.
 */
package uts.sdk.modules.stkouyuSkegn

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class StartRecordOptionJSONObject : UTSJSONObject() {
    open var coreProvideType: String? = null
    /**
     * 是否需要实时获取声音大小
     */
    open var isNeedSoundIntensity: Boolean? = null
    /**
     * 音频类型
     * uts runtime
     */
    open var audioType: String? = null
    /**
     * 音频采样率
     * uts runtime
     */
    open var sampleRate: Number? = null
    /**
     * 录音通道数
     * uts runtime
     */
    open var channel: Number? = null
    open var audioPath: String? = null
    /**
     * 录音保存路径
     */
    open var recordDirPath: String? = null
    /**
     * 录音名称
     */
    open var recordName: String? = null
    /**
     * 是否强制录制，不考虑静音情况
     */
    open var forceRecord: Boolean? = null
    open var seek: Number? = null
    open var ref_length: Number? = null
    open var autoRetry: Boolean? = null
    open var errIds: UTSArray<String>? = null
    open var max_ogg_delay: Number? = null
    open var compress: String? = null
    open var serverTimeout: Number? = null
    open var duration: Number? = null
    open var durationInterval: Number? = null
    open var chunkSize: Number? = null
    open var isVADEnabled: Boolean? = null
    open var customized_sig_url: String? = null
    open var customized_sig: UTSJSONObject? = null
    /**
     * request and the four lateinit callbacks below have no default. Reading any of them before it
     * is assigned throws UninitializedPropertyAccessException, so each must be set before use.
     */
    lateinit open var request: UTSJSONObject
    lateinit open var onStart: UTSCallback ////开始录音时的回调
    lateinit open var onStartFail: UTSCallback ////开始录音失败时的回调
    /**
     * The optional callbacks stay null unless assigned, so code that invokes them has to check for
     * null first.
     */
    open var onPause: UTSCallback? = null ////暂停录音时的回调
    open var onTick: UTSCallback? = null ///录音过程中的时长回调，如果传了该值，将定时返回已录制的时长，秒
    open var onRecording: UTSCallback? = null ///正在录音的回调，当录音时调用
    lateinit open var onRecordEnd: UTSCallback ///录音完成后的回调
    lateinit open var onResult: UTSCallback ///录音识别结果回调
}
