/*
 * Keeps one cached key string in static fields and refreshes it over HTTP on a background
 * HandlerThread. fetchVkey returns the cached value, or on a miss posts a message to
 * requestHandler and returns null. doRequest builds an XML body with the device guid, network type
 * and app version, sends it to a fixed endpoint, reads the whole reply and hands the decoded bytes
 * to connectListener. Replies whose first byte is '@' are gunzipped after a five-byte header,
 * other replies longer than five bytes are zlib-inflated after the same header, and short ones
 * pass through as they are. requestState, vkey, the listener slot and the thread are static, so
 * every instance shares them; release quits the thread and clears the singleton and the key.
 */
package com.velvidex.jar;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.velvidex.jar.request.ConnectManager;
import com.velvidex.jar.request.ExpressInfo;
import com.velvidex.jar.request.RequestMsg;
import com.velvidex.jar.request.ResponseMsg;
import com.velvidex.jar.request.VKeyXMLRequest;
import com.velvidex.jar.request.XmlPackUtil;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

import mqq.app.MobileQQ;

import unnamed.VKeyConnectListener;
import unnamed.VKeyRefreshHandler;
import unnamed.VKeyRetryHandler;

public class VKeyManager {

    /**
     * 空闲
     */
    private static final int STATE_IDLE = 0;

    /**
     * 请求中
     */
    private static final int STATE_REQUESTING = 1;
    /**
     * Opened directly by doRequest and also passed into the RequestMsg that supplies the method,
     * headers and body.
     */
    private static final String EXPRESS_URL = "http://proxy.music.qq.com/base/fcgi-bin/fcg_music_express_mobile.fcg";
    /**
     * Created lazily by the synchronized getInstance; release resets it to null only when the
     * releasing object is still the current one, so an old object cannot clear a newer singleton.
     */
    private static VKeyManager instance = null;
    /**
     * doRequest moves it from STATE_IDLE to STATE_REQUESTING and puts it back to idle only when
     * the request throws; after a normal reply it stays requesting until the static
     * setRequestState is called.
     */
    private static int requestState = STATE_IDLE;
    /**
     * A null or empty value counts as missing, which makes fetchVkey start a refresh; fetchVkey
     * and release touch it under lock.
     */
    private static String vkey = null;
    private static final Object lock = new Object();
    private static UpdateVKeyInterface updateListener = null;
    /**
     * Backs requestHandler. A Java thread can be started only once, so release quits it and
     * installs a fresh, unstarted one for the next constructor to start.
     */
    private static HandlerThread requestThread = new HandlerThread("do reuqest");
    /**
     * Leading reply bytes skipped before the compressed payload in both decoding paths; replies of
     * this length or shorter are not decoded.
     */
    private static final int HEADER_LENGTH = 5;
    /**
     * Two hours: 2 × 3,600,000 ms = 7,200,000 ms.
     */
    private static final int EXPIRE_INTERVAL_MS = 2 * 3600_000;
    private static final int RETRY_DELAY_MS = 5 * 1000;
    private ExpressInfo mExpressInfo;
    private int requestCount;
    /**
     * Receives each reply that doRequest reads, with which set to 0, on the thread that ran
     * doRequest.
     */
    private ConnectManager.ConnectListener connectListener;
    /**
     * 异步请求的handler
     */
    private Handler requestHandler = null;
    /**
     * Bound to the main looper, unlike requestHandler, which runs on requestThread.
     */
    private Handler mainHandler = null;
    private Handler callbackHandler = null;

    public static int getRequestState() {
        return requestState;
    }

    public static void setVkey(String value) {
        VKeyManager.vkey = value;
    }

    public static String getVkey() {
        return vkey;
    }

    public static Object getLock() {
        return lock;
    }

    /**
     * This and the other static methods that take a VKeyManager read or write its private fields
     * for any code holding a reference to it.
     */
    public static ExpressInfo getExpressInfo(VKeyManager manager) {
        return manager.mExpressInfo;
    }

    public static void setExpressInfo(VKeyManager manager, ExpressInfo expressInfo) {
        manager.mExpressInfo = expressInfo;
    }

    public static UpdateVKeyInterface getUpdateListener() {
        return updateListener;
    }

    public static void setUpdateListener(UpdateVKeyInterface listener) {
        VKeyManager.updateListener = listener;
    }

    private VKeyManager() {
        // With the force-load flag on, naming the class literal makes the runtime load that class
        // before the rest of the constructor runs.
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        connectListener = new VKeyConnectListener(this);
        requestHandler = null;
        mainHandler = null;
        callbackHandler = null;
        // Must run before getLooper below, since HandlerThread.getLooper returns null for a thread
        // that has not started. Because the thread is static, a second construction before release
        // would start it twice and throw IllegalThreadStateException; getInstance builds only one.
        requestThread.start();
        // 初始化请求handler
        requestHandler = new VKeyRefreshHandler(this, requestThread.getLooper());
        // 初始化主线程handler
        mainHandler = new VKeyRetryHandler(this, Looper.getMainLooper());
    }

