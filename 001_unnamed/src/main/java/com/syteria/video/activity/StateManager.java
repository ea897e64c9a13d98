/*
 * Holds the one shared hub for the video recording screen: the views and devices the states work
 * through, the current state and a UI handler bound to this manager. Callers take the instance
 * from getInstance, fetch states through the lazy getters and install one with setState, while the
 * states read and write the public fields. release tears down every state built so far, then reset
 * clears the shared fields and falls back to the none state.
 */
package com.syteria.video.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.video.mediadevice.AudioCapture;
import com.syteria.video.mediadevice.CameraPreview;
import com.syteria.video.mediadevice.RecordManager;
import com.syteria.video.widget.TCProgressBar;

import mqq.app.MobileQQ;

import unnamed.StateHandler;
import unnamed.StatePollRunnable;

public class StateManager {
    private static StateManager instance;
    public AudioCapture audioCapture;
    // The record controller, which runs the recording's timer while a take is recorded.
    public RecordManager.RecordController recorder;
    public double zoomLevel;
    public String videoPath;
    public String tempPath;
    public RecordActivity recordActivity;
    public CameraPreview cameraPreview;
    public ViewGroup containerView;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    public TextView timeText;
    public TextView bottomText;
    public TCProgressBar progressBar;
    public View topView;
    public View bottomView;
    public View previewView;
    /**
     * Starts as noneState and changes only through setState, reset or release.
     */
    private State currentState;
    private NoneState noneState;
    public Handler uiHandler;
    Runnable pollTask;
    private RecordState recordState;
    private IdleState idleState;
    private PreviewState previewState;
    private DeleteState deleteState;
    // Views RecordActivity.initViews hands over; the states drive the screen through them.
    public ImageView actionImage;
    public ImageView lightButton;
    public TextView nextView;
    public ImageView bottomLeftImage;
    public Button doneButton;
    public ViewGroup touchContainer;
    public ViewGroup panelView;
    public ViewGroup hiddenView;
    public ViewGroup bottomPanel;
    public TextView hintSpace;
    public TextView hint;
    // The preview step's play button and its cancel control, when a screen provides them.
    public View button;
    public View cancelButton;
    public long uin;
    // Recorded length in ms as the timer counts it (RecordState) and as kept after trims.
    public double recordTime;

    public static State getStateOf(StateManager stateManager) {
        return stateManager.currentState;
    }

    private StateManager() {
        // keeps a reference to MobileQQ for the dalvik verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        // The handler and the poll task are both handed this manager, and the manager starts in
        // the none state, which is also what reset falls back to.
        uiHandler = new StateHandler(this);
        pollTask = new StatePollRunnable(this);
        noneState = new NoneState();
        currentState = noneState;
    }

    static public StateManager getInstance() {
        if (instance == null) {
            instance = new StateManager();
        }

        return instance;
    }

    /**
     * Only swaps the reference; no pause, release or other hook of the old or new state runs here.
     */
    public void setState(State state) {
        currentState = state;
    }

    public State getCurrentState() {
        return currentState;
    }

    public NoneState getNoneState() {
        if (noneState == null) {
            noneState = new NoneState();
        }
        return noneState;
    }

    /**
     * Each getter builds its state on first use and returns that same object afterwards, until
     * release, or reset for the preview state, nulls the field.
     */
    public RecordState getRecordState() {
        if (recordState == null) {
            recordState = new RecordState();
        }
        return recordState;
    }

    public IdleState getIdleState() {
        if (idleState == null) {
            idleState = new IdleState();
        }
        return idleState;
    }

    public PreviewState getPreviewState() {
        if (previewState == null) {
            previewState = new PreviewState();
        }
        return previewState;
    }

    public State getDeleteState() {
        if (deleteState == null) {
            deleteState = new DeleteState();
        }

        return deleteState;
    }

    /**
     * Pauses and releases the none, idle and preview states, then unhooks views and devices; the
     * record and delete states, uin, recordTime and the views from initViews are left as they are.
     */
    public void reset() {
        if (noneState != null) {
            noneState.pause();
            noneState.release();
        }
        if (idleState != null) {
            idleState.pause();
            idleState.release();
        }
        if (previewState != null) {
            previewState.pause();
            previewState.release();
        }
        // Only the preview state is dropped here, so getPreviewState builds a fresh one next time;
        // the none and idle objects are kept after being released.
        previewState = null;
        currentState = noneState;
        recordActivity = null;
        timeText = null;
        topContainer = null;
        bottomView = null;
        topView = null;
        previewView = null;
        containerView = null;
        bottomContainer = null;
        if (progressBar != null) {
            progressBar.release();
        }
        progressBar = null;

        audioCapture = null;
        cameraPreview = null;

        zoomLevel = 0;
        videoPath = null;
        tempPath = null;
    }

    /**
     * Brings the shared views in line with the recorded length: the time label shows whole
     * seconds rounded up, and the progress bar shows once something is recorded.
     */
    public void refreshViews() {
        if (timeText != null) {
            // The cast binds before the division, so whole seconds are truncated and then bumped
            // by any remainder: 2500 ms gives 2 with remainder 500, shown as 3; 3000 ms shows 3; 0
            // shows 0.
            long sec = (long) recordTime / 1000;
            if (recordTime % 1000 > 0) {
                sec++;
            }
            timeText.setText(sec + "\"");
        }
        // The bar is only ever made visible here; a zero length leaves its visibility as it was.
        if (progressBar != null && recordTime > 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends the recording screen: every state built so far lets go of its devices, pending
     * messages are dropped and the shared fields are cleared.
     */
    public void release() {
        // destroy runs on every state built so far, including record and delete, which reset does
        // not touch; the handler's queue is emptied next so no queued message reaches a torn-down
        // state.
        State[] states = { noneState, recordState, idleState, previewState, deleteState };
        for (State state : states) {
            if (state != null) {
                state.destroy();
            }
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        reset();
        // With previewState already dropped in reset, every getter except getNoneState builds a
        // fresh state next time, and noneState stays current.
        recordState = null;
        idleState = null;
        deleteState = null;
        recordTime = 0;
    }

    /**
     * Relies on uiHandler, which the constructor always sets.
     */
    public void post(Runnable runnable) {
        uiHandler.post(runnable);
    }

    /**
     * Does nothing while videoPath is null or empty; otherwise the poll task is removed and posted
     * again with a 500 ms delay, so quick repeated calls restart the wait instead of queuing
     * several polls.
     */
    public void schedulePoll() {
        if (!TextUtils.isEmpty(this.videoPath)) {
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(pollTask);
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").postDelayed(pollTask, 500L);
        }
    }
}
