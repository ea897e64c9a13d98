package com.syteria.proxy.feedcomponent.manager;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo$SegmentInfo;
import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo$StreamInfo;
import com.tencent.mobileqq.qzoneplayer.video.OnVideoUrlCallback;

import java.util.concurrent.CountDownLatch;

import mqq.app.MobileQQ;

/**
 * Hands an asynchronous url result back to getSegmentUrl. url is written here before countDown and
 * read after await returns, and the latch orders those two steps between threads.
 */
public class QZoneVideoLoader$VideoUrlCallback implements OnVideoUrlCallback {
    public String url = null;
    public String originUrl = null;
    public String vid = null;
    public int videoIndex;
    public CountDownLatch latch;
    final QZoneVideoLoader loader;

    public QZoneVideoLoader$VideoUrlCallback(QZoneVideoLoader paramVideoLoader, String paramString1, String paramString2, int paramInt, CountDownLatch paramCountDownLatch) {
        this.loader = paramVideoLoader;
        if(NotDoVerifyClasses.ENABLED) {
            MobileQQ.class.getName();
        }

        this.originUrl = paramString1;
        this.vid = paramString2;
        this.videoIndex = paramInt;
        this.latch = paramCountDownLatch;
    }

    @Override
    public void onUrlError(String key, boolean isSuccess, String url, int errorCode) {
        // Keeps url whenever isSuccess is set, even on this error path. The latch is released
        // either way, so the waiter does not sit out the timeout.
        if(isSuccess && !TextUtils.isEmpty(url)) {
            this.url = url;
        }

        if(this.latch != null) {
            this.latch.countDown();
        }

    }

    @Override
    public void onUrlsReady(String vkey, boolean isSuccess, SegmentVideoInfo$StreamInfo streamInfo, String[] backs, boolean cv, int bh) {
        if(isSuccess && streamInfo != null && streamInfo.segmentInfos != null && streamInfo.segmentInfos.size() > 0) {
            // videoIndex is 1-based. With 3 segments, index 3 picks get(2), while index 0 or 4
            // falls back to the first segment.
            if(this.videoIndex > 0 && streamInfo.segmentInfos.size() >= this.videoIndex) {
                this.url = ((SegmentVideoInfo$SegmentInfo)streamInfo.segmentInfos.get(this.videoIndex - 1)).url;
            } else {
                this.url = ((SegmentVideoInfo$SegmentInfo)streamInfo.segmentInfos.get(0)).url;
            }

            if(QZLog.isLoggable()) {
                QZLog.i("RetryUrl", 2, "response segment url successed ");
            }
        } else if(QZLog.isLoggable()) {
            QZLog.i("RetryUrl", 2, "response segment url is failed");
        }

        // Released on failure as well, leaving url null.
        if(this.latch != null) {
            this.latch.countDown();
        }

    }
}
