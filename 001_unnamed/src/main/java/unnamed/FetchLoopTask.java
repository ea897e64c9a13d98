package unnamed;

import com.syteria.util.QZLog;
import com.syteria.video.widget.FrameAdapter;
import com.syteria.video.widget.VideoFramesFetcher;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The single worker of VideoFramesFetcher: until the fetcher stops, takes the next frame request
 * from the queue (newest first), has the frame adapter load the frame unless it already holds
 * it, and then drops the request from the fetcher's task map.
 */
public class FetchLoopTask implements Runnable {

    final VideoFramesFetcher fetcher;

    public FetchLoopTask(VideoFramesFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        while (!VideoFramesFetcher.isStopped(this.fetcher)) {
            BlockingQueue queue = VideoFramesFetcher.getTaskQueue(this.fetcher);
            if (queue == null) {
                return;
            }
            FrameTask task;
            try {
                // Polling with a timeout lets the loop notice stop() even when no request comes.
                task = (FrameTask) queue.poll(200L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return;
            }
            if (task == null) {
                continue;
            }
            Integer key = Integer.valueOf(task.startTimeUs);
            try {
                int index = task.getIndex();
                FrameAdapter adapter = VideoFramesFetcher.getFrameAdapter(this.fetcher);
                if (adapter != null && index < VideoFramesFetcher.getFrameCount(this.fetcher) && !adapter.hasFrame(index)) {
                    adapter.loadFrame(index, task.startTimeUs, task.endTimeUs);
                }
            } catch (Exception e) {
                QZLog.e("VideoFramesFetcher", "fetch frame failed at " + task.startTimeUs, e);
            } finally {
                Map current = VideoFramesFetcher.getTaskMap(this.fetcher);
                if (current != null) {
                    current.remove(key);
                }
            }
        }
    }
}
