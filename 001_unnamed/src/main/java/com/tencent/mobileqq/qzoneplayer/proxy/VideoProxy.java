package com.tencent.mobileqq.qzoneplayer.proxy;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.cache.VideoRequest;
import com.tencent.mobileqq.qzoneplayer.cache.VideoRequestManager;
import com.tencent.mobileqq.qzoneplayer.datasource.DataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.DataSpec;
import com.tencent.mobileqq.qzoneplayer.datasource.DefaultHttpDataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.FileDataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource.HttpDataSourceException;
import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource.InvalidContentException;
import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource.InvalidContentTypeException;
import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource.InvalidResponseCodeException;
import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource.MalformedResponseException;
import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource.UnableConnectServerException;
import com.tencent.mobileqq.qzoneplayer.util.HttpParser;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.util.ThreadUtils;
import com.tencent.mobileqq.qzoneplayer.util.VideoSpeedReport;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NoRouteToHostException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LatchCountDownListener;
import unnamed.PreloadBytesTask;
import unnamed.PreloadPercentTask;
import unnamed.ProxyRequestTask;
import unnamed.ProxyShutdownTask;

/**
 * Holds the shared state that worker threads use: the request manager, the error-listener and
 * retry-logic maps keyed by url key, the optional data-source utilities and the stopped flag that
 * shutdown sets.
 */
public class VideoProxy {

    /**
     * Query parameter that groups connections belonging to one playback; it is read back in
     * processSocket and stored on the VideoRequest for reporting.
     */
    public static final String UUID_PARAM = "uuid";
    private static final String TAG = "VideoProxy";


    private static final String LOCAL_HOST_URL = "http://127.0.0.1";
    /**
     * Carries the URL-encoded origin URL inside a proxy URL; processSocket and getSourceUrl read
     * it back.
     */
    private static final String SOURCE_URL_PARAM = "v";
    /**
     * Proxy URLs built here carry 90 in this parameter and buildPreloadUrl replaces it with 10;
     * processSocket turns the value into the request priority.
     */
    private static final String PRELOAD_PARAM = "p";
    private static final String MEDIA_TYPE_PARAM = "mType";
    private static final String PLAYER_TYPE = "qzone_video_player";
    private static final String BIND_ADDRESS = "127.0.0.1";
    private static final String PATH_SEPARATOR = "/";
    /**
     * User agent for every DefaultHttpDataSource created in this class, both the fallback in
     * writeResponse and the prefetch sources.
     */
    private static final String USER_AGENT = "com.syteria.player-v20150909";
    /**
     * Shared across all instances and atomic, so concurrent callers get distinct uuids; the first
     * is "u10000", the next "u10001".
     */
    private static AtomicInteger uuidCounter = new AtomicInteger(10000);
    private final VideoRequestManager requestManager;
    /**
     * Worker pool with core and maximum sizes from PlayerConfig and an unbounded queue;
     * acceptConnections keeps raising its core size as connections arrive, and buildProxyUrl stops
     * producing proxy URLs once it is shut down.
     */
    private final ExecutorService executor;
    /**
     * Thread started by the constructor to wait for connections; shutdown interrupts it.
     */
    private Thread connectionWaitThread;
    /**
     * Synchronized map from url key to HttpErrorListener, read by writeResponse after a failed
     * transfer.
     */
    private Map httpErrorListeners;//<String, HttpErrorListener>//uri->HttpErrorListener
    /**
     * Url key to HttpRetryLogic; writeResponse passes the entry for the request's key to
     * dataSourceUtils when it has to build a data source builder.
     */
    private ConcurrentHashMap retryLogics;//<String, HttpRetryLogic>
    /**
     * When set, prefetching, cache queries and preload switching delegate to it, and it supplies
     * the data source builder if PlayerConfig has none.
     */
    private ITcDataSourceUtils dataSourceUtils;
    /**
     * Volatile because shutdown sets it on one thread while worker threads read it in
     * writeResponse to classify a failed write.
     */
    private volatile boolean stopped;
    private ServerSocket serverSocket;
    /**
     * Port actually bound by serverSocket, embedded in every proxy URL; it stays 0 if the
     * constructor failed.
     */
    private int localPort;

    // 供unnamed包中的任务类调用
    public static void runAcceptLoop(VideoProxy proxy) {
        proxy.acceptConnections();
    }

    /**
     * Static entry for task classes to run the private per-connection handler on a pool thread.
     */
    public static void handleSocket(VideoProxy proxy, Socket socket, VideoRequest videoRequest) {
        proxy.processSocket(socket, videoRequest);
    }

