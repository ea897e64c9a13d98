/*
 * Publishes a mood through FeedRun and takes it as the first item of a refreshed feed. It then
 * opens the online viewer on its picture the way the feed's picture tap does, via
 * PictureViewerFactory from a plain Activity. One test opens the menu and picks "举报", then reads
 * the report page's query parameters. The other first comments on the mood through its detail
 * screen and reopens the viewer on the refreshed feed. It then follows the bar into the detail and
 * waits for that comment there. The open helper binds a real PictureService so the viewer's
 * service calls are answered in-process.
 */
package com.syteria.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.syteria.Tap;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.detail.ui.activity.QzoneDetailActivityTest;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.preview.service.PictureService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.setting.Shown;
import cooperation.qzone.model.PhotoParam;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.Post;

/**
 * The online viewer opened on a mood's picture from the friends' feed: its menu's "举报" opens the
 * report page of that mood, and its "赞 N 评 M" bar opens the mood's detail with its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class QzonePictureViewerBarsTest {
    /**
     * JUnit applies this rule around each test.
     */
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    /** The viewer on the picture of the listed mood, with the parameters the feed's picture tap hands it. */
    private static QzonePictureViewer open(BusinessFeedData listed) {
        // The binder returned by onBind is registered for the service's component. A bindService
        // call from the viewer then connects to this instance.
        Application app = RuntimeEnvironment.getApplication();
        PictureService service = Robolectric.buildService(PictureService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PictureService.class), service.onBind(null));
        CellPictureInfo pictures = new CellPictureInfo();
        // A single picture is listed, matching the index 0 passed to the factory below.
        pictures.pictures = new ArrayList();
        PictureItem picture = new PictureItem();
        picture.smallUrl = new PictureUrl("http://img.example/s0.jpg", 100, 100);
        picture.bigUrl = new PictureUrl("http://img.example/b0.jpg", 800, 600);
        pictures.pictures.add(picture);
        // As QZoneBaseFeedActivity.onPictureClick fills it for a feed of its own (action type 0).
        PhotoParam param = new PhotoParam();
        // The parameters copy the listed mood's ids and counts, so the viewer's report link and
        // bar come from that mood. ownerUin and uin are both its user, as for one's own feed.
        param.appId = listed.getFeedCommInfo().appId;
        param.ownerUin = listed.getUser().uin;
        param.uin = listed.getUser().uin;
        param.ugcKey = listed.getFeedCommInfo().ugcKey;
        param.cellId = listed.getIdInfo().cellId;
        param.subCellId = listed.getIdInfo().subId;
        param.likeNum = listed.getLikeInfo().likeCount;
        param.commentNum = listed.getCommentInfo().num;
        param.busiParam = listed.getOperationInfo().busiParam;
        // The factory only starts the viewer from this plain Activity. The started intent is read
        // back from its shadow and used to build the real viewer.
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        PictureViewerFactory.showFeedPictureViewer(feed, pictures, 0, param, 20121204, null);
        QzonePictureViewer viewer = Robolectric.buildActivity(QzonePictureViewer.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        // The bars' 300 ms slide and fade run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return viewer;
    }

    @Test
    public void theMenusReportOpensTheMoodsReportPage() throws Exception {
        // The post is published before the refresh, so the first feed item is that mood.
        Post post = FeedRun.publish("reported");
        BusinessFeedData listed = FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance()));
        QzonePictureViewer viewer = open(listed);
        Tap.tap(viewer.findViewById(2131303638));
        // Idling runs the posted work, so the action sheet exists before its "举报" button is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast reaches the actionSheet field declared on BasePictureViewer.
        Tap.tap(Shown.button(((BasePictureViewer) viewer).actionSheet.getWindow().getDecorView(), "举报"));
        Intent report = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, report.getAction());
        Uri page = report.getData();
        // Worked mapping: cid carries post.id, eviluin carries the owner number as a string, and
        // appid carries the post's appid.
        assertEquals(post.id, page.getQueryParameter("cid"));
        assertEquals(String.valueOf(post.owner), page.getQueryParameter("eviluin"));
        assertEquals(String.valueOf(post.appid), page.getQueryParameter("appid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void theLikeBarOpensTheMoodsDetail() throws Exception {
        Post post = FeedRun.publish("liked bar");
        BusinessFeedData listed = FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance()));
        // A comment is sent from the detail and awaited on the server's post. The next refresh
        // then carries it in the feed.
        QzoneDetailActivity commented = QzoneDetailActivityTest.open(Robolectric.buildActivity(Activity.class).setup().get(), listed);
        commented.onReplyToFeed();
        QzoneDetailActivityTest.send(commented, "bar comment");
        FeedRun.await(() -> post.comments.size() == 1);

        // The feed is refreshed again so the parameters the viewer gets include the new comment
        // count.
        QzonePictureViewer viewer = open(FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance())));
        Tap.tap(viewer.findViewById(2131303633));
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(QzoneDetailActivity.class.getName(), intent.getComponent().getClassName());
        QzoneDetailActivity detail = Robolectric.buildActivity(QzoneDetailActivity.class, intent).setup().get();
        // Runs one FeedRun step, then refreshes the detail. The test then waits until the
        // comment's row is found.
        FeedRun.step();
        detail.doRefresh2();
        FeedRun.await(() -> QzoneDetailActivityTest.commentRow(detail, "bar comment") != null);
        // The drawn text of the detail's list must also hold the mood's own text.
        assertTrue(QzoneDetailActivityTest.drawn(detail.getViewManager().getListView().getRefreshableView()).contains(post.text));
    }
}
