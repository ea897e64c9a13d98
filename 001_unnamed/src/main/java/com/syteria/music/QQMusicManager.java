/*
 * Keeps one process-wide manager that owns one UI object and one service object, both built in the
 * constructor with the manager handed to them; callers reach them through getMusicUI and
 * getMusicService. Static helpers report whether the platform level is too low or the cache is
 * unavailable, and show a toast for non-empty text.
 */
package com.syteria.music;

import android.os.Build;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ToastUtil;

import cooperation.qzone.cache.CacheManager;

import mqq.app.MobileQQ;

import unnamed.MusicServiceImpl;
import unnamed.QQMusicUiImpl;

public class QQMusicManager {
    private static volatile QQMusicManager instance;
    public static final String sdCardRequiredTip = "音乐需安装SD卡才能播放";
    public static final String androidVersionTip = "音乐播放需android2.2及以上版本支持";
    public static String TAG = "QQMusicManager";
    private static Object instanceLock = new Object();
    IQQMusicUI ui;
    IQQMusicService service;
    public static long lastSongId=-1;
    public static String pendingMessage="";

    private QQMusicManager() {
        // Referencing the MobileQQ class here, when the flag is set, loads that class before the
        // two implementations below are built.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        ui = new QQMusicUiImpl(this);
        service = new MusicServiceImpl(this);
    }

    /**
     * Double-checked locking on instanceLock; since the field is volatile, no other thread can
     * observe the reference before construction finishes.
     */
    public static QQMusicManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new QQMusicManager();
                }
            }
        }
        return instance;
    }

    //Build.VERSION_CODES.FROYO = 8
    public static final boolean isSdkVersionLow() {
        // True on API level 7 or below: for example SDK_INT 7 gives true, and 8 gives false.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1;
    }
    
    public static final boolean isCacheUnavailable() {
        return !CacheManager.isCacheAvailable();
    }
    
    public static final void showToast(String msg) {
    	// A null or empty message shows nothing.
    	if (!TextUtils.isEmpty(msg)) {
    		ToastUtil.show(msg);
    	}
    }

    public IQQMusicUI getMusicUI() {
        return ui;
    }

    public IQQMusicService getMusicService() {
        return service;
    }
}
