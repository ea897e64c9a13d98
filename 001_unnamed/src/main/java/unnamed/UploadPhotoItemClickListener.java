/*
 * Handles taps on photo grid items. After recording the click and clearing grid focus, it writes
 * three values to the paster_setting store and then routes the tap. The add button opens photo
 * adding. Other items go to one of two activity methods, chosen by the activity's state type and
 * by whether the paster feature is on.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.paster.PasterUtil;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.AdapterView;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.PlatformInfor;
import cooperation.qzone.QUA;
import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class UploadPhotoItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QZoneUploadPhotoActivity activity;

  public UploadPhotoItemClickListener(QZoneUploadPhotoActivity paramQZoneUploadPhotoActivity)
  {
    this.activity = paramQZoneUploadPhotoActivity;
    // Dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Aup+7MjpmdwZ0QUA317Pzss3MMsDgQwgh6NT9+EPY55F+sPttJ5RS8nQVHiNZOhq97qYF+H36weSKmihiMHHFKKFkQWXI0UDDozJIWRl0HyCouuFw+17ng=");
    RDMEtraMsgCollector.getInstance().collectItemClick(this.activity.className, paramAdapterView, paramView, paramInt, paramLong);
    this.activity.photoGridView.clearFocus();
    // These values are written on every item tap, before routing, so they are in place whichever
    // branch runs.
    LocalMultiProcConfig.putString("paster_setting", "qua", QUA.getQUA());
    LocalMultiProcConfig.putString("paster_setting", "device_info", PlatformInfor.getInstance().getDeviceInfo());
    LocalMultiProcConfig.putString("paster_setting", "build_num", "2835");
    // Both tests are needed: the position must be the add slot and the tapped view must be the add
    // button itself.
    if ((this.activity.photoAdapter.isAddPosition(paramInt)) && (this.activity.photoAdapter.isAddButton(paramView)))
      QZoneUploadPhotoActivity.accessOnAddPhotoClick(this.activity);
    else if ((QZoneUploadPhotoActivity.getStateType(this.activity) != 6) && (QZoneUploadPhotoActivity.getStateType(this.activity) != 7) && (QZoneUploadPhotoActivity.getStateType(this.activity) != 8) && (QZoneUploadPhotoActivity.getStateType(this.activity) != 3) && (QZoneUploadPhotoActivity.getStateType(this.activity) != 5) && (QZoneUploadPhotoActivity.getStateType(this.activity) != 4) && (QZoneUploadPhotoActivity.getStateType(this.activity) != 11) && (QZoneUploadPhotoActivity.getStateType(this.activity) != 12))
    {
      // Reached only when the state type is none of 3, 4, 5, 6, 7, 8, 11 or 12. For example, state
      // 0 lands here, while state 3 goes to dispatchGridChange.
      if (PasterUtil.isPasterEnabled())
      {
        // With paster on, progress is set to 4 and the tapped position is passed on; otherwise the
        // album view, position and photo paths go to onGridScroll.
        QZoneUploadPhotoActivity.setProgress(this.activity, 4);
        QZoneUploadPhotoActivity.invokeShowPhotoCount(this.activity, paramInt);
      }
      else
      {
        QZoneUploadPhotoActivity.onGridScroll(this.activity, this.activity.albumView, paramInt, this.activity.getPhotoPaths(), 2);
      }
    }
    else
    {
      // The listed state types send the same album view, position, paths and fixed last argument 2
      // to dispatchGridChange instead.
      QZoneUploadPhotoActivity.dispatchGridChange(this.activity, this.activity.albumView, paramInt, this.activity.getPhotoPaths(), 2);
    }
  }
}
