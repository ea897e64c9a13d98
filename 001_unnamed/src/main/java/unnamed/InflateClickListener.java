/*
 * Handles clicks on a view that EmptyViewInflateListener provides. It reloads the album list only
 * when the activity's title currently shows a specific string resource. In that case it restarts
 * the loading indicator, refreshes the albums and clears the pull-to-refresh state. Any exception
 * is printed and swallowed, so the click then does nothing more.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class InflateClickListener
  implements View.OnClickListener
{
  final EmptyViewInflateListener inflateListener;

  InflateClickListener(EmptyViewInflateListener inflateListener)
  {
    this.inflateListener = inflateListener;
    // Dalvik verification workaround: MobileQQ is only referenced when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIDha3iUX5oO6iL5jM6jeHxDEBZ8uBVVAQKYh9vhJ6Z+H81TZbAVRI4oxaA8OmQE7guQX5N0Ltgsl8nIOJyuuuT1AtzQIAspLL/xLbM87UrnBCU7Q7YQs3M8memlg8Oqq7h0HEl8ttlnC5Bfk3Qu2CyQp/MrdNg7AwrKV06DjaCf");
    try
    {
      // A missing title view means the click is ignored.
      if (QZonePersonalAlbumSelectActivity.getTitleView(inflateListener.activity) != null)
      {
        String retryText = inflateListener.activity.getResources().getString(2131366979);
        // The title text must equal the resource string exactly; any other title leaves the list
        // as it is.
        if (QZonePersonalAlbumSelectActivity.getTitleText(inflateListener.activity).getText().toString().equals(retryText))
        {
          // Hiding before showing resets a loading indicator that may already be on screen.
          inflateListener.activity.hideLoading();
          inflateListener.activity.showLoading();
          QZonePersonalAlbumSelectActivity.refreshAlbumsOf(inflateListener.activity);
          // The album refresh is requested before the pull indicator is turned off.
          QZonePersonalAlbumSelectActivity.getRefreshListViewAlt(inflateListener.activity).setRefreshing(false);
        }
      }
    }
    catch (Exception e)
    {
      // An exception from any step ends the handler with only a stack trace, so steps already run
      // are not undone.
      e.printStackTrace();
    }
  }
}
