/*
 * Runs HTTP requests for the SDK on a thread pool, through one shared Apache DefaultHttpClient and
 * HttpContext, and reports each to its response handler. The public get, post and request methods
 * build an Apache request. They put the parameters into the query string or the body and pass the
 * request to sendRequest. sendRequest copies the headers and URI to the handler, submits an
 * AsyncHttpRequest and returns a RequestHandle. Interceptors set up in the constructor add gzip
 * Accept-Encoding and the client-wide headers to each outgoing request, and rewrap gzip-encoded
 * response entities. Handles of requests made with a Context are kept per Context so that
 * cancelRequests can reach them.
 */
package com.syteria.TVK_SDK.mediaplayer.http;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

import unnamed.GzipDecompressingEntity;
import unnamed.PreemptiveAuthInterceptor;
import unnamed.RequestCancelTask;

/**
 * HTTP client of the video SDK: requests run on a pool of threads and report to an
 * AsyncHttpResponseHandler. Responses may come gzip-compressed; requests made with a Context can
 * be cancelled together.
 */
public class AsyncHttpClient {
    private static final String LOG_TAG = "AsyncHttpClient";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
    public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    public static final String ENCODING_GZIP = "gzip";
    public static final int DEFAULT_MAX_CONNECTIONS = 10;
    /**
     * In milliseconds. The constructor uses it for all three timeouts: the wait for a pooled
     * connection, the connect and the read.
     */
    public static final int DEFAULT_SOCKET_TIMEOUT = 10 * 1000;
    public static final int DEFAULT_SOCKET_BUFFER_SIZE = 8192;

    private final DefaultHttpClient httpClient;
    private final HttpContext httpContext;
    /**
     * A WeakHashMap, so a Context that nothing else references drops out together with its list.
     * It is wrapped as a synchronized map, yet compound steps such as get-then-put and iteration
     * still lock it explicitly.
     */
    private final Map<Context, List<RequestHandle>> requestMap;
    /**
     * Guarded by its own monitor, because the request interceptor reads it on pool threads while
     * addHeader and removeHeader change it on the caller's thread.
     */
    private final Map<String, String> clientHeaderMap = new java.util.HashMap<String, String>();
    private ExecutorService threadPool;
    /**
     * Read only when a GET, DELETE or HEAD url is built, so changing it affects only requests made
     * afterwards.
     */
    private boolean isUrlEncodingEnabled = true;

    public AsyncHttpClient() {
        this(false, 80, 443);
    }

    public AsyncHttpClient(int httpPort) {
        this(false, httpPort, 443);
    }

    public AsyncHttpClient(int httpPort, int httpsPort) {
        this(false, httpPort, httpsPort);
    }

