package com.syteria.detail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.Comment;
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
import server.Post;
import server.Posts;

/**
 * A mood published on the mood page is, after a pull to refresh, the first item the launcher (the
 * friends' feed) lists; the detail
 * screen its click opens shows it, a comment written there shows on it, and deleting the mood there
 * takes it out of the feed. The detail's like, a reply to a comment, and a blank comment, go through
 * the same screens.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneDetailActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void firstPostIsListedOpensTakesACommentAndGoesWhenDeleted() throws Exception {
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

        final QzoneDetailActivity detail = open(launcher, listed);
        assertEquals("详情", detail.getTitleText());
        assertEquals(post.text, detail.getDetailServiceInstance().getCurrentFeed().getCellSummaryV2().summary);

        detail.onReplyToFeed();
        send(detail, "hi");
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !post.comments.isEmpty();
            }
        });
        detail.doRefresh2();
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Comment> comments = detail.getDetailServiceInstance().getCurrentFeed().getCommentInfo().comments;
                return comments != null && comments.size() == 1 && "hi".equals(comments.get(0).content);
            }
        });

        detail.showDeleteConfirm();
        com.syteria.setting.Shown.button(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Posts.get(post.id) == null;
            }
        });
        for (BusinessFeedData feed : FeedRun.pull(launcher)) {
            assertFalse(post.text.equals(FeedRun.text(feed)));
        }
        started.pause().stop().destroy();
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
        panel.getSendButton().performClick();
        FeedRun.step();
        assertEquals("输入内容不能为空", com.syteria.setting.Shown.toast());
        assertFalse(((Activity) panel.getContext()).isFinishing());
        assertTrue(post.comments.isEmpty());
    }

    /** The detail's like: the server keeps it and the refreshed detail shows it; a second tap takes it back. */
    @Test
    public void aLikeIsKeptAndShownThenTakenBack() throws Exception {
        final Post post = FeedRun.publish("liked post");
        final QzoneDetailActivity detail = open(FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance())));
        QzoneDetailActivity.sendLikeRequest(detail);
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

        // A second tap takes the like back.
        QzoneDetailActivity.sendLikeRequest(detail);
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

    /** A long press on one's own comment offers to delete it: the server drops it and the detail shows none. */
    @Test
    public void anOwnCommentIsDeleted() throws Exception {
        final Post post = FeedRun.publish("commented post");
        final QzoneDetailActivity detail = open(FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance())));
        detail.onReplyToFeed();
        send(detail, "bye");
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !post.comments.isEmpty();
            }
        });
        detail.doRefresh2();
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Comment> comments = detail.getDetailServiceInstance().getCurrentFeed().getCommentInfo().comments;
                return comments != null && comments.size() == 1;
            }
        });

        Comment comment = detail.getDetailServiceInstance().getCurrentFeed().getCommentInfo().comments.get(0);
        detail.showReplyPanel(detail.getViewManager().getListView(), comment, null, 0, 101);
        com.syteria.setting.Shown.button(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return post.comments.isEmpty();
            }
        });
        detail.doRefresh2();
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Comment> comments = detail.getDetailServiceInstance().getCurrentFeed().getCommentInfo().comments;
                return comments != null && comments.isEmpty();
            }
        });
    }

    /**
     * A tap on a comment opens the reply panel; the reply sent there is kept by the server under that
     * comment, addressed to its writer, and the detail's feed holds it under the id the server gave.
     */
    @Test
    public void aReplyToACommentIsKept() throws Exception {
        final Post post = FeedRun.publish("replied post");
        final QzoneDetailActivity detail = open(FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance())));
        detail.onReplyToFeed();
        send(detail, "question");
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !post.comments.isEmpty();
            }
        });
        detail.doRefresh2();
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Comment> comments = detail.getDetailServiceInstance().getCurrentFeed().getCommentInfo().comments;
                return comments != null && comments.size() == 1;
            }
        });

        Comment comment = detail.getDetailServiceInstance().getCurrentFeed().getCommentInfo().comments.get(0);
        detail.showReplyPanel(detail.getViewManager().getListView(), comment, null, 0, 0);
        send(detail, "answer");
        final List<Post.Comment> replies = post.comments.get(0).replies;
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !replies.isEmpty();
            }
        });
        assertTrue(replies.get(0).text.endsWith("answer"));
        assertEquals(post.comments.get(0).uin, replies.get(0).target);
        FeedRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<?> held = detail.getDetailServiceInstance().getFeedData().getCommentInfo().comments;
                List<?> kept = held == null || held.isEmpty() ? null
                        : ((Comment) held.get(0)).replies;
                if (kept == null || kept.size() != 1) {
                    return false;
                }
                com.syteria.common.business.model.Reply reply = (com.syteria.common.business.model.Reply) kept.get(0);
                return !reply.isFake && replies.get(0).id.equals(reply.replyId) && reply.content.endsWith("answer");
            }
        });
    }

    /** The detail screen as a click on the listed feed opens it, once its detail has come. */
    private static QzoneDetailActivity open(BusinessFeedData listed) throws Exception {
        return open(Robolectric.buildActivity(Activity.class).setup().get(), listed);
    }

    /** The detail screen as a click on the feed listed in the screen list opens it. */
    private static QzoneDetailActivity open(Activity list, BusinessFeedData listed) throws Exception {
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
                return shown != null && shown.getCellSummaryV2() != null
                        && summary.equals(shown.getCellSummaryV2().summary);
            }
        });
        return detail;
    }

    /** Writes text in the comment panel the screen (a detail, a board) just opened and sends it back to it. */
    public static void send(Activity detail, String text) {
        EmoEditPanel panel = panel(detail);
        panel.getEditText().setText(text);
        panel.getSendButton().performClick();
        Panel input = (Panel) panel.getContext();
        shadowOf(detail).receiveResult(input.getIntent(), input.resultCode, input.result);
    }

    /** The comment panel the detail's comment or reply action opened. */
    private static EmoEditPanel panel(Activity detail) {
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
