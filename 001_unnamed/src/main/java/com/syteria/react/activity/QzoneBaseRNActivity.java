/*
 * Hosts a React Native screen inside the title-bar activity and ties its lifecycle to the shared
 * QzoneReactManager. onCreate reads extras through the initExtras and initData hooks, then
 * installs a fresh ReactRootView as the content view. When the window gains focus, a
 * ReactActivityInitTask is posted. loadBundle asks BundleFacade for the bundle named by
 * getBundleId, and a matching onLoadSuccess hands it to BitAppInstanceManager with this activity
 * as the callback; callBack then posts a ReactAppStartTask. onResume and onPause push and pop this
 * activity on the manager's stack, and onResume restarts the React application only when the
 * needRefresh flag is set and a different activity was last active. Subclasses supply the bundle
 * id, the initial props and the error handling by overriding the hooks.
 */
package com.syteria.react.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.UiThreadUtil;
import com.syteria.app.QZoneAppInterface;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.QzoneReactManager;
import com.syteria.react.common.Broadcaster;
import com.syteria.util.QZLog;
import com.tencent.bitapp.BitAppAbilityUtils;
import com.tencent.bitapp.bundle.BundleFacade;
import com.tencent.bitapp.bundle.BundleStructCache;
import com.tencent.bitapp.bundle.IBundleListener;
import com.tencent.bitapp.manager.BitAppInstanceManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

import unnamed.ReactActivityInitTask;
import unnamed.ReactAppStartTask;

public class QzoneBaseRNActivity extends QZoneTitleBarActivity implements IBundleListener, BitAppInstanceManager.LoadBundleCallBack {
    public static final String TAG = "QzoneBaseRNActivity";
    private ReactRootView reactRootView;
    /**
     * Set only through setNeedRefresh and read in onResume; while it is false, a resume never
     * touches the manager's record of the last active activity.
     */
    private boolean needRefresh;

    public QzoneBaseRNActivity() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    // accessors used by the UI thread tasks
    public static ReactRootView getReactRootView(QzoneBaseRNActivity activity) {
        return activity.reactRootView;
    }

    /**
     * Returns the value it stores, so a caller can assign and test in one expression.
     */
    public static boolean setNeedRefresh(QzoneBaseRNActivity activity, boolean needRefresh) {
        activity.needRefresh = needRefresh;
        return needRefresh;
    }

    /**
     * Default id 0; subclasses return their own, and onLoadSuccess and onLoadFail compare its
     * decimal string with the id that a callback reports.
     */
    public int getBundleId() {
        PreciseLogCat_raven.getInstance()
                .log(this, "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1l0lNGaGcQhoECReclIPfe1w==");
        return 0;//返回唯一的bundle id.
    }

