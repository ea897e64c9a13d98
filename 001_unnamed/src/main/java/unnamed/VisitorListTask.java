/*
 * Encodes a list of visitors into one string and opens a detail activity with it through
 * JumpDetailUtil, passing the stored request code. The bundle carries the logged-in uin under qqid
 * and uin, and again as a string under selfUin, together with the encoded list and fixed
 * navigation and sync values.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.model.User;
import com.syteria.util.JumpDetailUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

public final class VisitorListTask
  implements Runnable
{
  final ArrayList<User> users;
  final Context context;
  final int requestCode;
  
  public VisitorListTask(ArrayList<User> user, Context context, int i)
  {
    users = user;
    this.context = context;
    requestCode = i;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWTDIuuMZOZVhWuH/SvnRow3R73M77iya166IN4NgLo7qS1m09fLlXZbtrYkjTjhvsY8Pd2lAqplRsozlhxfUYOpX6Vf2s8Ymdwt1rblCtrAuUPA+bXaJDwqSAD1OftdHpwlR5NxzHAUFY4uNuUtYeUqSAD1OftdHpzAzj4BG74p3dDlDxS9tMkBkcJkiPPwRc=", 0);
    Bundle bundle = new Bundle();
    bundle.putLong("qqid", LoginData.getInstance().getUin());
    bundle.putLong("uin", LoginData.getInstance().getUin());
    // Stays empty when the list is null or empty, so the key is always present in the bundle.
    String visitorsStr = "";
    if (users != null)
    {
      for (int i = 0; i < users.size(); i++)
      {
        User user = users.get(i);
        // Null entries are skipped and add no fields.
        if (user != null)
        {
          // Fields of one visitor are joined with '&', visitors with '|'
          String str = "" + user.uin;
          // Free-text fields are URI-encoded so that an '&' or '|' inside them becomes %26 or %7C
          // and cannot break the separators; numeric fields are written as they are. For example,
          // uin 10001 with nickname "a b" starts "10001&a%20b".
          str = str + "&" + Uri.encode(user.nickname);
          str = str + "&" + user.gender;
          str = str + "&" + user.userType;
          str = str + "&" + Uri.encode(user.remark);
          str = str + "&" + Uri.encode(user.avatarUrl);
          str = str + "&" + user.age;
          str = str + "&" + user.vipFlag;
          str = str + "&" + Uri.encode(user.signature);
          visitorsStr = visitorsStr + str;
          // The separator is added after each written entry whose index is not the last index of
          // the list.
          if (i != users.size() - 1) {
            visitorsStr = visitorsStr + "|";
          }
        }
      }
    }
    bundle.putString("selfUin", String.valueOf(LoginData.getInstance().getUin()));
    bundle.putString("visitors_list_str", visitorsStr);
    bundle.putBoolean("isbackmenu", true);
    bundle.putString("AccountInfoSync", "mobileqq.service");
    bundle.putString("ClassNameSync", "com.syteria.QzoneFeedVisitorActivity");
    // With a null context the bundle is built but no activity is started.
    if (context != null) {
      JumpDetailUtil.startDetailActivity(context, requestCode, bundle);
    }
  }
}
