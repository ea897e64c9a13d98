package unnamed;

import com.syteria.module.feedcomponent.ui.FeedSinglePicArea;

/**
 * Posted to the main thread once a single picture's image tag was rendered in the background:
 * the picture area redraws so the rendered tag shows.
 */
public class ImageTagRefreshTask implements Runnable {

    final FeedSinglePicArea.PreRenderImageTagTask task;

    public ImageTagRefreshTask(FeedSinglePicArea.PreRenderImageTagTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.area.invalidate();
    }
}
