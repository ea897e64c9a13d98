/*
 * Each play lives in a PlayRecord that the records map may hold under two keys, its report id (or
 * url) and its proxy uuid, while current points at the latest play started; every lookup by id
 * falls back to current when the id is empty or unknown. Playing and buffering are timed as open
 * stretches in elapsedRealtime ms that are folded into totals on pause, buffering or end. finish
 * closes the stretches, builds the report parameters, stores the local play data, sends the report
 * at most once and drops every key of the record. Callers use the wrapper methods, and the report
 * thread uses the static accessors, which all lead to the same synchronized steps.
 */
package com.tencent.mobileqq.qzoneplayer.report;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.syteria.proxy.feedcomponent.adapter.VideoPlaybackReportInfo;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects what happens while one video plays (start, buffering, pauses, errors, size, where it
 * stopped) and sends it as one report through the report service when the play ends (stop,
 * completion or error); the device keeps each finished play among its local play records. A play
 * is known first by its video id or report id, then by the uuid the local proxy gave its url. Stop
 * positions are kept so a video can resume where it was left when the user watched at least
 * resumeMinTimeMs of it.
 */
public class VideoReporter {
    private static final String TAG = "VideoReporter";
    /**
     * The key every report is sent under through the service.
     */
    public static final String REPORT_KEY = "video_play";

    /**
     * May be null: then finish only logs the parameters, and the local play data lacks the user id
     * and network type.
     */
    private final IVideoReportService service;
    /**
     * Lower bound for a saved position: with 5000, a stop at 4999 ms is not kept and one at 5000
     * ms is.
     */
    private final long resumeMinTimeMs;
    /**
     * A play can sit here under its id and under its uuid at once; finish removes both entries.
     */
    private final Map<String, PlayRecord> records = new HashMap<String, PlayRecord>();
    /**
     * Keyed by whatever id savePlayPosition was given; only that method writes it.
     */
    private final Map<String, Integer> savedPositions = new HashMap<String, Integer>();
    /**
     * The latest started play; lookups fall back to it, and finish clears it when that play ends.
     */
    private PlayRecord current;
    /**
     * Shared by all plays: each report sent while it is set carries its scene and video id.
     */
    private VideoPlaybackReportInfo reportInfo;
    private Map<String, String> reportExtras;
    /**
     * Accumulates over plays: entries are added or overwritten, and none of the shown code clears
     * them.
     */
    private final Map<String, String> extraReportData = new HashMap<String, String>();
    private int feedsType;
    /**
     * -1 until setPlayIndex is called; sent with every report.
     */
    private int playIndex = -1;
    /** When the user asked for the next play (elapsedRealtime ms); its record counts from then. */
    private long pendingStartTime;
    /** The last play whose report was sent, so a restart of the same video can start a new play of it. */
    private PlayRecord lastFinished;

    /** One play of one video. */
    static class PlayRecord {
        /**
         * The report id, or the url when no report id was given; the first key of the record.
         */
        String id;
        /**
         * The proxy's id for the url, the record's second key once setUuid binds it.
         */
        String uuid;
        String url;
        String videoId;
        long durationMs;
        long startPositionMs;
        long positionMs;
        boolean autoPlay;
        int playMode;
        boolean sceneChanged;
        /**
         * Counts from when the record is made unless a requested start time replaces it;
         * localPlayOf derives the play's start and length from it.
         */
        long startTime = SystemClock.elapsedRealtime();
        /**
         * 0 while no playing stretch is open, otherwise the elapsedRealtime at which the open
         * stretch began.
         */
        long playingSince;
        long playedMs;
        /**
         * Same rule as playingSince, for the open buffering stretch.
         */
        long bufferingSince;
        long bufferingMs;
        int bufferingCount;
        int width;
        int height;
        int bufferPercent;
        int errorCode;
        long errorDetailCode;
        String errorDetail;
        int infoCount;
        /**
         * Once true, finish sends nothing more for this play.
         */
        boolean sent;
        String title;
        boolean cached;
        /**
         * When false, finish marks the play sent without sending it or storing its local data.
         */
        boolean reportEnabled = true;
        long prepareMs;
        long firstFrameMs;
        long urlCostMs;
        long urlTime;
        int seekCount;
        long seekMs;
        int pauseCount;
        int retryCount;
        long retryTime;
        long downloadMs;
        long downloadBytes;
        /**
         * -1 means unset, and the end_position parameter is then left out.
         */
        long endPositionMs = -1L;
        final Map<String, String> extras = new HashMap<String, String>();
    }

