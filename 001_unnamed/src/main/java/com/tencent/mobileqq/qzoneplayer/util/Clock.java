package com.tencent.mobileqq.qzoneplayer.util;

/**
 * 表示当前的系统时钟
 *
 */
public interface Clock
{
    /**
     * 返回timebase为ELAPSED_REALTIME的当前时间戳
     *
     * @return 只做增加，不做减少
     */
    long elapsedRealtime();
}
