package com.syteria.react.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.syteria.react.ui.swipe.SwipeRefreshLayoutManager;
import com.syteria.util.jump.QZoneJumpUrlManager;

/**
 * Web pages for the app's React pages ("QzWeb"): opens a url in the app's browser, and sends data
 * to the React pages of the app (the broadcast their pull-to-refresh containers pass on to the
 * page's script as a WebDeliverEvent).
 */
public class QzoneReactWebModule extends QzoneReactBaseModule {

    public QzoneReactWebModule(ReactApplicationContext reactContext, Activity activity) {
        super(reactContext, activity);
    }

    @Override
    public String getName() {
        return "QzWeb";
    }

    /** Opens url; callback gets the result map (code 0 when opened). */
    @ReactMethod
    public void openUrl(String url, Callback callback) {
        Activity activity = getActivity();
        boolean opened = activity != null && !TextUtils.isEmpty(url) && QZoneJumpUrlManager.jumpToUrl(activity, url);
        if (callback != null) {
            callback.invoke(opened ? getSucResult() : getErrResult());
        }
    }

    /** Delivers args (text, e.g. JSON) to the React pages that listen for web deliveries. */
    @ReactMethod
    public void deliver(String args) {
        Intent intent = new Intent(SwipeRefreshLayoutManager.ACTION_WEB_DELIVER);
        intent.putExtra("args", args);
        getReactApplicationContext().sendBroadcast(intent);
    }
}