    public VideoReporter(IVideoReportService service, long resumeMinTimeMs) {
        this.service = service;
        this.resumeMinTimeMs = resumeMinTimeMs;
    }

    // ---- the feed player's calls (BaseVideoManager) ----

    /** A play starts: a new record, known by reportId until setUuid binds its proxy uuid. */
    public synchronized void onPlayStart(String reportId, String url, long durationMs, long startPositionMs,
            boolean autoPlay, String videoId, int playMode, boolean forceAddSelf, boolean sceneChanged) {
        PlayRecord record = new PlayRecord();
        // Falls back to the url so a play without a report id can still be looked up.
        record.id = TextUtils.isEmpty(reportId) ? url : reportId;
        record.url = url;
        record.videoId = videoId;
        record.durationMs = durationMs;
        record.startPositionMs = startPositionMs;
        record.positionMs = startPositionMs;
        record.autoPlay = autoPlay;
        record.playMode = playMode;
        record.sceneChanged = sceneChanged;
        // A start time asked for before this play existed is used once and then cleared.
        if (this.pendingStartTime > 0L) {
            record.startTime = this.pendingStartTime;
            this.pendingStartTime = 0L;
        }
        // An earlier unfinished play is not ended here; it stays in records, where flushReports
        // still reaches it.
        this.current = record;
        // With both report id and url empty the play is reachable only as current.
        if (!TextUtils.isEmpty(record.id)) {
            this.records.put(record.id, record);
        }
    }

    public synchronized void setUuid(String uuid) {
        // Adds the uuid as a second key; the entry under the id stays.
        if (this.current != null && !TextUtils.isEmpty(uuid)) {
            this.current.uuid = uuid;
            this.records.put(uuid, this.current);
        }
    }

    public synchronized void setPlaybackReportInfo(VideoPlaybackReportInfo info) {
        this.reportInfo = info;
    }

    public synchronized void setFeedsType(int feedsType) {
        this.feedsType = feedsType;
    }

    public synchronized void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public synchronized void setReportExtras(Map<String, String> extras) {
        this.reportExtras = extras;
    }

    public synchronized void onVideoSize(String uuid, int width, int height) {
        PlayRecord record = find(uuid);
        if (record != null) {
            record.width = width;
            record.height = height;
        }
    }

    public synchronized void onDuration(String uuid, long durationMs, long seekPositionMs) {
        PlayRecord record = find(uuid);
        if (record != null) {
            // Only a positive length replaces the known one, so a 0 from a player that does not
            // know it yet keeps the earlier value.
            if (durationMs > 0) {
                record.durationMs = durationMs;
            }
            record.positionMs = seekPositionMs;
        }
    }

    public synchronized void onBufferingStart(String uuid, boolean first) {
        PlayRecord record = find(uuid);
        // A start while a buffering stretch is open is ignored, so the stretch is not restarted
        // and its time is not lost.
        if (record != null && record.bufferingSince == 0L) {
            record.bufferingSince = SystemClock.elapsedRealtime();
            // The first buffering adds its time but not to the count.
            if (!first) {
                record.bufferingCount++;
            }
            // Watched time stops counting while the video buffers.
            pausePlayedTime(record);
        }
    }

    public synchronized void onBufferingEnd(String uuid, boolean first) {
        PlayRecord record = find(uuid);
        // An end with no open stretch changes nothing; played time resumes only when onPlaying
        // runs.
        if (record != null && record.bufferingSince != 0L) {
            record.bufferingMs += SystemClock.elapsedRealtime() - record.bufferingSince;
            record.bufferingSince = 0L;
        }
    }

    /** The current play shows frames. */
    public synchronized void onPlaying() {
        PlayRecord record = this.current;
        if (record != null) {
            // Any open buffering stretch is closed first; record.id resolves to this record, or to
            // current, which is this record, when the id is empty.
            if (record.bufferingSince != 0L) {
                onBufferingEnd(record.id, false);
            }
            // An open playing stretch keeps its start.
            if (record.playingSince == 0L) {
                record.playingSince = SystemClock.elapsedRealtime();
            }
        }
    }

