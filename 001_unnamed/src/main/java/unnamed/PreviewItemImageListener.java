/*
 * Updates a cover preview item as its async image loads. Success sets hasImage, calls the item's
 * optional load listener and hides the progress bar. Failure clears isLoading and hides the bar.
 * Start and progress callbacks change nothing on the item.
 */
package unnamed;

import com.syteria.cover.ui.QZoneCoverPreviewItemView;
import com.syteria.widget.AsyncImageable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class PreviewItemImageListener
  implements AsyncImageable.AsyncImageListener
{
  final QZoneCoverPreviewItemView previewItem;

  public PreviewItemImageListener(QZoneCoverPreviewItemView previewItem)
  {
    this.previewItem = previewItem;
  }

  @Override
  public void onImageStart(AsyncImageable view)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdl5UJR9ShlcKADqsti2BtIuUSyXPETdONVn5N4uXJexTzflfn8L26M2Z139l0jQG7PP4PReVZgRGrqdA2zMYdJtmfdPzSVA7hcvg0FQGceqg==", 0);
  }

  @Override
  public void onImageLoaded(AsyncImageable view)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdl5UJR9ShlcKADqsti2BtIuUSyXPETdONVn5N4uXJexTzflfn8L26M2Z139l0jQG5uhiiFpW7WFX7OOhNaw66AslybsEVb5G6XoeisgJhWIA==", 0);
    this.previewItem.hasImage = true;
    // The item's listener may be unset, so it is null-checked. It runs before the progress bar is
    // hidden.
    if (this.previewItem.imageLoadListener != null)
      this.previewItem.imageLoadListener.onLoadComplete();
    // The bar's layout space is kept.
    this.previewItem.progressBar.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onImageProgress(AsyncImageable view, float progress)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdl5UJR9ShlcKADqsti2BtIuUSyXPETdONVn5N4uXJexTzflfn8L26M2Z139l0jQG5sjhdjoMMmm5w206SYg4QzZ2kYycyEQWtY2/CuReiMhXoaA12gNtfe", 0);
  }

  @Override
  public void onImageFailed(AsyncImageable view)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdl5UJR9ShlcKADqsti2BtIuUSyXPETdONVn5N4uXJexTzflfn8L26M2Z139l0jQG7jhzd6NtI+G37OOhNaw66AslybsEVb5G6XoeisgJhWIA==", 0);
    // Failure leaves hasImage alone, so an image loaded earlier stays recorded. isLoading is
    // cleared here but not on success.
    this.previewItem.isLoading = false;
    // The bar's layout space is kept.
    this.previewItem.progressBar.setVisibility(View.INVISIBLE);
  }
}