    /**
     * Synchronized on the class, the same monitor release takes, so creating and clearing the
     * singleton cannot interleave.
     */
    public static synchronized VKeyManager getInstance() {
        if (instance == null) {
            instance = new VKeyManager();
        }
        return instance;
    }

    public void release() {
        // Any Throwable from quitting or replacing the thread is swallowed, so release never
        // throws.
        try {
            if (VKeyManager.requestThread != null) {
                // Quitting stops the looper, so messages still queued for requestHandler are
                // dropped.
                VKeyManager.requestThread.quit();
                VKeyManager.requestThread = new HandlerThread("do reuqest");
                synchronized (VKeyManager.class) {
                    if (instance == this) {
                        instance = null;
                    }
                }
                synchronized (lock) {
                    vkey = null;
                }
            }
        } catch (Throwable e) {
        }
    }

    public static void setRequestState(VKeyManager manager, int state) {
        manager.setRequestState(state);
    }

    private void setRequestState(int state) {
        requestState = state;
    }

    public void requestVkey() {
        // Only enqueues message 0 on requestHandler; the network work happens later on
        // requestThread, so this returns at once.
        requestHandler.sendEmptyMessage(0);
    }

    public String fetchVkey() {
        // On a miss this starts a refresh and returns null immediately, so a caller gets a key
        // only on a later call once vkey has been set.
        synchronized (lock) {
            if (vkey != null && vkey.length() > 0) {
                return vkey;
            } else {
                requestVkey();
                return null;
            }
        }

    }

    public void registerUpdateListener(UpdateVKeyInterface listener) {
        updateListener = listener;
    }

    /**
     * Compares by reference, so passing a different listener object leaves the current one in
     * place; there is a single static slot.
     */
    public void unregisterUpdateListener(UpdateVKeyInterface listener) {
        if (updateListener == listener) {
            updateListener = null;
        }
    }

    public void clearUpdateListener() {
        updateListener = null;
    }

    public boolean isVkeyAvailable() {
        // Calls fetchVkey, so a missing key also starts a refresh as a side effect; a cached key
        // still reports false while requestState is STATE_REQUESTING.
        return fetchVkey() != null && requestState != STATE_REQUESTING;
    }

    /**
     * Same value that doRequest sends as the guid parameter.
     */
    public String getGuid() {
        return MiniQQMusic.getOpenUdid2(MiniQQMusic.getApplicationContext());
    }

    public static int getRequestCount(VKeyManager manager) {
        return manager.requestCount;
    }

    public static void setRequestCount(VKeyManager manager, int count) {
        manager.requestCount = count;
    }

    /**
     * Runs the whole request, including blocking network I/O, on the calling thread.
     */
    public static void doRequest(VKeyManager manager) {
        manager.doRequest();
    }

