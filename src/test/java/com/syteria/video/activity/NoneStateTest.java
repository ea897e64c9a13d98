package com.syteria.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.EventSource;
import com.syteria.video.mediadevice.CameraPreview;
import com.syteria.video.widget.TCProgressBar;
import com.tencent.maxvideo.common.MessageStruct;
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
        EventCenter.getInstance().addUIObserver(activity, "QzoneVideo", new int[] {3, 4, 5, 6, 9, 12, 13});
        NoneState none = manager.getNoneState();
        none.init();
        assertFalse(manager.nextView.isEnabled());
        assertSame(manager.cameraPreview, manager.touchContainer.getChildAt(0));
        none.nextState(2131300533);
        assertSame(none, manager.getCurrentState());

        EventCenter.getInstance().sendEvent(new EventSource("QzoneVideo"), 12, Boolean.TRUE);
        EventCenter.getInstance().sendEvent(new EventSource("QzoneVideo"), 3, Boolean.TRUE);
        ShadowLooper.idleMainLooper();
        none.nextState(2131300533);
        assertSame(none, manager.getCurrentState());

        activity.onAVCodecEvent(null, new MessageStruct(33554435, "/data/rec/take.vf"));
        assertEquals("/data/rec/take.vf", manager.videoPath);
        ShadowLooper.idleMainLooper();
        none.nextState(2131300533);
        assertNotSame(none, manager.getCurrentState());
        EventCenter.getInstance().removeObserver(activity);
        manager.release();
    }
}
