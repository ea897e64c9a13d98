/*
 * Static helpers for feed adapters that build permission data on a feed from a privacy code and
 * wrap nickname, URL, emoji and text-width lookups. It also offers bounds-checked character access
 * and a simple character test.
 */
package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellHelper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPermissionInfo;
import com.syteria.util.NickUtil;
import com.tencent.component.network.utils.NetworkUtils;

import mqq.app.MobileQQ;

public class FeedDataHelper
{

    public FeedDataHelper()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            System.out.print(MobileQQ.class);
        }
    }

    public static void setPermission(BusinessFeedData businessfeeddata, Integer integer)
    {
        CellPermissionInfo cellpermissioninfo = new CellPermissionInfo();
        // Only codes 16, 4 and 64 get a display name in permission_info; other codes skip it but
        // still set permission_visit. A null code throws NullPointerException when unboxed.
        switch (integer.intValue())
        {
        case 16:
        case 4:
        case 64:
            cellpermissioninfo.permission_info = UGCPrivType.getPrivName(integer.intValue());
            break;

        }
        cellpermissioninfo.permission_visit = UGCPrivType.toProtoPrivType(integer.intValue());

        businessfeeddata.setPermissionInfo(cellpermissioninfo);
    }

    public static String getPermissionText(int i)
    {
        return UGCPrivType.getPrivDescFromProto(i);
    }

    public static String getNickName(long l, String s)
    {
        return NickUtil.getNickName(l, s);
    }

    public static boolean isNetworkUrl(String s)
    {
        return NetworkUtils.isNetworkUrl(s);
    }

    public static char charAt(String s, int i)
    {
        // Out-of-range indexes, whether negative or at least the length, return '\0' instead of
        // throwing, e.g. charAt("ab", 2) gives '\0'. A null string still throws.
        if (i >= 0 && i < s.length())
            return s.charAt(i);
        else
            return '\0';
    }

    public static boolean isNotEmoji(TextCell textcell)
    {
        return !textcell.isEmo();
    }

    public static boolean isSafeChar(char c)
    {
        // True only for ASCII letters, digits and the listed punctuation; spaces, other symbols
        // and non-ASCII characters give false.
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '\'' || c == ';' || c == ',' || c == '.' || c == '?' || c == '!' || c == '"' || c == '_' || c == '-' || c == ':';
    }

    public static int getTextWidth(String s, int i)
    {
        return TextCellHelper.getTextWidth(s, i);
    }
}
