/*
 * Converts between two visibility code spaces and maps them to display data. The PRIV_* constants
 * (1, 4, 16, 64, 128, 512, 9999) form one space, taken by getPrivName, isSupported and
 * isPartialPriv. Protocol codes 1 to 9 form the other, taken by the description, icon and label
 * lookups. The to/from methods translate between the two, and any unmatched input becomes 1.
 */
package com.syteria.feed.utils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

public class UGCPrivType
{
  public static final int PRIV_ALL = 1;
  public static final int PRIV_FRIENDS = 4;
  public static final int PRIV_PARTIAL_EXCLUDED = 128;
  public static final int PRIV_PARTIAL_FRIENDS = 16;
  public static final int PRIV_QUESTION_ANSWER = 9999;
  public static final int PRIV_SELF = 64;
  public static final int PRIV_FRIEND_CIRCLE=512;

  public UGCPrivType()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Takes a protocol code; 2, 5 and unlisted values give an empty string, never null.
   */
  public static String getPrivDescFromProto(int protoType)
  {
    switch (protoType)
    {
    case 2:
    case 5:
    default:
      return "";
    case 1:
      return "所有人可见";
    case 3:
      return "仅自己可见";
    case 4:
      return "QQ好友可见";
    case 6:
      return "部分好友可见";
    case 8:
      return "部分好友不可见";
	
    case 9:
      return "好友圈可见";
    }
  }

  /**
   * Code 8 leaves the switch without returning and reaches the final return; 7, 9 and unlisted
   * codes give 0.
   */
  public static int getPrivIconDarkRes(int protoType)
  {
    switch (protoType)
    {
    case 7:
    default:
      return 0;
    case 1:
      return 2130842554;
    case 2:
      return 2130842564;
    case 3:
      return 2130842562;
    case 4:
      return 2130842560;
    case 5:
      return 2130842556;
    case 6:
      return 2130842566;
    case 8:
    }
    return 2130842558;
  }

  /**
   * Same layout as getPrivIconDarkRes with its own id set; code 8 also reaches the final return.
   */
  public static int getPrivIconRes(int protoType)
  {
    switch (protoType)
    {
    case 7:
    default:
      return 0;
    case 1:
      return 2130842553;
    case 2:
      return 2130842563;
    case 3:
      return 2130842561;
    case 4:
      return 2130842559;
    case 5:
      return 2130842555;
    case 6:
      return 2130842565;
    case 8:
    }
    return 2130842557;
  }

  /**
   * Unlike getPrivIconResMini, codes 2 and 5 give 0 here; code 9 has an id, which getPrivIconRes
   * lacks.
   */
  public static int getPrivIconResExt(int protoType)
  {
    switch (protoType)
    {
    case 2:
    case 5:
    case 7:
    default:
      return 0;
    case 1:
      return 2130842553;
    case 3:
      return 2130842561;
    case 4:
      return 2130842559;
    case 6:
      return 2130842565;
    case 8:
      return 2130842557;
    case 9:
      return 2130842629;
    }
  }

  public static int getPrivIconResMini(int protoType)
  {
    switch (protoType)
    {
    case 7:
    default:
      return 0;
    case 1:
      return 2130842553;
    case 2:
      return 2130842563;
    case 3:
      return 2130842561;
    case 4:
      return 2130842559;
    case 5:
      return 2130842555;
    case 6:
      return 2130842565;
    case 8:
      return 2130842557;
    case 9:
      return 2130842629;
    }
  }

  /**
   * Codes 2 and 5 share one string id; a code with no id returns null before application resources
   * are read, so callers must handle null.
   */
  public static String getPrivLabel(int protoType)
  {
    int i;
    switch (protoType)
    {
    default:
      i = 0;
      break;
    case 1:
      i = 2131564173;
      break;
    case 2:
    case 5:
      i = 2131564176;
      break;
    case 3:
      i = 2131564174;
      break;
    case 4:
      i = 2131564175;
      break;
    case 6:
      i = 2131564177;
      break;
    case 8:
      i = 2131564178;
      break;
    }
    if (i == 0)
      return null;
    return BaseApplication.getContext().getResources().getString(i);
  }

  /**
   * Takes a PRIV_* value; anything unlisted, including 1, keeps the default everyone-visible
   * label.
   */
  public static String getPrivName(int privType)
  {
    String str = "所有人可见";
    switch (privType)
    {
    case 4:
      str = "QQ好友可见";
      break;
    case 16:
      str = "部分好友可见";
      break;
    case 64:
      str = "仅自己可见";
      break;
    case 128:
      str = "部分好友不可见";
      break;
    case 512:
      str = "好友圈可见";
      break;
    case 9999:
      str = "回答问题可见";
      break;
    }

    return str;
  }

  /**
   * Narrows the result to a byte; 512, 9999 and unlisted types fall to 1, while PRIV_SELF 64 gives
   * 3.
   */
  public static byte toPermissionCode(int privType)
  {
    int i = 1;
    switch (privType)
    {
    case 4:
      i = 4;
      break;
    case 16:
      i = 6;
      break;
    case 64:
      i = 3;
      break;
    case 128:
      i = 8;
      break;
    }
    return (byte) i;
  }
  
  /**
   * Reverses toPermissionCode and adds code 9 to 512, so 6 gives back 16; unlisted codes give 1.
   */
  public static int fromPermissionCode(int permissionCode)
  {
    int i = 1;
    switch (permissionCode)
    {
    case 3:
      i = 64;
      break;
    case 4:
      i = 4;
      break;
    case 6:
      i = 16;
      break;
    case 8:
      i = 128;
      break;
    case 9:
      i = 512;
      break;
    }
    return i;
  }
  
  /**
   * Like toPermissionCode but returns an int and maps 9999 to 5; 512 has no case and gives 1.
   */
  public static int toProtoPrivType(int privType)
  {
    int i = 1;
    switch (privType)
    {
    case 4:
      i = 4;
      break;
    case 16:
      i = 6;
      break;
    case 64:
      i = 3;
      break;
    case 128:
      i = 8;
      break;
    case 9999:
      i = 5;
      break;
    }
    return i;
    
  }

  /**
   * Reverses toProtoPrivType, so 5 gives 9999; code 9 has no case here and gives 1.
   */
  public static int fromProtoPrivType(int protoType)
  {
    int i = 1;
    switch (protoType)
    {
    case 3:
      i = 64;
      break;
    case 4:
      i = 4;
      break;
    case 5:
      i = 9999;
      break;
    case 6:
      i = 16;
      break;
    case 8:
      i = 128;
      break;
    }
    
    return i;
  }

  /** True for the visibility types the permission setting page can show and change. */
  public static boolean isSupported(int privType)
  {
    // Lists all seven PRIV_* constants, so a protocol code such as 3 returns false.
    switch (privType)
    {
    case PRIV_ALL:
    case PRIV_FRIENDS:
    case PRIV_PARTIAL_FRIENDS:
    case PRIV_SELF:
    case PRIV_PARTIAL_EXCLUDED:
    case PRIV_FRIEND_CIRCLE:
    case PRIV_QUESTION_ANSWER:
      return true;
    default:
      return false;
    }
  }

  public static boolean isPartialPriv(int privType)
  {
    return ((privType == 16) || (privType == 128));
  }
}