    public synchronized void onInfo(String uuid, int what, int extra) {
        PlayRecord record = find(uuid);
        if (record != null) {
            // Only the number of info events is kept.
            record.infoCount++;
        }
    }

    public synchronized void onPause(String uuid, int positionMs) {
        PlayRecord record = find(uuid);
        if (record != null) {
            record.positionMs = positionMs;
            pausePlayedTime(record);
        }
    }

    public synchronized void onStop(String uuid, long positionMs, int bufferPercent) {
        PlayRecord record = find(uuid);
        if (record != null) {
            record.positionMs = positionMs;
            record.bufferPercent = bufferPercent;
            finish(record, "stop");
        }
    }

    public synchronized void onCompletion(String uuid) {
        PlayRecord record = find(uuid);
        if (record != null) {
            // A completed play counts as watched to its full length.
            record.positionMs = record.durationMs;
            finish(record, "complete");
        }
    }

    /** An error ends the play (the uuid may be a placeholder when the play never got one). */
    public synchronized void onError(String uuid, int code, long detail, int bufferPercent) {
        PlayRecord record = find(uuid);
        // Reached only when there is no current play either; the placeholder is sent under the
        // given id but not put in records.
        if (record == null) {
            record = new PlayRecord();
            record.id = uuid;
        }
        record.errorCode = code;
        record.errorDetailCode = detail;
        record.bufferPercent = bufferPercent;
        finish(record, "error");
    }

    public synchronized void onErrorDetail(String uuid, long code, String detail) {
        PlayRecord record = find(uuid);
        if (record != null) {
            record.errorDetailCode = code;
            record.errorDetail = detail;
        } else {
            PlayerUtils.log(5, TAG, "error detail " + code + " " + detail + " for " + uuid);
        }
    }

    /** Keeps where a video was left, when enough of it was watched to resume it. */
    public synchronized void savePlayPosition(String uuid, int positionMs) {
        // Example with resumeMinTimeMs 3000: a stop at 2500 ms is not kept, one at 12000 ms is
        // kept under uuid.
        if (!TextUtils.isEmpty(uuid) && positionMs >= this.resumeMinTimeMs) {
            this.savedPositions.put(uuid, positionMs);
        }
    }

    /** Where a video was left, or 0. */
    public synchronized int getSavedPosition(String uuid) {
        Integer position = this.savedPositions.get(uuid);
        // 0 when nothing was saved, i.e. start from the beginning.
        return position != null ? position : 0;
    }

    // ---- the full-screen player's calls (VideoPlayerActivity) ----

    public void initReport(String reportId, String url, long durationMs, long startPositionMs, boolean autoPlay,
            String videoId, int playMode, boolean forceAddSelf, boolean sceneChanged) {
        onPlayStart(reportId, url, durationMs, startPositionMs, autoPlay, videoId, playMode, forceAddSelf, sceneChanged);
    }

    public void setReportInfo(VideoPlaybackReportInfo info) {
        setPlaybackReportInfo(info);
    }

    public synchronized void setExtraReportData(Map<String, String> data) {
        if (data != null) {
            // Adds to earlier data; a repeated key takes the newest value.
            this.extraReportData.putAll(data);
        }
    }

    /** The proxy gave the current play a uuid (the id the screen knows it by). */
    public void bindVideoUuid(String uuid) {
        setUuid(uuid);
    }

    public void onBufferStart(String id, boolean first) {
        onBufferingStart(id, first);
    }

    public void onBufferEnd(String id, boolean first) {
        onBufferingEnd(id, first);
    }

    public synchronized void reportBufferingStart(String url, boolean first) {
        // findByUrl falls back to current, so a url matching no record acts on the current play.
        PlayRecord record = findByUrl(url);
        if (record != null) {
            onBufferingStart(record.id, first);
        }
    }

    public synchronized void reportBufferingEnd(String url, boolean first) {
        PlayRecord record = findByUrl(url);
        if (record != null) {
            onBufferingEnd(record.id, first);
        }
    }

    /** Playback started with the video's length and the position it started from. */
    public synchronized void reportPlay(String id, int durationMs, int positionMs) {
        // Acts on the record of id, while onPlaying below acts on current, which is the same play
        // whenever id resolves to it.
        PlayRecord record = find(id);
        if (record != null) {
            if (durationMs > 0) {
                record.durationMs = durationMs;
            }
            record.startPositionMs = positionMs;
            record.positionMs = positionMs;
        }
        onPlaying();
    }

