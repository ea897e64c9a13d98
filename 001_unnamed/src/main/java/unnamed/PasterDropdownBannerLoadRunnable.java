/*
 * Runnable that hides a dropdown advertising banner together with its image view, then clears the
 * dropdown runnable stored on the adapter class. It holds no adapter.
 */
package unnamed;

import android.widget.ImageView;

import com.syteria.commoncode.module.videorecommend.widget.FeedVideoPasterDropdownAdvBanner;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 隐藏PasterDropdownBanner线程类
 */
public final class PasterDropdownBannerLoadRunnable implements Runnable {
    final FeedVideoPasterDropdownAdvBanner banner;
    final ImageView imageView;

    public PasterDropdownBannerLoadRunnable(FeedVideoPasterDropdownAdvBanner advBanner, ImageView view) {
        banner = advBanner;
        imageView = view;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // With a null banner the hide is skipped; the image view is passed as given, and 8 is
        // View.GONE.
        if(banner != null)
            QzoneVideoRecommendListAdapter.setBannerVisibility(banner, imageView, 8);
        // Set to null on every run, whether or not anything was hidden.
        QzoneVideoRecommendListAdapter.setDropdownAdvRunnable((Runnable) null);
    }
}
