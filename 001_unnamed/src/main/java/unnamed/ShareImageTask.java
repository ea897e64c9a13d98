/*
 * Rewrites the image URLs of a share bundle and then signals the share logic's handler with
 * message 55555, the code that ShareMessageHandler answers by starting the share. The image_url
 * list is converted with the title and summary and written back into the bundle. The bundle is
 * then put on the activity intent as share_data before the message is sent, so the receiver reads
 * the converted list.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.QZoneShareManager;

import java.util.ArrayList;

class ShareImageTask
  implements Runnable
{
  final Bundle data;
  /**
   * Observer whose activity supplies both the intent to update and the handler to signal.
   */
  final AccountSKeyObserver host;
  final String shareSummary;
  final String shareTitle;

  ShareImageTask(AccountSKeyObserver observer, Bundle bundle, String title, String summary)
  {
    this.host = observer;
    this.data = bundle;
    this.shareTitle = title;
    this.shareSummary = summary;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEDwtFJV5UmAtwj2HwF81mIrbMnsffxsIPLfeqSJkpK2xAdD4+bAjKKKFLcwGWIAKbyaazIJJoUYRNbadDuZ5/cjbqK1IHQ8sxdhOEYm2B160rFLEvLoiDcyTlnswa1AHmDd5Mg+PacIw==", 1);
    ArrayList<String> imageUrls = new ArrayList();
    // With no bundle an empty list is converted and nothing is written back, but the message is
    // still sent.
    if (this.data != null)
      imageUrls = this.data.getStringArrayList("image_url");
    ArrayList<String> convertedUrls = QZoneShareManager.convertImageUrls(imageUrls, this.shareTitle, this.shareSummary, "1");
    // The message is obtained here but sent only after the intent extra is updated.
    Message message = QZoneFriendFeedActivity.getThirdPartShareLogic(this.host.activity).handler.obtainMessage(55555);
    if (this.data != null)
    {
      this.data.putStringArrayList("image_url", convertedUrls);
      this.host.activity.getIntent().putExtra("share_data", this.data);
    }
    QZoneFriendFeedActivity.getThirdPartShareLogic(this.host.activity).handler.sendMessage(message);
  }
}
