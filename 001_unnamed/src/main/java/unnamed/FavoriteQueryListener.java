/*
 * Acts on the favorite state that FavoriteClickListener asked for, and closes the viewer in every
 * branch. When offline, or when favoriting is disabled for the key, it only shows a toast;
 * otherwise it flips the state, queries it again and sends a flagged click report.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.network.report.ClickReport;
import com.syteria.util.ToastUtil;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

class FavoriteQueryListener
  implements QzoneFavoriteService.IsFavoriteListener
{
  final FavoriteClickListener clickListener;
  final String favoriteKey;
  
  FavoriteQueryListener(FavoriteClickListener paramFavoriteClickListener, String paramString)
  {
    this.clickListener = paramFavoriteClickListener;
    this.favoriteKey = paramString;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onResult(String paramString, boolean paramBoolean)
  {
    // When offline, the toast is chosen by the current state, so favorited and unfavorited
    // pictures get different messages and nothing changes.
    if (!NetworkState.isNetworkAvailable())
    {
      if (!paramBoolean) {
        ToastUtil.show(2131564419);
      } else {
        ToastUtil.show(2131564420);
      }
      this.clickListener.viewer.closeViewer();
    }
    else if (!this.clickListener.viewer.controller.isFavoriteEnabled(this.favoriteKey))
    {
      ToastUtil.show(2131564421);
      this.clickListener.viewer.closeViewer();
    }
    else
    {
      // paramBoolean ^ true is the negation: a favorited picture (true) is set to false, and an
      // unfavorited one to true.
      this.clickListener.viewer.controller.setFavorite(paramBoolean ^ true, this.clickListener.viewer.getRootView());
      // The second query passes no listener and true as its flag, unlike the click's query, which
      // passes false.
      this.clickListener.viewer.controller.queryFavorite(null, this.favoriteKey, true);
      this.clickListener.viewer.closeViewer();
      ClickReport.reportWithFlag("301", "5", "3", true);
    }
  }
}
