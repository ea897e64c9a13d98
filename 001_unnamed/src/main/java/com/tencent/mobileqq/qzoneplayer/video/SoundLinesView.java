/*
 * After the view's normal drawing, paints a white 300 by 300 pixel square at its top-left corner
 * on every draw, whatever the view's measured size.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class SoundLinesView extends View
{
	private Paint paint;

	public SoundLinesView(Context context)
	{
		super(context);
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			System.out.print(MobileQQ.class);
		}
		// The paint is created once per instance, so draw allocates nothing.
		paint = new Paint();
	}

	public SoundLinesView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint = new Paint();
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		paint.setColor(Color.WHITE);
		// Coordinates are in pixels relative to the view, so the square is clipped when the view
		// is smaller than 300 pixels on a side.
		canvas.drawRect(0, 0, 300, 300, paint);
	}
}
