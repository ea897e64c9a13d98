/*
 * Drives the recent-photo flow from the media store to the upload page under Robolectric. A
 * media-store provider answers every query with the paths of freshly written PNGs, and an observer
 * change makes the recent-photo check read them. The screen is then built from the intent the
 * app's own factory makes. The first test taps two drawn cells and checks the upload intent. The
 * second dates the pictures around a past midnight and checks the group header's text. Both tests
 * share the static PATHS list, and each registers the provider before firing the observer so that
 * the check reads these rows.
 */
package com.syteria.album.local.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.album.local.ui.base.LocalImageContentObserver;
import com.syteria.album.local.ui.base.LocalRecentPhotoCheckManager;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.setting.Shown;
import com.syteria.widget.AsyncMarkImageView;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Recent photos, as the friend feed's banner opens them after the recent-photo check found the
 * device's new pictures: the screen draws them; two tapped ones go to the upload page.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneLocalRecentPhotoActivityTest {
    /** The device's media store holding the pictures taken today. */
    public static class TodaysPictures extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates reads the paths the test filled
         * in; each test clears it before adding so no earlier test's paths remain.
         */
        public static final List<String> PATHS = new ArrayList<String>();
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and sort order, and returns one row per path in
         * list order, with the row index as _id and zero coordinates; an empty PATHS gives an
         * empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data", "latitude", "longitude"});
            for (int i = 0; i < PATHS.size(); i++) {
                cursor.addRow(new Object[] {i, PATHS.get(i), 0f, 0f});
            }
            return cursor;
        }
        /**
         * The remaining provider calls do nothing: no type, no inserted uri, and zero rows deleted
         * or updated.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The photo cells the tree draws (shown, measured). */
    private static List<AsyncMarkImageView> cells(View view) {
        List<AsyncMarkImageView> found = new ArrayList<AsyncMarkImageView>();
        // A cell counts only if it is shown up the whole tree and laid out with a nonzero height,
        // which leaves out children not yet measured; a matching image view is not searched any
        // further.
        if (view instanceof AsyncMarkImageView && view.isShown() && view.getHeight() > 0) {
            found.add((AsyncMarkImageView) view);
        } else if (view instanceof ViewGroup) {
            // Depth-first in child order, so the list follows the layout order of the cells.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(cells(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void theFoundPicturesAreDrawnAndTwoTappedGoToTheUploadPage() throws Exception {
        // 30 pictures (the banner's least number) taken today.
        TodaysPictures.PATHS.clear();
        // Each file gets its own name; PATHS keeps absolute paths because the drawn cells are
        // later compared against them.
        for (int i = 0; i < 30; i++) {
            File picture = PublishRun.png("recent" + i, 4 + i);
            TodaysPictures.PATHS.add(picture.getAbsolutePath());
        }
        // Registers the provider under the "media" authority, the MediaStore authority, so the
        // check's media-store queries reach TodaysPictures.
        Robolectric.setupContentProvider(TodaysPictures.class, "media");
        // New images in the media store; the feed's banner asks the check what it found.
        new LocalImageContentObserver(null).onChange(false);
        assertEquals(30, LocalRecentPhotoCheckManager.get().getBannerImageData().count);

        // A plain activity is enough here: it only serves as the context the intent factory needs.
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // The refer extra is set here so that the upload intent can later be checked for the same
        // value.
        QzoneLocalRecentPhotoActivity screen = Robolectric.buildActivity(QzoneLocalRecentPhotoActivity.class,
                IntentFactory.createLocalRecentPhotoIntent(feed).putExtra("refer", "feedBanner")).setup().get();
        assertEquals("最近照片", screen.getTitleText());
        TextView confirm = (TextView) screen.findViewById(2131301406);
        // Confirm stays disabled while nothing is picked.
        assertFalse(confirm.isEnabled());
        View grid = screen.findViewById(2131301407);
        // Polls until at least eight cells are laid out, so that the two taps below have drawn
        // targets.
        Shown.await(() -> cells(grid).size() >= 8);
        List<AsyncMarkImageView> drawn = cells(grid);
        // Every drawn cell must show one of the provider's paths, so the grid is fed from this
        // media store.
        for (AsyncMarkImageView cell : drawn) {
            assertTrue(TodaysPictures.PATHS.contains(cell.getAsyncImage()));
        }

        // Two different cells are tapped, which makes two distinct paths in the selection.
        Tap.tap(drawn.get(0));
        Tap.tap(drawn.get(1));
        assertTrue(confirm.isEnabled());
        Tap.tap(confirm);
        Intent upload = shadowOf(screen).getNextStartedActivity();
        // Compared as sets so that the order in which the screen lists its picks does not matter.
        assertEquals(new HashSet<String>(Arrays.asList(drawn.get(0).getAsyncImage(), drawn.get(1).getAsyncImage())),
                new HashSet<String>(upload.getStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path")));
        assertEquals("feedBanner", upload.getStringExtra("refer"));
        assertTrue(upload.getBooleanExtra("QZoneLocalRecent.key_is_local_recent_photo", false));
        // The screen closes itself once it has handed the picks on.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aGroupOverAMidnightDaysAgoIsHeadedWithBothDays() throws Exception {
        // 30 pictures a minute apart around a midnight five days back (within one month).
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Midnight five days back; the pictures straddle it, so half fall on the day before.
        midnight.add(Calendar.DAY_OF_MONTH, -5);
        // If that midnight starts a month, the day before lies in the previous month, which breaks
        // the single-month header form. Stepping one more day back keeps both days in one month.
        // For example, a start on the 6th becomes the 1st, then moves to the previous month's last
        // day.
        if (midnight.get(Calendar.DAY_OF_MONTH) == 1) {
            midnight.add(Calendar.DAY_OF_MONTH, -1);
        }
        TodaysPictures.PATHS.clear();
        for (int i = 0; i < 30; i++) {
            File picture = PublishRun.png("night" + i, 4 + i);
            // Picture i is dated (14 - i) minutes after midnight. Index 0 is at +14 min, index 14
            // at exactly midnight and index 29 at 15 minutes before, so 15 pictures fall on each
            // day. The assertion ensures the file time really took.
            assertTrue(picture.setLastModified(midnight.getTimeInMillis() + (14 - i) * 60000L));
            TodaysPictures.PATHS.add(picture.getAbsolutePath());
        }
        Robolectric.setupContentProvider(TodaysPictures.class, "media");
        new LocalImageContentObserver(null).onChange(false);
        assertEquals(30, LocalRecentPhotoCheckManager.get().getBannerImageData().count);

        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        QzoneLocalRecentPhotoActivity screen = Robolectric.buildActivity(QzoneLocalRecentPhotoActivity.class,
                IntentFactory.createLocalRecentPhotoIntent(feed).putExtra("refer", "feedBanner")).setup().get();
        View grid = screen.findViewById(2131301407);
        Shown.await(() -> cells(grid).size() >= 8);
        // The first view with this id in the grid, the topmost group's time header.
        TextView time = (TextView) grid.findViewById(2131298864);
        int day = midnight.get(Calendar.DAY_OF_MONTH);
        // A year prefix is expected only when midnight falls in an earlier year than today, such
        // as five days back from early January.
        String year = midnight.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)
                ? midnight.get(Calendar.YEAR) + "/" : "";
        // For a midnight on 10 March of this year, the header must read "03/09~10".
        assertEquals(year + String.format("%02d/%02d~%02d", midnight.get(Calendar.MONTH) + 1, day - 1, day),
                time.getText().toString());
    }
}
