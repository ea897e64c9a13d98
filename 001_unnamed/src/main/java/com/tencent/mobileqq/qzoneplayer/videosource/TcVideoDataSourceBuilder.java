/*
 * Chooses where a player reads a URL's bytes: network URLs go to a TcVideoDataSource and anything
 * else to a FileDataSource. Setup runs either through the two-argument constructor or through the
 * no-argument constructor followed by initialize(). Both paths register the new video source in
 * TcUtils' static state, so the builder set up most recently is the one TcUtils holds.
 */
package com.tencent.mobileqq.qzoneplayer.videosource;

import android.util.Log;
import android.webkit.URLUtil;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.cache.Cache;
import com.tencent.mobileqq.qzoneplayer.cache.CacheDataSink;
import com.tencent.mobileqq.qzoneplayer.datasource.DataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.DefaultBandwidthMeter;
import com.tencent.mobileqq.qzoneplayer.datasource.FileDataSource;
import com.tencent.mobileqq.qzoneplayer.proxy.DataSourceBuilder;
import com.tencent.mobileqq.qzoneplayer.proxy.HttpRetryLogic;
import com.tencent.mobileqq.qzoneplayer.util.PassOnVideoType;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

public class TcVideoDataSourceBuilder implements DataSourceBuilder {

    public static final String TAG = "TcVideoDataSourceBuilder";

    private DefaultBandwidthMeter bandwidthMeter;
    private FileDataSource fileDataSource;
    private TcVideoDataSource tcVideoDataSource;
    private Cache cache;
    private CacheDataSink cacheDataSink;

    /**
     * This constructor creates no data sources, so initialize() must run before selectDataSource,
     * which would otherwise return null.
     */
    public TcVideoDataSourceBuilder() {
        // Only references MobileQQ when the dalvik verification flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }


    /**
     * Each call builds a new video source and file source, and replaces the video source already
     * registered in TcUtils.
     */
    public void initialize(Cache cache, HttpRetryLogic loadRetry) {
        tcVideoDataSource = new TcVideoDataSource("com.syteria.player-v20150909", new PassOnVideoType(), bandwidthMeter, loadRetry);
        TcUtils.setTcVideoDataSource(tcVideoDataSource);
        TcUtils.setTcDataSourceUtils(TcDataSourceUtils.getInstance());
        fileDataSource = new FileDataSource();
        this.cache = cache;
    }

    public TcVideoDataSourceBuilder(Cache cache, HttpRetryLogic loadRetry) {
        // The same meter is passed to the video source and returned by getBandwidthMeter, so both
        // report one set of measurements.
        bandwidthMeter = new DefaultBandwidthMeter(null, null);
        tcVideoDataSource = new TcVideoDataSource("com.syteria.player-v20150909", new PassOnVideoType(), bandwidthMeter, loadRetry);
        TcUtils.setTcVideoDataSource(tcVideoDataSource);
        TcUtils.setTcDataSourceUtils(TcDataSourceUtils.getInstance());
        fileDataSource = new FileDataSource();
        this.cache = cache;
    }


    @Override
    public DataSource selectDataSource(String url) {
        boolean isLocalFile = !URLUtil.isNetworkUrl(url);

        if (isLocalFile) {
            PlayerUtils.log(Log.DEBUG, TAG, "play local file");
            // The same instance is returned on every call rather than a fresh source per URL.
            return fileDataSource;
        } else {
            return tcVideoDataSource;
        }
    }

    @Override
    public DefaultBandwidthMeter getBandwidthMeter() {
        // The field is assigned only in the two-argument constructor.
        return bandwidthMeter;
    }
}
