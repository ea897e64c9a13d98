package com.syteria.TVK_SDK.mediaplayer.config;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Holds only two unused constants. Its constructor loads MobileQQ when
 * NotDoVerifyClasses.DO_VERIFY_CLASSES is set.
 */
public class MediaPlayerConfig
{
    @SuppressWarnings("unused")
    private static final String logTag = "MediaPlayerMgr";
    @SuppressWarnings("unused")
    private static final String fileName = "MediaPlayerConfig.java";

    public MediaPlayerConfig()
    {
        // The getName call only forces MobileQQ to be loaded, and only when the flag is set.
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
        {
            MobileQQ.class.getName();
        }
    }
}
