package com.syteria.lbsv2.location;

public abstract interface LocationDevice$GetDeviceDataCallBack {
    /**
     * totalSpanTime is the number of milliseconds since the last recorded locate start.
     */
    public abstract void onResult(LocResult locResult, long totalSpanTime);
}
