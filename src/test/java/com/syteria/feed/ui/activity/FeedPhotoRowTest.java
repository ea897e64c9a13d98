/*
 * Robolectric tests of how a friends' feed row lays out its pictures, on a 360dp-wide, 1400dp-tall
 * screen. Each test creates content, opens the launcher and uses FeedRun to wait until the row is
 * on screen. It then reads the row's private areas by reflection to check picture counts, sizes or
 * drawn bounds. find locates the row by its text or its first picture's URL, and assertHint checks
 * the no-photo icon's shell within that row.
 */
package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.module.feedcomponent.ui.FeedMultiPicArea;
import com.syteria.module.feedcomponent.ui.FeedNoPhotoModeArea;
import com.syteria.module.feedcomponent.ui.FeedSinglePicArea;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import cooperation.qzone.LocalMultiProcConfig;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import server.Post;

/** The pictures of a friends' feed row: an album upload's local row, and a row in no-photo mode. */
@RunWith(RobolectricTestRunner.class)
public class FeedPhotoRowTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    /** Two photos uploaded to an album: the feed draws the upload's local row with both at once. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void anAlbumUploadShowsItsLocalRowWithItsTwoPictures() throws Exception {
        // The feed is opened before the upload is sent, so the row found below is the one it draws
        // for the pending upload, matched by its local file URL rather than by server text.
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        Intent picked = AlbumRun.newAlbum("Trip " + System.nanoTime());
        File first = PublishRun.png("first", 5);
        File second = PublishRun.png("second", 6);
        QZoneUploadPhotoActivity upload = Robolectric.buildActivity(QZoneUploadPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                        .putExtra("photoactivity_key_type", 5)
                        .putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path",
                                new ArrayList<String>(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()))))
                .setup().get();
        // -1 is Activity.RESULT_OK: the upload page receives the new album as if its picker had
        // returned it, before the two photos are sent.
        upload.onActivityResult(2, -1, picked);
        AlbumRun.step();
        Tap.tap(upload.findViewById(R.id.right_button));

        // find compares this key with the first picture's currentUrl.url, so a match proves the
        // row shows the local copy of the first photo.
        String local = "file://" + first.getAbsolutePath();
        // A one-element array lets the lambda below store the found row, since a lambda can only
        // capture effectively final locals.
        FeedContentView[] row = new FeedContentView[1];
        FeedRun.await(() -> (row[0] = find(launcher.getPullToRefreshListView().getRefreshableView(), local)) != null);
        FeedMultiPicArea pictures = ReflectionHelpers.getField(row[0], "multiPicArea");
        assertEquals(2, pictures.getPicCount());
        // Both heights above zero mean the row and its picture area were laid out, not just bound
        // to data.
        assertTrue(row[0].getMeasuredHeight() > 0 && pictures.getHeight() > 0);
        // Index 1 checks that the second photo keeps its place and is also shown from its local
        // file.
        assertEquals("file://" + second.getAbsolutePath(),
                ((PictureItem) row[0].feedData.getPictureInfo().pictures.get(1)).currentUrl.url);
    }

    /** After the host's no-photo setting, a row with pictures draws the 16×16 hint icon in their place. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void noPhotoModeDrawsTheHintIconAtItsSize() throws Exception {
        Post post = PublishRun.publishTwoPictures("no photo");
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        // The mode is stored before the broadcast, so the screen can read it when the broadcast
        // arrives.
        LocalMultiProcConfig.putInt("QzoneSetPhotoMode", 3);
        // The host's broadcast, sent under the permission the screen listens with.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.qq.syncNoPhotoSetting"), "com.qidian.permission");
        try {
            // The pull makes the list rebuild its rows under the new mode before the hint is
            // looked for.
            FeedRun.pull(launcher);
            assertHint(launcher, post.text);
        } finally {
            // The static cached mode is set back to -1 even when an assertion fails, so mode 3
            // does not carry into later tests in the same process.
            QZoneBaseFeedActivity.cachedPhotoMode = -1;
        }
    }

    /** A mood with one picture wider than the row: the row draws it narrowed to the row, at its own proportions. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aWidePictureIsDrawnAtItsProportions() throws Exception {
        // A 3000×1500 image has a 2:1 ratio and is far wider than a 360dp row, so the row must
        // narrow it.
        File wide = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide_" + System.nanoTime() + ".png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(wide)) {
            Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Post post = PublishRun.publish(Robolectric.buildActivity(QZonePublishMoodActivity.class).setup()
                .newIntent(new Intent().putStringArrayListExtra("PhotoConst.PHOTO_PATHS",
                        new ArrayList<String>(Arrays.asList(wide.getAbsolutePath())))).get(), "wide");
        // AreaManager keeps the row width of the screen it first loaded on, maybe an earlier test's: re-read it.
        AreaManager.getInstance().reloadConfig();
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        FeedRun.pull(launcher);
        FeedContentView[] row = new FeedContentView[1];
        FeedRun.await(() -> (row[0] = find(launcher.getPullToRefreshListView().getRefreshableView(), post.text)) != null);
        FeedSinglePicArea picture = ReflectionHelpers.getField(row[0], "singlePicArea");
        // This waits until the area's drawable is something other than AreaManager.sDrawable7,
        // meaning the picture has replaced it.
        FeedRun.await(() -> ReflectionHelpers.getField(picture, "picDrawable") != AreaManager.sDrawable7);
        FeedRun.step();
        // Drawing into an offscreen bitmap of the row's size runs the draw pass, and the bounds
        // read next come from that pass.
        row[0].draw(new Canvas(Bitmap.createBitmap(row[0].getWidth(), row[0].getHeight(), Bitmap.Config.ARGB_8888)));
        Rect drawn = ((android.graphics.drawable.Drawable) ReflectionHelpers.getField(picture, "picDrawable")).getBounds();
        assertTrue(drawn.width() > 0 && drawn.width() <= row[0].getWidth());
        // The expected height is half the width. For example, a drawn width of 300 needs a height
        // of 150, with 1 pixel of slack for rounding.
        assertEquals(drawn.width() / 2f, drawn.height(), 1);
    }

    /** The launcher's row of the mood text shows the no-photo hint in place of its pictures. */
    private static void assertHint(QZoneFriendFeedActivity launcher, String text) throws Exception {
        FeedContentView[] row = new FeedContentView[1];
        FeedRun.await(() -> (row[0] = find(launcher.getPullToRefreshListView().getRefreshableView(), text)) != null);
        SubAreaShell hint = null;
        // Every shell is scanned. If more than one holds a FeedNoPhotoModeArea, the last one wins.
        for (Object shell : (List<?>) ReflectionHelpers.getField(row[0], "shells")) {
            if (((SubAreaShell) shell).getArea() instanceof FeedNoPhotoModeArea) {
                hint = (SubAreaShell) shell;
            }
        }
        assertNotNull("the hint's shell", hint);
        assertEquals(16, hint.getArea().getWidth());
        assertEquals(16, hint.getAreaHeight());
        // The row keeps room for it below its text, and draws the icon there at that size.
        assertTrue(hint.getBottom() <= row[0].getMeasuredHeight());
        BitmapDrawable icon = ReflectionHelpers.getField(hint.getArea(), "drawable");
        List<Bitmap> drawn = new ArrayList<>();
        // The Canvas subclass records only bitmaps passed to drawBitmap(Bitmap, float, float,
        // Paint). Other overloads are drawn without being recorded.
        row[0].draw(new Canvas(Bitmap.createBitmap(row[0].getWidth(), row[0].getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(bitmap);
            }
        });
        // The icon's own bitmap appearing among the recorded ones shows it was drawn through that
        // overload.
        assertTrue(drawn.contains(icon.getBitmap()));
        assertEquals(new Rect(0, 0, 16, 16), icon.getBounds());
    }

    /** The shown content view of the list whose feed reads text or shows the picture at url. */
    private static FeedContentView find(View view, String key) {
        // Only a row that is shown and bound to feed data can match. Its text is checked first,
        // then its first picture's URL.
        if (view instanceof FeedContentView && view.isShown() && ((FeedContentView) view).feedData != null) {
            FeedContentView row = (FeedContentView) view;
            if (key.equals(FeedRun.text(row.feedData))) {
                return row;
            }
            // A feed without picture info, or with an empty list, can only match by its text.
            List<?> pictures = row.feedData.getPictureInfo() != null ? row.feedData.getPictureInfo().pictures : null;
            if (pictures != null && !pictures.isEmpty() && key.equals(((PictureItem) pictures.get(0)).currentUrl.url)) {
                return row;
            }
        }
        // The search is depth-first in child order, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FeedContentView found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        // null tells await that the row is not on screen yet.
        return null;
    }
}
