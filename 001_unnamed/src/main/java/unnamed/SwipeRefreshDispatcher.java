/*
 * Turns a swipe refresh layout's refresh callback into a React Native event. On each refresh it
 * fetches the event dispatcher from the UIManagerModule of the captured themed context and
 * dispatches a RefreshEvent tagged with the layout's view id and the current uptime.
 */
package unnamed;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.ui.swipe.ReactSwipeRefreshLayout;
import com.syteria.react.ui.swipe.RefreshEvent;
import com.syteria.react.ui.swipe.SwipeRefreshLayoutManager;

import mqq.app.MobileQQ;

/**
 * Listener that dispatches a refresh event of the view.
 */
public class SwipeRefreshDispatcher implements SwipeRefreshLayout.OnRefreshListener {
    final SwipeRefreshLayoutManager manager;
    final ThemedReactContext context;
    final ReactSwipeRefreshLayout layout;

    public SwipeRefreshDispatcher(SwipeRefreshLayoutManager manager, ThemedReactContext context,
                                  ReactSwipeRefreshLayout layout) {
        this.manager = manager;
        this.context = context;
        this.layout = layout;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onRefresh() {
        // The dispatcher is fetched on every refresh rather than cached, so it always comes from
        // the context's current UIManagerModule.
        EventDispatcher eventDispatcher = context.getNativeModule(UIManagerModule
                .class).getEventDispatcher();
        // SystemClock.uptimeMillis does not count deep sleep, which gives a monotonic event
        // timestamp.
        eventDispatcher.dispatchEvent(new RefreshEvent(layout.getId(), SystemClock.uptimeMillis()));
    }
}
