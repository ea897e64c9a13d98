/*
 * Implements Clock with Android's time since boot in milliseconds, which includes deep sleep and
 * never goes backwards.
 */
package com.tencent.mobileqq.qzoneplayer.util;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 获取当前系统时间的类
 *
 */

public final class SystemClock implements Clock
{
    public SystemClock()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            System.out.print(MobileQQ.class);
        }
    }

    @Override
    public long elapsedRealtime()
    {
        // The full package name is needed because this class's own name hides
        // android.os.SystemClock.
        return android.os.SystemClock.elapsedRealtime();
    }
}
