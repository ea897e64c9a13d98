/*
 * Keeps the proxy's requests grouped by url key in a concurrent map of copy-on-write lists, so
 * requests for the same video under differently signed urls share one list. Adding, removing and
 * clearing hold the map's lock, while lookups and the flag-setting loops read without it and see
 * each list as it stands when iterated. Cancelling goes through VideoRequest.cancel with a new
 * listener bound to this manager, and the preload switch works through each request's stop flag
 * rather than by cancelling.
 */
package com.tencent.mobileqq.qzoneplayer.cache;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.VideoRequestCancelListener;

/**
 * The requests the local video proxy is serving, by url key (the source url without its query).
 */
public class VideoRequestManager {

    private static final String TAG = "VideoRequestManager";

    private final Map<String, List<VideoRequest>> requests = new ConcurrentHashMap<String, List<VideoRequest>>();
    private volatile boolean preloadEnabled = true;

    /**
     * ConcurrentHashMap rejects null keys, so a url with no key is filed under the empty string,
     * and all such urls share one list.
     */
    private static String keyOf(String url) {
        String key = PlayerUtils.getUrlKey(url);
        return key == null ? "" : key;
    }

    public void addRequest(String url, VideoRequest request) {
        if (request == null) {
            return;
        }
        String key = keyOf(url);
        // The list is created inside the lock so two threads adding the first request for one key
        // cannot each put their own list and lose a request.
        synchronized (this.requests) {
            List<VideoRequest> list = this.requests.get(key);
            if (list == null) {
                list = new CopyOnWriteArrayList<VideoRequest>();
                this.requests.put(key, list);
            }
            list.add(request);
        }
        // Checked after the add, so a preload request added while preloading is off starts
        // stopped, and a later setPreloadEnabled(true) reaches it because it is already listed.
        if (!this.preloadEnabled && request.getPriority() == 10) {
            request.setShouldStop(true);
        }
    }

    public void removeRequest(VideoRequest request) {
        if (request == null) {
            return;
        }
        synchronized (this.requests) {
            // Scans every list instead of looking up the request's key; a list left empty is
            // dropped, so the map holds only keys with requests.
            for (Iterator<Map.Entry<String, List<VideoRequest>>> it = this.requests.entrySet().iterator(); it.hasNext(); ) {
                List<VideoRequest> list = it.next().getValue();
                list.remove(request);
                if (list.isEmpty()) {
                    it.remove();
                }
            }
        }
    }

    /** The requests for url with this priority. */
    public ArrayList<VideoRequest> getRequests(String url, int priority) {
        ArrayList<VideoRequest> result = new ArrayList<VideoRequest>();
        List<VideoRequest> list = this.requests.get(keyOf(url));
        if (list != null) {
            for (VideoRequest request : list) {
                if (request.getPriority() == priority) {
                    result.add(request);
                }
            }
        }
        return result;
    }

    /** The requests of the video played under uuid (all its urls). */
    public ArrayList<VideoRequest> getRequests(String uuid) {
        ArrayList<VideoRequest> result = new ArrayList<VideoRequest>();
        if (TextUtils.isEmpty(uuid)) {
            return result;
        }
        for (List<VideoRequest> list : this.requests.values()) {
            for (VideoRequest request : list) {
                if (uuid.equals(request.getUuid())) {
                    result.add(request);
                }
            }
        }
        return result;
    }

    /** Cancels (or, with false, lets run on) the requests for url. */
    public void setRequestCancelled(String url, boolean cancelled) {
        List<VideoRequest> list = this.requests.get(keyOf(url));
        if (list == null) {
            return;
        }
        // With false only the stop flag is cleared; a request already marked cancelling stays so.
        for (VideoRequest request : list) {
            if (cancelled) {
                request.cancel(new VideoRequestCancelListener(this));
            } else {
                request.setShouldStop(false);
            }
        }
    }

    /** Switched off, running and new preload requests (priority 10) stop. */
    public void setPreloadEnabled(boolean enabled) {
        this.preloadEnabled = enabled;
        // Only priority-10 requests are touched; playing (90) and other requests keep running.
        for (List<VideoRequest> list : this.requests.values()) {
            for (VideoRequest request : list) {
                if (request.getPriority() == 10) {
                    request.setShouldStop(!enabled);
                }
            }
        }
    }

    public boolean isPreloadEnabled() {
        return this.preloadEnabled;
    }

    /** Cancels every request; with removeAll the manager forgets them at once. */
    public void cancelAllRequests(boolean removeAll) {
        // The lock keeps addRequest and removeRequest from changing the map while every request is
        // marked cancelling; without removeAll the requests stay listed until removed one by one.
        synchronized (this.requests) {
            for (List<VideoRequest> list : this.requests.values()) {
                for (VideoRequest request : list) {
                    request.cancel(new VideoRequestCancelListener(this));
                }
            }
            if (removeAll) {
                this.requests.clear();
            }
        }
        PlayerUtils.log(4, TAG, "cancel all requests");
    }

    public int getRequestCount() {
        int count = 0;
        for (List<VideoRequest> list : this.requests.values()) {
            count += list.size();
        }
        return count;
    }

    @Override
    public String toString() {
        return "VideoRequestManager[urls=" + this.requests.size() + ", requests=" + getRequestCount() + "]";
    }
}
