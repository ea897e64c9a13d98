/*
 * Runnable that hides the dropdown advertising banner of a list adapter and then clears the
 * dropdown runnable stored on the adapter class. The constructor only records its three arguments;
 * run does all the work and keeps no state of its own.
 */
package unnamed;

import android.widget.ImageView;

import com.syteria.commoncode.module.videorecommend.widget.FeedVideoPasterDropdownAdvBanner;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 隐藏Qzone热播视频PasterDropdownBanner线程类
 */
public class AdapterBannerRunnable implements Runnable {
    //列表的adapter
    final QzoneVideoRecommendListAdapter adapter;
    //下拉广告banner
    final FeedVideoPasterDropdownAdvBanner banner;
    //当前bannerImageView
    final ImageView imageView;

    public AdapterBannerRunnable(QzoneVideoRecommendListAdapter listAdapter, FeedVideoPasterDropdownAdvBanner advBanner, ImageView view) {
        adapter = listAdapter;
        banner = advBanner;
        imageView = view;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // A null banner only skips the hide; 8 is the value of View.GONE.
        if(banner != null)
            QzoneVideoRecommendListAdapter.setBannerVisibility(banner, imageView, 8);
        // Cleared on every run, whether or not a banner was hidden, through a static setter rather
        // than the adapter instance.
        QzoneVideoRecommendListAdapter.setDropdownAdvRunnable((Runnable) null);
    }
}
