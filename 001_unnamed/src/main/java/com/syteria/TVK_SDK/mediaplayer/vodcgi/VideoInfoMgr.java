/*
 * Starts video info requests and hands their results to registered listeners. getVideoInfo pairs a
 * new VideoInfoMgrCallBack, bound to this manager, with a new VodInfoProcess and starts it.
 * toQzoneInfo turns a VideoInfo into the TVK_QzoneNetVideoInfo shape, and dispatchResult sends the
 * outcome to every live listener. The static access methods make these two private methods
 * callable from outside the class. Listener state is one weakly held list guarded by its own
 * monitor, while getVideoInfo locks the manager itself, so registering listeners never waits on a
 * request being started.
 */
package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import com.syteria.TVK_SDK.mediaplayer.api.TVK_IVideoInfoMgr;
import com.syteria.TVK_SDK.mediaplayer.api.TVK_QzoneNetVideoInfo;
import com.syteria.TVK_SDK.mediaplayer.api.TVK_RequestParas;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.VideoInfoMgrCallBack;

public class VideoInfoMgr implements TVK_IVideoInfoMgr {
    private static final String LOG_TAG = "MediaPlayerMgr";
    private static final String SOURCE_FILE_NAME = "VodInfoProcess.java";
    /**
     * Weak references let a listener be collected without unregistering; add and remove prune
     * cleared entries, and dispatch only skips them.
     */
    private final List<WeakReference<VideoInfoListener>> listeners;

    // Entry points for the request callback, which lives in another package.
    public static TVK_QzoneNetVideoInfo accessToQzoneInfo(VideoInfoMgr mgr, VideoInfo info) {
        return mgr.toQzoneInfo(info);
    }

    public static void accessDispatchResult(VideoInfoMgr mgr, int taskId, int errCode, TVK_QzoneNetVideoInfo paras, String tag) {
        mgr.dispatchResult(taskId, errCode, paras, tag);
    }

    public VideoInfoMgr() {
        // Referenced only for the dalvik class verification hack.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        listeners = new ArrayList<WeakReference<VideoInfoListener>>();
    }

    @Override
    public synchronized void getVideoInfo(int seqId, TVK_RequestParas paras) {
        // Each call builds its own callback and process, so two requests with the same seqId are
        // not merged; the lock covers only building and starting them.
        VideoInfoMgrCallBack requestCallback = new VideoInfoMgrCallBack(this, seqId, paras);
        VodInfoProcess vodProcess = new VodInfoProcess(seqId, paras, requestCallback);
        vodProcess.start();
    }

    @Override
    public void addVideoInfoListener(VideoInfoListener listener) {
        if (listener == null) {
            return;
        }
        boolean has = false;
        synchronized (listeners) {
            // The scan does not stop at a match, because it also drops cleared references.
            // Example: with [A, cleared, B], adding B leaves [A, B] and adds nothing.
            Iterator<WeakReference<TVK_IVideoInfoMgr.VideoInfoListener>> itr = listeners.iterator();
            while (itr.hasNext()) {
                TVK_IVideoInfoMgr.VideoInfoListener wl = itr.next().get();
                if (wl == null)
                    itr.remove();
                else if (wl == listener) {
                    has = true;
                }
            }

            if (!has) {
                listeners.add(new WeakReference<TVK_IVideoInfoMgr.VideoInfoListener>(listener));
            }
        }
    }

    @Override
    public void removeVideoInfoListener(VideoInfoListener listener) {
        if (listener == null)
            return;
        synchronized (listeners) {
            Iterator<WeakReference<VideoInfoListener>> itr = listeners.iterator();
            while (itr.hasNext()) {
                VideoInfoListener wl = itr.next().get();
                // Removes every entry whose referent is this listener by identity, along with any
                // cleared entries.
                if (wl == null || wl == listener)
                    itr.remove();
            }
        }
    }

    private TVK_QzoneNetVideoInfo toQzoneInfo(VideoInfo info) {
        TVK_QzoneNetVideoInfo qzoneInfo = new TVK_QzoneNetVideoInfo();

        qzoneInfo.setErrorCode(info.getErrorCode());
        qzoneInfo.setState(info.getState());
        qzoneInfo.setFileSize(info.getFileSize());
        // The cast truncates toward zero, so a duration of 12.9 becomes 12.
        qzoneInfo.setDuration((int) info.getDuration());
        qzoneInfo.setSegmentCount(info.getSegmentCount());
        qzoneInfo.setMultiSegment(info.getMultiSegment());
        qzoneInfo.setPlayUrl(info.getPlayUrl());
        qzoneInfo.setTags(info.getTags());
        qzoneInfo.setUrls(info.getUrls());
        qzoneInfo.setSegmentCount(info.getSegmentCount());
        List<VideoInfo.ReferFormat> defnlist = info.getFormatList();
        // The list is null only if setFormatList was given null; the constructor's initializer
        // supplies an empty list.
        if (defnlist != null) {
            for (int i = 0; i < defnlist.size(); i++) {
                TVK_QzoneNetVideoInfo.DefnInfo di = new TVK_QzoneNetVideoInfo.DefnInfo();
                di.setName(defnlist.get(i).getFormatName());
                di.setSuffix(defnlist.get(i).getSuffix());

                // If several formats are marked selected, the last one becomes current; if none
                // is, the current definition is never set. The selected format is still added to
                // the list below.
                if (1 == defnlist.get(i).getSelected()) {
                    qzoneInfo.setCurDefinition(di);
                }

                qzoneInfo.addDefinition(di);
            }
        }

        return qzoneInfo;
    }

    /**
     * errCode 0 goes to onSuccess, anything else goes to onFailure. Listeners are called while
     * holding the lock, so a listener that calls addListener or removeListener from another thread
     * blocks until dispatch ends. A same-thread call re-enters the lock and changes the list;
     * dispatch iterates over a copy of it.
     */
    private void dispatchResult(final int taskId, int errCode, TVK_QzoneNetVideoInfo paras, String tag) {

        if (errCode == 0) {
            synchronized (listeners) {
                if (listeners.size() > 0) {
                    // Iterating the snapshot is what keeps a re-entrant add or remove from raising
                    // ConcurrentModificationException; cleared references are skipped here but
                    // stay in the list.
                    for (WeakReference<TVK_IVideoInfoMgr.VideoInfoListener> l : new ArrayList<WeakReference<TVK_IVideoInfoMgr.VideoInfoListener>>(listeners)) {
                        TVK_IVideoInfoMgr.VideoInfoListener listener = l.get();
                        if (listener != null) {
                            listener.onSuccess(taskId, paras, tag);
                        }
                    }
                }
            }

        } else {
            synchronized (listeners) {
                if (listeners.size() > 0) {
                    for (WeakReference<TVK_IVideoInfoMgr.VideoInfoListener> l : new ArrayList<WeakReference<TVK_IVideoInfoMgr.VideoInfoListener>>(listeners)) {
                        TVK_IVideoInfoMgr.VideoInfoListener listener = l.get();
                        if (listener != null) {
                            // Failure listeners receive the same converted info as success
                            // listeners, plus the nonzero errCode.
                            listener.onFailure(taskId, errCode, paras, tag);
                        }
                    }
                }
            }
        }

    }

}
