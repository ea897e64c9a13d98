/*
 * Plays the recorded video as the preview step of a screen driven by the shared StateManager,
 * which owns the container, buttons and UI handler that every state works on. init builds the
 * player or reuses it, puts it in the touch container as the only child, and sets the shared
 * buttons for preview: the record button is enabled and selected, while cancel and next are
 * disabled. pause and release pass straight to the player. nextState, which back also reaches,
 * tears the player down, puts the camera preview back into the container and hands control to the
 * idle state. Codec events with id 67108873 are posted to the UI handler as a ShowVideoRunnable.
 */
package com.syteria.video.activity;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.syteria.util.ViewUtils;
import com.tencent.maxvideo.common.MessageStruct;
import com.tencent.maxvideo.mediadevice.AVCodec;
import com.tencent.mobileqq.shortvideo.mediaplay.TMMSWVideoView;

import mqq.app.MobileQQ;

import unnamed.ShowVideoRunnable;

public class PreviewState extends State {
	/**
	 * Null before the first init and again after release; init builds a new player only while this
	 * is null.
	 */
	private TMMSWVideoView videoView;
	private StateManager stateManager;

	public PreviewState() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}

	@Override
	public void init() {
		if (QZLog.isDebugEnabled()) {
			QZLog.log("PreviewState", 2, "init");
		}
		stateManager = StateManager.getInstance();
		// The player is built once per preview and kept across later init calls of that preview,
		// which only reattach and resume it.
		if (videoView == null) {
			videoView = new TMMSWVideoView(MobileQQ.getContext());
			videoView.setVideoPath(stateManager.videoPath);
			videoView.mIsQQ = false;
			videoView.start();
		}
		// On a repeat init the player is still in this container, so clearing first lets addView
		// succeed; Android throws if a view that already has a parent is added again.
		stateManager.touchContainer.removeAllViews();
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		stateManager.touchContainer.addView(videoView, lp);
		stateManager.touchContainer.setVisibility(View.VISIBLE);
		// Runs on every init, including the first one right after start, so a player that pause
		// left idle plays again.
		videoView.onResume();
		ClickReport.report("", "", "", true, new String[] { "43", "2" });
		stateManager.cameraPreview.setVisibility(View.INVISIBLE);
		stateManager.panelView.setVisibility(View.GONE);
		stateManager.button.setEnabled(true);
		stateManager.button.setVisibility(View.VISIBLE);
		stateManager.button.setSelected(true);
		stateManager.cancelButton.setEnabled(false);
		stateManager.nextView.setEnabled(false);
	}

	@Override
	public void pause() {
		if (videoView != null) {
			videoView.onPause();
		}
	}

	@Override
	public void release() {
		if (videoView != null) {
			videoView.stop();
			videoView.release();
			videoView = null;
		}
	}

	@Override
	public boolean onBackPressed() {
		// Whatever the input, this state leaves for idle; returning true marks the back press as
		// handled.
		nextState(0);
		return true;
	}

	@Override
	public void nextState(int nextState) {
		// Pause, then release (stop, free, null out) must come before the view swap, so the player
		// is gone before the container is cleared.
		videoView.onPause();
		release();
		// stateManager is set only by init; without it the player is still released, but the
		// screen is left as it is.
		if (stateManager == null) {
			QZLog.warn("PreviewState", "nextState, mStateMgr is null");
			return;
		}
		try {
			stateManager.touchContainer.removeAllViews();
			stateManager.touchContainer.setVisibility(View.GONE);
			// The camera preview goes back with its own layout params, so it keeps the size it had
			// before the preview.
			ViewGroup.LayoutParams params = stateManager.cameraPreview
					.getLayoutParams();
			stateManager.touchContainer
					.addView(stateManager.cameraPreview, params);
			stateManager.touchContainer.setVisibility(View.VISIBLE);
			// The idle state is made current and then initialized; any exception from the swap or
			// from idle's init is logged and not thrown.
			State state = stateManager.getIdleState();
			stateManager.setState(state);
			state.init();
		} catch (Exception e) {
			QZLog.error("PreviewState", "nextState Exception", e);
		}
	}

	@Override
	public void onAVCodecEvent(AVCodec.AVCodecCallback callback, MessageStruct messageStruct) {

		switch (messageStruct.mId) {
		case 67108873:
			if(stateManager!=null&&stateManager.uiHandler!=null)
			{
				stateManager.uiHandler.post(new ShowVideoRunnable(this));
			}
		}
	}

}
