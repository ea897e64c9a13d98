package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The panel of an ad video laid over the video (the ad line that slides out at the top right),
 * inflated from the player layout 4. It sizes itself as the operation panel does.
 */
public class AdvFloatContainer extends OperationContainer {

    public AdvFloatContainer(Context context) {
        super(context);
    }

    public AdvFloatContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvFloatContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
