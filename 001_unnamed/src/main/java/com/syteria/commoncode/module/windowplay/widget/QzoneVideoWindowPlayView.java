/*
 * Hosts a floating video window. The constructor inflates a layout into this frame and adds a
 * WindowPlayVideo at the back of the video container. That video gets size, touch and click
 * listeners that each hold this view. setData turns a recommend item into play info, optionally
 * switches the player surface or queues the video with BaseVideoManager, then computes a window
 * size from the video size and posts a resize task to the UI thread. Static accessors take the
 * view as a parameter and return its private container, control bar and margins, and the cover
 * helpers size and toggle a cover over the video.
 */
package com.syteria.commoncode.module.windowplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ViewUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManagerUtils;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;
import com.tencent.mobileqq.qzoneplayer.video.WindowPlayVideo;
import com.tencent.mobileqq.qzoneplayer.video.WindowPlayVideoCover;
import com.tencent.util.Pair;

import java.util.LinkedList;

import mqq.app.MobileQQ;

import unnamed.WindowPlayClickListener;
import unnamed.WindowPlayResizeTask;
import unnamed.WindowPlaySizeListener;
import unnamed.WindowPlayTouchListener;

/**
 * 窗口播放视频控件
 */
public class QzoneVideoWindowPlayView extends FrameLayout
{
    private static final String TAG = "QzoneVideoWindowPlayView";
    private RelativeLayout rootLayout;
    private RelativeLayout videoContainer; //视频播放布局
    private WindowPlayVideo videoView;
    private WindowPlayVideo.OnVideoTouchedListener onVideoTouchedListener;
    private TextView coverView; //视频封面
    private TextView controlBarView;
    /**
     * Static finals, so these are read once when the class is initialised and do not follow later
     * display changes; both margins are 30 dp converted to pixels.
     */
    private static final int SCREEN_WIDTH = ViewUtils.getScreenWidth();
    private static final int SCREEN_HEIGHT = ViewUtils.getScreenHeight();
    private static final int STATUS_BAR_HEIGHT = ViewUtils.getStatusBarHeight(BaseApplicationImpl.getContext());
    private static final int WINDOW_MARGIN_X = ViewUtils.dpToPx(30f);
    private static final int WINDOW_MARGIN_Y = ViewUtils.dpToPx(30f);

