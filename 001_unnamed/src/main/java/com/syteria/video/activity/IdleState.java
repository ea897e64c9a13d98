/*
 * Runs between takes on the recording screen. init lays out the buttons by how much has been
 * recorded and registers for deletion callbacks from the progress bar; nextState either resumes
 * recording or opens the preview screen. Segments marked on the progress bar are not removed at
 * once: trimRecording drops them from the camera preview and the encoder only when one of those
 * two moves happens. Resuming first checks free space and may show a storage-switch dialog
 * instead. recordTime in the shared StateManager follows the progress bar's current time, and the
 * next button follows recordTime measured against MAX_DURATION.
 */
package com.syteria.video.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.video.common.TCTimer;
import com.syteria.video.mediadevice.CodecParam;
import com.syteria.video.mediadevice.RecordManager;
import com.syteria.video.mediadevice.StorageManager;
import com.tencent.maxvideo.mediadevice.AVCodec;
import com.tencent.mobileqq.shortvideo.util.VideoAnimation;
import com.syteria.video.widget.TCProgressBar;

import mqq.app.MobileQQ;

import unnamed.SwitchStorageCancelListener;
import unnamed.SwitchStorageConfirmListener;

/**
 * Implements TCProgressBar.DelEvent so the progress bar can call onDelete; the link is made at the
 * end of init.
 */
public class IdleState extends State implements TCProgressBar.DelEvent {
    private StateManager mStateMgr;
    private static final String TAG = "IdleState";
    private static final String minTimeTipKey = "min_time_tip";

    public IdleState() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    /**
     * Gives code outside this class the shared manager. It is null until init has run.
     */
    public static StateManager getStateManager(IdleState state) {
        return state.mStateMgr;
    }

    @Override
    public void init() {
        if (QZLog.isLoggable()) {
            QZLog.info(TAG, 2, "IdleState, init");
        }
        mStateMgr = StateManager.getInstance();

        mStateMgr.refreshViews();

        // With at least MIN_DURATION recorded, the done and bottom-left buttons slide in from
        // opposite sides and the action image is hidden and disabled. Below it the reverse
        // happens, and the pair animates out only when both are visible now, so a repeated init
        // does not replay the fade.
        if (mStateMgr.recordTime >= CodecParam.MIN_DURATION) {

            VideoAnimation.translateWithAlpha(mStateMgr.doneButton, 8.0f,
                    0.0f, 0.0f, 0.0f, 300/** 时长 */
                    , 0.0f, 1.0f);
            VideoAnimation.translateWithAlpha(mStateMgr.bottomLeftImage, -8.0f,
                    0.0f, 0.0f, 0.0f, 300/** 时长 */
                    , 0.0f, 1.0f);
            showView(mStateMgr.doneButton);
            showView(mStateMgr.bottomLeftImage);
            mStateMgr.doneButton.setEnabled(true);
            mStateMgr.bottomLeftImage.setEnabled(true);
            hideView(mStateMgr.actionImage);
            mStateMgr.actionImage.setEnabled(false);

        } else {
            if (mStateMgr.doneButton.getVisibility() == View.VISIBLE && mStateMgr.bottomLeftImage.getVisibility() == View.VISIBLE) {

                VideoAnimation.translateWithAlpha(mStateMgr.doneButton, 0.0f,
                        8.0f, 0.0f, 0.0f, 300/** 时长 */
                        , 1.0f, 0.0f);
                VideoAnimation.translateWithAlpha(mStateMgr.bottomLeftImage, 0.0f,
                        -8.0f, 0.0f, 0.0f, 300/** 时长 */
                        , 1.0f, 0.0f);
            }
            VideoAnimation.translateWithAlpha(mStateMgr.actionImage, -8.0f, 0.0f,
                    0.0f, 0.0f, 300/** 时长 */
                    , 0.0f, 1.0f);
            showView(mStateMgr.actionImage);
            mStateMgr.actionImage.setEnabled(true);
            hideView(mStateMgr.doneButton);
            hideView(mStateMgr.bottomLeftImage);
        }

        // getCompoundDrawables returns left, top, right and bottom; only the left one is made
        // fully opaque, and only if it is set.
        Drawable[] drawables = mStateMgr.timeText.getCompoundDrawables();
        if (drawables[0] != null) {
            drawables[0].setAlpha(0xff);
        }

        showView(mStateMgr.progressBar);

        /** Show the next step button */
        VideoAnimation.scaleAnimation(mStateMgr.nextView, 1.02f, 1.00f, 1.02f, 1.00f, 200, null);
        showView(mStateMgr.nextView);
        // At or above MAX_DURATION the next button gets a different text and colour and is
        // disabled. The same check runs in DeleteState.init and onDelete, so the three places must
        // stay in step.
        if (mStateMgr.recordTime >= CodecParam.MAX_DURATION) {
            mStateMgr.nextView.setText(2131371481);
            mStateMgr.nextView.setEnabled(false);
            mStateMgr.nextView.setTextColor(0xFF224453);
        } else {
            mStateMgr.nextView.setText(2131371479);
            mStateMgr.nextView.setEnabled(true);
            mStateMgr.nextView.setTextColor(0xFF12B7F5);
        }

        // Registering as delEvent makes deletions on the bar call onDelete below. This must happen
        // after mStateMgr is set, because onDelete reads it without a null check.
        mStateMgr.progressBar.setStatus(2);
        mStateMgr.progressBar.delEvent = this;
    }