    /** Playback started again (after completion): a new play of the same video. */
    public synchronized void reportStart(String id) {
        // The record is looked up in three steps: under id in records; then the last finished
        // play, whose keys finish removed, when id is its id or uuid; then whatever find returns.
        PlayRecord old = TextUtils.isEmpty(id) ? null : this.records.get(id);
        if (old == null && this.lastFinished != null
                && (TextUtils.equals(id, this.lastFinished.id) || TextUtils.equals(id, this.lastFinished.uuid))) {
            // Example: after completion ends play A and drops its keys, reportStart with A's uuid
            // finds A here and starts play B from it.
            old = this.lastFinished;
        }
        if (old == null) {
            old = find(id);
        }
        if (old != null) {
            if (!old.sent) {
                // A play still open is ended as a stop before its successor is made, so it is not
                // lost.
                finish(old, "stop");
            }
            // The new play copies the old one's video data but starts at 0 ms; setUuid then points
            // the uuid key at it.
            onPlayStart(old.id, old.url, old.durationMs, 0L, old.autoPlay, old.videoId, old.playMode, false, false);
            setUuid(old.uuid);
        }
        onPlaying();
    }

    public synchronized void reportPosition(String id, int positionMs) {
        PlayRecord record = find(id);
        if (record != null) {
            record.positionMs = positionMs;
        }
    }

    /** Playback stopped at positionMs; stillPlaying tells a stop the user did not ask for. */
    public synchronized void reportStop(String id, int positionMs, boolean stillPlaying) {
        PlayRecord record = find(id);
        if (record != null) {
            record.positionMs = positionMs;
            // The position is saved under the id given here, and only if it reaches
            // resumeMinTimeMs.
            savePlayPosition(id, positionMs);
            // A stop that came while the video was still playing is labelled stop_playing.
            finish(record, stillPlaying ? "stop_playing" : "stop");
        }
    }

    public synchronized void reportError(String id, int code, long detail, long bufferedPosition) {
        PlayRecord record = find(id);
        int percent = 0;
        if (record != null && record.durationMs > 0) {
            // Example: 30000 ms buffered of a 120000 ms video gives 25; the value is capped at 100
            // and is 0 while the length is unknown.
            percent = (int) Math.min(100L, bufferedPosition * 100L / record.durationMs);
        }
        onError(id, code, detail, percent);
    }

    public void reportVideoSize(String id, int width, int height) {
        onVideoSize(id, width, height);
    }

    // ---- the report thread's calls (VideoReportHandler runs them in the order they were posted) ----

    /** Accessors the report handler calls, one per message; each runs the reporter's own step. */
    public static void recordStartTime(VideoReporter reporter, long time) {
        reporter.recordStartTime(time);
    }

    public static void startPlayReport(VideoReporter reporter, String vid, String url, long startPositionMs,
            long durationMs, boolean autoPlay, String title, int playMode, boolean reportEnabled, boolean cached) {
        reporter.startPlayReport(vid, url, startPositionMs, durationMs, autoPlay, title, playMode, reportEnabled, cached);
    }

    public static void finishPlayReport(VideoReporter reporter, String vid) {
        // The end label in the report tells which message ended the play: finish here, stop or
        // release below.
        reporter.finishPlay(vid, "finish");
    }

    public static void reportPayload(VideoReporter reporter, Object payload) {
        reporter.reportPayload(payload);
    }

    public static void reportBuffering(VideoReporter reporter, String vid, long time, long durationMs) {
        reporter.reportBuffering(vid, time, durationMs);
    }

    public static void reportSeek(VideoReporter reporter, String vid, long positionMs, long costMs) {
        reporter.reportSeek(vid, positionMs, costMs);
    }

    public static void reportParams(VideoReporter reporter, Map params) {
        reporter.reportParams(params);
    }

    public static void recordPrepareTime(VideoReporter reporter, String vid, long costMs) {
        reporter.recordPrepareTime(vid, costMs);
    }

    public static void recordFirstFrameTime(VideoReporter reporter, String vid, long costMs) {
        reporter.recordFirstFrameTime(vid, costMs);
    }

    public static void reportUrlTiming(VideoReporter reporter, String vid, String url, long time, long costMs) {
        reporter.reportUrlTiming(vid, url, time, costMs);
    }

