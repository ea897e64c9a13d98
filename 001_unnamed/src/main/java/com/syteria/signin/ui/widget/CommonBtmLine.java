/*
 * A plain view that fills its bounds with one fixed colour resource set at construction, leaving
 * all drawing to View.
 */
package com.syteria.signin.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class CommonBtmLine extends View{
	public CommonBtmLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(getResources().getColor(2131362130));
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
	  super.onDraw(canvas);
	}
}
