/*
 * Keeps, per video id, a play-progress holder and a play-scene holder in two separate maps of one
 * process-wide instance, each capped at MAX_ENTRIES by dropping its least recently used entry.
 * Every accessor is synchronized on the instance, because with access order even a get reorders
 * the map. Null or empty ids are ignored: reads return null and writes do nothing.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remembers, per video id, where playback of the video stands (so a video shown again goes on
 * where it was) and on which screen it was last played. The oldest entries go beyond
 * MAX_ENTRIES.
 */
public class AutoVideoProgressRecorder {
    public static final int MAX_ENTRIES = 200;
    private static volatile AutoVideoProgressRecorder sInstance;

    private final Map<String, VideoPlayInfoHolder> progress = new BoundedMap<VideoPlayInfoHolder>();
    private final Map<String, VideoPlaySceneHolder> scenes = new BoundedMap<VideoPlaySceneHolder>();

    /**
     * Double-checked locking; volatile on sInstance ensures a thread that sees it non-null also
     * sees a fully built object.
     */
    public static AutoVideoProgressRecorder getInstance() {
        if (sInstance == null) {
            synchronized (AutoVideoProgressRecorder.class) {
                if (sInstance == null) {
                    sInstance = new AutoVideoProgressRecorder();
                }
            }
        }
        return sInstance;
    }

    private AutoVideoProgressRecorder() {
    }

    public synchronized VideoPlayInfoHolder getProgress(String videoId) {
        return TextUtils.isEmpty(videoId) ? null : this.progress.get(videoId);
    }

    public synchronized void putProgress(String videoId, VideoPlayInfoHolder holder) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // A null holder forgets the video's progress, unlike putSceneHolder, which ignores a null
        // holder.
        if (holder == null) {
            this.progress.remove(videoId);
        } else {
            this.progress.put(videoId, holder);
        }
    }

    public synchronized VideoPlaySceneHolder getSceneHolder(String videoId) {
        return TextUtils.isEmpty(videoId) ? null : this.scenes.get(videoId);
    }

    public synchronized void putSceneHolder(String videoId, VideoPlaySceneHolder holder) {
        if (!TextUtils.isEmpty(videoId) && holder != null) {
            this.scenes.put(videoId, holder);
        }
    }

    public synchronized void clear() {
        this.progress.clear();
        this.scenes.clear();
    }

    /** Keeps the MAX_ENTRIES most recently used entries. */
    static class BoundedMap<V> extends LinkedHashMap<String, V> {
        BoundedMap() {
            // true selects access order, so a get as well as a put marks an entry as recently
            // used.
            super(16, 0.75F, true);
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, V> eldest) {
            // Checked after each insert: putting a 201st distinct id evicts the least recently
            // used one, leaving 200.
            return size() > MAX_ENTRIES;
        }
    }
}
