// Stand-in for the host messenger app's video SDK: the signalling channel over the host's runtime.
package com.tencent.qav.channel;

import com.tencent.common.app.AppInterface;
import com.tencent.qav.log.AVLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the video SDK's signalling through the host runtime it is given. Messages the host
 * pushes (through VideoChannelServlet) are kept for the SDK to read.
 */
public class VideoChannelImpl {
    private static final String TAG = "VideoChannelImpl";
    private static final VideoChannelImpl INSTANCE = new VideoChannelImpl();

    private AppInterface appInterface;
    private VideoChannelSupportCallback supportCallback;
    private final List<byte[]> received = new ArrayList<byte[]>();

    /** Asked whether the business side can use the video channel now. */
    public interface VideoChannelSupportCallback {
        boolean isVideoChannelSupported();
    }

    public static VideoChannelImpl getInstance() {
        return INSTANCE;
    }

    public synchronized void setAppInterface(AppInterface app) {
        this.appInterface = app;
    }

    public synchronized AppInterface getAppInterface() {
        return appInterface;
    }

    public synchronized void setVideoChannelSupportCallback(VideoChannelSupportCallback callback) {
        this.supportCallback = callback;
    }

    public synchronized boolean isSupported() {
        return appInterface != null && (supportCallback == null || supportCallback.isVideoChannelSupported());
    }

    /** A message pushed by the host for the video SDK. */
    public synchronized void onReceive(String command, byte[] data) {
        AVLog.d(TAG, "receive " + command + " " + (data == null ? 0 : data.length) + " bytes");
        if (data != null) {
            received.add(data);
        }
    }

    public synchronized List<byte[]> takeReceived() {
        List<byte[]> out = new ArrayList<byte[]>(received);
        received.clear();
        return out;
    }
}
