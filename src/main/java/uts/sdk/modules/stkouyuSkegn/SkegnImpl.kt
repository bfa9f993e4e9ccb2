/*
 * Connects the Skegn plugin interface to the SkEgnManager speech-evaluation SDK on Android. Each
 * method reads an option object, copies only its non-null fields onto an SDK settings object,
 * wraps the option's callbacks in an SDK listener, and then calls the manager singleton obtained
 * from the application context. The class holds no fields, so engine and recording state live only
 * in that singleton. getEngineStatus, getLastRecordPath and the stop, cancel and delete calls
 * therefore report on or act on whatever the earlier initEngine, startRecord and startPlay calls
 * left in the manager.
 */
package uts.sdk.modules.stkouyuSkegn

import android.Manifest
import android.media.MediaRecorder
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnInitEngineListener
import com.stkouyu.listener.OnPlayerListener
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.EngineSetting
import com.stkouyu.setting.RecordSetting
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.lastIndexOf
import io.dcloud.uts.substring

open class SkegnImpl : Skegn {
    override fun requestPermission(option: RequestPermissionOption) {
        // These defaults apply only when option.permissions is null; a supplied list replaces them
        // entirely and is not merged with them.
        var permissions = _uA(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        );
        if(option.permissions != null) {
            permissions = option.permissions!!
        }
		// The check collects the permissions not yet granted. When none are missing, onGrant fires
		// at once with true and the full list, and no system dialog is shown.
		val unPermissions = UTSAndroid.getSystemPermissionDenied(UTSAndroid.uniActivity!!, permissions);
        if(unPermissions.length != 0) {

            // The request covers the whole list, not just the denied entries, and its two outcomes
            // are forwarded to onGrant or onDenied.
            UTSAndroid.requestSystemPermission(UTSAndroid.uniActivity!!, permissions, fun(allRight: Boolean, grantedList: UTSArray<String>) {
                option.onGrant(allRight, grantedList)
            }, fun(doNotAskAgain: Boolean, grantedList: UTSArray<String>): Unit {
                option.onDenied(doNotAskAgain, grantedList)
            })
        } else {
            option.onGrant(true, permissions)
        }
    }
		
    override fun initEngine(option: InitEngineOption){
        val engineSetting = EngineSetting.getInstance(UTSAndroid.appContext)
		// The listener is attached before any other setting and before the init call at the end,
		// so the start, success and failure callbacks reach the option.
		engineSetting.setOnInitEngineListener(object : OnInitEngineListener {
		    override fun onStartInitEngine() {
		        option.onStart()
		    }
		
		    override fun onInitEngineSuccess() {
		        option.onSuccess()
		    }
		
		    override fun onInitEngineFailed(msg: String) {
				option.onFailed(msg)
		    }
		});
		// Setting a server address also resets sdkCfgAddr. Because the sdkCfgAddr check runs
		// afterwards, an explicit sdkCfgAddr still wins when both are given.
		if( option.serverAddress != null){
			engineSetting.setServerAddress(option.serverAddress);
			engineSetting.setSdkCfgAddr("");
		}
		if(option.sdkCfgAddr != null){
			engineSetting.setSdkCfgAddr(option.sdkCfgAddr);
		}
		if( option.connectTimeout!= null){
			engineSetting.setConnectTimeout(option.connectTimeout  as kotlin.Int);
		}
		if(option.serverTimeout != null){
			engineSetting.setServerTimeout(option.serverTimeout as kotlin.Int);
		}
		if( option.nativeResourcePath != null){
			engineSetting.setNativeResourcePath(option.nativeResourcePath);
		}
		if(option.nativeCNResourcePath != null){
			engineSetting.setNativeCNResourcePath(option.nativeCNResourcePath);
		}
		if(option.isVADEnabled != null){
			engineSetting.setVADEnabled(option.isVADEnabled  as kotlin.Boolean);
		}
		
		// Any logLevel turns SDK logging on, but the isSDKLogEnabled check below runs later and
		// can override it. For example, logLevel 3 with isSDKLogEnabled false stores the level but
		// leaves logging off.
		if(option.logLevel != null ){
			engineSetting.setSDKLogEnabled(true);
			engineSetting.setLogLevel(option.logLevel as kotlin.Int) 
		}
		if(option.isSDKLogEnabled != null ){
			engineSetting.setSDKLogEnabled(option.isSDKLogEnabled as kotlin.Boolean) 
		}
		if(option.autoDetectNetwork != null){
			engineSetting.setAutoDetectNetwork(option.autoDetectNetwork as kotlin.Boolean);
		}
		if(option.provisionPath != null){
			engineSetting.setProvisionPath(option.provisionPath);
		}
		// The presence of engineType selects initEngine with that type applied to the setting;
		// without it, initCloudEngine is used with the same keys and settings.
		if(option.engineType != null){
			engineSetting.setEngineType(option.engineType);
			SkEgnManager.getInstance(UTSAndroid.appContext).initEngine(option.appKey,option.secretKey,option.userId,engineSetting);
		}else{
			SkEgnManager.getInstance(UTSAndroid.appContext).initCloudEngine(option.appKey,option.secretKey,option.userId,engineSetting);
		}
    }

