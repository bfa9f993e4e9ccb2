/*
 * Declares the set of options passed when a recording starts, as a UTSObject whose constructor
 * takes every setting by name. Most settings default to null and so may be left out. request and
 * the onStart, onStartFail, onRecordEnd and onResult callbacks have no default and must be given
 * at construction. Callbacks are plain Kotlin function types, and onTick and onRecording each
 * receive two Numbers.
 */
package uts.sdk.modules.stkouyuSkegn

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

/**
 * Every property is open, so a subclass may override any of them. request is typed non-null and is
 * also marked with JsonNotNull.
 */
open class StartRecordOption (
  open var coreProvideType: String? = null,
  /**
   * 是否需要实时获取声音大小
   */
  open var isNeedSoundIntensity: Boolean? = null,
  /**
   * 音频类型
   * uts runtime
   */
  open var audioType: String? = null,
  /**
   * 音频采样率
   * uts runtime
   */
  open var sampleRate: Number? = null,
  /**
   * 录音通道数
   * uts runtime
   */
  open var channel: Number? = null,

  open var audioPath: String? = null,
  /**
   * 录音保存路径
   */
  open var recordDirPath: String? = null,
  /**
   * 录音名称
   */
  open var recordName: String? = null,
  /**
   * 是否强制录制，不考虑静音情况
   */
  open var forceRecord: Boolean? = null,

  open var seek: Number? = null,
  open var ref_length: Number? = null,
  open var autoRetry: Boolean? = null,
  open var errIds: UTSArray<String>? = null,
  open var max_ogg_delay: Number? = null,
  open var compress: String? = null,
  open var serverTimeout: Number? = null,
  open var duration: Number? = null,
  open var durationInterval: Number? = null,
  open var chunkSize: Number? = null,

  open var isVADEnabled: Boolean? = null,
  open var customized_sig_url: String? = null,
  open var customized_sig: UTSJSONObject? = null,
  @JsonNotNull
  open var request: UTSJSONObject,
  open var onStart: () -> Unit,////开始录音时的回调
  open var onStartFail: (result: String) -> Unit,////开始录音失败时的回调
  open var onPause: (() -> Unit)? = null,////暂停录音时的回调
  open var onTick: ((millisUntilFinished: Number, percentUntilFinished: Number) -> Unit)? = null,///录音过程中的时长回调，如果传了该值，将定时返回已录制的时长，秒
  open var onRecording: ((vad_status: Number, sound_intensity: Number) -> Unit)? = null,///正在录音的回调，当录音时调用
  open var onRecordEnd: () -> Unit,///录音完成后的回调
  open var onResult: (result: String) -> Unit///录音识别结果回调
) : UTSObject()
