package com.syteria.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.detail.ui.activity.QzoneDetailActivityTest;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.module.feedcomponent.detail.FeedDetailContentView;
import com.syteria.module.feedcomponent.ui.PraiseListView;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.preview.service.PictureService;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.preview.view.PictureImageView;
import com.syteria.setting.Shown;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.widget.FeedImageView;
import common.config.service.QzoneConfig;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.album.Album;

/**
 * A photo uploaded into an album "Trip" through the upload page, tapped where the album's photo
 * page draws it: the online viewer opens on that photo and draws it (the feed's pictures:
 * QzonePictureViewerTest), with its like and comment bar; a like shows its count once the server
 * kept it, and a note written from the bar shows there, readable, and is kept with the photo.
 */
@RunWith(RobolectricTestRunner.class)
public class QzonePictureViewerFromAlbumTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void anAlbumPhotoTappedOnItsPageOpensTheViewerOnIt() throws Exception {
        Intent picked = AlbumRun.newAlbum("Trip");
        Album kept = AlbumRun.upload(picked, PublishRun.png("first", 5), PublishRun.png("second", 6));
        BusinessAlbumInfo album = picked.getParcelableExtra("key_selected_albuminfo");
        QZonePersonalPhotoListActivity page = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(), album, 0)).setup().get();
        AlbumRun.await(() -> cells(page.getPullListView()).size() == kept.photos.size());
        List<FeedImageView> cells = cells(page.getPullListView());
        FeedImageView tapped = cells.get(cells.size() - 1);
        Tap.tap(tapped);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(QzonePictureViewer.class.getName(), intent.getComponent().getClassName());

        // The viewer's requests go to the picture service as Android binds it.
        Application app = RuntimeEnvironment.getApplication();
        PictureService service = Robolectric.buildService(PictureService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PictureService.class), service.onBind(null));
        QzonePictureViewer viewer = Robolectric.buildActivity(QzonePictureViewer.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tapped.getAsyncImage(), viewer.pictureController.getCurrentPhoto().url);
        // The viewer draws the picture (the image loader's answer comes back to the main thread).
        Shown.await(() -> drawsAPicture(viewer.getWindow().getDecorView()));

        // The bar comes with the viewer's own answer for the photo.
        AlbumRun.await(() -> viewer.findViewById(2131303629).isShown());
        Album.Photo shown = kept.photo(viewer.pictureController.getCurrentPhoto().photoId);
        Tap.tap(viewer.findViewById(2131303629));
        AlbumRun.await(() -> shown.likes.size() == 1);
        Shown.settle();
        assertEquals("赞 1", ((TextView) viewer.findViewById(2131303633)).getText().toString());

        Tap.tap(viewer.findViewById(2131303626));
        shadowOf(viewer).receiveResult(shadowOf(viewer).getNextStartedActivity(), -1,
                new Intent().putExtra("contentIntentKey", "bars photo note"));
        assertEquals("bars photo note", CellTextView.getTextLayout((CellTextView) viewer.findViewById(2131303626)).getText());
        // The note is drawn in the short description's colour, readable on the viewer's dark bar.
        assertEquals(0xFFFFFFFF, textColor(viewer.findViewById(2131303627)));
        assertEquals(0xFFFFFFFF, textColor(viewer.findViewById(2131303626)));
        AlbumRun.await(() -> "bars photo note".equals(shown.desc));
    }

    /**
     * The viewer's "赞 N 评 M" bar on a liked photo of an album opens the photo's detail: it shows
     * the photo with its like, and a comment typed there is kept and shows when it is opened again;
     * with a second comment the viewer's bar counts both, and one deleted in the detail is gone
     * when it is opened again.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void anAlbumPhotosDetailShowsItsLikeAndKeepsAndDeletesComments() throws Exception {
        Intent picked = AlbumRun.newAlbum("Detail");
        Album kept = AlbumRun.upload(picked, PublishRun.png("only", 7));
        BusinessAlbumInfo album = picked.getParcelableExtra("key_selected_albuminfo");
        QZonePersonalPhotoListActivity page = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(), album, 0)).setup().get();
        AlbumRun.await(() -> cells(page.getPullListView()).size() == 1);
        Tap.tap(cells(page.getPullListView()).get(0));
        Application app = RuntimeEnvironment.getApplication();
        PictureService service = Robolectric.buildService(PictureService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PictureService.class), service.onBind(null));
        Intent tapped = shadowOf(page).getNextStartedActivity();
        QzonePictureViewer viewer = Robolectric.buildActivity(QzonePictureViewer.class, tapped).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlbumRun.await(() -> viewer.findViewById(2131303629).isShown());
        Album.Photo photo = kept.photos.get(0);
        Tap.tap(viewer.findViewById(2131303629));
        AlbumRun.await(() -> photo.likes.size() == 1);
        Shown.settle();

        Tap.tap(viewer.findViewById(2131303633));
        Intent opened = shadowOf(viewer).getNextStartedActivity();
        QzoneDetailActivity detail = detail(opened);
        // The detail shows the photo (its content holds only the photo) and who likes it.
        ListView list = detail.getViewManager().getListView().getRefreshableView();
        AlbumRun.await(() -> {
            View content = first(list, FeedDetailContentView.class);
            View likes = first(list, PraiseListView.class);
            return content != null && content.isShown() && content.getHeight() > 0 && likes != null && likes.isShown();
        });
        assertEquals(photo.url, ((PictureItem) detail.getDetailServiceInstance().getCurrentFeed().getPictureInfo().pictures.get(0)).bigUrl.url);
        View likes = first(list, PraiseListView.class);
        assertEquals(String.valueOf(photo.uploader), QzoneDetailActivityTest.drawn(likes));
        detail.onReplyToFeed();
        QzoneDetailActivityTest.send(detail, "v9 photo comment");
        AlbumRun.await(() -> photo.comments.size() == 1);

        QzoneDetailActivity reopened = detail(opened);
        AlbumRun.await(() -> QzoneDetailActivityTest.commentRow(reopened, "v9 photo comment") != null);
        reopened.onReplyToFeed();
        QzoneDetailActivityTest.send(reopened, "second photo comment");
        AlbumRun.await(() -> photo.comments.size() == 2);

        // The photo opened again in the viewer: its bar counts the two comments.
        QzonePictureViewer again = Robolectric.buildActivity(QzonePictureViewer.class, tapped).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlbumRun.await(() -> again.findViewById(2131303633).isShown()
                && "赞 1  评 2".equals(((TextView) again.findViewById(2131303633)).getText().toString()));
        Tap.tap(again.findViewById(2131303633));
        QzoneDetailActivity deleting = detail(shadowOf(again).getNextStartedActivity());
        AlbumRun.await(() -> deleting.getDetailServiceInstance().getCurrentFeed().getCommentInfo().comments.size() == 2);
        // One's own comment's sheet (its long press) offers 删除.
        deleting.showReplyPanel(deleting.getViewManager().getListView(),
                deleting.getDetailServiceInstance().getCurrentFeed().getCommentInfo().comments.get(0), null, 0, 101);
        FeedRun.step();
        Tap.tap(Shown.button(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        AlbumRun.await(() -> photo.comments.size() == 1);
        String left = photo.comments.get(0).text;
        QzoneDetailActivity last = detail(opened);
        AlbumRun.await(() -> QzoneDetailActivityTest.commentRow(last, left) != null);
        assertEquals(1, last.getViewManager().getCommentAdapter().getCount());
    }

    /** With a delay set before a photo's bar shows, the bar ("赞 N 评 M") shows once the delay is over. */
    @Test
    public void theBarShowsAfterItsSetDelay() throws Exception {
        Intent picked = AlbumRun.newAlbum("Delay");
        AlbumRun.upload(picked, PublishRun.png("late", 4));
        BusinessAlbumInfo album = picked.getParcelableExtra("key_selected_albuminfo");
        QZonePersonalPhotoListActivity page = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(), album, 0)).setup().get();
        AlbumRun.await(() -> cells(page.getPullListView()).size() == 1);
        Tap.tap(cells(page.getPullListView()).get(0));
        Application app = RuntimeEnvironment.getApplication();
        PictureService service = Robolectric.buildService(PictureService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PictureService.class), service.onBind(null));
        QzoneConfig.getInstance().setConfig("PhotoView", "ShowOPDelay", "1");
        try {
            QzonePictureViewer viewer = Robolectric.buildActivity(QzonePictureViewer.class, shadowOf(page).getNextStartedActivity()).setup().get();
            AlbumRun.await(() -> viewer.findViewById(2131303633) != null
                    && ((TextView) viewer.findViewById(2131303633)).getText().length() > 0);
            assertTrue(viewer.findViewById(2131303633).isShown());
        } finally {
            QzoneConfig.getInstance().setConfig("PhotoView", "ShowOPDelay", null);
        }
    }

    /** The first view of that class in a view's tree, or null. */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The detail screen the viewer's bar started, once the photo's detail came. */
    private static QzoneDetailActivity detail(Intent opened) throws Exception {
        QzoneDetailActivity detail = Robolectric.buildActivity(QzoneDetailActivity.class, opened).setup().get();
        FeedRun.step();
        detail.doRefresh2();
        AlbumRun.await(() -> detail.getDetailServiceInstance().getCurrentFeed() != null
                && detail.getDetailServiceInstance().getCurrentFeed().getPictureInfo() != null);
        return detail;
    }

    /** The colour a cell text view draws its text in. */
    private static int textColor(CellTextView view) throws Exception {
        Field color = TextCellLayout.class.getDeclaredField("textColor");
        color.setAccessible(true);
        return color.getInt(CellTextView.getTextLayout(view));
    }

    /** Whether a shown picture view of the tree holds a picture. */
    private static boolean drawsAPicture(View view) {
        if (view instanceof PictureImageView) {
            return view.isShown() && view.getHeight() > 0 && ((PictureImageView) view).getDrawable() != null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (drawsAPicture(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The photo cells a view's tree draws (shown, measured), top to bottom. */
    private static List<FeedImageView> cells(View view) {
        List<FeedImageView> found = new ArrayList<FeedImageView>();
        if (view instanceof FeedImageView && view.isShown() && view.getHeight() > 0) {
            found.add((FeedImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(cells(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
