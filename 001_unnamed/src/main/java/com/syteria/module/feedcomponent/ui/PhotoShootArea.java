/*
 * A colored text area whose optional icon is set to a fixed square before its text is set.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PhotoShootArea extends ColorFeedTextAreaEx {
	public PhotoShootArea(int align) {
		super(align);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void setTextWithIcon(String text, int type, Drawable icon) {
		this.icon = icon;
		if (icon != null) {
			// The icon is a dp15 square, moved down by dp3_5 within its bounds.
			int iconSize = AreaManager.dp15;
			int top = AreaManager.dp3_5;
			icon.setBounds(0, top, iconSize, iconSize + top);
		}
		super.setTextFromPlain(text, type);
	}

}
