/*
 * Asynchronous step that decides whether a given uin is a friend of the logged-in account by
 * scanning a content-provider friend list row by row. Each stored uin is decoded before
 * comparison. The step always returns a result carrying the flag, which is false when the list is
 * empty, has no match, or the read fails before a match.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.tencent.mobileqq.utils.SecurityUtile;

import mqq.app.MobileQQ;

public class FriendCheckAsyncAction extends HdAsyncAction {
  final QZoneBaseFeedActivity activity;
  final Context context;
  final String uin;
  
  
  /**
   * Plain pass-through to execute with the same request.
   */
  public HdAsyncResult call(Object request) {
    return execute(request);
  }
  
  /**
   * Looks the uin up in the friend list provider of the logged-in account.
   */
  @Override
  public HdAsyncResult execute(Object request) {
    boolean isfriend = false;
    Cursor cursor = null;
    try {
      String COLUMN_UIN = "uin";
      String[] UIN_PROJECTION = new String[] { COLUMN_UIN };

      // The provider path ends in the current login uin, so the list that is read depends on who
      // is logged in when the step runs.
      Uri FRIEND_URI = Uri.parse("content://qidian.friendlist/friendlist/"
          + LoginData.getInstance().getUin());

      cursor = context.getContentResolver().query(FRIEND_URI, UIN_PROJECTION,
          null, null, null);
      // A null cursor or an empty result leaves isfriend false.
      if (cursor != null && cursor.moveToFirst()) {
        int nColumnIndex_u = cursor.getColumnIndexOrThrow(COLUMN_UIN);
        do {
          String s_uin = cursor.getString(nColumnIndex_u);
          if (!TextUtils.isEmpty(s_uin)) {
            // Entries that are empty, or that decode to null, are skipped rather than compared.
            String strTmpUin = SecurityUtile.decode(new String(
                s_uin.getBytes(), "utf-8"));
            if (strTmpUin != null && strTmpUin.equals(uin)) {
              isfriend = true;
              // Stops at the first match instead of reading the rest of the list.
              break;
            }
          }
        } while (cursor.moveToNext());
      }
    } catch (Exception exception) {
      // Any exception, including a missing uin column, still produces a result with whatever flag
      // had been set, so a failed lookup looks like "not a friend".
      return makeResult(true, isfriend);
    } finally {
      // The cursor is closed on every path, including the early return from the catch block.
      if (cursor != null) cursor.close();
    }
    return makeResult(true, isfriend);
  }
  
  public FriendCheckAsyncAction(QZoneBaseFeedActivity activity, Looper workerLooper, Context context, String uin) {
    super(workerLooper);
    this.activity = activity;
    this.context = context;
    this.uin = uin;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
