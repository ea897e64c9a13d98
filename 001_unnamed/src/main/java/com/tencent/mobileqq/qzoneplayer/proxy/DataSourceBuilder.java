package com.tencent.mobileqq.qzoneplayer.proxy;

import com.tencent.mobileqq.qzoneplayer.datasource.DataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.DefaultBandwidthMeter;

/**
 * Picks the data source the video proxy reads a url from (network or local file).
 */
public interface DataSourceBuilder {

    DataSource selectDataSource(String url);

    /** The meter that measures the network sources' throughput; may be null. */
    DefaultBandwidthMeter getBandwidthMeter();
}
