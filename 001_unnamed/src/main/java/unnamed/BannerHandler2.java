/*
 * Drives one step of banner auto-scrolling. A message with what 1 moves the banner to its next
 * page and calls startAutoScroll again. The banner is reached only through a weak reference, so
 * this handler does not keep the view alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.cover.ui.BannerView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.lang.ref.WeakReference;

public class BannerHandler2 extends Handler {
    
    /**
     * If this reference is null or already cleared, handleMessage returns without doing anything.
     */
    WeakReference viewRef;

    public BannerHandler2(WeakReference viewRef) {
        this.viewRef = viewRef;
    }

    @Override
    public void handleMessage(Message msg) {
        CrowdLogCat.getInstance().log((Object)this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPTBHbxng22G6VjXMiXxTW5xqr8LhyjK+jJTM0KfZ41I/cJghkAmUxgBLf/vea9FG3l6HorICYViA=", 0);
        if (msg == null) {
            return;
        }
        BannerView banner = null;
        if (viewRef != null) {
            banner = (BannerView) viewRef.get();
        }
        if (banner == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                banner.smoothScrollToNext();
                banner.startAutoScroll();
                break;
            // Any what value other than 1 is ignored.
            default:
                break;
        }

    }
}
