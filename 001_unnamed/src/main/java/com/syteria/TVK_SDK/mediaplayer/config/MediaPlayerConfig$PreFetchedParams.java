package com.syteria.TVK_SDK.mediaplayer.config;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Shared static slot for a pre-fetched URL. It starts with a null URL and zero time and duration,
 * meaning nothing has been fetched yet.
 */
public class MediaPlayerConfig$PreFetchedParams
{
    public static String preFetchedUrl = null;
    public static long preFetchedTime = 0;
    public static long preFetchedDuration = 0;

    public MediaPlayerConfig$PreFetchedParams()
    {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
        {
            MobileQQ.class.getName();
        }
    }
}
