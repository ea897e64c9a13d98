package com.tencent.component.media.image;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.annotation.Public;

import mqq.app.MobileQQ;

/**
 * Marker subtype that adds no behaviour to its parent.
 */
@Public
public abstract class RawImageProcessor extends SecondImageProcessor {

    public RawImageProcessor() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
