/*
 * Delivers the result for one video on the main thread through ResultHandler. On the main Looper,
 * what 1 carries a parsed VideoInfo and leads to onInfoLoaded, and what 0 is a failure passed to
 * the callback's onResult with msg.arg1 as the request id. start sends its own what 0 for an
 * invalid request; the info request runs on ThreadUtil.executor. Cancelling sets a volatile flag,
 * and the handler checks it together with the callback's own isCanceled before each delivery.
 */
package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.TVK_SDK.mediaplayer.api.TVK_RequestParas;
import com.syteria.TVK_SDK.mediaplayer.config.ConfigUrl;
import com.syteria.TVK_SDK.mediaplayer.config.TencentVideo;
import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpResponseHandler;
import com.syteria.TVK_SDK.mediaplayer.http.RequestParams;
import com.syteria.TVK_SDK.mediaplayer.utils.HttpUtils;
import com.syteria.TVK_SDK.mediaplayer.utils.LogUtil;
import com.syteria.TVK_SDK.mediaplayer.utils.ThreadUtil;
import com.syteria.TVK_SDK.mediaplayer.utils.VcSystemInfo;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VodInfoResponseHandler;

/**
 * Fetches the play information of one video over HTTP: the info request (VkeyTask) asks the
 * info service for the video's files, hosts, definitions and sections; a video in one file is
 * then ready to play, a video in several sections gets its section keys from a VkeyInfoProcess.
 * The result goes to the callback on the main thread under the request id.
 */
public class VodInfoProcess {

    /**
     * The file name passed to LogUtil.log with the request's URL and parameters.
     */
    private static final String FILE_NAME = "VodInfoProcess.java";
    private static final String LOG_TAG = "MediaPlayerMgr";
    /** Error of a request without a video id or callback. */
    public static final int ERROR_INVALID_REQUEST = -10007;
    private static final String PLATFORM = "android";

    /**
     * Passed back as arg1 and to every callback, so the caller can match answers to requests.
     */
    private final int requestId;
    private final TVK_RequestParas paras;
    private final VideoInfoCallBack callback;
    private final Handler messageHandler;
    /**
     * Volatile because cancel may be called from another thread while ResultHandler reads the flag
     * on the main thread.
     */
    private volatile boolean cancelled;
    /**
     * Null until start passes the check, so getResponseHandler returns null before then.
     */
    private VkeyTask task;

    public VodInfoProcess(int requestId, TVK_RequestParas paras, VideoInfoCallBack callback) {
        this.requestId = requestId;
        this.paras = paras;
        this.callback = callback;
        // Bound to the main Looper, so results arrive on the main thread whichever thread calls
        // start.
        this.messageHandler = new ResultHandler(this, Looper.getMainLooper());
    }

    /** Sends the info request; an invalid request is answered at once with ERROR_INVALID_REQUEST. */
    public void start() {
        // Tracing an invalid request: it is posted as what 0 with arg2 and query state -10007, and
        // ResultHandler picks the non-zero query state and calls onResult(requestId, -10007,
        // info). The answer comes after start returns, not inside it.
        if (paras == null || TextUtils.isEmpty(paras.getVid()) || callback == null) {
            VideoInfo info = new VideoInfo();
            info.setQueryState(ERROR_INVALID_REQUEST);
            info.setErrorCode(ERROR_INVALID_REQUEST);
            Message msg = messageHandler.obtainMessage(0, requestId, ERROR_INVALID_REQUEST, info);
            messageHandler.sendMessage(msg);
            return;
        }
        // The task is stored before the request is sent, so getResponseHandler can reach its
        // handler while the request runs.
        task = new VkeyTask(this);
        task.requestVkey();
    }

    /** Replies arriving after this are dropped. */
    public void cancel() {
        // The flag is set before the callback is told, so a reply already queued is dropped.
        cancelled = true;
        if (callback != null) {
            callback.cancel();
        }
    }

    public static VideoInfoCallBack getCallback(VodInfoProcess process) {
        return process.callback;
    }

    public static boolean isCancelled(VodInfoProcess process) {
        // Cancelling through the callback alone is enough to drop replies.
        return process.cancelled || (process.callback != null && process.callback.isCanceled());
    }

    public static AsyncHttpResponseHandler getResponseHandler(VodInfoProcess process) {
        return process.task != null ? process.task.responseHandler : null;
    }

    public int getRequestId() {
        return requestId;
    }

