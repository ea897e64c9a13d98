/*
 * Adds a tapped recent photo to the mood being composed. It acts only while the activity's photo
 * adapter and recent-photo adapter exist and fewer than the maximum number of photos are selected.
 * Only if addPhoto reports success does it refresh the location, notify the selected-photo grid,
 * start pre-upload, tell the publish listener and send a click report.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.image.ImageInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;
import android.widget.AdapterView;

import mqq.app.MobileQQ;

public class ImageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QZonePublishMoodActivity activity;

  public ImageItemClickListener(QZonePublishMoodActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36BqLo8w7bE8ppL/EunKEHw7UUQ6wxxkgTSzcwywOBDCCHo1P34Q9jnkX6w+20nlFLydBUeI1k6Gr3upgX4ffrB5IqaKGIwccUooWRBZcjRQMOjMkhZGXQfIKi64XD7XueA==");
    // The size check uses strict less-than, so with a limit of 9 and 9 photos selected the tap is
    // ignored.
    if ((this.activity.photoAdapter != null) && (this.activity.getSelectedImages().size() < QZonePublishMoodActivity.getMaxPhotoNumber()) && (QZonePublishMoodActivity.getRecentPhotoAdapter(this.activity) != null))
    {
      // The position indexes the recent-photo adapter, not the parent view passed in.
      ImageInfo info = (ImageInfo) QZonePublishMoodActivity.getRecentPhotoAdapter(this.activity).getItem(position);
      // A null item or a false result from addPhoto skips every follow-up step.
      if ((info != null) && (this.activity.addPhoto(info.path)))
      {
        this.activity.reloadLocation();
        QZonePublishMoodActivity.notifyAdapterAlt(this.activity, this.activity.photoAdapter);
        this.activity.preUploadPhotos();
        if (this.activity.publishListener != null) {
          // The listener receives the selection that already includes the new photo, along with
          // the activity's upload source.
          this.activity.publishListener.onPublish(this.activity.getSelectedImages(), this.activity.uploadSource);
        }
        ClickReport.report(String.valueOf(309), String.valueOf(2), String.valueOf(11));
      }
    }
  }
}
