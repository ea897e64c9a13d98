package com.syteria.commoncode.module.videorecommend.widget;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfoHolder;

/**
 * Link between the recommended-video list and its host screen: list and window state, the
 * gesture that drags the page, and the item and bottom-bar events. The host screen's helper
 * implements the abstract methods; the list adapter and the list view call the default methods,
 * which pass each call on to the host's form of it.
 */
public interface QzoneVideoRecommendListHelper
{
    QZonePullToRefreshListView getRefreshListView();

    void setCanFlingOut(boolean canFlingOut);

    void setDraggingDown(boolean draggingDown);

    boolean isLoading();

    /** True while no drag gesture of the page is going on. */
    boolean isGestureIdle();

    void setFooterText(String text);

    Rect getWindowVisibleFrame();

    int getMode();

    void setTitleBarVisible(boolean visible);

    void setWindowShrink(boolean shrink);

    VideoPlayInfoHolder getVideoPlayInfoHolder();

    void onBottomBarMoreClick(View view, VideoRecommendInfo info);

    void onBottomBarCommentClick(View view, VideoRecommendInfo info);

    void onBottomBarRedBonusClick(View view, VideoRecommendInfo info);

    void onBottomBarLikeClick(View view, VideoRecommendInfo info);

    void onBottomBarShareClick(View view, VideoRecommendInfo info);

    void onBottomBarForwardClick(View view, VideoRecommendInfo info);

    /** Hides the swipe-up hint. */
    void stopWaveAnimation();

    /** Shows the swipe-up hint (its wave animation) when the playing video nears its end. */
    void startWaveAnimation();

    /** A touch starts: the fling-out listener and the gesture helper hear of it. */
    void onFlingTouch(MotionEvent event);

    /** A touch event of the page's drag gesture. */
    void onGestureTouch(MotionEvent event);

    void onFollowClick(View view, VideoRecommendInfo info, int position);

    void onAvatarClick(View view, VideoRecommendInfo info);

    void openDetail(VideoRecommendInfo info);

    void onLikeClick(View view, VideoRecommendInfo info, int position);

    void onCommentClick(View view, VideoRecommendInfo info, int position);

    void onShareClick(View view, VideoRecommendInfo info, int position);

    void onForwardClick(View view, VideoRecommendInfo info, int position);

    void onActionButtonClick(View view, VideoRecommendInfo info, int position);

    void onUserInfoClick(View view, VideoRecommendInfo info, int position);

    void onSummaryClick(View view, VideoRecommendInfo info, int position);

    void onDetailClick(VideoRecommendInfo info, int position);

    // The forms the list adapter and the list view call.

    default QZonePullToRefreshListView getListView() {
        return getRefreshListView();
    }

    default Rect getVisibleRect() {
        return getWindowVisibleFrame();
    }

    /** The list scrolls only while the page is not being dragged. */
    default boolean isListScrollEnabled() {
        return isGestureIdle();
    }

    /** A move the list does not take goes to the page's drag gesture. */
    default void onListTouch(MotionEvent event) {
        onGestureTouch(event);
    }

    /** The touch ends: the drag gesture hears of it so it can finish. */
    default void onListTouchUp(MotionEvent event) {
        onGestureTouch(event);
    }

    /** Auto-advance waits while the page is being dragged. */
    default boolean isPanelShowing() {
        return !isGestureIdle();
    }

    /** With the first item at the top the page may be flung out by a pull down. */
    default void setFirstItemAtTop(boolean atTop) {
        setCanFlingOut(atTop);
    }

    /** At the last item there is no next video to swipe up to, so the hint goes. */
    default void setLastItemReached(boolean reached) {
        if (reached) {
            stopWaveAnimation();
        }
    }

    /** Once the user scrolls the list the swipe-up hint has done its job. */
    default void onListScroll() {
        stopWaveAnimation();
    }

    /** The item's info overlay and the title bar are not shown together. */
    default void onOverlayVisibilityChanged(boolean visible) {
        setTitleBarVisible(!visible);
    }

    default void setMoreHintText(String text) {
        setFooterText(text);
    }

    default void onContentClick(VideoRecommendInfo info) {
        openDetail(info);
    }

    default void onItemClickAt(View v, VideoRecommendInfo info, int localPosition) {
        onDetailClick(info, localPosition);
    }

    default void onAvatarClickAt(View v, VideoRecommendInfo info, int localPosition) {
        onUserInfoClick(v, info, localPosition);
    }

    default void onCommentClick(View v, VideoRecommendInfo info) {
        onBottomBarCommentClick(v, info);
    }

    default void onCommentClickAt(View v, VideoRecommendInfo info, int localPosition) {
        onCommentClick(v, info, localPosition);
    }

    default void onLikeClick(View v, VideoRecommendInfo info) {
        onBottomBarLikeClick(v, info);
    }

    default void onLikeClickAt(View v, VideoRecommendInfo info, int localPosition) {
        onLikeClick(v, info, localPosition);
    }

    default void onShareClick(View v, VideoRecommendInfo info) {
        onBottomBarShareClick(v, info);
    }

    default void onShareClickAt(View v, VideoRecommendInfo info, int localPosition) {
        onShareClick(v, info, localPosition);
    }

    default void onRapidForwardClick(View v, VideoRecommendInfo info) {
        onBottomBarForwardClick(v, info);
    }

    default void onAdRapidForwardClick(View v, VideoRecommendInfo info, int position) {
        onForwardClick(v, info, position);
    }

    default void onAdActionClick(View v, VideoRecommendInfo info, int position) {
        onActionButtonClick(v, info, position);
    }

    default void onRedPocketClick(View v, VideoRecommendInfo info) {
        onBottomBarRedBonusClick(v, info);
    }

    // The forms the adapter's video controller and play-state tasks call.

    /** The bottom bar (detail text) of an advertised video opens its link. */
    default void onJumpAdvUrl(VideoRecommendInfo info, int localPosition) {
        onDetailClick(info, localPosition);
    }

    default void jumpToAdv(VideoRecommendInfo info, int localPosition) {
        onDetailClick(info, localPosition);
    }

    /** While the page is dragged the list's own scroll spring steps back. */
    default boolean isRunning() {
        return !isGestureIdle();
    }

    /** Shows the swipe-up hint to the next video. */
    default void show() {
        startWaveAnimation();
    }

    default void hide() {
        stopWaveAnimation();
    }

    /** The playing video is about to end: the swipe-up hint shows. */
    default void onNearEnd() {
        startWaveAnimation();
    }

    /** Play state changed away from the end of the video: the hint is not shown. */
    default void update() {
        stopWaveAnimation();
    }
}
