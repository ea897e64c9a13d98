package com.syteria.module.feedcomponent.ui;

import android.view.MotionEvent;
import android.view.View;

class FeedGoods$TouchListener implements View.OnTouchListener
{
	final FeedGoods feedGoods;

	FeedGoods$TouchListener(FeedGoods paramFeedGoods)
	{
		this.feedGoods = paramFeedGoods;
	}

	/**
	 * Records x on every touch event and returns false so the click still fires.
	 */
	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		FeedGoods.setTouchX(this.feedGoods, (int)paramMotionEvent.getX());
		return false;
	}
}
