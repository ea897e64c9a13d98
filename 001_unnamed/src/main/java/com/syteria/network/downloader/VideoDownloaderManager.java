package com.syteria.network.downloader;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.network.DownloaderFactory;
import com.tencent.component.network.downloader.Downloader;

import unnamed.QLogAdapter;
import unnamed.VideoBackupIpConfigStrategy;
import unnamed.DownloaderInitConfig;
import unnamed.VideoNetworkFlowStatistics;
import unnamed.VideoPortConfigStrategy;
import unnamed.VideoDirectIpConfigStrategy;

public class VideoDownloaderManager{
    /**
     * 实例对象
     */
    private static volatile VideoDownloaderManager sInstance;

    /**
     * 锁，防止同步问题
     */
    private static Object lock = new Object();

    /**
     * 下载器
     */
    Downloader downloader;

    /**
     * 是否对下载加 流量统计功能
     */
    public static boolean networkFlowStatisticsEnabled = true;

    /**
     * 下载器获取单例方法
     */
    public static VideoDownloaderManager getInstance() {
        // The outer null check avoids taking the lock once the instance exists; the inner check
        // stops two threads that both saw null from each building a downloader. sInstance is
        // volatile.
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new VideoDownloaderManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * 构造方法，初始化下载器
     */
    private VideoDownloaderManager() {
        // 下载器初始化
        DownloaderFactory.getInstance(BaseApplicationImpl.getContext());
        // Factory setup must run before createDownloader, since the "video" downloader is built
        // from this environment and these init params.
        DownloaderFactory.init(new DownloaderInitConfig(), new QLogAdapter());

        // 创建下载器
        downloader = DownloaderFactory.newDownloader("video");

        // Read only once, at construction; changing the flag after the first getInstance call has
        // no effect on the existing downloader.
        if (networkFlowStatisticsEnabled) {
            downloader.setFlowStatistics(new VideoNetworkFlowStatistics());
        }

        // 支持下载器续传
        downloader.enableResume(true);

        // 支持port策略下载
        downloader.setPortConfigStrategy(new VideoPortConfigStrategy());

        // 支持directIP策略下载
        downloader.setIpStrategy(new VideoDirectIpConfigStrategy());

        // 支持backupIP策略下载
        downloader.setSecondaryIpStrategy(new VideoBackupIpConfigStrategy());

        // 支持KA策略下载
        downloader.setKeepAliveStrategy(new QzoneConfigKeepAliveStrategy());
    }

    /**
     * 获取下载器
     */
    public Downloader getDownloader() {
        return downloader;
    }
}
