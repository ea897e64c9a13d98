package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Handles clicks on the "my feed" banner item which launches the MyFeed activity
 * and notifies the activity of the banner click.
 */
public class MyFeedClickListener implements View.OnClickListener {
    private final QZoneFriendFeedActivity activity;
    private final BannerStruct banner;

    public MyFeedClickListener(QZoneFriendFeedActivity activity, BannerStruct banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHoj0JS/oLT7g4ZBnGKHsACc4S0tJSwr/l4+Dv4rGxMPDw+fqPE0a5Lhf8LhUTHcADnLsF4m88xg7h0HEl8ttlnC5Bfk3Qu2CyQp/MrdNg7A6gnQR3sy0dR",
                1);
        // Clearing the flag and hiding the banner happen before the launch,
        // so the banner stays hidden when the user returns.
        activity.bannerHandled = false;
        QZoneFriendFeedActivity.getBannerView(activity).setVisibility(View.INVISIBLE);
        // Launch the "my feed" activity with a referring extra
        Intent intent = new Intent();
        intent.setClass(activity, QZoneMyFeedActivity.class);
        intent.putExtra("refer", "getActiveFeeds");
        activity.startActivity(intent);
        // Reported after startActivity with the banner's type; the second argument is true in each
        // of these click listeners.
        activity.handleBannerClick(banner.bannerType, true);
    }
}
