package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import com.syteria.Tap;
import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivityTest.TodaysPictures;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.setting.Shown;
import com.tencent.mobileqq.activity.photo.PhotoListActivity;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The mood page's photo cells take a finger's touch: the grid's add cell opens the photo source
 * sheet, whose rows do what they read (the photo list's pick comes back to the page), a photo of
 * the recent-photo strip is chosen into the grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class QZonePublishMoodPhotoTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    private static QZonePublishMoodActivity open() throws Exception {
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
        FeedRun.step();
        return mood;
    }

    /**
     * A finger's touch (down, up) on the cell's middle, given to the list the cell is in (a grid
     * takes its cells' taps through its own touch handling); then the list's pressed time passes.
     * Given to the window, the page's scroll view would take it to close a keyboard: Robolectric's
     * input method manager answers every hideSoftInputFromWindow as a keyboard hidden.
     */
    private static void touch(AdapterView<?> list, View cell) {
        assertTrue(cell.isShown() && cell.isEnabled());
        int x = (cell.getLeft() + cell.getRight()) / 2;
        int y = (cell.getTop() + cell.getBottom()) / 2;
        // The list shows the cell's middle (a list cut shorter than its cells takes no touch there).
        assertTrue(x < list.getWidth() && y < list.getHeight());
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void theAddCellShowsThePhotoSourceSheet() throws Exception {
        QZonePublishMoodActivity mood = open();
        AdapterView<?> grid = (AdapterView<?>) mood.findViewById(2131304032);
        assertEquals(1, grid.getCount());
        touch(grid, grid.getChildAt(0));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        assertTrue(Shown.shows(sheet.getWindow().getDecorView(), "拍照"));
        assertTrue(Shown.shows(sheet.getWindow().getDecorView(), "从相册选择"));
    }

    @Test
    public void aRecentPhotoTappedIsChosen() throws Exception {
        TodaysPictures.PATHS.clear();
        for (int i = 0; i < 3; i++) {
            TodaysPictures.PATHS.add(PublishRun.png("recent" + i, 4 + i).getAbsolutePath());
        }
        Robolectric.setupContentProvider(TodaysPictures.class, "media");
        QZonePublishMoodActivity mood = open();
        AdapterView<?> strip = (AdapterView<?>) mood.findViewById(2131304061);
        FeedRun.await(() -> strip.isShown() && strip.getChildCount() == 3);
        String picked = ((com.syteria.util.image.ImageInfo) strip.getItemAtPosition(0)).path;

        touch(strip, strip.getChildAt(0));
        assertEquals(1, mood.getSelectedImages().size());
        assertEquals(picked, mood.getSelectedImages().get(0));
        // The grid shows the photo, then its add cell.
        AdapterView<?> grid = (AdapterView<?>) mood.findViewById(2131304032);
        FeedRun.step();
        assertEquals(2, grid.getChildCount());
        assertEquals(picked, grid.getItemAtPosition(0));
        assertTrue(grid.getChildAt(0).isShown());
        // and is sent with the mood.
        assertEquals(new File(picked).length(), new File(PublishRun.publish(mood, "recent photo").pictures.get(0)).length());
    }

    /** The sheet the add cell of the page's grid opens. */
    private static Dialog sheet(QZonePublishMoodActivity page) {
        AdapterView<?> grid = (AdapterView<?>) page.findViewById(2131304032);
        touch(grid, grid.getChildAt(grid.getChildCount() - 1));
        return ShadowDialog.getLatestDialog();
    }

    /** The sheet's row that reads label tapped: what the page started. */
    private static Intent row(Activity page, Dialog sheet, String label) {
        while (shadowOf(page).getNextStartedActivity() != null) {
            // what the page started before
        }
        Tap.tap((View) Shown.text(sheet.getWindow().getDecorView(), label).getParent());
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void theSheetsRowsDoWhatTheyRead() throws Exception {
        QZonePublishMoodActivity page = open();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, row(page, sheet(page), "拍照").getAction());
        assertEquals(PhotoListActivity.class.getName(), row(page, sheet(page), "从相册选择").getComponent().getClassName());
    }

    /** Two photos picked in the photo list come back to the page, which shows them and sends them with the mood. */
    @Test
    public void aPickFromThePhotoListComesBackAndIsSent() throws Exception {
        TodaysPictures.PATHS.clear();
        TodaysPictures.PATHS.addAll(Arrays.asList(PublishRun.png("listed", 4).getAbsolutePath(),
                PublishRun.png("listed", 5).getAbsolutePath()));
        Robolectric.setupContentProvider(TodaysPictures.class, "media");
        ActivityController<QZonePublishMoodActivity> page = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup();
        FeedRun.step();
        Intent back = pick(row(page.get(), sheet(page.get()), "从相册选择"), 2);
        assertEquals(QZonePublishMoodActivity.class.getName(), back.getComponent().getClassName());
        page.newIntent(back);
        FeedRun.step();
        AdapterView<?> grid = (AdapterView<?>) page.get().findViewById(2131304032);
        // The grid shows both photos, then its add cell.
        assertEquals(3, grid.getChildCount());
        assertTrue(grid.getChildAt(1).isShown());
        assertEquals(TodaysPictures.PATHS, page.get().getSelectedImages());
        assertEquals(2, PublishRun.publish(page.get(), "listed photos").pictures.size());
    }

    /** The photo list opened with that intent, its first count rows ticked and its "Done": what it started. */
    public static Intent pick(Intent list, int count) throws Exception {
        assertEquals(PhotoListActivity.class.getName(), list.getComponent().getClassName());
        PhotoListActivity photos = Robolectric.buildActivity(PhotoListActivity.class, list).setup().get();
        FeedRun.step();
        ViewGroup root = (ViewGroup) ((ViewGroup) photos.findViewById(android.R.id.content)).getChildAt(0);
        ListView rows = (ListView) root.getChildAt(0);
        for (int i = 0; i < count; i++) {
            touch(rows, rows.getChildAt(i));
        }
        Tap.tap(Shown.button(photos.getWindow().getDecorView(), "Done"));
        return shadowOf(photos).getNextStartedActivity();
    }
}
