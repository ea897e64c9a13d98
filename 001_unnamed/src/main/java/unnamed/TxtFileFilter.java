/*
 * Accepts a file when its name ends with .txt and ignores the directory argument.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.io.FilenameFilter;

import mqq.app.MobileQQ;

public class TxtFileFilter
  implements FilenameFilter
{
  private String suffix;

  public TxtFileFilter()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.suffix = ".txt";
  }
  
  @Override
  public boolean accept(File dir, String name)
  {
    // endsWith is case-sensitive, so a.TXT is rejected.
    return name.endsWith(this.suffix);
  }
}
