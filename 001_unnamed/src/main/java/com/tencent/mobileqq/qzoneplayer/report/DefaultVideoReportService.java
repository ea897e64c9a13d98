package com.tencent.mobileqq.qzoneplayer.report;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;

import java.util.ArrayList;
import java.util.Map;

import mqq.app.MobileQQ;

public class DefaultVideoReportService implements VideoReportService {

    /**
     * Volatile so that a thread reading a non-null value in the unlocked check sees a fully
     * constructed object.
     */
    private static volatile DefaultVideoReportService instance;

    private static final String TAG = DefaultVideoReportService.class.getSimpleName();

    private DefaultVideoReportService() {
        // The constructor does nothing unless this flag is set, in which case it touches the
        // MobileQQ class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    public static DefaultVideoReportService getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (DefaultVideoReportService.class) {
                if (instance == null) {
                    instance = new DefaultVideoReportService();
                }
            }
        }
        return instance;
    }

    @Override
    public long getUin2() {
        PlayerConfig.getInstance().getLogger().error(TAG, "getUin()");
        return 0;
    }

    @Override
    public String getQua2() {
        PlayerConfig.getInstance().getLogger().error(TAG, "getQua()");
        return "";
    }

    @Override
    public int getNetworkType2() {
        PlayerConfig.getInstance().getLogger().error(TAG, "getNetworkType()");
        return 0;
    }

    @Override
    public void reportVideoEvent(ArrayList info, Map extraInfo) {
        // String concatenation prints a null list or map as "null" rather than throwing.
        PlayerConfig.getInstance().getLogger().error(TAG, "reportVideoEvent: info=" + info + ", extraInfo=" + extraInfo);
    }

    @Override
    public void reportVideoVisibilityEvent(ArrayList info) {
        PlayerConfig.getInstance().getLogger().error(TAG, "reportVideoVisibilityEvent: info=" + info);
    }
}
