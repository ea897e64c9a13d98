/*
 * Publishes a two-picture mood, pulls the launcher's feed and finds the mood's row by its text.
 * The tap point comes from the row's shell and the picture area's own offset helpers, and a down
 * and an up event are sent to the row. The intent the tap starts builds the picture viewer, with
 * PictureService bound through the shadow application so the viewer can reach it. Passing requires
 * the viewer's current index to be 1 and the text of the view with that id to read 2/2.
 */
package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.module.feedcomponent.ui.FeedMultiPicArea;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.preview.QzonePictureViewer;
import com.syteria.preview.service.PictureService;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import server.Post;

/** A mood with two pictures in the friends' feed: a tap on its second picture opens the viewer there. */
@RunWith(RobolectricTestRunner.class)
public class FeedMultiPicClickTest {
    /**
     * Each test starts with an empty publish queue.
     */
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aTapOnTheSecondPictureOpensTheViewerThere() throws Exception {
        Post post = PublishRun.publishTwoPictures("two pictures");

        FeedRun.touchMode();
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        FeedRun.pull(launcher);
        FeedContentView row = find(launcher.getPullToRefreshListView().getRefreshableView(), post.text);
        assertNotNull("the mood's row", row);
        // The picture area is a private field of the row, read by reflection.
        FeedMultiPicArea pictures = ReflectionHelpers.getField(row, "multiPicArea");
        assertEquals(2, pictures.getPicCount());
        // The shell gives the content origin that the area's offsets are measured from.
        SubAreaShell shell = (SubAreaShell) pictures.shellRef.get();

        // Each call removes one recorded intent, so an empty body is enough to empty the queue.
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // what the screen started before the tap
        }
        // A finger's tap in the middle of the second picture.
        int size = pictures.getPicSize();
        // Picture index 1 of 2: left is the content left plus the area offset plus that picture's
        // column offset, plus half a picture to reach its centre; y adds the row offset the same
        // way.
        float x = shell.getContentLeft() + pictures.getAreaOffsetX() + FeedMultiPicArea.getColumnOffset(1, pictures.getColumnCount(), 2, size) + size / 2f;
        float y = shell.getContentTop() + FeedMultiPicArea.getRowOffset(1, pictures.getColumnCount(), 2, size) + size / 2f;
        // A down at time 0 and an up 50 ms later at the same point form one tap.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets posted work run so the click handler starts the viewer.
        FeedRun.step();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the viewer started", started);
        assertEquals(QzonePictureViewer.class.getName(), started.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        PictureService service = Robolectric.buildService(PictureService.class).create().get();
        // The viewer's bindService for PictureService gets this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PictureService.class), service.onBind(null));
        QzonePictureViewer viewer = Robolectric.buildActivity(QzonePictureViewer.class, started).setup().get();
        FeedRun.step();
        // Half a second of main-looper time lets the viewer settle on the picture it was opened
        // at.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The index is zero-based, so 1 is the second picture.
        assertEquals(1, viewer.pictureController.getCurrentIndex());
        assertEquals("2/2", ((TextView) viewer.findViewById(2131303637)).getText().toString());
    }

    /** The shown content view of the list whose feed reads text. */
    private static FeedContentView find(View view, String text) {
        // Depth-first search: a match is a shown row whose feed's text equals the given text.
        if (view instanceof FeedContentView && view.isShown() && ((FeedContentView) view).feedData != null
                && text.equals(FeedRun.text(((FeedContentView) view).feedData))) {
            return (FeedContentView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FeedContentView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