    @Override
    public boolean onBackPressed() {
        // Quits the recording activity when both the manager and the activity are set; it returns
        // true either way.
        if (mStateMgr != null && mStateMgr.recordActivity != null) {
            mStateMgr.recordActivity.quitRecording();
        }
        return true;
    }

    @Override
    public void nextState(int id) {
        if (mStateMgr == null) {
            QZLog.error(TAG, "nextState, mStateMgr is null");
            return;
        }
        switch (id) {
            case 2131300533:
                /** Enter editing mode */
                long freeSpace = StorageManager.getFreeSpace(StorageManager.getInstance().getCurrentPath());
                if (QZLog.isLoggable()) {
                    QZLog.info(TAG, 2, "nextState, freeSpace=" + freeSpace);
                }
                if (freeSpace <= 10 * 1024 * 1024//10MB, remaining space too low
                        && StorageManager.getFreeSpace(StorageManager.getInstance().getSdCardPath()) > 200 * 1024 * 1024) {
                    new AlertDialog.Builder(mStateMgr.recordActivity)
                            .setMessage("录制空间不足，是否退出短视频切换SD卡？")
                            .setPositiveButton(2131362733,
                                    new SwitchStorageConfirmListener(this))
                            .setNegativeButton(2131362728, new SwitchStorageCancelListener(this))
                            .setCancelable(false).create().show();
                    break;
                }
                // Marked segments are dropped before recording resumes, so the new take continues
                // from the time that is kept. The count is cleared afterwards so the same segments
                // are not dropped twice.
                int count = mStateMgr.progressBar.getDeleteCount();
                if (count > 0) {
                    trimRecording(mStateMgr.progressBar.getCurrentTime(), count);
                    mStateMgr.progressBar.clearDeleteCount();
                }
                State state = mStateMgr.getRecordState();
                mStateMgr.setState(state);
                state.init();
                break;
            case 2131303126:
                /** Enter preview mode */
                mStateMgr.actionImage.setEnabled(false);
                // The same trim runs before previewing, so the preview sees only the kept time.
                // The action image stays disabled for the rest of this call, including the early
                // break below.
                int count2 = mStateMgr.progressBar.getDeleteCount();
                if (count2 > 0) {
                    trimRecording(mStateMgr.progressBar.getCurrentTime(), count2);
                    mStateMgr.progressBar.clearDeleteCount();
                }

                // With nothing left after trimming there is nothing to preview, and no activity is
                // started.
                if (mStateMgr.recordTime <= 0) {
                    break;
                }

                // The preview activity receives the file path, the recorded time cast to int, the
                // preview's current frame index, a full-screen flag and a window size.
                Intent intent = new Intent();
                intent.setClass(mStateMgr.recordActivity, ShortVideoOpenGlActivity.class);
                intent.putExtra("svpath", mStateMgr.videoPath);
                intent.putExtra("svtime", (int) mStateMgr.recordTime);
                intent.putExtra("svframe", mStateMgr.cameraPreview.getFrameIndex());
                intent.putExtra("svFullScreen", true);

                int[] screenSize = new int[] { BaseConfig.getScreenWidth(), BaseConfig.getScreenWidth() };
                intent.putExtra("svWinWidth", screenSize[0]);
                intent.putExtra("svWinHeight", screenSize[1]);

                mStateMgr.recordActivity.startActivity(intent);
                break;
        }
    }