    public static void recordPlayTime(VideoReporter reporter, String vid, long playedMs, boolean stillPlaying) {
        reporter.recordPlayTime(vid, playedMs, stillPlaying);
    }

    public static void recordPauseTime(VideoReporter reporter, String vid, long positionMs) {
        reporter.recordPauseTime(vid, positionMs);
    }

    public static void reportPlayState(VideoReporter reporter, String vid, boolean playing) {
        reporter.reportPlayState(vid, playing);
    }

    public static void reportCacheState(VideoReporter reporter, String vid, boolean cached) {
        reporter.reportCacheState(vid, cached);
    }

    public static void recordResumeTime(VideoReporter reporter, String vid, long positionMs) {
        reporter.recordResumeTime(vid, positionMs);
    }

    public static void reportError(VideoReporter reporter, String vid, int code, int extra) {
        // Leads to reportPlayError, not to the instance reportError, which needs a buffered
        // position.
        reporter.reportPlayError(vid, code, extra);
    }

    public static void reportStop(VideoReporter reporter, String vid) {
        reporter.finishPlay(vid, "stop");
    }

    public static void reportUrl(VideoReporter reporter, String vid, String url) {
        // A time of 0 leaves the url time as it was.
        reporter.reportUrl(vid, url, 0L);
    }

    public static void reportTimedUrl(VideoReporter reporter, String vid, long time, String url) {
        reporter.reportUrl(vid, url, time);
    }

    public static void reportComplete(VideoReporter reporter, String vid) {
        reporter.onCompletion(vid);
    }

    public static void reportProgress(VideoReporter reporter, String vid, long positionMs, int durationMs) {
        reporter.reportProgress(vid, positionMs, durationMs);
    }

    public static void reportRetry(VideoReporter reporter, String vid, int code, long time, int count) {
        reporter.reportRetry(vid, code, time, count);
    }

    public static void reportRelease(VideoReporter reporter, String vid) {
        reporter.finishPlay(vid, "release");
    }

    public static void flushReports(VideoReporter reporter) {
        reporter.flushReports();
    }

    public static void reportTimes(VideoReporter reporter, long positionMs, long durationMs, long startPositionMs) {
        reporter.reportTimes(positionMs, durationMs, startPositionMs);
    }

    public static void recordEndTime(VideoReporter reporter, String vid, long positionMs) {
        reporter.recordEndTime(vid, positionMs);
    }

    public static void reportExtra(VideoReporter reporter, String vid, String key, Object value) {
        reporter.reportExtra(vid, key, value);
    }

    /** The user asked for a play at time (elapsedRealtime ms): the next play's record counts from then. */
    private synchronized void recordStartTime(long time) {
        // Applies to the open play when there is one; otherwise it waits for the next onPlayStart.
        if (this.current != null && !this.current.sent) {
            this.current.startTime = time;
        } else {
            this.pendingStartTime = time;
        }
    }

    /** A play starts: its record carries the title, whether it came from the cache and whether it is reported. */
    private synchronized void startPlayReport(String vid, String url, long startPositionMs, long durationMs,
            boolean autoPlay, String title, int playMode, boolean reportEnabled, boolean cached) {
        // The vid serves as both report id and video id.
        onPlayStart(vid, url, durationMs, startPositionMs, autoPlay, vid, playMode, false, false);
        // onPlayStart has just made this the current record, so it is not null.
        PlayRecord record = this.current;
        record.title = title;
        record.reportEnabled = reportEnabled;
        record.cached = cached;
    }

    private synchronized void finishPlay(String vid, String end) {
        PlayRecord record = find(vid);
        if (record != null) {
            finish(record, end);
        }
    }

    /** A report info (what the feed knows of the play) or a map of extra values for the reports. */
    private synchronized void reportPayload(Object payload) {
        // A payload of any other type is ignored.
        if (payload instanceof VideoPlaybackReportInfo) {
            this.reportInfo = (VideoPlaybackReportInfo) payload;
        } else if (payload instanceof Map) {
            reportParams((Map) payload);
        }
    }

    private synchronized void reportParams(Map params) {
        if (params == null) {
            return;
        }
        for (Object entry : params.entrySet()) {
            Map.Entry pair = (Map.Entry) entry;
            // Entries with a null key are skipped; a null value is stored as the string "null".
            if (pair.getKey() != null) {
                this.extraReportData.put(String.valueOf(pair.getKey()), String.valueOf(pair.getValue()));
            }
        }
    }

