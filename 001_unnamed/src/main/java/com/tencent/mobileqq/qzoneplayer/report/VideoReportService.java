/*
 * Contract for the player to read the current uin, qua and network type, and to report playback
 * and visibility events as raw lists and maps.
 */
package com.tencent.mobileqq.qzoneplayer.report;

import java.util.ArrayList;
import java.util.Map;

public interface VideoReportService {
    /**
     * @return uin
     */
    long getUin2();

    /**
     * @return qua
     */
    String getQua2();

    /**
     * @return 网络类型
     */
    int getNetworkType2();

    /**
     * 上报播放事件
     */
    void reportVideoEvent(ArrayList info, Map extraInfo);

    /**
     * 上报可见性事件
     */
    void reportVideoVisibilityEvent(ArrayList info);
}
