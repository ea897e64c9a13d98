/*
 * Filename filter that accepts every name except imagelru.usetime, which keeps that one file out
 * of listings.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.io.FilenameFilter;

import mqq.app.MobileQQ;

public final class UsetimeFileFilter
  implements FilenameFilter
{
  public UsetimeFileFilter()
  {
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public boolean accept(File paramFile, String paramString)
  {
    // The match is exact and case-sensitive, and the directory argument is ignored.
    return !"imagelru.usetime".equals(paramString);
  }
}