    /**
     * Drops recCount captures from the end of both the camera preview and the encoder, one each
     * per pass. It then sets recordTime, the record timer's tick count and the preview's frame
     * index from duration, the milliseconds still kept. Example: three marked segments with 4200
     * ms left leave recordTime at 4200 and both counters at the ticks for 4200 ms.
     */
    private void trimRecording(int duration, int recCount) {
        for (int i = 0; i < recCount; i++) {
            mStateMgr.cameraPreview.discardLastFrame();
            AVCodec.get().removeLastCapture();
        }
        mStateMgr.recordTime = duration;
        RecordManager.getInstance().getTimer().setTickCountFromMillis(duration);
        mStateMgr.cameraPreview.setFrameIndex(TCTimer.millisToTicks(duration));
    }

    /**
     * Rounds the bar's time up to whole seconds: 4001 ms shows 5", 4000 shows 4" and 0 shows 0".
     */
    void updateDurationText() {
        int current = mStateMgr.progressBar.getCurrentTime();
        int sec = current / 1000;
        if (current % 1000 > 0) {
            sec++;
        }

        mStateMgr.timeText.setText(sec + "\"");
    }

    /**
     * Called by the progress bar after a deletion. recordTime follows the bar whether or not isOk
     * is true; isOk is only logged. The two MAX_DURATION checks cover every value, so exactly one
     * of them sets the next button.
     */
    @Override
    public void onDelete(boolean isOk) {
        int current = mStateMgr.progressBar.getCurrentTime();
        if (QZLog.isLoggable()) {
            QZLog.info(TAG, 2, "event, current=" + current + ", deleted=" + isOk);
        }
        mStateMgr.recordTime = current;
        if (current >= CodecParam.MAX_DURATION) {
            mStateMgr.nextView.setText(2131371481);
            mStateMgr.nextView.setEnabled(false);
            mStateMgr.nextView.setTextColor(0xFF224453);
        }

        if (current < CodecParam.MAX_DURATION) {
            mStateMgr.nextView.setText(2131371479);
            mStateMgr.nextView.setEnabled(true);
            mStateMgr.nextView.setTextColor(0xFF12B7F5);
        }

        // With no time left, the action image returns and the done and bottom-left buttons leave.
        // With any time left the reverse happens, and each view animates only when its visibility
        // is changing. A negative time matches neither branch and only updates the text.
        if (current == 0) {
            if (mStateMgr.doneButton.getVisibility() == View.VISIBLE
                    && mStateMgr.bottomLeftImage.getVisibility() == View.VISIBLE) {
                VideoAnimation.translateWithAlpha(mStateMgr.doneButton, 0.0f,
                        8.0f, 0.0f, 0.0f, 300/** 时长*/
                        , 1.0f, 0.0f);
                VideoAnimation.translateWithAlpha(mStateMgr.bottomLeftImage, 0.0f,
                        -8.0f, 0.0f, 0.0f, 300/** 时长*/
                        , 1.0f, 0.0f);
            }

            VideoAnimation.translateWithAlpha(mStateMgr.actionImage, -8.0f,
                    0.0f, 0.0f, 0.0f, 300/** 时长*/
                    , 0.0f, 1.0f);
            showView(mStateMgr.actionImage);
            mStateMgr.actionImage.setEnabled(true);
            hideView(mStateMgr.doneButton);
            hideView(mStateMgr.bottomLeftImage);
        } else if (current > 0) {
            if (mStateMgr.doneButton.getVisibility() != View.VISIBLE
                    && mStateMgr.bottomLeftImage.getVisibility() != View.VISIBLE) {
                VideoAnimation.translateWithAlpha(mStateMgr.doneButton, 8.0f,
                        0.0f, 0.0f, 0.0f, 300/** 时长*/
                        , 0.0f, 1.0f);
                VideoAnimation.translateWithAlpha(mStateMgr.bottomLeftImage, -8.0f,
                        0.0f, 0.0f, 0.0f, 300/** 时长*/
                        , 0.0f, 1.0f);
            }
            if (mStateMgr.actionImage.getVisibility() == View.VISIBLE) {
                VideoAnimation.translateWithAlpha(mStateMgr.actionImage, 0.0f,
                        -8.0f, 0.0f, 0.0f, 300/** 时长*/
                        , 1.0f, 0.0f);
            }
            hideView(mStateMgr.actionImage);
            mStateMgr.actionImage.setEnabled(false);
            showView(mStateMgr.doneButton);
            showView(mStateMgr.bottomLeftImage);
        }
        updateDurationText();
    }
}
