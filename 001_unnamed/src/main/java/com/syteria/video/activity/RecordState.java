/*
 * Handles the recording phase of the screen's state machine. init checks free space, then takes
 * the static Lock and starts the codec, camera preview and recorder; nextState releases the lock,
 * stops those devices and always moves to the StateManager's idle state, whatever type it is
 * given. Timer ticks arrive through onTimeExpire, which updates the shared recordTime and progress
 * bar and posts runnables once the minimum or final time is reached. MSG_CHECK_SPACE hands a
 * SpaceCheckRunnable to a background thread, while MSG_NO_SPACE ends the take and MSG_LOW_SPACE
 * only warns.
 */
package com.syteria.video.activity;

import android.os.Message;
import android.widget.Toast;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.syteria.video.common.TCTimer;
import com.syteria.video.common.TCTimer.TCTimerCallback;
import com.syteria.video.mediadevice.CodecParam;
import com.syteria.video.mediadevice.Lock;
import com.syteria.video.mediadevice.StorageManager;
import com.tencent.maxvideo.mediadevice.AVCodec;

import mqq.app.MobileQQ;

import unnamed.SpaceCheckRunnable;
import unnamed.MinTimeReachedRunnable;
import unnamed.FinalTimeoutRunnable;

public class RecordState extends State
{
    /**
     * Set from each tick's final flag; when true, nextState pins recordTime to 15000 and
     * updateProgress posts the final-timeout runnable.
     */
    public boolean isFinalTimeout;

    private static final String TAG = "RecordState";

    public static final int MSG_CHECK_SPACE = 10004;
    public static final int MSG_NO_SPACE = 10005;
    public static final int MSG_LOW_SPACE = 10006;

    private StateManager stateManager;

    /**
     * A single instance is kept so removeTask can find and drop a queued copy before it is posted
     * again.
     */
    private Runnable spaceChecker;

