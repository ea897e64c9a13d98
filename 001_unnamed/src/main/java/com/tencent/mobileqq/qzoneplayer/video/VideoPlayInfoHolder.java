package com.tencent.mobileqq.qzoneplayer.video;

/**
 * Where the playback of one video stands: positions and durations in milliseconds (and rounded
 * seconds), how often a looping video went round and whether this is its first play.
 */
public class VideoPlayInfoHolder {
    public long currentPositionMills;
    public long lastPositionMills;
    public long startPositionMills;
    public long totalDurationMills;
    public long currentPositionSec;
    public long totalDurationSec;
    public long loopCount;
    public boolean firstPlay = true;

    public VideoPlayInfoHolder() {
    }

    /**
     * A new holder with the same values, or null for null.
     */
    public static VideoPlayInfoHolder copy(VideoPlayInfoHolder source) {
        if (source == null) {
            return null;
        }
        VideoPlayInfoHolder copy = new VideoPlayInfoHolder();
        copy.currentPositionMills = source.currentPositionMills;
        copy.lastPositionMills = source.lastPositionMills;
        copy.startPositionMills = source.startPositionMills;
        copy.totalDurationMills = source.totalDurationMills;
        copy.currentPositionSec = source.currentPositionSec;
        copy.totalDurationSec = source.totalDurationSec;
        copy.loopCount = source.loopCount;
        copy.firstPlay = source.firstPlay;
        return copy;
    }

    public static VideoPlayInfoHolder copyOf(VideoPlayInfoHolder source) {
        return copy(source);
    }

    @Override
    public String toString() {
        return "VideoPlayInfoHolder[position=" + currentPositionMills + "/" + totalDurationMills + "ms, start="
                + startPositionMills + ", last=" + lastPositionMills + ", loops=" + loopCount + ", firstPlay=" + firstPlay + "]";
    }
}
