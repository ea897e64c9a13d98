package com.syteria.util.broadcast;

public abstract interface BroadcastManager$Constants
{
  public static final int EXIT_PICTURE_CODE = 4;
  public static final String ACTION_EXIT_PICTURE = "com.tencent.qzone.intent.action.EXIT_PICTURE";
  public static final int CLEAN_UNREAD_CODE = 0;
  public static final String ACTION_CLEAN_UNREAD_COUNT = "com.tencent.qzone.cleanunreadcount";
  public static final int LAUNCH_COMPLETED_CODE = 1;
  public static final String ACTION_LAUNCH_COMPLETED = "action_launch_completed";
  public static final int GET_HEAD_CODE = 2;
  public static final String ACTION_GET_HEAD_REQ = "com.tencent.qqhead.getheadreq";
  public static final String ACTION_GET_HEAD_RESP = "com.tencent.qqhead.getheadresp";
  public static final String EXTRA_CLEAN_UNREAD_FEED_TYPE = "clean_unread_feed_type";
  public static final String EXTRA_PLUGIN_NAME = "plugin_name";
  public static final String EXTRA_UIN_LIST = "uinList";
  public static final String EXTRA_HEAD_PATH_LIST = "headPathList";
}
