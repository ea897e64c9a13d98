/*
 * Listens for the detail widget's background image. On success it posts a
 * BackgroundDrawableRunnable carrying the drawable to the widget's handler, which applies it to
 * the root view. The start, progress and failure callbacks leave the widget untouched.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.ImageLoader;
import com.syteria.cover.ui.QZoneCoverWidgetDetail;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DetailImageListener2
  implements ImageLoader.ImageLoadListener
{
  final QZoneCoverWidgetDetail detail;

  public DetailImageListener2(QZoneCoverWidgetDetail detail)
  {
    this.detail = detail;
  }

  @Override
  public void onLoadStart(String url, ImageLoader.Options option)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRVsa8n4WqItkoPdhbR2WUq3SHZytP6AXyVIFXUytK33NV3/yeN7+Nk0=", 0);
  }

  @Override
  public void onLoadProgress(String url, float progress, ImageLoader.Options option)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRVsa8n4WqItkHt2T9n04zuBOg/rvOgHrVIwkQgq+xmk5qMpVA1g66mv9Z+K1PRHZ2Q==", 0);
  }

  @Override
  public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options option)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRVsa8n4WqItkBYS11f/H1R9u+rMWqLZ/s8pXlkBSvqe8Yid9g3OCwYiR8cnQ24jYOA==", 0);
    // Without a root view there is nothing to draw on, so the drawable is discarded.
    if (this.detail.rootView == null)
      return;
    // Without a handler the drawable is also discarded. The handler is fetched twice, so it has to
    // stay non-null between the check and the post.
    if (QZoneCoverWidgetDetail.getHandler(this.detail) != null)
      QZoneCoverWidgetDetail.getHandler(this.detail).post(new BackgroundDrawableRunnable(this, drawable));
  }

  @Override
  public void onLoadFailed(String url, ImageLoader.Options option)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRVsa8n4WqItk0dcRx1ua60WDFFNPFS0c/iNsmmmq5fTQ/WfitT0R2dk=", 0);
  }
}