    /** A buffering of durationMs that started at time (elapsedRealtime ms). */
    private synchronized void reportBuffering(String vid, long time, long durationMs) {
        PlayRecord record = find(vid);
        if (record != null) {
            // Unlike onBufferingStart, every call counts here, and a negative length adds 0.
            record.bufferingCount++;
            record.bufferingMs += Math.max(0L, durationMs);
        }
    }

    private synchronized void reportSeek(String vid, long positionMs, long costMs) {
        PlayRecord record = find(vid);
        if (record != null) {
            record.seekCount++;
            record.seekMs += Math.max(0L, costMs);
            // A seek moves the known position to where it landed.
            record.positionMs = positionMs;
        }
    }

    private synchronized void recordPrepareTime(String vid, long costMs) {
        PlayRecord record = find(vid);
        if (record != null) {
            record.prepareMs = costMs;
        }
    }

    private synchronized void recordFirstFrameTime(String vid, long costMs) {
        PlayRecord record = find(vid);
        if (record != null) {
            record.firstFrameMs = costMs;
        }
    }

    /** The url of the play was got (or connected) at time and took costMs. */
    private synchronized void reportUrlTiming(String vid, String url, long time, long costMs) {
        PlayRecord record = find(vid);
        if (record != null) {
            if (!TextUtils.isEmpty(url)) {
                // An empty url keeps the one known so far; the timing is still taken.
                record.url = url;
            }
            record.urlTime = time;
            record.urlCostMs = costMs;
        }
    }

    /** playedMs more of the video were watched; while it still plays the count goes on. */
    private synchronized void recordPlayTime(String vid, long playedMs, boolean stillPlaying) {
        PlayRecord record = find(vid);
        if (record != null) {
            // The open stretch is closed without adding its own time: the reported amount counts
            // instead, e.g. 4000 ms reported adds exactly 4000.
            record.playingSince = 0L;
            record.playedMs += Math.max(0L, playedMs);
            if (stillPlaying) {
                // While still playing a new stretch opens from now, so the next fold counts only
                // time after this report.
                record.playingSince = SystemClock.elapsedRealtime();
            }
        }
    }

    private synchronized void recordPauseTime(String vid, long positionMs) {
        PlayRecord record = find(vid);
        if (record != null) {
            // Pauses are counted here only; onPause moves the position without counting.
            record.pauseCount++;
            record.positionMs = positionMs;
            pausePlayedTime(record);
        }
    }

    private synchronized void recordResumeTime(String vid, long positionMs) {
        PlayRecord record = find(vid);
        if (record != null) {
            record.positionMs = positionMs;
            // An open playing stretch keeps its start.
            if (record.playingSince == 0L) {
                record.playingSince = SystemClock.elapsedRealtime();
            }
        }
    }

    private synchronized void reportPlayState(String vid, boolean playing) {
        PlayRecord record = find(vid);
        if (record != null) {
            if (playing) {
                if (record.playingSince == 0L) {
                    record.playingSince = SystemClock.elapsedRealtime();
                }
            } else {
                // Not playing folds the open stretch into played time.
                pausePlayedTime(record);
            }
        }
    }

    private synchronized void reportCacheState(String vid, boolean cached) {
        PlayRecord record = find(vid);
        if (record != null) {
            record.cached = cached;
        }
    }

    /** The player's error (code) with its extra code ends the play. */
    private synchronized void reportPlayError(String vid, int code, int extra) {
        PlayRecord record = find(vid);
        // Reuses the buffer percent the record already has, or 0 without a record; the extra code
        // becomes the detail code.
        onError(vid, code, extra, record != null ? record.bufferPercent : 0);
    }

    private synchronized void reportUrl(String vid, String url, long time) {
        PlayRecord record = find(vid);
        if (record != null) {
            record.url = url;
            // Only a positive time replaces the stored url time.
            if (time > 0L) {
                record.urlTime = time;
            }
        }
    }

    private synchronized void reportProgress(String vid, long positionMs, int durationMs) {
        PlayRecord record = find(vid);
        if (record != null) {
            record.positionMs = positionMs;
            if (durationMs > 0) {
                record.durationMs = durationMs;
            }
        }
    }

