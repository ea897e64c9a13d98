/*
 * Reports screen-off and unlock events to a single ScreenStateListener. Setting the listener
 * registers a receiver for both broadcasts, then at once reports the current state, which it reads
 * through PowerManager.isScreenOn called by reflection. Later broadcasts reach whichever listener
 * is set at that moment, until unregister is called.
 */
package com.syteria.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import java.lang.reflect.Method;

import mqq.app.MobileQQ;

/**
 * 监听屏幕状态
 * 
 */
public class ScreenObserver {

    private static String TAG = "ScreenObserver";

    private Context context;

    private ScreenReceiver receiver;

    private ScreenStateListener listener;

    /**
     * Static, so every constructor call looks the method up again and overwrites it; it stays null
     * if the lookup fails.
     */
    private static Method isScreenOnMethod;

    public ScreenObserver(Context context) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.context = context;
        receiver = new ScreenReceiver();
        try {
            isScreenOnMethod = PowerManager.class.getMethod("isScreenOn"); // API (LEVEL >= 7)
        } catch (NoSuchMethodException e) {
            QZLog.e(TAG, "API < 7," + e);
        }
    }

    /** The listener told of screen changes, for the observer's receivers. */
    public static ScreenStateListener getListener(ScreenObserver observer) {
        return observer.listener;
    }

    public void setScreenStateListener(ScreenStateListener listener) {
        this.listener = listener;
        register();
        // Registration comes before the state is read, so a broadcast sent after the read is still
        // delivered.
        dispatchScreenState();
    }

    /**
     * 根据当前屏幕状态分发锁屏、解锁事件
     */
    private void dispatchScreenState() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = ScreenObserver.isScreenOn(pm);
        // A screen that is on is reported as onUserPresent even if it is still locked; a screen
        // that is off, or a failed reflective call, gives onScreenOff.
        if (isScreenOn) {
            if (listener != null) {
            	listener.onUserPresent();
            }
        } else {
            if (listener != null) {
            	listener.onScreenOff();
            }
        }
    }

    /**
     * 停止监听屏幕广播，释放资源
     */
    public void unregister() {
        context.unregisterReceiver(receiver);
    }

    /**
     * 注册广播
     */
    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Only senders holding this permission can deliver to the receiver; with a null scheduler,
        // onReceive runs on the main thread.
        context.registerReceiver(receiver, filter, "com.qidian.permission", null);
    }

    class ScreenReceiver extends BroadcastReceiver {
        private String action = null;

        private ScreenReceiver() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_USER_PRESENT.equals(action)) {
            	listener.onUserPresent();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            	listener.onScreenOff();
            } 
        }
    }

    private static boolean isScreenOn(PowerManager pm) {
        boolean isScreenOn = false;

        try {
            // Any exception, including one from a null method, is swallowed and leaves the default
            // false.
            isScreenOn = (Boolean) isScreenOnMethod.invoke(pm);
        } catch (Exception e) {}
        return isScreenOn;
    }

    /**
     * 屏幕状态监听者
     */
    public interface ScreenStateListener {

        void onUserPresent(); // 手机解锁
        
        void onScreenOff(); // 手机锁屏
    }
}
