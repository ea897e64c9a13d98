package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Handles clicks on the local-recent-photo banner item.
 *
 * - starts the local recent photo intent with a referring extra
 * - updates the launch time holder
 * - notifies the activity of the banner click
 */
public class LocalPicClickListener implements View.OnClickListener {
    private final QZoneFriendFeedActivity activity;
    private final BannerStruct banner;

    public LocalPicClickListener(QZoneFriendFeedActivity activity, BannerStruct banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gF6y5sn4KcGeV1A8dxkAiewn7l2LoFA3+Q2VuFM/pOadX9iHPh7r5QX7eOMUf53wm8TdYmmJZRcHgl+RG1B9QxRqnYc+9R2qcEkUa1gI578z3wnEOJ2CuxiXwsGZmWOOY/NAdYpfnmeIA==",
                1);
        Intent intent = IntentFactory.createLocalRecentPhotoIntent(activity);
        // The "refer" extra marks this launch as coming from local_recent_pic.
        intent.putExtra("refer", "local_recent_pic");
        activity.startActivity(intent);
        // Launch time is updated after startActivity, then the click is reported with the banner's
        // type. Unlike the other banner click listeners, this one leaves bannerHandled and the
        // banner view unchanged.
        QZoneFriendFeedActivity.getLaunchTime(activity).update();
        activity.handleBannerClick(banner.bannerType, true);
    }
}