    /**
     * 执行刷新vkey的请求
     */
    private void doRequest() {
        // Only an idle state starts a request, so a refresh message that arrives while one is
        // outstanding does nothing.
        if (requestState == STATE_IDLE) {
            setRequestState(STATE_REQUESTING);
            HttpURLConnection conn = null;
            try {
                // RequestMsg wraps the XML and the endpoint and supplies the HTTP method and extra
                // headers used below.
                final VKeyXMLRequest request = new VKeyXMLRequest();
                request.addParam("guid", MiniQQMusic.getOpenUdid2(MiniQQMusic.getApplicationContext()), false);
                request.addInt("nettype", MiniQQMusic.getNetWorkType(MiniQQMusic.getApplicationContext()));
                request.addParam("version", MiniQQMusic.mAppVersion, false);
                RequestMsg msg = new RequestMsg(EXPRESS_URL, request.toXmlString());
                URL url = new URL(EXPRESS_URL);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod(msg.getMethod());
                conn.setRequestProperty("accept", "*/*");
                HashMap<String, String> headers = msg.getParams();
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                // For POST the XML is packed by XmlPackUtil and written as the body after
                // connecting; null or empty content sends no body. Other methods connect without
                // writing anything.
                if (msg.getMethod().equalsIgnoreCase("POST")) {
                    conn.setReadTimeout(30 * 1000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.connect();
                    String content = msg.getContent();
                    if (content != null && content.length() > 0) {
                        byte[] reqBody = XmlPackUtil.pack(content).getBytes();
                        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                        dos.write(reqBody);
                        dos.flush();
                        dos.close();
                    }
                } else {
                    conn.setReadTimeout(30 * 1000);
                    conn.setDoOutput(true);
                    conn.connect();
                }
                // getContentLength is -1 when the server sends no length; the loop then reads
                // until read returns 0 or -1. With a known length, say 200, it stops once 200
                // bytes have arrived instead of waiting on a connection that stays open.
                int size = conn.getContentLength();
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int byteread = 0;
                int seg = 0;
                byte[] buffer = new byte[1024 * 16];// 16K
                while ((seg = is.read(buffer)) > 0) {
                    if (seg > 0) {
                        byteread += seg;
                        baos.write(buffer, 0, seg);
                        if (size >= 0 && byteread >= size) {
                            break;
                        }
                    }
                }
                is.close();
                baos.flush();
                byte[] resData = baos.toByteArray();
                ResponseMsg resp = new ResponseMsg();
                if (msg != null) {
                    resp.setSequence(msg.getMsgType());
                    resp.setExtras(msg.getExtras());
                }
                // First byte '@' with more than HEADER_LENGTH bytes selects gzip from offset 5;
                // any other reply longer than 5 bytes goes through decodePackage; a reply of 5
                // bytes or fewer, e.g. 3 bytes, is passed on undecoded.
                if (resData != null && resData.length > HEADER_LENGTH && resData[0] == '@') {
                    try {
                        ByteArrayInputStream bi = new ByteArrayInputStream(resData, HEADER_LENGTH, resData.length - HEADER_LENGTH);
                        GZIPInputStream gi = new GZIPInputStream(bi, 320);
                        ByteArrayOutputStream sb = new ByteArrayOutputStream();
                        byte[] buf = new byte[320];
                        int num = -1;
                        while ((num = gi.read(buf)) != -1) {
                            sb.write(buf, 0, num);
                        }
                        gi.close();
                        bi.close();
                        resData = sb.toByteArray();
                        resp.setData(resData);
                    } catch (IOException e) {
                        // A gzip failure leaves null here, and the setData after the branches then
                        // stores null in the response.
                        resData = null;
                    }
                } else if (resData != null && resData.length > HEADER_LENGTH) {
                    resData = decodePackage(resData);
                    resp.setData(resData);
                } else {
                    resp.setData(resData);
                }
                // Stores the final resData for every branch, so the response always carries
                // whatever the chosen branch left in resData.
                resp.setData(resData);
                // Called inside the try, so an exception thrown by the listener also reaches the
                // catch below and resets the state to idle.
                connectListener.onResponse(0, resp);
            } catch (Throwable e) {
                e.printStackTrace();
                // Returning to idle lets the next requestVkey try again.
                setRequestState(STATE_IDLE);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /**
     * 解析数据
     */
    public static byte[] decodePackage(byte[] respBuffer) {
        byte[] retByte;
        DataInputStream dis;
        ByteArrayOutputStream bos;
        // Needs respBuffer.length of at least HEADER_LENGTH; a shorter array makes this size
        // negative and throws NegativeArraySizeException outside the try. doRequest only calls it
        // with longer replies.
        byte[] buffer = new byte[respBuffer.length - HEADER_LENGTH];
        try {
            dis = new DataInputStream(new ByteArrayInputStream(respBuffer));
            dis.skip(5);
            // A ByteArrayInputStream serves all remaining bytes in one read, so buffer receives
            // everything after the 5-byte header.
            dis.read(buffer);
            bos = new ByteArrayOutputStream();
            bos.write(buffer, 0, buffer.length);
            // Null comes back if inflate fails or if reading throws.
            retByte = inflate(bos.toByteArray());
        } catch (IOException e) {
            retByte = null;
            e.printStackTrace();
        }
        return retByte;
    }

    public static byte[] inflate(byte[] compressdData) {
        // A default Inflater expects the zlib wrapper, not raw deflate or gzip.
        Inflater decompresser = new Inflater();
        decompresser.reset();
        decompresser.setInput(compressdData);
        byte[] decompressedData = null;
        ByteArrayOutputStream localByteArrayOutputStream = null;
        try {
            localByteArrayOutputStream = new ByteArrayOutputStream(compressdData.length);
            byte[] arrayOfByte = new byte[1024];
            // Loops until the compressed stream ends; a step that yields no bytes while the
            // inflater wants more input or a preset dictionary means the data cannot finish, and
            // the throw ends what would otherwise be an endless loop.
            while (!decompresser.finished()) {
                int i = decompresser.inflate(arrayOfByte);
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("incomplete data");
                }
                localByteArrayOutputStream.write(arrayOfByte, 0, i);
            }
            decompressedData = localByteArrayOutputStream.toByteArray();
        } catch (Exception localException) {
            localException.printStackTrace();
        } finally {
            if (localByteArrayOutputStream != null)
                try {
                    localByteArrayOutputStream.close();
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                    decompressedData = null;
                }
        }
        // Frees the inflater's native memory on every path, including failure.
        decompresser.end();
        return decompressedData;
    }

    /**
     * The handler bound to requestThread, the one requestVkey posts to.
     */
    public static Handler getRequestHandler(VKeyManager manager) {
        return manager.requestHandler;
    }

    public static Handler getMainHandler(VKeyManager manager) {
        return manager.mainHandler;
    }
}
