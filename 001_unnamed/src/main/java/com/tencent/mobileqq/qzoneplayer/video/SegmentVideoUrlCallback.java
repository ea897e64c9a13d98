package com.tencent.mobileqq.qzoneplayer.video;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Waits for the fresh urls of a video asked for again (its old signed url expired) and keeps the
 * url of one segment of the new stream; the asking thread waits on it with await.
 */
public class SegmentVideoUrlCallback implements OnVideoUrlCallback {
    private final int segmentIndex;
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile String url;
    private volatile int errorCode;

    public SegmentVideoUrlCallback(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    @Override
    public void onUrlError(String key, boolean isSuccess, String url, int errorCode) {
        this.errorCode = errorCode;
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        this.latch.countDown();
    }

    @Override
    public void onUrlsReady(String vkey, boolean isSuccess, SegmentVideoInfo.StreamInfo streamInfo, String[] backs,
            boolean cv, int bh) {
        if (isSuccess && streamInfo != null) {
            SegmentVideoInfo.SegmentInfo segment = streamInfo.getSegment(this.segmentIndex);
            if (segment == null) {
                segment = streamInfo.getSegment(0);
            }
            if (segment != null && !TextUtils.isEmpty(segment.url)) {
                this.url = segment.url;
            }
        }
        this.latch.countDown();
    }

    /** The new url, waiting at most timeoutMs for it; null when none came. */
    public String await(long timeoutMs) {
        try {
            this.latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return this.url;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
