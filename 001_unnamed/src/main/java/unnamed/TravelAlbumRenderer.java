/*
 * Draws the travel album background from TravelAlbumInfo: a shared icon, a date caption, then a
 * row of digit drawables. The base drawCard calls it after translating so the background is
 * centred on the card.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.proxy.feedcomponent.model.TravelAlbumInfo;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import java.util.concurrent.CopyOnWriteArrayList;

import mqq.app.MobileQQ;

public class TravelAlbumRenderer extends AlbumRenderer
{
  public TravelAlbumRenderer()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public TravelAlbumInfo getAlbumInfo()
  {
    TravelAlbumInfo localTravelAlbumInfo;
    // Returns null unless the stored info is a TravelAlbumInfo, which makes the base drawCard and
    // drawLayers return false for any other info.
    if ((this.albumInfo != null) && ((this.albumInfo instanceof TravelAlbumInfo)))
      localTravelAlbumInfo = (TravelAlbumInfo)this.albumInfo;
    else
      localTravelAlbumInfo = null;
    return localTravelAlbumInfo;
  }

  @Override
  public boolean drawBackground(Canvas paramCanvas)
  {
    boolean bool = false;
    Object localObject = getAlbumInfo();
    // Nothing is drawn, and false is returned, unless both the date text and the day text are
    // non-empty.
    if ((localObject != null) && (!TextUtils.isEmpty(((TravelAlbumInfo)localObject).dateText)) && (!TextUtils.isEmpty(((TravelAlbumInfo)localObject).dayText)))
    {
      if (AreaManager.sVoteIcon != null)
        AreaManager.sVoteIcon.draw(paramCanvas);
      int i = ((TravelAlbumInfo)localObject).getPreferredWidth() / 2;
      int j = (int)Math.ceil((TravelAlbumInfo.captionGap + ((TravelAlbumInfo)localObject).headerHeight) / 2);
      int k = FeedUIHelper.dpToPx(2.0F);
      paramCanvas.drawText(((TravelAlbumInfo)localObject).dateText, i, j + k, TravelAlbumInfo.captionPaint);
      // The digit row starts where it would be centred, clamped to 0. Width 300 with digits of
      // total width 200 starts the row at x 50; digits wider than the background start at 0.
      int m = (((TravelAlbumInfo)localObject).getPreferredWidth() - ((TravelAlbumInfo)localObject).totalDrawableWidth) / 2;
      int n = 0;
      if (m > 0)
        n = m;
      // icons are laid out left to right until the background width is used up
      for (Drawable localDrawable : (CopyOnWriteArrayList<Drawable>)((TravelAlbumInfo)localObject).digitDrawables)
      {
        int i1 = localDrawable.getIntrinsicHeight();
        // Each digit is centred vertically within the day text size, then shifted down by the
        // caption gap, and is never placed above y 0.
        int i2 = (TravelAlbumInfo.dayTextSize - i1) / 2 + TravelAlbumInfo.captionGap;
        if (i2 <= 0)
          i2 = 0;
        paramCanvas.save();
        paramCanvas.translate(n, i2);
        localDrawable.draw(paramCanvas);
        paramCanvas.restore();
        n = localDrawable.getIntrinsicWidth() + n;
        // The check comes after the draw, so the digit that crosses the edge is still drawn.
        if (n >= ((TravelAlbumInfo)localObject).getPreferredWidth())
          break;
      }
      return true;
    }
    return bool;
  }
}
