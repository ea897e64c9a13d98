package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader$ImageLoadListener;
import com.tencent.component.media.image.ImageLoader$Options;

import mqq.app.MobileQQ;

public class FeedHabitedArea$PicListener
        implements ImageLoader$ImageLoadListener
{
    final FeedHabitedArea host;

    public FeedHabitedArea$PicListener(FeedHabitedArea paramFeedHabitedArea)
    {
        host = paramFeedHabitedArea;
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoadStart(String paramString, ImageLoader$Options paramOptions)
    {
    }

    @Override
    public void onLoadProgress(String paramString, float paramFloat, ImageLoader$Options paramOptions)
    {
    }

    @Override
    public void onLoadSucceeded(String paramString, Drawable paramDrawable, ImageLoader$Options paramOptions)
    {
        // Ignores results lacking an Integer request id or a drawable.
        if ((paramOptions == null) || (paramOptions.extraInfo == null) || (!(paramOptions.extraInfo instanceof Integer)) || (paramDrawable == null))
            return;
        Integer localInteger = (Integer) paramOptions.extraInfo;

        // Drops results from older requests so a slow earlier load cannot replace a newer image.
        if (host.requestId != localInteger.intValue())
            return;
        host.drawable = paramDrawable;
        // Message 1 asks the UI handler to redraw this area.
        AreaManager.uiHandler.obtainMessage(1, host).sendToTarget();
    }

    @Override
    public void onLoadCancel(String paramString, ImageLoader$Options paramOptions)
    {
    }
}
