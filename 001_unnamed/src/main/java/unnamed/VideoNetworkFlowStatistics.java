package unnamed;

import com.syteria.common.business.service.QZoneTrafficService;
import com.tencent.component.network.downloader.Downloader;

/**
 * Counts the traffic of the video downloader: the bytes each download received are reported as
 * received traffic.
 */
public class VideoNetworkFlowStatistics implements Downloader.NetworkFlowStatistics {
    @Override
    public void onNetworkFlow(String url, long bytes) {
        if (bytes > 0) {
            QZoneTrafficService.postTrafficReport(false, bytes);
        }
    }
}
