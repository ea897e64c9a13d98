/*
 * Image load listener whose four callbacks (failure, progress, success and cancel) each do nothing
 * but write a log entry through CrowdLogCat. The QZoneBusinessService passed to the constructor is
 * kept in a package-visible final field. None of the callbacks shown reads that field or its url,
 * drawable, progress or options arguments.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.component.cache.image.ImageLoader;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ImageLoadLogListener2
  implements ImageLoader.ImageLoadListener
{
  /**
   * Assigned once in the constructor and never reassigned. It can be null if the caller passes
   * null, because nothing checks it.
   */
  final QZoneBusinessService service;
  
  public ImageLoadLogListener2(QZoneBusinessService service)
  {
    this.service = service;
  }
  
  @Override
  public void onImageFailed(String url, ImageLoader.Options options)
  {
    // The log call receives only this listener, a fixed message and 0. The failing url and its
    // options are not part of the entry.
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpu4zc05zqzfnsNE4+TOkvNgAYL7t9sTlGgJQ4RK914O2o0haELqJ+5XgM6K4ZfWb8kEBhZJyxQHKJpL27IGeMOliMPNNAlzcroPdhbR2WUq3SHZytP6AXyVIFXUytK33NV3/yeN7+Nk0=", 0);
  }
  
  @Override
  public void onImageProgress(String url, float progress, ImageLoader.Options options)
  {
    // A single load may report progress more than once, and each report adds its own log entry
    // with the same fixed message.
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpu4zc05zqzfnsNE4+TOkvNgAYL7t9sTlGgJQ4RK914O2o0haELqJ+5XgM6K4ZfWb8kEBhZJyxQHKJpL27IGeMOliMPNNAlzcrHt2T9n04zuBOg/rvOgHrVIwkQgq+xmk5qMpVA1g66mv9Z+K1PRHZ2Q==", 0);
  }
  
  @Override
  public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpu4zc05zqzfnsNE4+TOkvNgAYL7t9sTlGgJQ4RK914O2o0haELqJ+5XgM6K4ZfWb8kEBhZJyxQHKJpL27IGeMOliMPNNAlzcrBYS11f/H1R9u+rMWqLZ/s8pXlkBSvqe8Yid9g3OCwYiR8cnQ24jYOA==", 0);
  }
  
  @Override
  public void onImageCanceled(String url, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpu4zc05zqzfnsNE4+TOkvNgAYL7t9sTlGgJQ4RK914O2o0haELqJ+5XgM6K4ZfWb8kEBhZJyxQHKJpL27IGeMOliMPNNAlzcr0dcRx1ua60WDFFNPFS0c/iNsmmmq5fTQ/WfitT0R2dk=", 0);
  }
}
