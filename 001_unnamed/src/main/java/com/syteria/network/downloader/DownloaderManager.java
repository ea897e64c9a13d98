package com.syteria.network.downloader;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.network.DownloaderFactory;
import com.tencent.component.network.downloader.Downloader;

import unnamed.DownloaderInitConfig;
import unnamed.QLogAdapter;
import unnamed.NetworkFlowListener;
import unnamed.QzoneBackupIpConfigStrategy;
import unnamed.QzoneDirectIpConfigStrategy;
import unnamed.QzonePortConfigStrategy;

/**
 * The app's two downloaders, made on first use: one for images (the image loader's) and one for
 * other files. Each resumes broken transfers and uses the app's port, direct-IP, backup-IP and
 * keep-alive settings; while enabled is true, a downloader made also counts its network flow.
 */
public class DownloaderManager {
    /** Whether downloaders made from now on count their network flow. */
    public static boolean enabled = true;

    private static volatile DownloaderManager instance;

    private Downloader imageDownloader;
    private Downloader commonDownloader;

    private DownloaderManager() {
        DownloaderFactory.getInstance(BaseApplicationImpl.getContext());
        DownloaderFactory.init(new DownloaderInitConfig(), new QLogAdapter());
    }

    public static DownloaderManager getInstance() {
        if (instance == null) {
            synchronized (DownloaderManager.class) {
                if (instance == null) {
                    instance = new DownloaderManager();
                }
            }
        }
        return instance;
    }

    /** The downloader of the image loader. */
    public synchronized Downloader getImageDownloader() {
        if (imageDownloader == null) {
            imageDownloader = create("image");
        }
        return imageDownloader;
    }

    /** The downloader of other files (photos saved, attachments). */
    public synchronized Downloader getCommonDownloader() {
        if (commonDownloader == null) {
            commonDownloader = create("common");
        }
        return commonDownloader;
    }

    private static Downloader create(String name) {
        Downloader downloader = DownloaderFactory.newDownloader(name);
        if (downloader != null) {
            if (enabled) {
                downloader.setFlowStatistics(new NetworkFlowListener());
            }
            downloader.enableResume(true);
            downloader.setPortConfigStrategy(new QzonePortConfigStrategy());
            downloader.setIpStrategy(new QzoneDirectIpConfigStrategy());
            downloader.setSecondaryIpStrategy(new QzoneBackupIpConfigStrategy());
            downloader.setKeepAliveStrategy(new QzoneConfigKeepAliveStrategy());
        }
        return downloader;
    }
}
