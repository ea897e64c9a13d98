package unnamed;

import com.syteria.video.widget.VideoFramesFetcher;

/**
 * One frame request of VideoFramesFetcher: the frame covering startTimeUs to endTimeUs. The
 * fetcher's queue takes the most recently requested frame first (highest sequence); a repeated
 * request only raises the sequence of the task already known.
 */
public class FrameTask implements Comparable<FrameTask> {

    final VideoFramesFetcher fetcher;

    public long sequence;

    public final int startTimeUs;

    public final int endTimeUs;

    public FrameTask(VideoFramesFetcher fetcher, long sequence, int startTimeUs, int endTimeUs) {
        this.fetcher = fetcher;
        this.sequence = sequence;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Known to the fetcher from now until it is done, so a repeated request finds it.
        if (VideoFramesFetcher.getTaskMap(fetcher) != null) {
            VideoFramesFetcher.getTaskMap(fetcher).put(Integer.valueOf(startTimeUs), this);
        }
    }

    /** Index of the frame in the adapter: time over the fetcher's frame interval. */
    public int getIndex() {
        int interval = VideoFramesFetcher.getFrameInterval(this.fetcher);
        return interval > 0 ? this.startTimeUs / interval : 0;
    }

    @Override
    public int compareTo(FrameTask other) {
        return this.sequence == other.sequence ? 0 : (this.sequence > other.sequence ? -1 : 1);
    }
}
