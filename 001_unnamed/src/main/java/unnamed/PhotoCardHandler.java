/*
 * Handles the completion messages of two background lookups for a history photo card on the given
 * looper's thread. Each sets its card flag, copies names from the message into the card's group
 * list and then tries a location refresh. Any other message code is ignored.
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

public class PhotoCardHandler extends Handler
{
  final HistoryPhotoCardView cardView;

  public PhotoCardHandler(HistoryPhotoCardView cardView, Looper looper)
  {
    super(looper);
    this.cardView = cardView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 257:
      QZLog.i("HistoryPhotoCardView", "handleMessage: MSG_FETCH_POI_INFO finished");
      // The flag is set before the names are applied and the refresh attempted; the festival case
      // keeps the same order.
      HistoryPhotoCardView.setNeedFetchPoiInfo(this.cardView, true);
      LocalPhotoGuideManager.applyPoiNames(message, HistoryPhotoCardView.getGroupList(this.cardView));
      HistoryPhotoCardView.tryRefreshLocation(this.cardView);
      break;
    case 258:
      QZLog.i("HistoryPhotoCardView", "handleMessage: MSG_FETCH_FESTIVAL_INFO finished");
      HistoryPhotoCardView.setNeedFetchFestivalInfo(this.cardView, true);
      LocalPhotoGuideManager.applyFestivalNames(message, HistoryPhotoCardView.getGroupList(this.cardView));
      HistoryPhotoCardView.tryRefreshLocation(this.cardView);
      break;
    default:
      break;
    }
  }
}
