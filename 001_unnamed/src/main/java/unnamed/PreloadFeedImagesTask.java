/*
 * Preloads images for a list of feeds while keeping a running total of the memory each preload
 * reports. It stops once that total passes the service's image memory limit, then logs the elapsed
 * time and the total cost.
 */
package unnamed;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;

public class PreloadFeedImagesTask implements Runnable {
    final ArrayList feeds;
    final QZoneFeedService service;

    public PreloadFeedImagesTask(QZoneFeedService service, ArrayList feeds) {
        this.service = service;
        this.feeds = feeds;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAyajaj5XJOmj2wZXZtG6fcjSp2jZsej6bnjMDBatdaqW1IIINTqNNn0S9xgmky/pVW0n33zqFLFMm+SkJwtu6//FYEcRg8X0CW0n33zqFLFMuCWWSDiiZBRBvLnPYb2MmIvGV37zh+D7S9AplM2n02g==", 0);
        try {
            int memory = 0;
            // The limit is initialised before the loop reads it, so each run compares against a
            // freshly set value.
            QZoneFeedService.initImageMemoryLimitOf(this.service);
            long t = System.currentTimeMillis();
            Iterator iterator = this.feeds.iterator();
            while (iterator.hasNext()) {
                memory += QZoneFeedService.preloadFeedImagesOf(this.service, BaseApplication.getContext(), (BusinessFeedData) iterator.next());
                // The check comes after adding, so the feed that crosses the limit is still
                // preloaded. For example, with a limit of 100, costs of 60 and 50 load both feeds,
                // reach 110 and stop before a third.
                if (memory > QZoneFeedService.getImageMemoryLimit(this.service)) {
                    break;
                }
            }
            QZLog.debug("Feeds", "preLoadFeedsImage" + "[loadMore]" + " time:" + (System.currentTimeMillis() - t) + ", memory cost:" + memory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
