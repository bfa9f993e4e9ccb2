/*
 * Declares the operations a speech engine implementation offers: permission requests, engine setup
 * and removal, recording control, playback control, and queries for the engine status and the last
 * recording's path.
 */
package uts.sdk.modules.stkouyuSkegn

interface Skegn {
    
    // 请求系统权限
    fun requestPermission(option: RequestPermissionOption)
    
    // 初始化录音和语音引擎
    fun initEngine(option: InitEngineOption)
    
    // 开始执行录音操作
    fun startRecord(option: StartRecordOption)
    
    // 手动结束录制
    fun stopRecord()
    
    // 取消录音
    fun cancelRecord()
    
    // 开始播放音频
    fun startPlay(option: PlayOption)
    
    // 手动停止播放
    fun stopPlay()
    
    // 获取语音引擎状态
    fun getEngineStatus(): Number
    
    // 上次录音文件的路径
    fun getLastRecordPath(): String
    
    // 删除语音引擎实例
    fun deleteEngine()
}
