/*
 * Runnable that asks the feed service to preload feed images for the range given by a position and
 * a count, so the request can be scheduled.
 */
package unnamed;

import com.syteria.feed.business.service.QZoneFeedService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedServiceIntTask implements Runnable {
    final int count;
    final int position;
    final QZoneFeedService service;

    public FeedServiceIntTask(QZoneFeedService service, int position, int count) {
        this.service = service;
        this.position = position;
        this.count = count;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAyajaj5XJOmj2wZXZtG6fcjSp2jZsej6bnjMDBatdaqWuuXQTkwrwB843Y2WuZfOJXNp5igomjF14kGlYUvZ/zm2sGyUDXY8+XNp5igomjF3wNBHI/eXrvDOiK4Ptt9Nrg3eTIPj2nCM=", 0);
        // Any exception from the preload is printed and dropped instead of propagating into the
        // thread that runs this task.
        try {
            this.service.preLoadFeedsImage(this.position, this.count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