    public VideoProxy() {
        httpErrorListeners = Collections.synchronizedMap(new HashMap());
        retryLogics = new ConcurrentHashMap(8, 0.75f, 2);
        PlayerConfig.getInstance().init();
        requestManager = new VideoRequestManager();
        executor = new ThreadUtils.FlexibleSizeExecutor(PlayerConfig.getInstance().getCoreConnectionCount(), PlayerConfig.getInstance().getMaxConnectionCount(), 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        try {
            InetAddress bindAddress = InetAddress.getByName(BIND_ADDRESS);
            serverSocket = new ServerSocket(PlayerUtils.findAvailablePort(5), PlayerConfig.getInstance().getMaxConnectionCount(), bindAddress);
            localPort = serverSocket.getLocalPort();
            CountDownLatch startSignal = new CountDownLatch(1);
            ProxyShutdownTask task = new ProxyShutdownTask(this, startSignal);
            connectionWaitThread = new Thread(task, "video_proxy_wait_for_connection_thread");
            connectionWaitThread.start();
            startSignal.await();
            PlayerUtils.log(4, TAG, "proxy start success");
        } catch (IllegalStateException e) {
            executor.shutdown();
            PlayerUtils.log(6, TAG, "proxy start failed " + PlayerUtils.getPrintableStackTrace(e));
        } catch (IOException e) {
            executor.shutdown();
            PlayerUtils.log(6, TAG, "proxy start failed " + PlayerUtils.getPrintableStackTrace(e));
        } catch (InterruptedException e) {
            executor.shutdown();
            PlayerUtils.log(6, TAG, "proxy start failed " + PlayerUtils.getPrintableStackTrace(e));
        }
    }

    /**
     * Proxy URL for a main video, so it gets a fresh uuid.
     */
    public String toProxyUrl(String originUrl) {
        return buildProxyUrl(originUrl, true);
    }

    /**
     * @param isMainUrl 是否为主视频url，主视频url会带上新生成的uuid
     */
    public String buildProxyUrl(String originUrl, boolean isMainUrl) {
        String localUrl = originUrl;
        if (PlayerConfig.getInstance().isProxyEnabled() && URLUtil.isHttpUrl(originUrl)) {
            String originUrlEncoding = "";
            try {
                originUrlEncoding = URLEncoder.encode(originUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                PlayerUtils.log(6, TAG, "invalid url " + PlayerUtils.getPrintableStackTrace(e));
            }
            if (TextUtils.isEmpty(originUrlEncoding)) {
                PlayerUtils.log(6, TAG, "url is empty " + originUrlEncoding);
            } else if (!executor.isShutdown()) {
                String uuid = null;
                if (isMainUrl) {
                    uuid = "u" + uuidCounter.getAndIncrement();
                }
                localUrl = LOCAL_HOST_URL + ":" + localPort + PATH_SEPARATOR + "?" + SOURCE_URL_PARAM + "=" + originUrlEncoding + "&" + PRELOAD_PARAM + "=90&" + MEDIA_TYPE_PARAM + "=" + PLAYER_TYPE;

                if (uuid != null) {
                    localUrl += "&" + UUID_PARAM + "=" + uuid;
                }
            }
        }
        return localUrl;
    }

    /**
     * 构建一组代理url，其中uuid是一样的
     */
    public List buildProxyUrls(List originUrls) {
        // A single uuid is taken even for a null or empty list, so every URL in one call shares it
        // and the counter still advances once.
        String uuid = "u" + uuidCounter.getAndIncrement();
        List localUrls = new ArrayList();
        if (originUrls != null) {
            for (Iterator it = originUrls.iterator(); it.hasNext(); ) {
                String originUrl = (String) it.next();
                // Built without its own uuid so the shared one can be appended once. Any result
                // that is still an http URL gets it, which includes an original URL returned
                // unchanged because the proxy is disabled; non-http URLs are added without it.
                String localUrl = buildProxyUrl(originUrl, false);
                if (URLUtil.isHttpUrl(localUrl)) {
                    localUrl += "&" + UUID_PARAM + "=" + uuid;
                }
                localUrls.add(localUrl);
            }
        }

        return localUrls;
    }

    /**
     * Reverses buildProxyUrl: for a URL containing the loopback base it returns the decoded "v"
     * parameter, and Uri.getQueryParameter gives null if "v" is absent. Any other URL, an empty
     * one or one that fails to parse comes back as given.
     */
    public static String getSourceUrl(String httpUrl) {
        if (TextUtils.isEmpty(httpUrl)) {
            PlayerUtils.log(6, TAG, "getSourceUrl: httpUrl is empty");
            return httpUrl;
        } else if (httpUrl.contains(LOCAL_HOST_URL)) {
            try {
                return Uri.parse(httpUrl).getQueryParameter(SOURCE_URL_PARAM);
            } catch (Exception e) {
                PlayerUtils.log(6, TAG, "getSourceUrl: Exception=" + e);
                return httpUrl;
            }
        } else {
            return httpUrl;
        }
    }

    /**
     * Runs on a pool thread for one player connection. The connection listener is told about the
     * input stream first and the output stream once it is obtained; writeResponse reports the
     * disconnect. If "v" is missing or a stream is null, nothing is written from here. Any
     * exception, including a runtime one escaping writeResponse, is reported with the -99999
     * placeholder codes and logged.
     */
    private void processSocket(Socket socket, VideoRequest videoRequest) {
        InputStream input = null;
        OutputStream output = null;
        PlayerUtils.log(4, TAG + "/" + videoRequest.getId(), "process socket");
        try {
            input = socket.getInputStream();
            if (input == null) {
                PlayerUtils.log(6, TAG + "/" + videoRequest.getId(), "socket inputstream is null");
            } else {
                VideoProxy.OnConnectionChangeListener listener = PlayerConfig.getInstance().getOnConnectionChangeListener();
                if (listener != null) {
                    listener.onConnectionChange(true, input, null);
                }
                HttpParser parser = new HttpParser(input);
                String path = parser.getPath();
                // The "v" value comes back already decoded from the query, so requestUrl is the
                // original source URL.
                String sourceUrl = parser.getParameter(SOURCE_URL_PARAM);
                String preload = parser.getParameter(PRELOAD_PARAM);
                String uuid = parser.getParameter(UUID_PARAM);
                String requestUrl = sourceUrl;
                toProxyUrl(sourceUrl);
                if (requestUrl == null) {
                    PlayerUtils.log(6, TAG + "/" + videoRequest.getId(), "invalid request detected, sourceUrl is null");
                } else {
                    String requestHeaders = parser.getHeaders();
                    PlayerUtils.log(4, TAG + "/" + videoRequest.getId(), "mediaplayer request header:\n" + requestHeaders);
                    output = socket.getOutputStream();
                    if (output == null) {
                        PlayerUtils.log(6, TAG + "/" + videoRequest.getId(), "socket outputstream is null");
                    } else {
                        if (listener != null) {
                            listener.onConnectionChange(true, null, output);
                        }

                        // Range bounds from the player's header; writeResponse treats an end of -1
                        // or -2 as open-ended and a start of -1 as position 0.
                        long[] range = HttpParser.parseRange(requestHeaders);
                        videoRequest.setPath(path);
                        videoRequest.setSourceUrl(requestUrl);
                        videoRequest.setRangeStart(range[0]);
                        videoRequest.setRangeEnd(range[1]);
                        videoRequest.setUuid(uuid);
                        PlayerUtils.log(4, TAG + "/" + videoRequest.getId(), "dump videoRequest=" + videoRequest.toString());
                        // Substring matching on the preload value: "90" gives priority 90,
                        // otherwise "10" gives 10, and an empty or other value gives -1. URLs
                        // built here carry 90 for playback and 10 for prefetch.
                        if (TextUtils.isEmpty(preload)) {
                            videoRequest.setPriority(-1);
                        } else if (preload.contains(String.valueOf(90))) {
                            videoRequest.setPriority(90);
                        } else if (preload.contains(String.valueOf(10))) {
                            videoRequest.setPriority(10);
                        } else {
                            videoRequest.setPriority(-1);
                        }
                        // Preloads for the same key are cancelled before this request is
                        // registered, so a new request never cancels itself. The wait happens on
                        // this worker thread and delays the response by up to two seconds.
                        cancelPreloadRequests(videoRequest.getUrlKey(), videoRequest);
                        requestManager.addRequest(requestUrl, videoRequest);
                        writeResponse(socket, requestUrl, output, videoRequest, input);
                    }
                }
            }
        } catch (Exception e) {
            String errorMsg = PlayerUtils.getPrintableStackTrace(e);
            if (PlayerConfig.getInstance().getReporter() != null) {
                long qualityCode = PlayerUtils.buildErrorCode(4L, -99999L);
                long detailCode = PlayerUtils.buildDetailCode(qualityCode, -99999L);
                PlayerConfig.getInstance().getReporter().report(videoRequest.getUuid(), qualityCode, "(" + detailCode + ",-99999)");
            }
            PlayerUtils.log(6, TAG + "/" + videoRequest.getId(), errorMsg);
        }
    }

    /**
     * Returns a new list holding only the active requests; the input list is not changed.
     */
    private ArrayList filterActiveRequests(ArrayList requests) {
        ArrayList activeRequests = new ArrayList();
        for (VideoRequest videoRequest : (ArrayList<VideoRequest>) requests) {
            if (videoRequest.isActive()) {
                activeRequests.add(videoRequest);
            }
        }
        return activeRequests;
    }

    //正常播放时，如果有一些预加载的请求，这里判断播放的视频源，是否是同一个，如果是，则取消预加载的请求
    private void cancelPreloadRequests(String sourceUrl, VideoRequest videoRequest) {
        List<VideoRequest> videoRequestList = filterActiveRequests(getPreloadRequests(sourceUrl));
        if (videoRequestList.size() > 0) {
            CountDownLatch latch = new CountDownLatch(videoRequestList.size());
            String requestLog = TAG + "/" + videoRequest.getId();
            PlayerUtils.log(5, requestLog, "start auto cancel preload requests, request count " + latch.getCount());
            LatchCountDownListener countDownListener = new LatchCountDownListener(this, latch);
            for (Iterator it = videoRequestList.iterator(); it.hasNext(); ) {
                VideoRequest request = (VideoRequest) it.next();
                request.cancel(countDownListener);
            }
            int trialTimes = 2000;
            try {
                latch.await(trialTimes, TimeUnit.MILLISECONDS);
                if (getPreloadRequests(sourceUrl).size() == 0) {
                    PlayerUtils.log(5, requestLog, "auto cancel preload requests success");
                } else {
                    PlayerUtils.log(5, requestLog, "auto cancel preload requests timeout, max wait time is " + trialTimes + " seconds");
                }
            } catch (InterruptedException e) {
                PlayerUtils.log(5, requestLog, "auto cancel preload requests interrupted " + e.toString());
            }
        }
    }

    /**
     * Lower-cases toString(), so the class name and message are both searched; text containing
     * "unexpected end of stream" in any case gives 6 and anything else gives 7.
     */
    private int errorCodeOf(Throwable e) {
        return e.toString().toLowerCase().contains("unexpected end of stream") ? 6 : 7;
    }

    /**
     * Uses the URI the data source actually requested, which can differ from the source URL. The
     * uuid is associated with play_id only when both play_id and data_id are present and
     * non-empty; otherwise the pair is just logged.
     */
    private void recordPlayIdMap(VideoRequest request, String uuid, String uri) {
        PlayerUtils.log(4, TAG + "/" + request.getId(), "datasource uri=" + uri);
        if (!TextUtils.isEmpty(uri)) {
            Map params = HttpParser.parseQuery(uri);
            String playId = (String) params.get("play_id");
            String dataId = (String) params.get("data_id");
            if (!TextUtils.isEmpty(playId) && !TextUtils.isEmpty(dataId)) {
                PlayerUtils.log(4, TAG + "/" + request.getId(), "create uuid map uuid=" + uuid + "playid=" + playId + ",dataid=" + dataId);
                UuidPlayIdMap.associate(uuid, playId);
            } else {
                PlayerUtils.log(5, TAG + "/" + request.getId(), "either playid or data_id is empty play_id=" + playId + ", data_id=" + dataId + ", possible reason using original url see TcDataSourceUtils(line:78)");
            }
        }
    }

    /**
     * Streams one requested range to the player socket. The data source comes from the
     * PlayerConfig builder first, then from a builder made by dataSourceUtils with this key's
     * retry logic, and otherwise from a plain DefaultHttpDataSource. The response header goes out
     * before any body bytes. Only IOException is caught here; a runtime exception still runs the
     * finally block, skips the bookkeeping after it and propagates to processSocket.
     */
    private void writeResponse(Socket socket, String sourceUrl, OutputStream out, VideoRequest request, InputStream input) {
        int END_OF_DATA = -1;
        long rangeStart;
        long rangeEnd;
        rangeEnd = request.getRangeEnd();
        rangeStart = request.getRangeStart();
        String ekey = request.getUrlKey();
        DataSourceBuilder builder = PlayerConfig.getInstance().getDataSourceBuilder();
        HttpRetryLogic retryLogic = (HttpRetryLogic) retryLogics.get(ekey);
        if (null == builder) {
            if (null != dataSourceUtils) {
                builder = dataSourceUtils.createDataSourceBuilder(retryLogic);
            } else {
                PlayerUtils.log(5, TAG + "/" + request.getId(), "dataSourceBuilder is null !!!");
            }
        }

        DataSource dataSource = builder != null ? builder.selectDataSource(sourceUrl) : new DefaultHttpDataSource(USER_AGENT, null);

        if (dataSource == null) {
            PlayerUtils.log(6, TAG + "/" + request.getId(), "DataSource is null!!!");
        } else {
            byte[] buffer = new byte[8192];
            boolean notInterrupted = true;
            FileType fileType = FileType.UNKNOWN_TYPE;
            int bufLength;
            int bufOffset = 0;
            IOException exception = null;
            long totalLength = END_OF_DATA;
            long dataLength;
            // Example: rangeStart 100 and rangeEnd 199 give dataLength 100; an end of -1 or -2
            // gives -1, meaning read to the end of the source.
            if (rangeEnd == END_OF_DATA || rangeEnd == -2) {
                dataLength = END_OF_DATA;
            } else {
                dataLength = rangeEnd - rangeStart + 1;
            }
            // A start of -1 means the player sent no range, so reading begins at 0.
            DataSpec dataSpec = new DataSpec(Uri.parse(sourceUrl), rangeStart == -1 ? 0 : rangeStart, rangeStart == -1 ? 0 : rangeStart, dataLength, ekey, 0);
            OutputStream socketOutputStream = new BufferedOutputStream(out);
            long startTime = System.currentTimeMillis();
            long p2pQualityCode = 0;
            long p2pHttpCode = -99999L;

            //上报http开始请求时刻
            VideoSpeedReport.ReportPoint reportPoint = new VideoSpeedReport.ReportPoint("http_open_start<->http_open_end", false, "[" + rangeStart + "," + rangeEnd + "]");
            VideoSpeedReport.ReportType.bind("videoplay", reportPoint);
            VideoSpeedReport.getInstance().begin(reportPoint);
            try {
                PlayerUtils.log(4, TAG + "/" + request.getId(), "dataSpec=" + dataSpec.toString());
                dataSource.open(dataSpec);
                if (dataSource instanceof DefaultHttpDataSource) {
                    DataSpec mdataSpec = ((DefaultHttpDataSource) dataSource).getCurrentDataSpec();
                    if (mdataSpec != null && mdataSpec.uri != null) {
                        recordPlayIdMap(request, request.getUuid(), mdataSpec.uri.toString());
                    }
                }

                totalLength = dataSource.getTotalLength();
                PlayerUtils.log(4, TAG + "/" + request.getId(), "totalLength=" + totalLength);
                request.setTotalLength(totalLength);
                fileType = dataSource.getFileType();
                // The header is built from the player's range and the source's total length and
                // file type, so getTotalLength and getFileType are read only after open succeeds.
                String httpHeader = HttpParser.buildResponseHeader(rangeStart, rangeEnd, totalLength, fileType.toString());
                if (fileType.equals(FileType.UNKNOWN_TYPE)) {
                    PlayerUtils.log(6, TAG + "/" + request.getId(), "file type should not unknown");
                }
                PlayerUtils.log(4, TAG + "/" + request.getId(), "send response headers: \n" + httpHeader);
                socketOutputStream.write(httpHeader.getBytes("UTF-8"));
                socketOutputStream.flush();

                //上报http打开结束时刻
                VideoSpeedReport.getInstance().end(reportPoint);
                notInterrupted = true;

                // Thread.interrupted clears the interrupt flag, so the result is kept in
                // notInterrupted to decide later whether the transfer finished normally.
                // Cancellation and shouldStop are checked once per 8 KB read, so a stop takes
                // effect within one buffer.
                while ((notInterrupted = !Thread.interrupted()) && !request.isCancelling()) {
                    bufLength = dataSource.read(buffer, 0, buffer.length);
                    if (bufLength == END_OF_DATA) {
                        break;
                    }
                    if (request.shouldStop()) {
                        break;
                    }

                    // Only the first chunk of a transfer from offset 0 is checked against the HTTP
                    // source's content validator. An invalid first chunk raises
                    // InvalidContentException before any body byte reaches the player and goes
                    // through the same error handling as a network failure.
                    if (bufOffset == 0) {
                        PlayerUtils.log(4, TAG + "/" + request.getId(), "offset=" + bufOffset + "\n" + PlayerUtils.dumpBytes(buffer, 200));
                        //针对服务器非法返回的检测
                        if ((rangeStart == 0)) {
                            if (dataSource instanceof HttpDataSource) {
                                if (!((HttpDataSource) dataSource).getContentValidator().isValid(buffer)) {
                                    throw new InvalidContentException("invalid content", dataSpec);
                                }
                            }
                        }
                    }
                    socketOutputStream.write(buffer, 0, bufLength);
                    // bufOffset counts bytes sent in this transfer, so setSentBytes receives a
                    // running total, while addDownloadedBytes receives each increment.
                    bufOffset += bufLength;
                    request.addDownloadedBytes(bufLength);
                    request.setSentBytes(bufOffset);
                } // end while

                // 256 is added to the request state here and in the InterruptedIOException branch
                // below.
                if (!notInterrupted) {
                    request.addState(256);
                    PlayerUtils.log(4, TAG + "/" + request.getId(), request + " is interrupted");
                }

                // A cancel seen by the loop condition is turned into the cancelled state before
                // the stream is flushed and closed.
                if (request.isCancelling()) {
                    request.setCancelled();
                }
                socketOutputStream.flush();
                socketOutputStream.close();
            } catch (IOException e) {
                exception = e;
                PlayerUtils.log(4, TAG + "/" + request.getId(), "exception=" + PlayerUtils.getPrintableStackTrace(e));

                // The play-id mapping is attempted on failure too, because the source may have
                // resolved its URI before failing.
                if (dataSource instanceof DefaultHttpDataSource) {
                    DataSpec mdataSpec = ((DefaultHttpDataSource) dataSource).getCurrentDataSpec();
                    if (mdataSpec != null && mdataSpec.uri != null) {
                        recordPlayIdMap(request, request.getUuid(), mdataSpec.uri.toString());
                    }
                }

                // The branches form one else-if chain, so the specific exception types are checked
                // before the general HttpDataSourceException case and a type matching an earlier
                // branch never reaches it. The quality code is set only for priority-90 requests;
                // for other priorities p2pQualityCode stays 0.
                if (e instanceof InvalidResponseCodeException) {
                    InvalidResponseCodeException InvalidResponseCodeException = (InvalidResponseCodeException) e;
                    if (request.getPriority() == 90) {
                        PlayerUtils.log(4, TAG + "/" + request.getId(), "uri:" + request.getSourceUrl() + ", InvalidResponseCode: \r\n" + HttpParser.headersToString(InvalidResponseCodeException.headerFields));
                        p2pHttpCode = PlayerUtils.getHttpCodeFromHeaders(InvalidResponseCodeException.headerFields);
                        p2pQualityCode = PlayerUtils.buildErrorCode(InvalidResponseCodeException.responseCode, p2pHttpCode);
                    }
                } else if (e instanceof InvalidContentTypeException) {
                    InvalidContentTypeException invalidContentTypeException = (InvalidContentTypeException) e;
                    if (request.getPriority() == 90) {
                        PlayerUtils.log(4, TAG + "/" + request.getId(), "uri:" + request.getSourceUrl() + ", InvalidContentType: \r\n" + HttpParser.headersToString(invalidContentTypeException.headerFields));
                        p2pHttpCode = PlayerUtils.getHttpCodeFromHeaders(invalidContentTypeException.headerFields);
                        p2pQualityCode = PlayerUtils.buildErrorCode(3, p2pHttpCode);
                    }
                } else if (e instanceof InvalidContentException) {
                    if (request.getPriority() == 90) {
                        PlayerUtils.log(4, TAG + "/" + request.getId(), "uri:" + request.getSourceUrl() + ", InvalidContent");
                        p2pQualityCode = PlayerUtils.buildErrorCode(10, p2pHttpCode);
                    }
                } else if (e instanceof MalformedResponseException) {
                    if (request.getPriority() == 90) {
                        PlayerUtils.log(4, TAG + "/" + request.getId(), "uri:" + request.getSourceUrl() + ", MalformedResponse");
                        p2pQualityCode = PlayerUtils.buildErrorCode(12, p2pHttpCode);
                    }
                } else if (e instanceof UnableConnectServerException) {
                    PlayerUtils.log(5, TAG + "/" + request.getId(), "uri:" + request.getSourceUrl() + ", unable to connect server: " + PlayerUtils.getPrintableStackTrace(e));
                    if (request.getPriority() == 90) {
                        boolean isLocalhostUri = false;
                        if (dataSource instanceof DefaultHttpDataSource) {
                            DataSpec mspec = ((DefaultHttpDataSource) dataSource).getCurrentDataSpec();
                            Uri testUri = mspec.uri;
                            String host = null != testUri ? testUri.getHost() : null;
                            isLocalhostUri = (null != host && host.equals("127.0.0.1"));
                        }
                        int mErrCode = isLocalhostUri ? 13 : PlayerUtils.isNetworkAvailable() ? 5 : 9;
                        p2pQualityCode = PlayerUtils.buildErrorCode(mErrCode, p2pHttpCode);
                    }
                } else if (e instanceof HttpDataSourceException) {
                    PlayerUtils.log(5, TAG + "/" + request.getId(), "uri:" + request.getSourceUrl() + ", read upstream error: " + PlayerUtils.getPrintableStackTrace(e));
                    if (request.getPriority() == 90) {
                        p2pQualityCode = PlayerUtils.buildErrorCode(errorCodeOf(e), p2pHttpCode);
                    }
                } else if (dataSource instanceof FileDataSource && e instanceof FileDataSource.FileDataSourceException) {
                    if (request.getPriority() == 90) {
                        p2pQualityCode = PlayerUtils.buildErrorCode(1404L, p2pHttpCode);
                    }
                } else if (e instanceof NoRouteToHostException) {
                    PlayerUtils.log(5, TAG + "/" + request.getId(), "uri:" + request.getSourceUrl() + ",read upstream error " + PlayerUtils.getPrintableStackTrace(e));
                    if (request.getPriority() == 90) {
                        p2pQualityCode = PlayerUtils.buildErrorCode(1, p2pHttpCode);
                    }
                } else if (e instanceof java.io.InterruptedIOException) {
                    request.addState(256);
                    if (request.getPriority() == 90) {
                        p2pQualityCode = PlayerUtils.buildErrorCode(11, p2pHttpCode);
                    }
                    PlayerUtils.log(4, TAG + "/" + request.getId(), request + " is interrupted");
                    notInterrupted = false;
                } else if (stopped) {
                    PlayerUtils.log(5, TAG + "/" + request.getId(), "response interrupted, proxy has shutdown");
                } else if (e.getMessage() != null && e.getMessage().matches("^.+\\s((ECONNRESET)|(EPIPE))\\s.*")) {
                    PlayerUtils.log(5, TAG + "/" + request.getId(), "response interrupted, client closed connection");
                } else {
                    PlayerUtils.log(5, TAG + "/" + request.getId(), "error occurred while sending data " + PlayerUtils.getPrintableStackTrace(e));
                    if (request.getPriority() == 90) {
                        p2pQualityCode = PlayerUtils.buildErrorCode(2, p2pHttpCode);
                    }
                }

                // Cancellation is also recorded on the error path so that notifyCancelled runs
                // after cleanup.
                if (request.isCancelling()) {
                    request.setCancelled();
                }
            } finally {
                PlayerUtils.log(4, TAG + "/" + request.getId(), "total send " + bufOffset + " bytes, rangeStart=" + rangeStart + ", rangeEnd=" + rangeEnd);
                try {
                    PlayerUtils.log(4, TAG + "/" + request.getId(), "close dataSource");
                    dataSource.close();
                } catch (IOException e) {
                    PlayerUtils.log(5, TAG + "/" + request.getId(), "dataSource close failed");
                }
                try {
                    socket.close();
                } catch (IOException closeSocketException) {
                    //关闭失败时忽略
                }
                VideoProxy.OnConnectionChangeListener listener = PlayerConfig.getInstance().getOnConnectionChangeListener();
                if (listener != null) {
                    listener.onConnectionChange(false, input, out);
                }
            }

            PlayerUtils.log(4, TAG + "/" + request.getId(), "writeResponse finish");
            // The request leaves the manager before its final state is set. A cancelled request is
            // notified, and a request that was not interrupted gets state 16, whether or not an
            // IOException occurred.
            requestManager.removeRequest(request);
            if (request.isCancelled()) {
                request.notifyCancelled();
            } else if (notInterrupted) {
                request.addState(16);
            }
            request.setFinished(true);
            String mUUid = request.getUuid();
            PlayerUtils.log(4, TAG + "/" + request.getId(), "download uuid=" + mUUid);

            // Reports every finished transfer, including successful ones and non-main ones, whose
            // quality code is 0 and HTTP code -99999.
            if (PlayerConfig.getInstance().getReporter() != null) {
                long detailCode = PlayerUtils.buildDetailCode(p2pQualityCode, p2pHttpCode);
                PlayerConfig.getInstance().getReporter().report(mUUid, p2pQualityCode, "(" + detailCode + "," + p2pHttpCode + ")");
            }

            // Listener callbacks follow the same exception kinds as the catch block but fire for
            // every priority. For unreachable servers the code is 5 or 9 from network
            // availability, without the localhost check, and costTime is measured from before the
            // source was opened.
            if (exception instanceof InvalidResponseCodeException) {
                InvalidResponseCodeException e = (InvalidResponseCodeException) exception;
                VideoProxy.HttpErrorListener listener = (VideoProxy.HttpErrorListener) httpErrorListeners.get(ekey);
                if (listener != null) {
                    listener.onHttpError(request.getUuid(), sourceUrl, e.responseCode, null, e.headerFields, (int) (System.currentTimeMillis() - startTime), p2pQualityCode, p2pHttpCode);
                }
            } else if (exception instanceof InvalidContentTypeException) {
                InvalidContentTypeException e = (InvalidContentTypeException) exception;
                VideoProxy.HttpErrorListener listener = (VideoProxy.HttpErrorListener) httpErrorListeners.get(ekey);
                if (listener != null) {
                    listener.onHttpError(request.getUuid(), sourceUrl, 3, null, e.headerFields, (int) (System.currentTimeMillis() - startTime), p2pQualityCode, p2pHttpCode);
                }
            } else if (exception instanceof InvalidContentException) {
                VideoProxy.HttpErrorListener listener = (VideoProxy.HttpErrorListener) httpErrorListeners.get(ekey);
                if (listener != null) {
                    listener.onHttpError(request.getUuid(), sourceUrl, 10, null, new HashMap(),
                            (int) (System.currentTimeMillis() - startTime), p2pQualityCode, p2pHttpCode);
                }
            } else if (exception instanceof MalformedResponseException) {
                VideoProxy.HttpErrorListener listener = (VideoProxy.HttpErrorListener) httpErrorListeners.get(ekey);
                if (listener != null) {
                    listener.onHttpError(request.getUuid(), sourceUrl, 12, null, new HashMap(),
                            (int) (System.currentTimeMillis() - startTime), p2pQualityCode, p2pHttpCode);
                }
            } else if (exception instanceof UnableConnectServerException) {
                VideoProxy.HttpErrorListener listener = (VideoProxy.HttpErrorListener) httpErrorListeners.get(ekey);
                if (listener != null) {
                    listener.onHttpError(request.getUuid(), sourceUrl, PlayerUtils.isNetworkAvailable() ? 5 : 9, null, new HashMap(),
                            (int) (System.currentTimeMillis() - startTime), p2pQualityCode, p2pHttpCode);
                }
            } else if (exception instanceof HttpDataSourceException) {
                VideoProxy.HttpErrorListener listener = (VideoProxy.HttpErrorListener) httpErrorListeners.get(ekey);
                if (listener != null) {
                    listener.onHttpError(request.getUuid(), sourceUrl, errorCodeOf(exception), null, new HashMap(),
                            (int) (System.currentTimeMillis() - startTime), p2pQualityCode, p2pHttpCode);
                }
            } else if (dataSource instanceof FileDataSource && exception instanceof FileDataSource.FileDataSourceException) {
                VideoProxy.HttpErrorListener listener = (VideoProxy.HttpErrorListener) httpErrorListeners.get(ekey);
                if (listener != null) {
                    listener.onHttpError(request.getUuid(), sourceUrl, 1404, "文件不存在", null, (int) (System.currentTimeMillis() - startTime), p2pQualityCode, p2pHttpCode);
                }
            } else if (exception instanceof NoRouteToHostException) {
                VideoProxy.HttpErrorListener listener = (VideoProxy.HttpErrorListener) httpErrorListeners.get(ekey);
                if (listener != null) {
                    listener.onHttpError(request.getUuid(), sourceUrl, 1, null, new HashMap(),
                            (int) (System.currentTimeMillis() - startTime), p2pQualityCode, p2pHttpCode);
                }
            } else if (exception instanceof java.io.InterruptedIOException) {
                VideoProxy.HttpErrorListener listener = (VideoProxy.HttpErrorListener) httpErrorListeners.get(ekey);
                if (listener != null) {
                    listener.onHttpError(request.getUuid(), sourceUrl, 11, null, new HashMap(),
                            (int) (System.currentTimeMillis() - startTime), p2pQualityCode, p2pHttpCode);
                }
            }
        }
    }

    /**
     * Runs the byte-count prefetch on a background task; the returned Future completes when that
     * task does.
     */
    public Future preloadAsync(String url, long length) {
        return ThreadUtils.submitTask(new PreloadBytesTask(this, url, length), "preloadAsync");
    }

    /**
     * Runs the percentage prefetch on a background task with the same parameters as
     * prefetchPercent.
     */
    public Future preloadAsync(String url, long length, double percent, long maxPreloadSize) {
        return ThreadUtils.submitTask(new PreloadPercentTask(this, url, length, percent, maxPreloadSize), "preloadAsync Percent");
    }

    /**
     * Returns false for empty or non-network URLs. With dataSourceUtils set, the work is delegated
     * and its result returned. Otherwise it reads at most nbytes through the proxy's own URL with
     * the priority set to 10, so the download is stored as a preload request that later playback
     * of the same key can cancel. It returns true only after the source reaches end of data.
     */
    public boolean prefetchBytes(String url, long nbytes) {
        if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
            if (null != dataSourceUtils) {
                return dataSourceUtils.preload(url, nbytes, 1, 15, 0);
            }
            PlayerUtils.getUrlKey(url);
            long st = System.currentTimeMillis();
            // A null from replaceParameter is treated as the proxy not running and gives false.
            String preloadUrl = buildPreloadUrl(toProxyUrl(url));
            if (preloadUrl != null) {
                DataSource ds = new DefaultHttpDataSource(USER_AGENT, null);
                byte[] buffer = new byte[512];
                long readLen = 0;
                try {
                    // The read length is nbytes, so the loop below ends after at most nbytes bytes
                    // even though it only tests for end of data.
                    long contentLen = ds.open(new DataSpec(Uri.parse(preloadUrl), 0, 0, nbytes, null, 0));
                    PlayerUtils.log(3, TAG, String.format("prefetch %d bytes for url %s", contentLen, url));
                    long l;
                    while ((l = ds.read(buffer, 0, buffer.length)) != -1) {
                        readLen += l;
                    }
                    PlayerUtils.log(3, TAG, String.format("total prefetch %d bytes", readLen));
                    ds.close();
                    PlayerUtils.log(4, TAG, "prefetch finish");
                    long len = System.currentTimeMillis() - st;
                    return true;
                } catch (IOException e) {
                    PlayerUtils.log(5, TAG, String.format("error prefetch %d bytes for url %s", nbytes, url));
                    PlayerUtils.log(5, TAG, PlayerUtils.getPrintableStackTrace(e));
                    try {
                        ds.close();
                    } catch (IOException closeException) {
                        //关闭失败时忽略
                    }
                    return false;
                }
            } else {
                PlayerUtils.log(6, TAG, String.format("error prefetch %d bytes for url %s, server is not working", nbytes, url));
                return false;
            }
        }
        return false;
    }

    /**
     * Returns false for empty or non-network URLs and for a percent outside 0 to 1. With
     * dataSourceUtils set, totalBytes * percent is delegated. Otherwise the proxy URL is opened
     * with unbounded length and reading stops once the computed amount is reached.
     */
    public boolean prefetchPercent(String url, long totalBytes, double percent, /*计算预加载大小的方法*/long maxPreloadSize/*最大预加载大小*/) {
        if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
            if (percent < 0.0d || percent > 1.0d) {
                return false;
            }
            if (null != dataSourceUtils) {
                return dataSourceUtils.preload(url, (long) (totalBytes * percent), 1, 15, 0);
            }
            PlayerUtils.getUrlKey(url);
            long st = System.currentTimeMillis();
            String preloadUrl = buildPreloadUrl(toProxyUrl(url));
            if (preloadUrl != null) {
                DataSource ds = new DefaultHttpDataSource(USER_AGENT, null);
                byte[] buffer = new byte[512];
                long readLen = 0;
                try {
                    ds.open(new DataSpec(Uri.parse(preloadUrl), 0, 0, -1, null, 0));
                    long contentLen = ds.getTotalLength();
                    // The target is the given fraction of the source's reported length plus 512
                    // bytes per 1000 of totalBytes. Example: contentLen 1,000,000, percent 0.1 and
                    // totalBytes 2000 give 100,000 + 1,024 = 101,024 bytes, then capped by
                    // maxPreloadSize when that is positive.
                    long expectLen = (long) (contentLen * percent) + 512L * totalBytes / 1000L;
                    if (maxPreloadSize > 0) {
                        expectLen = Math.min(expectLen, maxPreloadSize);
                    }
                    PlayerUtils.log(3, TAG, String.format("prefetch %d bytes for url %s", expectLen, url));
                    long l;
                    // The length check comes before each read, so up to 511 bytes past expectLen
                    // can be read with the 512-byte buffer.
                    while (readLen < expectLen && (l = ds.read(buffer, 0, buffer.length)) != -1) {
                        readLen += l;
                    }
                    PlayerUtils.log(3, TAG, String.format("total prefetch %d bytes", readLen));
                    ds.close();
                    PlayerUtils.log(4, TAG, "prefetch finish");
                    long len = System.currentTimeMillis() - st;
                    return true;
                } catch (IOException e) {
                    PlayerUtils.log(5, TAG, String.format("error prefetch %f percent for url %s", percent * 100d, url));
                    PlayerUtils.log(5, TAG, PlayerUtils.getPrintableStackTrace(e));
                    try {
                        ds.close();
                    } catch (IOException closeException) {
                        //关闭失败时忽略
                    }
                    return false;
                }
            } else {
                PlayerUtils.log(6, TAG, String.format("error prefetch %f percent for url %s, server is not working", percent * 100d, url));
                return false;
            }
        }
        return false;
    }

