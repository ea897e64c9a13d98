/*
 * Messages arrive from the host on a binder thread: sendMsg drops null ones and posts the rest to
 * the main looper, where handle records the sender's listener, builds an ActionMsgHandler for the
 * message and passes it on to one WebPluginHandleLogic method chosen by the service command. Only
 * some commands get that reply handler. sendRecvMsg delivers a RecvMsg to the listener recorded
 * last and forgets that listener when the remote call fails. The two static sequence accessors
 * share one counter, so notice numbers come from a single source per service instance.
 */
package com.syteria.common.webplugin;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.syteria.util.QZLog;

import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.IServiceHandler;
import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;
import cooperation.qzone.remote.logic.RemoteHandleConst;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActionMsgHandler;

/**
 * The service the web pages' plug-in talks to through the host: each command it sends (a
 * {@link SendMsg}) is carried out by {@link WebPluginHandleLogic} on the main thread, and the
 * answer goes back to the page's listener as a {@link RecvMsg} (also notices the service sends by
 * itself, numbered from its own sequence).
 */
public class WebPluginHandleService extends Service {

    private static final String TAG = "WebPluginHandleService";

    /**
     * Starts at 0 and is returned by both getSequence and getRequestSeq, so numbers drawn through
     * either accessor come from the same atomic counter and do not repeat within one service
     * instance.
     */
    private final AtomicInteger sequence = new AtomicInteger(0);
    private final WebPluginHandleLogic logic = new WebPluginHandleLogic();
    /**
     * Bound to the main looper, so every command runs on the main thread, one at a time, in the
     * order it was posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The listener of the page that last sent a command. */
    private volatile IActionListener client;

    /**
     * Runs on a binder thread and returns as soon as the message is posted, so the caller does not
     * wait for the command to be carried out.
     */
    private final IServiceHandler.Stub binder = new IServiceHandler.Stub() {
        @Override
        public void sendMsg(final SendMsg msg) throws RemoteException {
            // Returning here means nothing is posted, which is why handle can use msg without a
            // null check.
            if (msg == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handle(msg);
                }
            });
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The numbers of the notices the service sends. */
    public static AtomicInteger getSequence(WebPluginHandleService service) {
        return service.sequence;
    }

    public static AtomicInteger getRequestSeq(WebPluginHandleService service) {
        return service.sequence;
    }

    /** Sends the message to the page's listener; false when there is none or it is gone. */
    public static boolean sendRecvMsg(WebPluginHandleService service, RecvMsg msg) {
        // Read once into a local because client is volatile and another call may clear or replace
        // it between the check and the call.
        IActionListener listener = service.client;
        if (listener == null || msg == null) {
            return false;
        }
        try {
            listener.onRecvFromMsg(msg);
            return true;
        } catch (RemoteException e) {
            QZLog.w(TAG, "client gone: " + msg.getServiceCmd());
            // After a failed call the listener is dropped, so later sends return false at once
            // until a page sends a command that carries a listener again.
            service.client = null;
            return false;
        }
    }

    /**
     * Delegates to sendRecvMsg and has the same result for a missing listener or a failed
     * delivery.
     */
    public static boolean sendToClient(WebPluginHandleService service, RecvMsg msg) {
        return sendRecvMsg(service, msg);
    }

