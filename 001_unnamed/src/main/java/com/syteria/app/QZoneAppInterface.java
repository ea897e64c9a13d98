/*
 * Hosts the plug-in's runtime in its own process. onCreate records the application and the current
 * account; only when no earlier runtime in the process has set app does it register with the crash
 * guard, set up the shared environments and register its receivers. It then binds the business
 * service to this runtime and hands the remaining setup to the background handler thread. The
 * foreground and background callbacks flip a static flag, and they schedule or cancel a delayed
 * exit runnable on the main thread and a delayed task on the normal handler thread. exitProcess
 * tears everything down and tells the main process, and onProcessExit clears caches first.
 */
package com.syteria.app;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.syteria.common.account.AccountManager;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.LocalConfig;
import com.syteria.config.service.QZoneConfigService;
import com.syteria.music.QQMusicManager;
import com.syteria.network.NetworkState;
import com.syteria.util.QZLog;
import com.syteria.util.SystemTools;
import com.syteria.util.broadcast.BroadcastManager;
import com.syteria.util.broadcast.SDCardMountMonitorReceiver;
import com.tencent.base.Global;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.pluginsdk.PluginRuntime;
import com.tencent.util.GTUtil;

import cooperation.qzone.CrashGuard;
import cooperation.qzone.QzonePluginProxyService;

import mqq.app.MobileQQ;

import unnamed.AppInitRunnable;
import unnamed.AppInitTask;
import unnamed.AppPostStartRunnable;
import unnamed.AppStartTask;
import unnamed.BackgroundExitRunnable;
import unnamed.BackgroundFlushTask;
import unnamed.CacheClearTask;
import unnamed.ReportFlushTask;
import unnamed.AccountChangeReceiver;
import unnamed.ForegroundTaskRunnable;
import unnamed.ProcessBroadcastListener;

/**
 * Static fields are shared by every runtime in the process, while uin, the handler and the
 * runnables belong to each instance.
 */
public class QZoneAppInterface extends PluginRuntime implements QzoneAppConstants {
   
	
	private static final String TAG = QZoneAppInterface.class.getName();
    /**
     * Reassigned on each onCreate, so it is true only while no earlier onCreate in this process
     * has set app.
     */
    public static boolean isFirstInit = true;
    /**
     * Null until the first onCreate, and nothing shown resets it, so getApp returns null before
     * that.
     */
    private static MobileQQ app;// 手机qq客户端
    /** Set once the runtime's setup (initAppInterface) has run in this process. */
    public static volatile boolean mInit = false;
    /** Numbers the feed screens created in this process. */
    public static final java.util.concurrent.atomic.AtomicInteger instanceCounter = new java.util.concurrent.atomic.AtomicInteger();
    /** The react screens' runtime is loaded, and its app was started. */
    public static volatile boolean reactLoaded = false;
    public static volatile boolean reactAppStarted = false;
    /** The application of the process, for code that has no context of its own. */
    public static android.content.Context appContext;
    /** The account this runtime serves. */
    public long uin;
    
    /**
     * Starts true and is changed only by onRunningForeground and onRunningBackground.
     */
    private static boolean foreground = true;
    
    /**
     * Example: going to the background at time t runs backgroundExitRunnable at t+5s unless
     * onRunningForeground removes it first.
     */
    private static final int BACKGROUND_EXIT_DELAY_MS = 5 * 1000 ;
    /**
     * Example: foregroundTask runs at t+10s after going to the background unless a return to the
     * foreground removes it first.
     */
    private static final int FOREGROUND_TASK_DELAY_MS = 10 * 1000 ;	
    
    /**
     * The exit runnable is posted to and removed from this same main-looper handler, so it runs on
     * the main thread and the removal matches the post.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Created once per instance so the object that is posted is the same one removeCallbacks later
     * finds.
     */
    private Runnable backgroundExitRunnable = new BackgroundExitRunnable(this);
    
