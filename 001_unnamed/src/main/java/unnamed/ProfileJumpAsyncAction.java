/*
 * Asynchronous step that opens a profile card for a stored uin, using the Boolean from the
 * previous step to pick the card's vip business id. Input that is not a Boolean opens nothing, and
 * every call returns the default result built with false.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.tencent.mobileqq.activity.ProfileActivity;

import mqq.app.MobileQQ;

public class ProfileJumpAsyncAction extends HdAsyncAction {
  final QZoneBaseFeedActivity activity;
  final String uin;
  final Context context;
  
  
  @Override
  public HdAsyncResult execute(Object result) {
    // Null or any non-Boolean input skips the jump but still returns the default result.
    if (result instanceof Boolean) {
      // 1 when the previous step reported true, 77 otherwise
      int vipBusiId;
      if (((Boolean) result).booleanValue()) vipBusiId = 1;
      else vipBusiId = 77;
      ProfileActivity.AllInOne all = new ProfileActivity.AllInOne(uin, vipBusiId);
      // Source type 84 is set on every card opened here, whichever id was chosen.
      all.sourceType = 84;
      ProfileActivity.openProfileCard(context, all);
    }
    return makeDefaultResult(false);
  }
  
  public ProfileJumpAsyncAction(QZoneBaseFeedActivity activity, Looper workerLooper, String uin, Context context) {
    super(workerLooper);
    this.activity = activity;
    this.uin = uin;
    this.context = context;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
