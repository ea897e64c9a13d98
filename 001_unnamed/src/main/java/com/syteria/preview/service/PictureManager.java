package com.syteria.preview.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.preview.business.BasePicureViewController;
import com.syteria.preview.business.PhotoWallPictureViewController;
import com.syteria.preview.business.QunFeedPictureViewController;
import com.syteria.preview.business.QunPhotoListPictureViewController;
import com.syteria.preview.business.QzoneFeedPictureViewController;
import com.syteria.preview.business.QzonePhotoListPictureViewController;
import com.syteria.util.QZLog;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.model.PhotoParam;
import cooperation.qzone.remote.IServiceHandler;
import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;
import cooperation.qzone.util.NetworkState;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.PictureActionListener;
import unnamed.PictureManagerStartRunnable;

/**
 * The picture viewer's side of the picture service (PictureService, in the ":picture" process):
 * sends each command (RequestSender builds them) to the service and hands the answer to the
 * Handler the command was sent with, as a Message whose obj is the result (a QZoneResult, its
 * what the message's what). Also picks the viewer's controller for a mode and keeps whether the
 * network is up.
 */
public class PictureManager {

    private static final String TAG = "PictureManager";

    /** Viewer modes (the "mode" extra PictureViewerFactory starts the viewer with). */
    public static final int MODE_PHOTO_LIST = 3;
    public static final int MODE_QUN_ALBUM = 4;
    public static final int MODE_QUN_FEED = 5;
    public static final int MODE_PHOTO_WALL = 6;

    /** How many photos one list request asks for until the server gives another number. */
    public static final int DEFAULT_FETCH_NUM = 30;

    private static volatile PictureManager instance;

    /** Whether a network is up; kept by the network listener. */
    public volatile boolean hasNet;
    /** Handler of each request sent, by request id, until its answer comes. */
    public final Map<Integer, SoftReference<Handler>> mRequestHandlerMap = new ConcurrentHashMap<Integer, SoftReference<Handler>>();
    /** Delivers each answer through the method of its command. */
    public ServiceCmdDispatcher mCmdDispatcher;

