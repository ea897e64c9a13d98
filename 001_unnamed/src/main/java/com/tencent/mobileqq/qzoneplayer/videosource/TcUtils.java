/*
 * Keeps static slots for the last TcVideoDataSource and TcDataSourceUtils, and a set of urls whose
 * opening failed. Setting the helper also passes it to VideoManager, but only when that is already
 * initialized. addError and removeError update the set under its own lock. stopErrorList empties
 * the set and cancels each of its urls through VideoManager.
 */
package com.tencent.mobileqq.qzoneplayer.videosource;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.proxy.VideoManager;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the network data source and the data-source helper the builder set up last, and the list
 * of urls whose download failed (and that the proxy may still retry).
 */
public class TcUtils {
    private static final String TAG = "TcUtils";
    private static volatile TcVideoDataSource sTcVideoDataSource;
    private static volatile TcDataSourceUtils sTcDataSourceUtils;
    /**
     * Each url is kept once, in first-failure order, which is the order stopErrorList cancels them
     * in.
     */
    private static final Set<String> sErrorUrls = new LinkedHashSet<String>();

    private TcUtils() {
    }

    public static void setTcVideoDataSource(TcVideoDataSource dataSource) {
        sTcVideoDataSource = dataSource;
    }

    public static TcVideoDataSource getTcVideoDataSource() {
        return sTcVideoDataSource;
    }

    public static void setTcDataSourceUtils(TcDataSourceUtils utils) {
        sTcDataSourceUtils = utils;
        // Before VideoManager is initialized, the helper is only stored here and VideoManager is
        // never told. A null helper clears the slot without telling it.
        if (utils != null && VideoManager.isInitialized()) {
            VideoManager.getInstance().setTcDataSourceUtils(utils);
        }
    }

    public static TcDataSourceUtils getTcDataSourceUtils() {
        return sTcDataSourceUtils;
    }

    static void addError(String url) {
        // Null or empty urls are ignored.
        if (!TextUtils.isEmpty(url)) {
            synchronized (sErrorUrls) {
                sErrorUrls.add(url);
            }
        }
    }

    static void removeError(String url) {
        if (!TextUtils.isEmpty(url)) {
            synchronized (sErrorUrls) {
                sErrorUrls.remove(url);
            }
        }
    }

    /** Stops the retries of the failed downloads, before another video starts. */
    public static void stopErrorList() {
        ArrayList<String> urls;
        synchronized (sErrorUrls) {
            // The set is copied and cleared under the lock and the cancels run outside it. Urls
            // that fail in the meantime land in the emptied set. The set is cleared even when
            // VideoManager is not initialized, so those urls are dropped without being cancelled.
            urls = new ArrayList<String>(sErrorUrls);
            sErrorUrls.clear();
        }
        if (urls.isEmpty() || !VideoManager.isInitialized()) {
            return;
        }
        for (String url : urls) {
            PlayerUtils.log(4, TAG, "stop failed download " + PlayerUtils.toLogString(url));
            VideoManager.getInstance().cancelRequest(url);
        }
    }
}