    /** The play was tried again (count times so far) after the error code, at time. */
    private synchronized void reportRetry(String vid, int code, long time, int count) {
        PlayRecord record = find(vid);
        if (record != null) {
            // The count is taken as given, not added to; the error code is kept although the play
            // goes on.
            record.retryCount = count;
            record.retryTime = time;
            record.errorCode = code;
        }
    }

    /** Sends the report of every play not sent yet. */
    private synchronized void flushReports() {
        // Iterates over a copy because finish removes entries; a record held under two keys comes
        // up twice, and the second pass sends nothing as it is marked sent.
        for (PlayRecord record : new java.util.ArrayList<PlayRecord>(this.records.values())) {
            finish(record, "flush");
        }
        // current may not be in records (empty id), so it is ended on its own.
        if (this.current != null) {
            finish(this.current, "flush");
        }
    }

    /** Where the current play is, its length and where it started. */
    private synchronized void reportTimes(long positionMs, long durationMs, long startPositionMs) {
        // Acts on the current play, whatever id it has.
        PlayRecord record = this.current;
        if (record != null) {
            record.positionMs = positionMs;
            if (durationMs > 0L) {
                record.durationMs = durationMs;
            }
            record.startPositionMs = startPositionMs;
        }
    }

    private synchronized void recordEndTime(String vid, long positionMs) {
        PlayRecord record = find(vid);
        if (record != null) {
            // Kept apart from positionMs and sent as end_position when set.
            record.endPositionMs = positionMs;
        }
    }

    private synchronized void reportExtra(String vid, String key, Object value) {
        PlayRecord record = find(vid);
        if (record != null && key != null) {
            // The value is stored as text; record extras go into the report after the standard
            // keys, so a same-named extra replaces a standard value.
            record.extras.put(key, String.valueOf(value));
        }
    }

    /** Data the player's download of the video took: from time, costMs long, at timestamp, total bytes. */
    public synchronized void reportDownload(String vid, long time, long costMs, long timestamp, long total) {
        PlayRecord record = find(vid);
        if (record != null) {
            // Download time adds up over calls, while the byte count is the latest total.
            record.downloadMs += Math.max(0L, costMs);
            record.downloadBytes = total;
        }
    }

    // ---- sending ----

    private PlayRecord find(String id) {
        // An empty or unknown id resolves to the current play, and to null when there is none;
        // each method that takes an id relies on this fallback.
        if (!TextUtils.isEmpty(id)) {
            PlayRecord record = this.records.get(id);
            if (record != null) {
                return record;
            }
        }
        return this.current;
    }

    private PlayRecord findByUrl(String url) {
        // current is checked first, so when several records share a url the current play wins; no
        // match falls back to current.
        if (this.current != null && TextUtils.equals(this.current.url, url)) {
            return this.current;
        }
        for (PlayRecord record : this.records.values()) {
            if (TextUtils.equals(record.url, url)) {
                return record;
            }
        }
        return this.current;
    }

    private static void pausePlayedTime(PlayRecord record) {
        // Example: a stretch opened at 10000 ms and folded at 16500 ms adds 6500 ms and closes the
        // stretch.
        if (record.playingSince != 0L) {
            record.playedMs += SystemClock.elapsedRealtime() - record.playingSince;
            record.playingSince = 0L;
        }
    }

    /** The finished play as the device keeps it (the play records the debug list shows). */
    private LocalVideoPlayData localPlayOf(PlayRecord record) {
        LocalVideoPlayData play = new LocalVideoPlayData();
        // Each stored play gets a new play id from VideoPlayIdGenerator.
        play.playId = VideoPlayIdGenerator.generate();
        if (this.service != null) {
            play.uin = this.service.getUserId();
            play.networkType = this.service.getNetworkType();
        }
        long now = SystemClock.elapsedRealtime();
        // Wall-clock start of the play: at elapsed 50000 ms with startTime 42000 ms it is 8000 ms
        // before System.currentTimeMillis().
        play.playStartTimestamp = System.currentTimeMillis() - (now - record.startTime);
        play.playProcessDuration = now - record.startTime;
        play.videoUrl = record.url;
        play.autoPlay = record.autoPlay;
        play.videoDuration = record.durationMs;
        play.firstPlayTime = record.firstFrameMs;
        play.seekCount = record.seekCount;
        play.bufferingCount = record.bufferingCount;
        play.bufferingTime = record.bufferingMs;
        play.downloadSize = record.downloadBytes;
        play.downloadDuration = record.downloadMs;
        play.playRetCode = record.errorCode;
        play.playTimeRangeList = new ArrayList<Pair<Long, Long>>();
        // One range, from where the play started to its last known position.
        play.playTimeRangeList.add(new Pair<Long, Long>(record.startPositionMs, record.positionMs));
        return play;
    }

