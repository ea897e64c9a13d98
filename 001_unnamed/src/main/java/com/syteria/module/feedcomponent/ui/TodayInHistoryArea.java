/*
 * Badge area that paints a fixed drawable and, once setNumber has run, the number in red 12 dp
 * anti-aliased text over it. Size comes from the drawable's intrinsic dimensions, so measure has
 * nothing to compute, and release holds nothing to free.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import mqq.app.MobileQQ;

/** 
 * 历史上的今天区域
 * 负责绘制图标和数字
 */
public class TodayInHistoryArea extends SubArea {
	private static final Drawable badgeDrawable = FeedResources
			.getDrawable(559);
	private final int textX;
	private static int textColor = 0xffe84645;
	private static final float textSize = GlobalEnv.dpToPx(12);
	/**
	 * Text baseline sits 14 dp below the badge top, and the text starts 3 dp from its left edge
	 * (textX).
	 */
	private static final int textY = FeedUIHelper.dpToPx(14);
	private String text;
	private Paint textPaint;

	static {
		badgeDrawable.setBounds(0, 0, FeedUIHelper.dpToPx(88),
				FeedUIHelper.dpToPx(18));
	}

	public TodayInHistoryArea() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		textX = FeedUIHelper.dpToPx(3);
		areaType = AREA_TYPE_29;
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
	}

	public void setNumber(int number) {
		// For example, 12 becomes "12" and -3 becomes "-3".
		text = String.valueOf(number);
	}

	@Override
	public void release() {
	}

	@Override
	public void measure(int w, int h) {
	}

	@Override
	public int getWidth() {
		return badgeDrawable.getIntrinsicWidth();
	}

	@Override
	public int getHeight() {
		return badgeDrawable.getIntrinsicHeight();
	}

	@Override
	public boolean draw(Canvas c, Paint p) {
		badgeDrawable.draw(c);
		// Before any setNumber call, only the badge is drawn.
		if (text != null)
			c.drawText(text, textX, textY, textPaint);
		return true;
	}

}
