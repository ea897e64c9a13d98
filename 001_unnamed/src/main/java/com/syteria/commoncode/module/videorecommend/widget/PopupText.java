/*
 * Builds a small bubble in a SafePopupWindow from one of three layouts: text with an icon, one
 * line of text, or two lines. Each constructor builds the window only when given a context, and
 * every show method checks for the window, so a bubble made with a null context never shows. Each
 * show method places the bubble in its own way and posts a task on the anchor view that closes it
 * after a fixed time. consumeShownFlag gives a one-time flag kept in LocalConfig, so a caller can
 * show a given bubble only once.
 */
package com.syteria.commoncode.module.videorecommend.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.SafePopupWindow;
import com.syteria.util.QZLog;

import common.config.service.QzoneConfig;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

import unnamed.PopupTextAutoCloseTask;
import unnamed.PopupTextDismissTask;
import unnamed.PopupTextHideTask;
import unnamed.PopupTextRefreshTask;

public class PopupText
{
	private SafePopupWindow popupWindow;
	
	/**
	 * Held weakly so the bubble does not keep its context alive; showAbove needs it to find the
	 * screen width.
	 */
	private WeakReference<Context> contextRef;
	
	/**
	 * 无任何按钮（带图片）
	 */
	public PopupText(Context context, String textMsg, int iconResId, int bgResId, View.OnClickListener listener)
	{
		if (context != null)
		{
			contextRef = new WeakReference<Context>(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(2130904902, null);
			TextView txt = (TextView) view.findViewById(2131369931);
			txt.setText(textMsg);
			ImageView icon = (ImageView) view.findViewById(2131369933);
			icon.setBackgroundResource(iconResId);

			View box = view.findViewById(2131369930);
			box.setOnClickListener(listener);
			box.setBackgroundResource(bgResId);

			popupWindow = new SafePopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
	}
	
	/**
	 * 无任何按钮
	 */
	public PopupText(Context context, String txt1, int bgResId)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
		if (context != null)
		{
			contextRef = new WeakReference<Context>(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(2130904900, null);
			TextView txtView = (TextView) view.findViewById(2131369931);
			txtView.setText(txt1);
			view.findViewById(2131369930).setBackgroundResource(bgResId);

			popupWindow = new SafePopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
	}
	
	/**
	 * 无按钮双层气泡
	 */
	public PopupText(Context context,String txt1, String txt2, int bgResId)
	{
		if (context != null)
		{
			contextRef = new WeakReference<Context>(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(2130904901, null);
			TextView txt1View = (TextView) view.findViewById(2131369931);
			txt1View.setText(txt1);
			TextView txt2View = (TextView) view.findViewById(2131369932);
			txt2View.setText(txt2);
			view.findViewById(2131369930).setBackgroundResource(bgResId);

			popupWindow = new SafePopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
	}
	
	public PopupText(Context context, String text)
	{
		this(context, text, 2130843565);
	}
	
	public PopupText(Context context)
	{
		// The text comes from the QZoneSetting config, with the built-in text when no value is
		// set.
		this(context, QzoneConfig.getInstance().getConfig("QZoneSetting", "RecommendVideoTip", "关注成功，你将在动态中看到\n他的内容"));
	}
	
	/**
	 * 4s
	 */
	public void showBelow(View view,int addMarginRightInpx,int addMarginTopInpx) {
		if(popupWindow != null && view != null) {
			// The offsets move the bubble from the anchor's bottom-left corner, where a drop-down
			// is placed.
			popupWindow.showAsDropDown(view,addMarginRightInpx,addMarginTopInpx);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.update();
			// The posted task ends the bubble 4000 ms later.
			view.postDelayed(new PopupTextHideTask(this), 4000);
		}
	}
	
	public void showAbove(View view,int addMarginTopInpx){
		// Without a live context there is no window service to size against, so nothing is shown.
		if (contextRef == null || contextRef.get() == null)
		{
			return;
		}
		if(popupWindow != null && view != null) {
			int[] location=new int[2];
			view.getLocationOnScreen(location);
			view.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			Rect rect= new Rect(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1]+view.getMeasuredHeight());
			popupWindow.getContentView().setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			popupWindow.getContentView().measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			int popupHeight = popupWindow.getContentView().getMeasuredHeight();
			int popupWidth = popupWindow.getContentView().getMeasuredWidth();
			WindowManager wm = (WindowManager) contextRef.get().getSystemService(Context.WINDOW_SERVICE);
			int windowWidth = wm.getDefaultDisplay().getWidth();
			// Centers the bubble across the screen; for a 1080 px screen and a 400 px bubble, x is
			// 340.
			int x=(windowWidth-popupWidth)/2;
			// Puts the bubble's bottom edge on the anchor's bottom edge, then shifts it; an anchor
			// bottom of 1500, a 200 px bubble and a margin of -20 give y = 1280.
			int y=rect.bottom-popupHeight+addMarginTopInpx;
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
			popupWindow.update();
			// Closed 3500 ms later.
			view.postDelayed(new PopupTextDismissTask(this),3500);
		}
	}
	/**
	 * 3s
	 */
    public void showAtLocation(View view, int gravity, int offsetx, int offsety) {
        if (popupWindow == null) {
            return;
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, gravity, offsetx, offsety);
        popupWindow.update();
        // Closed 3000 ms later.
        view.postDelayed(new PopupTextAutoCloseTask(this), 3000);
        
    }
    public void showAsDropDownWithOffset(View anchor,int offsetx, int offsety, int gravity) {
    	if(popupWindow != null && anchor != null) {
    		popupWindow.showAsDropDown(anchor,offsetx, offsety, gravity);
    		popupWindow.setFocusable(true);
    		popupWindow.setOutsideTouchable(true);
    		popupWindow.update();
    		// Closed 4000 ms later.
    		anchor.postDelayed(new PopupTextRefreshTask(this), 4000);
    	}
    }
	
	public void dismiss() {
		if (popupWindow != null) {
			// Any exception from dismissing is logged instead of thrown, so a delayed close task
			// cannot crash its caller.
			try
			{
				popupWindow.dismiss();
			} catch (Exception e)
			{
				QZLog.error("exception", "PopupText.dismiss() exception:", e);
			}
		}
	}
	
	/**
	 * 是否显示气泡。调用后会将数据同步为false
	 * @param key 唯一标识
	 */
	public static boolean consumeShownFlag(String key){
		// The default is true, so the first call for a key returns true and stores false, and
		// every later call returns false.
		final boolean showText = LocalConfig.getBool(key, true);
		//only show once
		if(showText){
			LocalConfig.putBool(key, false);
		}
		return showText;
	}

	/** The bubble's window, for the show tasks posted from outside this package. */
	public static SafePopupWindow getPopupWindow(PopupText popupText) {
		return popupText.popupWindow;
	}
}
