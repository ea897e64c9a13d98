/*
 * The starting state of the recording screen. It puts the camera preview into the touch container,
 * then waits until the encoder, the audio and the camera have each reported ready before the
 * record button id may move to the record state. Readiness comes through callbacks: onAVCodecEvent
 * and onEvent set the three flags and call tryReady, which, once all three hold, removes
 * readyTimeoutTask from the UI handler and posts a ReadyTask. Until micReady is set, init disables
 * the next button and posts a DelayedInitTask 100 ms later. Once micReady is set, init starts
 * audio capture and resets the take.
 */
package com.syteria.video.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syteria.common.event.Event;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.util.ViewUtils;
import com.syteria.video.common.ErrorCenter;
import com.syteria.video.mediadevice.AudioCapture;
import com.syteria.video.mediadevice.RecordManager;
import com.tencent.maxvideo.common.MessageStruct;
import com.tencent.maxvideo.mediadevice.AVCodec;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;
import com.tencent.mobileqq.shortvideo.util.VideoAnimation;

import cooperation.qzone.util.FileUtils;

import java.io.File;

import mqq.app.MobileQQ;

import unnamed.DelayedInitTask;
import unnamed.ReadyTimeoutTask;
import unnamed.ReadyTask;

public class NoneState extends State {
    private StateManager mStateMgr;

    /**
     * Built once per instance because removeCallbacks in tryReady matches the same Runnable
     * object.
     */
    private final Runnable readyTimeoutTask = new ReadyTimeoutTask(this);
    /**
     * micReady decides which half of init runs and is not part of isReady; the other three flags
     * are the conditions isReady checks.
     */
    private boolean micReady;
    private boolean avCodecReady;
    private boolean cameraReady;
    private boolean audioReady;

    private static final String START_TIP_KEY = "start_tip_key";

    private static final String TAG = "NoneState";
    private static final double ASPECT_RATIO = 4.0 / 3.0;

