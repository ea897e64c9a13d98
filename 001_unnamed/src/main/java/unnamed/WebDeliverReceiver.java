/*
 * Broadcast receiver that forwards a broadcast's "args" string extra to React Native. The extra of
 * each received intent is logged, wrapped in a map under "args" and dispatched as a
 * WebDeliverEvent. The event carries the layout's view id and the current uptime and goes through
 * the event dispatcher of the captured themed context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.ui.swipe.ReactSwipeRefreshLayout;
import com.syteria.react.ui.swipe.SwipeRefreshLayoutManager;
import com.syteria.react.ui.swipe.WebDeliverEvent;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

/**
 * Receiver that delivers the broadcast args as an event of the layout.
 */
public class WebDeliverReceiver extends BroadcastReceiver {
    final SwipeRefreshLayoutManager manager;
    final ThemedReactContext context;
    final ReactSwipeRefreshLayout layout;

    public WebDeliverReceiver(SwipeRefreshLayoutManager manager, ThemedReactContext context,
                              ReactSwipeRefreshLayout layout) {
        this.manager = manager;
        this.context = context;
        this.layout = layout;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields null, which is put into the map as it is.
        String args = intent.getStringExtra("args");
        WritableMap array = Arguments.createMap();
        array.putString("args", args);
        QZLog.logInfo("QZLog", 1, args);
        // sends the web deliver event to rn
        EventDispatcher eventDispatcher =
                this.context.getNativeModule(UIManagerModule.class).getEventDispatcher();
        // The context parameter of onReceive shadows the field, so this.context is needed to reach
        // the UIManagerModule; the broadcast's own context is not used.
        eventDispatcher.dispatchEvent(
                new WebDeliverEvent(layout.getId(), SystemClock.uptimeMillis(), array));
    }
}
