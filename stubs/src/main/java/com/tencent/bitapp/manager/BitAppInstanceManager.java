// Stand-in for the host messenger app's React bundle framework: the shared instance manager.
package com.tencent.bitapp.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.tencent.bitapp.Project;
import com.tencent.bitapp.bundle.Bundle;
import com.tencent.bitapp.pre.ContextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance manager shared by every React screen. loadBundle builds the React instance for a
 * bundle's script (with the standard package and the plug-in's package) and then calls back; the
 * other calls are passed on to that instance. Root views measured while attaching is switched off
 * wait until it is switched on again.
 */
public class BitAppInstanceManager extends ReactInstanceManager {
    private static final String TAG = "BitAppInstanceManager";
    private static final BitAppInstanceManager INSTANCE = new BitAppInstanceManager();
    private static IPackageFactory packageFactory;

    private ReactInstanceManager delegate;
    private String loadedBundlePath;
    private boolean needAttachView = true;
    private final List<ReactRootView> pendingViews = new ArrayList<ReactRootView>();
    private final List<ReactInstanceEventListener> eventListeners = new ArrayList<ReactInstanceEventListener>();

    public interface LoadBundleCallBack {
        void callBack();
    }

    public static BitAppInstanceManager getInstance() {
        return INSTANCE;
    }

    public static void setPackageFactroy(IPackageFactory factory) {
        packageFactory = factory;
    }

    public static IPackageFactory getPackageFactory() {
        return packageFactory;
    }

    /**
     * Builds the instance for the bundle's script unless that script is already loaded (or reload
     * asks for a fresh instance), then calls the callback.
     */
    public synchronized void loadBundle(Bundle bundle, LoadBundleCallBack callBack, boolean reload) {
        if (bundle == null) {
            return;
        }
        if (delegate == null || reload || !bundle.getBundleFilePath().equals(loadedBundlePath)) {
            if (delegate != null) {
                delegate.onDestroy();
            }
            Context context = ContextUtils.INSTANCE.getApplicationContext();
            ReactInstanceManager.Builder builder = ReactInstanceManager.builder()
                    .setJSBundleFile(bundle.getBundleFilePath())
                    .addPackage(new MainReactPackage())
                    .setUseDeveloperSupport(Project.isDebug())
                    .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);
            if (context instanceof Application) {
                builder.setApplication((Application) context);
            }
            if (packageFactory != null) {
                ReactPackage reactPackage = packageFactory.createPackage();
                if (reactPackage != null) {
                    builder.addPackage(reactPackage);
                }
            }
            delegate = builder.build();
            for (ReactInstanceEventListener listener : eventListeners) {
                delegate.addReactInstanceEventListener(listener);
            }
            loadedBundlePath = bundle.getBundleFilePath();
        }
        if (callBack != null) {
            callBack.callBack();
        }
    }

    public synchronized void setNeedAttachView(boolean need) {
        this.needAttachView = need;
        if (need && delegate != null && !pendingViews.isEmpty()) {
            for (ReactRootView view : pendingViews) {
                delegate.attachMeasuredRootView(view);
            }
            pendingViews.clear();
        }
    }

    public synchronized boolean isNeedAttachView() {
        return needAttachView;
    }

    @Override
    public synchronized DevSupportManager getDevSupportManager() {
        return delegate == null ? null : delegate.getDevSupportManager();
    }

    @Override
    public synchronized void createReactContextInBackground() {
        if (delegate == null) {
            Log.w(TAG, "createReactContextInBackground before any bundle was loaded");
            return;
        }
        delegate.createReactContextInBackground();
    }

    @Override
    public synchronized boolean hasStartedCreatingInitialContext() {
        return delegate != null && delegate.hasStartedCreatingInitialContext();
    }

    @Override
    public synchronized void onBackPressed() {
        if (delegate != null) {
            delegate.onBackPressed();
        }
    }

    @Override
    public synchronized void onPause() {
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public synchronized void onResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        if (delegate != null) {
            delegate.onResume(activity, handler);
        }
    }

    /** Destroys the instance; the next loadBundle builds a new one. */
    @Override
    public synchronized void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
            delegate = null;
        }
        loadedBundlePath = null;
        pendingViews.clear();
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public synchronized void showDevOptionsDialog() {
        if (delegate != null) {
            delegate.showDevOptionsDialog();
        }
    }

    @Override
    public synchronized String getSourceUrl() {
        return delegate == null ? loadedBundlePath : delegate.getSourceUrl();
    }

    @Override
    public synchronized void attachMeasuredRootView(ReactRootView rootView) {
        if (delegate == null || !needAttachView) {
            if (!pendingViews.contains(rootView)) {
                pendingViews.add(rootView);
            }
            return;
        }
        delegate.attachMeasuredRootView(rootView);
    }

    @Override
    public synchronized void detachRootView(ReactRootView rootView) {
        if (rootView == null) {
            return;
        }
        pendingViews.remove(rootView);
        if (delegate != null) {
            delegate.detachRootView(rootView);
        }
    }

    @Override
    public synchronized List<ViewManager> createAllViewManagers(ReactApplicationContext context) {
        if (delegate == null) {
            return Collections.emptyList();
        }
        return delegate.createAllViewManagers(context);
    }

    @Override
    public synchronized void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        eventListeners.add(listener);
        if (delegate != null) {
            delegate.addReactInstanceEventListener(listener);
        }
    }

    @Override
    public synchronized ReactContext getCurrentReactContext() {
        return delegate == null ? null : delegate.getCurrentReactContext();
    }
}
