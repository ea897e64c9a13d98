package unnamed;

import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.util.FeedVideoCache;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the feed video cache's entries most recently used first, so that when the cache is
 * reloaded and trimmed, the videos used last are the ones kept. Entries without info go last.
 */
public class VideoCacheComparator implements Comparator<Map.Entry<String, VideoInfo>> {
    final FeedVideoCache cache;

    public VideoCacheComparator(FeedVideoCache cache) {
        this.cache = cache;
    }

    @Override
    public int compare(Map.Entry<String, VideoInfo> left, Map.Entry<String, VideoInfo> right) {
        long leftTime = left.getValue() != null ? left.getValue().lastUseTime : Long.MIN_VALUE;
        long rightTime = right.getValue() != null ? right.getValue().lastUseTime : Long.MIN_VALUE;
        return leftTime < rightTime ? 1 : (leftTime == rightTime ? 0 : -1);
    }
}
