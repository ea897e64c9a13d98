package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.Switch;
import com.syteria.R;

/**
 * 用于监听click事件的switch
 */
public class QzoneSwitchExtend extends Switch {

	public QzoneSwitchExtend(Context context) {
		this(context, null);
	}

	public QzoneSwitchExtend(Context context, AttributeSet attrs) {
		// Picks up defaults from the qzone_switch_style theme attribute.
		super(context, attrs, R.attr.qzone_switch_style);
	}

	public QzoneSwitchExtend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnSwitchListener(QzoneSwitchExtend.OnSwitchListener listener)
	{
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HWxzZmX3w5h/J67GkJEllOkTrFF68r20iJuJN9+hL7H5RYjjlvoJWirlY2QgvXTAk4wXDZSTwH7uI4vwbTViSfzQ7Q+wyrzxIM=",
				0);
		mListenner = listener;
	}
	
	private QzoneSwitchExtend.OnSwitchListener mListenner;
	
   @Override
	public boolean performClick() {
	   CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkTrFF68r20iJuJN9+hL7H5RwhAmmqMIVlN6zHuL0KPmw=", 0);
	   // The listener can veto a click: if onSwitch returns false, the default click handling
	   // never runs. A click that ends a touch comes while the switch is still pressed; that
	   // touch's ACTION_DOWN already asked the listener.
	   if(mListenner != null && !isPressed())
	   {
		   if(!mListenner.onSwitch(this))
		   {
			   return false;
		   }	   
	   }
		return super.performClick();
	}
   
   @Override
   public boolean onTouchEvent(MotionEvent event) {
	   CrowdLogCat.getInstance()
			   .log(this,
			   "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkTrFF68r20iJuJN9+hL7H5YPvlo2KWYuGhBoDT7DqH107M0BbQIxBIXoaA12gNtfe", 0);
	   // Consulted once per gesture, on its ACTION_DOWN, which also covers a drag that flips the
	   // switch without performClick; a false drops the whole gesture.
	   if(mListenner != null && event.getAction() == MotionEvent.ACTION_DOWN)
	   {
		   if(!mListenner.onSwitch(this))
		   {
			   return false;
		   }	   
	   }
	   return super.onTouchEvent(event);
   }

	/** Asked before the switch flips; false keeps it as it is. */
	public interface OnSwitchListener {
		boolean onSwitch(QzoneSwitchExtend view);
	}
}