    /**
     * This single instance is passed to both postDelayed and removeTask so the cancel can match
     * it.
     */
    private Runnable foregroundTask = new ForegroundTaskRunnable(this) ;
    
    

    /** * 获取app的手机qq对象 */
    public static MobileQQ getApp() {
        return app;
    }

    /** * 开启空间后台 */
    @Override
    public void onCreate(Bundle bundle) {
    	CrowdLogCat.getInstance().trace(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYK9B3iBQBKX5KdbHuT7dIl8ed9Z4/K3rl0=",1);
    	GTUtil.beginStep(3, "group_application_oncreate", "step_QzoneAppinterface_oncreate", new int[0]);
    	QZLog.info("QZLog","QZoneAppInterface onCreate,theadid="+Thread.currentThread().getId());
        super.onCreate(bundle);
    	QZoneConfigService.getInstance().setHandler(QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").getHandler());
        // This must run before app is assigned below; otherwise it would always be false.
        isFirstInit = (app == null);
        
        QZLog.info("QZLog","QZoneAppInterface onCreate" + ((isFirstInit) ? " first" : ""));
        
        app = getApplication();
        appContext = app;
        // Taken once at creation; startApp later refreshes it from LoginData.
        this.uin = LoginData.getInstance().getUin();
        AccountManager.getInstance().setAppRuntime(this);
        LoginData.getInstance().setAppInterface(this);
        // Process-wide setup. Later runtimes in the same process skip it, so only the first one's
        // receivers get registered.
        if(isFirstInit) {
        	GTUtil.beginStep(3, "group_application_oncreate", "step_QzoneAppinterface_oncreate_first_init", new int[0]);
            
            //向CrashGuard注册，增强crash的捕获和延迟上报能力
            CrashGuard.getInstance().register(mainHandler, LoginData.getInstance().getUin());
            
            Global.init(app);
            QZoneBusinessService.initiate(app);
            com.tencent.component.media.ImageManagerEnv.init(app, new ImageEnvImpl(), com.syteria.feed.business.service.QZoneFeedService.getInstance());
            com.tencent.mobileqq.qzoneplayer.PlayerConfig.init(app);
            com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv.init(new com.syteria.proxy.feedcomponent.adapter.FeedVideoResourcesImpl(), new com.syteria.proxy.feedcomponent.ui.VideoPlayerResources(), new com.syteria.proxy.feedcomponent.adapter.FeedVideoExternalFuncImpl());
            com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon.init(new com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl(), new com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSectionImp());
            com.tencent.component.performancemonitor.PerformanceMonitorEnv.init(app, new PerformanceMonitorEnvImpl());

            // 初始化一些全局变量
            registerAccountReceiver();
            registerBroadcastListener();
            NetworkState.getInstance().registerReceiver2();
            // 监听外置卡挂载状态
            SDCardMountMonitorReceiver.getInstance().register();
            // crash信息记录
            String lastCrashInfo = LocalConfig.getString("key_last_crash_info", null);
            // The stored crash record is logged once and then removed, so the next start does not
            // log it again.
            if (lastCrashInfo != null) {
                QZLog.e("crash","[lastCrashInfo]" + lastCrashInfo);
                LocalConfig.remove("key_last_crash_info");
            }
            GTUtil.endStep(3, "group_application_oncreate", "step_QzoneAppinterface_oncreate_first_init", new int[0]);
        }
        
        GTUtil.beginStep(3, "group_application_oncreate", "step_QzoneAppinterface_oncreate_businessservice_init", new int[0]);
    	// Runs for every runtime, so the business service always points at the most recently
    	// created one.
    	QZoneBusinessService.getInstance().setAppInterface(this);
    	GTUtil.endStep(3, "group_application_oncreate", "step_QzoneAppinterface_oncreate_businessservice_init", new int[0]);
        // the rest of the setup runs off the main thread
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new AppInitRunnable(this));
        GTUtil.endStep(3, "group_application_oncreate", "step_QzoneAppinterface_oncreate", new int[0]);
    }

    // 退出空间后台
    public void exitProcess() {
    	CrowdLogCat.getInstance().trace(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYKN5UaDcnHjgORJrLuMf3WGlm6VzccGiLc=",1);

        QZLog.e("QZLog","exitProcess call,destroy()");
        
        
        // 释放服务和管理器等
        
        releaseResources();
        
        // 停止音乐播放,登出时也会调用，所以不能放在release里面销毁
        QQMusicManager.getInstance().getMusicService().stop();
        
        // One catch covers all four calls: a failure here is only logged and exit still stops the
        // service and notifies, but a failure in an earlier call skips the later ones. The
        // process-exit listener goes first, so the exit message sent below is not taken here again.
        try {
            BroadcastManager.getInstance().release();
            app.unregisterReceiver(registeredExitReceiver);
            NetworkState.getInstance().unregisterReceiver2();
            SDCardMountMonitorReceiver.getInstance().unregister();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 销毁空间Service进程
        Intent intent = new Intent(BaseApplicationImpl.getContext(), QzonePluginProxyService.class);
        // Stops the proxy service through the base application context rather than through this
        // runtime.
        BaseApplicationImpl.getContext().stopService(intent);

        // 给主进程发送退出消息
        SystemTools.prepareExit();
        SystemTools.notifyExit();
		getApplication().otherProcessExit(false);
        return;
    }

    @Override
    protected void onDestroy() {
    	CrowdLogCat.getInstance().trace(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYK9B3iBQBKX5L35MsBeSogBnivA/P4xVL0=",1);
        // exitProcess also calls releaseResources, so one runtime can release twice if it exits
        // and is then destroyed.
        super.onDestroy();
        releaseResources();
    }

    /**
     * 释放各服务和管理器
     */
    public void releaseResources() {
    	CrowdLogCat.getInstance().trace(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYK7emTqyXpSnUoBc/XzphfL", 1);
    	// Undoes the wiring from onCreate: the business service is released, then AccountManager
    	// drops this runtime.
    	QZoneBusinessService.getInstance().release();
        AccountManager.getInstance().clearAppRuntime();
    }

    public static boolean isForeground() {
    	CrowdLogCat.getInstance().traceStatic("xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYKZ0V6+tCW66c186035mP2zMOpLrWpgnetuDyV8hzy2Yg==");
        // Returns the last value set by the lifecycle callbacks, which is true before any callback
        // has run.
        return foreground ;
    }

    @Override
    protected void onRunningForeground() {
    	CrowdLogCat.getInstance().trace(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYK9B3iBQBKX5M186035mP2zMOpLrWpgnetuDyV8hzy2Yg==", 1);
        super.onRunningForeground();
        
        foreground = true;
        
        // Returning within 5s cancels the pending exit.
        mainHandler.removeCallbacks(backgroundExitRunnable) ;

        // Returning within 10s cancels the pending foreground task.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").removeTask(foregroundTask) ;
        
        Intent in = new Intent("tencent.notify.foreground");
        in.putExtra("selfuin", LoginData.getInstance().getUinString());
        // Only receivers holding the named permission get this broadcast, and it carries the
        // current account as selfuin.
        app.sendBroadcast(in, "com.tencent.msg.permission.pushnotify");
    }

    @Override
    protected void onRunningBackground(Bundle bundle) {
    	CrowdLogCat.getInstance().trace(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYK9B3iBQBKX5PQ6E5jpFYvkabcSRz7LLkGs22oOhSsDd54rwPz+MVS9", 1);
        super.onRunningBackground(bundle);
        
        foreground = false;
        
        // Scheduled on the main thread; onRunningForeground removes it if the user comes back in
        // time.
        mainHandler.postDelayed(backgroundExitRunnable, BACKGROUND_EXIT_DELAY_MS);
        // what waits to be written and reported goes out while the user is away
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new BackgroundFlushTask(this));
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new ReportFlushTask(this));
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").postDelayed(foregroundTask, FOREGROUND_TASK_DELAY_MS);
    }

    
    /**
     * Each runtime has its own receiver, but registerAccountReceiver only registers the first
     * runtime's receiver.
     */
    private BroadcastReceiver exitReceiver = new AccountChangeReceiver(this);

    /** The receiver that registerAccountReceiver registered in this process. */
    private static BroadcastReceiver registeredExitReceiver;

	

    /**
     * 监听账号切换/退出应用广播 
     */
    private void registerAccountReceiver() {
    	CrowdLogCat.getInstance().trace(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYJlHC5hKLtwLuipnzgxRLZlFTkZetbVeJTEs+lum8QJpg==", 1);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("mqq.intent.action.ACCOUNT_CHANGED");
        intentFilter.addAction("mqq.intent.action.LOGOUT");
        // The exit action is built from the package name, so only the exit broadcast meant for
        // this package matches.
        intentFilter.addAction("mqq.intent.action.EXIT_" + app.getPackageName());
        // Saved before registering so the unregister in exitProcess targets this exact receiver.
        registeredExitReceiver = exitReceiver;
        app.registerReceiver(exitReceiver, intentFilter);
    }

    /** * 监听note，photo等处理之后更新红点的广播 */
    private void registerBroadcastListener() {
    	CrowdLogCat.getInstance().trace(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYJlHC5hKLtwLoRTJ2S3jl6i88FTfmhBF8c64C3FgPr5ZD6Fq0lrhHcT", 1);
    	// The exit listener is keyed by this process's name.
    	BroadcastManager.getInstance().registerExitListener(app.getProcessName(), new ProcessBroadcastListener(this));
    }
 

    /** The application of the process. */
    public static android.content.Context getCurrent() {
        return appContext;
    }

    /** The account the runtime serves (its uin). */
    public static long getLoginAccount(QZoneAppInterface appInterface) {
        // Example: a null runtime falls back to the uin LoginData holds now; otherwise the
        // runtime's own stored uin is returned.
        return appInterface != null ? appInterface.uin : LoginData.getInstance().getUin();
    }

    /** True while a screen of the plug-in is in front. */
    public static boolean isAppInForeground(android.content.Context context) {
        // The context is ignored, and the result is the same static flag isForeground returns.
        return foreground;
    }

    /** The setup that waits for no screen: settings read, then the app's own start. */
    public void initAppInterface() {
        // Only the first call goes on: it sets mInit and posts, and later calls return at once.
        if (mInit) {
            return;
        }
        mInit = true;
        Handler background = QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").getHandler();
        background.post(new AppInitTask(this));
        // Both tasks go to the same handler in this order, so AppInitTask runs before
        // AppStartTask.
        background.post(new AppStartTask(this));
    }

    /** Reads the pushed settings ahead of the first screen that needs them. */
    public static void warmUp(QZoneAppInterface appInterface) {
        // The runtime argument is not used, and the preload is the same whichever runtime calls
        // it.
        com.syteria.config.preference.QZoneConfigHelper.preloadConfig();
    }

    /** Restores what the last run left (queues, outbox, caches) for the runtime's account. */
    public static void startApp(QZoneAppInterface appInterface) {
        // With no runtime there is no account to restore for, so nothing is done.
        if (appInterface == null) {
            return;
        }
        // Refreshed here so the queued work uses the account logged in now, not the one captured
        // in onCreate.
        appInterface.uin = LoginData.getInstance().getUin();
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new AppPostStartRunnable(appInterface));
    }

    /** The process is asked to end (logout or exit): memory caches go, then the process. */
    public void onProcessExit() {
        // Runs on the calling thread and finishes before exitProcess starts its teardown.
        new CacheClearTask(this).run();
        exitProcess();
    }
}