    protected int getPriority() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1l0lNGaGcQhoGLGwxMl8nE0S7CGq1gjpVH");
        return Integer.MAX_VALUE;
    }

    /**
     * The value returned here is passed to startReactApplication on a refreshing resume.
     */
    public Bundle getInitialProps() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1l9dwK554u+iqXUjp9umBcE8xRscquykUN");
        return null;
    }

    /**
     * Called only when the failed bundle is this activity's own; subclasses override it to report
     * the error code.
     */
    protected void onLoadError(String feature, int errorCode) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1lmdJQsRtBuZeUgDGi62CyHB4s+dxPCFdhvJth7b+E7Xg=");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1lYF1KllaJdJVznFw1+j7KA1y+DQVAZx6q");
        super.onCreate(savedInstanceState);
        // initExtras runs before initReactView, so a subclass has its extras parsed before the
        // root view exists.
        initExtras();
        initReactView();
    }

    protected void initReactView() {
        PreciseLogCat_raven.getInstance()
                .log(this, "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1lFLD3KusnCawCYB56ALz9og==");
        // Clears Broadcaster state before the new root view is built; onDestroy resets it again.
        Broadcaster.getInstance().reset();

        reactRootView = new ReactRootView(this);

        setContentView(reactRootView);
    }

    protected void initExtras() {
        PreciseLogCat_raven.getInstance()
                .log(this, "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1lsSmFphUSO/LKP569HZ5AnQ==");
        initData();
    }

    protected void initData() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1lVFajBUriEWdmAeINNvPwC54rwPz+MVS9");
    }

    public void loadBundle() {
        PreciseLogCat_raven.getInstance()
                .log(this, "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1lUvk7Wmj3Qp/YQBhE4WQdxQ==");
        // The listener is held through a WeakReference, so a pending load does not keep this
        // activity from being collected; results arrive in onLoadSuccess or onLoadFail.
        BundleFacade.loadBundle(BundleStructCache.INSTANCE.get(getBundleId()), new WeakReference<IBundleListener>(this));
        // The flag is set as soon as the request is made, before any load result arrives.
        QZoneAppInterface.reactLoaded = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1lBcus8+ibIHIyy4cUh7VygrI/qvLv/7GCn0bHFkrrk4IuwhqtYI6VRw==");
        super.onWindowFocusChanged(hasFocus);
        // Runs every time the window regains focus, not only the first time, so the init task can
        // be posted more than once per activity.
        if (hasFocus) {
            UiThreadUtil.assertOnUiThread();
            UiThreadUtil.runOnUiThread(new ReactActivityInitTask(this));
        }

    }

    @Override
    public void onDestroy() {
        PreciseLogCat_raven.getInstance()
                .log(this, "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1lCuDBx47LbeeZxzQhCYq0Tg==");
        super.onDestroy();
        // leave must come first so the stack no longer holds this activity when onActivityDestroy
        // checks for emptiness; if onPause already popped it, leave finds another activity or
        // nothing on top and changes nothing.
        QzoneReactManager.get().leave(this);
        QzoneReactManager.get().onActivityDestroy();
        Broadcaster.getInstance().reset();
        BitAppInstanceManager.getInstance().detachRootView(reactRootView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1lLTno2vYflLKIkE74rUpmJnI9n9OXBMghdP5WVCYGGak3pPQlANlvQw==");
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the platform handling; the manager passes it on only once its React
        // package has been created.
        QzoneReactManager.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        PreciseLogCat_raven.getInstance()
                .log(this, "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1l152lldbolfbqt2lokVg5yg==");
        super.onPause();
        BitAppAbilityUtils.onPause();
        // Pops this activity off the manager's stack only when it is on top, recording its hash as
        // the last active activity for the next resume check.
        QzoneReactManager.get().leave(this);
    }

    @Override
    protected void onResume() {
        PreciseLogCat_raven.getInstance()
                .log(this, "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1l0VIrhMcHq4UVevAOYxxaFw==");
        super.onResume();
        BitAppAbilityUtils.onResume();

        // Pushes this activity's hash code and points the shared modules' context at this activity
        // before any restart below.
        QzoneReactManager.get().enter(this);
        //取决于needRefresh开关 以及 当前Activity是否与上一个不同
        boolean needRefresh = this.needRefresh;
        // Order matters: needRefreshDuringResume runs, and updates the manager's last-activity
        // hash, only when the flag is set. Example: A pauses and its hash is stored; A resumes,
        // the hashes match and nothing restarts. If B paused last instead, B's hash differs from
        // A's and A restarts.
        if (needRefresh && QzoneReactManager.get().needRefreshDuringResume(this)) {
            try {
                // View attaching is switched off while the app restarts and switched back on
                // afterwards, even if startReactApplication throws.
                BitAppInstanceManager.getInstance().setNeedAttachView(false);
                // The decimal string of the bundle id is the module name, for example "23" for id
                // 23; a failure here is only logged.
                reactRootView.startReactApplication(BitAppInstanceManager.getInstance(), String.valueOf(getBundleId()), getInitialProps());
                QZoneAppInterface.reactLoaded = true;
            } catch (Exception e) {
                QZLog.e(TAG, "onResume error.");
            } finally {
                BitAppInstanceManager.getInstance().setNeedAttachView(true);
            }
        }
    }

    @Override
    public void onLoadingCache(String s) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1ls3BWi7ec8kVgPcg3EhTf/5BNOyP5EvVunivA/P4xVL0=");
    }

    @Override
    public void onLoadingFile(String s) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1ls3BWi7ec8kXmdlq1iHD7KyAC+ozgzFfWLsIarWCOlUc=");
    }

    @Override
    public void onLoadingModules(String s) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1ls3BWi7ec8kXvO9+p9GbZlnCU7BX1Ux+js0ZcQO5+cBs=");
    }

    @Override
    public void onCombinBundle(String s) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1lVH3ccp2rXPzVJPVCjoljMJBNOyP5EvVunivA/P4xVL0=");
    }

    @Override
    public void onLoadSuccess(String bundleId, final com.tencent.bitapp.bundle.Bundle bundle) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1ls3BWi7ec8kWKQc8m7+hqcWxOKcM94alerv6Sy75bO/Y=");
        String currentID = String.valueOf(getBundleId());
        // Callbacks may report other bundles; only an id equal to this activity's, such as "23",
        // is loaded, and this activity is passed as the LoadBundleCallBack whose callBack starts
        // the app.
        if (!TextUtils.isEmpty(currentID) && currentID.equals(bundleId)) {

            final BitAppInstanceManager instanceManager = BitAppInstanceManager.getInstance();

            if (instanceManager != null) {
                instanceManager.loadBundle(bundle, this, false);
            }
        }
    }

    @Override
    public void onLoadFail(String bundleId, int code) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1ls3BWi7ec8kVbkembiHkD7O6znghVPej8nivA/P4xVL0=");
        String currentID = String.valueOf(getBundleId());
        if (!TextUtils.isEmpty(currentID) && currentID.equals(bundleId)) {
            onLoadError(bundleId, code);
        }
    }

    @Override
    public void callBack() {
        PreciseLogCat_raven.getInstance()
                .log(this, "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1lJSAZBMMpDfql+PutlPmNRg==");
        // Posts a ReactAppStartTask for this activity to the UI thread.
        runOnUiThread(new ReactAppStartTask(this));
    }
}
