/*
 * Base class for plugin services that logs each lifecycle callback, gives subclasses a creation
 * hook through a final onCreate, and returns one shared binder to every client. onStartCommand
 * also starts a group-feed preload on a handler thread when the intent asks for it, the setting
 * allows it, and the intent names the logged-in account.
 */
package com.syteria.preview.service.base;

import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.pluginsdk.PluginService;

import common.config.service.QzoneConfig;

import cooperation.qzone.remote.IServiceHandler;
import cooperation.qzone.remote.SendMsg;

import unnamed.QunFeedsPreloadTask;
import unnamed.RequestForwardingStub;

public abstract class AbstractBaseService extends PluginService {
    protected static final String TAG = AbstractBaseService.class.getSimpleName();
    /**
     * Created once per service instance and returned by every onBind call, so all bound clients
     * talk to the same stub, which is handed this service.
     */
    IServiceHandler.Stub mBinder = new RequestForwardingStub(this);

    public abstract void handleRequest(SendMsg sendMsg);

    public abstract void onCreateService();

    @Override // android.app.Service
    public final void onCreate() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6y3wJQYdWKPR6vUbOts/diOms1aLQUn/dyHaQPjA1E9myM6CU90DUKHczmhv+6C7vIsfEeObrNiT", 0);
        QZLog.log(TAG, "onCreate");
        super.onCreate();
        // Runs after the platform's onCreate, so subclasses do their setup in onCreateService
        // because they cannot override this final method.
        onCreateService();
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int i, int i2) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6y3wJQYdWKPR6vUbOts/diOms1aLQUn/dyHaQPjA1E9myM6CU90DUKE4+S0lutQB0TsYOW/1m2KDmEK2K8U7txR4N+zBBXRfiA==", 0);
        QZLog.log(TAG, "onStartCommand");
        // All three conditions must hold: a non-null intent, the preload action, and the setting
        // read as 1. Any other intent falls through to the same return value.
        if (intent != null && "com.syteria.intent.action.PRELOAD_QUN_ALBUM_FEEDS".equals(intent.getAction()) && QzoneConfig.getInstance().getConfig("QZoneSetting", "PreLoadGroupFeeds", 1) == 1) {
            String stringExtra = intent.getStringExtra("qunid");
            String stringExtra2 = intent.getStringExtra("uin");
            // Only preload group feeds for the currently logged-in account
            if (!TextUtils.isEmpty(stringExtra) && !TextUtils.isEmpty(stringExtra2) && stringExtra2.equals(LoginData.getInstance().getUinString())) {
                // Posting to the shared handler thread keeps the preload work off the thread that
                // delivered the start command.
                QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new QunFeedsPreloadTask(this, stringExtra, stringExtra2));
            }
        }
        // START_NOT_STICKY
        return 2;
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6y3wJQYdWKPR6vUbOts/diOms1aLQUn/dyHaQPjA1E9myM6CU90DUKHvVBWJ/BMIi2lsGc741Srr", 0);
        QZLog.log(TAG, "onBind");
        return this.mBinder;
    }

    @Override // android.app.Service
    public boolean onUnbind(Intent intent) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6y3wJQYdWKPR6vUbOts/diOms1aLQUn/dyHaQPjA1E9myM6CU90DUKGB3k2R1HwnjrrO4bqckIoynivA/P4xVL0=", 0);
        QZLog.log(TAG, "onUnbind");
        return super.onUnbind(intent);
    }
}
