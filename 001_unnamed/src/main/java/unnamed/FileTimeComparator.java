/*
 * Orders files newest first by a time in whole seconds, looked up by file name in ImageManager's
 * shared use-time map. A name missing from the map is filled in from the file's last-modified
 * time, so sorting also fills the map. Later comparisons of that name reuse the stored value even
 * if the file changes on disk.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageManager;

import java.io.File;
import java.util.Comparator;

import mqq.app.MobileQQ;

public final class FileTimeComparator
  implements Comparator
{
  public FileTimeComparator()
  {
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    // This is a raw Comparator, so any element that is not a File throws ClassCastException here.
    return compareByModified((File)paramObject1, (File)paramObject2);
  }

  // newer files first; the use time in seconds is cached by file name
  public int compareByModified(File paramFile1, File paramFile2)
  {
    String str = paramFile1.getName();
    Integer localInteger1 = (Integer)ImageManager.getUseTimes().get(str);
    if (localInteger1 == null)
    {
      // lastModified is in milliseconds, and dividing by 1000 then narrowing to int gives seconds,
      // so 5500 ms becomes 5; a file that does not exist reads 0 and sorts last.
      localInteger1 = Integer.valueOf((int)(paramFile1.lastModified() / 1000L));
      ImageManager.getUseTimes().put(str, localInteger1);
    }
    String name2 = paramFile2.getName();
    Integer localInteger2 = (Integer)ImageManager.getUseTimes().get(name2);
    if (localInteger2 == null)
    {
      localInteger2 = Integer.valueOf((int)(paramFile2.lastModified() / 1000L));
      ImageManager.getUseTimes().put(name2, localInteger2);
    }
    // Comparing the values directly avoids overflow from subtraction; two files stamped in the
    // same second compare as equal.
    if (localInteger1.intValue() > localInteger2.intValue())
      return -1;
    if (localInteger1.intValue() < localInteger2.intValue())
      return 1;
    return 0;
  }
}
