/*
 * Handles clicks on parts of an auto-playing feed video element. A click on AUTO_VIDEO_CLICK
 * reports action 17 for the element's feed data. Clicks on VIDEO_REMARK or AUTO_VIDEO_ADV_GET_MORE
 * open the video remark's action URL through QZoneSchemeManager when the remark's action type is
 * 2. Other element kinds and long clicks do nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.controller.BusinessRequestController;
import com.syteria.detail2.ui.FeedVideoAutoPlayElement;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.VideoInfo.VideoRemark;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.util.scheme.QZoneSchemeManager;

import mqq.app.MobileQQ;

public class FeedVideoElementClickListener
  implements OnFeedElementClickListener
{
  final FeedVideoAutoPlayElement element;
  
  public FeedVideoElementClickListener(FeedVideoAutoPlayElement element)
  {
    this.element = element;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view, FeedElement feedElement, int position, Object data)
  {
    switch (feedElement)
    {
    case AUTO_VIDEO_CLICK: 
      // Without feed data there is nothing to report, so the click is dropped.
      if (this.element.feedData != null) {
        BusinessRequestController.getInstance();
        BusinessRequestController.reportAction(this.element.feedData, 17, 0, 0);
      }
      break;
    case VIDEO_REMARK: 
    case AUTO_VIDEO_ADV_GET_MORE: 
      // Each step of the chain is checked, so missing feed data, video info or remark ends the
      // handler without a NullPointerException.
      if ((this.element.feedData != null) && (this.element.feedData.getVideoInfo() != null) && (this.element.feedData.getVideoInfo().videoRemark != null)) {
        VideoRemark remark = this.element.feedData.getVideoInfo().videoRemark;
        if (2 == remark.actiontype) {
          QZoneSchemeManager.handleScheme(remark.actionurl, this.element.context, null);
        }
      }
      break;
    default: 
      break;
    }
  }
  
  @Override
  public boolean onLongClick(FeedElement feedElement, Object data, View view, CellTextView.OnTextOperater operater)
  {
    // Returning false leaves the long click unconsumed.
    return false;
  }
}
