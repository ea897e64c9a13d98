/*
 * Reacts to video controller events for the adapter's current item. Play, pause and seek clicks
 * send a click report. The full-screen button switches orientation through the adapter and also
 * reports. A request to open the item's ad URL is passed to the adapter's helper. Each report
 * needs the current holder, its item data and recommend info, and is skipped without them.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;

import mqq.app.MobileQQ;

public class VideoControllerEventListener
  implements VideoControllerView.OnControllerEventListener
{
  final QzoneVideoRecommendListAdapter adapter;

  public VideoControllerEventListener(QzoneVideoRecommendListAdapter recommendAdapter)
  {
    this.adapter = recommendAdapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onPlayClick()
  {
    if ((this.adapter.currentHolder != null) && (this.adapter.currentHolder.itemData != null) && (this.adapter.currentHolder.itemData.recommendInfo != null))
    {
      // The third report field is "1" for original videos and "2" otherwise, the same in every
      // report here.
      ClickReport.report("584", "8", this.adapter.currentHolder.itemData.recommendInfo.mIsOriginal ? "1" : "2", true);
    }
  }

  @Override
  public void onViewClick(View view)
  {
  }

  @Override
  public void onFullScreenClick(View view, boolean checked)
  {
    // In full screen the button always leaves with changeOrientation(0); otherwise the measured
    // shape of the video picks the target.
    if (this.adapter.isFullScreen)
    {
      this.adapter.changeOrientation(0);
      if ((this.adapter.currentHolder != null) && (this.adapter.currentHolder.itemData != null) && (this.adapter.currentHolder.itemData.recommendInfo != null))
      {
        ClickReport.report("584", "2", this.adapter.currentHolder.itemData.recommendInfo.mIsOriginal ? "1" : "2", true);
      }
    }
    else
    {
      if ((this.adapter.currentHolder != null) && (this.adapter.currentHolder.videoView != null))
        if (this.adapter.currentHolder.videoView.getMeasuredWidth() > this.adapter.currentHolder.videoView.getMeasuredHeight())
        {
          // A video wider than it is tall goes to 3 and sets sDebugEnabled. That flag makes
          // VideoRecommendRotateListener skip its 345-15 degree branch and act even when
          // auto-rotation is off. A taller or square video goes to 1.
          QzoneVideoRecommendListAdapter.sDebugEnabled = true;
          this.adapter.changeOrientation(3);
        }
        else
        {
          this.adapter.changeOrientation(1);
        }
      // If the holder or video view is missing, no orientation change happens, but the report is
      // still sent when item data exists.
      if ((this.adapter.currentHolder != null) && (this.adapter.currentHolder.itemData != null) && (this.adapter.currentHolder.itemData.recommendInfo != null))
      {
        ClickReport.report("584", "1", this.adapter.currentHolder.itemData.recommendInfo.mIsOriginal ? "1" : "2", false);
      }
    }
  }

  @Override
  public void onPauseClick()
  {
    if ((this.adapter.currentHolder != null) && (this.adapter.currentHolder.itemData != null) && (this.adapter.currentHolder.itemData.recommendInfo != null))
    {
      ClickReport.report("584", "9", this.adapter.currentHolder.itemData.recommendInfo.mIsOriginal ? "1" : "2", true);
    }
  }

  @Override
  public void onToggleClick(View view, boolean checked)
  {
  }

  @Override
  public void onSeekComplete()
  {
    if ((this.adapter.currentHolder != null) && (this.adapter.currentHolder.itemData != null) && (this.adapter.currentHolder.itemData.recommendInfo != null))
    {
      ClickReport.report("584", "3", this.adapter.currentHolder.itemData.recommendInfo.mIsOriginal ? "1" : "2", true);
    }
  }

  @Override
  public void onRequestJumpAdvUrl()
  {
    if ((this.adapter.currentHolder != null) && (this.adapter.currentHolder.itemData != null))
    {
      if (this.adapter.helper != null)
      {
        VideoRecommendInfo recommendInfo = this.adapter.currentHolder.itemData.recommendInfo;
        // An empty detail text only logs an error; the jump on the next line still happens when a
        // recommend action exists.
        if ((recommendInfo != null) && (recommendInfo.mCellRecommAction != null) && (TextUtils.isEmpty(recommendInfo.mCellRecommAction.detailText)))
          QZLog.e(QzoneVideoRecommendListAdapter.getTag2(), "onRequestJumpAdvUrl error!tip should be invisible!");
        if ((recommendInfo != null) && (recommendInfo.mCellRecommAction != null))
          this.adapter.helper.onJumpAdvUrl(recommendInfo, this.adapter.currentHolder.itemData.position);
        return;
      }
      // A missing helper and missing item data are each logged with their own message and end the
      // call.
      QZLog.e(QzoneVideoRecommendListAdapter.getTag2(), "onRequestJumpAdvUrl error!callback is null");
      return;
    }
    QZLog.e(QzoneVideoRecommendListAdapter.getTag2(), "onRequestJumpAdvUrl error!no data");
  }
}
