/*
 * Runs the video-recording screen. It passes the layout's views to the shared StateManager
 * singleton and registers itself with the codec, timer, error center, storage manager and event
 * center. It then forwards clicks, touches, the back key, timer ticks, codec events and bus events
 * to the manager's current State, which decides what happens. While a take runs, the static
 * Lock.locked flag set by the states blocks clicks. quitRecording releases the state manager,
 * recorder, codec and storage and then finishes, and the nulled mStateManager turns later
 * forwarded callbacks into no-ops; saveCoverImage turns one frame of a recording directory into a
 * JPEG cover.
 */
package com.syteria.video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.hdasync.HdAsync;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.syteria.video.common.ErrorCenter;
import com.syteria.video.common.ErrorCenter.ErrorHandleCallback;
import com.syteria.video.common.GloableValue;
import com.syteria.video.common.TCTimer;
import com.syteria.video.common.TCTimer.TCTimerCallback;
import com.syteria.video.mediadevice.CameraPreview;
import com.syteria.video.mediadevice.CodecParam;
import com.syteria.video.mediadevice.Lock;
import com.syteria.video.mediadevice.RecordManager;
import com.syteria.video.mediadevice.StorageManager;
import com.syteria.video.mediadevice.StorageManager.OnSdCardChangedListener;
import com.syteria.video.utils.QZonePluginUtil;
import com.syteria.video.widget.TCProgressBar;
import com.tencent.maxvideo.activity.CoverNative;
import com.tencent.maxvideo.common.MessageStruct;
import com.tencent.maxvideo.mediadevice.AVCodec;
import com.tencent.mobileqq.shortvideo.util.ImageUtil;
import com.tencent.mobileqq.shortvideo.util.VidUtil;
import com.tencent.widget.ActionSheet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import mqq.app.MobileQQ;

import unnamed.CreateMainThreadAction;
import unnamed.CreateWorkerFollowAction;
import unnamed.CreateWorkerAction;
import unnamed.DoneMainThreadAction;
import unnamed.DoneWorkerAction;
import unnamed.DiscardSheetListener;
import unnamed.ErrorDialogRunnable;
import com.syteria.R;

