/*
 * A RelativeLayout that lets an outside touch listener watch every touch event on its way down,
 * without changing whether the container intercepts it.
 */
package com.syteria.commoncode.module.videorecommend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FlingOutContainer extends RelativeLayout {
	
	private View.OnTouchListener touchListener;

	public FlingOutContainer(Context context) {
		super(context);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public FlingOutContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlingOutContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setFlingOutListener(View.OnTouchListener listener) {
		this.touchListener = listener;
	}

	/**
	 * 监听当前容器的touch事件
	 * 会在容器的事件回调前被调
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The listener's return value is ignored, so it can observe a gesture but never take it
		// from the children; interception always stays with the default decision.
		if (touchListener != null) {
			touchListener.onTouch(this, event);
			return super.onInterceptTouchEvent(event);
		} else {
			return super.onInterceptTouchEvent(event);
		}
	}
}
