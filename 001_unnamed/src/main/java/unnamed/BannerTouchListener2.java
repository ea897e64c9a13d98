/*
 * Restarts the banner's auto-scroll on every touch event on the view it is attached to. It returns
 * false, so the touch is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.cover.ui.BannerView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BannerTouchListener2 implements View.OnTouchListener {
    
    final BannerView bannerView;

    public BannerTouchListener2(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CrowdLogCat.getInstance().log((Object)this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPTBHbxng22G4XmtyW+nFQX/otxhiSt8bdmnUCyrV/5MkvS62GCGAxifhuoS71dLOoFygqSzc97ScDKx0TyifUvYRhTpNe7iPtuGDfqQgjjDYm0Zb6RJhQzXFQeGABdUwyNTwjxYBjzmg3pPQlANlvQw==", 0);
        bannerView.startAutoScroll();
        // Returning false lets the view's own onTouchEvent still run for this event.
        return false;
    }
}
