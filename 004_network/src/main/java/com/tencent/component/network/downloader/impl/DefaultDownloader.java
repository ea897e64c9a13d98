/*
 * Downloads http(s) urls into files or into caller-given output streams on a priority thread pool.
 * doDownload groups requests by url and first path into one Task kept in the tasks map. That Task
 * runs as a pool job: it retries the whole transfer in strict mode, follows redirects itself, and
 * resumes partial files where the resume helper allows. At the end it reports, removes itself from
 * the map and tells each of its requests' listeners once. start must run before the first transfer
 * so the InitListener can install strategies; download and doDownload call it, and shutdown resets
 * it.
 */
package com.tencent.component.network.downloader.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syteria.component.thread.Future;
import com.tencent.component.network.downloader.DownloadReport;
import com.tencent.component.network.downloader.DownloadRequest;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.module.base.DownloadConfigHolder;
import com.tencent.component.network.module.base.LogManager;
import com.tencent.component.network.module.common.ExecutorManager;
import com.tencent.component.network.module.monitor.SpeedMonitor;
import com.tencent.component.network.utils.thread.PriorityThreadPool;
import com.tencent.component.network.utils.thread.ThreadPool;

import org.apache.http.HttpHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The downloader of the program: fetches http(s) urls with HttpURLConnection into files (or a
 * request's output stream), with retries, resuming of partial files, progress callbacks and
 * reports. Requests for the same url and file share one transfer.
 */
public class DefaultDownloader extends Downloader {
    private static final String TAG = "DefaultDownloader";
    private static final int DEFAULT_CONNECT_TIMEOUT = 15000;
    private static final int DEFAULT_READ_TIMEOUT = 30000;
    /**
     * Used in strict mode when the configured count is negative: 2 retries after the first attempt
     * make up to 3 attempts. Other modes get no retries.
     */
    private static final int DEFAULT_STRICT_RETRIES = 2;
    /**
     * Hops followed per attempt. The sixth 3xx answer is no longer followed and then fails as a
     * status that is neither 200 nor 206.
     */
    private static final int MAX_REDIRECTS = 5;
    private static final int BUFFER_SIZE = 8192;
    /**
     * Minimum gap between progress callbacks while reading; one more callback is always sent after
     * the read loop.
     */
    private static final long PROGRESS_INTERVAL_MS = 100;
    /**
     * Size of the shared pool, used only when no pool is set and ExecutorManager offers no
     * executor.
     */
    private static final int DOWNLOAD_THREADS = 3;

    /**
     * Created lazily under the class lock and shared by every DefaultDownloader in the process.
     */
    private static PriorityThreadPool sharedPool;

    /**
     * 1 runs this downloader's requests with high priority, larger values with normal priority.
     */
    private final int priority;
    /**
     * Shareable running tasks keyed by url + "|" + first path. Guarded by its own monitor,
     * separate from the lock on this that guards started.
     */
    private final Map<String, Task> tasks = new HashMap<String, Task>();
    private InitListener initListener;
    /**
     * True between start and shutdown; read and written only under the lock on this.
     */
    private boolean started;
    /**
     * Wrapper around ExecutorManager's executor, rebuilt when that executor changes (compared by
     * identity).
     */
    private PriorityThreadPool externalPool;
    private Executor externalExecutor;

    public DefaultDownloader(Context context, String name, int priority) {
        super(context, name);
        this.priority = priority;
    }

    /**
     * Told once, when the downloader starts (at the latest on its first download).
     */
    public interface InitListener {
        void onInit(Downloader downloader);
    }

    public void setInitListener(InitListener listener) {
        this.initListener = listener;
    }

    @Override
    public void start() {
        InitListener listener;
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
            listener = initListener;
        }
        // The listener is read inside the lock but called outside it, so onInit does not run while
        // holding the monitor. A second start before shutdown returns early and calls nothing.
        if (listener != null) {
            listener.onInit(this);
        }
    }

    /**
     * Cancels every running or waiting transfer; the downloader starts again on its next download.
     */
    @Override
    public void shutdown() {
        List<Task> running;
        // The map is copied and cleared under its lock, and each task is cancelled afterwards
        // outside it.
        synchronized (tasks) {
            running = new ArrayList<Task>(tasks.values());
            tasks.clear();
        }
        for (Task task : running) {
            task.cancelAll();
        }
        // Resetting the flag lets the next download start again, and so call the InitListener once
        // more.
        synchronized (this) {
            started = false;
        }
    }

    /**
     * Downloads the url into this downloader's file cache on the calling thread.
     */
    @Override
    public void download(String url, Downloader.DownloadListener listener) {
        String path = cachePathOf(url);
        // A url that is not http(s), or one with no cache path because no cache is set, fails at
        // once through onDownloadFailed, before the downloader starts.
        if (!com.tencent.component.network.downloader.common.DownloadUtils.isValidUrl(url) || path == null) {
            notifyInvalid(url, listener);
            return;
        }
        start();
        // The task runs here with a null job context and is never put in the tasks map. Other
        // requests cannot join it, and cancel by url does not find it.
        Task task = new Task(this, url, new DownloadRequest(url, new String[] {path}, false, listener), true);
        task.run(null);
    }

    /**
     * Downloads the url into this downloader's file cache on a pool thread.
     */
    @Override
    public void downloadAsync(String url, Downloader.DownloadListener listener) {
        String path = cachePathOf(url);
        if (!com.tencent.component.network.downloader.common.DownloadUtils.isValidUrl(url) || path == null) {
            notifyInvalid(url, listener);
            return;
        }
        DownloadRequest request = new DownloadRequest(url, new String[] {path}, false, listener);
        // Task.firstMode reads the mode from the first request to decide on retries.
        request.downloadMode = this.downloadMode;
        doDownload(request, false);
    }

    private void notifyInvalid(String url, Downloader.DownloadListener listener) {
        if (listener != null) {
            // An empty or null url gives a result named "invalid".
            DownloadResult result = new DownloadResult(TextUtils.isEmpty(url) ? "invalid" : url);
            result.getStatus().setError(new IllegalArgumentException("invalid url: " + url));
            listener.onDownloadFailed(url, result);
        }
    }

    /**
     * Null when there is no file cache or no url; both download methods treat that as an invalid
     * request.
     */
    private String cachePathOf(String url) {
        if (this.cache == null || TextUtils.isEmpty(url)) {
            return null;
        }
        return this.cache.getPath(buildCacheKey(url));
    }

    @Override
    public void cancel(String url) {
        // Removes every task of the url, whatever its file, under the map lock, and cancels them
        // outside it. A running task stops at its next cancellation check.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<Task> matching = new ArrayList<Task>();
        synchronized (tasks) {
            for (Iterator<Map.Entry<String, Task>> it = tasks.entrySet().iterator(); it.hasNext(); ) {
                Task task = it.next().getValue();
                if (task.url.equals(url)) {
                    matching.add(task);
                    it.remove();
                }
            }
        }
        for (Task task : matching) {
            task.cancelAll();
        }
    }

    @Override
    public void cancel(String url, Downloader.DownloadListener listener) {
        // Only requests whose listener is the same object are taken off; a null listener matches
        // requests without one. Those requests are cancelled and told onDownloadCanceled here, and
        // run never sees them again. A task left with no requests is removed and cancelled as a
        // whole.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<Task> emptied = new ArrayList<Task>();
        List<DownloadRequest> removed = new ArrayList<DownloadRequest>();
        synchronized (tasks) {
            for (Iterator<Map.Entry<String, Task>> it = tasks.entrySet().iterator(); it.hasNext(); ) {
                Task task = it.next().getValue();
                if (!task.url.equals(url)) {
                    continue;
                }
                removed.addAll(task.removeRequests(listener));
                if (task.isEmpty()) {
                    emptied.add(task);
                    it.remove();
                }
            }
        }
        for (DownloadRequest request : removed) {
            request.cancel();
            if (request.getListener() != null) {
                request.getListener().onDownloadCanceled(url);
            }
        }
        for (Task task : emptied) {
            task.cancelAll();
        }
    }

    /**
     * Queues the request; a request for a url and file already being fetched joins that transfer.
     * Returns false when the request is already cancelled.
     */
    @Override
    public boolean doDownload(DownloadRequest request, boolean highPriority) {
        // Both checks come before start, so a refused request does not start the downloader.
        if (request == null || request.isCancelled()) {
            return false;
        }
        start();
        // The key below is read after this call, so any change it makes to the request's url shows
        // in the key.
        if (preprocessStrategy != null) {
            preprocessStrategy.prepareRequest(request);
        }
        String key = request.getUrl() + "|" + request.getFirstUrl();
        // A request writing to its own output stream never shares a task and is never put in the
        // map.
        boolean shareable = request.outputStream == null;
        synchronized (tasks) {
            Task existing = shareable ? tasks.get(key) : null;
            // addRequest refuses once the old task has finished or been cancelled. A late request
            // then starts a fresh task, which replaces the old entry under the same key.
            if (existing != null && existing.addRequest(request)) {
                return true;
            }
            Task task = new Task(this, request.getUrl(), request, shareable);
            if (shareable) {
                tasks.put(key, task);
            }
            // A downloader priority of 1 or lower always submits with high priority; otherwise the
            // caller's flag decides.
            boolean high = highPriority || priority <= 1;
            task.future = getPool().submit(task, high ? PriorityThreadPool.Priority.HIGH : PriorityThreadPool.Priority.NORMAL);
        }
        return true;
    }

    private void onTaskEnd(Task task) {
        synchronized (tasks) {
            String key = task.url + "|" + task.firstPath;
            // The entry is removed only if it is still this task, so a newer task put under the
            // same key stays in the map.
            if (tasks.get(key) == task) {
                tasks.remove(key);
            }
        }
    }

    /**
     * The pool set with setExecutor, else one over the executor of ExecutorManager, else the
     * download threads shared by all DefaultDownloaders.
     */
    private synchronized PriorityThreadPool getPool() {
        if (this.threadPool != null) {
            return this.threadPool;
        }
        Executor managed = ExecutorManager.getInstance().getExecutor();
        if (managed != null) {
            // Re-wrapped only when ExecutorManager hands out a different executor, so new tasks
            // follow the current one.
            if (externalPool == null || externalExecutor != managed) {
                externalPool = new PriorityThreadPool(managed);
                externalExecutor = managed;
            }
            return externalPool;
        }
        // Class lock, because the shared pool is one per process while the method itself holds
        // only this downloader's lock.
        synchronized (DefaultDownloader.class) {
            if (sharedPool == null) {
                sharedPool = new PriorityThreadPool("downloader", DOWNLOAD_THREADS);
            }
            return sharedPool;
        }
    }

    private int connectTimeoutMs() {
        // Zero or less means unset: 15 s to connect here, and 30 s to read below.
        return connectTimeout > 0 ? connectTimeout : DEFAULT_CONNECT_TIMEOUT;
    }

    private int readTimeoutMs() {
        return readTimeout > 0 ? readTimeout : DEFAULT_READ_TIMEOUT;
    }

    /**
     * One transfer of a url to a file, shared by the requests that want the same.
     */
    private static final class Task implements ThreadPool.Job<Object> {
        private final DefaultDownloader owner;
        final String url;
        /**
         * First target path of the first request; it is the key part next to the url and the file
         * the transfer writes.
         */
        final String firstPath;
        /**
         * False for stream requests, which then accept no further requests.
         */
        private final boolean shareable;
        private final List<DownloadRequest> requests = new ArrayList<DownloadRequest>();
        /**
         * Set by finish under the task lock; after that addRequest refuses.
         */
        private boolean finished;
        /**
         * Volatile because cancelAll sets it without the task lock while the pool thread reads it.
         */
        private volatile boolean cancelled;
        /**
         * Pool handle that cancelAll uses to stop the job; stays null for synchronous downloads.
         */
        Future future;

        Task(DefaultDownloader owner, String url, DownloadRequest request, boolean shareable) {
            this.owner = owner;
            this.url = url;
            this.firstPath = request.getFirstUrl();
            this.shareable = shareable;
            this.requests.add(request);
        }

        /**
         * The same request object added twice is kept once but still counts as joined.
         */
        synchronized boolean addRequest(DownloadRequest request) {
            if (finished || cancelled || !shareable) {
                return false;
            }
            if (!requests.contains(request)) {
                requests.add(request);
            }
            return true;
        }

        synchronized List<DownloadRequest> removeRequests(Downloader.DownloadListener listener) {
            List<DownloadRequest> removed = new ArrayList<DownloadRequest>();
            for (Iterator<DownloadRequest> it = requests.iterator(); it.hasNext(); ) {
                DownloadRequest request = it.next();
                if (request.getListener() == listener) {
                    removed.add(request);
                    it.remove();
                }
            }
            return removed;
        }

        synchronized boolean isEmpty() {
            return requests.isEmpty();
        }

        /**
         * Copies under the lock so the pool thread can iterate while cancel and doDownload change
         * the list.
         */
        private synchronized List<DownloadRequest> snapshot() {
            return new ArrayList<DownloadRequest>(requests);
        }

        /**
         * Marks the task finished and takes the final list in one locked step, so no request can
         * join after the listeners to tell have been chosen.
         */
        private synchronized List<DownloadRequest> finish() {
            finished = true;
            return new ArrayList<DownloadRequest>(requests);
        }

        void cancelAll() {
            // The flag is set before the requests and the future are cancelled, so the job's next
            // isCancelled check stops it.
            cancelled = true;
            for (DownloadRequest request : snapshot()) {
                request.cancel();
            }
            if (future != null) {
                future.cancel();
            }
        }

        private boolean isCancelled(ThreadPool.JobContext context) {
            // The task also counts as cancelled when every remaining request is cancelled, or when
            // none remain: with an empty list the loop finds no live request and returns true.
            if (cancelled || (context != null && context.isCancelled())) {
                return true;
            }
            for (DownloadRequest request : snapshot()) {
                if (!request.isCancelled()) {
                    return false;
                }
            }
            return true;
        }

        public Object run(ThreadPool.JobContext context) {
            DownloadResult result = new DownloadResult(url);
            result.setCacheKey(owner.buildCacheKey(url));
            result.getStatus().setDownloading();
            DownloadReport report = new DownloadReport();
            report.url = url;
            report.method = "GET";
            report.startTime = System.currentTimeMillis();

            // The first request's mode decides for the whole shared transfer. With the configured
            // count of 2 the loop makes attempts 0, 1 and 2.
            Downloader.DownloadMode mode = firstMode();
            int retries = 0;
            if (mode == Downloader.DownloadMode.StrictMode) {
                retries = DownloadConfigHolder.getRetryTimes();
                if (retries < 0) {
                    retries = DEFAULT_STRICT_RETRIES;
                }
            }
            Throwable error = null;
            boolean succeeded = false;
            // Cancellation is checked before each attempt. A CancelledException thrown
            // mid-transfer ends retrying without recording an error.
            for (int attempt = 0; attempt <= retries && !isCancelled(context); attempt++) {
                report.retryCount = attempt;
                try {
                    transfer(context, result, report);
                    succeeded = true;
                    error = null;
                    break;
                } catch (CancelledException e) {
                    break;
                } catch (Throwable t) {
                    // Only the last attempt's error is kept, and a later success clears it.
                    error = t;
                    LogManager.warn(TAG, "download failed: " + url + " attempt " + attempt, t);
                }
            }
            report.endTime = System.currentTimeMillis();
            report.elapsedTime = report.endTime - report.startTime;
            if (report.elapsedTime > 0) {
                // Speed uses the bytes of the successful attempt over the whole time, retries
                // included: 50000 bytes in 250 ms gives 200000 bytes per second. Zero elapsed time
                // leaves the speed unset.
                report.downloadSpeed = report.bytesRead * 1000 / report.elapsedTime;
            }
            result.setReport(report);

            // Judged before the result handler runs, so a rejected result counts as a failure,
            // never as a cancel.
            boolean wasCancelled = !succeeded && isCancelled(context);
            // The result handler can veto a finished transfer. The file has already been
            // delivered, but listeners get onDownloadFailed with an IOException.
            if (succeeded && owner.resultHandler != null && !owner.resultHandler.handleResult(url, result)) {
                succeeded = false;
                error = new IOException("result rejected: " + url);
            }
            if (succeeded) {
                result.getStatus().setResult(DownloadResult.Status.ERROR_NONE);
            } else if (!wasCancelled) {
                result.getStatus().setError(error != null ? error : new IOException("download failed: " + url));
                result.getContent().errorMessage = error != null ? String.valueOf(error.getMessage()) : null;
            }
            report.error = error;
            // 0 on success, else the status's error code.
            report.resultCode = succeeded ? 0 : result.getStatus().errorCode;
            if (owner.reportHandler != null) {
                owner.reportHandler.handleReport(result, report);
            }
            if (owner.secondaryReportHandler != null) {
                owner.secondaryReportHandler.handleReport(result, report);
            }

            // The map entry goes before finish closes the request list. A request that arrives in
            // between starts a new task instead of joining one that will not answer it.
            owner.onTaskEnd(this);
            for (DownloadRequest request : finish()) {
                Downloader.DownloadListener listener = request.getListener();
                if (listener == null) {
                    continue;
                }
                // Each listener is told once: cancelled if the transfer or its own request was
                // cancelled, else success or failure. A request cancelled on its own still gets
                // onDownloadCanceled even when the file was fetched for others.
                if (wasCancelled || request.isCancelled()) {
                    listener.onDownloadCanceled(url);
                } else if (succeeded) {
                    listener.onDownloadSucceed(url, result);
                } else {
                    listener.onDownloadFailed(url, result);
                }
            }
            return result;
        }

        private Downloader.DownloadMode firstMode() {
            List<DownloadRequest> current = snapshot();
            // Falls back to the downloader's mode when there are no requests or the first request
            // has no mode.
            if (!current.isEmpty() && current.get(0).downloadMode != null) {
                return current.get(0).downloadMode;
            }
            return owner.downloadMode;
        }

        private DownloadRequest firstRequest() {
            List<DownloadRequest> current = snapshot();
            return current.isEmpty() ? null : current.get(0);
        }

        private HttpURLConnection open(String target, long offset, Map headers) throws IOException {
            URL address = new URL(target);
            String hostHeader = null;
            // Port and host rewriting applies only to plain http; https urls keep host and port as
            // given.
            if ("http".equalsIgnoreCase(address.getProtocol())) {
                String host = address.getHost();
                int port = address.getPort();
                if (owner.portConfigStrategy != null) {
                    int configured = owner.portConfigStrategy.getPort(host);
                    // A configured port above zero replaces the url's port, including the -1 of a
                    // url without an explicit port.
                    if (configured > 0) {
                        port = configured;
                    }
                }
                if (owner.ipStrategy != null) {
                    String ip = owner.ipStrategy.resolveIP(host);
                    // When the IP strategy returns an address other than the host, the connection
                    // goes to that address, and the original host, with its explicit port if any,
                    // goes in the Host header. Example: host "h" with port 8080 resolved to "i"
                    // connects to i:8080 and sends Host "h:8080".
                    if (!TextUtils.isEmpty(ip) && !ip.equals(host)) {
                        hostHeader = address.getPort() > 0 ? host + ":" + address.getPort() : host;
                        host = ip;
                    }
                }
                if (port != address.getPort() || hostHeader != null) {
                    // The url is rebuilt only when something changed; getFile keeps the path and
                    // query.
                    address = new URL(address.getProtocol(), host, port, address.getFile());
                }
            }
            HttpHost proxyHost = owner.getProxyHost();
            HttpURLConnection connection;
            if (proxyHost != null) {
                // A proxy without a port uses 80.
                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost.getHostName(), proxyHost.getPort() > 0 ? proxyHost.getPort() : 80));
                connection = (HttpURLConnection) address.openConnection(proxy);
            } else {
                connection = (HttpURLConnection) address.openConnection();
            }
            connection.setConnectTimeout(owner.connectTimeoutMs());
            connection.setReadTimeout(owner.readTimeoutMs());
            // transfer follows redirects itself, so each hop gets the same port, IP and header
            // handling through this method.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent", DownloadConfigHolder.getUserAgent());
            // Identity asks for an uncompressed body, so the content length and Range offsets
            // count the bytes actually written.
            connection.setRequestProperty("Accept-Encoding", "identity");
            if (hostHeader != null) {
                connection.setRequestProperty("Host", hostHeader);
            }
            if (owner.keepAliveStrategy != null && !owner.keepAliveStrategy.keepAlive(target)) {
                connection.setRequestProperty("Connection", "close");
            }
            // Request headers come after the defaults, so they can replace User-Agent, Host or
            // Connection. Range is set last and so always holds when resuming.
            if (headers != null) {
                for (Object entry : headers.entrySet()) {
                    Map.Entry header = (Map.Entry) entry;
                    connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            return connection;
        }

        private void transfer(ThreadPool.JobContext context, DownloadResult result, DownloadReport report) throws IOException {
            // The first request supplies the output stream, headers and stream offset for the
            // whole shared transfer. With no request left, the attempt counts as cancelled.
            DownloadRequest request = firstRequest();
            if (request == null) {
                throw new CancelledException();
            }
            String target = owner.rewriteUrl(url);
            boolean toStream = request.outputStream != null;
            File destination = firstPath == null ? null : new File(firstPath);
            if (!toStream && destination == null) {
                throw new IOException("no file to save " + url);
            }
            // Only file transfers can resume, and only when the resume helper accepts the url; its
            // temp file then survives failures. Any other temp file is firstPath + ".tmp", deleted
            // before the attempt and again if it is not delivered.
            boolean resumable = !toStream && owner.resumeTransfer != null && owner.resumeTransfer.isResumable(url);
            File temp = null;
            if (!toStream) {
                temp = resumable ? owner.resumeTransfer.getTempFile(url) : new File(firstPath + ".tmp");
                File parent = temp.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
            }
            // Offset example: a resumable temp file of 40000 bytes asks for bytes=40000-. A stream
            // request starts from its contentOffset, with a negative value taken as 0.
            long offset = toStream ? Math.max(0, request.contentOffset) : (resumable && temp.exists() ? temp.length() : 0);
            if (!toStream && !resumable && temp.exists()) {
                temp.delete();
            }

            HttpURLConnection connection = null;
            InputStream in = null;
            OutputStream out = null;
            long received = 0;
            boolean delivered = false;
            long start = System.currentTimeMillis();
            try {
                int code = 0;
                for (int redirects = 0; ; redirects++) {
                    connection = open(target, offset, request.getHeaders());
                    report.requestTime = System.currentTimeMillis();
                    code = connection.getResponseCode();
                    report.connectTime = System.currentTimeMillis() - report.requestTime;
                    // 304 is not followed. It ends the loop and then fails as neither 200 nor 206.
                    if (code >= 300 && code < 400 && code != 304 && redirects < MAX_REDIRECTS) {
                        String location = connection.getHeaderField("Location");
                        connection.disconnect();
                        connection = null;
                        if (TextUtils.isEmpty(location)) {
                            throw new IOException("redirect without location: " + code);
                        }
                        target = new URL(new URL(target), location).toString();
                        report.redirectUrl = target;
                        continue;
                    }
                    break;
                }
                report.statusCode = code;
                report.host = connection.getURL().getHost();
                if (code == 416 && offset > 0) {
                    // the partial file is stale or complete in an unknown way: start over next time
                    if (temp != null) {
                        temp.delete();
                    }
                    throw new IOException("range not satisfiable: " + url);
                }
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                // A 200 answer to a range request carries the whole body, so the offset is
                // dropped. With offset 0 the temp file is opened without append and rewritten from
                // the start.
                if (code == HttpURLConnection.HTTP_OK) {
                    offset = 0;
                }
                long length = connection.getContentLength();
                // Total includes the part already on disk: offset 40000 plus a content length of
                // 60000 gives 100000. An unknown length gives -1, and progress then reports 0.
                long total = length >= 0 ? offset + length : -1;
                report.contentLength = length;
                report.offset = offset;
                report.contentType = connection.getContentType();
                report.etag = connection.getHeaderField("ETag");

                in = connection.getInputStream();
                if (toStream) {
                    out = request.outputStream;
                } else {
                    out = new FileOutputStream(temp, offset > 0);
                }
                byte[] buffer = new byte[BUFFER_SIZE];
                long lastProgress = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // Checked after each read and before writing, so a cancelled transfer stops
                    // within one buffer.
                    if (isCancelled(context)) {
                        throw new CancelledException();
                    }
                    out.write(buffer, 0, count);
                    received += count;
                    long now = System.currentTimeMillis();
                    if (now - lastProgress >= PROGRESS_INTERVAL_MS) {
                        lastProgress = now;
                        progress(total, offset + received);
                    }
                }
                out.flush();
                // A body shorter than its declared length fails the attempt. A resumable temp file
                // keeps what was written for the next try.
                if (total >= 0 && offset + received < total) {
                    throw new IOException("connection closed after " + (offset + received) + " of " + total + " bytes");
                }
                progress(total, offset + received);
                report.readTime = System.currentTimeMillis() - start;
                report.bytesRead = received;

                DownloadResult.Content content = result.getContent();
                content.contentType = connection.getContentType();
                content.totalBytes = total >= 0 ? total : offset + received;
                content.downloadedBytes = received;
                content.offset = offset;
                content.lastModified = connection.getLastModified();
                content.etag = connection.getHeaderField("ETag");
                String cacheControl = connection.getHeaderField("Cache-Control");
                content.noCache = cacheControl != null
                        && (cacheControl.toLowerCase().contains("no-cache") || cacheControl.toLowerCase().contains("no-store"));
                content.completed = true;
                result.getProcess().setRange(offset, offset + received);
                result.setETag(content.etag);
                if (!toStream) {
                    // The file stream is closed before delivery so the whole temp file is on disk
                    // when it is renamed or copied.
                    out.close();
                    out = null;
                    deliver(temp, destination);
                    delivered = true;
                    content.filePath = destination.getAbsolutePath();
                    report.filePath = content.filePath;
                    report.fileName = destination.getName();
                    if (owner.resumeTransfer != null) {
                        owner.resumeTransfer.onTransferEnd(url, false);
                    }
                    // The cache records the file only when the first path is exactly this url's
                    // cache path, as with download and downloadAsync.
                    if (owner.cache != null && result.getCacheKey() != null && firstPath.equals(owner.cache.getPath(result.getCacheKey()))) {
                        owner.cache.addFile(result.getCacheKey());
                    }
                }
            } finally {
                // Flow and speed samples count the bytes of this attempt, also when it failed or
                // was cancelled.
                if (received > 0) {
                    if (owner.flowStatistics != null) {
                        owner.flowStatistics.onNetworkFlow(url, received);
                    }
                    SpeedMonitor.getInstance().addSample(received, start, System.currentTimeMillis());
                }
                closeQuietly(in);
                // A request's own output stream is left open for the caller.
                if (out != null && out != request.outputStream) {
                    closeQuietly(out);
                }
                if (connection != null) {
                    connection.disconnect();
                }
                // An undelivered non-resumable temp file is removed, so the next attempt starts
                // clean.
                if (!toStream && !resumable && !delivered && temp.exists()) {
                    temp.delete();
                }
            }
        }

        /**
         * Moves the downloaded file to the first path and copies it to every other path asked for.
         */
        private void deliver(File temp, File destination) throws IOException {
            File parent = destination.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // An existing target is removed first, since File.renameTo can fail when the target
            // exists.
            if (destination.exists()) {
                destination.delete();
            }
            // When renaming fails, for example across file systems, the temp file is copied and
            // then deleted.
            if (!temp.renameTo(destination)) {
                copy(temp, destination);
                temp.delete();
            }
            // Every other path of every request sharing the transfer gets a copy. Paths equal to
            // the destination in either relative or absolute form are skipped.
            for (DownloadRequest request : snapshot()) {
                String[] paths = request.getUrls();
                if (paths == null) {
                    continue;
                }
                for (String path : paths) {
                    if (!TextUtils.isEmpty(path) && !path.equals(destination.getPath())
                            && !path.equals(destination.getAbsolutePath())) {
                        copy(destination, new File(path));
                    }
                }
            }
        }

        private void progress(long total, long current) {
            // The fraction is capped at 1. With an unknown or zero total it is 0. The downloader's
            // progress handler hears every call, while cancelled requests are skipped.
            float progress = total > 0 ? Math.min(1f, (float) current / total) : 0f;
            if (owner.progressHandler != null) {
                owner.progressHandler.handleProgress(url, total, progress);
            }
            for (DownloadRequest request : snapshot()) {
                if (request.getListener() != null && !request.isCancelled()) {
                    request.getListener().onDownloadProgress(url, total, progress);
                }
            }
        }
    }

    /**
     * Overwrites the target and creates its folders; both streams are closed even when a read or
     * write fails.
     */
    private static void copy(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing more to do
            }
        }
    }

    /**
     * Marks a stop caused by cancellation so that run can tell it from a failure it would retry.
     * As an IOException it fits transfer's throws clause.
     */
    private static final class CancelledException extends IOException {
        CancelledException() {
            super("cancelled");
        }
    }
}
