/*
 * A broadcast receiver tied to the album selection activity. When it gets the share-success
 * action, it shows a message dialog on that activity, and the dialog's listener is a
 * ShareSuccessDialogListener bound to this receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.DialogUtil;

import mqq.app.MobileQQ;

public final class ShareSuccessReceiver extends BroadcastReceiver
{
  final QZonePersonalAlbumSelectActivity activity;

  private ShareSuccessReceiver(QZonePersonalAlbumSelectActivity activity)
  {
    this.activity = activity;
    // Dalvik verification workaround: MobileQQ is only referenced when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * The SyntheticAccess argument is ignored; this constructor only lets callers reach the private
   * one.
   */
  public ShareSuccessReceiver(QZonePersonalAlbumSelectActivity activity, SyntheticAccess access)
  {
    this(activity);
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vJ1OWAUOJKHWobeLDDk7Fr0OmtulD6Nl0Dn7KkAIp9FZKkFWScPvoyyNQYYEeo9oi7iTYlLK6rnqaWwZzvjVKus=");
    // Every other action is ignored. The dialog uses the activity as its context, not the context
    // passed to onReceive.
    if ("receive_share_alum_success".equals(intent.getAction()))
      DialogUtil.createMessageDialog(activity, activity.getResources().getString(2131371956), 0, 2131371959, null, new ShareSuccessDialogListener(this)).show();
  }
}
