/*
 * Turns the send*Message calls of a running request into callbacks. Each send method packs its
 * arguments into a Message whose what is one of the *_MESSAGE codes and whose obj is an Object[]
 * in the callback's parameter order. sendMessage then either calls processMessage directly, in
 * synchronous mode or without a handler, or posts the message to the handler, which passes it back
 * to processMessage. sendResponseMessage reads the whole body in BUFFER_SIZE chunks, reporting
 * progress as it goes, and then sends success or failure according to the status code. The codes
 * and the array layouts must agree between the send methods and processMessage.
 */
package com.syteria.TVK_SDK.mediaplayer.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

import unnamed.ResponseMessageHandler;

/**
 * Receives the outcome of a request made with AsyncHttpClient. Callbacks run on the Looper thread
 * that created the handler (or on the request thread in synchronous mode or without a Looper);
 * subclasses implement onSuccess and onFailure and may override the other callbacks.
 */
public abstract class AsyncHttpResponseHandler implements ResponseHandlerInterface {
    private static final String TAG = "AsyncHttpResponseHandler";
    /**
     * These are the message.what values; each send method and its processMessage case must use the
     * same code.
     */
    protected static final int SUCCESS_MESSAGE = 0;
    protected static final int FAILURE_MESSAGE = 1;
    protected static final int START_MESSAGE = 2;
    protected static final int FINISH_MESSAGE = 3;
    protected static final int PROGRESS_MESSAGE = 4;
    protected static final int RETRY_MESSAGE = 5;
    protected static final int CANCEL_MESSAGE = 6;
    /**
     * The read chunk size, and also the buffer's initial size when the body's length is unknown.
     */
    protected static final int BUFFER_SIZE = 4096;
    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * A null set through setCharset is answered with DEFAULT_CHARSET by getCharset.
     */
    private String responseCharset = DEFAULT_CHARSET;
    /**
     * Null in synchronous mode; setUseSynchronousMode is the only place that sets it.
     */
    private Handler handler;
    private boolean useSynchronousMode;
    private URI requestURI;
    private Header[] requestHeaders;

    public AsyncHttpResponseHandler() {
        // Running the mode logic here gives a handler created on a thread with a Looper a message
        // handler, and turns one created without a Looper synchronous.
        setUseSynchronousMode(false);
    }

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    public void onStart() {
        // nothing to do by default
    }

    public void onFinish() {
        // nothing to do by default
    }

    public void onProgress(int bytesWritten, int totalSize) {
        // The percentage is bytesWritten * 100 / totalSize, so 1024 of 4096 gives 25, and a
        // totalSize of 0 or less gives -1. With an unknown length getResponseData passes a total
        // of 1, so the percentage equals count * 100.
        Log.v(TAG, String.format("Progress %d from %d (%d%%)", bytesWritten, totalSize,
                totalSize > 0 ? bytesWritten * 100 / totalSize : -1));
    }

    public void onRetry(int retryNo) {
        Log.d(TAG, String.format("Request retry no. %d", retryNo));
    }

    public void onCancel() {
        Log.d(TAG, "Request got cancelled");
    }

    public void setCharset(String charset) {
        this.responseCharset = charset;
    }

    public String getCharset() {
        return responseCharset == null ? DEFAULT_CHARSET : responseCharset;
    }

    @Override
    public URI getRequestURI() {
        return requestURI;
    }

    @Override
    public Header[] getRequestHeaders() {
        return requestHeaders;
    }

    @Override
    public void setRequestURI(URI requestURI) {
        this.requestURI = requestURI;
    }

    @Override
    public void setRequestHeaders(Header[] requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    @Override
    public boolean getUseSynchronousMode() {
        return useSynchronousMode;
    }

    /**
     * Without a Looper on the calling thread the handler always works synchronously.
     */
    @Override
    public void setUseSynchronousMode(boolean sync) {
        if (!sync && Looper.myLooper() == null) {
            sync = true;
        }
        // Keeps handler in step with the mode: switching to synchronous drops the handler, and
        // switching back creates a new one.
        if (!sync && handler == null) {
            handler = new ResponseMessageHandler(this);
        } else if (sync && handler != null) {
            handler = null;
        }
        useSynchronousMode = sync;
    }

    @Override
    public final void sendProgressMessage(int bytesWritten, int bytesTotal) {
        // The ints are boxed into the array, and processMessage unboxes them with (Integer) casts.
        sendMessage(obtainMessage(PROGRESS_MESSAGE, new Object[] {bytesWritten, bytesTotal}));
    }

    @Override
    public final void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
        sendMessage(obtainMessage(SUCCESS_MESSAGE, new Object[] {statusCode, headers, responseBody}));
    }

