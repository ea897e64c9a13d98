package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Per-page record kept by the pager: its adapter object, order, width fraction and offset.
 */
public class PageItem
{
  public float size;
  public int order;
  public Object item;
  public boolean marked;
  public float offset;

  public PageItem()
  {
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }
}
