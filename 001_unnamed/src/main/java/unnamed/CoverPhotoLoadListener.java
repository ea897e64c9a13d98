/*
 * Receives image-load callbacks for one photo on a cover photo wall. On success it hands the
 * drawable and its photo state to the wall, sets the state's downloadState to 1 and sends message
 * 3 to the wall's main handler. Start and failure only log the URL, and progress does nothing.
 * setPhotoState lets one listener be pointed at a different photo state.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.ImageLoader;
import com.syteria.cover.ui.CoverPhotoWallView;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CoverPhotoLoadListener
  implements ImageLoader.ImageLoadListener
{
  /**
   * Not final because setPhotoState can replace it. A null state makes onLoadSuccess drop the
   * result.
   */
  private CoverPhotoWallView.PhotoState photoState;
  final CoverPhotoWallView wallView;

  public CoverPhotoLoadListener(CoverPhotoWallView wallView, CoverPhotoWallView.PhotoState photoState)
  {
    this.wallView = wallView;
    this.photoState = photoState;
  }

  /**
   * Only loads that finish after this call are applied to the new state. Nothing already delivered
   * to the old state is moved over.
   */
  public void setPhotoState(CoverPhotoWallView.PhotoState photoState)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPChLPUPvRBQy6NwSv4MXknJWNcyJfFNbnW9TBAUUy+mqTAc7vIyJRkLGqUEg1SrBA+G6hLvV0s6jJiJHzj0wph40Di4s/S6qCkb+jvaRv58uXoeisgJhWIA==", 0);
    this.photoState = photoState;
  }

  @Override
  public void onLoadStart(String url, ImageLoader.Options options)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPChLPUPvRBQy6NwSv4MXknJWNcyJfFNbnW9TBAUUy+mqTAc7vIyJRkLGqUEg1SrBA+G6hLvV0s6jrKoc++JIzo3NoXFCGsv8ibE4pwz3hqV7D91jA3NDuxi7CGq1gjpVH", 0);
    // handled the same way as a failed load
    onLoadFailed(url, options);
  }

  @Override
  public void onLoadFailed(String url, ImageLoader.Options options)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPChLPUPvRBQy6NwSv4MXknJWNcyJfFNbnW9TBAUUy+mqTAc7vIyJRkLGqUEg1SrBA+G6hLvV0s6jrKoc++JIzo/YaOp5Fst1V9rFytIBEwGyR8cnQ24jYOA==", 0);
    QZLog.e("CoverPhotoWall", "load image failed: " + url);
  }

  @Override
  public void onLoadSuccess(String url, Drawable bitmap, ImageLoader.Options options)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPChLPUPvRBQy6NwSv4MXknJWNcyJfFNbnW9TBAUUy+mqTAc7vIyJRkLGqUEg1SrBA+G6hLvV0s6jrKoc++JIzo346FP5xswF4/AMh3z/YgwVYJWGLNIAP91d/8nje/jZN", 0);
    // A missing state or drawable drops the result silently, and downloadState keeps its old
    // value.
    if ((this.photoState == null) || (bitmap == null))
      return;
    CoverPhotoWallView.sendPhotoMessage(this.wallView, bitmap, this.photoState);
    // downloadState is set before message 3 is queued, so the handler sees the value 1 when it
    // processes that message.
    this.photoState.downloadState = 1;
    CoverPhotoWallView.getMainHandler(this.wallView).sendEmptyMessage(3);
  }

  @Override
  public void onLoadProgress(String url, float progress, ImageLoader.Options options)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPChLPUPvRBQy6NwSv4MXknJWNcyJfFNbnW9TBAUUy+mqTAc7vIyJRkLGqUEg1SrBA+G6hLvV0s6jrKoc++JIzox3nrpCYd6MdbE4pwz3hqV6g2ef7OhL3hZHxydDbiNg4", 0);
  }
}