    override fun startRecord(option: StartRecordOption){
		// Callbacks that carry results or errors go straight to the option. onPause, onTick and
		// onRecording are optional and are skipped while null.
		val onRecorderListener = object :OnRecorderListener() {
			override fun onStart() {
				option.onStart()
			}
			override fun onStartRecordFail(msg: String){
				option.onStartFail(msg)
			}
		    override fun onPause() {
				if(option.onPause != null){
					option.onPause!!()
				}
		    }
			override fun onTick(millisUntilFinished:Long,percentUntilFinished:Double) {
				if(option.onTick != null){
					option.onTick!!(millisUntilFinished,percentUntilFinished)
				}
			}
			override fun onRecordEnd() {
			 	option.onRecordEnd()
			}
			override fun onRecording(vad_status:Int,sound_intensity:Int) {
				if(option.onRecording != null){
					option.onRecording!!(vad_status,sound_intensity)
				}
			}
			override fun onScore(res:String){
				option.onResult(res)
			}
		};
		val setting :RecordSetting= RecordSetting();
		// The microphone source is set on every call, including the existing-file branch below.
		setting.setAudioSource(MediaRecorder.AudioSource.MIC);
		// coreType is pulled out of the request map for its own setter, while the whole map is
		// still serialized into the request at the end.
		if(option.request["coreType"] != null){
			setting.setCoreType(option.request["coreType"] as String)
		}
		if(option.coreProvideType != null){
			setting.setCoreProvideType(option.coreProvideType)
		}
		if(option.seek != null){
			setting.setSeek(option.seek  as kotlin.Int)
		}
		if(option.ref_length != null){
			setting.setRef_length(option.ref_length as kotlin.Int)
		}
		if(option.autoRetry != null){
			setting.setAutoRetry(option.autoRetry as kotlin.Boolean)
		}
		if(option.forceRecord != null){
			setting.setForceRecord(option.forceRecord as kotlin.Boolean)
		}
		if(option.recordName != null){
			setting.setRecordName(option.recordName)
		}
		// This directory and any recordName set above are overwritten later when audioPath is
		// given.
		if(option.recordDirPath != null){
			setting.setRecordFilePath(option.recordDirPath)
		}
		if(option.errIds != null){
			setting.setErrIds(option.errIds);
		}
		if(option.isNeedSoundIntensity != null){
			setting.setNeedSoundIntensity(option.isNeedSoundIntensity as kotlin.Boolean)
		}
		if(option.audioType != null){
			setting.setAudioType(option.audioType)
		}
		if(option.sampleRate != null){
			setting.setSampleRate(option.sampleRate as kotlin.Int)
		}
		if(option.compress != null){
			setting.setCompress(option.compress)
		}
		if(option.max_ogg_delay != null){
			setting.setMax_ogg_delay(option.max_ogg_delay as kotlin.Int)
		}
		if(option.serverTimeout!= null){
			setting.setServerTimeout(option.serverTimeout as kotlin.Int)
		}
		if(option.duration != null){
			setting.setDuration(option.duration as kotlin.Int)
		}
		if(option.durationInterval != null){
			setting.setDurationInterval(option.durationInterval as kotlin.Int)
		}
		if(option.chunkSize != null){
			setting.setChunkSize(option.chunkSize as kotlin.Int)
		}
		if(option.customized_sig_url != null){
			setting.setCustomized_sig_url(option.customized_sig_url)
		}
		if(option.customized_sig != null){
			// The signature object is passed to the SDK as a JSON string, not as a map.
			setting.setCustomized_sig(JSON.stringify(option.customized_sig))
		}
		setting.setRequest(JSON.stringify(option.request));
		
		if(option.audioPath != null){
			// Evaluate an existing audio file: split its path into directory and file name
			val filePath = option.audioPath;
			// For "/sdcard/a/b.wav", lastIndex is 9, so parent is "/sdcard/a" and fileName is
			// "/b.wav", which keeps the leading slash.
			val lastIndex = filePath!!.lastIndexOf("/" )
			val parent =  filePath.substring(0, lastIndex)
			val fileName =filePath.substring(lastIndex)
			setting.setRecordFilePath(parent);
			setting.setRecordName(fileName);
			// The file is evaluated through the same listener, so onScore and the other callbacks
			// report as they would for a live recording.
			SkEgnManager.getInstance(UTSAndroid.appContext).existsAudioTrans(setting,onRecorderListener);
		}else{
			SkEgnManager.getInstance(UTSAndroid.appContext).startRecord(setting,onRecorderListener);
		}
    }
    override fun stopRecord(){
		SkEgnManager.getInstance(UTSAndroid.appContext).stopRecord();
    }

