package com.syteria.detail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.syteria.Tap;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.module.feedcomponent.ui.PraiseListView;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.widget.EmoEditPanel;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.Post;
import server.Posts;

/**
 * A mood published on the mood page is, after a pull to refresh, the first item the launcher (the
 * friends' feed) lists; the detail screen its click opens draws its text once, comments written
 * there as rows (at once, also beside the server's) and a reply to a comment under it, and deleting the mood there takes it out of the
 * feed. The detail's like, an own comment's delete and a blank comment go through the same screens.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneDetailActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void firstPostIsListedOpensShowsCommentsAndAReplyAndGoesWhenDeleted() throws Exception {
        ActivityController<QZoneFriendFeedActivity> started = FeedRun.launcher();
        QZoneFriendFeedActivity launcher = started.get();
        final Post post = FeedRun.publish("first post");
        // The mood page closed, the launcher is the top screen again and refreshes its visible feeds.
        started.pause().resume();
        FeedRun.step();
        List<BusinessFeedData> shown = FeedRun.pull(launcher);
        BusinessFeedData listed = FeedRun.first(shown);
        assertEquals(post.text, FeedRun.text(listed));
        // The launcher's list builds the feed's view for it.
        View row = launcher.adapter.getView(shown.indexOf(listed), null, launcher.getPullToRefreshListView().getRefreshableView());
        assertTrue(row instanceof AbsFeedView && ((AbsFeedView) row).feedData == listed);
        // and its rows draw the mood's text, once.
        assertEquals(1, java.util.Collections.frequency(FeedRun.drawn(launcher), post.text));

        final QzoneDetailActivity detail = open(launcher, listed);
        assertEquals("详情", detail.getTitleText());
        // The detail's list draws the post's text once.
        assertEquals(1, count(drawn(list(detail)), post.text));

        // Two comments written in the detail's comment panel are drawn at once as two rows, are
        // kept and, refreshed, drawn again.
        detail.onReplyToFeed();
        send(detail, "nice one");
        detail.onReplyToFeed();
        send(detail, "second remark");
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return commentRow(detail, "nice one") != null && commentRow(detail, "second remark") != null;
            }
        });
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return post.comments.size() == 2;
            }
        });
        detail.doRefresh2();
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return commentRow(detail, "nice one") != null && commentRow(detail, "second remark") != null;
            }
        });
        assertEquals(1, count(drawn(list(detail)), post.text));

        // A tap on "nice one" opens the reply panel; the reply sent there shows under it at once.
        detail.showReplyPanel(detail.getViewManager().getListView(), comment(detail, "nice one"), null, 0, 0);
        send(detail, "thanks");
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return drawsReply(detail, "nice one", "thanks");
            }
        });
        assertFalse(drawsReply(detail, "second remark", "thanks"));
        // The server keeps it under that comment, addressed to its writer, and the shown reply
        // takes the id the server gave.
        final Post.Comment kept = post.comments.get(0);
        assertEquals("nice one", kept.text);
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<?> replies = comment(detail, "nice one").replies;
                return kept.replies.size() == 1 && replies != null && replies.size() == 1
                        && kept.replies.get(0).id.equals(((Reply) replies.get(0)).replyId);
            }
        });
        assertTrue(kept.replies.get(0).text.endsWith("thanks"));
        assertEquals(kept.uin, kept.replies.get(0).target);
        // Refreshed, the detail shows the reply the server hands back under its comment.
        detail.doRefresh2();
        FeedRun.step();
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<?> replies = comment(detail, "nice one").replies;
                return replies != null && !((Reply) replies.get(0)).isFake && drawsReply(detail, "nice one", "thanks");
            }
        });
        assertFalse(drawsReply(detail, "second remark", "thanks"));
        assertEquals(1, count(drawn(list(detail)), post.text));
        // On the server's comments (no local id), a new one is drawn at once too.
        detail.onReplyToFeed();
        send(detail, "one more");
        FeedRun.await(() -> commentRow(detail, "one more") != null && commentRow(detail, "nice one") != null);

        detail.showDeleteConfirm();
        Tap.tap(com.syteria.setting.Shown.button(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Posts.get(post.id) == null;
            }
        });
        for (BusinessFeedData feed : FeedRun.pull(launcher)) {
            assertFalse(post.text.equals(FeedRun.text(feed)));
        }
        for (String text : FeedRun.drawn(launcher)) {
            assertFalse(text.contains(post.text));
        }
        started.pause().stop().destroy();
    }

    /** The detail's menu on an own mood offers delete, and deleting there takes the mood off the server. */
    @Test
    public void theMenuOfAnOwnMoodDeletesIt() throws Exception {
        Post post = FeedRun.publish("menu delete");
        QzoneDetailActivity detail = open(FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance())));
        detail.onMoreClick(null);
        FeedRun.step();
        Tap.tap(com.syteria.setting.Shown.button(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        FeedRun.await(() -> Posts.get(post.id) == null);
    }

    /** A comment of blanks is not sent: the panel says the text must not be empty and stays open. */
    @Test
    public void aBlankCommentIsNotSent() throws Exception {
        Post post = FeedRun.publish("blank comment");
        BusinessFeedData listed = FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance()));
        QzoneDetailActivity detail = open(listed);
        detail.onReplyToFeed();
        EmoEditPanel panel = panel(detail);
        panel.getEditText().setText("   ");
        Tap.tap(panel.getSendButton());
        FeedRun.step();
        assertEquals("输入内容不能为空", com.syteria.setting.Shown.toast());
        assertFalse(((Activity) panel.getContext()).isFinishing());
        assertTrue(post.comments.isEmpty());
    }

    /**
     * A finger on the detail's like button likes: its like list names me at once, the server keeps
     * it and the refreshed detail shows it; a second touch takes it back.
     */
    @Test
    public void aLikeIsKeptAndShownThenTakenBack() throws Exception {
        final Post post = FeedRun.publish("liked post");
        final QzoneDetailActivity detail = open(FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance())));
        final View like = detail.findViewById(2131370735);
        assertTrue(like.isEnabled() && like.getWidth() > 0 && like.getHeight() > 0);
        Tap.touch(like, like.getWidth() / 2f, like.getHeight() / 2f);
        FeedRun.await(() -> String.valueOf(post.owner).equals(likes(list(detail))));
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return post.likes.contains(post.owner);
            }
        });
        detail.doRefresh2();
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                BusinessFeedData shown = detail.getDetailServiceInstance().getCurrentFeed();
                return shown.getLikeInfo().liked && shown.getLikeInfo().likeCount == 1;
            }
        });

        // A second touch (a second later: the button takes one touch a second) takes the like back.
        Thread.sleep(1000);
        Tap.touch(like, like.getWidth() / 2f, like.getHeight() / 2f);
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return post.likes.isEmpty();
            }
        });
        detail.doRefresh2();
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                BusinessFeedData shown = detail.getDetailServiceInstance().getCurrentFeed();
                return !shown.getLikeInfo().liked && shown.getLikeInfo().likeCount == 0;
            }
        });
    }

    /**
     * A tap on one's own comment offers to delete it: the server drops it, its row goes at once
     * while the other comment's row stays, and the detail stays open.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void anOwnCommentIsDeletedAndItsRowGoesAtOnce() throws Exception {
        final Post post = FeedRun.publish("commented post");
        final QzoneDetailActivity detail = open(FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance())));
        detail.onReplyToFeed();
        send(detail, "bye");
        detail.onReplyToFeed();
        send(detail, "stay");
        FeedRun.await(() -> post.comments.size() == 2);
        detail.doRefresh2();
        // The comments the server gave back (the ones shown at once are local until then).
        FeedRun.await(() -> {
            ViewGroup row = commentRow(detail, "bye");
            return row != null && commentRow(detail, "stay") != null && !comment(detail, "bye").isFake;
        });

        Tap.tap(commentRow(detail, "bye").findViewById(2131370609));
        // The sheet shows its buttons once its show task has run.
        FeedRun.step();
        Tap.tap(com.syteria.setting.Shown.button(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        FeedRun.await(() -> commentRow(detail, "bye") == null);
        assertNotNull(commentRow(detail, "stay"));
        FeedRun.await(() -> post.comments.size() == 1);
        assertEquals("stay", post.comments.get(0).text);
        assertFalse(detail.isFinishing());
    }

    /**
     * A tap on a friend's comment opens the reply panel with an empty field and the hint
     * "回复X:"; the reply is kept and drawn as typed, naming X once, and its delete takes it
     * from the row at once.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aReplyToAFriendsCommentIsKeptAndDrawnAsTypedAndGoesWhenDeleted() throws Exception {
        String owner = com.tencent.common.app.BaseApplicationImpl.sAccount;
        final Post post = FeedRun.publish("replied post");
        com.syteria.album.AlbumRun.switchTo("20003");
        try {
            QzoneDetailActivity friends = open(post);
            friends.onReplyToFeed();
            send(friends, "from a friend");
            FeedRun.await(() -> post.comments.size() == 1);
        } finally {
            com.syteria.album.AlbumRun.switchTo(owner);
        }
        final QzoneDetailActivity detail = open(FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance())));
        FeedRun.await(() -> commentRow(detail, "from a friend") != null);

        // The friend's comment row offers 回复, not 删除.
        assertNotNull(com.syteria.setting.Shown.text(commentRow(detail, "from a friend"), "回复"));
        assertFalse(com.syteria.setting.Shown.shows(commentRow(detail, "from a friend"), "删除"));
        Tap.tap(commentRow(detail, "from a friend").findViewById(2131370609));
        EmoEditPanel panel = panel(detail);
        assertEquals("", panel.getEditText().getText().toString());
        assertEquals("回复20003:", panel.getEditText().getHint().toString());
        send(detail, panel, "my answer");
        FeedRun.await(() -> drawsReply(detail, "from a friend", " 回复 20003：my answer"));
        assertEquals(1, count(drawn(commentRow(detail, "from a friend").findViewById(2131370611)), "20003"));
        final Post.Comment kept = post.comments.get(0);
        FeedRun.await(() -> {
            List<?> replies = comment(detail, "from a friend").replies;
            return kept.replies.size() == 1 && replies != null && replies.size() == 1
                    && kept.replies.get(0).id.equals(((Reply) replies.get(0)).replyId);
        });
        assertEquals("my answer", kept.replies.get(0).text);

        Tap.tap(((ViewGroup) commentRow(detail, "from a friend").findViewById(2131370611)).getChildAt(0));
        FeedRun.step();
        Tap.tap(com.syteria.setting.Shown.button(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        FeedRun.await(() -> !drawsReply(detail, "from a friend", "my answer"));
        FeedRun.await(() -> kept.replies.isEmpty());
        assertNotNull(commentRow(detail, "from a friend"));
    }

    /** A long press on a reply offers 复制, which copies the reply's text. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aLongPressedReplyCopiesItsText() throws Exception {
        final Post post = FeedRun.publish("copied reply");
        final QzoneDetailActivity detail = open(FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance())));
        detail.onReplyToFeed();
        send(detail, "a remark");
        FeedRun.await(() -> post.comments.size() == 1);
        detail.showReplyPanel(detail.getViewManager().getListView(), comment(detail, "a remark"), null, 0, 0);
        send(detail, "worth keeping");
        FeedRun.await(() -> drawsReply(detail, "a remark", "worth keeping"));

        View reply = ((ViewGroup) commentRow(detail, "a remark").findViewById(2131370611)).getChildAt(0);
        assertTrue(reply.isShown() && reply.performLongClick());
        FeedRun.step();
        ListView items = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        assertEquals("复制", items.getAdapter().getItem(0).toString());
        items.performItemClick(items.getChildAt(0), 0, 0);
        android.content.ClipboardManager clip = (android.content.ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("worth keeping"));
    }

    /**
     * A friend (not the owner) opens the owner's mood from his friends' feed: the detail shows,
     * with its entry to the owner's space, and the comment he writes there is drawn and kept.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aFriendOpensTheOwnersPostAndComments() throws Exception {
        String owner = com.tencent.common.app.BaseApplicationImpl.sAccount;
        final Post post = FeedRun.publish("owner's post");
        com.syteria.album.AlbumRun.switchTo("20003");
        try {
            final QzoneDetailActivity detail = open(post);
            assertTrue(com.syteria.setting.Shown.shows(list(detail), "进入主人空间"));
            detail.onReplyToFeed();
            send(detail, "from a friend");
            FeedRun.await(() -> commentRow(detail, "from a friend") != null);
            FeedRun.await(() -> post.comments.size() == 1);
            assertEquals(20003L, post.comments.get(0).uin);
        } finally {
            com.syteria.album.AlbumRun.switchTo(owner);
        }
    }

    /**
     * A detail shows the first 20 of a mood's 23 comments and its footer offers the rest: a tap on
     * it draws all 23; on another detail of it, scrolling to the list's end does the same.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void furtherCommentsLoadByTheFooterAndAtTheListsEnd() throws Exception {
        final Post post = FeedRun.publish("much talked about");
        BusinessFeedData listed = FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance()));
        QzoneDetailActivity writing = open(listed);
        for (int i = 1; i <= 23; i++) {
            writing.onReplyToFeed();
            send(writing, "remark " + i);
        }
        FeedRun.await(() -> post.comments.size() == 23);

        final QzoneDetailActivity tapped = open(listed);
        FeedRun.await(() -> tapped.getViewManager().getCommentAdapter().getCount() == 20);
        assertNull(lastRow(tapped, "remark 23"));
        assertTrue(tapped.footerTips.getContainer().isShown());
        Tap.tap(tapped.footerTips.getContainer());
        FeedRun.await(() -> lastRow(tapped, "remark 23") != null);
        assertEquals(23, tapped.getViewManager().getCommentAdapter().getCount());

        final QzoneDetailActivity scrolled = open(listed);
        FeedRun.await(() -> scrolled.getViewManager().getCommentAdapter().getCount() == 20);
        assertNotNull(lastRow(scrolled, "remark 20"));
        shadowOf(list(scrolled)).getOnScrollListener().onScrollStateChanged(list(scrolled),
                android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        FeedRun.await(() -> lastRow(scrolled, "remark 23") != null);
    }

    /** The comment row of text once the detail's list is scrolled to its end, or null. */
    private static ViewGroup lastRow(QzoneDetailActivity detail, String text) throws InterruptedException {
        list(detail).setSelection(list(detail).getCount() - 1);
        FeedRun.step();
        return commentRow(detail, text);
    }

    /** The detail of post as the account's friends' feed lists it. */
    public static QzoneDetailActivity open(Post post) throws Exception {
        BusinessFeedData listed = null;
        for (BusinessFeedData feed : FeedRun.refresh(QZoneFeedService.getInstance())) {
            listed = post.text.equals(FeedRun.text(feed)) ? feed : listed;
        }
        return open(listed);
    }

    /** The detail screen as a click on the listed feed opens it, once its detail has come. */
    private static QzoneDetailActivity open(BusinessFeedData listed) throws Exception {
        return open(Robolectric.buildActivity(Activity.class).setup().get(), listed);
    }

    /** The detail screen as a click on the feed listed in the screen list opens it, its refresh answered. */
    public static QzoneDetailActivity open(Activity list, BusinessFeedData listed) throws Exception {
        com.syteria.util.JumpDetailUtil.jumpToDetail(list, listed, null, 0, 0L);
        Intent intent = shadowOf(list).getNextStartedActivity();
        final QzoneDetailActivity detail = Robolectric.buildActivity(QzoneDetailActivity.class, intent).setup().get();
        final String summary = FeedRun.text(listed);
        // What the pull to refresh runs, once the screen has read what it was handed.
        FeedRun.step();
        detail.doRefresh2();
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                BusinessFeedData shown = detail.getDetailServiceInstance().getCurrentFeed();
                return shown != null && shown.getCellSummaryV2() != null && !detail.getDetailServiceInstance().isLoading
                        && summary.equals(shown.getCellSummaryV2().summary);
            }
        });
        FeedRun.step();
        return detail;
    }

    /** Writes text in the comment panel the screen (a detail, a board) just opened and sends it back to it. */
    public static void send(Activity detail, String text) {
        send(detail, panel(detail), text);
    }

    /** Writes text in the comment panel the screen opened and sends it back to it. */
    public static void send(Activity detail, EmoEditPanel panel, String text) {
        panel.getEditText().setText(text);
        Tap.tap(panel.getSendButton());
        Panel input = (Panel) panel.getContext();
        shadowOf(detail).receiveResult(input.getIntent(), input.resultCode, input.result);
    }

    /** The comment panel the detail's comment or reply action opened. */
    public static EmoEditPanel panel(Activity detail) {
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        Panel panel = Robolectric.buildActivity(Panel.class, intent).setup().get();
        EmoEditPanel found = find(panel.getWindow().getDecorView());
        assertNotNull(found);
        return found;
    }

    /**
     * The comment panel, keeping the result it set when it called finish(): Android hands that
     * one back, whatever is set after (the panel's closing input then sets "cancelled").
     */
    public static class Panel extends FeedActionPanelActivity {
        int resultCode;
        Intent result;
        private boolean finished;

        @Override
        public void finish() {
            if (!finished) {
                finished = true;
                resultCode = shadowOf(this).getResultCode();
                result = shadowOf(this).getResultIntent();
            }
            super.finish();
        }
    }

    /** The comment of that text on the feed the detail shows. */
    private static Comment comment(QzoneDetailActivity detail, String text) {
        for (Comment comment : detail.getDetailServiceInstance().getCurrentFeed().getCommentInfo().comments) {
            if (text.equals(comment.content)) {
                return comment;
            }
        }
        return null;
    }

    /** The detail's list. */
    private static ListView list(QzoneDetailActivity detail) {
        return detail.getViewManager().getListView().getRefreshableView();
    }

    /** The texts a view draws, in drawing order, joined (a wrapped text joins up again). */
    public static String drawn(View view) {
        final StringBuilder texts = new StringBuilder();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.append(text);
            }

            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                texts.append(text, index, count);
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                texts.append(text, start, end);
            }
        };
        view.draw(canvas);
        return texts.toString();
    }

    private static int count(String texts, String text) {
        int found = 0;
        for (int at = texts.indexOf(text); at >= 0; at = texts.indexOf(text, at + text.length())) {
            found++;
        }
        return found;
    }

    /** The comment row of the detail's list whose comment text draws text, or null. */
    public static ViewGroup commentRow(QzoneDetailActivity detail, String text) {
        ListView list = list(detail);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View comment = row.findViewById(2131370609);
            if (comment != null && comment.isShown() && drawn(comment).equals(text)) {
                return (ViewGroup) row;
            }
        }
        return null;
    }

    /** Whether the comment row of comment draws, in its replies, one that ends with reply. */
    private static boolean drawsReply(QzoneDetailActivity detail, String comment, String reply) {
        ViewGroup row = commentRow(detail, comment);
        View replies = row == null ? null : row.findViewById(2131370611);
        return replies != null && replies.isShown() && replies.getHeight() > 0 && drawn(replies).endsWith(reply);
    }

    /** What the shown like list of the view's tree draws, or null when none shows. */
    public static String likes(View view) {
        if (view instanceof PraiseListView && view.isShown() && view.getHeight() > 0) {
            return drawn(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = likes(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static EmoEditPanel find(View view) {
        if (view instanceof EmoEditPanel) {
            return (EmoEditPanel) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EmoEditPanel found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
