/*
 * Runnable that hides one bottom advertising banner and then clears the bottom-banner runnable
 * stored on the adapter class.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.FeedVideoPasterBottomAdvBanner;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 隐藏底部PasterBottomBanner的线程类
 */
public final class PasterBottomBannerRunnable implements Runnable {
    final FeedVideoPasterBottomAdvBanner banner;

    public PasterBottomBannerRunnable(FeedVideoPasterBottomAdvBanner advBanner) {
        banner = advBanner;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // A null banner skips only the hide; 8 is View.GONE.
        if(banner != null)
            QzoneVideoRecommendListAdapter.setBottomBannerVisibility(banner, 8);
        // Set to null on every run, banner or not.
        QzoneVideoRecommendListAdapter.setBottomAdvRunnable((Runnable) null);
    }
}
