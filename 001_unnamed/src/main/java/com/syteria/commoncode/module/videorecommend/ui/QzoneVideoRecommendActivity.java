/*
 * Runs a full-screen, vertically paged list of recommended videos that can be dismissed by
 * dragging it off screen. The static launchers put a mode, an entry referrer and mode-specific
 * data into an intent. onCreate then reads those extras, builds the views and adapter, seeds the
 * list and sends the first recommend request. Results come back through handleMessage as service
 * results. A page result appends items, stores the paging cursor, the more-pages flag and the
 * business parameters, and redraws the footer. The touch callbacks scroll the container and, on
 * release, either spring it back or fly it out and finish. onActivityResult completes the comment,
 * forward and payment flows, using currentVideoInfo and pendingPosition, which the start methods
 * set beforehand.
 */
package com.syteria.commoncode.module.videorecommend.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.commoncode.module.videorecommend.control.QZoneVideoDepthController;
import com.syteria.commoncode.module.videorecommend.model.TopicFeedData;
import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.commoncode.module.videorecommend.service.QzoneVideoRecommendService;
import com.syteria.commoncode.module.videorecommend.widget.FlingOutContainer;
import com.syteria.commoncode.module.videorecommend.widget.GravityOperationView;
import com.syteria.commoncode.module.videorecommend.widget.PopupText;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListHelper;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendTransformController;
import com.syteria.commoncode.module.videorecommend.widget.UpWaveView;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.OnDetailFeedElementClickListener;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.feed.utils.QZoneFeedUtilInterface;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellRedBonus;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.statistic.AccManager;
import com.syteria.util.QZLog;
import com.syteria.util.RedBonusUtil;
import com.syteria.util.StringUtil;
import com.syteria.util.ToastUtil;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.util.jump.QzoneJumpSpecialFamousSpaceHelper;
import com.syteria.widget.QZonePullToRefreshListView;
import com.syteria.widget.QZoneVideoRecommendPullToRefreshListView;
import com.syteria.widget.RapidCommentExpressionInfo;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.component.animation.rebound.SpringConfig;
import com.tencent.component.animation.rebound.SpringSystem;
import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfoHolder;
import com.tencent.open.appcommon.AppClient;
import com.tencent.widget.ListView;

import common.config.service.QzoneConfig;

import cooperation.qzone.QzonePluginProxyActivity;
import cooperation.qzone.TranslucentActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mqq.app.MobileQQ;

import unnamed.AudioFocusHandler;
import unnamed.FlingOutSpringListener;
import unnamed.FlingTouchListener;
import unnamed.GravityClickListener;
import unnamed.NetworkUnavailableRunnable;
import unnamed.RefreshListener;
import unnamed.VideoRecommendListHelperImpl;
import unnamed.VideoRecommendRotateListener;
import unnamed.WindowSpringListener;
import com.syteria.R;

/**
 * Acts as the click listener for the back and window-play buttons. It also receives the touch
 * callbacks that drive the drag-to-dismiss container, and through sendFeed and dispatchParcel it
 * opens the panels for the share and feed actions.
 */
public class QzoneVideoRecommendActivity extends CustomListViewActivity implements View.OnClickListener,QzoneVideoRecommendTransformController, QZoneFeedUtilInterface {
    /**
     * Only this code is treated as a request to check the scroll position and fetch another page.
     * Every other message is unpacked as a service result and dispatched on the result's own code.
     */
    public static final int LOAD_MORE_WHAT = 69906;//加载更多时的msg_what码
    /**
     * This holds one timestamp for all the launchers together. A launch of any kind is therefore
     * dropped when it comes less than 500 ms after the previous attempt.
     */
    private static long lastClickTime;
    public static final int MODE_FEED = 1;// 信息翻页入口
    public static final int MODE_TOPIC = 2;//话题集入口
    public static final int MODE_VIDEO_LIST = 3;//视频列表入口
    /**
     * None of the switches in this class has a case for modes 4 to 9. The launchers reject these
     * modes with the mismatch toast, and requestVideoRecommend sends nothing for them.
     */
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;
    public static final int MODE_7 = 7;
    public static final int MODE_8 = 8;
    public static final int MODE_9 = 9;
    public static final String LOG_TAG = QzoneVideoRecommendActivity.class.getSimpleName();// 日志相关
    //只从配置读取一次
    private static int windowPlaySupport = -1;
    /**
     * Set in initFlingListener from ViewConfiguration, so the limits are already scaled to the
     * display density.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * Raw screen Y where the current gesture went down. handleTouchRelease measures the drag
     * distance from this point.
     */
    private float touchStartY;
    private Sensor rotationSensor;
    private SensorEventListener sensorListener;
    private SensorManager sensorManager;
    private AudioManager audioManager;
    private OrientationEventListener orientationListener;
    /**
     * Obtained lazily by addVelocitySample. recycleVelocityTracker returns it to the pool and sets
     * it to null, so the next sample obtains a fresh tracker.
     */
    private VelocityTracker velocityTracker;
    private View.OnTouchListener flingTouchListener;
    private View coverView;
    private ImageView coverImage;
    private RelativeLayout titleBarLayout;
    private TextView footerTextView;
    private TopicFeedData topicFeedData;
    private VideoRecommendInfo currentVideoInfo;
    private QzoneVideoRecommendService videoRecommendService;
    private FlingOutContainer flingOutContainer;
    private GravityOperationView gravityOperationView;//屏幕旋转
    private PopupText popupText;
    public QzoneVideoRecommendListAdapter listAdapter;
    private QzoneVideoRecommendListHelper listHelper;
    private UpWaveView upWaveView;//上滑动画
    private BusinessFeedData feedData;
    private QZoneVideoRecommendPullToRefreshListView pullToRefreshListView;
    /**
     * Created on the first call to getFlingOutSpring and reused after that. It animates the
     * container back to scroll offset 0 when a drag ends below the dismiss threshold.
     */
    public Spring flingSpring;
    private VideoPlayInfoHolder videoPlayInfoHolder = null;
    /**
     * Raw Y of the last up or cancel event. Together with touchStartY it gives the drag distance
     * that handleTouchRelease uses to decide on dismissal.
     */
    private float lastTouchY;
    /**
     * back
     */
    private RelativeLayout backButton;
    private PopupText windowPlayPopup;
    /**
     * The feed being paid for. startRedBonusFlow sets it, and onActivityResult clears it whatever
     * the payment outcome was.
     */
    private BusinessFeedData redBonusFeedData;
    /**
     * Created on the first call to getWindowSpring. shrinkWindow and expandWindow drive it between
     * the targets 0.25 and 1.0.
     */
    public Spring windowSpring;
    private String topicVideoUrl;// 从话题集入口进来时用于播放的url
    /**
     * Set when a release passes the dismiss threshold and the fly-out animation starts. Nothing in
     * this class resets it.
     */
    public boolean flingOutDone;
    /**
     * Raw Y of the previous touch event. onTouchMove turns the difference from it into the scroll
     * step for each event.
     */
    private float lastRawY;
    /**
     * window play
     */
    private RelativeLayout windowPlayLayout;
    /**
     * Records that the topic's like or comment state changed on this screen. onTopicFeedUpdated
     * receives it when the screen closes, through the back button or the fly-out.
     */
    private boolean commentUpdated;
    /**
     * handleMessage reads this flag when result 1000112 arrives to choose between the follow and
     * unfollow wording, for both success and failure.
     */
    private boolean isFollowing;// 关注按钮是否被点击
    private boolean isDraggingDown;
    private boolean popupShown;//弹出提示是否显示
    /**
     * canFlingOut returns false whenever this is false, so no drag moves the container until
     * setLoading sets it.
     */
    private boolean isLoading;
    /**
     * Recomputed on every move event. It is true when the finger moved up since the previous
     * event, or did not move at all.
     */
    private boolean isDraggingUp;
    /**
     * True while the container sat away from offset 0 at the last move event. It switches
     * canFlingOut to the branch that only checks the scroll offset, and handleTouchRelease acts
     * only while it is set.
     */
    private boolean isDragging;
    private int currentPosition;
    /**
     * Paging flag copied from each successful response and forced to 0 on failure. doGetMore2
     * requests another page only when it equals 1, while the footer shows its more state for any
     * nonzero value.
     */
    private int hasMore;// 拉取更多key
    public boolean enabled = true;
    private int refreshMode = 1;
    /**
     * List position of the item that a comment or forward was started for, or -1 when there is
     * none. The ad click reports send this position minus one and then reset it to -1, so one
     * action is reported only once.
     */
    private int pendingPosition = -1;
    /**
     * Paging cursor sent with every recommend request. It starts empty for the first page and is
     * replaced with the value from each successful response.
     */
    private String attachInfo = "";
    /**
     * Business parameters sent with each request. Video-list mode replaces them from the launch
     * intent, and every successful response replaces them again, so the map is null when that
     * source carries none.
     */
    private Map<Integer, String> busiParamMap = new HashMap<Integer, String>();
    private int mode = 0;
    private int enterRefer = -1;//入口参考
    /**
     * Filled once in onCreate with the window's visible display area, before the content view is
     * set.
     */
    private Rect windowVisibleFrame = new Rect();
    /**
     * When this is false, a downward drag cannot begin moving the container. Upward drags do not
     * depend on it; they need isDraggingDown to be set.
     */
    private boolean canFlingOut = true;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusHandler(this);

