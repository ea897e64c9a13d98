/*
 * Opens a profile card for a numeric uin by building a ProfileActivity.AllInOne. Both entry
 * methods map the caller's type code through toProfileSource and set the nickname only when it is
 * non-null. They differ in entryType and in which Context launches the card.
 */
package com.syteria.util;

import android.content.Context;

import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.qphone.base.util.BaseApplication;

public class ProfileCardJumpUtil
{
  public static final int TYPE_ONE = 1;
  public static final int TYPE_TWO = 2;
  public static final int TYPE_THREE = 3;
  public static final int TYPE_FIVE = 5;

  private static int toProfileSource(int type)
  {
    // Only 1 and 2 get values of their own; 3, TYPE_FIVE and any other code all end at 61, so 5
    // yields 61.
    switch (type)
    {
    case 1:
      return 0;
    case 2:
      return 60;
    case 3:
      return 61;
    }
    return 61;
  }

  public static void openProfileCard(Context context, long uin, String name, int from_key, int from_sub_key)
  {
    int from = toProfileSource(from_key);
    // The uin becomes its decimal string; for example, 12345 becomes "12345".
    ProfileActivity.AllInOne aio = new ProfileActivity.AllInOne(uin + "", from);
    if (name != null)
      aio.nickname = name;
    aio.entryType = 7;
    ProfileActivity.openProfileCard(context, aio);
  }

  public static void openProfileCardFromApp(Context context, long uin, String name, int from_key, int from_sub_key)
  {
    int from = toProfileSource(from_key);
    ProfileActivity.AllInOne aio = new ProfileActivity.AllInOne(uin + "", from);
    if (name != null)
      aio.nickname = name;
    aio.entryType = 999;
    // Launches from BaseApplication's context rather than the context passed in.
    ProfileActivity.openProfileCard(BaseApplication.getContext(), aio);
  }
}
