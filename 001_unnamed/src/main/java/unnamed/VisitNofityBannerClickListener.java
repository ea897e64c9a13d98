/*
 * Decides where a tap on the banner leads, then sends the banner away. A non-empty link wins;
 * without one, the first listed visitor's home opens; with no visitors, nothing opens. In every
 * case the banner then leaves, by its stored animation when it has both a root view and that
 * animation, otherwise by hide() at once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.component.banner.VisitNofityBanner;
import com.syteria.cover.business.model.WidgetVisitorsData;
import com.syteria.util.scheme.QZoneSchemeManager;

import java.util.ArrayList;

/**
 * A tap on the recent-visitor banner: opens the banner's link, or, without one, the home of the
 * visitor it shows; the banner then animates away.
 */
public class VisitNofityBannerClickListener implements View.OnClickListener {
    final VisitNofityBanner banner;

    public VisitNofityBannerClickListener(VisitNofityBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        Context context = banner.getContext();
        // A missing bannerData counts the same as an empty link.
        String url = banner.bannerData != null ? banner.bannerData.bannerJumpUrl : null;
        if (!TextUtils.isEmpty(url)) {
            QZoneSchemeManager.openUrl(url, context, null);
        } else {
            ArrayList visitors = VisitNofityBanner.getVisitors(banner);
            // Only the first visitor is used; an empty or null list opens nothing, but the banner
            // still goes away.
            if (visitors != null && !visitors.isEmpty()) {
                WidgetVisitorsData.WidgetVistor visitor = (WidgetVisitorsData.WidgetVistor) visitors.get(0);
                context.startActivity(IntentFactory.createUserHomeIntent(context, Long.valueOf(visitor.uin), 0));
            }
        }
        View rootView = VisitNofityBanner.getRootView(banner);
        // Without a view or an animation to play, the banner is hidden directly; otherwise hiding
        // is left to whatever handles the animation's end.
        if (rootView != null && VisitNofityBanner.getInAnimation(banner) != null) {
            rootView.startAnimation(VisitNofityBanner.getInAnimation(banner));
        } else {
            banner.hide();
        }
    }
}
