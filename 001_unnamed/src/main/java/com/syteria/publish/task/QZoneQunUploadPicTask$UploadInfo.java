package com.syteria.publish.task;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.HashMap;

/**
 * Counters for one upload batch. maxCount is the batch size and leftCount counts down per
 * response. clientUrlMap is kept only in memory and is never persisted.
 */
public class QZoneQunUploadPicTask$UploadInfo{
    public int leftCount;
    public int successCount;
    public int failedCount;
    public int maxCount;
    HashMap clientUrlMap;

    public QZoneQunUploadPicTask$UploadInfo()
    {
    }

    public QZoneQunUploadPicTask$UploadInfo(int leftCount, int successCount, int failedCount, int maxCount)
    {
      this.leftCount = leftCount;
      this.successCount = successCount;
      this.failedCount = failedCount;
      this.maxCount = maxCount;
    }

    public String toString()
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA/WLkBkHDIvUvom/tzDFTAWI792CWBM2FLW44UONCQ2r/MAHlil+qKNEUEoNlZxBOs=", 0);
      return "UploadInfo [leftCount=" + this.leftCount + ", successCount=" + this.successCount + ", failedCount=" + this.failedCount + ", maxCount=" + this.maxCount + "]";
    }
  }
