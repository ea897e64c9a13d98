package com.syteria.publish.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.syteria.util.QZLog;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The client of the video processing service (trim and compress before upload), which runs in its
 * own process: messages go to it through a Messenger (1001 process a video, its Intent in obj;
 * 1002 pause; 1003 resume; 1004 cancel the video of a client key). Messages sent before the
 * service is bound wait and go out once it is. The service's answers come back with the client
 * key of the video in the Intent ("client_key"); answers for registered keys go to the result
 * listener.
 */
public class RemoteVideoServiceHandler {
    public static final String ACTION_VIDEO_SERVICE = "com.syteria.video.action.VIDEO_PROCESS";
    public static final int MSG_PROCESS = 1001;
    public static final int MSG_PAUSE = 1002;
    public static final int MSG_RESUME = 1003;
    public static final int MSG_CANCEL = 1004;
    private static final String TAG = "RemoteVideoServiceHandler";

    /** Told the service's answer for a video: its client key and the answer. */
    public interface OnVideoResultListener {
        void onVideoResult(String clientKey, Intent result);
    }

    private static volatile RemoteVideoServiceHandler instance;

    private final Set<String> clientKeys = new HashSet<String>();
    private final List<Message> pending = new ArrayList<Message>();
    private volatile Messenger service;
    private volatile boolean binding;
    private volatile OnVideoResultListener resultListener;

    private final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Intent result = msg.obj instanceof Intent ? (Intent) msg.obj : null;
            String key = result == null ? null : result.getStringExtra("client_key");
            boolean known;
            synchronized (clientKeys) {
                known = key != null && clientKeys.remove(key);
            }
            OnVideoResultListener listener = resultListener;
            if (known && listener != null) {
                listener.onVideoResult(key, result);
            }
        }
    });

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = new Messenger(binder);
            binding = false;
            List<Message> waiting;
            synchronized (pending) {
                waiting = new ArrayList<Message>(pending);
                pending.clear();
            }
            for (Message m : waiting) {
                deliver(m);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public static RemoteVideoServiceHandler getInstance() {
        if (instance == null) {
            synchronized (RemoteVideoServiceHandler.class) {
                if (instance == null) {
                    instance = new RemoteVideoServiceHandler();
                }
            }
        }
        return instance;
    }

    private RemoteVideoServiceHandler() {
    }

    public void setOnVideoResultListener(OnVideoResultListener listener) {
        this.resultListener = listener;
    }

    public boolean isServiceConnected() {
        return service != null;
    }

    private void bind() {
        if (binding || service != null) {
            return;
        }
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(ACTION_VIDEO_SERVICE);
        intent.setPackage(context.getPackageName());
        try {
            binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            binding = false;
        }
        if (!binding) {
            QZLog.w(TAG, "video service not available");
        }
    }

    /** Sends a message to the service, binding it first when needed. */
    public void sendMessage(Message msg) {
        if (msg == null) {
            return;
        }
        boolean queued;
        synchronized (pending) {
            queued = service == null;
            if (queued) {
                pending.add(msg);
            }
        }
        if (queued) {
            bind();
        } else {
            deliver(msg);
        }
    }

    private void deliver(Message msg) {
        msg.replyTo = replyTo;
        try {
            service.send(msg);
        } catch (RemoteException e) {
            service = null;
            QZLog.w(TAG, "send failed: " + e);
        }
    }

    /** Waits for the service's answer for the video of clientKey. */
    public void registerClientKey(String clientKey) {
        if (clientKey != null) {
            synchronized (clientKeys) {
                clientKeys.add(clientKey);
            }
        }
    }

    /** Stops the processing of the video of clientKey and forgets its answer. */
    public void cancelVideoTask(String clientKey) {
        if (clientKey == null) {
            return;
        }
        synchronized (clientKeys) {
            clientKeys.remove(clientKey);
        }
        Message msg = Message.obtain();
        msg.what = MSG_CANCEL;
        Intent intent = new Intent();
        intent.putExtra("client_key", clientKey);
        msg.obj = intent;
        sendMessage(msg);
    }
}