    /** Sends the play's report once and forgets the play. */
    private void finish(PlayRecord record, String end) {
        // Open stretches are closed first so the totals read below include them.
        pausePlayedTime(record);
        if (record.bufferingSince != 0L) {
            record.bufferingMs += SystemClock.elapsedRealtime() - record.bufferingSince;
            record.bufferingSince = 0L;
        }
        // A play whose report is disabled is marked sent, so nothing is sent or stored, yet its
        // keys are still removed below.
        if (!record.sent && !record.reportEnabled) {
            record.sent = true;
        }
        if (!record.sent) {
            record.sent = true;
            Map<String, String> params = new HashMap<String, String>();
            // Later entries win: caller extras, then accumulated data, then the standard keys,
            // then the record's extras, then the report info.
            if (this.reportExtras != null) {
                params.putAll(this.reportExtras);
            }
            params.putAll(this.extraReportData);
            params.put("end", end);
            params.put("id", String.valueOf(record.id));
            params.put("uuid", String.valueOf(record.uuid));
            params.put("video_id", String.valueOf(record.videoId));
            params.put("url", String.valueOf(record.url));
            params.put("duration", String.valueOf(record.durationMs));
            params.put("start_position", String.valueOf(record.startPositionMs));
            params.put("position", String.valueOf(record.positionMs));
            params.put("played", String.valueOf(record.playedMs));
            params.put("buffering", String.valueOf(record.bufferingMs));
            params.put("buffering_count", String.valueOf(record.bufferingCount));
            params.put("buffer_percent", String.valueOf(record.bufferPercent));
            params.put("width", String.valueOf(record.width));
            params.put("height", String.valueOf(record.height));
            params.put("auto_play", record.autoPlay ? "1" : "0");
            params.put("play_mode", String.valueOf(record.playMode));
            params.put("scene_changed", record.sceneChanged ? "1" : "0");
            params.put("feeds_type", String.valueOf(this.feedsType));
            params.put("play_index", String.valueOf(this.playIndex));
            params.put("error_code", String.valueOf(record.errorCode));
            params.put("error_detail_code", String.valueOf(record.errorDetailCode));
            if (record.errorDetail != null) {
                params.put("error_detail", record.errorDetail);
            }
            if (record.title != null) {
                params.put("title", record.title);
            }
            params.put("cached", record.cached ? "1" : "0");
            params.put("prepare_time", String.valueOf(record.prepareMs));
            params.put("first_frame_time", String.valueOf(record.firstFrameMs));
            params.put("url_cost", String.valueOf(record.urlCostMs));
            params.put("seek_count", String.valueOf(record.seekCount));
            params.put("seek_time", String.valueOf(record.seekMs));
            params.put("pause_count", String.valueOf(record.pauseCount));
            params.put("retry_count", String.valueOf(record.retryCount));
            params.put("download_time", String.valueOf(record.downloadMs));
            params.put("download_size", String.valueOf(record.downloadBytes));
            if (record.endPositionMs >= 0L) {
                params.put("end_position", String.valueOf(record.endPositionMs));
            }
            params.putAll(record.extras);
            if (this.reportInfo != null) {
                params.put("play_scene", String.valueOf(this.reportInfo.playScene));
                params.put("report_video_id", String.valueOf(this.reportInfo.videoId));
            }
            // The local play data is stored before sending and also when no service is set.
            LocalVideoPlayDataManager.getInstance().storeLocalVideoPlayData(localPlayOf(record));
            if (this.service != null) {
                this.service.report(REPORT_KEY, params);
            } else {
                PlayerUtils.log(4, TAG, "no report service, report " + params);
            }
        }
        // A play may be known by several ids (report id, uuid): each entry goes.
        while (this.records.values().remove(record)) {
            // values().remove drops one mapping per call, so the loop ends once no key maps to the
            // record.
            PlayerUtils.log(3, TAG, "report sent for " + record.id);
        }
        if (this.current == record) {
            this.current = null;
        }
        // Lets reportStart find this play again after its keys are gone.
        this.lastFinished = record;
    }
}
