/*
 * Identifies a file by its path, size and last-modified time, captured once at construction, so
 * that two signatures are equal only when the file had the same size and timestamp both times.
 */
package unnamed;

import com.syteria.util.AssertUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.io.File;

public final class FileSignature
{
  private final String path;
  private final long length;
  private final long lastModified;
  
  public FileSignature(String path)
  {
    AssertUtil.assertTrue(path != null);
    this.path = path;
    File file = new File(path);
    // File.length and lastModified return 0 for a missing file, so a path that does not exist
    // still yields a signature.
    length = file.length();
    lastModified = file.lastModified();
  }
  
  @Override
  public int hashCode()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGeICApZ0IErEjF/m89LqH6oi9xCHdxpNL/7vMADUy+CrT0pO8/qEXy4sfEeObrNiT", 0);
    int i = path.hashCode();
    // Folds the high 32 bits into the low ones, e.g. length 5 gives j = 5.
    int j = (int)(length ^ length >>> 32);
    int k = (int)(lastModified ^ lastModified >>> 32);
    // Expands the usual seed-17, factor-31 scheme: ((17*31 + i)*31 + j)*31 + k.
    return (i + 527) * 31 * 31 + j * 31 + k;
  }
  
  @Override
  public boolean equals(Object o)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGeICApZ0IErEjF/m89LqH6oi9xCHdxpNL/7vMADUy+CqiUkg8PjSMEQEbQt2jcXbh", 0);
    return (this == o) || (((o instanceof FileSignature)) && (path.equals(((FileSignature)o).path)) && (length == ((FileSignature)o).length) && (lastModified == ((FileSignature)o).lastModified));
  }
}
