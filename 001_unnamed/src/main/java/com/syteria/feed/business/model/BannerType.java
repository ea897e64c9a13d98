/*
 * Five integer banner codes, 0 through 4, declared out of numeric order.
 */
package com.syteria.feed.business.model;

public class BannerType
{
  public static final int BanaerType_FriendMes = 1;
  public static final int BanaerType_HighOperate = 2;
  public static final int BanaerType_LowOperate = 4;
  public static final int BanaerType_PhotoGuide = 3;
  public static final int BanaerType_PushMes = 0;
}
