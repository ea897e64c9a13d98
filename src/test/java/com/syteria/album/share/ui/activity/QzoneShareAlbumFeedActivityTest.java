package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.setting.Shown;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.widget.EmoEditPanel;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.util.observers.Observer;
import com.syteria.feed.ui.component.FriendFeedView;
import com.syteria.feed.ui.comment.CellCommentView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.widget.util.DateUtil;
import java.time.Duration;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import server.album.Album;
import server.album.Albums;

/**
 * A shared album's feed: two pictures uploaded into the album from its photo list, the feed screen
 * opened for the album lists that upload (one entry, its two photos, in the album) and draws its row.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneShareAlbumFeedActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void listsAndDrawsWhatWasUploadedIntoTheAlbum() throws Exception {
        String name = "Ours " + System.nanoTime();
        Intent opened = AlbumRun.newSharedAlbum(name);
        Album kept = upload(opened, PublishRun.png("first", 5), PublishRun.png("second", 6));
        ActivityController<QzoneShareAlbumFeedActivity> screen = open(kept.id, name);
        QzoneShareAlbumFeedActivity feed = screen.get();

        BusinessFeedData upload = (BusinessFeedData) adapter(feed).getItem(0);
        assertEquals(name, feed.getTitleText());
        assertEquals(kept.id, upload.getPictureInfo().albumId);
        Set<String> sent = new HashSet<String>();
        for (Object picture : upload.getPictureInfo().pictures) {
            sent.add(((PictureItem) picture).lloc);
        }
        Set<String> stored = new HashSet<String>();
        for (Album.Photo photo : kept.photos) {
            stored.add(photo.id);
        }
        assertEquals(stored, sent);
        // The upload's row is drawn: its title shows when the photos came, its content (the upload has
        // no text) is the grid of its pictures.
        FriendFeedView row = (FriendFeedView) adapter(feed).getView(0, null, feed.listView.getListView());
        row.measure(View.MeasureSpec.makeMeasureSpec(feed.listView.getWidth(), View.MeasureSpec.EXACTLY), 0);
        assertEquals(DateUtil.formatTime(kept.photos.get(0).uploadTime * 1000L, true),
                ((TextView) row.findViewById(R.id.feed_title_time)).getText().toString());
        assertTrue(row.findViewById(R.id.qz_feed_content).getMeasuredHeight() > 0);
        // The title line with that time and the comment button (a member may comment) take room.
        assertTrue(row.findViewById(R.id.feed_title_time).getMeasuredHeight() > 0);
        assertTrue(row.findViewById(2131299691).getMeasuredHeight() > 0);
        // It is on screen: the row and its pictures show, the forward area (not a forward) does not.
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.qz_feed_content).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.feed_content_text).getVisibility());
        screen.pause().stop().destroy();
    }

    /**
     * A comment written on an upload's row: the row's comment button opens the comment panel, the
     * text sent there comes back to the screen, which sends it as the album's comment; the open
     * feed's row draws it under the id the server gave it (the write service's answer, event 8).
     * A reply: the comment tapped on the row opens the reply sheet, its "reply" the comment panel;
     * the text sent there is the comment's reply, which the open feed's row draws under it.
     */
    @Test
    public void repliesToACommentFromItsRow() throws Exception {
        String name = "Ours " + System.nanoTime();
        Album kept = upload(AlbumRun.newSharedAlbum(name), PublishRun.png("only", 7));
        ActivityController<QzoneShareAlbumFeedActivity> screen = open(kept.id, name);
        QzoneShareAlbumFeedActivity feed = screen.get();
        String text = "Nice " + System.nanoTime();
        String commentId = comment(feed, text);
        Long.parseLong(commentId);
        CellCommentView drawn = row(feed).findViewById(2131233851);
        assertEquals(text, ((com.syteria.common.business.model.Comment) drawn.comments.get(0)).content);
        int high = drawn.getMeasuredHeight();
        assertTrue(high > 0);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            drawn.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, drawn.getWidth() - 2, 4, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Tap.tap(Shown.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复"));
        send(feed, "bars reply");
        AlbumRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            CellCommentView shown = row(feed).findViewById(2131233851);
            return shown.getReplyTotal() == 1;
        });
        com.syteria.common.business.model.Comment parent = (com.syteria.common.business.model.Comment)
                ((CellCommentView) row(feed).findViewById(2131233851)).comments.get(0);
        assertEquals(commentId, parent.commentId);
        assertEquals("bars reply", ((com.syteria.common.business.model.Reply) parent.replies.get(0)).content);
        assertTrue(((CellCommentView) row(feed).findViewById(2131233851)).getMeasuredHeight() > high);
        screen.pause().stop().destroy();
    }

    /**
     * The title bar's "更多" opens the host's action sheet with its two items drawn, and "照片管理"
     * opens the album's photo management page and closes the sheet.
     */
    @Test
    public void moreMenuListsItsItemsAndOpensPhotoManagement() throws Exception {
        String name = "Menu " + System.nanoTime();
        Intent opened = AlbumRun.newSharedAlbum(name);
        String albumId = opened.getStringExtra("UploadPhoto.key_album_id");
        Intent in = new Intent().putExtra("key_album_id", albumId).putExtra("key_album_name", name)
                .putExtra("refer", "share_album_zushou");
        QzoneShareAlbumFeedActivity feed = Robolectric.buildActivity(QzoneShareAlbumFeedActivity.class, in).setup().get();
        TextView more = feed.findViewById(R.id.right_button);
        assertEquals("更多", more.getText().toString());
        Tap.tap(more);
        shadowOf(Looper.getMainLooper()).idle();

        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 720, 1280);
        TextView info = Shown.text(sheet, "相册信息");
        TextView manage = Shown.text(sheet, "照片管理");
        assertTrue(info.isShown() && info.getHeight() > 0);
        assertTrue(manage.isShown() && manage.getHeight() > 0);
        assertTrue(manage.getParent() != info.getParent());
        Tap.tap((View) manage.getParent());
        Intent started = shadowOf(feed).getNextStartedActivity();
        assertEquals(QZoneSharePhotoManagementtActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(albumId, started.getStringExtra("key_album_id"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** Writes the comment from the row's comment button; the id the server gave it, once the row has it. */
    private static String comment(QzoneShareAlbumFeedActivity feed, String text) throws Exception {
        final List<Object[]> answers = new ArrayList<Object[]>();
        Observer answered = (source, what, args) -> answers.add(args);
        QZoneWriteOperationService.getInstance().addObserver(answered, 8);
        // The row's comment button as the list shows it, once the list has laid the row out.
        ViewGroup list = feed.listView.getListView();
        View[] button = new View[1];
        AlbumRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < list.getChildCount() && button[0] == null; i++) {
                button[0] = list.getChildAt(i).findViewById(2131299691);
            }
            return button[0] != null;
        });
        Tap.tap(button[0]);
        send(feed, text);
        AlbumRun.await(() -> !answers.isEmpty());
        QZoneWriteOperationService.getInstance().removeObserver(answered);
        assertEquals(Boolean.TRUE, answers.get(0)[2]);
        String id = (String) answers.get(0)[3];
        AlbumRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<?> comments = ((CellCommentView) row(feed).findViewById(2131233851)).comments;
            return comments != null && !comments.isEmpty() && id.equals(((com.syteria.common.business.model.Comment) comments.get(0)).commentId);
        });
        return id;
    }

    /** Types the text into the comment panel the screen asked for and sends it back to the screen. */
    private static void send(QzoneShareAlbumFeedActivity feed, String text) {
        Intent asked = shadowOf(feed).getNextStartedActivityForResult().intent;
        Panel input = Robolectric.buildActivity(Panel.class, asked).setup().get();
        EmoEditPanel panel = input.findViewById(R.id.emotion_panel_action);
        panel.getEditText().setText(text);
        Tap.tap(panel.getSendButton());
        shadowOf(feed).receiveResult(asked, input.resultCode, input.result);
    }

    /** The upload's row as the list draws it, measured and laid out. */
    private static View row(QzoneShareAlbumFeedActivity feed) {
        View row = adapter(feed).getView(0, null, feed.listView.getListView());
        int width = feed.listView.getWidth();
        row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
        row.layout(0, 0, width, row.getMeasuredHeight());
        return row;
    }

    /** Uploads the pictures into the shared album from its photo list (opened with its intent); the album as kept. */
    static Album upload(Intent opened, File... pictures) throws Exception {
        QZoneSharePhotoListActivity photos = Robolectric.buildActivity(QZoneSharePhotoListActivity.class, opened).setup().get();
        photos.openUploadPage(0);
        ArrayList<String> paths = new ArrayList<String>();
        for (File picture : pictures) {
            paths.add(picture.getAbsolutePath());
        }
        Intent start = shadowOf(photos).getNextStartedActivity().putExtra("photoactivity_key_type", 5)
                .putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", paths);
        Tap.tap(Robolectric.buildActivity(QZoneUploadPhotoActivity.class, start).setup().get().findViewById(R.id.right_button));
        Album kept = Albums.get(opened.getStringExtra("UploadPhoto.key_album_id"));
        AlbumRun.await(() -> kept.photos.size() == pictures.length);
        return kept;
    }

    /** The album's feed screen, shown, once it lists the album's one upload. */
    private static ActivityController<QzoneShareAlbumFeedActivity> open(String albumId, String name) throws Exception {
        // The extras the feed screen reads (no screen of the program starts it by name).
        Intent in = new Intent().putExtra("key_album_id", albumId).putExtra("key_album_name", name)
                .putExtra("refer", "share_album_zushou");
        ActivityController<QzoneShareAlbumFeedActivity> screen = Robolectric.buildActivity(QzoneShareAlbumFeedActivity.class, in)
                .create().start().postCreate(null).resume().visible();
        // The screen asks for its feed half a second after its cached list shows (message 87); a user
        // acts once that answer has come (what is written before it, the answer's older copy of the
        // feed replaces).
        AlbumRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return adapter(screen.get()).getCount() == 1
                    && (Long) ReflectionHelpers.getField(screen.get(), "refreshEndTime") > 0L;
        });
        return screen;
    }

    /**
     * The comment panel, keeping the result it set when it called finish(): Android hands that
     * one back, whatever is set after (the panel's closing input then sets "cancelled").
     */
    public static class Panel extends FeedActionPanelActivity {
        int resultCode;
        Intent result;

        @Override
        public void finish() {
            if (result == null) {
                resultCode = shadowOf(this).getResultCode();
                result = shadowOf(this).getResultIntent();
            }
            super.finish();
        }
    }

    private static ListAdapter adapter(QzoneShareAlbumFeedActivity feed) {
        ListAdapter adapter = feed.listView.getListView().getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
