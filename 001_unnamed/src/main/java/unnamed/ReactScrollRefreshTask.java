/*
 * Runnable that starts a pull-to-refresh from code: it scrolls the view back to the top, puts the
 * layout into its refreshing state if it is not already in it, then dispatches a RefreshEvent for
 * the given view id through the UIManagerModule event dispatcher.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.ScrollView;

import com.facebook.react.uimanager.UIManagerModule;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.module.QzoneReactMainModule;
import com.syteria.react.ui.swipe.ReactSwipeRefreshLayout;
import com.syteria.react.ui.swipe.RefreshEvent;

import mqq.app.MobileQQ;

public class ReactScrollRefreshTask implements Runnable {
  final QzoneReactMainModule module;
  final ScrollView scrollView;
  final ReactSwipeRefreshLayout refreshLayout;
  final int refreshEventId;

  public ReactScrollRefreshTask(QzoneReactMainModule module, ScrollView scrollView, ReactSwipeRefreshLayout refreshLayout, int refreshEventId) {
    this.module = module;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.refreshEventId = refreshEventId;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run() {
    // scrollView may be null and is then skipped, but refreshLayout is used without a check and
    // must be non-null.
    if (this.scrollView != null){
        this.scrollView.smoothScrollTo(0,0);
    }
    if (!this.refreshLayout.isRefreshing()){
        this.refreshLayout.setRefreshing(true);
    }
      // The event timestamp comes from SystemClock.uptimeMillis.
      QzoneReactMainModule.getReactContext(this.module).getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(new RefreshEvent(this.refreshEventId, SystemClock.uptimeMillis()));
  }
}