    /** Carries out one command; the answer goes back through an ActionMsgHandler. */
    void handle(SendMsg msg) {
        // A message without a listener keeps the earlier one, so answers go to whichever page last
        // supplied a listener.
        if (msg.actionListener != null) {
            client = msg.actionListener;
        }
        // One reply handler is built per message, and only the commands below that receive it can
        // answer through it.
        Handler reply = new ActionMsgHandler(this, msg);
        String cmd = msg.getServiceCmd();
        // A message without a command is dropped, but its listener has already been recorded
        // above.
        if (cmd == null) {
            return;
        }
        QZLog.i(TAG, "command " + cmd);
        // Commands match by exact string equality. For example, CMD_GET_PLAY_MODE goes to
        // getPlayMode along with the reply handler, while CMD_SAVE_PLAY_MODE goes to savePlayMode
        // with the message alone.
        if (RemoteHandleConst.CMD_PLAY_MUSIC_LIST.equals(cmd)) {
            logic.playMusicList(msg);
        } else if (RemoteHandleConst.CMD_RESUME_PLAY.equals(cmd)) {
            logic.resumePlay(msg);
        } else if (RemoteHandleConst.CMD_PAUSE_PLAY.equals(cmd)) {
            logic.pausePlay(msg);
        } else if (RemoteHandleConst.CMD_STOP_PLAY.equals(cmd)) {
            logic.stopPlay(msg);
        } else if (RemoteHandleConst.CMD_GET_PLAYING_SONG.equals(cmd)) {
            logic.getPlayingSong(msg, reply);
        } else if (RemoteHandleConst.CMD_GET_PLAY_MODE.equals(cmd)) {
            logic.getPlayMode(msg, reply);
        } else if (RemoteHandleConst.CMD_SAVE_PLAY_MODE.equals(cmd)) {
            logic.savePlayMode(msg);
        } else if (RemoteHandleConst.CMD_NOTIFY_PLAY_LIST_CHANGE.equals(cmd)) {
            logic.notifyPlayListChange(msg);
        } else if (RemoteHandleConst.CMD_SYNC_WECHAT_WITH_SIGN_IN.equals(cmd)) {
            logic.syncWechatWithSignIn(msg);
        } else if (RemoteHandleConst.CMD_GET_DEVICE_INFOS.equals(cmd)) {
            logic.getDeviceInfos(msg, reply);
        } else if (RemoteHandleConst.CMD_SET_USER_TAIL.equals(cmd)) {
            logic.setUserTail(msg, reply);
        } else if (RemoteHandleConst.CMD_GET_DYNAMIC_PHOTO.equals(cmd)) {
            logic.getDynamicPhoto(msg, reply);
        } else if (RemoteHandleConst.CMD_GET_DYNAMIC_SELNUM.equals(cmd)) {
            logic.getDynamicSelnum(msg, reply);
        } else if (RemoteHandleConst.CMD_ADD_PRE_UPLOAD_TAK.equals(cmd)) {
            logic.addPreUpload(msg, reply);
        } else if (RemoteHandleConst.CMD_REMOVE_PRE_UPLOAD_TAK.equals(cmd)) {
            logic.removePreUpload(msg, reply);
        } else if (RemoteHandleConst.CMD_CANCEL_ALLPRE_LOAD.equals(cmd)) {
            logic.cancelAllPreLoad(msg, reply);
        } else if (RemoteHandleConst.CMD_DISCOVER_ON_SHOW_DISCOVER_TAB.equals(cmd)) {
            logic.onShowDiscoverTab(msg);
        } else if (RemoteHandleConst.CMD_DOWNLOAD_GIFT.equals(cmd)) {
            logic.downloadGift(msg, reply);
        } else if (RemoteHandleConst.CMD_DISCOVER_START_WEB_SO_REQUEST_WITH_CHECK.equals(cmd)) {
            logic.startWebSoRequestWithCheck(msg);
        } else if (RemoteHandleConst.CMD_WEBVIEW_GETPROXYDATA.equals(cmd)) {
            logic.getProxyData(msg, reply);
        } else if (RemoteHandleConst.CMD_TROOP_DOWNLOAD_PHOTO.equals(cmd)) {
            logic.downloadTroopPhoto(msg, reply);
        } else if (RemoteHandleConst.CMD_TROOP_CANCEL_DOWNLOAD_PHOTO.equals(cmd)) {
            logic.cancelDownloadTroopPhoto(msg);
        } else if (RemoteHandleConst.CMD_UPDATE_FRIENDSETTING.equals(cmd)) {
            logic.updateFriendSetting(msg);
        } else if (RemoteHandleConst.CMD_PRE_GETPASSIVEFEEDS.equals(cmd)) {
            logic.getPassiveFeeds(msg, reply);
        } else if (RemoteHandleConst.CMD_UPLOAD_TROOP_PHOTOS.equals(cmd)) {
            logic.uploadTroopPhotos(msg, reply);
        } else if (RemoteHandleConst.CMD_PUBLISH_MOOD.equals(cmd)) {
            logic.publishMood(msg);
        } else if (RemoteHandleConst.CMD_SHOW_TOAST.equals(cmd)) {
            logic.showToast(msg);
        } else if (RemoteHandleConst.CMD_KILL_LIVE_VIDEO.equals(cmd)) {
            logic.killLiveVideo(msg);
        } else {
            // An unmatched command is only logged, and no answer is sent back to the page.
            QZLog.w(TAG, "unknown command " + cmd);
        }
    }
}
