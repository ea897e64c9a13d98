package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import com.syteria.Tap;
import com.syteria.album.local.ui.base.LocalImageContentObserver;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.setting.Shown;
import com.syteria.widget.AsyncImageView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** New photos on the phone: the launcher's header shows the recent-photo banner with them; its tap takes them to the upload page. */
@RunWith(RobolectricTestRunner.class)
public class RecentPhotoBannerTest {
    /** The device's media store: pictures taken an hour ago, answered for the time span a query asks. */
    public static class HourOldPictures extends ContentProvider {
        static final List<String> PATHS = new ArrayList<String>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String selection, String[] a, String o) {
            long taken = System.currentTimeMillis() / 1000 - 3600;
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data", "latitude", "longitude"});
            Matcher from = Pattern.compile("date_modified\\s*>=\\s*(\\d+)").matcher(selection);
            Matcher to = Pattern.compile("date_modified\\s*<=\\s*(\\d+)").matcher(selection);
            if (from.find() && to.find() && Long.parseLong(from.group(1)) <= taken && taken <= Long.parseLong(to.group(1))) {
                for (String path : PATHS) {
                    cursor.addRow(new Object[] {path, 0f, 0f});
                }
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void newPhotosShowInTheBannerAndItsTapTakesThemToTheUploadPage() throws Exception {
        // 30 pictures (the banner's least number), none in the last 30 s (those make the header's bubble instead).
        HourOldPictures.PATHS.clear();
        for (int i = 0; i < 30; i++) {
            HourOldPictures.PATHS.add(PublishRun.png("recent" + i, 4 + i).getAbsolutePath());
        }
        Robolectric.setupContentProvider(HourOldPictures.class, "media");
        new LocalImageContentObserver(null).onChange(false);

        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        FeedRun.await(() -> bannerShown(launcher));
        // A pull hides the banners; the header's check shows it again.
        FeedRun.pull(launcher);
        FeedRun.await(() -> bannerShown(launcher));
        List<String> shown = new ArrayList<String>();
        for (int id = 2131303678; id <= 2131303683; id++) {
            shown.add(((AsyncImageView) launcher.findViewById(id)).getAsyncImage());
        }
        assertEquals(HourOldPictures.PATHS.subList(0, 6), shown);

        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // what the screen started before the tap
        }
        Tap.tap(launcher.findViewById(2131303676));
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(QZoneUploadPhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(shown, started.getStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path"));
    }

    /** Whether the launcher's header shows the recent-photo banner: its title and its six thumbnails. */
    private static boolean bannerShown(QZoneFriendFeedActivity launcher) {
        View photos = launcher.findViewById(2131303676);
        return photos != null && photos.isShown() && launcher.findViewById(2131303683).isShown()
                && Shown.shows(launcher.getWindow().getDecorView(), "最近照片");
    }
}
