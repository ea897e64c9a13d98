package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.setting.Shown;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A group's space: its album entry counts the albums created in the group, as the server's main page tells. */
@RunWith(RobolectricTestRunner.class)
public class QzoneQunFeedActivityTest {
    @Before
    public void freshEvents() throws Exception {
        GroupSpace.freshEventCenter();
    }

    @Test
    public void theAlbumEntryCountsTheGroupsAlbums() throws Exception {
        String qunId = GroupSpace.newGroup();
        GroupSpace.createAlbum(qunId, "One " + System.nanoTime());
        GroupSpace.createAlbum(qunId, "Two " + System.nanoTime());

        Intent in = new Intent(RuntimeEnvironment.getApplication(), QzoneQunFeedActivity.class).putExtra("key_qun_id", qunId);
        QzoneQunFeedActivity space = Robolectric.buildActivity(QzoneQunFeedActivity.class, in).setup().get();
        assertEquals("群空间", space.getTitleText());
        // Pulled down, the space asks for its main page.
        space.doRefresh2();
        TextView albums = (TextView) space.findViewById(R.id.upload_entry_album_count);
        Shown.await(() -> "相册(2)".equals(albums.getText().toString()));
    }

    /**
     * A group-message sync that comes while a pull's refresh runs is not lost: once the pull
     * ended, the space refreshes again and its album entry counts an album stored after the
     * pull's request was answered.
     */
    @Test
    public void aSyncDuringAPullRefreshesOnceThePullEnded() throws Exception {
        String qunId = GroupSpace.newGroup();
        GroupSpace.createAlbum(qunId, "One " + System.nanoTime());
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QzoneQunFeedActivity.class).putExtra("key_qun_id", qunId);
        QzoneQunFeedActivity space = Robolectric.buildActivity(QzoneQunFeedActivity.class, in).setup()
                .windowFocusChanged(true).get();
        TextView albums = (TextView) space.findViewById(R.id.upload_entry_album_count);
        FeedRun.await(() -> "相册(1)".equals(albums.getText().toString()) && !space.isRefreshing());

        // The business thread, which sends the requests in turn and hands on their answers, waits.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        ShadowLooper business = shadowOf(QzoneHandlerThreadFactory.getLooper("Business_HandlerThread"));
        business.pause();
        try {
            space.getPullToRefreshListView().startRefresh();
            main.idleFor(Duration.ofSeconds(1));
            assertTrue(space.isRefreshing());
            space.sendBroadcast(new Intent("com.tencent.qq.syncQunMsg"));
            main.idleFor(Duration.ofSeconds(1));
            QZoneQunEditAlbumActivity form = GroupSpace.openNewAlbumForm(qunId);
            ((EditText) form.findViewById(2131301780)).setText("Two " + System.nanoTime());
            Tap.tap(form.getRightButton());
        } finally {
            business.unPause();
        }
        FeedRun.await(() -> "相册(2)".equals(albums.getText().toString()));
    }

    /**
     * An upload into a group album, with its words, is in the group's feed: the space's refresh
     * as it opens draws its row with them and ends; a group-message sync lists a later one.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void anUploadIsInTheGroupFeed() throws Exception {
        String qunId = GroupSpace.newGroup();
        String name = "Picnic " + System.nanoTime();
        String albumId = GroupSpace.createAlbum(qunId, name);
        File photo = PublishRun.png("group", 5);
        GroupSpace.upload(qunId, albumId, name, photo, "bars lake");

        Intent in = new Intent(RuntimeEnvironment.getApplication(), QzoneQunFeedActivity.class).putExtra("key_qun_id", qunId);
        QzoneQunFeedActivity space = Robolectric.buildActivity(QzoneQunFeedActivity.class, in).setup()
                .windowFocusChanged(true).get();
        FeedRun.await(() -> space.findViewById(R.id.loading_stub) != null
                && QzoneQunMsgbListActivityTest.ended(space, "bars lake"));
        BusinessFeedData feed = feedOf(space, albumId);
        assertEquals(photo.length(), new File(((PictureItem) feed.getPictureInfo().pictures.get(0)).bigUrl.url).length());

        // A later upload: the program numbers a group upload's batch by the second it began, and two
        // uploads into one album within a second are one batch, one entry of the feed.
        Thread.sleep(1000);
        GroupSpace.upload(qunId, albumId, name, PublishRun.png("group", 8), "bars pier");
        space.sendBroadcast(new Intent("com.tencent.qq.syncQunMsg"));
        FeedRun.await(() -> QzoneQunMsgbListActivityTest.ended(space, "bars pier")
                && QzoneQunMsgbListActivityTest.ended(space, "bars lake"));
    }

    /** The feed of the album in the space's feed list (what its adapter holds), or null. */
    private static BusinessFeedData feedOf(QzoneQunFeedActivity space, String albumId) {
        for (int i = 0; i < space.adapter.getCount(); i++) {
            BusinessFeedData feed = (BusinessFeedData) space.adapter.getItem(i);
            if (feed.getPictureInfo() != null && albumId.equals(feed.getPictureInfo().albumId)) {
                return feed;
            }
        }
        return null;
    }
}
