/*
 * A blank View that draws nothing of its own and keeps no state, so its recycle() has nothing to
 * release and does nothing.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.comment.Recycleable;

import mqq.app.MobileQQ;

public class QzoneVideoViewCover extends View implements Recycleable
{

	public QzoneVideoViewCover(Context context)
	{
		super(context);
		// Only this constructor runs the flag check; the constructors used when inflating from XML
		// skip it.
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			System.out.print(MobileQQ.class);
		}
	}

	public QzoneVideoViewCover(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public QzoneVideoViewCover(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void recycle()
	{
	}

}
