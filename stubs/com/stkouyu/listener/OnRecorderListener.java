// Stand-in of the speech SDK (not served by any registry here): recording and evaluation callbacks.
package com.stkouyu.listener;

public abstract class OnRecorderListener {
    public abstract void onStart();

    public abstract void onStartRecordFail(String msg);

    public abstract void onPause();

    public abstract void onTick(long millisUntilFinished, double percentUntilFinished);

    public abstract void onRecordEnd();

    public abstract void onRecording(int vadStatus, int soundIntensity);

    public abstract void onScore(String result);
}
