/*
 * Receives the answer to a favourite-status query from QzoneFavoriteService and sets the
 * activity's favourite label to one of two ids according to the flag. The favoriteId argument is
 * not used.
 */
package unnamed;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FavoriteStateListener3
  implements QzoneFavoriteService.IsFavoriteListener
{
  final QzoneDetailActivity activity;

  public FavoriteStateListener3(QzoneDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(String favoriteId, boolean isFavorite)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZDe6uRPDrBwBV0K0AHzfKvhtqTZ6EiHQAn8taIXjkOrLMXLyIPhHWm5FiNpcTDgmBN7mu6JfI7zc4TTTSUENMpX62vaJphlO+IWBDC5PhWdoOIX3jbmIS+re4lJ+mvWa9", 1);
    // True selects 2131561248 and false selects 2131561247, and the early return keeps it to
    // exactly one label update per result.
    if (isFavorite)
    {
      this.activity.updateFavoriteLabel(2131561248);
      return;
    }
    this.activity.updateFavoriteLabel(2131561247);
  }
}
