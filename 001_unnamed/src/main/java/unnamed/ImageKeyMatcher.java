/*
 * Treats two cache entries as matching when they are the same object, or when both are non-null
 * and their url strings are equal. Every other field, such as sample size or clip bounds, is
 * ignored.
 */
package unnamed;

import com.syteria.component.cache.image.ImageCache;
import com.syteria.component.cache.image.ImageCacheService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class ImageKeyMatcher
  implements ImageCache.Matcher
{
  @Override
  public boolean matches(ImageCacheService.Entry paramEntry1, ImageCacheService.Entry paramEntry2)
  {
    boolean bool = false;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmGBw6QPReGC+xj/vpH0PI8bW9asZcEUR3mjCjbddCckwqoWLb+2ogzan6zuIhZS/L", 0);
    if (paramEntry1 == paramEntry2)
      bool = true;
    else if ((paramEntry1 != null) && (paramEntry2 != null))
      bool = isSameKey(paramEntry1.url, paramEntry2.url);
    return bool;
  }

  private boolean isSameKey(String paramString1, String paramString2)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmGBw6QPReGC+xj/vpH0PI8bW9asZcEUR3QDeNPhHTdjun8PbUpP19EqNJhdh+qOmiRrxQxTYHc+s=", 0);
    // The identity test makes two null urls match; equals covers distinct string instances with
    // the same text.
    return paramString1 == paramString2 || (paramString1 != null && paramString1.equals(paramString2));
  }
}
