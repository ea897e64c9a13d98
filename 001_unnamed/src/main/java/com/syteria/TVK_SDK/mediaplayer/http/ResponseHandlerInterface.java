package com.syteria.TVK_SDK.mediaplayer.http;

import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * What a request reports to while it runs: start, progress, the response (or failure), retries,
 * cancellation and the end.
 */
public interface ResponseHandlerInterface {
    /**
     * Reads the response and reports success or failure from it.
     */
    void sendResponseMessage(HttpResponse response) throws IOException;

    void sendStartMessage();

    void sendFinishMessage();

    void sendProgressMessage(int bytesWritten, int bytesTotal);

    void sendCancelMessage();

    void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody);

    void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    void sendRetryMessage(int retryNo);

    URI getRequestURI();

    Header[] getRequestHeaders();

    void setRequestURI(URI requestURI);

    void setRequestHeaders(Header[] requestHeaders);

    /**
     * With synchronous mode the callbacks run on the thread that runs the request; otherwise
     * they go to the thread (Looper) that created the handler.
     */
    void setUseSynchronousMode(boolean useSynchronousMode);

    boolean getUseSynchronousMode();
}
