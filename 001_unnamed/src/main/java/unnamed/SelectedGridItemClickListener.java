/*
 * Handles taps on items in the grid of selected images. It finds the tapped image from the view's
 * tag and removes that image from the activity's selection if the image is still selected.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.NetImageInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

public class SelectedGridItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QZonePersonalAlbumSelectActivity activity;

  public SelectedGridItemClickListener(QZonePersonalAlbumSelectActivity activity)
  {
    this.activity = activity;
    // Dalvik verification workaround: MobileQQ is only referenced when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int position, long id)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vKQtevkdtLldwi56JKFeT8KDxidjECpBHMPPdGMCpVzdLwjOqabVpoYs8oV5uzpDArhg36kII4w2Sr7zLTEKd3FSq8K85/muWl6mx8TpgaNYMuTEvw9MZ0gyE60+6taQjC7CGq1gjpVH");
    // The item comes from the view's tag, not from position or id, so each grid cell must carry
    // its NetImageInfo as its tag.
    Object tag = view.getTag();
    // Tags of any other type are ignored.
    if ((tag != null) && (tag instanceof NetImageInfo))
    {
      NetImageInfo info = (NetImageInfo)tag;
      // An image that is no longer selected is left alone, so repeated taps remove it only once.
      if (activity.isImageSelected(info))
        QZonePersonalAlbumSelectActivity.removeSelectedImageOf(activity, info);
    }
  }
}
