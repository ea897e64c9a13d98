package com.syteria.TVK_SDK.mediaplayer.http;

import java.lang.ref.WeakReference;

/**
 * A handle on a request sent with AsyncHttpClient, to cancel it or ask whether it ended. A handle
 * without request (as SyncHttpClient returns, whose requests have ended) reports finished.
 */
public class RequestHandle {
    private final WeakReference<AsyncHttpRequest> request;

    public RequestHandle(AsyncHttpRequest request) {
        this.request = new WeakReference<AsyncHttpRequest>(request);
    }

    /**
     * Stops the request if it has not finished; with mayInterruptIfRunning a running transfer is
     * aborted too. Returns false when there was nothing to cancel.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        AsyncHttpRequest current = request.get();
        return current != null && current.cancel(mayInterruptIfRunning);
    }

    public boolean isFinished() {
        AsyncHttpRequest current = request.get();
        return current == null || current.isDone();
    }

    public boolean isCancelled() {
        AsyncHttpRequest current = request.get();
        return current == null || current.isCancelled();
    }

    public boolean shouldBeGarbageCollected() {
        boolean collectable = isCancelled() || isFinished();
        if (collectable) {
            request.clear();
        }
        return collectable;
    }
}