    public RecordState()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            System.out.print(MobileQQ.class);
        }
        isFinalTimeout = false;
        spaceChecker = new SpaceCheckRunnable(this);
    }

    public static StateManager getStateManager(RecordState recordState)
    {
        return recordState.stateManager;
    }

    @Override
    public void init()
    {
        if (QZLog.isLoggable())
        {
            QZLog.log(TAG, 2, "RecordState, init");
        }
        
        // The manager is taken here and not in the constructor, so nextState or a tick before init
        // finds it null and returns early.
        stateManager = StateManager.getInstance();

        long freeSpace = StorageManager.getAvailableSpace(StorageManager.getInstance().getStoragePath());

        if(QZLog.isLoggable())
        {
            QZLog.log(TAG, 2, "init, freeSpace=" + freeSpace);
        }

        // At or under 10 MiB (10485760 bytes) no capture starts, and nextState finds the lock free
        // and only switches to idle. Up to 30 MiB only a warning is shown and no periodic check is
        // scheduled.
        if (freeSpace <= 10 * 1024 * 1024)
        {
            Toast.makeText(MobileQQ.getContext(), "空间不足，无法继续录制", Toast.LENGTH_LONG).show();
            this.nextState(0);
        }
        else
        {
            if (freeSpace <= 30 * 1024 * 1024)
            {
                Toast.makeText(MobileQQ.getContext(), "手机剩余空间不足，即将停止录制", Toast.LENGTH_LONG).show();
            }
            else
            {
                // Space per remaining time unit is compared with 100 MiB spread over the whole
                // maximum time. Periodic space checks are started only when that rate is not met.
                long remainTime = CodecParam.MAX_VIDEO_REC_TIME - (int)stateManager.recordTime;
                if (remainTime > 0)
                {
                    // For example, with a maximum of 15000 and 5000 recorded, remainTime is 10000;
                    // 50 MiB free gives 5242 bytes per unit, under 104857600 / 15000 = 6990, so
                    // the first check is scheduled a second later.
                    long roughLength = freeSpace / remainTime;
                    if (roughLength < (100 * 1024 * 1024) / CodecParam.MAX_VIDEO_REC_TIME)
                    {
                        stateManager.uiHandler.sendEmptyMessageDelayed(MSG_CHECK_SPACE, 1000);
                    }
                }
            }

            // A take already at the maximum goes straight back to idle without starting any
            // device.
            if (stateManager.recordTime == CodecParam.MAX_VIDEO_REC_TIME)
            {
                this.nextState(0);
            }
            else
            {
                // The lock keeps a second start from running twice; lockTime records when this
                // take began.
                if (!Lock.locked)
                {
                    Lock.locked = true;
                    Lock.lockTime = System.currentTimeMillis();
                    AVCodec.get().startCapture();
                    stateManager.progressBar.setIsRecording(true);
                    stateManager.cameraPreview.startCapture2();
                    stateManager.recorder.startRecord();
                    stateManager.audioCapture.notifyLockHeld();

                    stateManager.progressBar.onRecordStart();
                    stateManager.lightButton.setSelected(false);
                    // The light and next controls are removed from the layout, while the
                    // bottom-left image keeps its space as INVISIBLE.
                    this.hideView(stateManager.lightButton);
                    this.hideView(stateManager.nextView);
                    this.invisibleView(stateManager.bottomLeftImage);
                    ClickReport.report("", "", "", true, new String[]{"355", "2"});
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case MSG_CHECK_SPACE:
            {
                // Checks run only while a take holds the lock, and the old task is removed first
                // so at most one is queued.
                if(Lock.locked)
                {
                    QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(spaceChecker);
                    QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(spaceChecker);
                }             
                
                break;
            }
            case MSG_NO_SPACE:
            {
                Toast.makeText(MobileQQ.getContext(), "空间不足，无法继续录制", Toast.LENGTH_LONG).show();
                this.nextState(0);
                break;
            }
            case MSG_LOW_SPACE:
            {
                Toast.makeText(MobileQQ.getContext(), "手机剩余空间不足，即将停止录制", Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
    
    @Override
    public void pause()
    {
        // Pausing ends the take and moves to idle, so a resume initialises the idle state.
        nextState(0);
    }

    @Override
    public void nextState(int state)
    {
        if (stateManager == null)
        {
            QZLog.warn(TAG, "nextState, mStateMgr is null");
            return;
        }

        // Only a running take has devices to stop; otherwise this only switches state.
        if (Lock.locked)
        {
            Lock.locked = false;

            if(isFinalTimeout)
            {
                stateManager.recordTime = 15000.0;
            }

            stateManager.progressBar.setIsRecording(false);
            stateManager.progressBar.onRecordStop();

            stateManager.cameraPreview.recordFrameCount();

            AVCodec.get().stopCapture();
            stateManager.recorder.stopRecord();

            ClickReport.report("", "", "", true, new String[]{"355", "3"});
        }
        
        // setState comes before init so the idle state is already current when its init runs.
        State saveState = stateManager.getIdleState();     
        stateManager.setState(saveState);
        saveState.init();
    }

    @Override
    public void onTimeExpire(TCTimer.TCTimerCallback callback, boolean explicitNextState, int what, int total)
    {
        if(stateManager == null)
        {
            QZLog.warn(TAG, "timeExpire, mStateMgr is null");
            return;
        }

        this.isFinalTimeout = explicitNextState;
        // recordTime is the tick count plus one interval: an interval of 50 with count 950 gives
        // 1000.
        stateManager.recordTime = TCTimer.getIntervalMs() + what;

        if(explicitNextState)
        {
            stateManager.recordTime = CodecParam.MAX_VIDEO_REC_TIME;
        }
        
        this.updateProgress();
    }

    private void updateProgress()
    {
        if(stateManager == null)
        {
            QZLog.warn(TAG, "updateProgress, mStateMgr is null");
            return;
        }

        stateManager.progressBar.setProgress((int)stateManager.recordTime, isFinalTimeout);

        if (stateManager.recordTime >= CodecParam.MIN_ACCEPT_VIDEO_REC_TIME)
        {
            // Posted on every tick at or past the minimum, not only on the first.
            stateManager.post(new MinTimeReachedRunnable(this));
        }

        if (isFinalTimeout)
        {
            // postAtFrontOfQueue puts the final-timeout work ahead of messages already waiting on
            // the UI handler.
            stateManager.uiHandler.postAtFrontOfQueue(new FinalTimeoutRunnable(this));          
        }
    }

}
