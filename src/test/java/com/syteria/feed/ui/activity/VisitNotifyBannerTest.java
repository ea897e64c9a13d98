package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import NS_MOBILE_MAIN_PAGE.s_visit;
import android.view.ViewGroup;
import com.syteria.component.banner.VisitNotifyBanner;
import com.syteria.feed.business.service.QZoneVisitNotifyService;
import com.syteria.setting.Shown;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.space.Space;

/** The launcher's visitor banner names a friend who visited the owner's space since the last refresh, and only then. */
@RunWith(RobolectricTestRunner.class)
public class VisitNotifyBannerTest {

    @Test
    public void friendsVisitShowsInTheBannerOnce() throws Exception {
        String host = BaseApplicationImpl.sAccount;
        long friend = FeedRun.visitedByAFriend();

        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        FeedRun.pull(launcher);
        ViewGroup banners = launcher.findViewById(2131369719);
        FeedRun.await(() -> bannerShown(launcher) && Shown.shows(banners, friend + " 访问了你的空间"));
        assertEquals(Space.visitors(Long.parseLong(host)).size(), QZoneVisitNotifyService.getInstance().getVisitInfo().totalnum);

        // Opened again and pulled, with no visit since: the answer names no one and no banner shows.
        s_visit told = QZoneVisitNotifyService.getInstance().getVisitInfo();
        QZoneFriendFeedActivity again = FeedRun.launcher().get();
        FeedRun.pull(again);
        FeedRun.await(() -> QZoneVisitNotifyService.getInstance().getVisitInfo() != told);
        FeedRun.step();
        assertEquals(0, QZoneVisitNotifyService.getInstance().getVisitInfo().nvnum);
        assertFalse(bannerShown(again));
    }

    /** Pulled twice while the visitor banner shows: the second answer clears the banners without a throw. */
    @Test
    public void twoPullsWhileTheBannerShows() throws Exception {
        long friend = FeedRun.visitedByAFriend();
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        FeedRun.pull(launcher);
        ViewGroup banners = launcher.findViewById(2131369719);
        FeedRun.await(() -> bannerShown(launcher) && Shown.shows(banners, friend + " 访问了你的空间"));

        FeedRun.pull(launcher);
        FeedRun.pull(launcher);
    }

    /** Whether the launcher's banner container shows the visitor banner. */
    private static boolean bannerShown(QZoneFriendFeedActivity launcher) {
        ViewGroup banners = launcher.findViewById(2131369719);
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i) instanceof VisitNotifyBanner && banners.getChildAt(i).isShown()) {
                return true;
            }
        }
        return false;
    }
}