    public TVK_RequestParas getRequestParas() {
        return paras;
    }

    /**
     * The info arrived: one file is played from the first host with the file's key; several
     * sections need their keys first.
     */
    void onInfoLoaded(VideoInfo info) {
        // Only more than one section needs section keys; a video with one or no section gets a
        // play URL here.
        if (info.getSectionList() != null && info.getSectionList().size() > 1) {
            VKeyRequestParas keyParas = new VKeyRequestParas.VodRequestParasBuilder(TencentVideo.getGuid())
                    .setVid(paras.getVid())
                    .setPlatform(PLATFORM)
                    .setFormat(info.getSelectedFormatId())
                    .setVt(info.getServerType())
                    .setSdtfrom(PLATFORM)
                    .setUin(paras.getCookie() == null ? "" : extractUin(paras.getCookie()))
                    .setCKey(paras.getCkey())
                    .setCookie(paras.getCookie())
                    .setAppVersion(VcSystemInfo.getAppVersionName(TencentVideo.getAppContext()))
                    .build();
            new VkeyInfoProcess(requestId, keyParas, callback, info).requestVkey();
            return;
        }
        String first = info.getFirstPlayUrl();
        // A URL already set by the parser is kept. A URL is built only when there is a first host
        // to build it from.
        if (TextUtils.isEmpty(info.getPlayUrl()) && first != null) {
            String url = first + (info.getName() == null ? "" : info.getName());
            if (!TextUtils.isEmpty(info.getFileId())) {
                // For example, host "h/", name "a.mp4" and key "K" give "h/a.mp4?vkey=K". A host
                // that already holds a '?' gets "&vkey=K" instead.
                url = url + (url.indexOf('?') < 0 ? "?" : "&") + "vkey=" + info.getFileId();
            }
            info.setPlayUrl(url);
        }
        // Code 0 marks success; ResultHandler never reports 0 for a failure.
        callback.onVideoInfoLoaded(requestId, 0, info);
    }