public class RecordActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, Observer,
    ErrorCenter.ErrorHandleCallback, TCTimer.TCTimerCallback, StorageManager.OnSdCardChangedListener,
    AVCodec.AVCodecCallback
{
    public static final String TAG = RecordActivity.class.getSimpleName();

    private static final int REQUEST_TRIM = 9000;

    /**
     * Same value as State.MSG_CAMERA_FOCUS, so the delayed focus message posted in
     * dispatchTouchEvent matches the case State.handleMessage handles.
     */
    private static final int MSG_FOCUS = 10002;

    /**
     * Shared singleton set in onCreate and nulled by quitRecording, which is why each forwarding
     * method checks it for null first.
     */
    private StateManager mStateManager;
    private Button mBackButton;
    private Button mDoneButton;
    private ProgressBar mProgressBar;
    private TCProgressBar mTCProgressBar;
    private ViewGroup mHiddenView;
    private ViewGroup mPanelView;
    private ViewGroup mTouchContainer;
    private ViewGroup mBottomPanel;
    private TextView mTextView;
    private ImageView mImageView;
    private ImageView mActionImage;
    private ImageView mLightButton;
    private TextView mHint;
    private TextView mHintSpace;

    private ActionSheet mActionSheet;

    /**
     * Window-coordinate bounds of the touch container, computed on the first dispatched touch and
     * reused after that.
     */
    private Rect mTouchRect;

    public RecordActivity()
    {
        // When the flag is set, the class literal makes the runtime load that class while this
        // activity is constructed.
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            System.out.print(MobileQQ.class);
        }
    }

    /**
     * Static accessors give code outside this class the private fields; getStateManager returns
     * null once quitRecording has run.
     */
    public static ProgressBar getProgressBar(RecordActivity recordActivity)
    {
        return recordActivity.mProgressBar;
    }

    public static StateManager getStateManager(RecordActivity recordActivity)
    {
        return recordActivity.mStateManager;
    }

    /**
     * Public entry to saveCoverImage; returns the written JPEG path or null.
     */
    public static String extractCover(int frameIndex, String absolutePath, int width, int height)
    {
        return saveCoverImage(frameIndex, absolutePath, width, height);
    }

    /**
     * Whether Next opens the trim screen; read from the videoPluginSupportTrim extra, true when
     * the key is absent.
     */
    private boolean mEnableTrim;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record);

        // The launching intent must carry an extras bundle, because getBoolean is called on it
        // directly.
        Bundle bundle = this.getIntent().getExtras();
        mEnableTrim = bundle.getBoolean ("videoPluginSupportTrim", true);

        mStateManager = StateManager.getInstance();

        // initViews fills the StateManager fields the states read, such as the progress bar,
        // camera preview and recorder, so it comes before anything below that can reach a state.
        initViews();

        // These callbacks are undone in quitRecording. onDestroy also removes the codec and SD
        // listeners.
        RecordManager.getInstance().getAVCodec().addCodecCallback(this);
        StorageManager.getInstance().addListener(this);
        RecordManager.getInstance().getRecordController().setTimerCallback(this);
        RecordManager.getInstance().getErrorCenter().setErrorHandleCallback(this);
        RecordManager.getInstance().getRecordController().prepare();
        
        // Two actions are bound to the shared normal handler thread's looper and the third to the
        // main looper.
        Looper looper = QzoneHandlerThreadFactory.getHandlerThreadLooper("Normal_HandlerThread");
        HdAsync.create(this)
        .addAction(new CreateWorkerAction(this, looper))
        .addAction(new CreateWorkerFollowAction(this, looper))
        .addAction(new CreateMainThreadAction(this, Looper.getMainLooper()))
        .start();
    }
    
    @Override
    public boolean IIsWrapContent()
    {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void initViews()
    {
        mBackButton = (Button)this.findViewById(R.id.back);
        mBackButton.setOnClickListener(this);
        mBackButton.setText(2131362731);

        mDoneButton = (Button)this.findViewById(R.id.done);
        mDoneButton.setOnClickListener(this);
        mDoneButton.setText("完成");

        mTextView = (TextView)this.findViewById(R.id.next);
        mTextView.setOnClickListener(this);

        mImageView = (ImageView)this.findViewById(R.id.bottomLeft);
        mImageView.setOnClickListener(this);
        mImageView.setEnabled(false);

        mLightButton = (ImageView)this.findViewById(R.id.lightBtn);
        mLightButton.setSelected(false);
        mLightButton.setOnClickListener(this);

        mActionImage = (ImageView)this.findViewById(R.id.actionImage);
        mActionImage.setOnTouchListener(this);
        mActionImage.setOnClickListener(this);

        mTCProgressBar = (TCProgressBar)this.findViewById(R.id.progress);
        mTCProgressBar.setMax(15, CodecParam.MAX_VIDEO_REC_TIME);// 设置总时间
        mTCProgressBar.setMinTime(CodecParam.MIN_ACCEPT_VIDEO_REC_TIME); // 设置最小时间
        // Kept invisible and reset until a state shows it; onResume resets it again.
        mTCProgressBar.setVisibility(View.INVISIBLE);
        mTCProgressBar.reset();

        mHint = (TextView)this.findViewById(R.id.hint);
        mHint.setVisibility(View.GONE);

        mHintSpace = (TextView)this.findViewById(R.id.hint_space);
        mHintSpace.setVisibility(View.GONE);

        mHiddenView = (ViewGroup)this.findViewById(R.id.hidden_container);
        mHiddenView.setVisibility(View.GONE);

        mTouchContainer = (ViewGroup)this.findViewById(R.id.touchContainer);
        mTouchContainer.setOnTouchListener(this);

        mPanelView = (ViewGroup)this.findViewById(R.id.panel);
        mPanelView.setVisibility(View.GONE);

        mBottomPanel = (ViewGroup)this.findViewById(R.id.bottom);

        mProgressBar = (ProgressBar)this.findViewById(R.id.principal);

        // One preview is shared: the record controller gets it, and StateManager.cameraPreview
        // holds it for the pinch and focus handling in dispatchTouchEvent and State.handleMessage.
        CameraPreview cameraPreview = new CameraPreview(this);
        this.registerEvents();
        
        RecordManager.getInstance().getRecordController().setCameraPreview(cameraPreview);

        // Each view goes to the singleton so the states can show, hide and update them without
        // holding this activity; recordActivity is set too so they can call back.
        mStateManager.actionImage = this.mActionImage;
        mStateManager.lightButton = this.mLightButton;
        mStateManager.nextView = this.mTextView;
        // The recorded length's label, which the modes keep up to date.
        mStateManager.timeText = (TextView)this.findViewById(R.id.recordTime);
        mStateManager.bottomLeftImage = this.mImageView;
        mStateManager.progressBar = this.mTCProgressBar;
        mStateManager.doneButton = this.mDoneButton;
        mStateManager.touchContainer = this.mTouchContainer;
        mStateManager.panelView = this.mPanelView;
        mStateManager.hiddenView = this.mHiddenView;
        mStateManager.bottomPanel = this.mBottomPanel;
        mStateManager.hintSpace = this.mHintSpace;
        mStateManager.hint = this.mHint;
        mStateManager.recordActivity = this;
        mStateManager.cameraPreview = cameraPreview;
        mStateManager.recorder = RecordManager.getInstance().getRecordController();
        mStateManager.uin = LoginData.getInstance().getUin();
    }

    private void registerEvents()
    {
    	// IDs 3, 4, 5, 6, 9, 12 and 13 of the QzoneVideo source come in through addUIObserver and
    	// ID 17 through addObserver; both paths end in the current state's onEvent.
    	EventCenter.getInstance().addUIObserver(this, "QzoneVideo", new int[]{3, 4, 5, 6, 9, 12, 13});

    	EventCenter.getInstance().addObserver(this, "QzoneVideo", 17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled result is ignored and the screen stays open. For the trim request, RESULT_OK
        // makes this screen report RESULT_CANCELED to its own caller and close; any other code
        // leaves it open.
        if (resultCode != RESULT_CANCELED)
        {
            switch (requestCode)
            {
                case REQUEST_TRIM:
                    if (resultCode == RESULT_OK)
                    {
                        this.setResult(RESULT_CANCELED); 
                        this.quitRecording();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // GloableValue.init runs on every resume before the state is re-initialised;
        // onSdCardChanged and quitRecording clear it, and onDestroy destroys it.
        GloableValue.init();

        if (mStateManager != null && mStateManager.getCurrentState() != null)
        {
            // After a pause in which RecordState switched to the idle state, the idle state is the
            // one re-initialised here.
            mStateManager.getCurrentState().init();
        }

        this.mProgressBar.setVisibility(View.GONE);

        this.mTCProgressBar.reset();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        if (mStateManager != null && mStateManager.getCurrentState() != null)
        {
            // For RecordState this stops capture and switches to the idle state, so a take does
            // not go on while the screen is paused.
            mStateManager.getCurrentState().pause();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Removes the same codec callback and SD listener as quitRecording, for when the activity
        // is destroyed without it.
        RecordManager.getInstance().getAVCodec().removeCodecCallback(this);
        StorageManager.getInstance().removeListener(this);

        GloableValue.destroy();
    }

    @Override
    public void onClick(View v)
    {
        // Every click is dropped while Lock.locked is set, which RecordState holds for the length
        // of a take.
        if (!Lock.locked)
        {
            switch (v.getId())
            {
                case R.id.back:
                {
                    if (mStateManager != null && mStateManager.getCurrentState() != null)
                    {
                        mStateManager.getCurrentState().handleBack();
                    }
                    break;
                }

                case R.id.done:
                {
                    // Done bypasses the state machine and runs the finishing actions directly.
                    this.processRecording();
                    break;
                }

                case R.id.lightBtn:
                {
                    if (mStateManager != null && mStateManager.getCurrentState() != null)
                    {
                        // The current state gets the view ID and picks its own transition from it.
                        mStateManager.getCurrentState().nextState(v.getId());
                    }
                    break;
                }

                case R.id.next:
                {
                	this.goNext();
                    break;
                }

                case R.id.bottomLeft:
                {
                    if (mStateManager != null && mStateManager.getCurrentState() != null)
                    {
                        mStateManager.getCurrentState().nextState(v.getId());
                    }
                    break;
                }
            }
        }
    }

    public void goNext()
    {
        ClickReport.report("", "", "", true, new String[]{"355", "4"});

        // With trimming on, onActivityResult decides what follows from the trim screen's result.
        if (mEnableTrim)
        {
            Intent intent = new Intent(RecordActivity.this, TrimVideoActivity.class);
            this.startActivityForResult(intent, REQUEST_TRIM);
        }
        else
        {
        	// Without trimming, the recording is handed on directly and the recorder closes, letting
        	// go of its modes and devices as after the trim screen.
        	QZonePluginUtil.finishRecord(RecordActivity.this);
        	RecordActivity.this.quitRecording();
        }
    }

	private void processRecording()
	{
		// Shows the spinner, then runs the finishing work on the shared background looper followed
		// by a main-thread action; onResume hides the spinner again.
		this.mProgressBar.setVisibility(View.VISIBLE);
		Looper looper = QzoneHandlerThreadFactory.getHandlerThreadLooper("Normal_HandlerThread");
		HdAsync.create(this)
			.addAction(new DoneWorkerAction(this, looper))
			.addAction(new DoneMainThreadAction(this, Looper.getMainLooper()))
			.start();
	}
	
    /**
     * Takes the first .vf entry in the directory absolutePath, reads frame frameIndex into a YUV
     * buffer, converts it to RGB and writes a quality-60 JPEG, named from the directory's
     * generated vid, under GloableValue.coverDir. Returns null when the path is no directory,
     * holds no .vf file, the native open or frame read fails, or the bitmap cannot be built.
     */
    private static String saveCoverImage(int frameIndex, String absolutePath, int width, int height)
    {
        // A YUV 4:2:0 frame takes 1.5 bytes per pixel: 640x480 gives 307200 pixels and a
        // 460800-byte buffer, while the RGB buffer holds one int per pixel.
        byte[] data = new byte[(width * height) * 3 / 2];
        int[] buff = new int[width * height];

        File file = new File(absolutePath);
        String maxVideoPath = null;
        if (file.exists() && file.isDirectory())
        {
            // File.list gives no fixed order, so with several .vf files any one of them may be
            // chosen.
            String[] files = file.list();
            if (files != null)
            {
                for (String s : files)
                {
                    if (s.endsWith(".vf"))
                    {
                        maxVideoPath = absolutePath + File.separator + s;
                        break;
                    }
                }
            }
        }
        
        if (maxVideoPath == null)
        {
            return null;
        }
        
        long frameInfo = CoverNative.openFile(maxVideoPath);

        // A zero handle means the native open failed. If frame extraction fails afterwards, the
        // handle is closed before returning.
        if (frameInfo == 0)
        {
            return null;
        }
        else if (CoverNative.getFrameYuv(frameInfo, null, frameIndex, data, width, height))
        {
            // The native handle is closed as soon as the frame is in data, before conversion and
            // encoding.
            CoverNative.closeFile(frameInfo);
            ImageUtil.yuvToRgb(buff, data, width, height);

            Bitmap bitmap = null;
            try
            {
                // RGB_565 uses two bytes per pixel; any failure here, including OutOfMemoryError,
                // is caught as Throwable and yields null.
                bitmap = Bitmap.createBitmap(buff, width, height, Bitmap.Config.RGB_565);
                if (bitmap == null)
                {
                    return null;
                }
            }
            catch (Throwable e)
            {
                return null;
            }

            // The name depends on the directory and not on frameIndex, so a second cover for the
            // same recording replaces the first.
            String fileName = GloableValue.coverDir + File.separator + VidUtil.generateVid(file) + ".jpg";
            File mCoverFile = new File(fileName);
            BufferedOutputStream output = null;

            try
            {
                output = new BufferedOutputStream(new FileOutputStream(mCoverFile));
                if (bitmap != null)
                {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, output);
                    output.flush();
                }
            }
            catch (FileNotFoundException e)
            {
                return fileName;
            }
            catch (IOException e)
            {
                return fileName;
            }
            finally
            {
                try
                {
                    if (output != null)
                    {
                        output.close();
                    }
                }
                catch (IOException e)
                {
                    // the path is returned even if closing fails
                }
            }
            return fileName;
        }

        // Reached only when getFrameYuv fails, and the open handle must still be closed.
        CoverNative.closeFile(frameInfo);
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // With a current state its handleBack result is returned as the key result and super is
        // skipped; without one the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (mStateManager != null && mStateManager.getCurrentState() != null)
            {
                return mStateManager.getCurrentState().handleBack();
            }
        }

        return super.onKeyDown(keyCode, event);//其他按键中转给上级
    }

    public void showDiscardDialog()
    {
        // With nothing recorded there is nothing to lose, so the screen closes without asking.
        if (mStateManager.recordTime == 0)
        {
            this.quitRecording();
        }
        else
        {
            // One sheet is reused; the title, buttons and listener are added only when it is
            // created.
            if (mActionSheet == null)
            {
                mActionSheet = ActionSheet.create(this);
                mActionSheet.setMainTitle("是否放弃录制?");
                mActionSheet.addButton("放弃", 3);
                mActionSheet.addCancelButton("取消");
                mActionSheet.setOnButtonClickListener(new DiscardSheetListener(this));
            }

            mActionSheet.show();
        }
    }

    /**
     * Releases, in order, the state manager, the recorder and its timer hook, the codec, the
     * storage listener, RecordManager, the shared globals, the discard sheet and storage, then
     * finishes the activity.
     */
    public void quitRecording()
    {
        if(QZLog.isLoggable())
        {
            QZLog.log(TAG, 2, "quit");
        }

        if (mStateManager != null)
        {
            mStateManager.release();
        }

        // Nulling the field makes each later forwarded callback a no-op, since each checks
        // mStateManager first.
        mStateManager = null;

        RecordManager.getInstance().getRecordController().release();
        // Detaching the timer callback keeps ticks from arriving at this finishing activity.
        RecordManager.getInstance().getRecordController().setTimerCallback((TCTimer.TCTimerCallback)null);

        RecordManager.getInstance().getAVCodec().removeCodecCallback(this);
        RecordManager.getInstance().getAVCodec().recycle();

        StorageManager.getInstance().removeListener(this);
        RecordManager.getInstance().release();

        GloableValue.clear();
        
        if(mActionSheet != null)
        {
            mActionSheet.dismiss();
        }

        StorageManager.getInstance().release();
        this.finish();
    }

    @Override
    public void onAVCodecEvent(AVCodec.AVCodecCallback callback, MessageStruct event)
    {
        if(QZLog.isLoggable())QZLog.log(TAG, 2, "onAVCodecEvent");

        if (mStateManager != null && mStateManager.getCurrentState() != null)
        {
            mStateManager.getCurrentState().onAVCodecEvent(callback, event);
        }
    }

    /**
     * Warnings from the error center are dropped.
     */
    @Override
	public void onWarning(int errCode, String errMsg)
	{
    	// do nothing
	}

	@Override
	public void onFatalError(final int errCode, final String errMsg)
	{
		if (QZLog.isLoggable())
	    {
	        QZLog.log(TAG, 2, "showErroDialog, errCode=" + errCode + ", errMsg=" + errMsg);
	    }

	    // runOnUiThread runs the runnable at once on the UI thread and posts it otherwise, so this
	    // can be called from any thread, as onSdCardChanged does.
	    RecordActivity.this.runOnUiThread(new ErrorDialogRunnable(this, errMsg));
	}

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (v.getId())
        {
            case R.id.actionImage:
            {
                // Touches after quitRecording or without a current state are ignored. ACTION_DOWN
                // advances any state; ACTION_UP only stops an active RecordState.
                if (mStateManager != null && mStateManager.getCurrentState() != null
                    && mStateManager.actionImage.isEnabled())
                {       
                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                        {
                            mStateManager.getCurrentState().nextState(v.getId());
                            break;
                        }

                        case MotionEvent.ACTION_UP:
                        {
                            if (mStateManager.getCurrentState() instanceof RecordState)
                            {
                                mStateManager.getCurrentState().nextState(v.getId());
                            }
                            break;
                        }
                    }
                }

                break;
            }
        }

        // Returning false lets the view go on with its own handling, so the action image's click
        // listener still sees the gesture.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        int pointerCount = ev.getPointerCount();
        // While a take holds the lock, ACTION_CANCEL is consumed here before any view receives it.
        if (Lock.locked && ev.getAction() == MotionEvent.ACTION_CANCEL)
        {
            return true;
        }
        else
        {
            // touches inside the container: multi-touch goes to the preview, a single press schedules a focus
            if (mTouchRect == null)
            {
                int[] xy = new int[2];
                // The container's window position plus its size gives the rectangle: a container
                // at (0, 120) sized 720x960 gives (0, 120, 720, 1080).
                StateManager.getInstance().touchContainer.getLocationInWindow(xy);
                if (xy != null)
                {
                    int left = xy[0];
                    int right = left + StateManager.getInstance().touchContainer.getWidth();
                    int top = xy[1];
                    int bottom = top + StateManager.getInstance().touchContainer.getHeight();
                    mTouchRect = new Rect(left, top, right, bottom);
                }
            }
            // Events at activity level carry window-relative coordinates, matching
            // getLocationInWindow.
            if (mTouchRect != null && mTouchRect.contains((int)ev.getX(), (int)ev.getY()))
            {
                if (pointerCount > 1)
                {
                    // Two or more pointers go only to the preview, and its result is returned
                    // without dispatching to the views.
                    return StateManager.getInstance().cameraPreview.handleTouch(ev);
                }
                else
                {
                    switch (ev.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                        {
                            // A single press schedules a focus 500 ms later with a copy of the
                            // event, which State.handleMessage recycles; while one is pending,
                            // further presses add none, so rapid taps give one focus.
                            if (!StateManager.getInstance().uiHandler.hasMessages(MSG_FOCUS))
                            {
                                Message msg = Message.obtain();
                                msg.what = MSG_FOCUS;
                                msg.obj = MotionEvent.obtain(ev);
                                StateManager.getInstance().uiHandler.sendMessageDelayed(msg, 500);
                            }
                            else
                            {
                                if (QZLog.isLoggable())
                                {
                                    QZLog.log("State", 2, "dispatchTouchEvent, already has focus message");
                                }
                            }
                            break;
                        }
                    }

                    // The press is still dispatched, so the action image and other children
                    // receive it as well.
                    return super.dispatchTouchEvent(ev);
                }
            }
            else
            {
            	return super.dispatchTouchEvent(ev);
            }
        }
    }

    @Override
    public void onEventUIThread(Event event)
    {
        if (mStateManager != null && mStateManager.getCurrentState() != null)
        {
            mStateManager.getCurrentState().onEvent(event);
        }
    }

    @Override
    public void onEventBackgroundThread(Event event)
    {
        // Same forwarding as onEventUIThread; ID 17 reaches the state's onEvent through this path.
        if (mStateManager != null && mStateManager.getCurrentState() != null)
        {
        	mStateManager.getCurrentState().onEvent(event);
        }
    }

	@Override
	public int onTick(TCTimer.TCTimerCallback callback, boolean reachTheMaxDuration, int count, int totalCount)
	{
		// Returns -1 for a tick meant for another callback and 0 otherwise, whether or not a state
		// is present.
		int ret = -1;
        if (callback != this)
        {
            return ret;
        }

        ret = 0;
        if (mStateManager != null && mStateManager.getCurrentState() != null)
        {
            mStateManager.getCurrentState().onTimeExpire(callback, reachTheMaxDuration, count, totalCount);
        }

        return ret;
	}

	@Override
    public void onSdCardChanged(int sdCardStatus, String path)
    {
        if (QZLog.isLoggable())
        {
            QZLog.log(TAG, 2, "onSdCardChanged, type=" + sdCardStatus + ", path=" + path);
        }

        // Globals are cleared and any running take is stopped on every status change, not only on
        // removal.
        GloableValue.clear();

        if (mStateManager != null && mStateManager.getCurrentState() != null)
        {
            mStateManager.getCurrentState().pause();
        }

        // Status 0 is treated as removal, and the fatal path shows the error dialog with the exit
        // message.
        if (sdCardStatus == 0)
        {
        	onFatalError(0, "SD卡被移除，短视频将退出");
        }
    }
}