    private final RequestSender sender;
    private final AtomicInteger nextRequestId = new AtomicInteger(1);
    private final ArrayList<SendMsg> pending = new ArrayList<SendMsg>();
    private final PictureActionListener actionListener;
    private IServiceHandler service;
    private boolean binding;
    private int fetchNum = DEFAULT_FETCH_NUM;
    private NetworkState.NetworkStateListener netListener;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ArrayList<SendMsg> toSend;
            synchronized (PictureManager.this) {
                service = IServiceHandler.Stub.asInterface(binder);
                binding = false;
                toSend = new ArrayList<SendMsg>(pending);
                pending.clear();
            }
            for (SendMsg msg : toSend) {
                deliver(msg);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (PictureManager.this) {
                service = null;
                // Still bound: the system reconnects, and destroy() must unbind.
                binding = true;
            }
        }
    };

    private PictureManager() {
        this.sender = new RequestSender(this);
        this.actionListener = new PictureActionListener(this);
        this.mCmdDispatcher = new ServiceCmdDispatcher();
        this.mCmdDispatcher.loadMethods(new AnswerHandler(), AnswerHandler.class);
        this.hasNet = NetworkState.isNetworkAvailable();
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new PictureManagerStartRunnable(this));
    }

    public static PictureManager getInstance() {
        if (instance == null) {
            synchronized (PictureManager.class) {
                if (instance == null) {
                    instance = new PictureManager();
                }
            }
        }
        return instance;
    }

    public RequestSender getSender() {
        return this.sender;
    }

    public ServiceCmdDispatcher getCmdDippatcher() {
        return this.mCmdDispatcher;
    }

    // ---- network

    /** Keeps hasNet in step with the network. */
    public void setNetStateCallback() {
        if (this.netListener != null) {
            return;
        }
        this.netListener = new NetworkState.NetworkStateListener() {
            @Override
            public void onNetworkStateChanged(boolean available) {
                hasNet = available;
            }
        };
        NetworkState.addListener(this.netListener);
        this.hasNet = NetworkState.isNetworkAvailable();
    }

    public boolean checkNetworkConnect() {
        return this.hasNet;
    }

    // ---- sending

    /**
     * Sends a command with its data to the picture service; its answer goes to the handler
     * (none is expected for a null handler). Returns the request id.
     */
    public int sendData(String cmd, Bundle data, Handler handler) {
        int requestId = this.nextRequestId.getAndIncrement();
        SendMsg msg = new SendMsg(requestId, cmd);
        if (data != null) {
            msg.extraData = data;
        }
        if (handler != null) {
            msg.setNeedCallback(true);
            msg.actionListener = this.actionListener;
            this.mRequestHandlerMap.put(Integer.valueOf(requestId), new SoftReference<Handler>(handler));
        }
        IServiceHandler target;
        synchronized (this) {
            target = this.service;
            if (target == null) {
                this.pending.add(msg);
                bindService();
                return requestId;
            }
        }
        deliver(msg);
        return requestId;
    }

    private void deliver(SendMsg msg) {
        IServiceHandler target;
        synchronized (this) {
            target = this.service;
        }
        if (target == null) {
            synchronized (this) {
                this.pending.add(msg);
                bindService();
            }
            return;
        }
        try {
            target.sendMsg(msg);
        } catch (Exception e) {
            QZLog.e(TAG, "send " + msg.getServiceCmd() + " failed: " + e);
            this.mRequestHandlerMap.remove(Integer.valueOf(msg.getRequestId()));
        }
    }

    /** Called with the lock held. */
    private void bindService() {
        if (this.binding) {
            return;
        }
        Context context = BaseApplication.getContext();
        try {
            this.binding = context.bindService(new Intent(context, PictureService.class), this.connection,
                    Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            QZLog.e(TAG, "bind picture service failed: " + e);
            this.binding = false;
        }
    }

    /** Drops the connection and every pending request; the next command binds again. */
    public void destroy() {
        synchronized (this) {
            if (this.service != null || this.binding) {
                try {
                    BaseApplication.getContext().unbindService(this.connection);
                } catch (Exception e) {
                    QZLog.w(TAG, "unbind picture service: " + e);
                }
            }
            this.service = null;
            this.binding = false;
            this.pending.clear();
        }
        this.mRequestHandlerMap.clear();
        if (this.netListener != null) {
            NetworkState.removeListener(this.netListener);
            this.netListener = null;
        }
    }

    // ---- the viewer's controller and its photo lists

    /** The controller of a viewer mode; feed photos for any mode without its own. */
    public BasePicureViewController getPicureViewController(int mode) {
        switch (mode) {
            case MODE_PHOTO_LIST:
                return new QzonePhotoListPictureViewController();
            case MODE_QUN_ALBUM:
                return new QunPhotoListPictureViewController();
            case MODE_QUN_FEED:
                return new QunFeedPictureViewController();
            case MODE_PHOTO_WALL:
                return new PhotoWallPictureViewController();
            default:
                return new QzoneFeedPictureViewController();
        }
    }

    /** A positive number from the server replaces how many photos one list request asks for. */
    public void setFetchNum(int num) {
        if (num > 0) {
            this.fetchNum = num;
        }
    }

    public int getFetchNum() {
        return this.fetchNum;
    }

    /**
     * Photos of a feed's album around a photo: listinfo says which side (1 those before it, 2
     * those after it, else both), loadmore 1 asks for more of a list already shown.
     */
    public void getQzonePhotoListEx(String photoId, int listinfo, int loadmore, int batchIndex, PhotoParam params,
            Handler handler, long albumType) {
        if (params == null) {
            return;
        }
        DisplayMetrics dm = BaseApplication.getContext().getResources().getDisplayMetrics();
        HashMap<Integer, String> busiParam = busiParamOf(params);
        busiParam.put(Integer.valueOf(BUSI_BATCH_INDEX), String.valueOf(batchIndex));
        busiParam.put(Integer.valueOf(BUSI_LEFT), String.valueOf(listinfo == 2 ? 0 : this.fetchNum));
        busiParam.put(Integer.valueOf(BUSI_RIGHT), String.valueOf(listinfo == 1 ? 0 : this.fetchNum));
        this.sender.getQzonePhotoListEx(handler, params.ownerUin, params.albumId, photoId, params.albumAnswer, 0, 1,
                dm.widthPixels, dm.heightPixels, loadmore, params.photoUrl, 0, busiParam, params.appId, params.cellId,
                albumType);
    }

    /** Photos of an album from start, num of them; cookie continues a list the server paged. */
    public void getQzonePhotoListEx(String photoId, int start, int num, String cookie, PhotoParam params,
            Handler handler) {
        if (params == null) {
            return;
        }
        DisplayMetrics dm = BaseApplication.getContext().getResources().getDisplayMetrics();
        HashMap<Integer, String> busiParam = busiParamOf(params);
        busiParam.put(Integer.valueOf(BUSI_LEFT), String.valueOf(start));
        busiParam.put(Integer.valueOf(BUSI_RIGHT), String.valueOf(num > 0 ? num : this.fetchNum));
        if (cookie != null) {
            busiParam.put(Integer.valueOf(BUSI_COOKIE), cookie);
        }
        this.sender.getQzonePhotoListEx(handler, params.ownerUin, params.albumId, photoId, params.albumAnswer, 0, 1,
                dm.widthPixels, dm.heightPixels, 0, params.photoUrl, 0, busiParam, params.appId, params.cellId,
                params.albumType);
    }

    /** Photos of a group album around a photo; listinfo and loadmore as for getQzonePhotoListEx. */
    public void getQunPhotoListEx(String photoId, int listinfo, int loadmore, int batchIndex, PhotoParam params,
            Handler handler) {
        if (params == null) {
            return;
        }
        HashMap<Integer, String> busiParam = busiParamOf(params);
        busiParam.put(Integer.valueOf(BUSI_BATCH_INDEX), String.valueOf(batchIndex));
        this.sender.getQunPhotoListEx(handler, params.ownerUin, params.qunId, params.albumId, photoId, params.photoUrl,
                params.albumAnswer, params.batchId, 0, 1, loadmore, listinfo == 2 ? 0 : this.fetchNum,
                listinfo == 1 ? 0 : this.fetchNum, busiParam);
    }

    /** Photos of a shared album from start, num of them, around the photo at photoIndex. */
    public void getSharePhotoListEx(String photoId, int start, int num, int photoIndex, PhotoParam albumParams,
            Handler handler) {
        if (albumParams == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("param.uin", albumParams.ownerUin);
        bundle.putString("param.ablumid", albumParams.albumId);
        bundle.putString("param.photoid", photoId);
        bundle.putInt("param.start", start);
        bundle.putInt("param.num", num > 0 ? num : this.fetchNum);
        bundle.putInt("param.index", photoIndex);
        bundle.putInt("param.appid", albumParams.appId);
        sendData("cmd.getSharePhotoListEx", bundle, handler);
    }

    /** busiParam keys the list requests add to the viewer's own business params. */
    private static final int BUSI_BATCH_INDEX = 100;
    private static final int BUSI_LEFT = 101;
    private static final int BUSI_RIGHT = 102;
    private static final int BUSI_COOKIE = 103;

    private static HashMap<Integer, String> busiParamOf(PhotoParam params) {
        HashMap<Integer, String> map = new HashMap<Integer, String>();
        if (params.busiParam != null) {
            for (Object e : params.busiParam.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                if (entry.getKey() instanceof Integer && entry.getValue() != null) {
                    map.put((Integer) entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return map;
    }

    // ---- answers

    /**
     * Hands an answer to its Handler: the result the service put under "data" becomes the
     * message's obj (a wrapped SmartParcelable unwrapped), and a QZoneResult's what the
     * message's what.
     */
    static void answer(RecvMsg recvMsg, Handler handler) {
        if (recvMsg == null || handler == null) {
            return;
        }
        Object data = null;
        Bundle extra = recvMsg.getExtraData();
        if (extra != null) {
            extra.setClassLoader(PictureManager.class.getClassLoader());
            Object raw = extra.get("data");
            if (raw instanceof ParcelableWrapper) {
                data = ParcelableWrapper.unwrap((ParcelableWrapper) raw);
            } else if (raw instanceof Parcelable || raw instanceof Serializable) {
                data = raw;
            }
        }
        Message message = Message.obtain(handler);
        message.what = data instanceof QZoneResult ? ((QZoneResult) data).what : recvMsg.getResultCode();
        message.obj = data;
        handler.sendMessage(message);
    }

    /** Binds each command's answer to answer(); the dispatcher finds these by their ServiceCmd. */
    public static class AnswerHandler {
        @ServiceCmd("cmd.addFavor")
        public void addFavor(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd.delFavor")
        public void delFavor(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd.getFavorState")
        public void getFavorState(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd.commentPhoto")
        public void commentPhoto(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd.commentQunPhoto")
        public void commentQunPhoto(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd.praisePhoto")
        public void praisePhoto(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd.deletePhotoWall")
        public void deletePhotoWall(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd.deleteQunPhoto")
        public void deleteQunPhoto(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd.deleteSharePhoto")
        public void deleteSharePhoto(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd.getPhotoWallList")
        public void getPhotoWallList(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd.getQzonePhotoListEx")
        public void getQzonePhotoListEx(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd.getQunPhotoListEx")
        public void getQunPhotoListEx(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd.getSharePhotoListEx")
        public void getSharePhotoListEx(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd_del_photo")
        public void delLocalPhoto(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd_edit_photoinfo")
        public void editPhotoInfo(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }

        @ServiceCmd("cmd_modify_select_flag_photo")
        public void modifySelectFlag(RecvMsg msg, Handler handler) {
            answer(msg, handler);
        }
    }
}