    /**
     * The branch only refers to the class when the verification flag is set, which forces that
     * class to load. It has no other effect on the instance.
     */
    public QzoneVideoRecommendActivity() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static int getWindowPlaySupport() {
        return windowPlaySupport;
    }

    /**
     * These static accessors and setters let code that holds an activity reference read or change
     * private fields and reach private methods. Each setter returns the value it stored.
     */
    public static int getHasMore(QzoneVideoRecommendActivity activity) {
        return activity.hasMore;
    }

    public static int setCurrentPosition(QzoneVideoRecommendActivity activity, int position) {
        activity.currentPosition = position;
        return position;
    }

    public static Rect getWindowVisibleFrame(QzoneVideoRecommendActivity activity) {
        return activity.windowVisibleFrame;
    }

    public static AudioManager.OnAudioFocusChangeListener getAudioFocusListener(QzoneVideoRecommendActivity activity) {
        return activity.audioFocusListener;
    }

    public static AudioManager getAudioManager(QzoneVideoRecommendActivity activity) {
        return activity.audioManager;
    }

    public static View.OnTouchListener getFlingOutTouchListener(QzoneVideoRecommendActivity activity) {
        return activity.flingTouchListener;
    }

    public static RelativeLayout getTitleBarLayout(QzoneVideoRecommendActivity activity) {
        return activity.titleBarLayout;
    }

    public static TextView getFooterTextView(QzoneVideoRecommendActivity activity) {
        return activity.footerTextView;
    }

    public static GravityOperationView getGravityOperationView(QzoneVideoRecommendActivity activity) {
        return activity.gravityOperationView;
    }

    public static PopupText getPopupText(QzoneVideoRecommendActivity activity) {
        return activity.popupText;
    }

    public static PopupText setPopupText(QzoneVideoRecommendActivity activity, PopupText popupText) {
        activity.popupText = popupText;
        return popupText;
    }

    public static QZonePullToRefreshListView getRefreshListView(QzoneVideoRecommendActivity activity) {
        return activity.listView;
    }

    public static VideoPlayInfoHolder getVideoPlayInfoHolder(QzoneVideoRecommendActivity activity) {
        return activity.videoPlayInfoHolder;
    }

    public static Map getBusiParamMap(QzoneVideoRecommendActivity activity) {
        return activity.busiParamMap;
    }

    public static void stopWaveAnimation(QzoneVideoRecommendActivity activity) {
        activity.stopWave();
    }

    public static void applyItemState(QzoneVideoRecommendActivity activity, long cellid, boolean isLike) {
        activity.applyItemStateInternal(cellid, isLike);
    }

    public static void handleLikeClick(QzoneVideoRecommendActivity activity, View view, VideoRecommendInfo info, int position) {
        activity.handleItemLike(view, info, position);
    }

    public static void startComment(QzoneVideoRecommendActivity activity, VideoRecommendInfo info, int position) {
        activity.startCommentFlow(info, position);
    }

    public static void startShare(QzoneVideoRecommendActivity activity, VideoRecommendInfo info, int position, boolean in_qzone) {
        activity.startShareFlow(info, position, in_qzone);
    }

    public static void launchAppClient(QzoneVideoRecommendActivity activity, String url, int appId, int flag) {
        activity.openAppClient(url, appId, flag);
    }

    public static void requestVideoRecommendFor(QzoneVideoRecommendActivity activity, Map busiParamMap) {
        activity.requestVideoRecommend(busiParamMap);
    }

    public static boolean isLoading(QzoneVideoRecommendActivity activity) {
        return activity.isLoading;
    }

    public static boolean setDragging(QzoneVideoRecommendActivity activity, boolean dragging) {
        activity.isDragging = dragging;
        return dragging;
    }

    public static int getMode(QzoneVideoRecommendActivity activity) {
        return activity.mode;
    }

    public static RelativeLayout getBackButton(QzoneVideoRecommendActivity activity) {
        return activity.backButton;
    }

    public static PopupText getWindowPlayPopup(QzoneVideoRecommendActivity activity) {
        return activity.windowPlayPopup;
    }

    public static void startWaveAnimation(QzoneVideoRecommendActivity activity) {
        activity.startWave();
    }

    public static void startRedBonus(QzoneVideoRecommendActivity activity, VideoRecommendInfo info, int position) {
        activity.startRedBonusFlow(info, position);
    }

    public static boolean isFollowing(QzoneVideoRecommendActivity activity) {
        return activity.isFollowing;
    }

    public static boolean setCanFlingOut(QzoneVideoRecommendActivity activity, boolean canFlingOut) {
        activity.canFlingOut = canFlingOut;
        return canFlingOut;
    }

    public static int getCurrentPosition(QzoneVideoRecommendActivity activity) {
        return activity.currentPosition;
    }

    public static RelativeLayout getWindowPlayLayout(QzoneVideoRecommendActivity activity) {
        return activity.windowPlayLayout;
    }

    public static boolean setDraggingDown(QzoneVideoRecommendActivity activity, boolean draggingDown) {
        activity.isDraggingDown = draggingDown;
        return draggingDown;
    }

    public static boolean hasSmartBar(QzoneVideoRecommendActivity activity) {
        return activity.isMeizuSmartBar();
    }

    public static boolean setFollowing(QzoneVideoRecommendActivity activity, boolean isFollowing) {
        activity.isFollowing = isFollowing;
        return isFollowing;
    }

    public static boolean isAutoRotationEnabled(QzoneVideoRecommendActivity activity) {
        return activity.shouldAutoRotate();
    }

    public static boolean setLoading(QzoneVideoRecommendActivity activity, boolean isLoading) {
        activity.isLoading = isLoading;
        return isLoading;
    }

    private static boolean isDoubleClick() {
        // Example: taps at t = 0, 400 and 800 ms. The first passes. The second and third are
        // rejected, because each one is under 500 ms from the attempt before it, and lastClickTime
        // moves forward even when a tap is rejected.
        long time = System.currentTimeMillis();
        boolean delta = time - lastClickTime < 500;
        lastClickTime = time;
        return delta;
    }

    @Override
    protected void onLoadCompleted(boolean succeed) {
        super.onLoadCompleted(succeed);
        // Hands the load outcome to the adapter's setMuted after the base class has handled
        // completion. Nothing happens once onDestroy has cleared the adapter.
        if (listAdapter != null) {
            listAdapter.setMuted(succeed);
        }
    }

