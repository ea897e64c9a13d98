package com.syteria.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.video.common.ErrorCenter;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.video.mediadevice.CodecParam;
import com.syteria.video.mediadevice.Lock;
import com.syteria.video.mediadevice.StorageManager;
import com.syteria.video.utils.QZonePluginUtil;
import com.tencent.maxvideo.mediadevice.AVCodec;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The record screen comes up with its views handed to the state manager and hands the back key to
 * its mode: before recording, back drops the unfinished file and quits. A held press records a
 * take, which the preview opens and "done" hands on (or takes to the trim screen).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Test
    public void backBeforeRecordingDeletesFileAndQuits() throws Exception {
        StateManager.getInstance().release();
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                new Intent().putExtra("videoPluginSupportTrim", true)).setup().get();
        ShadowLooper.idleMainLooper();
        StateManager manager = RecordActivity.getStateManager(activity);
        assertSame(StateManager.getInstance(), manager);
        assertSame(activity.findViewById(com.syteria.R.id.next), manager.nextView);

        File unfinished = new File(activity.getCacheDir(), "rec.mp4");
        assertTrue(unfinished.createNewFile());
        manager.videoPath = unfinished.getPath();
        manager.getNoneState().init();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(unfinished.exists());
        assertTrue(activity.isFinishing());
        assertNull(RecordActivity.getStateManager(activity));
        assertNull(manager.recordActivity);
        assertNull(manager.videoPath);
        // The screen stays registered for the recorder's events; later tests' screens get them alone.
        com.syteria.common.event.EventCenter.getInstance().removeObserver(activity);
    }

    /** The screen as the cover's video sheet opens it, with free space and the camera's surface, ready to record. */
    private static RecordActivity startReady(boolean trim) throws Exception {
        ShadowStatFs.registerStats(StorageManager.getInstance().getStoragePath(), 1000000, 1000000, 200000);
        // The microphone gives its blocks as a device's does, each after the time its sound lasts.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInBytes * 1000L / (CodecParam.sample_rate * 2));
                } catch (InterruptedException e) {
                    return 0;
                }
                return sizeInBytes;
            }
        });
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                new Intent().putExtra("videoPluginSupportTrim", trim)).setup().get();
        StateManager manager = RecordActivity.getStateManager(activity);
        // The window shows the camera's surface.
        manager.cameraPreview.surfaceCreated(manager.cameraPreview.getHolder());
        // Until the microphone, camera and encoder reported ready and the first mode offers "next".
        long end = System.currentTimeMillis() + 10000;
        while (!manager.nextView.isEnabled() && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertEquals("下一步", manager.nextView.getText().toString());
        // A user's press comes later than the first mode's last retries of its start (100 ms).
        idle(200);
        return activity;
    }

    /** Lets millis pass, on the main looper's clock too, as the device's time would. */
    private static void idle(long millis) throws Exception {
        Thread.sleep(millis);
        for (String thread : new String[] {"Normal_HandlerThread", "Video_HandlerThread"}) {
            shadowOf(QzoneHandlerThreadFactory.getHandlerThread(thread).getLooper()).idle();
        }
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The record button held (the camera sending its frames, or none), until the take is long enough, then let go. */
    private static void recordATake(RecordActivity activity, boolean frames) throws Exception {
        StateManager manager = RecordActivity.getStateManager(activity);
        ImageView record = (ImageView) activity.findViewById(R.id.actionImage);
        assertTrue(record.getWidth() > 0 && record.getDrawable() != null);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(manager.getCurrentState() instanceof RecordState);
        assertTrue(Lock.locked);
        Camera camera = CameraControl.getInstance().openCamera();
        CameraControl.CustomSize size = CameraControl.getInstance().getPreviewSize();
        long end = System.currentTimeMillis() + 10000;
        while (manager.recordTime < 1500 && System.currentTimeMillis() < end) {
            if (frames) {
                shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
            }
            idle(30);
        }
        record.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertSame(manager.getIdleState(), manager.getCurrentState());
        assertFalse(Lock.locked);
        ShadowLooper.idleMainLooper();
    }

    /** A take held by recordATake has sound about as long as the press (the microphone gives it at a device's pace). */
    private static void recordsSoundAsLongAsThePress(RecordActivity activity) throws Exception {
        long start = System.currentTimeMillis();
        recordATake(activity, false);
        long held = System.currentTimeMillis() - start;
        // 16-bit mono samples (each block's 12-byte head is counted too).
        File audio = new File(RecordActivity.getStateManager(activity).videoPath, AVCodec.AUDIO_FILE);
        long sound = audio.length() * 1000 / (CodecParam.sample_rate * 2);
        assertTrue("held " + held + " ms, sound " + sound + " ms", sound > held / 2 && sound < held * 3 / 2);
    }

    @Test
    public void aPressRecordsATakeThatIsPreviewedAndHandedOn() throws Exception {
        StateManager.getInstance().release();
        RecordActivity activity = startReady(false);
        StateManager manager = RecordActivity.getStateManager(activity);
        recordATake(activity, true);

        // The take has its length, shown in whole seconds, and done and the bottom-left button replace the record button.
        double length = manager.recordTime;
        assertTrue("recorded " + length, length >= 1500 && length < 5000);
        TextView time = (TextView) activity.findViewById(R.id.recordTime);
        assertEquals((int) Math.ceil(length / 1000) + "\"", time.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.done).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomLeft).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.actionImage).getVisibility());
        // The camera's frames reached the encoder, which keeps them in the recording's folder.
        assertTrue(new File(manager.videoPath, "frames.vf").length() > 0);

        // The bottom-left button opens the preview of the take.
        Tap.tap(activity.findViewById(R.id.bottomLeft));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals((int) length, preview.getIntExtra("svtime", 0));
        ShortVideoOpenGlActivity screen = Robolectric.buildActivity(ShortVideoOpenGlActivity.class, preview).setup().get();
        VideoView video = (VideoView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(manager.videoPath, shadowOf(video).getVideoPath());

        // Done, without trimming: the take's path is handed on and the screen closes, its spinner gone.
        String path = manager.videoPath;
        Tap.tap(activity.findViewById(R.id.done));
        idle(0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.principal).getVisibility());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(path, shadowOf(activity).getResultIntent().getStringExtra(QZonePluginUtil.KEY_VIDEO_PATH));
        com.syteria.common.event.EventCenter.getInstance().removeObserver(activity);
        // The recorder opened again starts afresh, ready for a new take.
        RecordActivity again = startReady(false);
        assertEquals(View.VISIBLE, again.findViewById(R.id.actionImage).getVisibility());
        assertEquals("0\"", ((TextView) again.findViewById(R.id.recordTime)).getText().toString());
        again.quitRecording();
        com.syteria.common.event.EventCenter.getInstance().removeObserver(again);
    }

    /** A held press records sound as long as it is held: one microphone loop reads the blocks. */
    @Test
    public void aHeldPressRecordsSoundAsLongAsThePress() throws Exception {
        StateManager.getInstance().release();
        RecordActivity activity = startReady(false);
        recordsSoundAsLongAsThePress(activity);
        activity.quitRecording();
        com.syteria.common.event.EventCenter.getInstance().removeObserver(activity);
    }

    /** Left before the first press and come back, the screen's press still records sound as long as it is held. */
    @Test
    public void aPressAfterTheScreenCameBackRecordsItsSound() throws Exception {
        StateManager.getInstance().release();
        RecordActivity activity = startReady(false);
        // Another screen shows for a moment.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        idle(200);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
        idle(200);
        recordsSoundAsLongAsThePress(activity);
        activity.quitRecording();
        com.syteria.common.event.EventCenter.getInstance().removeObserver(activity);
    }

    /** A take the camera gave no frame for has no cover; "done" goes on without one, here to the trim screen. */
    @Test
    public void doneWithoutACoverOpensTheTrimScreenOnTheTake() throws Exception {
        StateManager.getInstance().release();
        RecordActivity activity = startReady(true);
        StateManager manager = RecordActivity.getStateManager(activity);
        recordATake(activity, false);
        Tap.tap(activity.findViewById(R.id.done));
        idle(0);
        ShadowLooper.idleMainLooper();
        Intent trim = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrimVideoActivity.class.getName(), trim.getComponent().getClassName());
        TrimVideoActivity screen = Robolectric.buildActivity(TrimVideoActivity.class, trim).setup().get();
        assertEquals(manager.videoPath, shadowOf(TrimVideoActivity.getVideoView(screen)).getVideoPath());
        assertFalse(activity.isFinishing());
        activity.quitRecording();
        com.syteria.common.event.EventCenter.getInstance().removeObserver(activity);
    }

    /** A camera that opens but whose preview cannot start (held by another app, say). */
    @Implements(Camera.class)
    public static class PreviewFailingCamera extends ShadowCamera {
        @Implementation
        protected void startPreview() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /** The camera opens but its preview does not start: the screen tells the user the camera failed. */
    @Test
    @Config(shadows = PreviewFailingCamera.class)
    public void aPreviewThatCannotStartIsReported() throws Exception {
        StateManager.getInstance().release();
        CameraControl.getInstance().releaseCamera();
        ShadowStatFs.registerStats(StorageManager.getInstance().getStoragePath(), 1000000, 1000000, 200000);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                new Intent().putExtra("videoPluginSupportTrim", false)).setup().get();
        StateManager manager = RecordActivity.getStateManager(activity);
        manager.cameraPreview.surfaceCreated(manager.cameraPreview.getHolder());
        idle(200);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("抱歉，初始化摄像头失败", shadowOf(dialog).getMessage().toString());
        ErrorCenter.getInstance().clearCallback();
        CameraControl.getInstance().releaseCamera();
        activity.quitRecording();
        com.syteria.common.event.EventCenter.getInstance().removeObserver(activity);
    }
}
