/*
 * Reports a click on the link banner as a FRIEND_NICKNAME element carrying the banner user's uin
 * boxed as a Long. The clicked view itself is not passed on.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailLinkBanner;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class LinkBannerClickListener implements View.OnClickListener {
    final FeedDetailLinkBanner banner;

    @Override
    public void onClick(View view) {
        // Both banner.clickListener and banner.user must be non-null by the time of the click.
        this.banner.clickListener.onElementClick(null, FeedElement.FRIEND_NICKNAME, 0, Long.valueOf(this.banner.user.uin));
    }

    public LinkBannerClickListener(FeedDetailLinkBanner feedDetailLinkBanner) {
        this.banner = feedDetailLinkBanner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
