package com.tencent.mobileqq.qzoneplayer.cache;

import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One http request a media player made to the local video proxy: which source url and byte range
 * it wants, its uuid and priority (90 playing, 10 preloading, -1 other), how many bytes were
 * downloaded and sent, and its state (STATE_* bits). A request is cancelled in two steps: cancel()
 * marks it cancelling, the proxy's copy loop sees that, stops, and setCancelled/notifyCancelled
 * tell the listeners.
 */
public class VideoRequest {

    public static final int STATE_CREATED = 1;
    public static final int STATE_CANCELLING = 2;
    public static final int STATE_CANCELLED = 4;
    public static final int STATE_STOPPED = 8;
    public static final int STATE_FINISHED = 16;
    public static final int STATE_INTERRUPTED = 256;

    /** Error code given to onCancelFailed when the request had already ended. */
    public static final int CANCEL_ERROR_FINISHED = 1;

    private static final AtomicInteger sIdCounter = new AtomicInteger(0);

    private final int id;
    private volatile Future future;
    private volatile String path;
    private volatile String sourceUrl;
    private volatile String urlKey;
    private volatile String uuid;
    private volatile long rangeStart = -1L;
    private volatile long rangeEnd = -1L;
    private volatile int priority = -1;
    private volatile long totalLength = -1L;
    private volatile int downloadedBytes;
    private volatile int sentBytes;
    private volatile int state = STATE_CREATED;
    private volatile boolean finished;
    private volatile boolean stopRequested;
    private final List<VideoCancelListener> cancelListeners = new ArrayList<VideoCancelListener>();

    public VideoRequest() {
        this.id = sIdCounter.incrementAndGet();
    }

    public int getId() {
        return this.id;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public Future getFuture() {
        return this.future;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        this.urlKey = PlayerUtils.getUrlKey(sourceUrl);
    }

    /** The source url without its query, which identifies the video across signed urls. */
    public String getUrlKey() {
        return this.urlKey;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getRangeStart() {
        return this.rangeStart;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public long getRangeEnd() {
        return this.rangeEnd;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getTotalLength() {
        return this.totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    /** Bytes of the whole resource, or -1 until the upstream answered. */
    public long getContentLength() {
        return this.totalLength;
    }

    public synchronized void addDownloadedBytes(int bytes) {
        this.downloadedBytes += bytes;
    }

    public int getDownloadedBytes() {
        return this.downloadedBytes;
    }

    public void setSentBytes(int sentBytes) {
        this.sentBytes = sentBytes;
    }

    public int getSentBytes() {
        return this.sentBytes;
    }

    /** Zeroes the byte counters, so counting starts again (e.g. at a new prepare). */
    public synchronized void resetCounter() {
        this.downloadedBytes = 0;
        this.sentBytes = 0;
    }

    public synchronized void addState(int bits) {
        this.state |= bits;
    }

    public int getState() {
        return this.state;
    }

    public boolean hasState(int bits) {
        return (this.state & bits) == bits;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
        if (finished) {
            addState(STATE_FINISHED);
        }
    }

    public boolean isFinished() {
        return this.finished;
    }

    /** Still running and not being cancelled. */
    public boolean isActive() {
        return !this.finished && !hasState(STATE_CANCELLING) && !hasState(STATE_CANCELLED);
    }

    /**
     * Asks the request to stop. listener hears onCancelStart now and onCancelFinish once the
     * proxy has stopped sending; a request that already ended reports onCancelFailed.
     */
    public void cancel(VideoCancelListener listener) {
        boolean ended;
        synchronized (this) {
            ended = this.finished || hasState(STATE_CANCELLED);
            if (!ended) {
                addState(STATE_CANCELLING);
                if (listener != null) {
                    this.cancelListeners.add(listener);
                }
            }
        }
        if (listener != null) {
            listener.onCancelStart(this);
            if (ended) {
                listener.onCancelFailed(this, CANCEL_ERROR_FINISHED);
            }
        }
    }

    public boolean isCancelling() {
        return hasState(STATE_CANCELLING) && !hasState(STATE_CANCELLED);
    }

    public void setCancelled() {
        addState(STATE_CANCELLED);
    }

    public boolean isCancelled() {
        return hasState(STATE_CANCELLED);
    }

    /** Tells every listener of cancel() that the request has stopped. */
    public void notifyCancelled() {
        List<VideoCancelListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<VideoCancelListener>(this.cancelListeners);
            this.cancelListeners.clear();
        }
        for (VideoCancelListener listener : listeners) {
            listener.onCancelFinish(this);
        }
    }

    /** Asks the copy loop to stop without cancelling (e.g. preloading was switched off). */
    public void setShouldStop(boolean stop) {
        this.stopRequested = stop;
        if (stop) {
            addState(STATE_STOPPED);
        }
    }

    public boolean shouldStop() {
        return this.stopRequested;
    }

    @Override
    public String toString() {
        return "VideoRequest[id=" + this.id + ", uuid=" + this.uuid + ", priority=" + this.priority
                + ", range=" + this.rangeStart + "-" + this.rangeEnd + ", total=" + this.totalLength
                + ", sent=" + this.sentBytes + ", state=" + this.state + ", url=" + PlayerUtils.toLogString(this.sourceUrl) + "]";
    }
}
