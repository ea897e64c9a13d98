/*
 * Header icon area for a feed title. bindData turns the feed into one of three area types, or -1
 * for none. measure turns that type into a square size, or zero for none. draw paints the drawable
 * that matches the type, and a touch-up is passed to the shell as a click. Because areaType drives
 * both size and drawing, bindData must run before measure and draw on each reuse.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.common.AccessibleArea;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPermissionInfo;

import mqq.app.MobileQQ;

public class TitleAttachArea extends SubArea implements AccessibleArea {
	public static final Drawable menuIconDrawable = FeedResources.getDrawable(563);
	public static final int attachSize = AreaManager.dp14;
	public static final int leftMargin = (int) (20 * GlobalEnv.getDensity());
	public static final int smallGap = (int) (3 * GlobalEnv.getDensity());
	
	static {
		// Bounds are set once, when the class loads, to 43 by 40 dp scaled by the density; every
		// user of this shared drawable sees these bounds.
		menuIconDrawable.setBounds(0, 0, (int)(43 * GlobalEnv.getDensity()), (int)(40 * GlobalEnv.getDensity()));
	}
	
	public TitleAttachArea() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		// Stays -1 until setAreaId assigns an id.
		areaId = -1;
	}

	@Override
	public int getWidth()
	{
		return areaWidth;
	}
	
	@Override
	public int getHeight()
	{
		return areaHeight;
	}
	
	@Override
	public boolean draw(Canvas c, Paint p) {
		switch(areaType) {
			case ViewArea.AREA_TYPE_59:{
				// Centers a dp15-sized icon in the square. For example, with a 30 px area and dp15
				// of 15 px, (30 - 15) / 2 gives a 7 px offset on both axes, because integer
				// division drops the half pixel.
				int trsY = (areaHeight - AreaManager.dp15) / 2;
				int trsX = (areaWidth - AreaManager.dp15) / 2;
				// The translation is not undone here, so it stays on the canvas after draw
				// returns.
				c.translate(trsX, trsY);
				AreaManager.sDrawable719.draw(c);
			}break;
			
			case ViewArea.AREA_TYPE_19:{
				// Drawn at the drawable's own bounds, with no centering translation.
				AreaManager.sDrawable563.draw(c);
			}break;
			
			case ViewArea.AREA_TYPE_18:{				
				int trsY = (areaHeight - AreaManager.dp15) / 2;
				int trsX = (areaWidth - AreaManager.dp15) / 2;
				c.translate(trsX, trsY);
				AreaManager.sDrawable550.draw(c);
			}break;
		}
		return true;
	}

	@Override
	public void measure(int width, int height) {
		// The width and height arguments are ignored. A bound type gives a fixed square of padding
		// on each side plus attachSize, and type -1 collapses the area to 0 by 0.
		if(areaType != -1)
			areaHeight = areaWidth = (AreaManager.sPadding * 2 + attachSize);
		else
			areaHeight = areaWidth = 0;
	}

	@Override
	public void release() {
		super.release();
	}
	

	@Override
	public boolean handleTouch(MotionEvent ev, SubAreaShell src, boolean isIn) {
		// Only ACTION_UP produces a click, and only when a shell is given. Every action returns
		// true, so the event always counts as handled.
		if(ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
		}else if(ev.getAction() == MotionEvent.ACTION_CANCEL) {

		}else if(ev.getAction() == MotionEvent.ACTION_UP) {
			if(src != null)
				src.performAreaClick(this, null);
		}else if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
		}
		return true;
	}
	
	public boolean shouldShowMenu(BusinessFeedData feedData) {
		// Feed type 2 never gets the menu, whatever FeedEnv would answer.
		if (feedData.feedType == 2) {
			return false;
		} else {
			return FeedEnv.canShowMenu(feedData);
		}
	}
	public void bindData(BusinessFeedData feedData, boolean isFuncGuide) {
		// Reset first so that a reused area does not keep the previous feed's type. The priority
		// is function guide, then menu, then permission bit 0, then none.
		areaType = -1;
		if(isFuncGuide) areaType = ViewArea.AREA_TYPE_19;
		else {
			if(shouldShowMenu(feedData)) {
				
				areaType = ViewArea.AREA_TYPE_59;
			} else {
				CellPermissionInfo pInfo = feedData.getPermissionInfoV2();
				// Tests bit 0 of the mask. A mask of 5 (binary 101) gives 5 & 1 = 1 and type 18; a
				// mask of 4 gives 0, so the type stays -1.
				if((pInfo != null) && ((pInfo.permission_mask & 1) > 0)) {
					areaType = ViewArea.AREA_TYPE_18;	
				}
			}
		}

	}

	@Override
	public String getDescription() {
		// The same accessibility label is returned for all three area types.
		return "下拉菜单按钮";
	}

	private int areaId;
	@Override
	public int getAreaId() {
		return areaId;
	}

	@Override
	public void setAreaId(int aid) {
		areaId = aid;
	}
	
	private int areaHeight, areaWidth;
}
