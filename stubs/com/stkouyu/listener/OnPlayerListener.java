// Stand-in of the speech SDK (not served by any registry here): playback callbacks.
package com.stkouyu.listener;

public interface OnPlayerListener {
    void onPlayStart();

    void onPlayStartFail(String msg);

    void onPlayEnd();

    void onTick(long millisFinished, double percentFinished);
}
