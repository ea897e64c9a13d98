/*
 * Receives the results of the history photo card's POI and festival lookups on the given looper's
 * thread and applies them to the card. Message 257 is logged as the POI fetch finishing, and 258
 * as the festival fetch finishing. Each sets the matching need-fetch flag on the card to true and
 * has LocalPhotoGuideManager apply the names to the card's group list. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.HistoryPhotoCardView;
import com.syteria.util.LocalPhotoGuideManager;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class HistoryPhotoHandler
  extends Handler
{
  final HistoryPhotoCardView cardView;
  
  public HistoryPhotoHandler(HistoryPhotoCardView cardView, Looper paramLooper)
  {
    super(paramLooper);
    this.cardView = cardView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 257: 
      QZLog.info("HistoryPhotoCardView", "handleMessage: MSG_FETCH_POI_INFO finished");
      HistoryPhotoCardView.setNeedFetchPoiInfo(this.cardView, true);
      LocalPhotoGuideManager.applyPoiNames(msg, HistoryPhotoCardView.getGroupList(this.cardView));
      // The refresh runs after the names are applied so that it sees the updated groups.
      HistoryPhotoCardView.tryRefreshLocation(this.cardView);
      break;
    case 258: 
      QZLog.info("HistoryPhotoCardView", "handleMessage: MSG_FETCH_FESTIVAL_INFO finished");
      HistoryPhotoCardView.setNeedFetchFestivalInfo(this.cardView, true);
      LocalPhotoGuideManager.applyFestivalNames(msg, HistoryPhotoCardView.getGroupList(this.cardView));
      HistoryPhotoCardView.tryRefreshLocation(this.cardView);
      break;
    default: 
      break;
    }
  }
}