    /**
     * Rewrites the "p" value to 10 so processSocket gives the request preload priority.
     */
    private String buildPreloadUrl(String url) {
        return HttpParser.replaceParameter(url, PRELOAD_PARAM, String.valueOf(10));
    }

    /**
     * Each accepted socket gets its own task and latch. The latch is released only after the
     * task's future has been set, so anything waiting on it can rely on setFuture having run.
     * shutdown closes serverSocket, which makes the blocked accept throw SocketException; the
     * closed check tells that normal stop apart from a real failure. Every exit shuts the pool
     * down.
     */
    private void acceptConnections() {
        PlayerUtils.log(3, TAG, "proxy started");

        try {
            while (!Thread.currentThread().isInterrupted()) {
                Socket socket = serverSocket.accept();
                CountDownLatch latch = new CountDownLatch(1);
                ProxyRequestTask requestTask = new ProxyRequestTask(this, socket, latch);
                PlayerUtils.log(3, TAG, requestManager.toString());
                PlayerUtils.log(4, TAG, executor.toString());
                Future future = executor.submit(requestTask);
                // The core size is kept two above the number of busy threads, so new connections
                // get a thread instead of waiting in the unbounded queue.
                int poolSize = ((ThreadUtils.FlexibleSizeExecutor) executor).getBusyThreadCount();
                ((ThreadPoolExecutor) executor).setCorePoolSize(poolSize + 2);
                requestTask.setFuture(future);
                latch.countDown();
            }
        } catch (SocketException socketException) {
            if (!serverSocket.isClosed()) {
                PlayerUtils.log(6, TAG, "proxy server is quit, reason " + PlayerUtils.getPrintableStackTrace(socketException));
            } else {
                PlayerUtils.log(3, TAG, "closing proxy server");
            }
        } catch (IOException e) {
            PlayerUtils.log(6, TAG, "proxy server is quit, reason " + PlayerUtils.getPrintableStackTrace(e));
        } finally {
            PlayerUtils.log(3, TAG, "shutdown thread pool");
            executor.shutdownNow();
            PlayerUtils.log(3, TAG, "proxy server stopped");
        }
    }

