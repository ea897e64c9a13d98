/*
 * Click handler for the recent-photo bubble. It reports the click, then opens the mood publishing
 * screen preloaded with the bubble's single local photo and a set of flags describing this entry
 * point, launching it through the header.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.widget.QZoneFeedsHeader;

import java.util.ArrayList;

import mqq.app.MobileQQ;

class PhotoBubbleClickListener
  implements View.OnClickListener
{
  final PhotoBubblePositionRunnable outer;

  PhotoBubbleClickListener(PhotoBubblePositionRunnable paramPhotoBubblePositionRunnable)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.outer = paramPhotoBubblePositionRunnable;
  }
  
  @Override
  public void onClick(View view)
  {
    // The header's local image info is read again at click time. If it has been cleared or has
    // lost its path since the bubble was shown, the click does nothing and nothing is reported.
    if ((QZoneFeedsHeader.getLocalImageInfo(this.outer.header) == null) || (QZoneFeedsHeader.getLocalImageInfo(this.outer.header).path == null))
      return;
    ClickReport.report(String.valueOf(302), String.valueOf(57), String.valueOf(2));
    Intent localIntent = new Intent(this.outer.header.activity, QZonePublishMoodActivity.class);
    localIntent.putExtra("IsBack", true);
    localIntent.putExtra("key_need_load_photo_from_intent", true);
    localIntent.putExtra("key_can_add_photo", true);
    localIntent.putExtra("key_need_save_draft", true);
    localIntent.putExtra("key_is_upload_video", false);
    localIntent.putExtra("key_back_to_friend_feed", true);
    localIntent.putExtra("key_isfrom_photobubble", true);
    localIntent.putExtra("key_upload_entrance", 27);
    localIntent.putExtra("refer", "shuoshuoFeedsBubble");
    // The photo paths extra is a one-element list holding the current local image path.
    ArrayList<String> localArrayList = new ArrayList<String>(1);
    localArrayList.add(QZoneFeedsHeader.getLocalImageInfo(this.outer.header).path);
    localIntent.putStringArrayListExtra("PhotoConst.PHOTO_PATHS", localArrayList);
    QZoneFeedsHeader.launchActivity(this.outer.header, localIntent);
  }
}
