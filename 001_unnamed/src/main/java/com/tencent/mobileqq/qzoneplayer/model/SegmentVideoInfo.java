package com.tencent.mobileqq.qzoneplayer.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * A video that may be offered in several streams (definitions), each cut into segments played one
 * after another. Streams are kept by index; the lowest index is the default stream.
 */
public class SegmentVideoInfo {

    private final TreeMap<Integer, StreamInfo> streams = new TreeMap<Integer, StreamInfo>();

    public SegmentVideoInfo() {
    }

    /** A video of one stream with one segment at url lasting duration ms. */
    public SegmentVideoInfo(String url, int duration) {
        ArrayList<SegmentInfo> segments = new ArrayList<SegmentInfo>();
        segments.add(new SegmentInfo(url, duration));
        putStreamInfo(0, new StreamInfo(segments));
    }

    public synchronized void putStreamInfo(int index, StreamInfo streamInfo) {
        if (streamInfo == null) {
            this.streams.remove(index);
        } else {
            this.streams.put(index, streamInfo);
        }
    }

    public synchronized StreamInfo getStreamInfo(int index) {
        return this.streams.get(index);
    }

    /** The streams by index (a copy). */
    public synchronized Map<Integer, StreamInfo> getStreams() {
        return new TreeMap<Integer, StreamInfo>(this.streams);
    }

    public synchronized StreamInfo getDefaultStreamInfo() {
        return this.streams.isEmpty() ? null : this.streams.firstEntry().getValue();
    }

    /** Url of the first segment of the default stream, or null. */
    public String getDefaultUrl() {
        StreamInfo stream = getDefaultStreamInfo();
        SegmentInfo first = stream == null ? null : stream.getSegment(0);
        return first == null ? null : first.url;
    }

    /** Valid when the default stream is. */
    public boolean isValid() {
        StreamInfo stream = getDefaultStreamInfo();
        return stream != null && stream.isValid();
    }

    @Override
    public synchronized String toString() {
        return "SegmentVideoInfo" + this.streams;
    }

    /** One definition of the video: its segments in play order. */
    public static class StreamInfo {
        public final ArrayList<SegmentInfo> segments;

        public StreamInfo() {
            this(new ArrayList<SegmentInfo>());
        }

        public StreamInfo(ArrayList<SegmentInfo> segments) {
            this.segments = segments != null ? segments : new ArrayList<SegmentInfo>();
        }

        public SegmentInfo getSegment(int index) {
            return index >= 0 && index < this.segments.size() ? this.segments.get(index) : null;
        }

        public int getSegmentCount() {
            return this.segments.size();
        }

        /** Total length of the segments in ms. */
        public long getDuration() {
            long duration = 0L;
            for (SegmentInfo segment : this.segments) {
                if (segment != null && segment.duration > 0) {
                    duration += segment.duration;
                }
            }
            return duration;
        }

        /** Valid when there is at least one segment and every segment has a url. */
        public boolean isValid() {
            if (this.segments.isEmpty()) {
                return false;
            }
            for (SegmentInfo segment : this.segments) {
                if (segment == null || TextUtils.isEmpty(segment.url)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String toString() {
            return "StreamInfo" + this.segments;
        }
    }

    /** One piece of a stream: where it is and how long it plays (ms). */
    public static class SegmentInfo {
        public String url;
        public int duration;

        public SegmentInfo(String url, int duration) {
            this.url = url;
            this.duration = duration;
        }

        @Override
        public String toString() {
            return "[" + this.url + ", " + this.duration + "ms]";
        }
    }
}
