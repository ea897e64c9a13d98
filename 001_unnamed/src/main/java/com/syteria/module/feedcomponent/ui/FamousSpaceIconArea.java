/*
 * Draws an icon in a header sub-area only for users allowed to show it. setUser picks the drawable
 * and measure sizes the area to a fixed square. Without an icon the area measures and draws as
 * zero size, and reset returns it to that state.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.User;

import mqq.app.MobileQQ;

public class FamousSpaceIconArea extends SubArea {

	public static final int iconSize = (int) (16f * GlobalEnv.getDensity());
	public static final int iconSpacing = (int) (7f * GlobalEnv.getDensity());
	/**
	 * This is always zero, since 0f times any density is zero.
	 */
	public static final int defaultOffset = (int) (0f * GlobalEnv.getDensity());
	private Drawable icon;
	private User user;
	int iconWidth;
	int iconHeight;
	private int iconOffset;
	public FamousSpaceIconArea() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		iconWidth = 0;
		iconHeight = 0;
		iconOffset = defaultOffset;
		areaType = 47;
	}
	@Override
	public int getHeight() {
		return iconHeight;
	}

	@Override
	public int getWidth() {
		return iconWidth;
	}

	@Override
	public void measure(int width, int height) {
		if(icon != null){
			iconWidth = iconSize;
			iconHeight = iconSize;
		}
	}

	public void layout() {
		
	}

	@Override
	public boolean draw(Canvas canvas, Paint paint) {
		if(icon != null){
			icon.setBounds(0, 0, iconWidth, iconHeight);
			icon.draw(canvas);
		}
		return true;
	}
	
	public User getUser() {
		return user;
	}

	/**
	 * The icon is assigned only when allowed and never cleared here. Calling reset first keeps a
	 * previous user's icon from carrying over to a user who may not show it.
	 */
	public void setUser(User user, BusinessFeedData data) {
		this.user = user;
		if(this.user != null && this.user.isCanShowFamousIcon())
			this.icon = FeedEnv.getFamousIconDrawable();
	}

	public void reset() {
		this.icon = null;
		this.user = null;
		iconWidth = 0;
		iconHeight = 0;
	}

	@Override
	public int getOffset(){
		return iconOffset;
	}
}