    override fun cancelRecord(){
		SkEgnManager.getInstance(UTSAndroid.appContext).cancel();
    }

    override fun startPlay(option: PlayOption){
		val playerListener = object :OnPlayerListener {
			override fun onPlayStart() {
				option.onStart()
			}
			override fun onPlayStartFail(msg:String) {
				option.onStartFail(msg);
			}
			override fun onPlayEnd() {
				option.onPlayEnd()
			}
			override fun onTick(millisFinished:Long,percentFinished:Double) {
				if(option.onTick != null){
					option.onTick!!(millisFinished,percentFinished)
				}
			}
		};
		// The listener is registered on the shared manager before playback starts. A null path
		// uses the manager's playback call instead of playWithPath.
		SkEgnManager.getInstance(UTSAndroid.appContext).setPlayerListener(playerListener);
		if(option.path != null){
			SkEgnManager.getInstance(UTSAndroid.appContext).playWithPath(option.path);
		}else{
			SkEgnManager.getInstance(UTSAndroid.appContext).playback();
		}
    }

    override fun stopPlay(){
		SkEgnManager.getInstance(UTSAndroid.appContext).stopPlay();
    }

    /**
     * The status is derived solely from whether the manager reports a current engine type, and it
     * is returned as one of the EngineStatus number constants.
     */
    override fun getEngineStatus(): Number{
		if(SkEgnManager.getInstance(UTSAndroid.appContext).getCurrentEngineType() != null){
			return EngineStatus.INITIALIZED
		}
		return EngineStatus.UNINITIALIZED
    }
    override fun getLastRecordPath(): String{
		var path = SkEgnManager.getInstance(UTSAndroid.appContext).getLastRecordPath();
		// A null path from the manager becomes an empty string, so the declared non-null String
		// return holds.
		if(path == null) path =  "";
		return path;
    }
    /**
     * Cleanup is handed to the manager's recycle call; getEngineStatus afterwards depends on what
     * that call leaves as the current engine type.
     */
    override fun deleteEngine() {
		SkEgnManager.getInstance(UTSAndroid.appContext).recycle();
    }
}
