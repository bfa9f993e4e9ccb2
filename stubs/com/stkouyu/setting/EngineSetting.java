// Stand-in of the speech SDK (not served by any registry here): the engine settings, one per app.
package com.stkouyu.setting;

import android.content.Context;
import com.stkouyu.listener.OnInitEngineListener;

public class EngineSetting {
    private static EngineSetting instance;
    private OnInitEngineListener onInitEngineListener;
    /**
     * In this stub the values set below are only stored: nothing reads the server address,
     * timeouts, resource paths, VAD, log or network settings, unlike the SDK, which configures its
     * engine with them.
     */
    private String serverAddress;
    private String sdkCfgAddr;
    private int connectTimeout;
    private int serverTimeout;
    private String nativeResourcePath;
    private String nativeCNResourcePath;
    private boolean vadEnabled;
    private boolean sdkLogEnabled;
    private int logLevel;
    private boolean autoDetectNetwork;
    private String provisionPath;
    private String engineType;

    public static synchronized EngineSetting getInstance(Context context) {
        if (instance == null) instance = new EngineSetting();
        return instance;
    }

    public OnInitEngineListener getOnInitEngineListener() { return onInitEngineListener; }
    public void setOnInitEngineListener(OnInitEngineListener listener) { onInitEngineListener = listener; }
    public void setServerAddress(String serverAddress) { this.serverAddress = serverAddress; }
    public String getSdkCfgAddr() { return sdkCfgAddr; }
    public void setSdkCfgAddr(String sdkCfgAddr) { this.sdkCfgAddr = sdkCfgAddr; }
    public void setConnectTimeout(int connectTimeout) { this.connectTimeout = connectTimeout; }
    public void setServerTimeout(int serverTimeout) { this.serverTimeout = serverTimeout; }
    public void setNativeResourcePath(String path) { nativeResourcePath = path; }
    public void setNativeCNResourcePath(String path) { nativeCNResourcePath = path; }
    public void setVADEnabled(boolean vadEnabled) { this.vadEnabled = vadEnabled; }
    public boolean isSDKLogEnabled() { return sdkLogEnabled; }
    public void setSDKLogEnabled(boolean sdkLogEnabled) { this.sdkLogEnabled = sdkLogEnabled; }
    public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
    public void setAutoDetectNetwork(boolean autoDetectNetwork) { this.autoDetectNetwork = autoDetectNetwork; }
    public void setProvisionPath(String provisionPath) { this.provisionPath = provisionPath; }
    public String getEngineType() { return engineType; }
    public void setEngineType(String engineType) { this.engineType = engineType; }
}
