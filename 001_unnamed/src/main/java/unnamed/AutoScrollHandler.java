package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.cover.ui.BannerView;

import java.lang.ref.WeakReference;

/**
 * Turns a BannerView's pages by themselves: each page-change message (1) moves the banner to its
 * next page and queues the next turn 5 s later, for as long as the banner exists. The banner is
 * held weakly, so pending turns do not keep a detached banner alive.
 */
public class AutoScrollHandler extends Handler {
    /** The banner's page-change message. */
    public static final int MSG_PAGE_CHANGE = 1;
    /** Time each page stays before the next turn. */
    public static final long AUTO_SCROLL_DELAY_MS = 5000L;

    final WeakReference<BannerView> bannerRef;

    public AutoScrollHandler(WeakReference<BannerView> bannerRef) {
        super(Looper.getMainLooper());
        this.bannerRef = bannerRef;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_PAGE_CHANGE) {
            return;
        }
        BannerView banner = bannerRef.get();
        if (banner == null) {
            return;
        }
        banner.smoothScrollToNext();
        removeMessages(MSG_PAGE_CHANGE);
        sendEmptyMessageDelayed(MSG_PAGE_CHANGE, AUTO_SCROLL_DELAY_MS);
    }
}
