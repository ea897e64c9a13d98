/*
 * Runs when its message queue goes idle and sets up the banner for a given page count. It picks
 * the starting screen, shows or hides the dots, resets the dot highlight to 0 and starts
 * auto-scrolling.
 */
package unnamed;

import android.os.MessageQueue;
import android.view.View;

import com.syteria.cover.ui.BannerView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BannerIdleHandler2 implements MessageQueue.IdleHandler {
    
    final BannerView bannerView;
    final int pageIndex;

    public BannerIdleHandler2(BannerView bannerView, int pageIndex) {
        this.bannerView = bannerView;
        this.pageIndex = pageIndex;
    }

    @Override
    public boolean queueIdle() {
        CrowdLogCat.getInstance().log((Object)this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPTBHbxng22G4XmtyW+nFQX/otxhiSt8bdmnUCyrV/5MkvS62GCGAxifhuoS71dLOosGE7ofvpHmYStowOAPQ/hlpFJXiqO+b8y3GMFWHLsZk=", 0);
        // With pageIndex 3, screen 1 is shown and the dots are visible; with pageIndex 1 or 0,
        // screen 0 is shown and the dots are gone.
        BannerView.getWorkSpace(bannerView).setScreen(pageIndex > 1 ? 1 : 0, false);
        BannerView.getDotView(bannerView).setVisibility(pageIndex > 1 ? View.VISIBLE : View.GONE);
        BannerView.refreshDot(bannerView, 0);
        bannerView.startAutoScroll();

        // Returning false removes this idle handler from the queue, so it runs only once.
        return false;
    }
    
}
