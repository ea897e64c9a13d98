package com.syteria.publish.task;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Display snapshot of one queued task.
 */
public class QZoneQueueTaskInfo
{
  public String detail;
  public long recvDataSize;
  public int state;
  public String title;
  public long totalSize;
  public int progress;
  /** The line shown under the title (state or progress text), and whether a spinner shows. */
  public String statusText;
  public boolean showLoading;
  /** The upload's progress as text, sent of total (e.g. "120k/800k"), while it uploads. */
  public String progressText;

  @Override
  public String toString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS3n51PmaHWp5ECGQ31zyCebMUbHKrspFDQ==", 0);
    // Null title or detail prints as "null".
    StringBuilder builder = new StringBuilder();
    builder.append("QZoneQueueTaskInfo [title=").append(this.title).append(", detail=").append(this.detail).append(", state=").append(this.state).append(", recvDataSize=").append(this.recvDataSize).append(", totalSize=").append(this.totalSize).append(", progress=").append(this.progress).append("]");
    return builder.toString();
  }
}