    /**
     * stopped is set first so workers failing during shutdown take the "proxy has shutdown"
     * branch. Interrupting the thread alone does not end a blocked accept, so closing the server
     * socket is needed, and shutdownNow interrupts the workers, which their read loops check.
     */
    public void shutdown() {
        this.stopped = true;
        PlayerUtils.log(3, TAG, "shutting down proxy server");
        connectionWaitThread.interrupt();
        try {
            PlayerUtils.log(3, TAG, "close server socket");
            serverSocket.close();
        } catch (IOException e) {
            PlayerUtils.log(6, TAG, "error when close proxy server " + e.toString());
        }
        executor.shutdownNow();
    }

    /**
     * Keyed by the url key of the given URL; writeResponse looks the listener up under the
     * request's url key. An empty URL is ignored, and a second registration for the same key
     * replaces the first.
     */
    public synchronized void setHttpErrorListener(String url, VideoProxy.HttpErrorListener listener) {
        if (!TextUtils.isEmpty(url)) {
            String httpSourceUrl = PlayerUtils.getUrlKey(url);
            httpErrorListeners.put(httpSourceUrl, listener);
        }
    }

    /**
     * Removes by the same url key that setHttpErrorListener stored; an empty URL is ignored.
     */
    public synchronized void removeHttpErrorListener(String url) {
        if (!TextUtils.isEmpty(url)) {
            String httpSourceUrl = PlayerUtils.getUrlKey(url);
            httpErrorListeners.remove(httpSourceUrl);
        }
    }


