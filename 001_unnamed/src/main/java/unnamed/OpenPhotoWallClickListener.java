/*
 * Opens the photo wall activity from the first cover-store tab, passing the logged-in user's uin
 * under cover_uin and the activity's set source, and waits for a result under request code 30335.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;
import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class OpenPhotoWallClickListener
  implements View.OnClickListener
{
  final QZoneCoverStoreFirstTabActivity activity;

  public OpenPhotoWallClickListener(QZoneCoverStoreFirstTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyeY3Ps8TK0Z99vuYF1Zb+S8Up+7Ry06DkFy+oupoofVtrKM4o882/+mYPZNSYJYK98M3W6pYMTXm8vCxTXcVjVrhg36kII4w2OAW8Q2TyQ0MBBb3JwlzBVg==", 1);
    // asActivity() supplies the Activity context for this explicit intent.
    Intent localIntent = new Intent(this.activity.asActivity(), QzoneCoverPhotoWallActivity.class);
    localIntent.putExtra("cover_uin", LoginData.getInstance().getUin());
    localIntent.putExtra("set_source", this.activity.setSource);
    // The result returns to the first tab activity's onActivityResult with this request code.
    this.activity.startActivityForResult(localIntent, 30335);
  }
}
