/*
 * Click handler shared by three header buttons, which it tells apart by view id. One button opens
 * the text publish screen, one opens photo publishing or a publish entry depending on a config
 * flag, and one launches the video component. Each branch first reports the click with its own
 * action code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.widget.QZoneFeedsHeader;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class HeaderMoodButtonClickListener
  implements View.OnClickListener
{
  final QZoneFeedsHeader header;

  public HeaderMoodButtonClickListener(QZoneFeedsHeader header)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.header = header;
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131370587:
    {
      ClickReport.reportAction(311, "", new int[] { 302, 54 });
      // The input panel is asked to open. The current text of the header's input view, or null if
      // that view is absent, is passed along as the hint extra.
      Intent localIntent = IntentFactory.createPublishIntent(this.header.activity, 0, false, "shuoshuoFeeds", 24);
      localIntent.putExtra("key_show_input_panel", true);
      CharSequence localCharSequence = (QZoneFeedsHeader.getInputTextView(this.header) != null) ? QZoneFeedsHeader.getInputTextView(this.header).getText() : null;
      localIntent.putExtra("key_operate_mood_hint", localCharSequence);
      this.header.activity.startActivity(localIntent);
      break;
    }
    case 2131370588:
      // The config value defaults to 1, so without a stored setting the publish-entry branch below
      // runs; only an explicit 0 opens photo publishing.
      if (QzoneConfig.getInstance().getConfig("QZoneSetting", "activeMoodBtnEnterPhotoUpload", 1) == 0)
      {
        ClickReport.reportAction(311, "", new int[] { 302, 55 });
        this.header.activity.openPublishPhoto("shuoshuoFeedspic", 26);
        break;
      }
      ClickReport.reportAction(311, "", new int[] { 302, 77 });
      this.header.activity.startPublishEntry(1, null, false, "", 17);
      break;
    case 2131370589:
      ClickReport.reportAction(311, "", new int[] { 302, 62 });
      QZoneVideoUtils.launchVideoComponent(this.header.activity, "", new Object[0]);
      break;
    // Clicks from any other view id are ignored.
    default:
      break;
    }
  }
}