    public synchronized void setDataSourceUtils(ITcDataSourceUtils utils) {
        dataSourceUtils = utils;
    }

    /**
     * Ignored for an empty URI; a null key or null logic is logged and nothing is stored. A new
     * logic for an existing key replaces the old one, and it only affects connections opened
     * afterwards.
     */
    public void setHttpRetryLogic(String uri, HttpRetryLogic retryLogic) {
        if (!TextUtils.isEmpty(uri)) {
            String ekey = PlayerUtils.getUrlKey(uri);
            if (ekey != null && retryLogic != null) {
                retryLogics.put(ekey, retryLogic);
            } else {
                PlayerUtils.log(3, TAG, "add http retry logic is null");
            }
        }
    }

    /**
     * Removes by url key; an empty URL is ignored.
     */
    public void removeHttpRetryLogic(String url) {
        if (!TextUtils.isEmpty(url)) {
            String ekey = PlayerUtils.getUrlKey(url);
            retryLogics.remove(ekey);
        }
    }

    /**
     * Does nothing when no dataSourceUtils has been set.
     */
    public void clearCache() {
        if (null != dataSourceUtils) {
            dataSourceUtils.reset();
        }
    }

    public void evictCache(String url) {
        if (!TextUtils.isEmpty(url) && null != dataSourceUtils) {
            dataSourceUtils.isCached(url);
        }
    }

