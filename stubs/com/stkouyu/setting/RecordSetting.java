// Stand-in of the speech SDK (not served by any registry here): the settings of one recording.
package com.stkouyu.setting;

import java.util.List;

public class RecordSetting {
    private int audioSource;
    private String coreType;
    /**
     * In this stub these values are only stored: nothing reads the provide type, seek, reference
     * length, retry, force, error ids, audio type, compression, ogg delay, timeout, chunk size or
     * signature settings, unlike the SDK, which applies them to its recording and evaluation.
     */
    private String coreProvideType;
    private int seek;
    private int refLength;
    private boolean autoRetry;
    private boolean forceRecord;
    private String recordName;
    private String recordFilePath;
    private List<String> errIds;
    private boolean needSoundIntensity;
    private String audioType;
    private int sampleRate;
    private String compress;
    private int maxOggDelay;
    private int serverTimeout;
    private int duration;
    private int durationInterval;
    private int chunkSize;
    private String customizedSigUrl;
    private String customizedSig;
    private String request;

    public int getAudioSource() { return audioSource; }
    public void setAudioSource(int audioSource) { this.audioSource = audioSource; }
    public String getCoreType() { return coreType; }
    public void setCoreType(String coreType) { this.coreType = coreType; }
    public void setCoreProvideType(String coreProvideType) { this.coreProvideType = coreProvideType; }
    public void setSeek(int seek) { this.seek = seek; }
    public void setRef_length(int refLength) { this.refLength = refLength; }
    public void setAutoRetry(boolean autoRetry) { this.autoRetry = autoRetry; }
    public void setForceRecord(boolean forceRecord) { this.forceRecord = forceRecord; }
    public String getRecordName() { return recordName; }
    public void setRecordName(String recordName) { this.recordName = recordName; }
    public String getRecordFilePath() { return recordFilePath; }
    public void setRecordFilePath(String recordFilePath) { this.recordFilePath = recordFilePath; }
    public void setErrIds(List<String> errIds) { this.errIds = errIds; }
    public boolean isNeedSoundIntensity() { return needSoundIntensity; }
    public void setNeedSoundIntensity(boolean needSoundIntensity) { this.needSoundIntensity = needSoundIntensity; }
    public void setAudioType(String audioType) { this.audioType = audioType; }
    public int getSampleRate() { return sampleRate; }
    public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
    public void setCompress(String compress) { this.compress = compress; }
    public void setMax_ogg_delay(int maxOggDelay) { this.maxOggDelay = maxOggDelay; }
    public void setServerTimeout(int serverTimeout) { this.serverTimeout = serverTimeout; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getDurationInterval() { return durationInterval; }
    public void setDurationInterval(int durationInterval) { this.durationInterval = durationInterval; }
    public void setChunkSize(int chunkSize) { this.chunkSize = chunkSize; }
    public void setCustomized_sig_url(String url) { customizedSigUrl = url; }
    public void setCustomized_sig(String sig) { customizedSig = sig; }
    public String getRequest() { return request; }
    public void setRequest(String request) { this.request = request; }
}
