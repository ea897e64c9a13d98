/*
 * Groups integer codes by their leading digits into the 1000000, 1100000, 1200000 and 1300000
 * ranges, plus one negative code and two short string codes; each name spells out its own value.
 */
package com.syteria.app;

public class QZoneCodeConst
{
  public static final int CODE_1000000 = 1000000;
  /**
   * String codes sit beside the int ones, "100" next to 1000000 and "101" next to 1000001, but
   * nothing here links them.
   */
  public static final String CODE_STR_100 = "100";
  public static final int CODE_1000001 = 1000001;
  public static final String CODE_STR_101 = "101";
  public static final int CODE_1000002 = 1000002;
  public static final int CODE_1000003 = 1000003;
  public static final int CODE_1000004 = 1000004;
  public static final int CODE_1000005 = 1000005;
  public static final int CODE_1000006 = 1000006;
  public static final int CODE_1000007 = 1000007;
  public static final int CODE_1100000 = 1100000;
  public static final int CODE_1100001 = 1100001;
  public static final int CODE_1100002 = 1100002;
  public static final int CODE_1100003 = 1100003;
  public static final int CODE_1100004 = 1100004;
  public static final int CODE_1100005 = 1100005;
  public static final int CODE_1100006 = 1100006;
  public static final int CODE_1200000 = 1200000;
  /**
   * The only negative code; its magnitude equals CODE_1000000, so the sign alone tells them apart.
   */
  public static final int CODE_NEG_1000000 = -1000000;
  public static final int CODE_1300000 = 1300000;
}
