/*
 * Handles a click on the new friend feed banner. It hides the banner view and clears
 * bannerHandled. When the activity has a banner reference and its list has a first child, it saves
 * that child's top offset and the first visible position in static QZoneFeedService fields. It
 * then starts QZoneNewFriendFeedActivity and reports the click with the banner's type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.feed.ui.activity.QZoneNewFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Handles clicks on the "new friend feed" banner item: remembers the list scroll position
 * and launches the new friend feed activity.
 */
public class NewFriendFeedClickListener implements View.OnClickListener {
    private final QZoneFriendFeedActivity activity;
    /**
     * Read only for its bannerType on click.
     */
    private final BannerStruct banner;

    public NewFriendFeedClickListener(QZoneFriendFeedActivity activity, BannerStruct banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHoj0JS/oLT7g4ZBnGKHsACc4S0tJSwr/l4+Dv4rGxMPDw+fqPE0a5Lhf8LhUTHcADnLsF4m88xg7h0HEl8ttlnC5Bfk3Qu2CyQp/MrdNg7A17p1v2AeUdi",
                1);
        // The banner is hidden and the handled flag cleared before
        // launching, as in the my feed listener.
        QZoneFriendFeedActivity.getBannerView(activity).setVisibility(View.INVISIBLE);
        activity.bannerHandled = false;

        // The offsets are written only when all three checks pass; otherwise the static fields
        // keep their previous values.
        if (QZoneFriendFeedActivity.getBannerRef(activity) != null) {
            if (QZoneFriendFeedActivity.getFeedListHolder(activity).getListView() != null) {
                // getChildAt(0) is the first visible row, not adapter item 0, and is null when the
                // list has no children.
                View childView = ((ListView) QZoneFriendFeedActivity.getMainListHolder(activity).getListView()).getChildAt(0);
                if (childView != null) {
                    // Example: if row 5 is first visible and scrolled 40 px above the list top,
                    // this stores -40 and the next line stores 5.
                    QZoneFeedService.sPendingCount = ((ListView) QZoneFriendFeedActivity.getTopListHolder(activity).getListView()).getChildAt(0).getTop();
                    QZoneFeedService.sAddedFakeCount = ((ListView) QZoneFriendFeedActivity.getFirstVisibleHolder(activity).getListView()).getFirstVisiblePosition();
                }
            }
        }
        // The launch happens whether or not the offsets were recorded.
        Intent intent = new Intent(activity, QZoneNewFriendFeedActivity.class);
        activity.startActivity(intent);
        // Called after startActivity, passing true as the other banner listeners do.
        activity.handleBannerClick(banner.bannerType, true);
    }
}
