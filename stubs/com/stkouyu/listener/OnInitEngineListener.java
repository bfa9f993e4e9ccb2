// Stand-in of the speech SDK (not served by any registry here): engine start-up callbacks.
package com.stkouyu.listener;

public interface OnInitEngineListener {
    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed(String msg);
}
