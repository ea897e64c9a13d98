package com.syteria.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.soloader.SoLoader;
import com.syteria.app.QZoneAppInterface;
import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.ui.swipe.SwipeRefreshLayoutManager;
import com.syteria.react.ui.text.QzoneReactTextViewManager;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;
import com.tencent.bitapp.BitAppBundleDownload;
import com.tencent.bitapp.Project;
import com.tencent.bitapp.bundle.BundleFacade;
import com.tencent.bitapp.bundle.BundleStructCache;
import com.tencent.bitapp.manager.BitAppInstanceManager;
import com.tencent.bitapp.manager.IPackageFactory;
import com.tencent.bitapp.module.ModuleDetailDownload;
import com.tencent.bitapp.pre.ContextUtils;
import com.tencent.bitapp.pre.PreConst;
import com.tencent.bitapp.pre.binder.client.Java2jniClientFactory;
import com.tencent.bitapp.preDownload.RNPreLoader;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.cache.CacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import mqq.app.MobileQQ;

import unnamed.QzoneReactManagerSingleton;

public class QzoneReactManager implements IPackageFactory {
    public static final String TAG = "QzoneReactManager";
    private static Singleton sSingleton = new QzoneReactManagerSingleton();

    /**
     * rn混合开发启动时初始化操作
     */
    public QzoneReactManager(Context context) {
        super();
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        rnActivity = new Stack();

        Project.Builder builder = Project.builder();
        builder.setCacheSaveFolder(CacheManager.getCacheRootPath());
        /**
         * 设置是否检测本地的文件是否更改过
         */
        builder.setIsCheckBundleModify(true);
        /**
         * 调试开关
         */
        builder.setDebug(false);
        /**
         * 是否需要检测耗时情况
         */
        builder.setIsTestPerformance(false);

        //add pre load view manager
        preloadViewManager();

        //add self soSource
        // The library's SoLoader keeps its sources private; init registers the app's native
        // library folder, the one RNPreLoader.getSoSource() reads (a no-op once initialised).
        SoLoader.init(context, false);
        // From here on the instance manager asks this object for its ReactPackage.
        BitAppInstanceManager.setPackageFactroy(this);
        ContextUtils.INSTANCE.setApplicationContext(context);

        Java2jniClientFactory.setSoStandAlone(false);

        // A local flag chooses between local module folders with QzoneReactBundleDownload, or the
        // BitApp downloader bound to the current login.
        debug = LocalConfig.getBoolean("ReactDebug", false);
        if (debug) {
            // 设置本地加载目录
            PreConst.DEFAULT_NODE_MODULES_SAVE_FOLDER = CacheManager.getCacheRootPath() + File.separator + "react" + File.separator + "modules";
            PreConst.DEFAULT_OUT_MODULES_SAVE_FOLDER = CacheManager.getCacheRootPath() + File.separator + "react" + File.separator + "out_modules";
            ModuleDetailDownload.getInstance().setDownloadAction(new QzoneReactBundleDownload());
        } else {
            ModuleDetailDownload.getInstance().setDownloadAction(new BitAppBundleDownload(LoginData.getInstance().getAppInterface()));
        }
    }

    public static QzoneReactManager get() {
        return (QzoneReactManager)sSingleton.get(BaseApplication.getContext());
    }

    /**
     * Both view managers must be registered before getStaticConstants, or they are left out of the
     * computed constants.
     */
    private void preloadViewManager() {
        // add more view manager here.
        List<ViewManager> viewManagers = new ArrayList<ViewManager>();
        viewManagers.add(new SwipeRefreshLayoutManager()); // swipe layout
        viewManagers.add(new QzoneReactTextViewManager()); // text view
        // The constants helper is package-private in the library: UIManagerModule's public
        // getConstants() computes the same constants for these view managers.
        // getStaticConstants(context) read the screen's size from the context; UIManagerModule reads
        // it from the holder, which the library fills only when it builds its instance manager.
        DisplayMetrics metrics = BaseApplication.getContext().getResources().getDisplayMetrics();
        DisplayMetricsHolder.setWindowDisplayMetrics(metrics);
        DisplayMetricsHolder.setScreenDisplayMetrics(metrics);
        ReactApplicationContext reactContext = new ReactApplicationContext(BaseApplication.getContext());
        new UIManagerModule(reactContext, viewManagers, new UIImplementation(reactContext, viewManagers)).getConstants();
        QZLog.log(TAG, 1, "preload view managers.");
    }

    QzoneReactPackage mPackage;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPackage != null) {
            mPackage.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Created lazily once and then shared by every activity. onActivityResult and
     * onActivityDestroy do nothing until this has run.
     */
    public ReactPackage createPackage() {
        if (mPackage == null) {
            mPackage = new QzoneReactPackage(null);
        }

        return mPackage;
    }

    /**
     * The base bundle is loaded before the business bundle, and reactLoaded is set only after both
     * calls return.
     */
    public void preloadBundle(int bundleId) {
        // 加载基础Bundle
        BundleFacade.loadBaseBundle();
        //加载业务Bundle
        BundleFacade.loadBundle(BundleStructCache.INSTANCE.get(bundleId), null);
        QZoneAppInterface.reactLoaded = true;
    }

    // rn 切换
    Stack rnActivity;

    int lasRn = 0;
    int currentRn = 0;
    boolean debug;

    /** The shared modules are destroyed only when no activity that uses them is on the stack. */
    public void onActivityDestroy() {
        if (mPackage != null && rnActivity.isEmpty()) {
            mPackage.dispatchDestroy();
        }
    }

    /**
     * Only the hashCode is pushed, so the stack holds no reference to the activity. A null
     * activity is not pushed but still clears the shared activity.
     */
    public void enter(Activity activity) {
        if (activity != null)
            rnActivity.push(activity.hashCode());
        QzoneReactPackage.refreshModulesContext(activity);
    }

    /**
     * Pops the top entry and keeps it as lasRn for the next needRefreshDuringResume check. An
     * empty stack leaves lasRn unchanged. An activity that is not on top (it left at its onPause,
     * and another one resumed before its onDestroy) changes nothing.
     */
    public void leave(Activity activity) {
        if (activity != null) {
            if (rnActivity.size() > 0 && (int)rnActivity.peek() != activity.hashCode())
                return;
            if (rnActivity.size() > 0)
                lasRn = (int)rnActivity.pop();
        }
        QzoneReactPackage.refreshModulesContext(null);
    }

    /**
     * Returns true only when the resumed activity's hashCode differs from the one recorded last;
     * lasRn is overwritten on every call, so a second call for the same activity returns false.
     * For example, with lasRn 0 and activity hash 77, the first call returns true and stores 77. A
     * null activity leaves currentRn as it was and returns false.
     */
    public boolean needRefreshDuringResume(Activity activity) {
        boolean needRefresh = false;
        if (activity != null) {
            currentRn = activity.hashCode();
            if (currentRn != lasRn) {
                needRefresh = true;
            }
        }
        lasRn = currentRn;
        return needRefresh;
    }

    /**
     * Destroys the shared instance manager and clears reactLoaded, so a later screen has to load
     * again.
     */
    public void release() {
        BitAppInstanceManager.getInstance().onDestroy();
        QZoneAppInterface.reactLoaded = false;
    }
}
