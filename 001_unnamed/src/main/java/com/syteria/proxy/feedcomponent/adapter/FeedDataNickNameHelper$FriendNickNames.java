package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;

import mqq.app.MobileQQ;

/**
 * One account's uin-to-nickname map, built by loadFriendNickNames.
 */
public class FeedDataNickNameHelper$FriendNickNames
{
  public String account;
  final FeedDataNickNameHelper helper;
  public HashMap<String, String> nickNames;

  /**
   * The map starts empty, so callers may put into it without a null check.
   */
  public FeedDataNickNameHelper$FriendNickNames(FeedDataNickNameHelper paramFeedDataNickNameHelper)
  {
    this.helper = paramFeedDataNickNameHelper;
    if (NotDoVerifyClasses.debugPrintEnabled) System.out.print(MobileQQ.class);
    this.nickNames = new HashMap();
  }
}
