package com.tencent.mobileqq.qzoneplayer.videosource;

import com.tencent.mobileqq.qzoneplayer.datasource.DataSpec;
import com.tencent.mobileqq.qzoneplayer.datasource.DefaultBandwidthMeter;
import com.tencent.mobileqq.qzoneplayer.datasource.DefaultHttpDataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource;
import com.tencent.mobileqq.qzoneplayer.proxy.HttpRetryLogic;

import java.io.IOException;

/**
 * The data source the proxy reads network videos with: HTTP with the player's user agent, the
 * content-type check and the retry logic given. A url whose opening fails goes on TcUtils' error
 * list, so its retries can be stopped when another video starts.
 */
public class TcVideoDataSource extends DefaultHttpDataSource {
    private volatile String currentUrl;

    public TcVideoDataSource(String userAgent, HttpDataSource.ContentTypePredicate contentTypePredicate,
            DefaultBandwidthMeter bandwidthMeter, HttpRetryLogic retryLogic) {
        super(userAgent, contentTypePredicate, bandwidthMeter, retryLogic);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String url = dataSpec != null && dataSpec.uri != null ? dataSpec.uri.toString() : null;
        this.currentUrl = url;
        try {
            long length = super.open(dataSpec);
            TcUtils.removeError(url);
            return length;
        } catch (IOException e) {
            TcUtils.addError(url);
            throw e;
        }
    }

    /** The url being read, or the last one. */
    public String getCurrentUrl() {
        return this.currentUrl;
    }
}
