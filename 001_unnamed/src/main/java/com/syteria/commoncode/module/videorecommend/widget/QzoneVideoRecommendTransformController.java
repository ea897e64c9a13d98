package com.syteria.commoncode.module.videorecommend.widget;

import android.view.MotionEvent;

/**
 * Touch handling for the recommend list transform; each handler returns whether it consumed the
 * event.
 */
public interface QzoneVideoRecommendTransformController {

    /** Touch事件：DOWN */
    boolean onTouchDown(MotionEvent event);

    /** Touch事件：MOVE */
    boolean onTouchMove(MotionEvent event);

    /** Touch事件：UP */
    boolean onTouchUp(MotionEvent event);

    /** Touch事件：CANCEL */
    boolean onTouchCancel(MotionEvent event);

    /**
     * True while a transform is under way, so callers can hold back other touch handling until it
     * ends.
     */
    boolean isTransforming();

    /**
     * The finger left the screen: a drag far enough flings the view out, a shorter one springs it
     * back. Returns whether the release was consumed.
     */
    boolean handleTouchRelease();
}
