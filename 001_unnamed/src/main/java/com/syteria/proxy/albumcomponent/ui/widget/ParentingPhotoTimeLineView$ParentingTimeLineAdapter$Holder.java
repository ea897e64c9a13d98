package com.syteria.proxy.albumcomponent.ui.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.widget.CommonLine;

import mqq.app.MobileQQ;

/**
 * View holder cached in the row's tag so recycled rows skip the findViewById lookups.
 */
public class ParentingPhotoTimeLineView$ParentingTimeLineAdapter$Holder {
    
    RelativeLayout rowContainer;
    RelativeLayout contentContainer;
    RelativeLayout lineContainer;
    ImageView dotImage;
    CommonLine topLine;
    CommonLine bottomLine;
    SafeTextView ageText;
    SafeTextView labelText;
    SafeTextView dateText;
    
    /**
     * Holds the adapter that created this holder.
     */
    final ParentingPhotoTimeLineView$ParentingTimeLineAdapter owner;

    public ParentingPhotoTimeLineView$ParentingTimeLineAdapter$Holder(ParentingPhotoTimeLineView$ParentingTimeLineAdapter paramParentingTimeLineAdapter)
    {
        owner = paramParentingTimeLineAdapter;
        // 标志开启时引用MobileQQ类
        if (NotDoVerifyClasses.enabled) {
            MobileQQ.class.getName();
        }
    }
}
