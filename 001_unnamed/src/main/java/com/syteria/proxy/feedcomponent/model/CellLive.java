package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * A live broadcast feed: the room state (1 live, 2 replay, 3 ended), the audience and like
 * counts (-1 when unknown) and when it started.
 */
public class CellLive implements SmartParcelable {
    @NeedParcel
    public int roomstat;
    @NeedParcel
    public int usercount = -1;
    @NeedParcel
    public int likeNum = -1;
    /** Start of the broadcast, seconds since the epoch; 0 when unknown. */
    @NeedParcel
    public long startTime;

    public CellLive() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    /** Whether the room can be opened: it is live or has a replay. */
    public boolean isLiveAvailable() {
        return this.roomstat == 1 || this.roomstat == 2;
    }

    /**
     * How long the broadcast has run, "m:ss" or "h:mm:ss", while it is live; empty otherwise.
     */
    public String getLiveTimeStr() {
        if (this.roomstat != 1 || this.startTime <= 0) {
            return "";
        }
        long seconds = System.currentTimeMillis() / 1000L - this.startTime;
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600L;
        long minutes = seconds % 3600L / 60L;
        long secs = seconds % 60L;
        if (hours > 0) {
            return hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (secs < 10 ? "0" : "") + secs;
        }
        return minutes + ":" + (secs < 10 ? "0" : "") + secs;
    }
}