    /**
     * Returns false when the URL is empty or no dataSourceUtils has been set.
     */
    public boolean isUrlCached(String url) {
        if (!TextUtils.isEmpty(url) && null != dataSourceUtils) {
            return dataSourceUtils.isCached(url);
        }
        return false;
    }

    /**
     * Priority 10 is the value buildPreloadUrl writes into prefetch URLs, so this returns the
     * requests started by prefetching for this key.
     */
    private ArrayList getPreloadRequests(String sourceUrl) {
        return requestManager.getRequests(sourceUrl, 10);
    }

    public long getCachedLength(String url) {
        return 0;
    }


    /**
     * Passes the flag to the request manager for every request it has for this source URL.
     */
    public void setRequestCancelled(String sourceUrl, boolean cancelled) {
        requestManager.setRequestCancelled(sourceUrl, cancelled);
    }

    /**
     * With dataSourceUtils set, it is reset and the enable flag is not used; otherwise the flag
     * goes to the request manager.
     */
    public void setPreloadEnabled(boolean enable) {
        if (null != dataSourceUtils) {
            dataSourceUtils.reset();
        } else {
            requestManager.setPreloadEnabled(enable);
        }
    }

    /**
     * Same as setRequestCancelled with true.
     */
    public void stopRequest(String sourceUrl) {
        setRequestCancelled(sourceUrl, true);
    }

    public void cancelAllRequests() {
        requestManager.cancelAllRequests(true);
    }

    public VideoRequestManager getRequestManager() {
        return requestManager;
    }

    /**
     * Called by writeResponse after a failed transfer with the request's uuid, the source URL, an
     * error code matching the failure kind, optional message and headers, elapsed milliseconds and
     * the quality and HTTP codes computed for reporting.
     */
    public interface HttpErrorListener {
        public void onHttpError(String uuid, String sourceUrl, int errorCode, String errorMessage, Map<String, List<String>> headerFields, int costTime, long p2p_quality_code, long p2p_http_code);
    }

    /**
     * Called with connected true and only the input stream, then with connected true and only the
     * output stream, and finally with connected false and both streams after the socket is closed.
     */
    public interface OnConnectionChangeListener {
        void onConnectionChange(boolean connected, InputStream inputStream, OutputStream outputStream);
    }

}
