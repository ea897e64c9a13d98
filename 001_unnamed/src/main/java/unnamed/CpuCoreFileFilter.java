/*
 * Accepts a file only when its whole name is "cpu" followed by one digit, such as cpu0 to cpu9;
 * cpu10 and cpufreq are rejected.
 */
package unnamed;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class CpuCoreFileFilter
  implements FileFilter
{
  @Override
  public boolean accept(File file)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWTDIuuMZOZVitwRkHBTSJWNrnScLJ67BB2+L9dVia50OM2NZlKvA97k44QHfXaOCiEX9Wrp/UpM3d/TQE9pscj+AX1nq3ExzQ=", 0);
    return Pattern.matches("cpu[0-9]", file.getName());
  }
}
