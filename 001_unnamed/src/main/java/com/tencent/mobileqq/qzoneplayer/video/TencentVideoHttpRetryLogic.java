package com.tencent.mobileqq.qzoneplayer.video;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.proxy.HttpRetryLogic;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.util.Map;

import unnamed.VideoUrlFetchTask;

/**
 * Retry logic of a video whose urls are signed and expire: when a download answers that the url
 * is refused or gone (403, 404), the video's urls are asked for again by its vid and the download
 * goes on with the fresh url of its segment. Other failures retry the same url.
 */
public class TencentVideoHttpRetryLogic implements HttpRetryLogic {
    private static final String TAG = "TencentVideoHttpRetryLogic";
    public static final long DEFAULT_TIMEOUT_MS = 10000L;
    public static final int MAX_URL_REQUESTS = 2;

    private final String requester;
    private final String vid;
    private final String requestParam;
    private final int segmentIndex;
    private final long timeoutMs;

    public TencentVideoHttpRetryLogic(String requester, String vid, String requestParam, int segmentIndex) {
        this(requester, vid, requestParam, segmentIndex, DEFAULT_TIMEOUT_MS);
    }

    public TencentVideoHttpRetryLogic(String requester, String vid, String requestParam, int segmentIndex, long timeoutMs) {
        this.requester = requester;
        this.vid = vid;
        this.requestParam = requestParam;
        this.segmentIndex = segmentIndex;
        this.timeoutMs = timeoutMs;
    }

    public static String getRequester(TencentVideoHttpRetryLogic logic) {
        return logic.requester;
    }

    public static String getVid(TencentVideoHttpRetryLogic logic) {
        return logic.vid;
    }

    public static String getRequestParam(TencentVideoHttpRetryLogic logic) {
        return logic.requestParam;
    }

    @Override
    public String getRetryUrl(String originUrl, int retryCount, int errorCode, Map headers) {
        boolean expired = errorCode == 403 || errorCode == 404;
        if (!expired || retryCount > MAX_URL_REQUESTS || TextUtils.isEmpty(this.vid) || FeedVideoEnv.externalFunc == null) {
            return originUrl;
        }
        SegmentVideoUrlCallback callback = new SegmentVideoUrlCallback(this.segmentIndex);
        new VideoUrlFetchTask(this, callback).run();
        String url = callback.await(this.timeoutMs);
        PlayerUtils.log(4, TAG, "new url for vid " + this.vid + ": " + PlayerUtils.toLogString(url));
        return TextUtils.isEmpty(url) ? originUrl : url;
    }
}
