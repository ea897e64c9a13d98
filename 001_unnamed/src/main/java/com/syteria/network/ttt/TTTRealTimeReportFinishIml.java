package com.syteria.network.ttt;

/** Told when a real-time action report has been sent: whether the server took it, and its code. */
public interface TTTRealTimeReportFinishIml {
    void onReportFinish(boolean succeeded, int resultCode);
}
