package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import com.syteria.Tap;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.component.ActionSheetDialog;
import java.lang.reflect.Field;
import com.syteria.album.AlbumRun;
import com.syteria.feed.ui.activity.FeedRun;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.Post;

/**
 * A famous account's space, opened as the jump to a special famous space opens it (its number and
 * web cover address), shows the account's name in its title and lists what the account posted;
 * its title bar's "more" button opens the sheet that offers to follow the account. A guest's
 * follow is kept by the server: the sheet then offers to unfollow, also on the space opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneFamousSpaceHomePageActivityTest {
    private final String host = BaseApplicationImpl.sAccount;

    @After
    public void backToTheHostAccount() {
        AlbumRun.switchTo(host);
    }

    @Test
    public void aFamousSpaceShowsItsNameAndPosts() throws Exception {
        // The catalogue's famous account posts a mood.
        AlbumRun.switchTo("88880001");
        Post posted = FeedRun.publish("famous words");
        AlbumRun.switchTo(host);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneFamousSpaceHomePageActivity.class)
                .putExtra("qqid", 88880001L)
                .putExtra("famous_space_webview_url", "http://h5.space.example/famous?uin={uin}&w={screenWidth}&b={bottom}")
                .putExtra("click_time", System.currentTimeMillis());
        QZoneFamousSpaceHomePageActivity home =
                Robolectric.buildActivity(QZoneFamousSpaceHomePageActivity.class, intent).setup().get();
        FeedRun.await(() -> "星光电台".equals(home.getTitleText()) && FeedRun.drawn(home).contains(posted.text));
        assertTrue(home.getTitleTextView().isShown());

        Field more = QZoneTitleBarActivity.class.getDeclaredField("rightMoreButton");
        more.setAccessible(true);
        ImageView button = (ImageView) more.get(home);
        assertEquals("更多", String.valueOf(button.getContentDescription()));
        settle(home);
        Tap.tap(button);
        assertTrue(home.actionSheetDialog.isShowing());
        assertEquals("关注", home.actionSheetDialog.getButton(0).getText().toString());
        FeedRun.await(() -> home.actionSheetDialog.getButton(0).isShown());
    }

    @Test
    public void aGuestFollowsAndUnfollowsAFamousSpace() throws Exception {
        QZoneFamousSpaceHomePageActivity home = open();
        Button follow = follow(home);
        assertEquals("关注", follow.getText().toString());
        ActionSheetDialog sheet = home.actionSheetDialog;
        Tap.tap(follow);
        FeedRun.await(() -> !sheet.isShowing() && "取消关注".equals(followText(home)));

        // The server keeps the follow: the space opened again offers to unfollow once its answer came
        // (the user info the device kept was stored before the follow).
        QZoneFamousSpaceHomePageActivity again = open();
        FeedRun.await(() -> "取消关注".equals(followText(again)));
        ActionSheetDialog sheetAgain = again.actionSheetDialog;
        Tap.tap(follow(again));
        FeedRun.await(() -> !sheetAgain.isShowing() && "关注".equals(followText(again)));
    }

    /** The famous account's space as the jump opens it, once its user info has come. */
    private static QZoneFamousSpaceHomePageActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneFamousSpaceHomePageActivity.class)
                .putExtra("qqid", 88880001L)
                .putExtra("famous_space_webview_url", "http://h5.space.example/famous?uin={uin}")
                .putExtra("click_time", System.currentTimeMillis());
        QZoneFamousSpaceHomePageActivity home =
                Robolectric.buildActivity(QZoneFamousSpaceHomePageActivity.class, intent).setup().get();
        FeedRun.await(() -> "星光电台".equals(home.getTitleText()) && home.actionSheetDialog != null);
        settle(home);
        return home;
    }

    /**
     * Steps until the screen's user info has stopped coming: each answer builds the screen a new
     * sheet, and a sheet opened before the last answer is no longer the one its buttons close.
     * Done when the sheet stayed the same over ten steps (a second of the screen's clock).
     */
    private static void settle(QZoneFamousSpaceHomePageActivity home) throws Exception {
        ActionSheetDialog[] seen = new ActionSheetDialog[1];
        int[] same = new int[1];
        FeedRun.await(() -> {
            same[0] = home.actionSheetDialog != null && home.actionSheetDialog == seen[0] ? same[0] + 1 : 0;
            seen[0] = home.actionSheetDialog;
            return same[0] >= 10;
        });
    }

    /** Opens the sheet with the title bar's "more" button; its follow button (id 207). */
    private static Button follow(QZoneFamousSpaceHomePageActivity home) throws Exception {
        Field more = QZoneTitleBarActivity.class.getDeclaredField("rightMoreButton");
        more.setAccessible(true);
        Tap.tap((ImageView) more.get(home));
        FeedRun.await(() -> home.actionSheetDialog.findButtonById(207).isShown());
        return home.actionSheetDialog.findButtonById(207);
    }

    private static String followText(QZoneFamousSpaceHomePageActivity home) {
        Button button = home.actionSheetDialog.findButtonById(207);
        return button != null ? button.getText().toString() : null;
    }
}
