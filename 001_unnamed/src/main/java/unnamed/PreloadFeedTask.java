package unnamed;

import com.syteria.livevideo.LiveVideoUtil;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLive;

import java.util.List;

/**
 * Off the UI thread: when the feeds on screen include a live video that is on air, the live video
 * process is started ahead, so opening the live room is quick.
 */
public class PreloadFeedTask implements Runnable {
    final List<BusinessFeedData> feeds;

    public PreloadFeedTask(List<BusinessFeedData> feeds) {
        this.feeds = feeds;
    }

    @Override
    public void run() {
        if (this.feeds == null) {
            return;
        }
        for (BusinessFeedData feed : this.feeds) {
            CellLive live = feed != null ? feed.getCellLive() : null;
            if (live != null && live.isLiveAvailable()) {
                LiveVideoUtil.onLiveVideoIdle();
                return;
            }
        }
    }
}