    /**
     * Splits on ';' and trims each part. For example, "a=1; uin=42; b=2" gives "42". Only the
     * first entry that starts with "uin=" counts, and a cookie without one gives "".
     */
    private static String extractUin(String cookie) {
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith("uin=")) {
                return p.substring(4);
            }
        }
        return "";
    }

    /** Hands the info request's answers to the callback on the main thread. */
    static final class ResultHandler extends Handler {
        private final VodInfoProcess process;

        ResultHandler(VodInfoProcess process, Looper looper) {
            super(looper);
            this.process = process;
        }

        @Override
        public void handleMessage(Message msg) {
            // Without a callback there is no one to tell, so every message is dropped.
            if (process.callback == null) {
                return;
            }
            VideoInfo info = (VideoInfo) msg.obj;
            // what 1 is a loaded VideoInfo, and is delivered only if not cancelled and not null.
            if (msg.what == 1) {
                if (!isCancelled(process) && info != null) {
                    process.onInfoLoaded(info);
                }
                return;
            }
            // what 0: a failed request, arg2 the transport's code, the query state the server's
            if (isCancelled(process)) {
                return;
            }
            // The server's query state comes first, then the transport code. For example, a query
            // state of 85 reports 85, and a query state of 0 with arg2 404 reports 404.
            int code = info != null && info.getQueryState() != 0 ? info.getQueryState() : msg.arg2;
            // When both are 0 the code becomes -1, so a failure never looks like the success code
            // 0.
            process.callback.onResult(msg.arg1, code != 0 ? code : -1, info);
        }
    }

    /**
     * The info request of a VodInfoProcess: sent to the info service (the second host after a
     * failure), its JSON answer parsed into a VideoInfo by parseVideoInfo; VodInfoResponseHandler
     * reports the result to the process's handler.
     */
    public static class VkeyTask {
        final VodInfoProcess process;
        final AsyncHttpResponseHandler responseHandler;
        /**
         * Read and changed only through the static accessors; nothing in this class changes it.
         */
        private int requestCount;
        /**
         * Chooses between getinfoUrl and getinfoAltUrl in requestVkey; it too is changed only
         * through the accessors.
         */
        private boolean altUrlEnabled;

        VkeyTask(VodInfoProcess process) {
            this.process = process;
            // One response handler per task, shared by every request the task sends.
            this.responseHandler = new VodInfoResponseHandler(this, "UTF-8");
        }

        public static VideoInfoCallBack getCallback(VkeyTask task) {
            return task.process.callback;
        }

        public static int getRequestId(VkeyTask task) {
            return task.process.requestId;
        }

        public static Handler getMessageHandler(VkeyTask task) {
            return task.process.messageHandler;
        }

        public static int getRequestCount(VkeyTask task) {
            return task.requestCount;
        }

        public static void setRequestCount(VkeyTask task, int count) {
            task.requestCount = count;
        }

        public static int nextRequestCount(VkeyTask task) {
            return ++task.requestCount;
        }

        public static boolean isAltUrlEnabled(VkeyTask task) {
            return task.altUrlEnabled;
        }

        public static void setAltUrlEnabled(VkeyTask task, boolean enabled) {
            task.altUrlEnabled = enabled;
        }

        /** Sends the info request (on the SDK's threads). */
        public void requestVkey() {
            // The URL, parameters and headers are built on the calling thread; only the network
            // call runs on the executor.
            final String url = altUrlEnabled ? ConfigUrl.getinfoAltUrl : ConfigUrl.getinfoUrl;
            final RequestParams params = createRequestParams();
            final Header[] headers = buildHeaders();
            LogUtil.log(FILE_NAME, 0, 40, LOG_TAG, "[getinfo] url = " + url + " params = " + params.toString());
            ThreadUtil.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // HttpUtils.request is given no request entity and the task's response
                        // handler.
                        HttpUtils.request(TencentVideo.getAppContext(), url, headers, params, null, responseHandler);
                    } catch (Exception e) {
                        // An exception from sending becomes a failure with status 0, so it reaches
                        // the handler instead of being lost on the executor thread.
                        responseHandler.sendFailureMessage(0, null, null, e);
                    }
                }
            });
        }

        private RequestParams createRequestParams() {
            TVK_RequestParas paras = process.paras;
            // The parameters keep this insertion order in the request. put skips null values, so a
            // missing getter value leaves out that key.
            RequestParams params = new RequestParams();
            params.put("vids", paras.getVid());
            params.put("otype", "json");
            params.put("platform", PLATFORM);
            params.put("guid", TencentVideo.getGuid());
            params.put("appVer", VcSystemInfo.getAppVersionName(TencentVideo.getAppContext()));
            if (!TextUtils.isEmpty(paras.getDefinition())) {
                params.put("defn", paras.getDefinition());
            }
            // Only a signed request carries the player, format, version and cKey parameters and
            // the optional ext1 to ext3.
            if (paras.isSigned()) {
                params.put("dfnres", paras.getDfnRes() == null ? "" : paras.getDfnRes());
                params.put("playertype", paras.getPlayerType());
                params.put("fmtlevel", paras.getFormatLevel());
                params.put("fmt", paras.getRequestFormat());
                params.put("sdkver", paras.getSdkVersion());
                params.put("cKey", paras.getCkey());
                if (paras.getExtra1() != null) {
                    params.put("ext1", paras.getExtra1());
                }
                if (paras.getExtra2() != null) {
                    params.put("ext2", paras.getExtra2());
                }
                if (paras.getExtra3() != null) {
                    params.put("ext3", paras.getExtra3());
                }
            }
            String playerParams = TencentVideo.getPlayerParams();
            if (!TextUtils.isEmpty(playerParams)) {
                // The player parameters go in the "device" parameter only when they are not empty.
                params.put("device", playerParams);
            }
            // Each call gets a new random number, so two requests for the same video never carry
            // the same parameters.
            params.put("randnum", String.valueOf(Math.random()));
            return params;
        }

        private Header[] buildHeaders() {
            String cookie = process.paras.getCookie();
            // The Cookie header is sent only for a non-empty cookie; User-Agent is always sent.
            if (!TextUtils.isEmpty(cookie)) {
                return new Header[] { new BasicHeader("Cookie", cookie), new BasicHeader("User-Agent", "qqlive") };
            }
            return new Header[] { new BasicHeader("User-Agent", "qqlive") };
        }

        /**
         * Reads the info service's JSON answer. Status "o": the first video of "vl.vi" with its
         * file name (fn), size (fs), duration (td), key (fvkey), hosts (ul.ui[].url, vt), sections
         * (cl.ci[]: idx, cd, keyid) and the definitions (fl.fi[]: id, name, sl = selected); any
         * other status: the error code "em" as the query state, "msg" as the text.
         */
        public VideoInfo parseVideoInfo(String response) throws JSONException {
            JSONObject root = new JSONObject(HttpUtils.unwrapJson(response));
            VideoInfo info = new VideoInfo();
            // A missing "s" reads as "" and takes the error branch like any status other than "o".
            String status = root.optString("s", "");
            if (!"o".equals(status)) {
                // A missing "em" gives -1, so an error answer always has a non-zero query state.
                info.setQueryState(root.optInt("em", -1));
                // The error text is kept in the cover URL field.
                info.setCoverUrl(root.optString("msg", ""));
                return info;
            }
            // A missing "vl" or "vi", or an empty "vi", throws JSONException. Only the first video
            // is read.
            JSONArray videos = root.getJSONObject("vl").getJSONArray("vi");
            JSONObject vi = videos.getJSONObject(0);
            info.setQueryState(0);
            // The video id falls back to the requested one, and the other fields fall back to
            // their defaults, such as 2 for "st".
            info.setVideoId(vi.optString("vid", process.paras.getVid()));
            info.setName(vi.optString("fn", ""));
            info.setFileSize(vi.optLong("fs", 0L));
            info.setDuration(vi.optDouble("td", 0d));
            info.setFileId(vi.optString("fvkey", ""));
            info.setState(vi.optInt("st", 2));
            JSONObject ul = vi.optJSONObject("ul");
            JSONArray hosts = ul == null ? null : ul.optJSONArray("ui");
            if (hosts != null) {
                for (int i = 0; i < hosts.length(); i++) {
                    JSONObject host = hosts.getJSONObject(i);
                    VideoInfo.ReferUrl referUrl = new VideoInfo.ReferUrl();
                    referUrl.setUrl(host.optString("url", ""));
                    referUrl.setType(host.optInt("vt", 0));
                    info.addUrl(referUrl);
                    // The first host's vt becomes the server type, which onInfoLoaded passes on as
                    // vt for the section keys.
                    if (i == 0) {
                        info.setServerType(host.optInt("vt", 0));
                    }
                }
            }
            // "fl" is read from the root of the answer, not from the video.
            JSONObject fl = root.optJSONObject("fl");
            JSONArray formats = fl == null ? null : fl.optJSONArray("fi");
            if (formats != null) {
                for (int i = 0; i < formats.length(); i++) {
                    JSONObject fi = formats.getJSONObject(i);
                    VideoInfo.ReferFormat format = new VideoInfo.ReferFormat();
                    format.setFormatId(fi.optInt("id", 0));
                    format.setFormatName(fi.optString("name", ""));
                    format.setSelected(fi.optInt("sl", 0));
                    format.setSuffix(fi.optString("suffix", ""));
                    info.addFormat(format);
                    // The definition marked sl = 1 becomes the selected format; if several are
                    // marked, the last one wins.
                    if (format.getSelected() == 1) {
                        info.setSelectedFormat(format.getFormatName());
                    }
                }
            }
            JSONObject cl = vi.optJSONObject("cl");
            JSONArray clips = cl == null ? null : cl.optJSONArray("ci");
            if (clips != null && clips.length() > 0) {
                String baseName = info.getName();
                int dot = baseName == null ? -1 : baseName.lastIndexOf('.');
                for (int i = 0; i < clips.length(); i++) {
                    JSONObject ci = clips.getJSONObject(i);
                    VideoInfo.Section section = new VideoInfo.Section();
                    // A section without "idx" gets its position counted from 1, and its title
                    // falls back to that number.
                    int idx = ci.optInt("idx", i + 1);
                    section.setIndex(idx);
                    section.setDuration(ci.optDouble("cd", 0d));
                    section.setTitle(ci.optString("keyid", String.valueOf(idx)));
                    // The name gets the index before its last dot: "abc.mp4" with idx 2 gives
                    // "abc.2.mp4". A name without a dot, or whose only dot is first, is kept as it
                    // is.
                    section.setFormatName(dot > 0 ? baseName.substring(0, dot) + "." + idx + baseName.substring(dot)
                            : baseName);
                    info.addSection(section);
                }
            }
            int sections = info.getSectionList() == null ? 0 : info.getSectionList().size();
            info.setSectionCount(sections);
            // With 0 sections the counts are 0 sections, 1 segment and not multi-segment; with 3
            // they are 3, 3 and multi-segment. onInfoLoaded uses the same "more than one" rule.
            info.setSegmentCount(Math.max(1, sections));
            info.setMultiSegment(sections > 1);
            return info;
        }
    }
}
