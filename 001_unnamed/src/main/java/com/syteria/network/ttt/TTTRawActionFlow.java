/*
 * Holds one action flow tagged with the session id, feed index and feed cookie map that decide
 * where it is grouped in a session report; setData fills all of them at once.
 */
package com.syteria.network.ttt;

import ELABORATE_FEED_REPORT.action_flow;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Map;

import mqq.app.MobileQQ;

public class TTTRawActionFlow
{
  private final String tag = "TTTRawActionFlow";
  public action_flow actionFlow = null;
  public Map<Integer, String> feedCookie;
  public int feedIndex = 0;
  public long sessionReqId = 0L;

  public TTTRawActionFlow()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Example of the packing: paramInt2 1, paramInt3 2, paramInt4 3 and paramInt6 4 give 0x01023400.
   * The low byte is always zero, and a value wider than its slot ORs into the slot above.
   */
  public void setData(int paramInt1, int paramInt2, int paramInt3, long paramLong1, Map<Integer, String> paramMap, long sessionReqId, int paramInt4, int feedIndex, int paramInt6, Map<Integer, String> feedCookie)
  {
    this.sessionReqId = sessionReqId;
    this.feedIndex = feedIndex;
    this.feedCookie = feedCookie;
    // The action codes are packed into one int: bits 24+, 16+, 12+ and 8+.
    this.actionFlow = new action_flow(paramInt6 << 8 | 0x0 | paramInt2 << 24 | paramInt3 << 16 | paramInt4 << 12, paramLong1, paramInt1, paramMap);
  }
}