    public NoneState() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        micReady = false;
        avCodecReady = false;
        cameraReady = false;
        audioReady = false;
    }

    public static StateManager getStateManager(NoneState state) {
        return state.mStateMgr;
    }

    /**
     * Sets micReady on the given state and returns the value passed, so a caller can set it and
     * test it in one expression.
     */
    public static boolean setMicReady(NoneState state, boolean micReady) {
        state.micReady = micReady;
        return micReady;
    }

    @Override
    public void init() {
        if (QZLog.isLoggable()) {
            QZLog.info(TAG, 2, "init");
        }
        mStateMgr = StateManager.getInstance();
        if (mStateMgr == null) {
            return;
        }
        // The preview is added only while the container is empty, so repeated init calls do not
        // add it twice. pause empties the container, and the next init adds it again.
        if (mStateMgr.touchContainer != null
                && mStateMgr.touchContainer.getChildCount() == 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mStateMgr.touchContainer.addView(mStateMgr.cameraPreview, layoutParams);
        }

        /** 未就绪时禁用下一步按钮，并通过Runnable延时100ms初始化 */
        if (!micReady) {
            if (mStateMgr.nextView != null) {
                mStateMgr.nextView.setEnabled(false);
            }
            delayInit();
        } else {
            if (mStateMgr.nextView != null) {
                mStateMgr.nextView.setText(2131371479);
                mStateMgr.nextView.setEnabled(true);
                mStateMgr.nextView.setTextColor(0xFF12B7F5);
            }
            if (mStateMgr.audioCapture != null) {
                mStateMgr.audioCapture.create();
                // init runs again while the screen gets ready: one capture loop reads the microphone.
                if (!AudioCapture.isRunning(mStateMgr.audioCapture)) {
                    mStateMgr.audioCapture.startCapture();
                }
            }
            // Clears the audio indices, the encoder's take, the preview and the timer ticks, so
            // the take starts from zero each time init reaches this branch.
            resetCamera();
        }

        if (mStateMgr.progressBar != null) {
            mStateMgr.progressBar.setStatus(4);
            mStateMgr.progressBar.setStatus(3);
            mStateMgr.progressBar.invalidate();
        }

        // The action image slides in only when it was GONE, so a repeated init does not replay the
        // animation. The done and bottom-left buttons end GONE whatever their previous state was.
        if (mStateMgr.actionImage != null) {
            if (mStateMgr.actionImage.getVisibility() == View.GONE) {
                VideoAnimation.translateWithAlpha(mStateMgr.actionImage, -8.0f,
                        0.0f, 0.0f, 0.0f, 300/** 时长 */
                        , 0.0f, 1.0f);
            }
            mStateMgr.actionImage.setVisibility(View.VISIBLE);
            mStateMgr.actionImage.setEnabled(true);
        }
        if (mStateMgr.doneButton != null) {
            if (mStateMgr.doneButton.getVisibility() == View.VISIBLE) {
                VideoAnimation.translateWithAlpha(mStateMgr.doneButton, 0.0f,
                        8.0f, 0.0f, 0.0f, 300/** 时长 */
                        , 0.0f, 1.0f);
            }
            mStateMgr.doneButton.setVisibility(View.GONE);
        }
        if (mStateMgr.bottomLeftImage != null) {
            if (mStateMgr.bottomLeftImage.getVisibility() == View.VISIBLE) {
                VideoAnimation.translateWithAlpha(mStateMgr.bottomLeftImage, 0.0f,
                        -8.0f, 0.0f, 0.0f, 300/** 时长 */
                        , 0.0f, 1.0f);
            }
            mStateMgr.bottomLeftImage.setVisibility(View.GONE);
        }
        if (mStateMgr.timeText != null) {
            mStateMgr.timeText.setText("0\"");
        }
    }

    /**
     * Each step guards its own null, except AVCodec.get() and the record timer, which are used as
     * they are.
     */
    private void resetCamera() {
        if (mStateMgr != null && mStateMgr.audioCapture != null) {
            mStateMgr.audioCapture.resetIndices();
        }
        AVCodec.get().retake();

        if (mStateMgr != null && mStateMgr.cameraPreview != null) {
            mStateMgr.cameraPreview.reset();
        }
        RecordManager.getInstance().getTimer().resetTickCount();
    }

    /**
     * Posts nothing when init has not set mStateMgr. The task runs on uiHandler's thread, not on
     * the caller's.
     */
    private void delayInit() {
        if (mStateMgr == null) {
            QZLog.error(TAG, "delayInit, mStateMgr is null");
            return;
        }
        mStateMgr.uiHandler.postDelayed(new DelayedInitTask(this), 100);
    }


    /**
     * Stops capture before releasing it, and empties the touch container, which detaches
     * cameraPreview. The empty-container check in init then adds it back.
     */
    @Override
    public void pause() {
        if (mStateMgr == null) {
            QZLog.error(TAG, "pause, mStateMgr is null");
            return;
        }
        if (mStateMgr.audioCapture != null) {
            // The capture loop ends with the recorder it reads; init starts one again.
            mStateMgr.audioCapture.stopCapture();
            mStateMgr.audioCapture.release();
        }
        if (mStateMgr.touchContainer != null) {
            mStateMgr.touchContainer.removeAllViews();
        }
    }

    /**
     * Unlike pause, it stops capture without releasing it and leaves the container alone. Clearing
     * the flags means a reused instance must hear micReady and all three ready signals again
     * before nextState acts.
     */
    @Override
    public void destroy() {
        if (mStateMgr != null && mStateMgr.audioCapture != null) {
            mStateMgr.audioCapture.stopCapture();
        }
        micReady = false;
        audioReady = false;
        avCodecReady = false;
        cameraReady = false;
    }

    /**
     * Deletes the file at videoPath, which onAVCodecEvent stored, before quitting. It returns
     * false, whereas IdleState and DeleteState return true.
     */
    @Override
    public boolean onBackPressed() {
        if (mStateMgr != null) {
            if (!TextUtils.isEmpty(mStateMgr.videoPath)) {
                FileUtils.deleteFile(new File(mStateMgr.videoPath));
            }
            if (mStateMgr.recordActivity != null) {
                mStateMgr.recordActivity.quitRecording();
            }
        }
        return false;
    }

    @Override
    public void nextState(int id) {
        if (mStateMgr == null) {
            QZLog.error(TAG, "nextState, mStateMgr is null");
            return;
        }
        // Any other id, or any id before isReady holds, does nothing. Example: with audio and
        // camera ready but no encoder message yet, the press is ignored.
        if (isReady() && 2131300533 == id) {
            State state = mStateMgr.getRecordState();
            mStateMgr.setState(state);
            state.init();
        }
    }

    private boolean isReady() {
        return audioReady && avCodecReady && cameraReady;
    }

    /**
     * synchronized on this state, so concurrent callers check and post one at a time. Each call
     * that finds all three flags set removes the timeout and posts a new ReadyTask, so a ready
     * signal that arrives twice posts two tasks.
     */
    private synchronized void tryReady() {
        if (mStateMgr == null) {
            QZLog.error(TAG, "tryReady, mStateMgr is null");
            return;
        }
        if (isReady()) {
            if (QZLog.isLoggable()) {
                QZLog.info(TAG, 2, "NoneState is ready");
            }

            mStateMgr.uiHandler.removeCallbacks(readyTimeoutTask);
            mStateMgr.uiHandler.post(new ReadyTask(this));
        }
    }

    @Override
    public void onAVCodecEvent(AVCodec.AVCodecCallback tag, MessageStruct msg) {
        // This message carries the output path in mObj0. The path is stored before avCodecReady is
        // set, so it is in place before tryReady can post ReadyTask from this call. Other message
        // ids are ignored.
        switch (msg.mId) {
            case 33554435:
                if (mStateMgr == null) {
                    return;
                }
                mStateMgr.videoPath = (String) msg.mObj0;
                avCodecReady = true;
                tryReady();

                if (QZLog.isLoggable()) {
                    QZLog.info(TAG, 2, "mIsReadAVCodec=true, thread=" + Thread.currentThread().getName());
                }
                break;
        }
    }

    /**
     * A ratio of zero or less falls back to 4/3. Height is the screen width times the ratio,
     * truncated toward zero: width 1080 with ratio 1.5 gives 1620.
     */
    private FrameLayout.LayoutParams createPreviewParams(double ratio) {
        double aspectRatio = (ratio <= 0.0 ? ASPECT_RATIO : ratio);
        int targetWidth = ViewUtils.getScreenWidth();
        int targetHeight = scaleHeight(targetWidth, aspectRatio);
        return new FrameLayout.LayoutParams(targetWidth, targetHeight);
    }

    private int scaleHeight(int width, double ratio) {
        return (int) (width * ratio);
    }

    @Override
    public void onEvent(Event event) {
        // Only events whose source name equals the literal are handled; all others are dropped.
        if (event == null
                || !(event.source.getName().equals("QzoneVideo")))
            return;

        switch (event.what) {
            // Audio: only a true Boolean sets audioReady, a String reports error 1019, and false
            // is ignored.
            case 12:
                if (event.params != null) {
                    if (event.params instanceof Boolean && (Boolean) event.params) {
                        audioReady = true;
                        tryReady();
                        if (QZLog.isLoggable()) {
                            QZLog.info(TAG, 2, "mIsReadAudio = true");
                        }
                    } else if (event.params instanceof String) {
                        ErrorCenter.getInstance().handleError(1019);
                    }
                }
                break;
            // Camera: a Boolean of either value sets cameraReady, unlike the audio case; a String
            // reports error 1017.
            case 3:
                if (event.params != null) {
                    if (event.params instanceof Boolean) {
                        cameraReady = true;
                        tryReady();
                        if (QZLog.isLoggable()) {
                            QZLog.info(TAG, 2, "mIsReadCamera = true");
                        }
                    } else if (event.params instanceof String) {
                        ErrorCenter.getInstance().handleError(1017);
                    }
                }
                break;
            // A Boolean of either value calls AVCodec.get().init(). avCodecReady is set only in
            // onAVCodecEvent.
            case 17:
                if (QZLog.isLoggable()) {
                    QZLog.info(TAG, 2, "EVENT_TMMENGINE_INIT, thread=" + Thread.currentThread().getName());
                }
                if (event.params != null) {
                    if (event.params instanceof Boolean) {
                        AVCodec.get().init();
                    }
                }
                break;
            // A String reports a camera parameter error as 1018. Otherwise params is taken as an
            // array whose first element may carry the chosen size. The container's first child is
            // resized by that size's ratio, then cameraPreview gets a top margin equal to the
            // screen width and is shown together with the progress bar. An empty array returns
            // early.
            case 4:
                if (event.params != null) {
                    if (event.params instanceof String) {
                        QZLog.error("NoneState", "EVENT_SET_CAMERA_PARAM, " + (String) event.params);
                        ErrorCenter.getInstance().handleError(1018);
                    } else {
                        Object[] params = (Object[]) event.params;
                        if (params == null || params.length <= 0) {
                            return;
                        }
                        if (params[0] instanceof CameraControl.CustomSize) {
                            CameraControl.CustomSize size = (CameraControl.CustomSize) params[0];
                            if (mStateMgr != null && mStateMgr.touchContainer != null && mStateMgr.touchContainer.getChildCount() > 0) {
                                mStateMgr.touchContainer.getChildAt(0).setLayoutParams(
                                        createPreviewParams(size.getRatio()));

                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mStateMgr.cameraPreview.getLayoutParams();
                                lp.topMargin = ViewUtils.getScreenWidth();
                                mStateMgr.cameraPreview.setLayoutParams(lp);

                                mStateMgr.cameraPreview.setVisibility(View.VISIBLE);
                                mStateMgr.progressBar.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
        }
    }
}
