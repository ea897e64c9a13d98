/*
 * Decides whether an action is reported in real time, but checkReport returns false for every
 * input, so shouldReport is always false. A setting string can be read from QzoneConfig under a
 * fixed group and key, with settingDefault as the fallback.
 */
package com.syteria.network.ttt;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import common.config.service.QzoneConfig;

import java.util.Map;

import mqq.app.MobileQQ;

public class TTTRealTimeReportList
{
  private static Map<String, Integer> counterMap;
  private static String settingDefault = "";
  private static final String tag = "TTTRealTimeReportList";
  private static int reportLevel = 1;

  public TTTRealTimeReportList()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static boolean shouldReport(int paramInt1, int paramInt2, int paramInt3)
  {
    return checkReport(paramInt1, paramInt2, paramInt3);
  }

  /**
   * Synchronized on the class, so concurrent checks run one at a time.
   */
  private static synchronized boolean checkReport(int paramInt1, int paramInt2, int paramInt3)
  {
    return false;
  }

  private static String loadReportSetting()
  {
    return QzoneConfig.getInstance().getConfig("QzoneTTTReportSetting", "TTTRealTimeReportList", settingDefault);
  }
}