    /**
     * fixNoHttpResponseException asked the original client to accept any certificate; that is
     * not done here: the platform's certificate checks always apply.
     */
    public AsyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
        // Ports below 1 are replaced by the standard ones before the registry is built.
        this(getDefaultSchemeRegistry(fixNoHttpResponseException, httpPort, httpsPort));
    }

    public AsyncHttpClient(SchemeRegistry schemeRegistry) {
        BasicHttpParams httpParams = new BasicHttpParams();
        ConnManagerParams.setTimeout(httpParams, DEFAULT_SOCKET_TIMEOUT);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(DEFAULT_MAX_CONNECTIONS));
        // The total limit equals the per-route limit of 10, so an eleventh concurrent request
        // waits for a free connection for up to the 10-second manager timeout.
        ConnManagerParams.setMaxTotalConnections(httpParams, DEFAULT_MAX_CONNECTIONS);
        HttpConnectionParams.setSoTimeout(httpParams, DEFAULT_SOCKET_TIMEOUT);
        HttpConnectionParams.setConnectionTimeout(httpParams, DEFAULT_SOCKET_TIMEOUT);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpConnectionParams.setSocketBufferSize(httpParams, DEFAULT_SOCKET_BUFFER_SIZE);
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);

        ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
        // A cached pool starts a new thread whenever none is idle, so the pool does not bound the
        // thread count; the connection limits above cap concurrent network use.
        threadPool = Executors.newCachedThreadPool();
        requestMap = Collections.synchronizedMap(new WeakHashMap<Context, List<RequestHandle>>());
        httpContext = new SyncBasicHttpContext(new BasicHttpContext());
        httpClient = new DefaultHttpClient(cm, httpParams);
        httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
            @Override
            public void process(HttpRequest request, HttpContext context) {
                // An Accept-Encoding that the caller already set is left alone; otherwise gzip is
                // asked for.
                if (!request.containsHeader(HEADER_ACCEPT_ENCODING)) {
                    request.addHeader(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
                }
                synchronized (clientHeaderMap) {
                    for (Map.Entry<String, String> header : clientHeaderMap.entrySet()) {
                        // A client-wide header replaces any header of the same name that the
                        // request already carries, including headers passed to post or request.
                        if (request.containsHeader(header.getKey())) {
                            request.removeHeaders(header.getKey());
                        }
                        request.addHeader(header.getKey(), header.getValue());
                    }
                }
            }
        });
        httpClient.addResponseInterceptor(new HttpResponseInterceptor() {
            @Override
            public void process(HttpResponse response, HttpContext context) {
                HttpEntity entity = response.getEntity();
                if (entity == null) {
                    return;
                }
                // Only the entity's Content-Encoding is examined, and the match ignores case, so
                // "GZIP" counts as well. A response without an entity, such as one to HEAD,
                // returns earlier unchanged.
                Header encoding = entity.getContentEncoding();
                if (encoding != null) {
                    for (org.apache.http.HeaderElement element : encoding.getElements()) {
                        if (element.getName().equalsIgnoreCase(ENCODING_GZIP)) {
                            response.setEntity(new GzipDecompressingEntity(entity));
                            break;
                        }
                    }
                }
            }
        });
        // Index 0 puts this interceptor ahead of the two added above, so it sees each request
        // first.
        httpClient.addRequestInterceptor(new PreemptiveAuthInterceptor(this), 0);
    }

    private static SchemeRegistry getDefaultSchemeRegistry(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
        if (fixNoHttpResponseException) {
            Log.w(LOG_TAG, "certificate checks stay on; fixNoHttpResponseException is not applied");
        }
        // For example, AsyncHttpClient(0, -1) registers http on port 80 and https on port 443.
        if (httpPort < 1) {
            httpPort = 80;
        }
        if (httpsPort < 1) {
            httpsPort = 443;
        }
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), httpPort));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), httpsPort));
        return schemeRegistry;
    }

    /**
     * The pending requests by the Context they were made with (requests without one are not
     * kept).
     */
    public static Map<Context, List<RequestHandle>> getRequestMap(AsyncHttpClient client) {
        // Returns the live map, not a copy; a caller iterating it must lock on it, as sendRequest
        // does.
        return client.requestMap;
    }

    /**
     * True when the stream starts with the gzip magic number; the bytes read are pushed back.
     */
    public static boolean isGzipStream(PushbackInputStream inputStream) throws IOException {
        if (inputStream == null) {
            return false;
        }
        byte[] signature = new byte[2];
        // A single read may return fewer than two bytes. Whatever came back is pushed back, so the
        // caller still reads from the start. For that the stream needs a pushback buffer of at
        // least 2, or unread throws.
        int read = inputStream.read(signature);
        if (read > 0) {
            inputStream.unread(signature, 0, read);
        }
        // Gzip data starts with the bytes 0x1f and 0x8b. Combined low byte first, they give 0x1f |
        // 0x8b00 = 0x8b1f, which equals GZIP_MAGIC. An empty stream (read is -1) or a one-byte
        // read gives false.
        int magic = ((int) signature[0] & 0xff) | ((signature[1] << 8) & 0xff00);
        return read == 2 && magic == GZIPInputStream.GZIP_MAGIC;
    }

    /**
     * A null stream is ignored and a failing close is only logged, so the method can run in
     * finally blocks without hiding an earlier exception.
     */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.w(LOG_TAG, "Cannot close input stream", e);
            }
        }
    }

    public DefaultHttpClient getHttpClient() {
        return httpClient;
    }

    public HttpContext getHttpContext() {
        return httpContext;
    }

    public void setThreadPool(ExecutorService threadPool) {
        // A null pool keeps the current one. Requests already submitted keep running on the old
        // pool, which is not shut down here.
        if (threadPool != null) {
            this.threadPool = threadPool;
        }
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    /**
     * Uses the given factory for https (e.g. one trusting a particular certificate).
     */
    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        // Registering again under the name "https" replaces the old scheme, keeping its default
        // port, or 443 when none was registered.
        SchemeRegistry registry = httpClient.getConnectionManager().getSchemeRegistry();
        Scheme https = registry.get("https");
        registry.register(new Scheme("https", sslSocketFactory, https != null ? https.getDefaultPort() : 443));
    }

    public void setUserAgent(String userAgent) {
        HttpProtocolParams.setUserAgent(httpClient.getParams(), userAgent);
    }

    public void setTimeout(int timeout) {
        // These are the shared client parameters, so the new value, in milliseconds, applies to
        // every request sent after the call.
        HttpParams params = httpClient.getParams();
        ConnManagerParams.setTimeout(params, timeout);
        HttpConnectionParams.setSoTimeout(params, timeout);
        HttpConnectionParams.setConnectionTimeout(params, timeout);
    }

    /**
     * A header sent with every request of this client.
     */
    public void addHeader(String header, String value) {
        // Holds the same lock as the interceptor, so the map never changes while a request copies
        // it; a second call with the same name replaces the value.
        synchronized (clientHeaderMap) {
            clientHeaderMap.put(header, value);
        }
    }

    public void removeHeader(String header) {
        synchronized (clientHeaderMap) {
            clientHeaderMap.remove(header);
        }
    }

    public void setURLEncodingEnabled(boolean enabled) {
        this.isUrlEncodingEnabled = enabled;
    }

    /**
     * Cancels the pending requests made with this Context.
     */
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        if (context == null) {
            return;
        }
        // The cancel task runs on the calling thread, not on the pool, so this method returns only
        // when that task is done.
        new RequestCancelTask(this, context, mayInterruptIfRunning).run();
    }

    public RequestHandle get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        return get(null, url, params, responseHandler);
    }

    public RequestHandle get(String url, AsyncHttpResponseHandler responseHandler) {
        return get(null, url, null, responseHandler);
    }

    public RequestHandle get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // GET has no body: the parameters always go to the query string, encoded according to the
        // url-encoding setting at the time of this call.
        return sendRequest(httpClient, httpContext, new HttpGet(getUrlWithQueryString(isUrlEncodingEnabled, url, params)),
                null, responseHandler, context);
    }

    public RequestHandle post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        return post(null, url, params, responseHandler);
    }

    public RequestHandle post(String url, AsyncHttpResponseHandler responseHandler) {
        return post(null, url, null, responseHandler);
    }

    public RequestHandle post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        return post(context, url, null, params, null, responseHandler);
    }

    /**
     * POSTs the parameters as a form body, with the given extra headers; a content type given
     * replaces the form's.
     */
    public RequestHandle post(Context context, String url, Header[] headers, RequestParams params, String contentType,
            AsyncHttpResponseHandler responseHandler) {
        HttpPost request = new HttpPost(url);
        // With null params, no body is set.
        if (params != null) {
            request.setEntity(params.getEntity(responseHandler));
        }
        if (headers != null) {
            // setHeaders replaces any headers already on the request. A Content-Type among them is
            // overwritten in sendRequest when contentType is non-null.
            request.setHeaders(headers);
        }
        return sendRequest(httpClient, httpContext, request, contentType, responseHandler, context);
    }

    /**
     * A request of the given method (GET, POST, PUT, DELETE or HEAD): parameters go to the query
     * string for GET, DELETE and HEAD and to the body otherwise.
     */
    public RequestHandle request(Context context, String url, String method, Header[] headers, RequestParams params,
            String contentType, AsyncHttpResponseHandler responseHandler) {
        // Locale.ROOT keeps the upper-casing independent of the device language. A null method
        // means GET, and any other verb than the five, such as "PATCH", also becomes GET with the
        // parameters in the query string.
        String verb = method == null ? "GET" : method.toUpperCase(java.util.Locale.ROOT);
        HttpRequestBase request;
        if ("POST".equals(verb) || "PUT".equals(verb)) {
            HttpEntityEnclosingRequestBase withBody = "POST".equals(verb) ? new HttpPost(url) : new HttpPut(url);
            if (params != null) {
                withBody.setEntity(params.getEntity(responseHandler));
            }
            request = withBody;
        } else {
            String full = getUrlWithQueryString(isUrlEncodingEnabled, url, params);
            if ("DELETE".equals(verb)) {
                request = new HttpDelete(full);
            } else if ("HEAD".equals(verb)) {
                request = new HttpHead(full);
            } else {
                request = new HttpGet(full);
            }
        }
        if (headers != null) {
            request.setHeaders(headers);
        }
        return sendRequest(httpClient, httpContext, request, contentType, responseHandler, context);
    }

    /**
     * Hands the request to the thread pool and returns its handle; a request made with a Context
     * is remembered for cancelRequests.
     */
    protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext context, HttpUriRequest uriRequest,
            String contentType, ResponseHandlerInterface responseHandler, Context androidContext) {
        // Set before the headers are copied to the handler, so the handler sees the final
        // Content-Type.
        if (contentType != null) {
            uriRequest.setHeader(HEADER_CONTENT_TYPE, contentType);
        }
        if (responseHandler != null) {
            responseHandler.setRequestHeaders(uriRequest.getAllHeaders());
            responseHandler.setRequestURI(uriRequest.getURI());
        }
        AsyncHttpRequest request = newAsyncHttpRequest(client, context, uriRequest, contentType, responseHandler, androidContext);
        // The request is submitted before its handle is recorded, so it may start, or even finish,
        // before cancelRequests can find it.
        threadPool.submit(request);
        RequestHandle requestHandle = new RequestHandle(request);
        if (androidContext != null) {
            synchronized (requestMap) {
                List<RequestHandle> requestList = requestMap.get(androidContext);
                if (requestList == null) {
                    requestList = new LinkedList<RequestHandle>();
                    requestMap.put(androidContext, requestList);
                }
                requestList.add(requestHandle);
                // Each new request made with this Context also prunes that Context's list of
                // handles that report shouldBeGarbageCollected, which keeps the list from growing
                // without bound. The handle just added can be pruned too if it already qualifies.
                for (java.util.Iterator<RequestHandle> it = requestList.iterator(); it.hasNext(); ) {
                    if (it.next().shouldBeGarbageCollected()) {
                        it.remove();
                    }
                }
            }
        }
        return requestHandle;
    }

    protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
            String contentType, ResponseHandlerInterface responseHandler, Context context) {
        // Subclasses can override this to supply their own AsyncHttpRequest.
        return new AsyncHttpRequest(client, httpContext, uriRequest, responseHandler);
    }

    /**
     * The url with the parameters appended as its query ("?" or "&" as needed); blanks in the url
     * are encoded when url encoding is on.
     */
    public static String getUrlWithQueryString(boolean shouldEncodeUrl, String url, RequestParams params) {
        if (url == null) {
            return null;
        }
        if (shouldEncodeUrl) {
            url = url.replace(" ", "%20");
        }
        if (params != null) {
            String paramString = params.getParamString().trim();
            if (!paramString.equals("") && !paramString.equals("?")) {
                url += url.contains("?") ? "&" : "?";
                url += paramString;
            }
        }
        return url;
    }
}
