package com.tencent.mobileqq.qzoneplayer.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Times the phases of starting a video (pre-play, prepare, first frame, http open...). A phase is
 * a ReportPoint: begin/start marks its start, end its end; a ReportType groups the points of one
 * report (e.g. "videoplay"), and report() logs their durations.
 */
public class VideoSpeedReport {

    private static final String TAG = "VideoSpeedReport";

    public static final ReportPoint PHASE_TOTAL = new ReportPoint("total", true, null);
    public static final ReportPoint PHASE_PRE_PLAY = new ReportPoint("pre_play", true, null);
    public static final ReportPoint PHASE_PREPARE = new ReportPoint("prepare", true, null);
    public static final ReportPoint PHASE_FIRST_FRAME = new ReportPoint("first_frame", true, null);

    private static final VideoSpeedReport sInstance = new VideoSpeedReport();

    /** Points being timed or timed since the last clear. */
    private final List<ReportPoint> points = new ArrayList<ReportPoint>();

    public VideoSpeedReport() {
    }

    public static VideoSpeedReport getInstance() {
        return sInstance;
    }

    public synchronized void begin(ReportPoint point) {
        if (point == null) {
            return;
        }
        point.startTime = android.os.SystemClock.elapsedRealtime();
        point.endTime = -1L;
        if (!this.points.contains(point)) {
            this.points.add(point);
        }
    }

    public void start(ReportPoint point) {
        begin(point);
    }

    public synchronized void end(ReportPoint point) {
        if (point == null || point.startTime < 0L) {
            return;
        }
        point.endTime = android.os.SystemClock.elapsedRealtime();
    }

    /** Logs the duration of every finished point of type. */
    public synchronized void report(ReportType type) {
        if (type == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(type.name).append(':');
        synchronized (ReportType.class) {
            for (ReportPoint point : type.points) {
                sb.append(' ').append(point.name);
                if (point.extra != null) {
                    sb.append(point.extra);
                }
                sb.append('=').append(point.getDuration());
            }
        }
        PlayerUtils.log(4, TAG, sb.toString());
    }

    /** Drops type and stops timing its points. */
    public synchronized void remove(ReportType type) {
        if (type == null) {
            return;
        }
        this.points.removeAll(type.points);
        ReportType.remove(type.name);
    }

    /** Forgets every point being timed. */
    public synchronized void clear() {
        this.points.clear();
    }

    /** Resets the times of the phase points for a new measurement. */
    public synchronized void reset() {
        for (Iterator<ReportPoint> it = this.points.iterator(); it.hasNext(); ) {
            it.next().reset();
        }
        PHASE_TOTAL.reset();
        PHASE_PRE_PLAY.reset();
        PHASE_PREPARE.reset();
        PHASE_FIRST_FRAME.reset();
    }

    /** One timed phase. */
    public static class ReportPoint {
        public final String name;
        /** Whether the point is a main phase of its report rather than a detail. */
        public final boolean isPhase;
        /** Extra text shown with the name (e.g. the byte range of an http open). */
        public final String extra;
        long startTime = -1L;
        long endTime = -1L;

        public ReportPoint(String name, boolean isPhase, String extra) {
            this.name = name;
            this.isPhase = isPhase;
            this.extra = extra;
        }

        /** Milliseconds from start to end, or -1 when not both are set. */
        public long getDuration() {
            return (this.startTime >= 0L && this.endTime >= this.startTime) ? this.endTime - this.startTime : -1L;
        }

        void reset() {
            this.startTime = -1L;
            this.endTime = -1L;
        }
    }

    /** A named group of points reported together. */
    public static class ReportType {
        private static final Map<String, ReportType> sTypes = new HashMap<String, ReportType>();

        public final String name;
        final List<ReportPoint> points = new ArrayList<ReportPoint>();

        private ReportType(String name) {
            this.name = name;
        }

        /** Starts type name afresh, without points. */
        public static synchronized ReportType init(String name) {
            ReportType type = new ReportType(name);
            sTypes.put(name, type);
            return type;
        }

        public static synchronized ReportType get(String name) {
            return sTypes.get(name);
        }

        /** Adds point to type name (created when missing). */
        public static synchronized void addPhase(String name, ReportPoint point) {
            ReportType type = sTypes.get(name);
            if (type == null) {
                type = init(name);
            }
            if (point != null && !type.points.contains(point)) {
                type.points.add(point);
            }
        }

        public static void bind(String name, ReportPoint point) {
            addPhase(name, point);
        }

        static synchronized void remove(String name) {
            sTypes.remove(name);
        }
    }
}
