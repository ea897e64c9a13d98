package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivityTest.TodaysPictures;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.setting.Shown;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The mood page's photo cells take a finger's touch: the grid's add cell opens the photo source
 * sheet, a photo of the recent-photo strip is chosen into the grid.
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
}
