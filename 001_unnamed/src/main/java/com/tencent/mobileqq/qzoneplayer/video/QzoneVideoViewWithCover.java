/*
 * Passes each constructor's arguments unchanged to the matching QZoneVideoView constructor and
 * adds no behaviour of its own. The forms differ in whether an HttpRetryLogic, XML attributes or a
 * default style are supplied. Only the two-argument form, which takes no retry logic, also prints
 * the MobileQQ class when the flag is set.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.proxy.HttpRetryLogic;
import com.tencent.mobileqq.qzoneplayer.ui.common.PlayerResources;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

public class QzoneVideoViewWithCover extends QZoneVideoView
{

	public QzoneVideoViewWithCover(Context context, PlayerResources resources)
	{
		super(context, resources);
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			System.out.print(MobileQQ.class);
		}
	}

	public QzoneVideoViewWithCover(Context context, PlayerResources resources, HttpRetryLogic retryLogic)
	{
		super(context, resources, retryLogic);
	}

	/**
	 * This form takes XML attributes as well, but resources and retry logic must still be supplied
	 * from code.
	 */
	public QzoneVideoViewWithCover(
			Context context, AttributeSet attrs, PlayerResources resources, HttpRetryLogic retryLogic)
	{
		super(context, attrs, resources, retryLogic);
	}

	public QzoneVideoViewWithCover(
			Context context, AttributeSet attrs, int defStyle, PlayerResources resources, HttpRetryLogic retryLogic)
	{
		super(context, attrs, defStyle, resources, retryLogic);
	}

}
