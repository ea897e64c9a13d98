/*
 * Copies the download factory's IP, backup IP and port strategies into a DefaultDownloader when it
 * starts. onInit runs once per start, so a strategy set on the factory later reaches the
 * downloader only after a shutdown and a new start.
 */
package unnamed;

import com.tencent.component.network.DownloaderFactory;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.downloader.impl.DefaultDownloader;

/**
 * When a factory-built downloader starts, hands it the IP and port strategies the factory holds
 * at that time.
 */
public class DownloaderInitListener implements DefaultDownloader.InitListener {
    private final DownloaderFactory factory;

    public DownloaderInitListener(DownloaderFactory factory) {
        this.factory = factory;
    }

    public void onInit(Downloader downloader) {
        // A missing strategy is skipped rather than set to null, so the downloader keeps its own.
        if (factory.getIpStrategy() != null) {
            downloader.setIpStrategy(factory.getIpStrategy());
        }
        if (factory.getBackupIpStrategy() != null) {
            downloader.setSecondaryIpStrategy(factory.getBackupIpStrategy());
        }
        if (factory.getPortConfigStrategy() != null) {
            downloader.setPortConfigStrategy(factory.getPortConfigStrategy());
        }
    }
}
