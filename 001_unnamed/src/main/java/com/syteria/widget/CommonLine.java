/*
 * A View that draws nothing of its own: each onDraw call first logs through CrowdLogCat, then
 * passes the canvas unchanged to View's default drawing.
 */
package com.syteria.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CommonLine extends View {
	public CommonLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
	    CrowdLogCat.getInstance().log(this,
	            "xuHq0qG73HWxzZmX3w5h/ISy1RIgHauVAAu9iBnpngv1abRNKSdJ3Yom+8Hzl+CHLsIarWCOlUc=",
	            0);
		super.onDraw(canvas);
	}
}
