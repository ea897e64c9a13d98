package unnamed;

import com.syteria.common.business.service.QZoneTrafficService;
import com.tencent.component.network.downloader.Downloader;

/**
 * Counts what the file downloaders receive: the bytes of each download go to the traffic report
 * as received traffic.
 */
public class NetworkFlowListener implements Downloader.NetworkFlowStatistics {
    @Override
    public void onNetworkFlow(String url, long bytes) {
        if (bytes > 0) {
            QZoneTrafficService.postTrafficReport(false, bytes);
        }
    }
}
