/*
 * A plain data holder that groups a feed element, a nested group and two element arrays; it has no
 * behavior beyond its constructor.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.QzoneFeedElement;

import mqq.app.MobileQQ;

public class FeedElementGroup
{
  public QzoneFeedElement element;
  public FeedElementGroup feedData;
  public QzoneFeedElement[] subElements;
  public QzoneFeedElement[] elements;
  
  public FeedElementGroup()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}
