package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * The per-core entries of /sys/devices/system/cpu/ ("cpu0", "cpu1", ...), so that counting them
 * gives the number of CPU cores.
 */
public class CpuFileFilter implements FileFilter {
    private static final Pattern CPU_ENTRY = Pattern.compile("cpu[0-9]+");

    @Override
    public boolean accept(File file) {
        return file != null && CPU_ENTRY.matcher(file.getName()).matches();
    }
}
