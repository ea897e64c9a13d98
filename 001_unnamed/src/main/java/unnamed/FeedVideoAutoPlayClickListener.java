/*
 * Reacts to clicks on parts of an auto-playing feed video. A click on AUTO_VIDEO_CLICK is reported
 * as action 17. A click on VIDEO_REMARK or AUTO_VIDEO_ADV_GET_MORE may open the remark's action
 * URL. All other elements are ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.controller.BusinessRequestController;
import com.syteria.detail2.ui.FeedVideoAutoPlayElement;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.util.scheme.QZoneSchemeManager;

import mqq.app.MobileQQ;

public class FeedVideoAutoPlayClickListener
  implements OnFeedElementClickListener
{
  final FeedVideoAutoPlayElement element;

  public FeedVideoAutoPlayClickListener(FeedVideoAutoPlayElement element)
  {
    this.element = element;
    // Keeps MobileQQ referenced for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view, FeedElement feedElement, int index, Object data)
  {
    switch (feedElement)
    {
    case AUTO_VIDEO_CLICK:
      // No report is made while the element has no feed data.
      if (element.feedData != null)
      {
        BusinessRequestController.getInstance();
        BusinessRequestController.reportAction(element.feedData, 17, 0, 0);
      }
      break;
    case VIDEO_REMARK:
    case AUTO_VIDEO_ADV_GET_MORE:
      // Each link of the chain is null-checked in order, so a feed without video info or without a
      // remark is skipped.
      if (element.feedData != null && element.feedData.getVideoInfo() != null
          && element.feedData.getVideoInfo().videoRemark != null)
      {
        VideoInfo.VideoRemark videoRemark = element.feedData.getVideoInfo().videoRemark;
        // Only actiontype 2 opens actionurl; any other action type leaves the click without
        // effect.
        if (2 == videoRemark.actiontype)
          QZoneSchemeManager.handleScheme(videoRemark.actionurl, element.context, null);
      }
      break;
    default:
      break;
    }
  }

  @Override
  public boolean onLongClick(FeedElement feedElement, Object data, View view, CellTextView.OnTextOperater operater)
  {
    return false;
  }
}
