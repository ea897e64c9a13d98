/*
 * Orders ConfigArea objects by ascending indexId wherever a raw Comparator is needed. compare
 * casts both arguments, so passing anything other than a ConfigArea throws ClassCastException.
 */
package unnamed;

import com.syteria.Facade.QzoneFacadeService;
import com.syteria.Facade.model.ConfigArea;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Comparator;

import mqq.app.MobileQQ;

public class ConfigAreaComparator
  implements Comparator
{
  final QzoneFacadeService service;

  public ConfigAreaComparator(QzoneFacadeService service)
  {
    this.service = service;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareByIndexId((ConfigArea)paramObject1, (ConfigArea)paramObject2);
  }

  public int compareByIndexId(ConfigArea paramConfigArea1, ConfigArea paramConfigArea2)
  {
    // A negative result puts the first area first: indexId 3 against 7 gives -4, so 3 sorts ahead,
    // and equal ids give 0.
    return paramConfigArea1.indexId - paramConfigArea2.indexId;
  }
}
