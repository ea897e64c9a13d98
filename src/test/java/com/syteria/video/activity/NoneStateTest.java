/*
 * Covers the state before recording on a record activity that is built but not set up, so the
 * state manager is put into its private field by reflection. The first test sends two ready events
 * and then an encoder message carrying a path, pressing record after each step. The state only
 * changes once all three have arrived. The second test sends a 640 x 480 camera size, then
 * measures the touch container at screen width and expects the preview to be width * 4 / 3 tall.
 * Both tests register the activity on the "QzoneVideo" event source and remove it at the end.
 */
package com.syteria.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.EventSource;
import com.syteria.video.mediadevice.CameraPreview;
import com.syteria.video.widget.TCProgressBar;
import com.tencent.maxvideo.common.MessageStruct;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Before recording: the record press is refused until the microphone, camera and encoder all report ready. */
@RunWith(RobolectricTestRunner.class)
public class NoneStateTest {
    @Test
    public void recordsOnlyAfterAllDevicesReady() throws Exception {
        // The event center is one per process, while each test starts with an empty main looper: a
        // batch an earlier test left queued there keeps its main dispatcher waiting. Start it afresh.
        Field dispatcher = EventCenter.class.getDeclaredField("mainDispatcher");
        dispatcher.setAccessible(true);
        dispatcher.set(EventCenter.getInstance(), null);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).get();
        Context context = activity;
        StateManager manager = StateManager.getInstance();
        manager.release();
        // onCreate has not run, so the activity's own manager field is set to the singleton here;
        // otherwise events would reach an activity with no manager.
        Field field = RecordActivity.class.getDeclaredField("mStateManager");
        field.setAccessible(true);
        field.set(activity, manager);
        manager.recordActivity = activity;
        manager.nextView = new TextView(context);
        manager.timeText = new TextView(context);
        manager.actionImage = new ImageView(context);
        manager.bottomLeftImage = new ImageView(context);
        manager.lightButton = new ImageView(context);
        manager.doneButton = new Button(context);
        manager.progressBar = new TCProgressBar(context, null);
        manager.touchContainer = new FrameLayout(context);
        manager.cameraPreview = new CameraPreview(context);
        // Events for these ids on the "QzoneVideo" source go to the activity through the main
        // dispatcher, which is why each batch of sends below is followed by idling the main
        // looper.
        EventCenter.getInstance().addUIObserver(activity, "QzoneVideo", new int[] {3, 4, 5, 6, 9, 12, 13});
        NoneState none = manager.getNoneState();
        // init disables next and puts the camera preview at index 0 of the touch container; both
        // are checked right after.
        none.init();
        assertFalse(manager.nextView.isEnabled());
        assertSame(manager.cameraPreview, manager.touchContainer.getChildAt(0));
        // A press before any ready report leaves the current state unchanged.
        none.nextState(2131300533);
        assertSame(none, manager.getCurrentState());

        // Events 12 and 3 each carry TRUE. After both are delivered the press is still refused, as
        // the third report is still missing.
        EventCenter.getInstance().sendEvent(new EventSource("QzoneVideo"), 12, Boolean.TRUE);
        EventCenter.getInstance().sendEvent(new EventSource("QzoneVideo"), 3, Boolean.TRUE);
        ShadowLooper.idleMainLooper();
        none.nextState(2131300533);
        assertSame(none, manager.getCurrentState());

        // The encoder message sets videoPath at once, before the looper runs, as the assertion
        // that follows shows.
        activity.onAVCodecEvent(null, new MessageStruct(33554435, "/data/rec/take.vf"));
        assertEquals("/data/rec/take.vf", manager.videoPath);
        ShadowLooper.idleMainLooper();
        none.nextState(2131300533);
        // With all three reports in, the press leaves the none state; only the change is checked,
        // not which state follows.
        assertNotSame(none, manager.getCurrentState());
        // Unregistering keeps this activity from receiving events sent by later tests.
        EventCenter.getInstance().removeObserver(activity);
        manager.release();
    }

    @Test
    public void theCameraSizeShowsThePreviewInItsRatio() throws Exception {
        // The same reset of the main dispatcher as in the first test, since each test gets an
        // empty main looper.
        Field dispatcher = EventCenter.class.getDeclaredField("mainDispatcher");
        dispatcher.setAccessible(true);
        dispatcher.set(EventCenter.getInstance(), null);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).get();
        StateManager manager = StateManager.getInstance();
        manager.release();
        Field field = RecordActivity.class.getDeclaredField("mStateManager");
        field.setAccessible(true);
        field.set(activity, manager);
        manager.recordActivity = activity;
        manager.progressBar = new TCProgressBar(activity, null);
        manager.touchContainer = new FrameLayout(activity);
        manager.cameraPreview = new CameraPreview(activity);
        // Only event 4 is observed here, so the size report is the one event this activity
        // receives.
        EventCenter.getInstance().addUIObserver(activity, "QzoneVideo", new int[] {4});
        manager.getNoneState().init();

        // The camera reports a 640 x 480 preview: the preview spans the screen's width at 4:3.
        EventCenter.getInstance().sendEvent(new EventSource("QzoneVideo"), 4,
                new Object[] {new CameraControl.CustomSize(640, 480)});
        ShadowLooper.idleMainLooper();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The container gets three times its width in height, so a 4:3 preview fits without being
        // limited by its parent.
        manager.touchContainer.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(width * 3, View.MeasureSpec.EXACTLY));
        manager.touchContainer.layout(0, 0, width, width * 3);
        assertEquals(View.VISIBLE, manager.cameraPreview.getVisibility());
        assertEquals(width, manager.cameraPreview.getWidth());
        // A 640 x 480 size gives a height of width * 640 / 480. For example, width 320 gives 1280
        // / 3 = 426 with integer division.
        assertEquals(width * 4 / 3, manager.cameraPreview.getHeight());
        EventCenter.getInstance().removeObserver(activity);
        manager.release();
    }
}
