/*
 * Collects video float report entries on the handler's looper and flushes them in batches.
 * Messages 60003 to 60006 each turn a VideoRecommendInfo in msg.obj into a report map, tagged 1,
 * 4, 5 or 6, and append it to the shared report list. Message 60000 copies the whole list, clears
 * it and reports the copy as one batch. Appends and flushes posted to this handler run one at a
 * time, in posting order.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.syteria.common.business.thread.BaseHandler;
import com.syteria.commoncode.module.videorecommend.VideoFloatReport;
import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Map;

import mqq.app.MobileQQ;

public final class VideoFloatHandler extends BaseHandler
{
  public VideoFloatHandler(Looper paramLooper)
  {
    super(paramLooper);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 60000:
      // An empty list skips the flush, so no empty batch is ever reported from here.
      if (VideoFloatReport.getReportList().size() > 0)
      {
        ArrayList localArrayList = new ArrayList();
        // The copy is made before the clear so that reportBatch gets its own list; for example, 3
        // queued maps go out together and the shared list restarts from empty.
        localArrayList.addAll(VideoFloatReport.getReportList());
        VideoFloatReport.getReportList().clear();
        VideoFloatReport.reportBatch(localArrayList);
      }
      break;
    case 60003:
      // A null obj or one of the wrong type is dropped silently, and nothing is appended.
      if ((msg.obj instanceof VideoRecommendInfo))
      {
        Map localMap1 = VideoFloatReport.getReportMap((VideoRecommendInfo)msg.obj, 1);
        VideoFloatReport.getReportList().add(localMap1);
      }
      break;
    case 60004:
      if ((msg.obj instanceof VideoRecommendInfo))
      {
        Map localMap2 = VideoFloatReport.getReportMap((VideoRecommendInfo)msg.obj, 4);
        VideoFloatReport.getReportList().add(localMap2);
      }
      break;
    case 60005:
      if ((msg.obj instanceof VideoRecommendInfo))
      {
        Map localMap3 = VideoFloatReport.getReportMap((VideoRecommendInfo)msg.obj, 5);
        VideoFloatReport.getReportList().add(localMap3);
      }
      break;
    case 60006:
      if ((msg.obj instanceof VideoRecommendInfo))
      {
        Map localMap4 = VideoFloatReport.getReportMap((VideoRecommendInfo)msg.obj, 6);
        VideoFloatReport.getReportList().add(localMap4);
      }
      break;
    default:
      // Any other what value, including 60001 and 60002, is ignored.
      break;
    }
  }
}
