/*
 * Adapts a Skegn implementation for calls from the JS side by forwarding each ByJs method to the
 * wrapped instance. Methods that take options rebuild the typed option object from the JSON option
 * object and wrap the JSON callbacks in Kotlin lambdas. Methods without options forward directly,
 * and the two query methods return the instance's value unchanged.
 */
package uts.sdk.modules.stkouyuSkegn

import io.dcloud.uts.UTSArray

open class SkegnByJsProxy {
    /**
     * Every forwarded call goes to this instance, which the constructor sets.
     */
    var __instance:Skegn;

   public constructor(ins:Skegn) {
        this.__instance = ins;
   }

   open fun requestPermissionByJs(option: RequestPermissionOptionJSONObject){
       // Each lambda reads the JSON object's callback only when the engine fires it. onGrant and
       // onDenied are lateinit, so they must be assigned by then, or reading them throws.
       return this.__instance.requestPermission(RequestPermissionOption(option.permissions, { granted:Boolean, grantedList:UTSArray<String> -> option.onGrant.invoke(granted, grantedList) }, { doNotAskAgain:Boolean, grantedList:UTSArray<String> -> option.onDenied.invoke(doNotAskAgain, grantedList) }));
    }

   open fun initEngineByJs(option: InitEngineOptionJSONObject){
       // Arguments are passed by position, so their order must match InitEngineOption's
       // constructor parameters. The three callbacks are wrapped the same way as the permission
       // callbacks.
       return this.__instance.initEngine(InitEngineOption(option.engineType, option.languages, option.serverAddress, option.sdkCfgAddr, option.connectTimeout, option.serverTimeout, option.nativeResourcePath, option.nativeCNResourcePath, option.isVADEnabled, option.isSDKLogEnabled, option.logLevel, option.autoDetectNetwork, option.provisionPath, option.isOutputLog, option.customized_avaudiosession, option.appKey, option.secretKey, option.userId, { option.onStart.invoke() }, { option.onSuccess.invoke() }, { res:String -> option.onFailed.invoke(res) }));
    }

   open fun startRecordByJs(option: StartRecordOptionJSONObject){
       // onPause, onTick and onRecording are invoked with ?., so a missing JS handler is skipped.
       // onStart, onStartFail, onRecordEnd and onResult are invoked directly.
       return this.__instance.startRecord(StartRecordOption(option.coreProvideType, option.isNeedSoundIntensity, option.audioType, option.sampleRate, option.channel, option.audioPath, option.recordDirPath, option.recordName, option.forceRecord, option.seek, option.ref_length, option.autoRetry, option.errIds, option.max_ogg_delay, option.compress, option.serverTimeout, option.duration, option.durationInterval, option.chunkSize, option.isVADEnabled, option.customized_sig_url, option.customized_sig, option.request, { option.onStart.invoke() }, { res:String -> option.onStartFail.invoke(res) }, { option.onPause?.invoke() }, { millisUntilFinished:Number, percentUntilFinished:Number -> option.onTick?.invoke(millisUntilFinished, percentUntilFinished) }, { vad_status:Number, sound_intensity:Number -> option.onRecording?.invoke(vad_status, sound_intensity) }, { option.onRecordEnd.invoke() }, { res:String -> option.onResult.invoke(res) }));
    }

   open fun stopRecordByJs(){
       return this.__instance.stopRecord();
    }

   open fun cancelRecordByJs(){
       return this.__instance.cancelRecord();
    }

   open fun startPlayByJs(option: PlayOptionJSONObject){
       // Only onTick is optional here; the other playback callbacks are invoked directly.
       return this.__instance.startPlay(PlayOption(option.path, { option.onStart.invoke() }, { res:String -> option.onStartFail.invoke(res) }, { option.onPlayEnd.invoke() }, { millisFinished:Number, percentFinished:Number -> option.onTick?.invoke(millisFinished, percentFinished) }));
    }

   open fun stopPlayByJs(){
       return this.__instance.stopPlay();
    }

   open fun getEngineStatusByJs(): Number {
       return this.__instance.getEngineStatus();
   }

   open fun getLastRecordPathByJs(): String {
       return this.__instance.getLastRecordPath();
   }

   open fun deleteEngineByJs(){
       return this.__instance.deleteEngine();
    }

}
