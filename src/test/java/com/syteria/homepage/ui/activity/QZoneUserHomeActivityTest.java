package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.ui.activity.QZonePersonalAlbumActivity;
import com.syteria.album.AlbumRun;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.cover.ui.QZoneCoverContainer;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.music.business.QusicService;
import com.syteria.permissionsetting.ui.activities.QZoneAccessSettingActivityTest;
import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionSettingActivityTest;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.setting.Shown;
import com.tencent.mobileqq.activity.AddFriendLogicActivity;
import com.tencent.mobileqq.activity.ChatActivity;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.common.app.BaseApplicationImpl;
import cooperation.qzone.model.CoverCacheData;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import server.Catalogue;
import server.Post;

/**
 * The user's own home page as the program opens it: the server's answer to the main-page request
 * makes it the owner's page (its settings entry instead of the guest's menu), and the owner's info
 * is kept in the user-info cache.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneUserHomeActivityTest {

    @Test
    public void ownHomeShowsTheOwnersPageOnceTheServerAnswered() throws Exception {
        long uin = LoginData.getInstance().getUin();
        Intent intent = IntentFactory.createUserHomeIntent(RuntimeEnvironment.getApplication(), uin, 0);
        QZoneUserHomeActivity home = Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup().get();
        assertFalse(home.isFinishing());
        assertTrue(home.getPullToRefreshListView().getRefreshableView().getHeaderViewsCount() > 0);

        Shown.await(() -> {
            BusinessUserInfoData cached = QzoneFriendService.getInstance().getCachedUserInfo(uin);
            return cached != null && cached.uin == uin;
        });
        Shown.await(() -> "设置".contentEquals(String.valueOf(home.loadingImage.getContentDescription())));
        assertEquals(View.VISIBLE, home.loadingImage.getVisibility());
        assertEquals("我的空间", home.getTitleText());
        assertEquals(null, QZoneUserHomeActivity.getMoreActionSheet(home));
    }

    /** The owner's homepage counts the moods posted: one more after one is posted on the mood page. */
    @Test
    public void ownHomeCountsAPostedMood() throws Exception {
        int before = Integer.parseInt(moodCount(openOwnHome()).getText().toString());
        Intent write = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class);
        PublishRun.publish(Robolectric.buildActivity(QZonePublishMoodActivity.class, write).setup().get(), "counted");

        QZoneUserHomeActivity home = openOwnHome();
        assertEquals(String.valueOf(before + 1), moodCount(home).getText().toString());
        // Each of the five count cells carries its word under its number.
        int[] cells = {R.color.photo_layout, R.color.blog_layout, R.color.shuoshuo_layout, R.color.message_layout, R.color.visitor_layout};
        String[] words = {"照片", "日志", "说说", "留言", "访客"};
        for (int i = 0; i < cells.length; i++) {
            View cell = home.getPullToRefreshListView().getRefreshableView().findViewById(cells[i]);
            assertTrue(words[i], Shown.shows(cell, words[i]));
        }
    }

    /**
     * The owner's homepage asks for its feed list: its rows draw the moods posted, newest first,
     * each once, and its footer no longer tells of a failed load.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void ownHomeDrawsThePostedMoodsNewestFirst() throws Exception {
        final Post apples = FeedRun.publish("bars apples");
        Post pears = FeedRun.publish("bars pears");
        QZoneUserHomeActivity home = openOwnHome();
        // The page shows what its service held, then its cache, then the server's answer.
        FeedRun.await(() -> {
            List<String> drawn = FeedRun.drawn(home);
            return drawn.size() >= 2 && drawn.subList(0, 2).equals(Arrays.asList(pears.text, apples.text))
                    && Collections.frequency(drawn, pears.text) == 1 && Collections.frequency(drawn, apples.text) == 1
                    && !Shown.shows(home.footerTips, "加载失败，点击重试");
        });
    }

    /**
     * A user's space lists that user's posts: a friend's home page draws his mood and not the
     * viewer's, and the viewer's own home page draws the viewer's and not the friend's.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aSpaceListsItsOwnersPostsOnly() throws Exception {
        String viewer = BaseApplicationImpl.sAccount;
        Post mine = FeedRun.publish("my words");
        AlbumRun.switchTo("20002");
        Post his;
        try {
            his = FeedRun.publish("his words");
        } finally {
            AlbumRun.switchTo(viewer);
        }
        Intent intent = IntentFactory.createUserHomeIntent(RuntimeEnvironment.getApplication(), 20002L, 0);
        QZoneUserHomeActivity friend = Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup().get();
        FeedRun.await(() -> FeedRun.drawn(friend).contains(his.text) && !FeedRun.drawn(friend).contains(mine.text));

        // The own page's service is the one kept for the viewer, which may still hold the friend's
        // mood from before the switch back; the page's refresh replaces what it held.
        QZoneUserHomeActivity own = openOwnHome();
        FeedRun.await(() -> FeedRun.drawn(own).contains(mine.text) && !FeedRun.drawn(own).contains(his.text));
    }

    /**
     * A space its owner opened to himself alone (space right 5) shows another account's visit
     * "主人设置了权限" and none of its posts, and stays open to its owner.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aClosedSpaceShowsTheRestrictedPanelToAVisitorAndStaysOpenToItsOwner() throws Exception {
        String owner = BaseApplicationImpl.sAccount;
        Post mine = FeedRun.publish("closed words");
        QZoneAccessSettingActivityTest.choose(QZoneAccessSettingActivityTest.THIRD_ROW, 5);
        try {
            QZoneUserHomeActivity own = openOwnHome();
            FeedRun.await(() -> FeedRun.drawn(own).contains(mine.text));
            assertFalse(Shown.shows(own.getPullToRefreshListView(), "主人设置了权限，你可以"));

            AlbumRun.switchTo("20002");
            try {
                Intent intent = IntentFactory.createUserHomeIntent(RuntimeEnvironment.getApplication(),
                        Long.parseLong(owner), 0);
                QZoneUserHomeActivity visit = Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup().get();
                FeedRun.await(() -> Shown.shows(visit.getPullToRefreshListView(), "主人设置了权限，你可以"));
                Shown.settle();
                FeedRun.step();
                assertFalse(FeedRun.drawn(visit).contains(mine.text));
            } finally {
                AlbumRun.switchTo(owner);
            }
        } finally {
            QZoneAccessSettingActivityTest.choose(QZoneAccessSettingActivityTest.FIRST_ROW, 0);
        }
    }

    /**
     * The owner's homepage's music bar draws a song of the space's background music, not
     * "暂无背景音乐", with the width to show it.
     */
    @Test
    public void ownHomesMusicBarNamesASong() throws Exception {
        // Nothing plays (a song an earlier test played would be named instead).
        QusicService.releaseService();
        QZoneUserHomeActivity home = openOwnHome();
        View list = home.getPullToRefreshListView().getRefreshableView();
        // The bar is bound on the home page's business and real-time threads, and a second later.
        AlbumRun.await(() -> Shown.shows(list, "Morning Song"));
        assertFalse(Shown.shows(list, "暂无背景音乐"));
        // The song's name has room beside the count, which stands at the bar's right.
        View title = list.findViewById(2131369861);
        View count = list.findViewById(2131369863);
        assertTrue(title.getWidth() > 0);
        assertTrue(title.getRight() <= count.getLeft());
    }

    /**
     * A user's home entered from the nearby list, the two not having talked: the "更多" sheet's
     * "加为好友" (item 206) opens the nearby profile card of that user.
     */
    @Test
    public void addFriendFromANearbyEntryOpensTheNearbyProfile() throws Exception {
        Intent intent = IntentFactory.createUserHomeIntent(RuntimeEnvironment.getApplication(), 20003L, 0)
                .putExtra("qzone_entry", 2).putExtra("key_has_talk", false);
        QZoneUserHomeActivity home = Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup().get();
        Shown.await(() -> home.rightButton.isShown() && "更多".contentEquals(home.rightButton.getText()));
        Tap.tap(home.rightButton);
        Shown.await(() -> Shown.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加为好友").isShown());
        Tap.tap(Shown.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加为好友"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), started.getComponent().getClassName());
        ProfileActivity card = Robolectric.buildActivity(ProfileActivity.class, started).setup().get();
        assertTrue(Shown.shows(card.getWindow().getDecorView(), "资料卡 uin 20003 (entry 41)"));
    }

    /**
     * A friend's home: each count cell opens what the page's switch names: 说说 the friend's mood
     * list, 日志 his blog list, 相册 his albums, 留言 his board, which lists the note left on it, 访客
     * his details' page.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aFriendsCountCellsOpenWhatThePageNames() throws Exception {
        String viewer = BaseApplicationImpl.sAccount;
        String friend = String.valueOf(61000000L + System.nanoTime() % 1000000L);
        AlbumRun.switchTo(friend);
        try {
            FeedRun.publish("cells");
        } finally {
            AlbumRun.switchTo(viewer);
        }
        QZoneWriteOperationService.getInstance().publishMessage(Long.parseLong(viewer), Long.parseLong(friend),
                "a note", 0, new Handler(Looper.getMainLooper()));
        FeedRun.await(() -> QzoneMsgbListActivityTest.stored(Long.parseLong(friend), "a note"));
        QZoneUserHomeActivity home = openHome(friend);
        int[] cells = {R.color.shuoshuo_layout, R.color.blog_layout, R.color.photo_layout, R.color.message_layout,
                R.color.visitor_layout};
        String[] opened = {QzoneMoodListActivity.class.getName(), QZoneBlogListActivity.class.getName(),
                QZonePersonalAlbumActivity.class.getName(), QzoneMsgbListActivity.class.getName(), "profile/detail?uin=" + friend};
        Intent board = null;
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the page started before the taps
        }
        for (int i = 0; i < cells.length; i++) {
            Tap.tap(home.getPullToRefreshListView().getRefreshableView().findViewById(cells[i]));
            Intent started = shadowOf(home).getNextStartedActivity();
            String what = started.getComponent() != null ? started.getComponent().getClassName() : started.getDataString();
            assertTrue(what, what.endsWith(opened[i]));
            if (started.getComponent() != null) {
                long uin = started.getLongExtra("key_uin", started.getLongExtra("key_album_owner_uin", 0L));
                assertEquals(Long.parseLong(friend), uin);
            }
            board = i == 3 ? started : board;
        }
        QzoneMsgbListActivity notes = Robolectric.buildActivity(QzoneMsgbListActivity.class, board).setup().get();
        FeedRun.await(() -> QzoneMsgbListActivityTest.lists(notes, "a note"));
    }

    /**
     * A friend's home (not entered from the nearby list): the "更多" sheet's 发消息 opens the chat
     * with him, and its 加为好友 the friend request to him.
     */
    @Test
    public void moreSheetOpensTheChatAndTheFriendRequest() throws Exception {
        Intent intent = IntentFactory.createUserHomeIntent(RuntimeEnvironment.getApplication(), 20004L, 0);
        QZoneUserHomeActivity home = Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup().get();
        Shown.await(() -> home.rightButton.isShown() && "更多".contentEquals(home.rightButton.getText()));
        String[] items = {"发消息", "加为好友"};
        Class<?>[] screens = {ChatActivity.class, AddFriendLogicActivity.class};
        for (int i = 0; i < items.length; i++) {
            Tap.tap(home.rightButton);
            String item = items[i];
            Shown.await(() -> Shown.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).isShown());
            Tap.tap(Shown.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item));
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            assertTrue(Shown.shows(screen.getWindow().getDecorView(), "uin = 20004"));
        }
    }

    /**
     * A visitor of a friend with three moods, one for himself alone: the friend's home counts
     * "说说 2" and its list draws those two moods.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aVisitorsMoodCountIsWhatHisListShows() throws Exception {
        String viewer = BaseApplicationImpl.sAccount;
        String friend = String.valueOf(62000000L + System.nanoTime() % 1000000L);
        AlbumRun.switchTo(friend);
        Post first;
        Post second;
        Post alone;
        try {
            first = FeedRun.publish("seen first");
            second = FeedRun.publish("seen second");
            QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class).setup().get();
            QZoneUGCPermissionSettingActivityTest.leaveAfterOnlyMe(mood, null);
            alone = PublishRun.publish(mood, "for himself alone");
        } finally {
            AlbumRun.switchTo(viewer);
        }
        QZoneUserHomeActivity visit = openHome(friend);
        FeedRun.await(() -> FeedRun.drawn(visit).size() == 2);
        assertEquals(Arrays.asList(second.text, first.text), FeedRun.drawn(visit));
        assertFalse(FeedRun.drawn(visit).contains(alone.text));
        assertEquals("2", moodCount(visit).getText().toString());
    }

    /** The home page of a user who posted, as the program opens it, once its mood count came. */
    private static QZoneUserHomeActivity openHome(String uin) throws Exception {
        Intent intent = IntentFactory.createUserHomeIntent(RuntimeEnvironment.getApplication(), Long.parseLong(uin), 0);
        QZoneUserHomeActivity home = Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup().get();
        FeedRun.await(() -> !Arrays.asList("", "0").contains(moodCount(home).getText().toString()));
        return home;
    }

    /** The user's own homepage as the program opens it, once the server's answer came. */
    /** A photo wall cover shown as a jigsaw keeps all its photos when the jigsaw is switched off. */
    @Test
    public void photoWallKeepsItsPhotosWhenTheJigsawIsSwitchedOff() throws Exception {
        QZoneUserHomeActivity home = openOwnHome();
        QZoneCoverContainer cover = (QZoneCoverContainer) home.headerPanel.getCoverContainer();
        CoverCacheData wall = new CoverCacheData();
        wall.type = "PhotoWallCover";
        for (int id : new int[] { 101, 102, 103, 104 }) {
            wall.photoWall.add(new HashMap<>(Collections.singletonMap(1, Catalogue.find("cover", id).pictureUrl())));
        }
        wall.isJigsawOpen = 1;
        cover.setCacheCover(LoginData.getInstance().getUin(), wall);
        Shown.settle();
        wall.isJigsawOpen = 0;
        cover.setCacheCover(LoginData.getInstance().getUin(), wall);
        Shown.settle();
        assertEquals(4, cover.getCoverData().photoWall.size());
    }

    private static QZoneUserHomeActivity openOwnHome() throws Exception {
        Intent intent = IntentFactory.createUserHomeIntent(RuntimeEnvironment.getApplication(),
                LoginData.getInstance().getUin(), 0);
        QZoneUserHomeActivity home = Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup().get();
        Shown.await(() -> "设置".contentEquals(String.valueOf(home.loadingImage.getContentDescription())));
        Shown.settle();
        return home;
    }

    private static TextView moodCount(QZoneUserHomeActivity home) {
        return (TextView) home.getPullToRefreshListView().getRefreshableView().findViewById(R.id.shuoshuo_count);
    }
}