    /**
     * @param context
     * @param mode    跳转入口
     * @param feed    跳转所需的数据载体
     */
    public static void launchFeedDetail(Context context, int mode/*入口*/, int enterRefer/*参考入口*/, BusinessFeedData feed/*入参*/) {
        // Only MODE_FEED is accepted. A null feed is logged, but the screen still opens with only
        // the mode and referrer extras. Any other mode shows the mismatch toast and launches
        // nothing.
        if (context == null || isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, QzoneVideoRecommendActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("enter_refer", enterRefer);
        switch (mode) {
            case MODE_FEED: {
                if (feed == null) {
                    QZLog.error(LOG_TAG, "Error !! ViewFeedPhotoData's picture info is null,do you pass a wrong param ?!!",
                            new Exception("feedPhoto null!"));
                    startActivitySafely(context, intent, false);
                    return;
                }
                putFeedData(intent, feed);
                startActivitySafely(context, intent, false);
                break;
            }
            default:
                ToastUtil.show("传入的参数mode和data类型不一致！无法跳转！");
                break;
        }

    }

    /**
     * The transition is applied only when the context is an Activity; other contexts just start
     * the intent. Both branches of isScale use the same animations.
     */
    private static void startActivitySafely(Context context, Intent it, boolean isScale) {
        try {
            context.startActivity(it);
            if (!(context instanceof Activity)) {
                return;
            }
            if (isScale) {
                ((Activity) context).overridePendingTransition(2130968585, 2130968583);
            } else {
                ((Activity) context).overridePendingTransition(2130968585, 2130968583);

            }
        } catch (Exception e) {
            // If the start or the transition override throws, the same intent is started once
            // more. An exception from this second start is not caught here.
            context.startActivity(it);
        }
    }

    /**
     * @param context
     * @param mode
     * @param enterRefer
     */
    public static void launchFromMode(Context context, int mode/*入口*/, int enterRefer/*参考入口*/) {
        // Only mode 0 opens the screen here. That mode puts no data in the intent, and
        // requestVideoRecommend sends nothing for it, so the list starts empty.
        if (context == null || isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, QzoneVideoRecommendActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("enter_refer", enterRefer);

        switch (mode) {
            case 0: {
                startActivitySafely(context, intent, false);
                break;
            }
            default:
                ToastUtil.show("传入的参数mode和data类型不一致！无法跳转！");
                break;
        }

    }

    /**
     * @param context
     * @param mode    跳转入口
     * @param topic   跳转所需的数据载体
     */
    public static void launchTopicDetail(Context context, int mode/*入口*/, int enterRefer/*参考入口*/, TopicFeedData topic/*入参*/) {
        // Only MODE_TOPIC is accepted. The topic goes in under key_topicdata, and a null topic is
        // logged while the screen still opens without it.
        if (context == null || isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, QzoneVideoRecommendActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("enter_refer", enterRefer);

        switch (mode) {
            case MODE_TOPIC: {
                if (topic == null) {
                    QZLog.error(LOG_TAG, "Error !! ViewFeedPhotoData's picture info is null,do you pass a wrong param ?!!",
                            new Exception("feedPhoto null!"));
                    startActivitySafely(context, intent, false);
                    return;
                }
                putTopicData(intent, topic);
                startActivitySafely(context, intent, false);
                break;
            }
            default:
                ToastUtil.show("传入的参数mode和data类型不一致！无法跳转！");
                break;
        }

    }

    /**
     * @param context
     * @param mode
     * @param enterRefer
     * @param videoUrl
     */
    public static void launchWithUrl(Context context, int mode/*入口*/, int enterRefer/*参考入口*/, String videoUrl/*入参*/) {
        // Uses MODE_TOPIC but stores only the URL. parseIntentExtras finds no key_topicdata, so
        // topicFeedData stays null, loadListFromIntent adds no entry and requestVideoRecommend
        // sends nothing.
        if (context == null || isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, QzoneVideoRecommendActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("enter_refer", enterRefer);

        switch (mode) {
            case MODE_TOPIC: {
                if (videoUrl == null) {
                    QZLog.error(LOG_TAG, "Error !! ViewFeedPhotoData's picture info is null,do you pass a wrong param ?!!",
                            new Exception("feedPhoto null!"));
                    startActivitySafely(context, intent, false);
                    return;
                }
                intent.putExtra("keyt_topicvideo_url", videoUrl);
                startActivitySafely(context, intent, false);
                break;
            }
            default:
                ToastUtil.show("传入的参数mode和data类型不一致！无法跳转！");
                break;
        }

    }

    /**
     * @param context
     * @param mode
     * @param enterRefer
     * @param videoList
     * @param currentItemPosition
     */
    static public void launchVideoList(Context context, int mode, int enterRefer, ArrayList<VideoRecommendInfo> videoList, int currentItemPosition, Map<Integer, String> busiParamMap) {
        // Unlike the other launchers, this one checks for null and for a double click separately,
        // but the result is the same. The map cast needs a HashMap or null; any other Map type
        // throws ClassCastException before the launch.
        if (context == null) {
            return;
        }
        if (isDoubleClick()) {
            return;
        }
        QZLog.log(LOG_TAG, 1, ".....show video recommend float with video list");
        Intent intent = new Intent(context, QzoneVideoRecommendActivity.class);

        intent.putExtra("mode", mode);
        intent.putExtra("enter_refer", enterRefer);
        intent.putExtra("key_busiparam", (HashMap<Integer, String>) busiParamMap);
        switch (mode) {
            case MODE_VIDEO_LIST: {
                if (videoList == null) {
                    QZLog.error(LOG_TAG, "Error !! ViewFeedPhotoData's picture info is null,do you pass a wrong param ?!!",
                            new Exception("feedPhoto null!"));
                    startActivitySafely(context, intent, false);
                    return;
                }
                // loadListFromIntent reads the list and the start index under these keys. It
                // prefers a list parked in the window-play holder when one is present.
                ParcelableWrapper.putParcelableArrayListExtra(intent, "key_videolist", videoList);
                intent.putExtra("key_current_item_position", currentItemPosition);

                startActivitySafely(context, intent, false);
                break;
            }
            default:
                ToastUtil.show("传入的参数mode和data类型不一致！无法跳转！");
                break;
        }

    }

    static public void launchTranslucent(Context context, int mode, int enterRefer, int currentItemPosition, Map<Integer, String> busiParamMap) {
        if (context == null) {
            return;
        }
        if (isDoubleClick()) {
            return;
        }
        QZLog.log(LOG_TAG, 1, ".....show video recommend float with video list");
        // The translucent host is started with this class's name set for the proxy to load.
        // FLAG_ACTIVITY_NEW_TASK allows the start from a non-activity context. No list goes into
        // the intent, so loadListFromIntent must find one in JumpToVideoFloatDataHolder or the
        // screen finishes.
        Intent intent = new Intent(context, TranslucentActivity.class);

        intent.putExtra("mode", mode);
        intent.putExtra("enter_refer", enterRefer);
        intent.putExtra("key_busiparam", (HashMap<Integer, String>) busiParamMap);
        QzonePluginProxyActivity.setActivityNameToIntent(intent, "com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (mode) {
            case MODE_VIDEO_LIST: {
                intent.putExtra("key_current_item_position", currentItemPosition);
                startActivitySafely(context, intent, false);
                break;
            }
            default:
                ToastUtil.show("传入的参数mode和data类型不一致！无法跳转！");
                break;
        }

    }

    public static boolean isVideoPlayAllowed() {
        // True only when neither the base manager's static block flag nor the feed environment's
        // static block flag is set.
        return !BaseVideoManager.videoPlayBlocked && !FeedVideoEnv.videoPlayBlocked;
    }

    private static void putFeedData(Intent intent, BusinessFeedData feedPhoto) {
        ParcelableWrapper.putParcelableExtra(intent, "key_feeddata", feedPhoto);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private static void putTopicData(Intent intent, TopicFeedData topicData) {
        ParcelableWrapper.putParcelableExtra(intent, "key_topicdata", topicData);
    }

    private static ArrayList<VideoRecommendInfo> extractVideoList(Bundle args) {
        // Reads one page of items from a result bundle under the recommend list key.
        // handleLoadResult calls it with the bundle that a successful result carries.
        return ParcelableWrapper.getParcelableArrayList(args, "key_video_recommend_info_list");
    }

    /**
     * Obtain Spring  You can set properties such as tension and damper for this spring
     */
    protected Spring getFlingOutSpring(FlingOutContainer container) {
        // Built once with origami tension 70 and friction 15. The listener is bound to the
        // container passed on the first call; later calls return the same spring whatever
        // container they pass.
        if (flingSpring == null) {

            flingSpring = SpringSystem.create().createSpring().
                    setSpringConfig(SpringConfig.createFromOrigami(70.0d, 15.0d)).
                    addListener(new FlingOutSpringListener(this, container));
        }
        return flingSpring;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The depth counter goes up before the limit check, and onDestroy lowers it again, so
        // every live instance is counted once. Past the limit a toast is shown and the screen is
        // finished.
        QZoneVideoDepthController.increaseDepth();
        if (QZoneVideoDepthController.isOverLimit()) {
            QZoneVideoDepthController.showLimitToast();
            finish();
        }
        getWindow().setBackgroundDrawableResource(2131297120);
        getWindow().getDecorView().getWindowVisibleDisplayFrame(windowVisibleFrame);

        // The order matters. Reading the extras sets mode and the data before any view exists.
        // initViews creates listAdapter, which loadListFromIntent fills according to mode, and
        // that may replace busiParamMap before loadInitialData uses it for the first request.
        parseIntentExtras();
        initViews();
        loadListFromIntent();
        loadInitialData();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (!isImmersiveSupported()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The sensor and audio services are fetched here and used from onResume onward. onResume
        // calls audioManager directly, so this assignment must come first.
        sensorManager = (SensorManager) getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        audioManager = (AudioManager) getAppRuntime().getApplication().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

    }

    @Override
    public boolean isImmersiveEnabled() {
        return enabled;
    }

    public boolean isImmersiveSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the back button exists, the key goes through onClick, so leaving fullscreen or
        // closing works the same as a tap. When it is missing, the adapter restores its surface
        // before the default back handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode && backButton != null) {
            onClick(backButton);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && backButton == null) {
            if (listAdapter != null) {
                listAdapter.restoreSurface();
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadInitialData() {
        videoRecommendService = QzoneVideoRecommendService.getInstance();

        // Parameters are chosen in order: the launch map when it is non-empty, then the feed's
        // operation info, then none.
        if (busiParamMap != null && busiParamMap.size() != 0) {
            requestVideoRecommend(busiParamMap);
        } else if (feedData != null) {
            requestVideoRecommend(feedData.getOperationInfo().busiParam);
        } else {
            requestVideoRecommend(null);
        }

    }

    private void requestVideoRecommend(Map<Integer, String> busiParamMap) {
        // Mode 0 and the video-list mode send no initial request; more items are fetched only
        // through paging. The topic branch sends nothing when the launch carried no topic data.
        switch (mode) {
            case 0: {
                break;
            }
            // The feed's own video is preferred. For a feed without one, the original feed's video
            // URL is used, and a feed that has neither sends no request.
            case MODE_FEED: {
                if (feedData != null) {
                    if (feedData.getVideoInfo() != null) {
                        videoRecommendService.requestRecommendVideoList(feedData.getUser().uin, feedData.getFeedCommInfo().appId, feedData.getFeedCommInfo().ugcKey, feedData.getVideoInfo().videoUrl, attachInfo, getServiceCallback(), busiParamMap);
                    } else if (feedData.getOriginalInfo() != null && feedData.getOriginalInfo().getVideoInfo() != null) {
                        videoRecommendService.requestRecommendVideoList(feedData.getUser().uin, feedData.getFeedCommInfo().appId, feedData.getFeedCommInfo().ugcKey, feedData.getOriginalInfo().getVideoInfo().videoUrl, attachInfo, getServiceCallback(), busiParamMap);
                    }
                }

                break;
            }
            case MODE_TOPIC: {
                if (topicFeedData != null) {
                    // Topic requests use the fixed app id 7062 together with the topic owner's
                    // uin, the ugc key and the topic's video URL.
                    videoRecommendService.requestRecommendVideoList(topicFeedData.ownuin, 7062, topicFeedData.ugckey, topicFeedData.videoUrl, attachInfo, getServiceCallback(), busiParamMap);
                }

                break;
            }

        }


    }

    private void parseIntentExtras() {
        final Intent intent = getIntent();
        mode = intent.getIntExtra("mode", 0);
        enterRefer = intent.getIntExtra("enter_refer", -1);
        topicVideoUrl = intent.getStringExtra("keyt_topicvideo_url");
        switch (mode) {
            case MODE_FEED: {
                // A feed left in the click listener's static slot takes priority over the intent
                // extra. It is cleared once taken, so only one launch consumes it.
                if (OnDetailFeedElementClickListener.pendingVideoFeed != null) {
                    feedData = OnDetailFeedElementClickListener.pendingVideoFeed;
                    OnDetailFeedElementClickListener.pendingVideoFeed = null;
                } else {
                    feedData = (BusinessFeedData) ParcelableWrapper.getParcelableExtra(intent, "key_feeddata");
                }
                break;
            }
            case MODE_TOPIC: {
                topicFeedData = (TopicFeedData) ParcelableWrapper.getParcelableExtra(intent, "key_topicdata");
                break;
            }
            case MODE_VIDEO_LIST: {
                break;
            }
        }

        // readModeFromExtras reads the mode again from the extras bundle. If that throws, for
        // example because the intent has no extras, the stack trace is printed and mode keeps the
        // value read above.
        readModeFromExtras();
        QZLog.info(LOG_TAG, "enter mode = " + mode);
    }

    private void initViews() {
        setPlainContentViewId(2130904898);

        initHeaderViews();

        pullToRefreshListView = (QZoneVideoRecommendPullToRefreshListView) findViewById(R.id.video_recommend_list);
        // listView is the base class's field. Assigning this view to it lets the base class's
        // footer and refresh code work on this list.
        listView = pullToRefreshListView;

        createFooter(true);
        initAdapter();
        // initAdapter must run before this line, so that a non-null adapter is attached. It also
        // gives the pull-to-refresh view the same helper.
        listView.getListView().setAdapter(listAdapter);
        listView.setBackgroundResource(0);
        listView.getListView().setBackgroundColor(getResources().getColor(2131297223));
        // Pull-down refresh is turned off, so the refresh listener set below serves only the
        // paging side.
        listView.setSupportPullDown(false);
        View mFootView = footerTips.findViewById(R.id.widget_comment_bottom);
        mFootView.setBackgroundResource(0);
        mFootView.setBackgroundColor(getResources().getColor(2131297223));
        listView.setOnRefreshListener(new RefreshListener(this));

        flingOutContainer = (FlingOutContainer) findViewById(R.id.videorecommend_container);
        initFlingListener();
        // initFlingListener runs first so that the container receives a non-null touch listener.
        flingOutContainer.setFlingOutListener(flingTouchListener);

        upWaveView = (UpWaveView) findViewById(R.id.upwave_view);
        // The up-wave hint is shown right away. setDelay(0) is applied only after this first show.
        startWave();
        upWaveView.setDelay(0);

        gravityOperationView = (GravityOperationView) findViewById(R.id.videorecommend_gravity_operation_view);
        gravityOperationView.setClickListener(new GravityClickListener(this));

        coverView = findViewById(R.id.videorecommend_loading_cover);

        // A floating window player is hidden when these views are built, and again on every
        // resume.
        QzoneVideoWindowPlayManager.hideWindowPlay();
    }

    @Override
    public void doGetMore2() {
        // Entry point for paging. It requests the next page with the current attachInfo and
        // busiParamMap, but only when the last response set hasMore to 1.
        if (hasMore == 1) {
            requestVideoRecommend(busiParamMap);
        }

    }

    private void readModeFromExtras() {
        try {
            mode = getIntent().getExtras().getInt("mode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        int cm = mode;
    }

    private void initAdapter() {
        // The helper is created once and reused, while every call builds a new adapter around it.
        if (listHelper == null) {
            listHelper = new VideoRecommendListHelperImpl(this);
        }
        listAdapter=new QzoneVideoRecommendListAdapter(this,listHelper);
        pullToRefreshListView.setQzoneVideoRecommendListHelper(listHelper);

    }

    private void applyItemStateInternal(long cellid, boolean isLiked) {
        // Records the like state of a cell id in the adapter. Nothing happens once onDestroy has
        // cleared the adapter.
        if (listAdapter != null) {
            listAdapter.putLikeState(cellid, isLiked);
        }

    }


    public void jumpToSpace(long uin, String feedKey, int appid, String nickName) {
        // The special-space route is tried first. When it returns false, the user's home page is
        // opened instead.
        if (!QzoneJumpSpecialFamousSpaceHelper.getInstance().jumpToSpecialSpace(this, uin, appid, nickName)) {
            QZoneJumpExternalManager.jumpToUserHome(this, uin, 0);
        }
    }

    private void initHeaderViews(){
        titleBarLayout = (RelativeLayout) findViewById(R.id.video_recommend_title_bar);
        backButton = (RelativeLayout) findViewById(R.id.video_recommend_back_button);
        backButton.setOnClickListener(this);
        windowPlayLayout = (RelativeLayout) findViewById(R.id.video_recommend_window_play);
        windowPlayLayout.setOnClickListener(this);

        if (windowPlaySupport == -1) {
            windowPlaySupport = QzoneConfig.getInstance().getConfig("MiniVideo", "videoSupportWindowPlay", 1);
        }
        if (windowPlaySupport == 0) {
            windowPlayLayout.setVisibility(View.GONE);
        }

        // For the logged-in uin equal to this fixed value, the back button is hidden. It stays
        // non-null, so onKeyDown still routes the back key through onClick.
        if (LoginData.getInstance().getUin() == 2943341129l) {
            backButton.setVisibility(View.GONE);

        }

        footerTextView = (TextView) findViewById(R.id.footer_text);
    }

    protected Spring getWindowSpring() {
        // Built once with origami tension 60 and friction 15. The listener receives this activity.
        if (windowSpring == null) {
            windowSpring = SpringSystem.create().createSpring().
                    setSpringConfig(SpringConfig.createFromOrigami(60.0d, 15.0d)).
                    addListener(new WindowSpringListener(this));
        }
        return windowSpring;
    }

    public void shrinkWindow() {
        // Targets 0.25 unless the spring already sits there. The current value is set again before
        // the new end value, so motion starts from the present position. expandWindow does the
        // same with the target 1.0.
        if (getWindowSpring() != null && getWindowSpring().getCurrentValue() != 0.25) {
            getWindowSpring().setCurrentValue(getWindowSpring().getCurrentValue());
            getWindowSpring().setEndValue(0.25);
        }
    }

    public void expandWindow() {
        if (getWindowSpring() != null && getWindowSpring().getCurrentValue() != 1.0) {
            getWindowSpring().setCurrentValue(getWindowSpring().getCurrentValue());
            getWindowSpring().setEndValue(1.0);
        }
    }

    private void loadListFromIntent() {
        switch (mode) {
            case MODE_FEED: {
                ArrayList<VideoRecommendInfo> dataList = new ArrayList<VideoRecommendInfo>();
                // The loop runs exactly once and wraps the launch feed as the only starting item.
                for (int i = 0; i < 1; ++i) {
                    dataList.add(VideoRecommendInfo.convertFromBusinessFeedData(feedData));
                }

                listAdapter.setData(dataList);
                break;
            }
            case MODE_TOPIC: {
                ArrayList<VideoRecommendInfo> dataList = new ArrayList<VideoRecommendInfo>();
                // A launch without topic data opens the list without the topic's entry.
                for (int i = 0; i < 1 && topicFeedData != null; ++i) {
                    dataList.add(VideoRecommendInfo.convertFromTopicFeedData(topicFeedData));
                }
                listAdapter.setData(dataList);
                break;
            }
            case MODE_VIDEO_LIST: {
                Intent intent = getIntent();
                // A list parked in the window-play holder takes priority and is cleared once used.
                // Otherwise the intent list is read, and when it is missing the screen finishes
                // without applying selection or parameters.
                if (QzoneVideoWindowPlayManager.JumpToVideoFloatDataHolder.videoList != null) {
                    listAdapter.setData(QzoneVideoWindowPlayManager.JumpToVideoFloatDataHolder.videoList);
                    QzoneVideoWindowPlayManager.JumpToVideoFloatDataHolder.videoList = null;
                } else {
                    ArrayList videoRecommendInfos = ParcelableWrapper.getParcelableArrayListExtra(intent, "key_videolist");
                    if (videoRecommendInfos == null) {
                        finish();
                        return;
                    }
                    listAdapter.setData(videoRecommendInfos);
                }
                // The selection jumps to the launch index, 0 by default, and the adapter is told a
                // scroll is pending. busiParamMap is then replaced with the intent's map, which
                // loadInitialData reads next.
                int position = intent.getIntExtra("key_current_item_position", 0);
                listView.getListView().setSelection(position);
                listAdapter.markPendingScroll();
                busiParamMap = (Map) intent.getSerializableExtra("key_busiparam");
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.video_recommend_back_button) {
            if (listAdapter != null) {
                // In fullscreen the back tap only leaves fullscreen. Otherwise the adapter is
                // given the topic update, or detaches the current video when there is no topic.
                // Feed mode also restores the surface before the screen finishes.
                if (listAdapter.isFullScreen) {
                    listAdapter.changeOrientation(0);
                } else {
                    if (topicFeedData != null) {
                        listAdapter.onTopicFeedUpdated(topicFeedData, commentUpdated);
                    } else {
                        listAdapter.detachCurrentVideo();
                    }
                    if (mode == MODE_FEED) {
                        listAdapter.restoreSurface();
                    }
                    finish();
                }
            } else {
                finish();
            }

        } else if (id == R.id.video_recommend_window_play) {
            if (listAdapter != null) {
                // Window play takes the paging cursor, whether more pages remain and the business
                // parameters, then closes this screen with its own transition.
                listAdapter.openWindowPlay(attachInfo, hasMore == 0 ? false : true, busiParamMap);
                finish();
                overridePendingTransition(2130968592, 2130968593);
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested on every resume, but it is given up only in onDestroy.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (coverView != null) {
            // The cover shown in onPause is hidden again before playback is refreshed.
            coverView.setVisibility(View.GONE);
        }
        if (listAdapter != null) {
            listAdapter.refreshPlayback();
        }
        // Every resume creates and registers a new rotation listener, and onPause unregisters the
        // current one, so the two calls come in pairs.
        registerRotationSensor();
        QzoneVideoWindowPlayManager.hideWindowPlay();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The guide is considered at most once per instance, on the first focus gain while window
        // play is supported. consumeShownFlag, keyed per account, decides whether it really shows.
        // When it does, the adapter's more guide is switched off.
        if (hasFocus && !popupShown && windowPlaySupport == 1) {
            popupShown = true;
            String key = "show_window_play_in_float" + LoginData.getInstance().getAccount();
            boolean shouldShow = PopupText.consumeShownFlag(key);
            if (shouldShow) {
                windowPlayPopup = new PopupText(this, "进入小窗模式，\n动态视频两不误", 2130843050);
                windowPlayPopup.showBelow(windowPlayLayout, -10, -10);
                if (listAdapter != null) {
                    listAdapter.shouldShowMoreGuide = false;
                }
            }
        }
    }

    @Override
    public void onPause() {

        // 暂停播放
        if (coverView != null) {
            // The cover goes up before the video is paused and the sensor is released. onResume
            // removes it again.
            coverView.setVisibility(View.VISIBLE);
        }
        if (listAdapter != null) {
            listAdapter.pauseCurrentVideo();
        }
        unregisterRotationSensor();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The adapter is released and set to null first, so later callbacks that check listAdapter
        // skip their work. The depth counter is lowered after the base class runs, matching the
        // increase in onCreate.
        if (listAdapter != null) {
            listAdapter.release();
            listAdapter = null;
        }
        unregisterRotationSensor();
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
        QZoneVideoDepthController.decreaseDepth();
        // Clearing the container's listener drops its reference to the touch listener object
        // before the container field is set to null.
        flingOutContainer.setFlingOutListener(null);
        flingOutContainer = null;
    }

    private void startWave() {
        if (upWaveView != null) {
            upWaveView.show();
        }
    }

    private void stopWave() {
        if (upWaveView != null) {
            upWaveView.hide();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == LOAD_MORE_WHAT) {
            ListView listView = this.listView.getListView();
            int last = listView.getLastVisiblePosition();
            int count = listView.getCount();
            int footer = listView.getFooterViewsCount();
            // Load-more fires only when the last visible row is at or beyond the last data row.
            // Example: 12 rows with 1 footer give the threshold 10, so a last visible position of
            // 10 or 11 calls tryGetMore.
            if (last >= count - footer - 1) {
                tryGetMore();
            }
        } else {
            QZoneResult result = QZoneResult.unpack(msg);
            if (result != null) {
                if (QZLog.isDebugEnabled()) {
                    QZLog.debug(LOG_TAG, 2, "Msg.what:" + msg.what);
                }
                switch (result.what) {
                    case 999905:// 评论
                        if (result.getSucceed()) {
                            ToastUtil.show("评论成功");
                            if (listHelper != null && currentVideoInfo != null) {
                                // The comment count is raised locally on the item last chosen for
                                // a comment, and then the visible rows are redrawn.
                                currentVideoInfo.mCellCommentInfo.num++;

                                if (listAdapter != null) {
                                    listAdapter.refreshVisibleItems();
                                }
                            }
                            // When that item is the topic's own video, the topic's count is raised
                            // as well, and commentUpdated is set so the caller hears of it on
                            // close.
                            if (topicFeedData != null && currentVideoInfo != null && topicFeedData.videoId.equals(currentVideoInfo.mCellVideoInfo.videoId)) {
                                topicFeedData.commentNum++;
                                commentUpdated = true;

                            }
                        } else {

                            // For this return code the server message is shown alone and logged at
                            // normal level. Other failures wrap the message in the failure text
                            // and log an error.
                            if (result.getReturnCode() == -10027) {
                                ToastUtil.show(result.getMessage());
                                QZLog.log(LOG_TAG, 1, result.getMessage());
                            } else {
                                ToastUtil.show("评论失败(" + result.getMessage() + ")");
                                QZLog.error(LOG_TAG, "评论失败(" + result.getMessage() + ")");
                            }
                        }
                        break;
                    case 999906:// 赞
                        if (result.getSucceed()) {
                            ToastUtil.show("点赞成功");
                        } else {
                            ToastUtil.show("点赞失败(" + result.getMessage() + ")");
                            QZLog.error(LOG_TAG, "点赞失败(" + result.getMessage() + ")");
                        }
                        break;
                    case 999908:// 转发
                        if (result.getSucceed()) {
                            ToastUtil.show("转发成功");
                        } else {
                            ToastUtil.show("转发失败(" + result.getMessage() + ")");
                            QZLog.error(LOG_TAG, "转发失败(" + result.getMessage() + ")");
                        }
                        if (listAdapter != null) {
                            listAdapter.refreshRapidForwardViews();
                        }
                        break;
                    case 1000112:// 关注
                        if (result.getSucceed()) {
                            // The same result code serves both directions, so the wording follows
                            // the last value stored in isFollowing.
                            if (isFollowing) {
                                ToastUtil.show("关注成功");
                            } else {
                                ToastUtil.show("取消关注成功");
                            }
                        } else {
                            if (isFollowing) {
                                ToastUtil.show("关注失败(" + result.getMessage() + ")");
                                QZLog.error(LOG_TAG, "关注失败(" + result.getMessage() + ")");
                            } else {
                                ToastUtil.show("取消关注失败(" + result.getMessage() + ")");
                                QZLog.error(LOG_TAG, "取消关注失败(" + result.getMessage() + ")");
                            }

                        }
                        break;

                    case 1000124: // 推荐视频列表

                        handleLoadResult(result);

                        break;
                    default:
                        break;
                }
            }

        }
    }

    private void handleLoadResult(QZoneResult result) {
        // checkNetwork only posts a notice when offline; loading goes on either way. On success
        // the page, cursor, paging flag and business parameters all come from the bundle. On
        // failure paging stops, the adapter gets a null page and the up-wave hint shows again.
        checkNetwork();
        if (result != null && result.getSucceed() && result.getData() != null) {
            Bundle bundle = (Bundle) result.getData();
            ArrayList<VideoRecommendInfo> dataList = extractVideoList(bundle);
            attachInfo = bundle.getString("key_video_recommend_attach_info");
            hasMore = bundle.getInt("key_video_recommend_hasmore");
            busiParamMap = (Map) bundle.getSerializable("key_video_recommend_busi_param");

            if (listAdapter != null) {
                listAdapter.appendData(dataList);
            }

        } else {
            this.hasMore = 0;
            if (listAdapter != null) {
                listAdapter.appendData((ArrayList) null);
            }
            startWave();
        }
        refreshFooter();
    }

    /**
     * 刷新底部加载按钮
     */
    private void refreshFooter() {

        // Any nonzero hasMore counts as more available, for example 2 as well as 1.
        updateFooterState(hasMore != 0);

    }

    /**
     * 更新底脚状态
     */
    protected void updateFooterState(boolean hasMore) {
        // The footer is created if needed and set to one of two states, depending on whether more
        // pages remain. Then hideFooterIfEmpty runs and the resulting state is logged.
        createFooterDefault();
        if (hasMore) {
            setFooterState(5);
        } else {
            setFooterState(4);
        }

        hideFooterIfEmpty();
        QZLog.log("QZLog", 1, LOG_TAG + " onRefreshFooter:" + hasMore + " ,getState():" + footerTips.getState());

    }

    private boolean checkNetwork() {
        // runOnUiThread runs the notice immediately when called on the UI thread, and posts it
        // otherwise.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            runOnUiThread(new NetworkUnavailableRunnable(this));
            QZLog.info(LOG_TAG, "net work is not available");
            return false;
        } else {
            return true;
        }
    }

    private int getAccelerometerRotation(Context context) {
        // Returns the system auto-rotate setting, which is 1 when it is on. A null context or a
        // failed read gives 0.
        if (context == null) return 0;
        int ret = 0;
        try {
            ret = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private boolean shouldAutoRotate() {
        // Returns true without reading any setting in three cases: the gravity view exists but is
        // not showing, no adapter exists, or the adapter is fullscreen. Otherwise either the
        // config switch, which defaults to 0, or the system setting being on is enough.
        boolean disableAutoRotation = gravityOperationView != null && !gravityOperationView.showing;
        if (disableAutoRotation || listAdapter == null || listAdapter.isFullScreen) {
            return true;
        } else {
            boolean settingEnabled = QzoneConfig.getInstance().getConfig("QZoneSetting", "VideoRecommendAutoRotationEnable", 0) == 1;//默认不让自动切换
            boolean systemEnabled = getAccelerometerRotation(getApplicationContext()) == 1;
            return settingEnabled || systemEnabled;
        }

    }

    private void initFlingListener() {
        // Runs only once per instance. Later calls keep the existing listener and velocities.
        if (flingTouchListener == null) {
            ViewConfiguration vc = ViewConfiguration.get(getApplicationContext());
            minFlingVelocity = vc.getScaledMinimumFlingVelocity();
            maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
            flingTouchListener = new FlingTouchListener(this);
        }
    }

    private void addVelocitySample(MotionEvent ev) {
        // The tracker is created on demand, so the first sample of a gesture also allocates it.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private boolean canFlingOut() {
        // Nothing moves unless isLoading is set. While not dragging, movement is allowed for a
        // downward step when canFlingOut is true, or for an upward step when isDraggingDown is
        // set. While dragging, it continues only if the container is still off 0.
        boolean result = false;
        if (isLoading) {
            if (!isDragging) {
                if ((this.canFlingOut && !isDraggingUp) || (isDraggingDown && isDraggingUp)) {
                    result = true;
                }
            } else {
                if (flingOutContainer.getScrollY() != 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        // The gesture origin and the previous-event Y both start at the down position. Returning
        // false leaves the event to normal handling.
        lastRawY = touchStartY = event.getRawY();
        return false;
    }

    @Override
    public boolean onTouchMove(MotionEvent event) {

        float rawY = event.getRawY();

        // deltaY is positive when the finger moves up. Example: previous Y 800 and current Y 780
        // give 20, so the container scrolls up by 20.
        int deltaY = (int) (lastRawY - rawY);
        lastRawY = rawY;
        isDraggingUp = deltaY >= 0;

        if (canFlingOut()) {
            int nowY = flingOutContainer.getScrollY();
            float height = flingOutContainer.getHeight();
            if (deltaY < 0) {
                // This is a downward step. The limit height + nowY keeps the scroll offset from
                // going below -height. Example: height 1000, nowY -950 and delta -80 give a limit
                // of 50, so the container scrolls by -50 to -1000.
                int scrollLimit = flingOutContainer.getHeight() + nowY;
                if (scrollLimit > 0) {
                    int scrollY = Math.max(-scrollLimit, deltaY);
                    flingOutContainer.scrollBy(0, scrollY);
                }
            } else if (deltaY > 0) {
                // This mirrors the downward case for upward steps. The limit height - nowY keeps
                // the offset at or below +height.
                int scrollLimit = flingOutContainer.getHeight() - nowY;
                if (scrollLimit > 0) {
                    int scrollY = Math.min(scrollLimit, deltaY);
                    flingOutContainer.scrollBy(0, scrollY);
                }
            }

            // nowY was read before this step's scroll, so isDragging becomes true one event after
            // the container first leaves 0.
            if (nowY != 0) {
                isDragging = true;

            } else {
                isDragging = false;

            }

        } else if (flingOutContainer.getScrollY() != 0) {
            // When movement is not allowed, a displaced container jumps back to 0 at once, without
            // any animation.
            flingOutContainer.scrollTo(0, 0);

        }
        return false;
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {
        // Only the position is stored here. The dismiss decision happens in handleTouchRelease.
        lastTouchY = event.getRawY();
        return false;
    }

    @Override
    public boolean onTouchCancel(MotionEvent event) {
        lastTouchY = event.getRawY();
        return false;
    }

    /** The view follows a vertical drag of the finger. */
    @Override
    public boolean isTransforming() {
        return isDragging;
    }

    @Override
    public boolean handleTouchRelease() {

        if (isDragging) {
            // Example: height 1000 and a drag from Y 200 to 550 give 0.35, which is above 0.3, so
            // the container flies out. A drag of 250 gives 0.25, and it springs back.
            float offset = Math.abs(lastTouchY - touchStartY);
            float percent = offset / flingOutContainer.getHeight();

            boolean shouldDismiss = percent > 0.3f;

            if (shouldDismiss) {
                animateFlingOut();
                isDragging = false;
                flingOutDone = true;
            } else {
                // The spring starts from the current offset and ends at 0. Its listener moves the
                // container as it goes.
                Spring spring = getFlingOutSpring(flingOutContainer);
                spring.setCurrentValue(flingOutContainer.getScrollY());
                spring.setEndValue(0.0d);
            }

        }
        return false;
    }

    private void animateFlingOut() {
        float toYDelta;
        if (flingOutContainer.getScrollY() > 0) {
            // A positive offset means the content was pushed up, so the animation carries it on
            // upward by the remaining height. Example: height 1000 and offset 400 give -600, for a
            // duration of 600 * 500 / 1000 = 300 ms.
            toYDelta = -(flingOutContainer.getHeight() - flingOutContainer.getScrollY());
        } else {
            toYDelta = flingOutContainer.getHeight() + flingOutContainer.getScrollY();

        }

        float diff = Math.abs(flingOutContainer.getScrollY());
        float height = flingOutContainer.getHeight();

        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, toYDelta);

        int duration = Math.abs((int) toYDelta) * 500 / (flingOutContainer.getHeight());
        ta.setDuration(duration);

        // The listener finishes the activity when the animation ends. setFillAfter keeps the
        // container at its end position until then.
        ta.setAnimationListener(new FinishOnAnimationEnd(this));
        ta.setFillAfter(true);
        flingOutContainer.startAnimation(ta);
    }

    @Override
    public void sendFeed(String title, String message, String extra, String detail, int hintType, Serializable serializableExtra, Parcelable parcelableExtra, int requestCode,
                         String cacheKey, boolean checkForwardAndComment) {
        // Opens the action panel for the given request code. Its answer comes back through
        // onActivityResult under that same code.
        Intent intent = QZoneFeedUtil.createActionPanelIntent(this, title, message, extra, detail, hintType, serializableExtra, parcelableExtra, requestCode, cacheKey, null, checkForwardAndComment, false);

        this.startActivityForResult(intent, requestCode);

    }

    @Override
    public void showFeed(BusinessFeedData feed) {

    }

    @Override
    public boolean isFeedEnabled() {
        // Returns false. showFeed and refreshFeeds do nothing on this screen.
        return false;

    }

    @Override
    public void refreshFeeds() {

    }

    @Override
    public void dispatchParcel(Parcelable parcel, int requestCode) {
        // The parcel intent is started for a result under the caller's request code.
        Intent intent = QZoneFeedUtil.createParcelIntent(this, parcel, requestCode);
        this.startActivityForResult(intent, requestCode);
    }

    private static int computeAlphaFromOffset(float offset, float containerHeight) {
        float percentage;
        int alpha;
        float alphaPercentage;
        // Below 60% of the height, alpha falls from 100% to 80%; above it, alpha falls from 80% to
        // 0. Example: an offset of 0.3 of the height gives 0.9, so (int)229.5 = 229 is shifted
        // into the top byte as an ARGB alpha.
        if (offset < containerHeight * 0.6f) {
            //compute percentage
            percentage = offset / (containerHeight * 0.6f);
            alphaPercentage = 1.0f - percentage * 0.2f;
            alpha = ((int) (255 * alphaPercentage)) << 24;
        } else {
            percentage = (offset - containerHeight * 0.6f) / (containerHeight * (1.0f - 0.6f));
            alphaPercentage = 0.8f - percentage * 0.8f;

            alpha = ((int) (255 * alphaPercentage)) << 24;
        }
        return alpha;
    }

    private void registerRotationSensor() {
        // Each call replaces sensorListener with a new object, so unregisterRotationSensor only
        // removes the most recent one. This is why onResume and onPause call the two in pairs.
        sensorListener = new VideoRecommendRotateListener(this);

        sensorManager.registerListener(sensorListener, rotationSensor, SensorManager.SENSOR_DELAY_UI);

    }

    private boolean isMeizuSmartBar() {
        boolean ret = false;
        // The hidden hasSmartBar method on Build is called by reflection only for this one
        // manufacturer string. When the call fails, the device name alone decides.
        if (Build.MANUFACTURER.equals("Meizu")) {
            try {
                ret = (Boolean) Class.forName("android.os.Build").getMethod("hasSmartBar").invoke(null);
            } catch (Exception e) {
                // mx、m9 没有 SmartBar
                ret = Build.DEVICE.equals("mx2");
            }
        }
        return ret;
    }

    private void unregisterRotationSensor() {
        // Returns early when either the manager or the listener is missing, so calling it before
        // any registration is harmless.
        if (sensorManager == null || sensorListener == null) {
            return;
        }
        sensorManager.unregisterListener(sensorListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an intent is ignored, except for payment, which handles its own outcome.
        if (data == null && requestCode != 20121210) {
            // Payment is let through without data so that its failure branch can still show a
            // toast and clear redBonusFeedData.
            return;
        }
        String commitKey = data == null ? null : data.getStringExtra("extraCacheKey");

        switch (requestCode) {
            case 20121205: {
                // Submits action type 2 with the panel's text and the feed it carried back.
                String content = data.getStringExtra("contentIntentKey");
                BusinessFeedData feedData = (BusinessFeedData) ParcelableWrapper.getParcelableExtra(data, "extraIntentKeyParcelable");
                boolean forwardAndComment = data.getBooleanExtra("extraForwardAndComment", false);
                QZoneFeedUtil.submitFeedAction(feedData, content, 2, null, commitKey, getServiceCallback(), forwardAndComment);
                // Ad feeds report the click with the position minus one, then clear
                // pendingPosition so the click is reported only once.
                if (feedData != null && feedData.isAdFeeds() && pendingPosition != -1) {
                    QZoneWriteOperationService.getInstance().reportAdvClick(feedData.getOperationInfoV2().recommCookie, 6, 0, pendingPosition - 1, null, 0, 0, false, false, null, null, 0, false);
                    pendingPosition = -1;
                }
                break;
            }
            case 20121206: {
                forwardFeed(data.getStringExtra("contentIntentKey"),
                        (BusinessFeedData) ParcelableWrapper.getParcelableExtra(data, "extraIntentKeyParcelable"), commitKey,
                        data.getBooleanExtra("extraForwardAndComment", false));
                break;
            }
            case 20121207: {// 评论
                handleCommentResult(data);

                break;
            }
            case 20121210: {// 支付
                if (resultCode == Activity.RESULT_OK) {

                    RedBonusUtil.RedBonusRetValue retValue = RedBonusUtil.parseRetValue(data);
                    if (retValue != null) {
                        // Only a zero return code with a positive amount counts as success. A
                        // missing red-bonus cell is created with one payer. When isPayed is
                        // already true the payer count is not raised again. Every success adds 1
                        // to payNum and the amount to both money totals. Example: payMenNum 3, not
                        // yet paid, amount 5 gives payMenNum 4 and totals raised by 5.
                        if (retValue.retCode == 0 && retValue.money > 0) {
                            RedBonusUtil.onPaySuccess(data, redBonusFeedData,
                                    retValue.money, getServiceCallback(),
                                    QZoneWriteOperationService.getInstance());
                            if (currentVideoInfo != null) {
                                if (currentVideoInfo.mCellRedBonus == null) {
                                    currentVideoInfo.mCellRedBonus = new CellRedBonus();
                                    currentVideoInfo.mCellRedBonus.payMenNum = 1;
                                    currentVideoInfo.mCellRedBonus.isPayed = true;
                                } else {
                                    if (!currentVideoInfo.mCellRedBonus.isPayed) {
                                        currentVideoInfo.mCellRedBonus.isPayed = true;
                                        currentVideoInfo.mCellRedBonus.payMenNum++;
                                    }
                                }
                                currentVideoInfo.mCellRedBonus.payNum++;
                                currentVideoInfo.mCellRedBonus.payMoney += retValue.money;
                                currentVideoInfo.mCellRedBonus.payTotalAccount += retValue.money;
                            }
                            if (listAdapter != null) {
                                listAdapter.refreshVisibleItems();
                            }
                            ToastUtil.show("打赏成功");

                        } else {
                            RedBonusUtil.showPayError(this, retValue.errorMessage);
                        }
                    }
                } else {
                    ToastUtil.show("打赏失败");
                    QZLog.info(LOG_TAG, "pay fail: " + resultCode);
                }
                // The field is cleared after every payment result, whether it succeeded or failed.
                redBonusFeedData = null;
                break;
            }
            default:
                break;
        }
    }

    private void forwardFeed(String detail, BusinessFeedData feedData, String cacheKey, boolean forwardAndComment) {
        // Submits action type 1. For ads, the click is reported once with the position minus one.
        QZoneFeedUtil.submitFeedAction(feedData, detail, 1, null, cacheKey, getServiceCallback(), forwardAndComment);
        if (feedData != null && feedData.isAdFeeds() && pendingPosition != -1) {
            QZoneWriteOperationService.getInstance().reportAdvClick(feedData.getOperationInfoV2().recommCookie, 6, 0, pendingPosition - 1, null, 0, 0, false, false, null, null, 0, false);
            pendingPosition = -1;
        }
    }

    private void handleCommentResult(Intent data) {
        // Comment parameters are built from the feed the panel carried back, and a missing feed
        // ends the handling. Missing business parameters become an empty map, and every call gets
        // a new random request id.
        String commitKey = data.getStringExtra("extraCacheKey");
        String content = data.getStringExtra("contentIntentKey");
        BusinessFeedData feedData = (BusinessFeedData) ParcelableWrapper.getParcelableExtra(data, "extraIntentKeyParcelable");
        if (feedData == null) {
            return;
        }
        if (feedData.isAdFeeds() && pendingPosition != -1) {
            QZoneWriteOperationService.getInstance().reportAdvClick(feedData.getOperationInfoV2().recommCookie, 7, 0, pendingPosition - 1, null, 0, 0, false, false, null, null, 0, false);
            pendingPosition = -1;
        }
        ArrayList<String> photos = data.getStringArrayListExtra("imageListContentIntentKey");
        boolean rapidCommentShow = data.getBooleanExtra("isRapidComment", false);
        RapidCommentExpressionInfo info = (RapidCommentExpressionInfo) data.getParcelableExtra("rapidCommentCommitInfo");
        Map<Integer, String> busiParam = feedData.getOperationInfo().busiParam;

        busiParam = (busiParam == null ? new HashMap<Integer, String>() : busiParam);
        String cellId = feedData.getIdInfo().cellId;
        long userId = feedData.getUser().uin;

        final QZoneWriteOperationService.CommentParams param = new QZoneWriteOperationService.CommentParams();
        param.appId = feedData.getFeedCommInfo().appId;
        param.busiParam = busiParam;
        param.content = content;
        param.cacheKey = commitKey;
        param.requestId = UUID.randomUUID().toString();
        param.feedsKey = feedData.getFeedCommInfo().feedKey;
        param.clientKey = feedData.getFeedCommInfo().clientKey;

        param.isPrivate = data.getBooleanExtra("extraPrivateComment", false);// for private comment
        param.extInfo = null;
        param.ownerUin = userId;
        param.cellId = cellId;
        param.ugcKey = feedData.getFeedCommInfo().ugcKey;
        param.imageList = photos; // just add for comment with photo
        // A quick comment goes through the overload that also takes the expression info; ordinary
        // comments leave it out.
        if (!rapidCommentShow) {// 普通评论
            QZoneWriteOperationService.getInstance().comment(getServiceCallback(),
                    param);
        } else {//快速评论发评论的逻辑
            QZoneWriteOperationService.getInstance().comment(getServiceCallback(),
                    param, info);
        }
    }

    private void handleItemLike(View v, VideoRecommendInfo info, int position) {
        // Returns early for a null item or an item without a ugc key.
        if (info == null || info.mFeedCommInfo.ugcKey == null) {
            return;
        }
        // A like on the topic's own entry in topic mode goes to likeTopic and sets commentUpdated.
        // Every other like goes to likeVideo and becomes the current item.
        if (info.mIsTopicData//
                && info.mFeedCommInfo.ugcKey.equals(topicFeedData.ugckey)//
                && mode == MODE_TOPIC) {
            commentUpdated = true;
            likeTopic(v, topicFeedData, info.mCellLikeInfo.liked);
        } else {// 点赞视频item
            this.currentVideoInfo = info;
            likeVideo(v, info);
            if (info.isAdFeeds()) {
                // For ads the reported value is 0 when this tap is a like and 1 when it is an
                // unlike. A missing like cell is taken as not yet liked.
                boolean like = info.mCellLikeInfo == null ? true : !info.mCellLikeInfo.liked;
                QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 5, 0, position - 1, null, 0, like ? 0 : 1, false, false, null, null, 0, false);
            }
        }

    }

    private void startCommentFlow(VideoRecommendInfo info, int position) {
        // The item and its position are stored so that the result handler and the ad report can
        // use them. App ids 4 and 311 open the panel in public mode.
        this.currentVideoInfo = info;
        BusinessFeedData feed = BusinessFeedData.createBusinessFeedData(info);
        this.pendingPosition = position;
        int appId = feed.getFeedCommInfo().appId;
        int textHit = FeedActionPanelActivity.MODE_NORMAL;
        sendFeed("评论", "", null, null,//
                4 == appId || 311 == appId ? FeedActionPanelActivity.MODE_PUBLIC : textHit,
                Integer.valueOf(0), ParcelableWrapper.wrap(feed),
                20121207, //
                "", false);

    }

    private void startRedBonusFlow(VideoRecommendInfo info, int position) {
        // The feed is stored both here and with RedBonusUtil before payment starts.
        // onActivityResult reads it under 20121210 and clears it afterwards.
        this.currentVideoInfo = info;
        BusinessFeedData feed = BusinessFeedData.createBusinessFeedData(info);
        int appId = feed.getFeedCommInfo().appId;
        redBonusFeedData = feed;
        RedBonusUtil.setPayingFeed(redBonusFeedData);
        RedBonusUtil.startPay(this, feed,
                20121210, "4");
    }

    private void startShareFlow(VideoRecommendInfo info, int position, boolean in_qzone) {
        this.currentVideoInfo = info;
        this.pendingPosition = position;
        BusinessFeedData feed = BusinessFeedData.createBusinessFeedData(info);
        if (in_qzone) {
            int appId = feed.getFeedCommInfo().appId;
            int hasSource = feed.getPermissionInfoV2() != null ? feed.getPermissionInfoV2().permission_visit : 0;
            if (QZLog.isDebugEnabled()) {
                QZLog.debug("share", 2, "share qzone, appid=" + appId + ", ugcRight=" + hasSource);
            }
            boolean canSendSec = QZoneFeedUtil.isActionAllowed(feed, 2);
            boolean canSendFirst = QZoneFeedUtil.isActionAllowed(feed, 1);
            // Videos with status 6 or 3 cannot be forwarded. The permission tip is shown when
            // there is one, otherwise a generic toast, and the refusal is reported.
            if (feed.getVideoInfo() != null//
                    && (feed.getVideoInfo().videoStatus == 6//
                    || feed.getVideoInfo().videoStatus == 3)) {
                if (feed.getPermissionInfoV2() != null && !StringUtil.isEmpty(feed.getPermissionInfoV2().permission_tips)) {
                    ToastUtil.show(feed.getPermissionInfoV2().permission_tips, 4);
                } else {
                    ToastUtil.show("暂不可转发", 4);
                }
                AccManager.report(900103);
            } else if ((QZoneFeedUtil.isPrivacyRestricted(feed) && (hasSource != 1) && (appId == 311))//
                    || (!canSendSec && !canSendFirst)) {
                String refuseString = feed.getPermissionInfo().permission_tips;
                refuseString = TextUtils.isEmpty(refuseString) ? "该内容有权限，不允许转发, operatemask: " +//
                        feed.getFeedCommInfo().operateMask : refuseString;
                ToastUtil.show(refuseString, 4);
                AccManager.report(900103);
            } else {
                // A direct forward is used when it is allowed. Otherwise action type 2 is
                // submitted, and for ads the click is reported once.
                if (canSendFirst) {
                    forwardFeed("", feed, null, false);
                } else if (canSendSec) {
                    QZoneFeedUtil.submitFeedAction(feed, "", 2, null, null, getServiceCallback(), false);
                    if (feed != null && feed.isAdFeeds() && pendingPosition != -1) {
                        QZoneWriteOperationService.getInstance().reportAdvClick(feed.getOperationInfoV2().recommCookie, 6, 0, pendingPosition - 1, null, 0, 0, false, false, null, null, 0, false);
                        pendingPosition = -1;
                    }
                }

            }

        } else {
            // Outside the space, the share dialog is opened with this activity as both the context
            // and the callback.
            QZoneFeedUtil.showShareDialog(feed, this, this);
        }
    }

    private void likeVideo(View v, VideoRecommendInfo model) {
        // isLike carries the item's current state, and it is false when the like cell is missing.
        // The keys, the app id and the business parameters come from the item itself.
        boolean isLiked = model.mCellLikeInfo != null && model.mCellLikeInfo.liked;

        final QZoneWriteOperationService.LikeParams params = new QZoneWriteOperationService.LikeParams();
        params.ugcKey = model.mFeedCommInfo.ugcKey;
        params.curLikeKey = model.mFeedCommInfo.curLikeKey;
        params.orgLikeKey = model.mFeedCommInfo.orgLikeKey;
        params.isLike = isLiked;
        params.appId = model.mFeedCommInfo.appId;
        params.busiParam = model.mCellOperationInfo.busiParam;
        params.actionType = -1;
        params.isFromFeed = false;
        QZoneWriteOperationService.getInstance().like(getServiceCallback(),
                params);
    }

    private void likeTopic(View v, TopicFeedData topicData, boolean isLiked) {

        // Collects the topic's identifiers and recommendation fields into a map, under keys such
        // as ugckey, topic_id and recom_pos.
        Map param = new HashMap();
        param.put("ugckey", topicData.ugckey);
        param.put("topic_id", topicData.topicId);
        param.put("recom_pos", topicData.recom_pos);
        param.put("recom_source", topicData.recom_source);
        param.put("subactiontype", topicData.subactiontype);
        param.put("reserves", topicData.reserves);
        param.put("reserves2", topicData.reserves2);
        param.put("reserves3", topicData.reserves3);
    }

    private void openAppClient(String url, int appId, int flag) {
        // A null or empty URL returns early. Otherwise AppClient opens the URL with the given app
        // id and flag.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url)) {
            return;
        }
        AppClient.openApp(asActivity(), url, appId, flag, 0);
    }

    /**
     * Holds the activity through a weak reference, so a pending animation does not keep it alive.
     * When the animation ends, it repeats the back button's closing steps and then finishes.
     */
    final static class FinishOnAnimationEnd implements Animation.AnimationListener {
        private WeakReference<Activity> activityRef;

        public FinishOnAnimationEnd(Activity a) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            activityRef = new WeakReference<Activity>(a);
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // A cleared reference means the activity is gone, and nothing is done. An activity of
            // another type is still finished, but without the adapter steps.
            Activity a = activityRef.get();
            if (a != null) {
                if (a instanceof QzoneVideoRecommendActivity) {
                    QzoneVideoRecommendActivity activity = (QzoneVideoRecommendActivity) a;
                    if (activity.listAdapter != null) {
                        if (activity.topicFeedData != null) {
                            activity.listAdapter.onTopicFeedUpdated(activity.topicFeedData, activity.commentUpdated);
                        }
                        if (QzoneVideoRecommendActivity.getMode(activity) == MODE_FEED) {//恢复从信息翻页进来的播放页面
                            activity.listAdapter.restoreSurface();
                        }
                    }
                }
                a.finish();
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }

}