    public static int getWindowMarginX() { return WINDOW_MARGIN_X; }
    public static int getWindowMarginY() { return WINDOW_MARGIN_Y; }
    public static TextView getControlBarView(QzoneVideoWindowPlayView view) { return view.controlBarView; }
    public static void postViewDimensions(QzoneVideoWindowPlayView view, int w, int h) { view.postDimensions(w, h); }
    /**
     * Unboxes both values, so neither may be null; otherwise it posts the same resize as
     * postViewDimensions.
     */
    public static void forwardDimensions(QzoneVideoWindowPlayView view, Integer w, Integer h) { view.postDimensions(w.intValue(), h.intValue()); }
    /** The frame around the video that the resize tasks fit to the video size. */
    public static View getInfoView(QzoneVideoWindowPlayView view) { return view.videoContainer; }
    /**
     * Returns the same video container as getInfoView.
     */
    public static View getTitleView(QzoneVideoWindowPlayView view) { return view.videoContainer; }
    /** The touch area at the window's top-left corner that closes the window. */
    public static int getCoverWidth() { return WINDOW_MARGIN_X; }
    /**
     * Like getCoverWidth, this returns a window margin, here WINDOW_MARGIN_Y.
     */
    public static int getCoverHeight() { return WINDOW_MARGIN_Y; }
    /** Sizes the cover to the window size computed for the video, on the UI thread. */
    public static void applyCoverSizeOf(final QzoneVideoWindowPlayView view, final int w, final int h) {
        PlayerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = view.coverView.getLayoutParams();
                // Non-positive sizes, such as a 0 by 0 window for a video with no known size,
                // leave the cover's size unchanged, and nothing is applied when the cover has no
                // layout params.
                if (params != null && w > 0 && h > 0) {
                    params.width = w;
                    params.height = h;
                    view.coverView.setLayoutParams(params);
                }
            }
        });
    }


    public QzoneVideoWindowPlayView(Context context)
    {
        super(context);
        // Touches the MobileQQ class only when the NotDoVerifyClasses flag is set; the other two
        // constructors skip this step.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Created before initView because initView hands this listener to the video view; in the
        // other order the video view would be given null.
        onVideoTouchedListener = new WindowPlayTouchListener(this);
        initView(context);
    }

    public QzoneVideoWindowPlayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        onVideoTouchedListener = new WindowPlayTouchListener(this);
        initView(context);
    }

    public QzoneVideoWindowPlayView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        onVideoTouchedListener = new WindowPlayTouchListener(this);
        initView(context);
    }

    private void initView(Context context) {

        // Inflating with this view as root attaches the layout to this frame, so the lookups below
        // search that inflated tree.
        View root = LayoutInflater.from(context).inflate(2130905046, this);
        rootLayout = (RelativeLayout) root.findViewById(2131370579);
        videoContainer = (RelativeLayout) root.findViewById(2131370580);
        coverView = (TextView) root.findViewById(2131370581);
        controlBarView = (TextView) root.findViewById(2131370583);

        // The video view is built in code rather than inflated, and each of its three listeners
        // receives this window view.
        videoView = new WindowPlayVideo(context);
        videoView.setOnVideoSizeChangeListener(new WindowPlaySizeListener(this));
        videoView.setOnVideoTouchedListener(onVideoTouchedListener);
        videoView.setVideoClickedListener(new WindowPlayClickListener(this));

        RelativeLayout.LayoutParams videoLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Index 0 makes the video the first child of the container, so the container's other
        // children draw over it.
        videoContainer.addView(videoView, 0, videoLp);
    }


    /**
     *
     * 配置播放器UI内容
     *
     * @param data 视频相关信息
     * @param checkSurface 是否检查surface
     * @param queueForPlay 如果没获取到surface，是否加入播放队列
     */
    public void setData(QzoneVideoRecommendListAdapter.VideoItemData data, boolean checkSurface, boolean queueForPlay) {

        // Without play info nothing changes: no player update, no queueing and no resize.
        if (videoView == null || data == null || data.info == null) {
            return;
        }
        VideoPlayInfo videoPlayInfo = VideoRecommendInfo.convertToVideoPlayInfo(data.info);
        videoView.setVideoPlayInfo(videoPlayInfo);
        BaseVideoManagerUtils.ChangeSurfaceResult changeSurfaceResult = null;
        // The surface is switched only on request; when that is skipped, the result stays null.
        if (checkSurface) {
            changeSurfaceResult = BaseVideoManagerUtils.changeSurface(videoView);
        }
        // The video is queued as a one-item list when the caller allows queueing and its surface
        // was not switched, either because checking was off or because the switch failed. For
        // example, checkSurface false with queueForPlay true always queues it.
        if ((changeSurfaceResult == null || !changeSurfaceResult.switched) && queueForPlay) {
            LinkedList videos = new LinkedList();
            videos.add(videoView);
            BaseVideoManager.getInstance().onListIdleSingle(videos);
        }
        int width = 0;
        int height = 0;
        //根据视频尺寸设置播放器大小
        if (videoPlayInfo.videoSize != null) {
            // The manager maps the video's pixel size to a window size; without a known video
            // size, 0 by 0 is posted.
            Pair dimens = QzoneVideoWindowPlayManager.calculateWindowSize(videoPlayInfo.videoSize.width, videoPlayInfo.videoSize.height);
            width = (Integer) dimens.first;
            height = (Integer) dimens.second;
        }
        postDimensions(width, height);
    }

    private void postDimensions(int width, int height) {

        // The resize is handed to the UI thread as a WindowPlayResizeTask rather than done inline.
        PlayerUtils.runOnUiThread(new WindowPlayResizeTask(this, width, height));
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {

        // Releases through the shared BaseVideoManager singleton, the same manager that setData
        // queues the video with.
        BaseVideoManager.getInstance().releaseVideo(videoView);
    }

    /**
     * Hands the video back to the player manager before the window is removed.
     */
    public void attachVideoToManager() {
        // Does exactly what releasePlayer does.
        releasePlayer();
    }

    /**
     * 显示封面
     */
    public void showCover() {

        coverView.setVisibility(VISIBLE);
        // The cover copies the video view's current laid-out size, so before the first layout it
        // gets 0 by 0.
        ViewGroup.LayoutParams params = coverView.getLayoutParams();
        params.width = videoView.getWidth();
        params.height = videoView.getHeight();
        coverView.setLayoutParams(params);

        // The flag is also set on the video's own cover, and both the cover and the video view
        // request a new layout.
        videoView.getVideoCover().coverVisible = true;
        videoView.getVideoCover().requestLayout();
        videoView.requestLayout();
    }

    /**
     * 隐藏封面
     */
    public void hideCover() {

        // Unlike showCover, this only clears the flag and requests no layout, and the cover view
        // keeps its last size.
        coverView.setVisibility(GONE);
        videoView.getVideoCover().coverVisible = false;
    }

    /**
     * 设置播放器最大宽度
     * @param maxWidth 最大宽度
     */
    public void setMaxWidth(int maxWidth) {
        // videoView is set in initView by every constructor; this check only guards the call.
        if (videoView != null) {
            videoView.setMaxWidth(maxWidth);
        }
    }
}
