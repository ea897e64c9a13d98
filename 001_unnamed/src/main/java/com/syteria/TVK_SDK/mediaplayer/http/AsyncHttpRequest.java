/*
 * Runs one HTTP request on the thread that calls run and reports each stage to a
 * ResponseHandlerInterface: start, then the response or a failure, then finish. A failed attempt
 * is retried up to two more times, with a retry report and a one-second pause before each new
 * attempt. Cancellation is a volatile flag that the request thread and cancel share and that is
 * checked between steps. The first check that sees the flag sends the cancel report, once and only
 * if the request has not finished. A request cancelled along the way ends without a failure or
 * finish report.
 */
package com.syteria.TVK_SDK.mediaplayer.http;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * Runs one request: reports start, sends it (retrying failed connections a few times), hands the
 * response to the handler and reports the end; cancelling stops it between steps.
 */
public class AsyncHttpRequest implements Runnable {
    /**
     * Extra attempts after the first, so at most three tries; the retry reports carry the numbers
     * 1 and 2.
     */
    private static final int MAX_RETRIES = 2;
    /**
     * The pause before each new attempt, so the waiting adds up to at most two seconds.
     */
    private static final long RETRY_SLEEP_MS = 1000L;

    private final AbstractHttpClient client;
    private final HttpContext context;
    private final HttpUriRequest request;
    private final ResponseHandlerInterface responseHandler;
    /**
     * Volatile because cancel is normally called from a thread other than the one in run.
     */
    private volatile boolean cancelled;
    private volatile boolean finished;
    /**
     * Read and set only inside the synchronized sendCancelNotification, so onCancel is reported at
     * most once.
     */
    private boolean cancelIsNotified;
    /**
     * The thread inside run, kept so that cancel(true) can interrupt it; it is read and written
     * under this object's lock.
     */
    private Thread runner;

    public AsyncHttpRequest(AbstractHttpClient client, HttpContext context, HttpUriRequest request,
            ResponseHandlerInterface responseHandler) {
        this.client = client;
        this.context = context;
        this.request = request;
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        // A request cancelled before it started reports nothing, not even start.
        if (isCancelled()) {
            return;
        }
        synchronized (this) {
            runner = Thread.currentThread();
        }
        if (responseHandler != null) {
            responseHandler.sendStartMessage();
        }
        if (isCancelled()) {
            return;
        }
        try {
            makeRequestWithRetries();
        } catch (IOException e) {
            // A failure that follows a cancel, such as the one the abort in cancel causes, is not
            // reported.
            if (!isCancelled() && responseHandler != null) {
                responseHandler.sendFailureMessage(0, null, null, e);
            }
        }
        if (isCancelled()) {
            return;
        }
        if (responseHandler != null) {
            responseHandler.sendFinishMessage();
        }
        // Once this is set, cancel returns false and no cancel report can follow.
        finished = true;
        synchronized (this) {
            runner = null;
        }
    }

    private void makeRequest() throws IOException {
        if (isCancelled()) {
            return;
        }
        // A URI without a scheme is reported as an IOException, which the retry loop treats like
        // any other I/O failure.
        if (request.getURI().getScheme() == null) {
            throw new IOException("malformed url: " + request.getURI());
        }
        HttpResponse response = client.execute(request, context);
        // If the request was cancelled, or there is no handler, the body is consumed instead of
        // read, so the connection is released.
        if (!isCancelled() && responseHandler != null) {
            responseHandler.sendResponseMessage(response);
        } else if (response.getEntity() != null) {
            response.getEntity().consumeContent();
        }
    }

    private void makeRequestWithRetries() throws IOException {
        IOException cause = null;
        // The attempts are numbered 0, 1 and 2; any success returns at once.
        for (int attempt = 0; attempt <= MAX_RETRIES; attempt++) {
            try {
                makeRequest();
                return;
            } catch (UnknownHostException e) {
                // the name does not resolve: trying again will not help
                throw e;
            } catch (SocketTimeoutException e) {
                cause = e;
            } catch (SocketException e) {
                cause = e;
            } catch (IOException e) {
                // An IOException after a cancel comes from the abort, so it ends quietly and run
                // then sees the flag.
                if (isCancelled()) {
                    return;
                }
                cause = e;
            } catch (NullPointerException e) {
                // the client library can fail this way on a broken connection
                cause = new IOException("NPE in HttpClient: " + e.getMessage());
            }
            if (isCancelled()) {
                return;
            }
            // The last attempt gets no retry report and no pause. For example, after three
            // timeouts the reports were retry 1 and retry 2, and the third timeout is thrown.
            if (attempt < MAX_RETRIES && responseHandler != null) {
                responseHandler.sendRetryMessage(attempt + 1);
                try {
                    Thread.sleep(RETRY_SLEEP_MS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so that later checks, such as sendMessage's,
                    // still see it. The break then throws the last failure.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        throw cause != null ? cause : new IOException("request failed");
    }

    /**
     * Has a side effect: the first call that sees the flag also sends the cancel report.
     */
    public boolean isCancelled() {
        if (cancelled) {
            sendCancelNotification();
        }
        return cancelled;
    }

    private synchronized void sendCancelNotification() {
        if (!finished && cancelled && !cancelIsNotified) {
            cancelIsNotified = true;
            if (responseHandler != null) {
                responseHandler.sendCancelMessage();
            }
        }
    }

    public boolean isDone() {
        return isCancelled() || finished;
    }

    /**
     * A second cancel, or a cancel after the finish, returns false.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (finished || cancelled) {
            return false;
        }
        cancelled = true;
        if (mayInterruptIfRunning) {
            // The abort breaks off the transfer in progress, and the interrupt wakes the thread
            // from a retry pause.
            request.abort();
            synchronized (this) {
                if (runner != null) {
                    runner.interrupt();
                }
            }
        }
        // Reports the cancel at once instead of waiting for the request thread to notice the flag.
        sendCancelNotification();
        return true;
    }
}