    @Override
    public final void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        sendMessage(obtainMessage(FAILURE_MESSAGE, new Object[] {statusCode, headers, responseBody, error}));
    }

    @Override
    public final void sendStartMessage() {
        sendMessage(obtainMessage(START_MESSAGE, null));
    }

    @Override
    public final void sendFinishMessage() {
        sendMessage(obtainMessage(FINISH_MESSAGE, null));
    }

    @Override
    public final void sendRetryMessage(int retryNo) {
        sendMessage(obtainMessage(RETRY_MESSAGE, new Object[] {retryNo}));
    }

    @Override
    public final void sendCancelMessage() {
        sendMessage(obtainMessage(CANCEL_MESSAGE, null));
    }

    /**
     * Runs the callback a message stands for; ResponseMessageHandler hands its messages here.
     */
    public void processMessage(Message message) {
        Object[] response;
        try {
            // Each case checks the array length before casting, so a short array is logged or
            // ignored instead of throwing. RETRY_MESSAGE needs exactly one element.
            switch (message.what) {
                case SUCCESS_MESSAGE:
                    response = (Object[]) message.obj;
                    if (response != null && response.length >= 3) {
                        onSuccess((Integer) response[0], (Header[]) response[1], (byte[]) response[2]);
                    } else {
                        Log.e(TAG, "SUCCESS_MESSAGE didn't got enough params");
                    }
                    break;
                case FAILURE_MESSAGE:
                    response = (Object[]) message.obj;
                    if (response != null && response.length >= 4) {
                        onFailure((Integer) response[0], (Header[]) response[1], (byte[]) response[2], (Throwable) response[3]);
                    } else {
                        Log.e(TAG, "FAILURE_MESSAGE didn't got enough params");
                    }
                    break;
                case START_MESSAGE:
                    onStart();
                    break;
                case FINISH_MESSAGE:
                    onFinish();
                    break;
                case PROGRESS_MESSAGE:
                    response = (Object[]) message.obj;
                    if (response != null && response.length >= 2) {
                        onProgress((Integer) response[0], (Integer) response[1]);
                    }
                    break;
                case RETRY_MESSAGE:
                    response = (Object[]) message.obj;
                    if (response != null && response.length == 1) {
                        onRetry((Integer) response[0]);
                    }
                    break;
                case CANCEL_MESSAGE:
                    onCancel();
                    break;
                default:
                    break;
            }
        } catch (Throwable t) {
            // Any Throwable from a callback is logged here instead of propagating into the request
            // thread or the Looper.
            Log.e(TAG, "callback failed for message " + message.what, t);
        }
    }

    protected void sendMessage(Message msg) {
        // A missing handler falls back to a direct call even when the mode says asynchronous.
        if (getUseSynchronousMode() || handler == null) {
            processMessage(msg);
        } else if (!Thread.currentThread().isInterrupted()) {
            handler.sendMessage(msg);
        }
    }

    protected Message obtainMessage(int responseMessageId, Object responseMessageData) {
        // Message.obtain takes a Message from Android's pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = responseMessageId;
        message.obj = responseMessageData;
        return message;
    }

    /**
     * Status 300 and above count as failure (with an HttpResponseException); the body is read in
     * either case, reporting progress while it arrives.
     */
    @Override
    public void sendResponseMessage(HttpResponse response) throws IOException {
        // An interrupted thread reports nothing, neither success nor failure.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        StatusLine status = response.getStatusLine();
        byte[] responseBody = getResponseData(response.getEntity());
        // Checked again because the read loop stops early on an interrupt, and a partial body must
        // not be reported as the response.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        // 200 or 204 counts as success; 301, 404 or 500 counts as failure with an
        // HttpResponseException holding the code and reason. In both cases the body is passed on.
        if (status.getStatusCode() >= 300) {
            sendFailureMessage(status.getStatusCode(), response.getAllHeaders(), responseBody,
                    new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
        } else {
            sendSuccessMessage(status.getStatusCode(), response.getAllHeaders(), responseBody);
        }
    }

    byte[] getResponseData(HttpEntity entity) throws IOException {
        // A response without an entity or without content gives a null body, not an empty array.
        if (entity == null) {
            return null;
        }
        InputStream in = entity.getContent();
        if (in == null) {
            return null;
        }
        long contentLength = entity.getContentLength();
        // A body longer than Integer.MAX_VALUE cannot fit in one byte array, so the stream is
        // closed before the exception is thrown.
        if (contentLength > Integer.MAX_VALUE) {
            AsyncHttpClient.closeStream(in);
            throw new IOException("HTTP entity too large to be buffered in memory");
        }
        // An unknown length (-1) or a length of 0 starts the buffer at 4096 bytes, and it grows as
        // needed.
        int total = contentLength <= 0 ? BUFFER_SIZE : (int) contentLength;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(total);
        try {
            byte[] chunk = new byte[BUFFER_SIZE];
            int count = 0;
            int read;
            // With a length of 10000 and full reads, progress goes 4096/10000, 8192/10000,
            // 10000/10000. Shorter reads give more steps.
            while ((read = in.read(chunk)) != -1 && !Thread.currentThread().isInterrupted()) {
                count += read;
                buffer.write(chunk, 0, read);
                // An unknown length is reported as a total of 1, which avoids dividing by zero in
                // onProgress.
                sendProgressMessage(count, (int) (contentLength <= 0 ? 1 : contentLength));
            }
        } finally {
            // The stream is closed even if a read throws.
            AsyncHttpClient.closeStream(in);
        }
        return buffer.toByteArray();
    }
}
